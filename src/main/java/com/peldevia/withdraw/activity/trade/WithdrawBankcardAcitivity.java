/*
 * Lets the user withdraw part of their balance to a debit card. The screen loads the user's cards,
 * preselects the default one and lets the user switch cards or add a new one. A successful add is
 * announced by an EventBus event, which triggers a reload. On submit the amount is checked against
 * the minimum, the balance and whole-yuan rules, then confirmed in a dialog and sent to the
 * server. On success this screen and the withdraw-method selection screen both close.
 */
package com.peldevia.withdraw.activity.trade;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.util.CommonUtils;
import com.a26c.android.frame.util.DialogFactory;
import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.Constants;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.base.BaseActivity;
import com.peldevia.withdraw.data.CardInfoData;
import com.peldevia.withdraw.data.UserInfoData;
import com.peldevia.withdraw.data.event.AddBankCardSuccessEventBus;
import com.peldevia.withdraw.network.NetWorkApi;
import com.peldevia.withdraw.network.NetworkUtil;
import com.peldevia.withdraw.util.AppManager;
import com.peldevia.withdraw.util.ToastUtil;
import com.peldevia.withdraw.widget.SelectBankcardDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawBankcardAcitivity extends BaseActivity {
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.bankcardTextView)
    TextView bankcardTextView;
    @BindView(R.id.moneyEditText)
    EditText moneyEditText;
    @BindView(R.id.moneyTextView)
    TextView moneyTextView;
    @BindView(R.id.addTextView)
    TextView addTextView;
    @BindView(R.id.changeTextView)
    TextView changeTextView;

    /**
     * Latest card list from the server; it is the data shown by the card selection dialog.
     */
    private List<CardInfoData> list;
    /**
     * Destination card for the withdrawal. It stays null until a default card loads or the user
     * picks one, and submit refuses to proceed while it is null.
     */
    private CardInfoData currentCardInfoData;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_withdraw_bankcard;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Subscribes so that adding a card on another screen reloads the list here.
        EventBus.getDefault().register(this);

        initToolBar("提现至银行卡");

        UserInfoData userInfo = AppConfig.getUserInfo();
        moneyTextView.setText(CommonUtils.getTwoPointNumber(userInfo.getUseMoney()));
        nameTextView.setText(userInfo.getTrueName());

        // Hides the content until the card list arrives; onSuccess shows it again.
        hideViewStub();
        //获取银行卡信息
        getBankCardInfo();

    }

    private void getBankCardInfo() {
        // Requests only cards of type Constants.Chuxuka; the same type is passed when opening the
        // add-card screen.
        send(NetWorkApi.getApi().getCardList(Constants.Chuxuka), new NetworkUtil
                .OnNetworkResponseListener<List<CardInfoData>>() {
            @Override
            public void onSuccess(List<CardInfoData> data, String message) {
                showViewStub();

                list = data;
                // With no cards, only the add link is offered and the card line becomes a prompt
                // in black.
                if (data.size() == 0) {
                    //没有卡，去添加
                    addTextView.setVisibility(View.VISIBLE);
                    changeTextView.setVisibility(View.GONE);
                    bankcardTextView.setText("暂无银行卡，请添加");
                    bankcardTextView.setTextColor(Constants.COLOR_BLACK);
                } else {
                    bankcardTextView.setTextColor(0xFF3383CB);
                    addTextView.setVisibility(View.GONE);
                    changeTextView.setVisibility(View.VISIBLE);
                    // Takes the first card flagged as default. If none is flagged, both the
                    // selected card and its label keep their previous values.
                    for (CardInfoData cardInfoData : data) {
                        if (cardInfoData.isDefault()) {
                            currentCardInfoData = cardInfoData;
                            bankcardTextView.setText(cardInfoData.getDesc());

                            break;
                        }
                    }

                }
            }

            @Override
            public void onFail(int statusCode, String message) {
                // On failure only a toast is shown, and the content hidden in init stays hidden.
                ToastUtil.show(message);
            }
        });
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }

    @OnClick({R.id.submitButton, R.id.bankcardTextView, R.id.changeTextView, R.id.addTextView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submitButton:
                CommonUtils.hideKeyboard(activity, moneyEditText);
                final String moneyString = moneyEditText.getText().toString();
                final float money;
                try {
                    money = Float.parseFloat(moneyString);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show("输入金额有误");
                    return;
                }
                // Checks run in this order: minimum of 100, then the balance, then whole yuan,
                // then a selected card. Only the first failing check is reported.
                if (money < 100f) {
                    ToastUtil.show("提现金额最少100元");
                } else if (money - AppConfig.getUserInfo().getUseMoney() >1e-5) {
                    ToastUtil.show("超出提款金额限制");
                } else if (money != (int) money) {
                    // The server takes whole yuan, so a fraction would be dropped from the
                    // confirmed amount.
                    ToastUtil.show("提现金额须为整数");
                } else if (currentCardInfoData == null) {
                    ToastUtil.show("请选择到账储蓄卡");
                } else {

                    String message = "确认提现" + moneyString + "元到银行卡？";
                    SpannableString ss = new SpannableString(message);
                    // "确认提现" is four characters, so the span from 4 to length + 5 covers the
                    // amount plus the following "元". For example, "100" is coloured from 4 to 8.
                    ss.setSpan(new ForegroundColorSpan(Color.RED), 4, moneyString.length() + 5, Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    DialogFactory.show(context, "提示", ss, "取消", null, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int i) {
                            // Reads the card at confirm time, so a card switched while the dialog
                            // is open is the one used. The cast is exact because fractional
                            // amounts were rejected above.
                            send(NetWorkApi.getApi().withdraw("bank",
                                    currentCardInfoData.getCardNo(), (int) money), new NetworkUtil
                                    .OnNetworkResponseListener<Object>() {
                                @Override
                                public void onSuccess(Object data, String message) {

                                    ToastUtil.showBottom(message);
                                    //关闭两个页面
                                    finish(500);
                                    // Also closes the withdraw-method screen so the user returns
                                    // past it.
                                    AppManager.getAppManager().finishActivity(WithdrawSelectAvtivity.class);
                                }

                                @Override
                                public void onFail(int statusCode, String message) {
                                    DialogFactory.show(context, "提示", message, "确定", null);
                                }
                            });
                        }
                    });
                }


                break;
            case R.id.bankcardTextView:
            case R.id.changeTextView:
                // Both the card line and the change link open the same dialog over the latest
                // list.
                getSelectBankcardDialog().show("请选择到账储蓄卡", list);
                break;
            case R.id.addTextView:
                goActivity(AddBankCardAcitivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(AddBankCardSuccessEventBus addBankCardSuccessEventBus) {
        // Reloads after a card is added. The new card becomes selected only if the server marks it
        // as default.
        getBankCardInfo();

    }

    private SelectBankcardDialog selectBankcardDialog;

    /**
     * Creates the dialog on first use and reuses it afterwards. Its select callback replaces the
     * destination card and its label.
     */
    public SelectBankcardDialog getSelectBankcardDialog() {
        if (null == selectBankcardDialog) {
            selectBankcardDialog = new SelectBankcardDialog(activity, new SelectBankcardDialog.OnSelectListener() {
                @Override
                public void select(CardInfoData cardInfoData) {
                    currentCardInfoData = cardInfoData;
                    bankcardTextView.setText(cardInfoData.getDesc());
                }

                @Override
                public void addCard() {
                    // Opens the add-card screen for a debit card; a successful add comes back
                    // through onUpdate.
                    AddBankCardAcitivity.languch(activity, Constants.Chuxuka);
                }
            });
        }
        return selectBankcardDialog;
    }


}
