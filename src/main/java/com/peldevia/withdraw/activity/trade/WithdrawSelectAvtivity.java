/*
 * Asks the user to choose between withdrawing to a bank card and withdrawing to Alipay, and shows
 * the balance to two decimals. Each choice first passes the base class's real-name check, and its
 * success callback decides where to go. The Alipay path also needs a bound Alipay account; without
 * one, the user is offered a jump to the binding screen instead.
 */
package com.peldevia.withdraw.activity.trade;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.util.CommonUtils;
import com.a26c.android.frame.util.DialogFactory;
import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.activity.user.BindZhifubaoAcitivity;
import com.peldevia.withdraw.base.BaseActivity;

/**
 * 提现，选择支付宝还是银行卡
 */

public class WithdrawSelectAvtivity extends BaseActivity {
    @BindView(R.id.moneyTextView)
    TextView moneyTextView;

    @Override
    public int getBaseLayoutId() {
        return R.layout.layout_select_withdrawl;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("选择提现方式");
        moneyTextView.setText(CommonUtils.getTwoPointNumber(AppConfig.getUserInfo().getUseMoney()));
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }

    @OnClick({R.id.bankLayout, R.id.zhifubaoLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bankLayout:
                // The bank screen opens only after the real-name check succeeds.
                checkIsRealName(new OnCheckRealNameSuccessListener() {
                    @Override
                    public void success() {
                        goActivity(WithdrawBankcardAcitivity.class);
                    }
                });
                break;
            case R.id.zhifubaoLayout:
                gotoZhifubaoTixian();
                break;
        }
    }

    private void gotoZhifubaoTixian() {
        checkIsRealName(new OnCheckRealNameSuccessListener() {
            @Override
            public void success() {
                // Reads user info at the moment of the click, so an account bound after this
                // screen opened is seen. A null or empty account leads to the binding prompt.
                if (TextUtils.isEmpty(AppConfig.getUserInfo().getAlipay())) {
                    //未绑定支付宝，那么提示绑定
                    SpannableString ss = new SpannableString("您还未绑定支付宝帐号，绑定后即可提款至支付宝余额");
                    DialogFactory.show(context, "提示", ss, "取消", null, "立即前往绑定", new DialogInterface.OnClickListener
                            () {
                        @Override
                        public void onClick(DialogInterface d, int i) {
                            // Hands the current user info to the binding screen.
                            BindZhifubaoAcitivity.languch(activity, AppConfig.getUserInfo());
                        }
                    });
                } else {
                    goActivity(WithdrawZhifubaoAcitivity.class);
                }
            }
        });
    }
}
