/*
 * Lets the user pick one card from each of two card groups, enter an amount, place a payment order
 * and then confirm it with an SMS code. sendHttp loads the card list, splits it by card type and
 * picks a current card for each group. The update methods then redraw each group and re-check the
 * submit button. The shared field currentClick records which group the last tap was about, so the
 * selection dialog, the add-card launch and onActivityResult all act on that group. The EventBus
 * registration in init is paired with the unregister in onDestroy, and a card-added event reloads
 * the list.
 */
package com.peldevia.withdraw.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.adapter.TextWatcherAdapter;
import com.a26c.android.frame.util.CommonUtils;
import com.a26c.android.frame.util.DialogFactory;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.Constants;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.activity.trade.AddBankCardAcitivity;
import com.peldevia.withdraw.base.BaseActivity;
import com.peldevia.withdraw.data.CardInfoData;
import com.peldevia.withdraw.data.JustStringData;
import com.peldevia.withdraw.data.event.AddBankCardSuccessEventBus;
import com.peldevia.withdraw.network.NetWorkApi;
import com.peldevia.withdraw.network.NetworkUtil;
import com.peldevia.withdraw.util.NormalUtil;
import com.peldevia.withdraw.util.ToastUtil;
import com.peldevia.withdraw.widget.InputMessageDialog;
import com.peldevia.withdraw.widget.SelectBankcardDialog;
import com.peldevia.withdraw.widget.TimeButton;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainDealAcitivity extends BaseActivity {

    @BindView(R.id.xinyongkaLogoImageView)
    ImageView xinyongkaLogoImageView;
    @BindView(R.id.xinyongkaNameTextView)
    FakeBoldTextView xinyongkaNameTextView;
    @BindView(R.id.xinyongkaNumberTextView)
    TextView xinyongkaNumberTextView;
    @BindView(R.id.changeTextView)
    TextView changeTextView;
    @BindView(R.id.chuxukaLogoImageView)
    ImageView chuxukaLogoImageView;
    @BindView(R.id.chuxukaNameTextView)
    TextView chuxukaNameTextView;
    @BindView(R.id.chuxukaLayout)
    RelativeLayout chuxukaLayout;
    @BindView(R.id.priceEditText)
    EditText priceEditText;
    @BindView(R.id.submitButton)
    TextView submitButton;
    @BindView(R.id.questionImageView)
    ImageView questionImageView;
    @BindView(R.id.xinyongkaLayout)
    LinearLayout xinyongkaLayout;
    @BindView(R.id.addXinyongkaLayout)
    LinearLayout addXinyongkaLayout;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.addChuxukaLayout)
    LinearLayout addChuxukaLayout;
    @BindView(R.id.feeTextView)
    TextView feeTextView;

    /**
     * Created lazily by getSelectBankcardDialog and reused for both groups; the title and the list
     * are passed on each show.
     */
    private SelectBankcardDialog selectBankcardDialog;

    /**
     * Both lists stay null until the first successful load, and every reload rebuilds them from
     * scratch.
     */
    private List<CardInfoData> xinyongkaList;
    private List<CardInfoData> chuxukaList;

    /**
     * A selection is set during a load only while it is null, or else by the dialog, so a reload
     * keeps an existing choice.
     */
    private CardInfoData currentXinyongkaData;
    private CardInfoData currentChuxukaData;

    /**
     * 0 stands for the xinyongka group and 1 for the chuxuka group. Each tap in onViewClicked sets
     * it, and the dialog callbacks and onActivityResult read it later.
     */
    private int currentClick;
    /**
     * Checked in onActivityResult; when the result is RESULT_OK with this code, the add-card
     * screen opens for the group in currentClick.
     */
    public static final int REQUEST_CODE = 12;

    /**
     * Computed by the second text watcher and shown again in the SMS dialog. It keeps its last
     * value when the amount text does not parse.
     */
    private float feeMoney;//手续费金额

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_main_deal_acitivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("收款至银行卡");
        EventBus.getDefault().register(this);
        hideViewStub();

        // The rate is a percent. fee2 applies when the user's isIsDaiLi flag is set and fee
        // otherwise. The fee watcher repeats the same choice, so both places must change together.
        float fee = AppConfig.getUserInfo().isIsDaiLi() ? AppConfig.getMyConfigData().getFee2() : AppConfig.getMyConfigData().getFee();
        tv3.setText("费率" + fee + "%，立即到账");

        sendHttp();
        // Both selections are still null here, so the button starts disabled until a load picks
        // cards and an amount is typed.
        setButtonEnable();
    }

    private void sendHttp() {
        send(NetWorkApi.getApi().getCardList(3), new NetworkUtil.OnNetworkResponseListener<List<CardInfoData>>() {
            @Override
            public void onSuccess(List<CardInfoData> datas, String msg) {
                // The content stub is shown only on success. A failed load leaves the screen
                // hidden and shows the message.
                showViewStub();

                xinyongkaList = new ArrayList<>();
                chuxukaList = new ArrayList<>();

                // A card whose type matches neither constant is dropped. For example, types
                // [Xinyongka, Chuxuka, other] put one card in each list and discard the third.
                for (CardInfoData data : datas) {
                    if (data.getCardType() == Constants.Xinyongka) xinyongkaList.add(data);
                    if (data.getCardType() == Constants.Chuxuka) chuxukaList.add(data);
                }

                // The loop has no break, so when several cards are flagged default the last one
                // wins. With none flagged the first card is used, and an empty list leaves the
                // selection null.
                if (currentXinyongkaData == null) {
                    for (CardInfoData data : xinyongkaList) {
                        if (data.isDefault()) currentXinyongkaData = data;
                    }
                    if (currentXinyongkaData == null && xinyongkaList.size() > 0)
                        currentXinyongkaData = xinyongkaList.get(0);
                }

                // Same selection rule as above, applied to the second group.
                if (currentChuxukaData == null) {
                    for (CardInfoData data : chuxukaList) {
                        if (data.isDefault()) currentChuxukaData = data;
                    }
                    if (currentChuxukaData == null && chuxukaList.size() > 0)
                        currentChuxukaData = chuxukaList.get(0);
                }

                updateXinyongkaView();
                updateChuxukaView();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        // Two separate watchers run on each change, in the order they were added: this one
        // re-checks the button and the next one recomputes the fee.
        priceEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                setButtonEnable();
            }
        });
        priceEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed as sendPayOrder trims it, so the fee is for the amount that is sent.
                String moneyString = s.toString().trim();
                try {
                    // Converts the rate from a percent to a fraction.
                    float fee = (AppConfig.getUserInfo().isIsDaiLi() ? AppConfig.getMyConfigData().getFee2() : AppConfig.getMyConfigData().getFee()) / 100F;
                    BigDecimal money = new BigDecimal(moneyString);
                    // The fee is the amount times the rate, plus 0.5, rounded to two places. With
                    // a rate of 0.6 and an amount of 100, 100 × 0.006 gives about 0.6, and adding
                    // 0.5 gives 1.10.
                    feeMoney = money.multiply(new BigDecimal(fee)).add(new BigDecimal(0.5)).setScale(2, BigDecimal.ROUND_HALF_DOWN).floatValue();
                    feeTextView.setText(String.format("手续费%s元", CommonUtils.getTwoPointNumber(feeMoney)));
                } catch (Exception e) {
                    e.printStackTrace();
                    feeTextView.setText("");
                }
            }
        });
    }

    @OnClick({R.id.questionImageView, R.id.chuxukaLayout, R.id.submitButton, R.id.addChuxukaLayout, R.id.changeTextView, R.id.addXinyongkaLayout})
    public void onViewClicked(View view) {
        // Each add or change tap stores its group in currentClick before opening anything, because
        // the callbacks that follow read that field instead of receiving the group.
        switch (view.getId()) {
            case R.id.submitButton:
                sendPayOrder();
                break;
            case R.id.questionImageView:
                // Opens the web screen on the URL from the config's home1 entry.
                WebActivity.languch(activity, "", AppConfig.getMyConfigData().getHome1().getUrl());
                break;
            case R.id.addXinyongkaLayout:
                currentClick = 0;
                AddBankCardAcitivity.languch(activity, currentClick);
                break;
            case R.id.changeTextView:
                currentClick = 0;
                getSelectBankcardDialog().show("请选择收款信用卡", xinyongkaList);
                break;
            case R.id.chuxukaLayout:
                currentClick = 1;
                getSelectBankcardDialog().show("请选择到账储蓄卡", chuxukaList);
                break;

            case R.id.addChuxukaLayout:
                currentClick = 1;
                AddBankCardAcitivity.languch(activity, currentClick);
                break;
        }
    }

    private void sendPayOrder() {
        // Checks run in this order and stop at the first failure, each with its own toast: both
        // cards chosen, amount not empty, amount parses and is at least 1.
        if (currentXinyongkaData == null) {
            ToastUtil.show("请选择收款的信用卡");
            return;
        }

        if (currentChuxukaData == null) {
            ToastUtil.show("请选择到账的储蓄卡");
            return;
        }

        String moneyString = priceEditText.getText().toString().trim();

        if (TextUtils.isEmpty(moneyString)) {
            ToastUtil.show("请输入收款金额");
            return;
        }

        try {
            // A value such as 0.5 is rejected, and text such as "abc" fails to parse and gets the
            // generic error toast. The trimmed string, not the parsed float, is what gets sent.
            if (Float.parseFloat(moneyString) < 1) {
                ToastUtil.show("最小收款金额1元");
                return;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ToastUtil.show("未知错误");
            return;
        }

        // Sends the amount and both card numbers. On success the returned order number is carried
        // into the SMS step below.
        send(NetWorkApi.getApi().tixian(moneyString, currentXinyongkaData.getCardNo(), currentChuxukaData.getCardNo()), new NetworkUtil.OnNetworkResponseListener<JustStringData>() {
            @Override
            public void onSuccess(JustStringData justStringData, String msg) {
                InputMessageDialog inputMessageDialog = new InputMessageDialog();
                // feeMoney holds whatever the watcher last computed for the current text.
                inputMessageDialog.setFee(CommonUtils.getTwoPointNumber(feeMoney));
                inputMessageDialog.setMoney(moneyString);
                inputMessageDialog.setTitle(String.format("%s信用卡(尾号%s)\n收款至\n%s储蓄卡(尾号%s)",
                        currentXinyongkaData.getBank(), NormalUtil.getLast4Number(currentXinyongkaData.getCardNo()), currentChuxukaData.getBank(), NormalUtil.getLast4Number(currentChuxukaData.getCardNo())));
                inputMessageDialog.showSmsDialog(activity, new InputMessageDialog.OnCallbackListener() {
                    @Override
                    public void inputCode(String code) {
                        // Confirms the order with the code the user typed, using the order number
                        // from the first response.
                        send(NetWorkApi.getApi().sendPayCode(justStringData.getOrderNo(), code), new NetworkUtil.OnNetworkResponseListener<Object>() {
                            @Override
                            public void onSuccess(Object o, String msg) {
                                // The activity closes only after the user dismisses the success
                                // dialog; a failure only shows the message.
                                DialogFactory.show(context, "提示", msg, "确定", null).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        finish(300L);
                                    }
                                }); //支付成功
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                DialogFactory.show(context, "提示", msg, "确定", null);
                            }
                        });
                    }

                    @Override
                    public void reSendCode(TimeButton view) {
                        // Resending runs the whole order request again, including the checks
                        // above, so a new order number and a new SMS dialog come from that
                        // response.
                        sendPayOrder();
                    }
                });
            }

            @Override
            public void onFail(int code, String msg) {
                DialogFactory.show(context, "提示", msg, "确定", null);
            }
        });
    }

    private void updateXinyongkaView() {
        // An empty list shows the add-card entry instead. After sendHttp, a non-empty list always
        // has a selection, because it falls back to the first card.
        if (xinyongkaList.size() == 0) {
            addXinyongkaLayout.setVisibility(View.VISIBLE);
            xinyongkaLayout.setVisibility(View.GONE);
            changeTextView.setVisibility(View.GONE);
        } else {
            addXinyongkaLayout.setVisibility(View.GONE);
            xinyongkaLayout.setVisibility(View.VISIBLE);
            changeTextView.setVisibility(View.VISIBLE);
            Glide.with(this).load(currentXinyongkaData.getLogo()).bitmapTransform(new CenterCrop(context)).into(xinyongkaLogoImageView);
            xinyongkaNameTextView.setText(currentXinyongkaData.getBank());
            xinyongkaNumberTextView.setText("尾号 " + NormalUtil.getLast4Number(currentXinyongkaData.getCardNo()));
        }

        setButtonEnable();
    }

    private void updateChuxukaView() {
        // Same layout switch for the second group, without a change link; the bank name and the
        // last four digits share one label.
        if (chuxukaList.size() == 0) {
            addChuxukaLayout.setVisibility(View.VISIBLE);
            chuxukaLayout.setVisibility(View.GONE);
        } else {
            addChuxukaLayout.setVisibility(View.GONE);
            chuxukaLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(currentChuxukaData.getLogo()).into(chuxukaLogoImageView);
            chuxukaNameTextView.setText(currentChuxukaData.getBank() + "  " + NormalUtil.getLast4Number(currentChuxukaData.getCardNo()));
        }

        setButtonEnable();
    }


    /**
     * Built once on first use. The select callback routes the chosen card by currentClick, so the
     * dialog must be shown only after a tap has set it. addCard opens the add-card screen for that
     * same group.
     */
    public SelectBankcardDialog getSelectBankcardDialog() {
        if (selectBankcardDialog == null) {
            selectBankcardDialog = new SelectBankcardDialog(activity, new SelectBankcardDialog.OnSelectListener() {
                @Override
                public void select(CardInfoData data) {
                    if (currentClick == 0) {
                        currentXinyongkaData = data;
                        updateXinyongkaView();
                    } else if (currentClick == 1) {
                        currentChuxukaData = data;
                        updateChuxukaView();
                    }
                }

                @Override
                public void addCard() {
                    AddBankCardAcitivity.languch(activity, currentClick);
                }
            });
        }
        return selectBankcardDialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and REQUEST_CODE must match before the add-card screen opens again
        // for the group in currentClick.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            AddBankCardAcitivity.languch(activity, currentClick);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init. Without it, the bus would keep this destroyed
        // activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because the reload ends in view updates. Existing selections survive
     * the reload, so a newly added card becomes current only in a group that had none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(AddBankCardSuccessEventBus bus) {
        sendHttp();
    }

    private void setButtonEnable() {
        // The text is not trimmed here, so spaces alone enable the button; sendPayOrder then
        // rejects them after trimming.
        submitButton.setEnabled(currentXinyongkaData != null && currentChuxukaData != null && !TextUtils.isEmpty(priceEditText.getText().toString()));
    }
}
