/*
 * Lets the user top up their balance with WeChat Pay or Alipay. The amount comes from the text
 * field or from one of six preset buttons, and the field starts filled with the minimum. recharge
 * checks the amount and starts the chosen payment. The Alipay result comes back through a
 * callback, and the WeChat result arrives later as an EventBus event handled by onUpdate.
 * Registering in init and unregistering in onDestroy must stay paired so events only reach a live
 * screen.
 */
package com.peldevia.withdraw.activity.trade;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.util.DialogFactory;
import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.Constants;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.base.BaseActivity;
import com.peldevia.withdraw.data.event.WxPayResponseEventBus;
import com.peldevia.withdraw.util.PayUtil;
import com.peldevia.withdraw.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity {
    @BindView(R.id.usernameTextView)
    TextView usernameTextView;
    @BindView(R.id.moneyEditText)
    EditText moneyEditText;
    @BindView(R.id.radio100)
    RadioButton radio100;
    @BindView(R.id.radio200)
    RadioButton radio200;
    @BindView(R.id.radio500)
    RadioButton radio500;
    @BindView(R.id.radio1000)
    RadioButton radio1000;
    @BindView(R.id.radio2000)
    RadioButton radio2000;
    @BindView(R.id.radio3000)
    RadioButton radio3000;
    @BindView(R.id.wxPayButton)
    View wxPayButton;
    @BindView(R.id.zhifubaoPayButton)
    View zhifubaoPayButton;

    /**
     * Holds the six preset buttons, filled in init. Click handling unchecks every entry before
     * checking the tapped one, so only one preset shows as selected.
     */
    List<RadioButton> radioList = new ArrayList<>();

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Subscribes so that onUpdate receives WeChat payment results on the main thread.
        // onDestroy unsubscribes.
        EventBus.getDefault().register(this);

        // Prefills the field with the same minimum that recharge enforces.
        moneyEditText.setText(String.valueOf(Constants.RECHARGE_MONEY));

        radioList.add(radio100);
        radioList.add(radio200);
        radioList.add(radio500);
        radioList.add(radio1000);
        radioList.add(radio2000);
        radioList.add(radio3000);
        initToolBar("充值");

        usernameTextView.setText(AppConfig.getUserInfo().getPhone());

        // Puts the caret after the prefilled digits so typing appends to them.
        if (!TextUtils.isEmpty(moneyEditText.getText().toString())) {
            moneyEditText.setSelection(moneyEditText.getText().toString().length());
        }
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }

    @OnClick({R.id.moneyEditText, R.id.radio100, R.id.radio200, R.id.radio500, R.id.radio1000, R.id.radio2000,
            R.id.radio3000, R.id.wxPayButton, R.id.zhifubaoPayButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the field moves the caret to the end again, matching what init does.
            case R.id.moneyEditText:
                if (!TextUtils.isEmpty(moneyEditText.getText().toString())) {
                    moneyEditText.setSelection(moneyEditText.getText().toString().length());
                }
                break;
            case R.id.wxPayButton:
                // Blocks repeat WeChat taps while a payment is pending. recharge re-enables the
                // button when validation fails, and onUpdate re-enables it when a result arrives.
                // The Alipay button is not blocked here.
                wxPayButton.setClickable(false);
                recharge(1);

                break;
            case R.id.zhifubaoPayButton:
                recharge(2);
                break;
            case R.id.radio100:
            case R.id.radio200:
            case R.id.radio500:
            case R.id.radio1000:
            case R.id.radio2000:
            case R.id.radio3000:
                // Unchecks all presets first, then checks the tapped one, so the presets behave as
                // a single-choice group.
                for (RadioButton radioButton : radioList) {
                    radioButton.setChecked(false);
                }
                RadioButton radioButton = (RadioButton) view;
                // Strips the currency suffix from the button label, e.g. "200元" becomes "200",
                // which then replaces the field's text.
                String text = radioButton.getText().toString().replace("元", "");
                moneyEditText.setText(text);
                moneyEditText.setSelection(text.length());
                radioButton.setChecked(true);
                break;
        }
    }

    /**
     * payType 1 means WeChat and 2 means Alipay; any other value passes validation but starts
     * nothing. A non-numeric or empty field shows an error and re-enables the WeChat button before
     * returning.
     */
    public void recharge(int payType) {
        float money;
        try {
            money = Float.parseFloat(moneyEditText.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("输入金额有误");
            wxPayButton.setClickable(true);
            return;
        }
        // An amount equal to the minimum is accepted; only amounts strictly below it are rejected.
        if (money < Constants.RECHARGE_MONEY) {
            ToastUtil.show("最低充值20元");
            wxPayButton.setClickable(true);
        } else {
            //微信支付
            if (payType == 1) {
                sendWxPay(money);
            } else if (payType == 2) {
                //支付宝支付
                PayUtil.sendAlipay(this, money, zhifubaoPayButton, new PayUtil.OnAlipayCompleteListener() {
                    @Override
                    public void complete(String status, String memo, String result) {
                                               // After the Alipay flow finishes, the order is
                                               // verified through PayUtil using the returned result
                                               // string.
                                               PayUtil.checkOrder(activity,"alipay",result);
                    }
                });
            }
        }
    }

    private void sendWxPay(float money) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(WxPayResponseEventBus wxPayResponseEventBus) {
        // Runs for every result code, so the WeChat button is usable again even for codes not
        // handled below.
        wxPayButton.setClickable(true);
        switch (wxPayResponseEventBus.getCode()) {
            case 0:
                //支付成功
                PayUtil.checkOrder(this,"weixin","");
                break;
            case 1:

                ToastUtil.show("您已取消支付");
                break;
            case 2:
                DialogFactory.show(context, "提示", "充值失败，请重试", "确定", null);
                break;

        }
    }

    private void showSuccessDialog() {
        String money = moneyEditText.getText().toString();
        SpannableString ss = new SpannableString("您已成功充值" + money + "元");
        // The prefix "您已成功充值" is six characters, so the span from 6 to 6 + length colours only the
        // amount. For example, "100" is coloured from 6 to 9.
        ss.setSpan(new ForegroundColorSpan(Color.RED), 6, money.length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        DialogFactory.show(context, "提示", ss, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish(500);
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish(500);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes so the bus stops delivering payment events to this finished screen.
        EventBus.getDefault().unregister(this);
    }
}
