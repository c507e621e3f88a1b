/*
 * Checks the invitation page's share sheet and the invitation records list against the test
 * server. share opens the sheet from the activity menu and clicks one grid item in the latest
 * dialog. It then idles the main looper so that any work the click posted runs before the caller
 * asserts. The records test opens the same records intent twice, once before and once after an
 * invitation is recorded, to cover both the empty and the filled state.
 */
package com.peldevia.withdraw.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.AppTest;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.TestServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The invitation page's share sheet and the invitation records.
 */
public class InviteTest extends AppTest {

    /** Taps the share sheet's item at the position, after opening it from the page's menu. */
    private static void share(YaoqingHtmlActivity page, int position) {
        // Menu item id 1 opens the share sheet, which shows as a dialog;
        // ShadowDialog.getLatestDialog only sees it after this call.
        shadowOf(page).clickMenuItem(1);
        GridView items = ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        items.performItemClick(items.getChildAt(position), position, position);
        // The item click may post its result, such as a toast or an activity start, to the main
        // thread; idling runs that work first.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareSheetOffersWechatAndTheSystemChooser() throws Exception {
        TestServer.login();
        // The config must be loaded before getHome2 is called, because the invitation page URL
        // comes from it.
        TestServer.loadConfig();
        String url = AppConfig.getMyConfigData().getHome2().getUrl();
        YaoqingHtmlActivity page = open(YaoqingHtmlActivity.class,
                new Intent().putExtra("title", "邀请好友").putExtra("url", url));

        share(page, 0);
        assertEquals("未安装微信", TestServer.lastToast());
        // Item 2 starts a system chooser that wraps an ACTION_SEND intent, and the page URL is
        // carried as the shared text.
        share(page, 2);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(url, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void recordsComeFromTheServerOrShowTheEmptyImage() throws Exception {
        String phone = TestServer.login();
        ShareAccountAcitivity account = open(ShareAccountAcitivity.class);
        // The account screen's action menu item starts the records screen, and its intent is
        // reused below to open that screen a second time.
        shadowOf(account).clickMenuItem(R.id.action);
        Intent records = shadowOf(account).getNextStartedActivity();
        YaoqingRecordsAcitivity empty = (YaoqingRecordsAcitivity) open(records);
        RecyclerView emptyList = empty.findViewById(R.id.recyclerView);
        // The adapter is set only after the server reply arrives, so the item count can be read
        // only once the adapter is non-null.
        TestServer.waitFor(() -> emptyList.getAdapter() != null);
        assertEquals(0, emptyList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.pijiuImageView).getVisibility());

        TestServer.invite(phone);
        // A fresh activity from the same intent fetches again, so the list now holds the single
        // invitation.
        YaoqingRecordsAcitivity filled = (YaoqingRecordsAcitivity) open(records);
        RecyclerView list = filled.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, filled.findViewById(R.id.pijiuImageView).getVisibility());
        // RecyclerView creates its row views only during layout, so without this measure and
        // layout pass at 720x1280, getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View row = list.getChildAt(0);
        // The invited user's phone is shown masked, so only the masking stars are checked and not
        // the exact digits.
        assertTrue(((TextView) row.findViewById(R.id.yonghu)).getText().toString().contains("****"));
        assertEquals("累计取现0.00元", ((TextView) row.findViewById(R.id.desc)).getText().toString());
    }
}
