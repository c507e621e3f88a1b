/*
 * Exercises withdrawals from the select screen, first to a bank card and then to Alipay, with the
 * account seeded through TestServer before the screens open. Each route tries amounts in the order
 * the screen checks them, then accepts the confirm dialog. It then checks that both screens close
 * and that the server's figures moved. Every amount goes through submit, and the final one through
 * confirm; server reads the account back through the API so the figures come from the server, not
 * from the screen.
 */
package com.peldevia.withdraw.activity.trade;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.AppTest;
import com.peldevia.withdraw.Constants;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.TestServer;
import com.peldevia.withdraw.activity.user.BindZhifubaoAcitivity;
import com.peldevia.withdraw.activity.user.SubmitRealNameAcitivity;
import com.peldevia.withdraw.data.UserInfoData;
import com.peldevia.withdraw.data.event.AddBankCardSuccessEventBus;
import com.peldevia.withdraw.network.NetWorkApi;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.peldevia.withdraw.TestServer.click;
import static com.peldevia.withdraw.TestServer.lastDialogMessage;
import static com.peldevia.withdraw.TestServer.lastToast;
import static com.peldevia.withdraw.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WithdrawTest extends AppTest {

    /**
     * Blocking read of the account through the API; the useMoney and congealMoney checks come from
     * here.
     */
    private static UserInfoData server() {
        return NetWorkApi.getApi().getUserInfo().toBlocking().first().getData();
    }

    /**
     * Class name of the next activity the screen started; Robolectric removes that intent from its
     * queue, so a second call sees the one after it.
     */
    private static String opened(Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /** Types the amount and submits it. */
    private static void submit(Activity screen, String amount) {
        ((EditText) screen.findViewById(R.id.moneyEditText)).setText(amount);
        click(screen.findViewById(R.id.submitButton));
    }

    /** Confirms the dialog, then both withdrawal screens close once the server has moved the money. */
    private static void confirm(Activity select, Activity withdraw, String message) throws Exception {
        assertEquals(message, lastDialogMessage());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The select screen must finish first. The withdrawal screen is only checked after the
        // main looper has run 500 ms further, so a close posted with a delay up to that length
        // still counts.
        waitFor(select::isFinishing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void withdrawToTheBankCard() throws Exception {
        TestServer.login();
        TestServer.verifyRealName();
        TestServer.recharge("300");
        WithdrawSelectAvtivity select = open(WithdrawSelectAvtivity.class);
        // The 300 recharged shows with two decimals.
        assertEquals("300.00", ((TextView) select.findViewById(R.id.moneyTextView)).getText().toString());
        click(select.findViewById(R.id.bankLayout));
        // The bank screen opens from the intent the select screen actually started, not by naming
        // its class.
        Activity bank = open(shadowOf(select).getNextStartedActivity());
        TextView cardText = bank.findViewById(R.id.bankcardTextView);
        // A fresh account has no card, so the screen shows the add-a-card prompt and refuses 120
        // with the choose-a-debit-card toast.
        waitFor(() -> cardText.getText().toString().equals("暂无银行卡，请添加"));
        submit(bank, "120");
        assertEquals("请选择到账储蓄卡", lastToast());
        String card = TestServer.addDebitCard();
        EventBus.getDefault().post(new AddBankCardSuccessEventBus(Constants.Chuxuka));
        // The card is added on the server and the open screen is told through the event with the
        // debit-card type; the wait ends when the card's last four digits appear.
        waitFor(() -> cardText.getText().toString().contains(card.substring(card.length() - 4)));

        // Rejections come in this order: not a number, below 100, above the 300 balance, not
        // whole. 300.5 is refused for exceeding the balance before its fraction is looked at;
        // 120.5 fits the balance and fails only on the fraction.
        submit(bank, "abc");
        assertEquals("输入金额有误", lastToast());
        submit(bank, "99");
        assertEquals("提现金额最少100元", lastToast());
        submit(bank, "300.5");
        assertEquals("超出提款金额限制", lastToast());
        submit(bank, "120.5");
        assertEquals("提现金额须为整数", lastToast());
        submit(bank, "120");
        confirm(select, bank, "确认提现120元到银行卡？");
        // Withdrawing 120 of 300 leaves 180 usable, and the 120 is compared as a whole number in
        // congealMoney.
        assertEquals(180.0, server().getUseMoney(), 0);
        assertEquals(120, server().getCongealMoney());
    }

    @Test
    public void withdrawToAlipayNeedsRealNameAndABoundAccount() throws Exception {
        TestServer.login();
        WithdrawSelectAvtivity select = open(WithdrawSelectAvtivity.class);
        assertEquals("0.00", ((TextView) select.findViewById(R.id.moneyTextView)).getText().toString());
        click(select.findViewById(R.id.zhifubaoLayout));
        // Without real-name verification, the Alipay row starts verification for a result instead
        // of the Alipay screen.
        ShadowActivity.IntentForResult realName = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(SubmitRealNameAcitivity.class.getName(), realName.intent.getComponent().getClassName());
        // The server is verified before RESULT_OK comes back, so the select screen goes on to the
        // not-yet-bound dialog.
        TestServer.verifyRealName();
        shadowOf(select).receiveResult(realName.intent, Activity.RESULT_OK, new Intent());
        assertEquals("您还未绑定支付宝帐号，绑定后即可提款至支付宝余额", lastDialogMessage());
        // Accepting that dialog opens the bind screen.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(BindZhifubaoAcitivity.class.getName(), opened(select));

        // Binding goes straight to the API, and the refreshed user data is stored in AppConfig
        // before the row is tapped again.
        NetWorkApi.getApi().bindZhifubao("zhang@example.com").toBlocking().first();
        AppConfig.setLoginData(server());
        click(select.findViewById(R.id.zhifubaoLayout));
        Activity alipay = open(shadowOf(select).getNextStartedActivity());
        assertEquals("zhang@example.com", ((TextView) alipay.findViewById(R.id.zhifubaoTextView)).getText().toString());
        // The balance is checked before the 100 minimum here.
        submit(alipay, "50");
        assertEquals("超出提款金额限制", lastToast());
        // After a 200 recharge, 50 passes the balance check and now meets the 100 minimum instead.
        // 150.5 then fails only on being a fraction.
        TestServer.recharge("200");
        submit(alipay, "50");
        assertEquals("最小提现金额100元", lastToast());
        submit(alipay, "150.5");
        assertEquals("提现金额须为整数", lastToast());
        submit(alipay, "200");
        confirm(select, alipay, "确认提现200元到支付宝？");
        // Withdrawing all 200 leaves a usable balance of zero.
        assertEquals(0.0, server().getUseMoney(), 0);
    }
}
