/*
 * Drives the recharge screen under Robolectric. It logs in and opens the screen by intent. It
 * checks the 500 preset and that both pay buttons refuse an amount below 20. It then pays 50 by
 * Alipay twice, first with PayTask answering unpaid and then paid, and reads the balance back from
 * the server each time. The @After hook puts PayTask back to unpaid because its flag is static and
 * would otherwise carry into later tests.
 */
package com.peldevia.withdraw.activity.trade;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.peldevia.withdraw.AppTest;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.TestServer;
import com.peldevia.withdraw.network.NetWorkApi;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.peldevia.withdraw.TestServer.click;
import static com.peldevia.withdraw.TestServer.lastToast;
import static com.peldevia.withdraw.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RechargeTest extends AppTest {

    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
    }

    /**
     * Reads useMoney through the API with a blocking first(), so the checks see the server's
     * figure rather than anything the screen shows.
     */
    private static double balance() {
        return NetWorkApi.getApi().getUserInfo().toBlocking().first().getData().getUseMoney();
    }

    @Test
    public void alipayRechargeCreditsTheBalanceOnlyWhenPaid() throws Exception {
        String phone = TestServer.login();
        // Nothing in the app opens this screen: it is started by intent.
        RechargeActivity screen = open(RechargeActivity.class, new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class));
        assertEquals(phone, ((TextView) screen.findViewById(R.id.usernameTextView)).getText().toString());
        EditText money = screen.findViewById(R.id.moneyEditText);
        click(screen.findViewById(R.id.radio500));
        // Tapping the 500 preset writes that amount into the money field.
        assertEquals("500", money.getText().toString());

        money.setText("9.9");
        click(screen.findViewById(R.id.zhifubaoPayButton));
        assertEquals("最低充值20元", lastToast());
        // WeChat pay refuses it the same way and can be tapped again.
        click(screen.findViewById(R.id.wxPayButton));
        assertEquals("最低充值20元", lastToast());
        assertTrue(screen.findViewById(R.id.wxPayButton).isClickable());

        money.setText("50");
        click(screen.findViewById(R.id.zhifubaoPayButton));
        // With PayTask unpaid, the answer is the user-cancelled toast and the balance stays at
        // zero.
        waitFor(() -> "用户取消".equals(lastToast()));
        assertEquals(0.0, balance(), 0);

        PayTask.setPaidForTest(true);
        // The button is tapped again only once the screen has made it clickable after the
        // cancelled payment.
        waitFor(() -> screen.findViewById(R.id.zhifubaoPayButton).isClickable());
        click(screen.findViewById(R.id.zhifubaoPayButton));
        waitFor(() -> "充值成功".equals(lastToast()));
        assertEquals(50.0, balance(), 0);
    }
}
