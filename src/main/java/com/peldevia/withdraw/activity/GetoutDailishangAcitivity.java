/*
 * Lets the user ask for their deposit back. A tap on the submit button first goes through
 * BaseActivity's real-name check. Next it requires a bound Alipay account, then asks the user to
 * confirm, and only then sends the refund request. If no account is bound, a dialog offers to open
 * BindZhifubaoAcitivity and the flow stops; after binding, the user has to tap submit again. On
 * success a result dialog is shown and the screen finishes once it is dismissed; on failure the
 * server's message is toasted.
 */
package com.peldevia.withdraw.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;

import butterknife.OnClick;

import com.a26c.android.frame.util.DialogFactory;
import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.activity.user.BindZhifubaoAcitivity;
import com.peldevia.withdraw.base.BaseActivity;
import com.peldevia.withdraw.network.NetWorkApi;
import com.peldevia.withdraw.network.NetworkUtil;
import com.peldevia.withdraw.util.ToastUtil;

public class GetoutDailishangAcitivity extends BaseActivity {

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_getout_dailishang_acitivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Toolbar title reads "return deposit"; there are no other listeners to set, so
        // setListener stays empty.
        initToolBar("退还押金");
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }


    /**
     * The ViewBinding class below attaches this method to the button inside a debouncing listener,
     * so rapid repeated taps do not start several refund flows.
     */
    @OnClick(R.id.submitButton)
    public void onViewClicked() {
        checkIsRealName(new OnCheckRealNameSuccessListener() {
            @Override
            public void success() {

                // A null or empty Alipay value counts as "not bound", and the return below keeps
                // the confirmation dialog from appearing in that case.
                if (TextUtils.isEmpty(AppConfig.getUserInfo().getAlipay())) {
                    SpannableString ss = new SpannableString("您还未绑定支付宝帐号，绑定后即可退款至支付宝帐号");
                    DialogFactory.show(context, "提示", ss, "取消", null, "立即前往绑定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            BindZhifubaoAcitivity.languch(activity, AppConfig.getUserInfo());
                        }
                    });
                    return;
                }

                // The deposit amount in this prompt is fixed text. The account shown is read from
                // the current user info when the dialog is built.
                DialogFactory.show(context, "提示", "您是否确认将1000元押金退款至您的支付宝帐号" + AppConfig.getUserInfo().getAlipay() + "?", "取消", null, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request runs only after the user presses "确定"; "取消" passes a null
                        // listener and does nothing further.
                        send(NetWorkApi.getApi().returnDailishangMoney(), new NetworkUtil.OnNetworkResponseListener<Object>() {
                            @Override
                            public void onSuccess(Object data, String message) {
                                // setOnDismissListener fires on any dismissal of the dialog, so
                                // the activity finishes whether the user presses the button or
                                // closes the dialog another way.
                                DialogFactory.show(context, "提示", "退还押金成功，请等待后台处理", "知道了", null).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        finish(500);
                                    }
                                });
                            }

                            @Override
                            public void onFail(int errorCode, String message) {
                                ToastUtil.show(message);
                            }
                        });
                    }
                });
            }
        });
    }
}
