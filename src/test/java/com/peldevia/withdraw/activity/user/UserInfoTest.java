/*
 * Checks the profile screen against the server's user data. It covers the masking and default
 * values on display, and the nickname and sex saved through dialogs and read back from the API. It
 * also covers the real-name and Alipay rows, which act differently before and after real-name
 * verification. profile opens the screen and waits for the phone row to fill, and every later read
 * depends on that.
 */
package com.peldevia.withdraw.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.a26c.android.frame.widget.CommonItem;
import com.peldevia.withdraw.AppTest;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.TestServer;
import com.peldevia.withdraw.data.UserInfoData;
import com.peldevia.withdraw.network.NetWorkApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.peldevia.withdraw.TestServer.click;
import static com.peldevia.withdraw.TestServer.lastDialogMessage;
import static com.peldevia.withdraw.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserInfoTest extends AppTest {

    /**
     * A CommonItem's value is read from its second child, the TextView on the right.
     */
    private static String right(UserInfoAcitivity screen, int row) {
        return ((TextView) ((CommonItem) screen.findViewById(row)).getChildAt(1)).getText().toString();
    }

    private static UserInfoData server() {
        return NetWorkApi.getApi().getUserInfo().toBlocking().first().getData();
    }

    /** The profile screen once the server's data has filled it. */
    private UserInfoAcitivity profile() throws Exception {
        UserInfoAcitivity screen = open(UserInfoAcitivity.class);
        waitFor(() -> right(screen, R.id.phoneCommonItem).length() > 0);
        return screen;
    }

    @Test
    public void profileShowsServerDataAndSavesNicknameAndSex() throws Exception {
        String phone = TestServer.login();
        UserInfoAcitivity screen = profile();
        // The phone is masked to its first three and last four digits, so 13800138000 shows as
        // 138****8000.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), right(screen, R.id.phoneCommonItem));
        // The default nickname is the word for user followed by those same last four digits.
        assertEquals("用户" + phone.substring(7), right(screen, R.id.nickNameCommonItem));
        assertEquals(String.valueOf(server().getId()), right(screen, R.id.idCommonItem));
        assertEquals("点击绑定", right(screen, R.id.zhifubaoCommonItem));

        click(screen.findViewById(R.id.nickNameCommonItem));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("小明");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> right(screen, R.id.nickNameCommonItem).equals("小明"));
        assertEquals("小明", server().getNickName());

        click(screen.findViewById(R.id.sexCommonItem));
        ListView sexes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicking position 1 picks the second choice, which the screen shows and saves as 女.
        sexes.performItemClick(sexes.getChildAt(1), 1, 1);
        waitFor(() -> right(screen, R.id.sexCommonItem).equals("女"));
        assertEquals("女", server().getSex());

        // Not verified: the real-name row leads to verification, the Alipay row is refused.
        assertEquals("点击认证", right(screen, R.id.realNameCommonItem));
        click(screen.findViewById(R.id.realNameCommonItem));
        assertEquals(SubmitRealNameAcitivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        click(screen.findViewById(R.id.zhifubaoCommonItem));
        assertEquals("请先完成实名认证", lastDialogMessage());
        // The refusal dialog starts nothing, so no activity is waiting in the queue.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void verifiedUserBindsAlipayFromTheProfile() throws Exception {
        TestServer.login();
        TestServer.verifyRealName();
        UserInfoAcitivity screen = profile();
        assertEquals("张三", right(screen, R.id.realNameCommonItem));
        // Once the user is verified, the real-name row shows the name and has no click listener.
        assertFalse(screen.findViewById(R.id.realNameCommonItem).hasOnClickListeners());

        click(screen.findViewById(R.id.zhifubaoCommonItem));
        Intent next = shadowOf(screen).getNextStartedActivity();
        BindZhifubaoAcitivity bind = (BindZhifubaoAcitivity) open(next);
        assertEquals("张三", ((TextView) bind.findViewById(R.id.realNameTextView)).getText().toString());
        // Submit stays disabled until the account field has text.
        assertFalse(bind.findViewById(R.id.submitButton).isEnabled());
        ((EditText) bind.findViewById(R.id.zhanghaoEditText)).setText("zhang@example.com");
        assertTrue(bind.findViewById(R.id.submitButton).isEnabled());
        click(bind.findViewById(R.id.submitButton));
        waitFor(() -> "绑定成功".equals(TestServer.lastToast()));
        assertEquals("zhang@example.com", server().getAlipay());
        // 500 ms of main looper time lets the bind screen's close run after the success toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(bind.isFinishing());

        // A freshly opened profile picks up the bound account from the server.
        assertEquals("zhang@example.com", right(profile(), R.id.zhifubaoCommonItem));
    }
}
