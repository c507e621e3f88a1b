/*
 * Checks the agent flow end to end. The deposit screen makes a user an agent only when the Alipay
 * SDK class is flagged paid, and the test checks this in the stored user and on the server. The
 * profile's refund screen first sends a user with no bound Alipay account to bind one. Once an
 * account is bound, it refunds the deposit and the server clears the agent status.
 */
package com.peldevia.withdraw.activity;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.AppTest;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.TestServer;
import com.peldevia.withdraw.activity.user.BindZhifubaoAcitivity;
import com.peldevia.withdraw.activity.user.UserInfoAcitivity;
import com.peldevia.withdraw.network.NetWorkApi;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Becoming an agent through the Alipay stand-in, and refunding the deposit from the profile.
 */
public class AgentTest extends AppTest {

    /**
     * Clears the paid flag even when a test fails midway, so the next test starts unpaid.
     */
    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
    }

    private static boolean agentOnServer() {
        return NetWorkApi.getApi().getUserInfo().toBlocking().first().getData().isIsDaiLi();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void alipayDepositMakesTheUserAnAgentOnlyWhenPaid() throws Exception {
        TestServer.login();
        TestServer.loadConfig();
        BecomeDailishangAcitivity screen = open(BecomeDailishangAcitivity.class);
        // loadConfig runs before the screen opens, so the stored config is present when the
        // deposit amount is shown.
        assertEquals("1000.0元", ((TextView) screen.findViewById(R.id.moneyTextView)).getText().toString());

        TestServer.click(screen.findViewById(R.id.zhifubaoPayButton));
        // With the flag unset, the payment ends cancelled with a toast, and neither the stored
        // user nor the server records an agent.
        TestServer.waitFor(() -> "用户取消".equals(TestServer.lastToast()));
        assertFalse(AppConfig.getUserInfo().isIsDaiLi());
        assertFalse(agentOnServer());

        PayTask.setPaidForTest(true);
        TestServer.click(screen.findViewById(R.id.zhifubaoPayButton));
        TestServer.waitFor(() -> dialog() != null && dialog().isShowing()
                && "恭喜您成为代理商".equals(TestServer.lastDialogMessage()));
        assertTrue(AppConfig.getUserInfo().isIsDaiLi());
        assertTrue(agentOnServer());
        dialog().dismiss();
        // Advances the main looper's clock half a second, so anything posted with a delay after
        // the dismiss runs before the finishing check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void depositRefundNeedsABoundAlipayAccount() throws Exception {
        TestServer.login();
        TestServer.verifyRealName();
        TestServer.becomeAgent();
        UserInfoAcitivity profile = open(UserInfoAcitivity.class);
        // becomeAgent does not store the user, so this waits until the profile's own refresh
        // stores the agent status.
        TestServer.waitFor(() -> AppConfig.getUserInfo().isIsDaiLi());
        TestServer.click(profile.findViewById(R.id.dailishangCommonItem));
        GetoutDailishangAcitivity refund = (GetoutDailishangAcitivity) open(shadowOf(profile).getNextStartedActivity());

        // The first submit, with no account bound, shows a dialog asking the user to bind one.
        TestServer.click(refund.findViewById(R.id.submitButton));
        assertTrue(TestServer.lastDialogMessage().startsWith("您还未绑定支付宝帐号"));
        // Confirming only starts the binding screen, which is never opened here. Instead, the
        // account is bound through the API directly and the stored user is refreshed.
        TestServer.click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(BindZhifubaoAcitivity.class.getName(),
                shadowOf(refund).getNextStartedActivity().getComponent().getClassName());
        NetWorkApi.getApi().bindZhifubao("pay@example.com").toBlocking().first();
        AppConfig.setLoginData(NetWorkApi.getApi().getUserInfo().toBlocking().first().getData());

        // With an account now bound, submitting asks to confirm refunding the 1000 deposit to that
        // account.
        TestServer.click(refund.findViewById(R.id.submitButton));
        assertEquals("您是否确认将1000元押金退款至您的支付宝帐号pay@example.com?", TestServer.lastDialogMessage());
        TestServer.click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        TestServer.waitFor(() -> "退还押金成功，请等待后台处理".equals(TestServer.lastDialogMessage()));
        // The server has dropped the agent status once the refund is accepted.
        assertFalse(agentOnServer());
    }
}
