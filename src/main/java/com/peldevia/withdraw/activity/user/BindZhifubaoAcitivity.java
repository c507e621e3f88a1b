/*
 * Lets the logged-in user bind or change their Alipay account. languch packs the user's true name
 * and current account into the launch extras. init reads them back, fills in the form and changes
 * the toolbar title when an account already exists. A text watcher keeps the submit button enabled
 * only while the account field is non-empty. A submit click sends the account to the server, and
 * the account is written into the user info cached by AppConfig only after the server confirms.
 */
package com.peldevia.withdraw.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.adapter.TextWatcherAdapter;
import com.a26c.android.frame.util.DialogFactory;
import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.base.BaseActivity;
import com.peldevia.withdraw.data.UserInfoData;
import com.peldevia.withdraw.network.NetWorkApi;
import com.peldevia.withdraw.network.NetworkUtil;
import com.peldevia.withdraw.util.NormalUtil;
import com.peldevia.withdraw.util.ToastUtil;

public class BindZhifubaoAcitivity extends BaseActivity {


    @BindView(R.id.realNameTextView)
    TextView realNameTextView;
    @BindView(R.id.zhanghaoEditText)
    EditText zhanghaoEditText;
    @BindView(R.id.submitButton)
    Button submitButton;

    /**
     * The keys "name" and "zhanghao" must match the ones init reads from the intent. A null
     * account reaches init as null and leaves the form blank.
     */
    public static void languch(Activity activity, UserInfoData userInfoData){
        Bundle bundle = new Bundle();
        bundle.putString("name", userInfoData.getTrueName());
        bundle.putString("zhanghao",userInfoData.getAlipay());
        NormalUtil.goActivity(activity, BindZhifubaoAcitivity.class, bundle);
    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_bind_zhifubao_acitivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("绑定支付宝帐号");
        realNameTextView.setText(getIntent().getStringExtra("name"));
        String zhanghao = getIntent().getStringExtra("zhanghao");
        // Only a filled-in account enables the button here. With no account, the button keeps the
        // state set by the layout until the watcher first fires.
        if(!TextUtils.isEmpty(zhanghao)){
            zhanghaoEditText.setText(zhanghao);
            // Places the cursor after the last character, so editing continues at the end of the
            // existing account.
            zhanghaoEditText.setSelection(zhanghao.length());
            submitButton.setEnabled(true);
            initToolBar("修改支付宝账号");
        }
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        zhanghaoEditText.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // TextUtils.isEmpty only tests for zero length, so a single space still enables
                // submit.
                submitButton.setEnabled(!TextUtils.isEmpty(editable.toString()));
            }
        });
    }

    @OnClick({R.id.submitButton,R.id.toolbarRightTextView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submitButton:
                // Declared final so the success callback can store the exact value that was sent.
                final String zhanghao = zhanghaoEditText.getText().toString();
                send(NetWorkApi.getApi().bindZhifubao(zhanghao), new NetworkUtil.OnNetworkResponseListener<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        // The account is cached only on success, so a failed bind leaves the
                        // stored value unchanged and only shows the server's message in a dialog.
                        AppConfig.getUserInfo().setAlipay(zhanghao);
                        ToastUtil.show("绑定成功");
                        finish(500);
                    }

                    @Override
                    public void onFail(int statusCode, String message) {
                        DialogFactory.show(context,"提示",message,"确定",null);
                    }
                });
            default:
                break;
        }
    }
}
