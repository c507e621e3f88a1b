/*
 * Drives the card screens against the server. It covers the photo-based debit card form, the
 * credit card form's validation messages and bank picker, and the credit tab's default and delete
 * buttons. Helpers find each tab's fragment by its credit flag, reach its list, follow started
 * intents and tap list rows with real touch events. The server's card lists are read back to check
 * what was stored.
 */
package com.peldevia.withdraw.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.AppTest;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.TestServer;
import com.peldevia.withdraw.activity.trade.AddBankCardAcitivity;
import com.peldevia.withdraw.data.CardInfoData;
import com.peldevia.withdraw.network.NetWorkApi;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a debit card by photo and a credit card by form, and the card management tabs.
 */
public class CardTest extends AppTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void debitCardByPhoto() throws Exception {
        TestServer.login();
        TestServer.verifyRealName();
        CardListActivity cards = open(CardListActivity.class);
        // With no debit card yet, the credit tab's add button shows a refusal toast and still
        // starts the debit photo screen. The next line checks that screen and does not open it.
        TestServer.click(tab(cards, 0).findViewById(R.id.addTextView));
        assertEquals("您必须先绑定储蓄卡后，才能绑定信用卡", TestServer.lastToast());
        next(cards, AddBankcardPhotoAcitivity.class);

        TestServer.click(tab(cards, 1).findViewById(R.id.addTextView));
        Activity photo = open(next(cards, AddBankcardPhotoAcitivity.class));
        TestServer.click(photo.findViewById(R.id.submitButton));
        assertEquals("请输入银行卡号", TestServer.lastDialogMessage());
        String number = "6222021234567890128";
        String spaced = "6222 0212 3456 7890 128";
        // The photo is misread in its last digit, and the user corrects the number.
        TestServer.pickPhoto(photo, R.id.bankcard1SelectImageLayout, "6222 0212 3456 7890 120");
        EditText numberText = photo.findViewById(R.id.cardNumberEditText);
        // The field is filled from the photo, so the test waits for text before comparing.
        TestServer.waitFor(() -> numberText.length() > 0);
        assertEquals("6222 0212 3456 7890 120", numberText.getText().toString());
        // The corrected number is typed spaced in fours, as the field shows it; the server stores
        // it without spaces.
        numberText.setText(spaced);

        TestServer.click(photo.findViewById(R.id.submitButton));
        TestServer.waitFor(() -> "添加成功".equals(TestServer.lastToast()));
        assertEquals(number, serverCards(1).get(0).getCardNo());
        assertEquals(1, AppConfig.getUserInfo().getCxk());
        // Waits for the debit tab's list to reload with the new card before checking the one-card
        // limit.
        TestServer.waitFor(() -> list(cards, 1).getAdapter().getItemCount() == 1);
        TestServer.click(tab(cards, 1).findViewById(R.id.addTextView));
        assertEquals("您只能添加一张储蓄卡", TestServer.lastDialogMessage());
    }

    @Test
    public void creditCardByForm() throws Exception {
        TestServer.login();
        TestServer.verifyRealName();
        TestServer.addDebitCard();
        // Stores the refreshed user so that the app sees the debit card, which the credit tab
        // requires before it opens the credit form.
        AppConfig.setLoginData(NetWorkApi.getApi().getUserInfo().toBlocking().first().getData());
        CardListActivity cards = open(CardListActivity.class);
        TestServer.click(tab(cards, 0).findViewById(R.id.addTextView));
        Activity form = open(next(cards, AddBankCardAcitivity.class));

        TestServer.click(form.findViewById(R.id.bankcardLayout));
        Intent pick = next(form, SelectBankAcitivity.class);
        Activity banks = open(pick);
        RecyclerView bankList = ((BaseRecyclerView) banks.findViewById(R.id.baseRecyclerView)).getRecyclerView();
        // Waits until at least five bank rows are laid out, then taps the fifth.
        TestServer.waitFor(() -> bankList.getChildCount() > 4);
        tap(bankList.getChildAt(4));
        // The bank screen's result is not passed back by itself, so its code and intent are
        // delivered to the form under the original request.
        shadowOf(form).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("招商银行", ((TextView) form.findViewById(R.id.bankNameTextView)).getText().toString());

        String number = TestServer.newCardNumber("622588", 16);
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 5).substring(2);
        // Each row holds the number, expiry month, expiry year, CVV2 and phone, then the message
        // expected on submit. Each row fixes the previous fault and leaves the next field wrong;
        // for example, the first row gives 15 of 16 digits and the last a seven-digit phone.
        String[][] steps = {
                {number.substring(0, 15), "", "", "", "", "请输入正确的银行卡号"},
                {number, "1", "", "", "", "请输入信用卡的过期月份"},
                {number, "12", "3", "", "", "请输入信用卡的过期年份"},
                {number, "12", year, "12", "", "请输入信用卡的后3位验证码"},
                {number, "12", year, "123", "1380000", "请输入正确的手机号码"}};
        int[] fields = {R.id.bankcarNumberEditText, R.id.expiredTimeMonthEditText, R.id.expiredTimeYearEditText,
                R.id.cvv2EditText, R.id.phoneEditText};
        for (String[] step : steps) {
            for (int i = 0; i < fields.length; i++) {
                ((EditText) form.findViewById(fields[i])).setText(step[i]);
            }
            TestServer.click(form.findViewById(R.id.submitButton));
            // Each message must appear before the next row is typed, so the rows run in a fixed
            // order.
            TestServer.waitFor(() -> step[5].equals(TestServer.lastDialogMessage()));
        }
        // The field groups the number in fours: the regex adds a space after every four digits
        // followed by another digit, so 6225881234567890 becomes 6225 8812 3456 7890.
        assertEquals(number.replaceAll("(\\d{4})(?=\\d)", "$1 "),
                ((EditText) form.findViewById(R.id.bankcarNumberEditText)).getText().toString());
        ((EditText) form.findViewById(R.id.phoneEditText)).setText(TestServer.newPhone());
        TestServer.click(form.findViewById(R.id.submitButton));
        TestServer.waitFor(() -> "添加成功".equals(TestServer.lastToast()));
        assertEquals(number, serverCards(0).get(0).getCardNo());
        assertEquals(1, AppConfig.getUserInfo().getXyk());
        TestServer.waitFor(() -> list(cards, 0).getAdapter().getItemCount() == 1);
    }

    @Test
    public void cardTabsSetDefaultAndDelete() throws Exception {
        TestServer.login();
        TestServer.verifyRealName();
        String debit = TestServer.addDebitCard();
        TestServer.addCreditCard(TestServer.newPhone());
        String second = TestServer.addCreditCard(TestServer.newPhone());
        CardListActivity cards = open(CardListActivity.class);
        RecyclerView credit = list(cards, 0);
        // Counts laid-out rows rather than adapter items, since the rows' views are read below.
        TestServer.waitFor(() -> credit.getChildCount() == 2 && list(cards, 1).getChildCount() == 1);
        // A debit number has 19 digits, so the characters from index 15 are its last four; the
        // list masks the rest.
        assertEquals("**** **** **** " + debit.substring(15),
                ((TextView) list(cards, 1).getChildAt(0).findViewById(R.id.number)).getText().toString());
        // The first credit card added is the default, marked by its visible zhuka view.
        assertEquals(View.VISIBLE, credit.getChildAt(0).findViewById(R.id.zhuka).getVisibility());
        assertEquals(View.GONE, credit.getChildAt(1).findViewById(R.id.zhuka).getVisibility());

        tap(credit.getChildAt(1).findViewById(R.id.sheweizhuka));
        TestServer.waitFor(() -> credit.getChildAt(1).findViewById(R.id.zhuka).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, credit.getChildAt(0).findViewById(R.id.zhuka).getVisibility());
        // Index 1 of the server's credit list must be the card now marked default.
        assertTrue(serverCards(0).get(1).isDefault());

        tap(credit.getChildAt(0).findViewById(R.id.delete));
        assertEquals("确认删除该银行卡", TestServer.lastDialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirm button was clicked without idling; this wait idles the looper until the
        // deletion's answer shrinks the list to one item.
        TestServer.waitFor(() -> credit.getAdapter().getItemCount() == 1);
        List<CardInfoData> left = serverCards(0);
        assertEquals(1, left.size());
        assertEquals(second, left.get(0).getCardNo());
    }

    /** The list of the tab for credit (0) or debit (1) cards. */
    private static RecyclerView list(CardListActivity screen, int type) {
        return ((BaseRecyclerView) tab(screen, type).findViewById(R.id.baseRecyclerView)).getRecyclerView();
    }

    private static View tab(CardListActivity screen, int type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Every fragment is cast to CardListFragment; a true credit flag matches type 0 and a
            // false one matches type 1.
            if (((CardListFragment) fragment).isXinyongka() == (type == 0)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** The screen the user comes to next, checked to be the expected one. */
    private static Intent next(Activity screen, Class<?> expected) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A finger tap on the view inside its list: rows and their buttons answer only to touches. */
    private static void tap(View view) {
        View list = view;
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        int[] at = new int[2];
        int[] listAt = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        // Window positions are made relative to the list, and the touch lands at the view's
        // centre. For example, a 100 by 40 view at 200,300 in a list at 0,100 gives 250,220.
        float x = at[0] - listAt[0] + view.getWidth() / 2f;
        float y = at[1] - listAt[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point and time make a tap; the idle then runs whatever the
        // tap posted.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<CardInfoData> serverCards(int type) {
        return NetWorkApi.getApi().getCardList(type).toBlocking().first().getData();
    }
}
