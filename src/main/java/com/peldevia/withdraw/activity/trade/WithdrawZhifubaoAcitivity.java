/*
 * Withdraws part of the balance to the user's bound Alipay account. It shows the balance, the
 * user's name and the account from the stored user info. Submit checks the amount, confirms it in
 * a dialog and sends it with the "alipay" type. On success it closes itself and the
 * withdraw-method selection screen.
 */
package com.peldevia.withdraw.activity.trade;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.util.CommonUtils;
import com.a26c.android.frame.util.DialogFactory;
import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.base.BaseActivity;
import com.peldevia.withdraw.data.UserInfoData;
import com.peldevia.withdraw.network.NetWorkApi;
import com.peldevia.withdraw.network.NetworkUtil;
import com.peldevia.withdraw.util.AppManager;
import com.peldevia.withdraw.util.ToastUtil;

/**
 * 提现至支付宝
 */

public class WithdrawZhifubaoAcitivity extends BaseActivity {
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.zhifubaoTextView)
    TextView zhifubaoTextView;
    @BindView(R.id.moneyEditText)
    EditText moneyEditText;
    @BindView(R.id.moneyTextView)
    TextView moneyTextView;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_withdraw_zhifubao_acitivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("提现至支付宝");

        UserInfoData userInfo = AppConfig.getUserInfo();

        moneyTextView.setText(CommonUtils.getTwoPointNumber(userInfo.getUseMoney()));
        nameTextView.setText(userInfo.getTrueName());
        zhifubaoTextView.setText(userInfo.getAlipay());


    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }

    @OnClick(R.id.submitButton)
    public void onViewClicked() {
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

        // The balance check runs before the minimum here. With a balance of 80, entering "120"
        // reports the balance limit rather than the 100 minimum. The 1e-5 margin absorbs float
        // rounding.
        if (money - AppConfig.getUserInfo().getUseMoney() > 1e-5) {
            ToastUtil.show("超出提款金额限制");
        } else if (money < 100f) {
            ToastUtil.show("最小提现金额100元");
        } else if (money != (int) money) {
            // The server takes whole yuan, so a fraction would be dropped from the confirmed amount.
            ToastUtil.show("提现金额须为整数");
        } else {

            String message = "确认提现" + moneyString + "元到支付宝？";
            SpannableString ss = new SpannableString(message);
            // Four prefix characters, so the span from 4 to length + 5 colours the amount and "元".
            // For example, "200" is coloured from 4 to 8.
            ss.setSpan(new ForegroundColorSpan(Color.RED), 4, moneyString.length() + 5, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            DialogFactory.show(context, "提示", ss, "取消", null, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int i) {
                    // The account is read again from user info at confirm time. The int cast is
                    // exact because fractions were rejected above.
                    send(NetWorkApi.getApi().withdraw("alipay",
                            AppConfig.getUserInfo().getAlipay(), (int) money), new NetworkUtil
                            .OnNetworkResponseListener<Object>() {
                        @Override
                        public void onSuccess(Object data, String message) {
                            ToastUtil.showBottom(message);
                            //关闭两个页面
                            finish(500);
                            // Closes the method selection screen as well, so both withdraw screens
                            // leave together.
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
    }
}
