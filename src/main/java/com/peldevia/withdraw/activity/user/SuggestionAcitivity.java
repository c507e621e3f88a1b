/*
 * Collects a feedback text and a phone number and sends them with sendSuggestion. The phone field
 * starts with the cached user's phone. On submit the text must be non-empty and the phone exactly
 * 11 characters long; a successful send shows a toast and closes the screen.
 */
package com.peldevia.withdraw.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.base.BaseActivity;
import com.peldevia.withdraw.network.NetWorkApi;
import com.peldevia.withdraw.network.NetworkUtil;
import com.peldevia.withdraw.util.ToastUtil;

/**
 * 意见反馈
 */

public class SuggestionAcitivity extends BaseActivity {

    @BindView(R.id.suggestEditText)
    EditText suggestEditText;
    @BindView(R.id.phontEditText)
    EditText phontEditText;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_suggestion_acitivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("意见反馈");
        // Prefilled from the cached user in AppConfig; the user can still edit it.
        phontEditText.setText(AppConfig.getUserInfo().getPhone());
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }

    @OnClick(R.id.submitButton)
    public void onViewClicked() {
        String phone = phontEditText.getText().toString();
        String suggest = suggestEditText.getText().toString();

        if (TextUtils.isEmpty(suggest)) {
            ToastUtil.show("请填写反馈意见");
            return;
        }
        // Only the length is checked: "1380013800" (10 characters) is rejected, while any 11
        // characters, digits or not, pass.
        if (phone.length() != 11) {
            ToastUtil.show("请输入11位手机号码");
            return;
        }
        send(NetWorkApi.getApi().sendSuggestion(suggest, phone), new NetworkUtil.OnNetworkResponseListener<Object>() {
            @Override
            public void onSuccess(Object data, String mes) {
                ToastUtil.show("提交成功");
                finish(300);
            }

            @Override
            public void onFail(int statusCode, String message) {
                // On failure the screen stays open with the input kept, so the user can retry.
                ToastUtil.show(message);
            }
        });
    }
}
