/*
 * Walks a user through card-to-card collection. It opens the screen offline and then with no
 * cards, and next with a debit card and a chosen default credit card. It checks the fee texts,
 * sees a wrong SMS code refused and the right one accepted, and checks the lower rate once the
 * user is an agent. openDeal always starts from the home page, so each pass gets a fresh
 * collection screen.
 */
package com.peldevia.withdraw.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.AppTest;
import com.peldevia.withdraw.Constants;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.TestServer;
import com.peldevia.withdraw.data.CardInfoData;
import com.peldevia.withdraw.network.NetWorkApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Card-to-card collection from the home page: a credit card pays to the debit card, confirmed
 * with the SMS code the server sends to the credit card's phone.
 */
public class CollectionTest extends AppTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the collection screen from the home page, as a verified user does. */
    private Activity openDeal(HomepageActivity home) throws Exception {
        TestServer.click(home.findViewById(R.id.topLayout));
        Activity deal = open(shadowOf(home).getNextStartedActivity());
        assertTrue(deal instanceof MainDealAcitivity);
        return deal;
    }

    /** Submits the collection, then the given code in the code dialog that opens. */
    private static void collectWithCode(Activity deal, String phone, boolean right) throws Exception {
        TestServer.click(deal.findViewById(R.id.submitButton));
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.codeEditText) != null);
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        // The code dialog repeats the amount and fee of a 100 collection at the regular rate.
        assertEquals("100", ((TextView) codeDialog.findViewById(R.id.moneyTextView)).getText().toString());
        assertEquals("1.10", ((TextView) codeDialog.findViewById(R.id.feeTextView)).getText().toString());
        // The wrong code always differs from the real one: it is 000000, or 111111 when the real
        // code is 000000.
        String code = TestServer.smsCode(phone);
        ((EditText) codeDialog.findViewById(R.id.codeEditText)).setText(right ? code : code.equals("000000") ? "111111" : "000000");
        TestServer.click(codeDialog.findViewById(R.id.submitButton));
    }

    @Test
    public void creditCardPaysToDebitCardWithTheSmsCode() throws Exception {
        TestServer.login();
        TestServer.verifyRealName();
        HomepageActivity home = open(HomepageActivity.class);
        TestServer.waitFor(() -> AppConfig.getMyConfigData() != null);
        // Drops what the home page started while loading, so the next started intent is the
        // collection screen.
        shadowOf(home).clearNextStartedActivities();
        // Offline, the card list fails and the screen says why.
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        // A null active network makes the device look offline; the saved network info is restored
        // right after.
        shadowOf(net).setActiveNetworkInfo(null);
        openDeal(home);
        assertEquals("请检查您的网络连接", TestServer.lastToast());
        shadowOf(net).setActiveNetworkInfo(online);
        Activity empty = openDeal(home);
        TestServer.waitFor(() -> empty.findViewById(R.id.addChuxukaLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.addXinyongkaLayout).getVisibility());
        // With no cards, both add prompts show and submitting stays disabled.
        assertFalse(empty.findViewById(R.id.submitButton).isEnabled());

        String debit = TestServer.addDebitCard();
        String bankPhone = TestServer.newPhone();
        TestServer.addCreditCard(TestServer.newPhone());
        String credit = TestServer.addCreditCard(bankPhone);
        // Makes the second credit card, whose bank SMS goes to bankPhone, the default, so the
        // collection uses it and the code is read for that phone.
        for (CardInfoData card : NetWorkApi.getApi().getCardList(Constants.Xinyongka).toBlocking().first().getData()) {
            if (card.getCardNo().equals(credit)) {
                NetWorkApi.getApi().setDefaultCard(card.getId()).toBlocking().first();
            }
        }
        Activity deal = openDeal(home);
        // Credit numbers have 16 digits, so their last four start at index 12.
        TestServer.waitFor(() -> text(deal, R.id.xinyongkaNumberTextView).equals("尾号 " + credit.substring(12)));
        assertEquals("中国工商银行  " + debit.substring(15), text(deal, R.id.chuxukaNameTextView));
        assertEquals("费率0.6%，立即到账", text(deal, R.id.tv3));

        EditText price = deal.findViewById(R.id.priceEditText);
        price.setText("0.5");
        // The expected fees fit the rate plus a fixed 0.50. Here 0.5 × 0.6% adds under a cent,
        // giving 0.50; later, 100 × 0.6% = 0.60 gives 1.10.
        assertEquals("手续费0.50元", text(deal, R.id.feeTextView));
        TestServer.click(deal.findViewById(R.id.submitButton));
        // Below the 1 minimum, submitting only shows a toast.
        assertEquals("最小收款金额1元", TestServer.lastToast());
        price.setText("100");
        assertEquals("手续费1.10元", text(deal, R.id.feeTextView));

        collectWithCode(deal, bankPhone, false);
        TestServer.waitFor(() -> "验证码错误".equals(TestServer.lastDialogMessage()));
        collectWithCode(deal, bankPhone, true);
        // The debit card receives the amount less the fee: 100 − 1.10 = 98.9.
        TestServer.waitFor(() -> ("收款成功，98.9元将到账至尾号" + debit.substring(15) + "的储蓄卡")
                .equals(TestServer.lastDialogMessage()));

        TestServer.becomeAgent();
        // becomeAgent does not store the user, so the agent status is stored here before the new
        // screen opens.
        AppConfig.setLoginData(NetWorkApi.getApi().getUserInfo().toBlocking().first().getData());
        Activity agentDeal = openDeal(home);
        assertEquals("费率0.5%，立即到账", text(agentDeal, R.id.tv3));
        ((EditText) agentDeal.findViewById(R.id.priceEditText)).setText("100");
        // At the agent rate, 100 × 0.5% = 0.50, plus 0.50, gives 1.00.
        assertEquals("手续费1.00元", text(agentDeal, R.id.feeTextView));
    }
}
