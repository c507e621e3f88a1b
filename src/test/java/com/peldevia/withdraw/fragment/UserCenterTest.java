/*
 * Tests the Me tab of the home screen in three states: logged out, logged in with seeded data, and
 * the call row's phone permission. meTab opens home, waits for the config, switches to the fourth
 * tab and keeps the fragment's view in tab; text and every click target read from that view. home
 * is kept for the started intents and the permission results. pull drives the tab's refresh layout
 * with synthetic touch events.
 */
package com.peldevia.withdraw.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a26c.android.frame.widget.CommonItem;
import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.AppTest;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.TestServer;
import com.peldevia.withdraw.activity.CardListActivity;
import com.peldevia.withdraw.activity.HomepageActivity;
import com.peldevia.withdraw.activity.SettingAcitivity;
import com.peldevia.withdraw.activity.YaoqingHtmlActivity;
import com.peldevia.withdraw.activity.trade.MyFinanceAcitivity;
import com.peldevia.withdraw.activity.trade.WithdrawSelectAvtivity;
import com.peldevia.withdraw.activity.user.LoginAcitivity;
import com.peldevia.withdraw.activity.user.RegisterActivity;
import com.peldevia.withdraw.activity.user.SuggestionAcitivity;
import com.peldevia.withdraw.activity.user.UserInfoAcitivity;
import com.peldevia.withdraw.network.NetWorkApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import static com.peldevia.withdraw.TestServer.click;
import static com.peldevia.withdraw.TestServer.lastDialogMessage;
import static com.peldevia.withdraw.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class UserCenterTest extends AppTest {
    private HomepageActivity home;
    private View tab;

    /** The home screen as a user starts it, switched to the Me tab once the config has loaded. */
    private void meTab() throws Exception {
        // The fragment is looked up by the tag "3" only after the fourth tab has been tapped, so
        // the lookup depends on that tab having been shown.
        home = open(HomepageActivity.class);
        waitFor(() -> AppConfig.getMyConfigData() != null);
        click(home.findViewById(R.id.tablayout4));
        tab = home.getSupportFragmentManager().findFragmentByTag("3").getView();
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private String opened() {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOutShowsLoginAndAsksToLogInFirst() throws Exception {
        meTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.unloginLayout).getVisibility());
        // Logged out, the withdrawable amount shows as --.
        assertEquals("--", text(R.id.ketixianTextView));
        // A pull with nobody logged in ends at once, its header hidden again.
        ViewGroup refresh = tab.findViewById(R.id.refreshLayout);
        pull(refresh);
        // The header, child 0 of the refresh layout, is back to INVISIBLE right after the pull.
        assertEquals(View.INVISIBLE, refresh.getChildAt(0).getVisibility());
        click(tab.findViewById(R.id.loginButton));
        assertEquals(LoginAcitivity.class.getName(), opened());
        click(tab.findViewById(R.id.registerButton));
        assertEquals(RegisterActivity.class.getName(), opened());
        click(tab.findViewById(R.id.tixianTextView));
        // Withdrawing while logged out asks the user to log in first, and accepting opens the
        // login screen.
        assertEquals("请先登录", lastDialogMessage());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginAcitivity.class.getName(), opened());
    }

    @Test
    public void loggedInShowsServerDataRefreshesOnPullAndOpensEachScreen() throws Exception {
        TestServer.login();
        TestServer.verifyRealName();
        String card = TestServer.addDebitCard();
        TestServer.recharge("150");
        // The account is seeded with 150 recharged and 100 withdrawn to the card, so the tab
        // should show 50.0 withdrawable and 100 frozen.
        NetWorkApi.getApi().withdraw("bank", card, 100).toBlocking().first();
        meTab();
        waitFor(() -> text(R.id.ketixianTextView).equals("50.0元"));
        assertEquals(AppConfig.getUserInfo().getNickName(), text(R.id.nameTextView));
        assertEquals("100元", text(R.id.dongjiejinTextView));
        // addDebitCard gave one debit card and no credit card.
        assertEquals("0张信用卡，1张储蓄卡", ((TextView) ((CommonItem) tab.findViewById(R.id.cardsCommonItem))
                .getChildAt(1)).getText().toString());

        // The nickname changes on the server only; the tab shows it once the pull has reloaded the
        // data.
        HashMap<String, String> nick = new HashMap<>();
        nick.put("nickName", "新昵称");
        NetWorkApi.getApi().updateUserInfo(nick).toBlocking().first();
        pull(tab.findViewById(R.id.refreshLayout));
        waitFor(() -> text(R.id.nameTextView).equals("新昵称"));

        // items and screens are paired by index. Each row must start the class at the same
        // position, and both the header and the user-info row open the profile.
        int[] items = {R.id.headLayout, R.id.settingImageView, R.id.tixianTextView, R.id.recordCommonItem,
                R.id.cardsCommonItem, R.id.friendsCommonItem, R.id.suggestCommonItem, R.id.userinfoCommonItem};
        Class<?>[] screens = {UserInfoAcitivity.class, SettingAcitivity.class, WithdrawSelectAvtivity.class,
                MyFinanceAcitivity.class, CardListActivity.class, YaoqingHtmlActivity.class,
                SuggestionAcitivity.class, UserInfoAcitivity.class};
        for (int i = 0; i < items.length; i++) {
            // opened removes each intent from the queue, so every click is checked against its own
            // start.
            click(tab.findViewById(items[i]));
            assertEquals(screens[i].getName(), opened());
        }
    }

    @Test
    public void callAsksThePhonePermissionAndOffersTheServiceNumber() throws Exception {
        meTab();
        click(tab.findViewById(R.id.callCommonItem));
        // Tapping the call row first requests CALL_PHONE through the activity.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // A denied result brings up the retry dialog.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("您未授予拨打电话权限，请重试", lastDialogMessage());
        // An interrupted request brings no results and counts as refused.
        ShadowDialog.reset();
        click(tab.findViewById(R.id.callCommonItem));
        request = shadowOf(home).getLastRequestedPermission();
        // Dialogs were reset just before, so this message can only come from the empty result.
        home.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        assertEquals("您未授予拨打电话权限，请重试", lastDialogMessage());

        click(tab.findViewById(R.id.callCommonItem));
        request = shadowOf(home).getLastRequestedPermission();
        // The permission is granted on the application as well as reported in the result, so both
        // agree.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The dialog message is a newline followed by the config's service number.
        assertEquals("\n" + AppConfig.getMyConfigData().getTel(), lastDialogMessage());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Confirming starts ACTION_CALL directly, with a tel: URI for that number.
        assertEquals("tel:" + AppConfig.getMyConfigData().getTel(), call.getDataString());
    }

    /** A finger pulls the screen down from the top and lets go. */
    private static void pull(View layout) {
        // The finger goes down at y 100, moves in 20 px steps from 120 to 500 (20 move events,
        // event time equal to y) and lifts at 500, a pull of 400 px.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 500; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 600, MotionEvent.ACTION_UP, 100, 500, 0));
    }
}
