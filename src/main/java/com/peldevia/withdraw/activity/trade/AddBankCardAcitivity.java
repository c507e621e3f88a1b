/*
 * Collects a bank card's number, phone and, for credit cards, expiry and CVV2, then submits them
 * through addCard. The static languch chooses where the user goes from the cached card counts in
 * AppConfig's user info. On success, those counts are raised locally and an
 * AddBankCardSuccessEventBus is posted. The counts are therefore the state shared between
 * launching and submitting. Tapping the bank row opens SelectBankAcitivity for a result, which
 * fills in the bank name.
 */
package com.peldevia.withdraw.activity.trade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.util.DialogFactory;
import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.Constants;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.activity.AddBankcardPhotoAcitivity;
import com.peldevia.withdraw.activity.SelectBankAcitivity;
import com.peldevia.withdraw.base.BaseActivity;
import com.peldevia.withdraw.data.SelectBankCardAdapterData;
import com.peldevia.withdraw.data.event.AddBankCardSuccessEventBus;
import com.peldevia.withdraw.network.NetWorkApi;
import com.peldevia.withdraw.network.NetworkUtil;
import com.peldevia.withdraw.util.NormalUtil;
import com.peldevia.withdraw.util.NumSpaceTextWatcher;
import com.peldevia.withdraw.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class AddBankCardAcitivity extends BaseActivity {
    @BindView(R.id.usernameTextView)
    TextView usernameTextView;
    @BindView(R.id.idcardTextView)
    TextView idcardTextView;
    @BindView(R.id.bankcarNumberEditText)
    EditText bankcarNumberEditText;
    @BindView(R.id.bankNameTextView)
    TextView bankNameTextView;
    @BindView(R.id.phoneEditText)
    EditText phoneEditText;
    @BindView(R.id.infoImageView)
    ImageView infoImageView;
    @BindView(R.id.bankcardLayout)
    RelativeLayout bankcardLayout;
    @BindView(R.id.expiredTimeMonthEditText)
    EditText expiredTimeMonthEditText;
    @BindView(R.id.expiredTimeYearEditText)
    EditText expiredTimeYearEditText;
    @BindView(R.id.cvv2EditText)
    EditText cvv2EditText;
    @BindView(R.id.xinyongkaContentLayout)
    LinearLayout xinyongkaContentLayout;
    @BindView(R.id.submitButton)
    TextView submitButton;

    /**
     * Request code for SelectBankAcitivity; onActivityResult acts only on results carrying this
     * code.
     */
    private static final int SELECT_BANK_CODE = 122;
    //0 信用卡  1  储蓄卡
    private int type;

    /**
     * Routing entry point. A debit card is refused with a dialog once one exists; otherwise it
     * goes to the photo screen and never to this activity. A credit card with no debit card on
     * file shows a toast and goes to the photo screen. Every other case, including a credit card
     * once a debit card exists, opens this activity with "type" in the bundle.
     */
    public static void languch(Activity activity, int type) {
        if (type == Constants.Chuxuka) {
            //储蓄卡
            if (AppConfig.getUserInfo().getCxk() >= 1) {
                DialogFactory.show(activity, "提示", "您只能添加一张储蓄卡", "确定", null);
            } else {
                NormalUtil.goActivity(activity, AddBankcardPhotoAcitivity.class, null);
            }

        } else if (type == Constants.Xinyongka && AppConfig.getUserInfo().getCxk() <= 0) {
            ToastUtil.show("您必须先绑定储蓄卡后，才能绑定信用卡");
            NormalUtil.goActivity(activity, AddBankcardPhotoAcitivity.class, null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            NormalUtil.goActivity(activity, AddBankCardAcitivity.class, bundle);
        }


    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_add_card_acitivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        usernameTextView.setText(AppConfig.getUserInfo().getTrueName());
        idcardTextView.setText(AppConfig.getUserInfo().getCardNo());

        // With no "type" extra, the screen acts as the credit-card form.
        type = getIntent().getIntExtra("type", Constants.Xinyongka);

        initToolBar(type == Constants.Xinyongka ? "添加信用卡" : "添加储蓄卡");

        // The expiry and CVV2 fields are shown only for credit cards, matching the checks in the
        // submit branch.
        xinyongkaContentLayout.setVisibility(type == Constants.Xinyongka ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        bankcarNumberEditText.addTextChangedListener(new NumSpaceTextWatcher(bankcarNumberEditText));


    }


    @OnClick({R.id.infoImageView, R.id.submitButton, R.id.bankcardLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.infoImageView:
                DialogFactory.show(context, "提示", "您添加的信用卡将作为收款卡，为了保障安全，此卡的身份信息需跟您的身份认证信息一致。", "确定", null);
                break;
            case R.id.bankcardLayout:
                goActivityForResult(SelectBankAcitivity.class, SELECT_BANK_CODE);
                break;
            case R.id.submitButton:
                // Spaces are removed before checking, so the 16-character minimum counts only the
                // other characters; "6222 0200 1234 5678" becomes 16 characters and passes.
                String bankNo = bankcarNumberEditText.getText().toString().replaceAll(" ", "");
                String expire_month_time = expiredTimeMonthEditText.getText().toString();
                String expire_year_time = expiredTimeYearEditText.getText().toString();
                String cvv2 = cvv2EditText.getText().toString();
                String true_phone = phoneEditText.getText().toString();


                if (TextUtils.isEmpty(bankNo)) {
                    DialogFactory.show(context, "提示", "请输入银行卡号", "确定", null);
                    return;
                }
                if (bankNo.length() < 16) {
                    DialogFactory.show(context, "提示", "请输入正确的银行卡号", "确定", null);
                    return;
                }
                // Checks run in order and stop at the first failure, so the user sees one dialog
                // at a time. The lengths are minimums only: month and year need at least 2
                // characters and CVV2 at least 3.
                if (type == Constants.Xinyongka) {
                    if (expire_month_time.length() < 2) {
                        DialogFactory.show(context, "提示", "请输入信用卡的过期月份", "确定", null);
                        return;
                    }
                    if (expire_year_time.length() < 2) {
                        DialogFactory.show(context, "提示", "请输入信用卡的过期年份", "确定", null);
                        return;
                    }

                    if (cvv2.length() < 3) {
                        DialogFactory.show(context, "提示", "请输入信用卡的后3位验证码", "确定", null);
                        return;
                    }


                }


                // Expiry is sent as month followed by year, so "08" and "27" become "0827". For a
                // debit card the hidden fields are still read and sent as whatever text they hold.
                send(NetWorkApi.getApi().addCard(bankNo, expire_month_time + expire_year_time, cvv2, true_phone), new NetworkUtil.OnNetworkResponseListener<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {
                        ToastUtil.show(message);
                        finish(500L);
                        // Raising the cached counts lets languch's checks see the new card without
                        // reloading the user info. For example, after the first debit card getCxk
                        // becomes 1, so a second debit card attempt is refused.
                        if (type == Constants.Xinyongka) {
                            AppConfig.getUserInfo().setXyk(AppConfig.getUserInfo().getXyk() + 1);
                        } else if (type == Constants.Chuxuka) {
                            AppConfig.getUserInfo().setCxk(AppConfig.getUserInfo().getCxk() + 1);
                        }
                        // Subscribers receive the card type so they can tell which kind of card
                        // was added.
                        EventBus.getDefault().post(new AddBankCardSuccessEventBus(type));
                    }

                    @Override
                    public void onFail(int statusCode, String message) {
                        DialogFactory.show(context, "提示", message, "确定", null);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The bank picked in SelectBankAcitivity comes back under "data".
        if (requestCode == SELECT_BANK_CODE && resultCode == RESULT_OK) {
            SelectBankCardAdapterData bank = data.getParcelableExtra("data");
            // The chosen bank is only displayed here; it is not passed to addCard.
            bankNameTextView.setText(bank.getName());
        }
    }

}
