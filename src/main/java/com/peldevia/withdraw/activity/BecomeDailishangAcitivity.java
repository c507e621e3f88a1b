/*
 * Shows the agent fee from the cached config and lets the user pay it through Alipay to become an
 * agent. A tap on the Alipay button starts a payment for that fee. When the payment completes, its
 * result string goes to makeSureDailishang. On success the cached user is marked as an agent and
 * the server message is shown; the screen closes once that dialog is dismissed.
 */
package com.peldevia.withdraw.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.util.DialogFactory;
import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.base.BaseActivity;
import com.peldevia.withdraw.network.NetWorkApi;
import com.peldevia.withdraw.network.NetworkUtil;
import com.peldevia.withdraw.util.PayUtil;

public class BecomeDailishangAcitivity extends BaseActivity {

    @BindView(R.id.moneyTextView)
    TextView moneyTextView;
    @BindView(R.id.zhifubaoPayButton)
    View zhifubaoPayButton;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_become_dailishang_acitivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("成为代理商");
        // The config value is joined to a currency suffix as it stands, with no number formatting.
        moneyTextView.setText(AppConfig.getMyConfigData().getDailifei() + "元");
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }


    @OnClick({R.id.zhifubaoPayButton, R.id.weixinPayButton, R.id.yinlianPayButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zhifubaoPayButton:
                beDailishang();
                break;

        }
    }

    private void beDailishang() {

        // The same config fee shown on screen is what gets charged; the Alipay button view is
        // handed to PayUtil along with it.
        PayUtil.sendAlipay(activity, AppConfig.getMyConfigData().getDailifei(), zhifubaoPayButton, new PayUtil.OnAlipayCompleteListener() {
            @Override
            public void complete(String status, String memo, String result) {
                // The server confirms agent status from Alipay's result string. The local isDaiLi
                // flag is set only after that confirmation succeeds.
                sendWithoutLoading(NetWorkApi.getApi().makeSureDailishang(result), new NetworkUtil.OnNetworkResponseListener<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {
                        AppConfig.getUserInfo().setIsDaiLi(true);
                        // Closing waits until the message dialog is dismissed, so the user sees
                        // the server's reply before the screen goes away.
                        DialogFactory.show(context, "提示", message, "确定", null).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish(400);
                            }
                        });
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
