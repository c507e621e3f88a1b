/*
 * Resets a forgotten password in two server steps. Tapping the timer button checks the phone
 * number and requests an SMS code. Only when that request succeeds does the button start its
 * countdown, and the listener registered in setListener greys its text on start and turns it red
 * on completion. Submitting checks the phone again, then the password length, then the code
 * length, in that order. It then hashes the password with CommonUtils.MD5 and sends the phone,
 * code and hash. The first check that fails shows a toast and stops the click.
 */
package com.peldevia.withdraw.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.util.CommonUtils;
import com.peldevia.withdraw.Constants;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.base.BaseActivity;
import com.peldevia.withdraw.network.NetWorkApi;
import com.peldevia.withdraw.network.NetworkUtil;
import com.peldevia.withdraw.util.ToastUtil;
import com.peldevia.withdraw.widget.TimeButton;

public class ForgetPasswordAcitivity extends BaseActivity {

    @BindView(R.id.phoneEditText)
    EditText phoneEditText;
    @BindView(R.id.codeEditText)
    EditText codeEditText;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;
    @BindView(R.id.timeButton)
    TimeButton timeButton;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_forget_password_acitivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("找回密码");
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        timeButton.setTimeButtonListener(new TimeButton.TimeButtonListener() {
            @Override
            public void complete() {
                timeButton.setTextColor(Constants.COLOR_RED);
            }

            @Override
            public void start() {
                timeButton.setTextColor(Constants.COLOR_GREY);
            }
        });
    }

    @OnClick({R.id.timeButton,R.id.submitButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.timeButton: {
                // Declared final so the success callback can include the number in its toast.
                final String phone = phoneEditText.getText().toString();
                if(TextUtils.isEmpty(phone)){
                    ToastUtil.show("请输入手机号码");
                    return;
                }
                // Only the length is checked, so any 11 characters, digits or not, are passed to
                // the server.
                if(phone.length()!=11){
                    ToastUtil.show("请输入11位手机号码");
                    return;
                }
                // The countdown starts in onSuccess rather than on tap, so a failed request leaves
                // the button idle and the user can tap again at once.
                send(NetWorkApi.getApi().getSmsCode(phone, "pwd"), new NetworkUtil.OnNetworkResponseListener<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {
                        timeButton.start();
                        ToastUtil.show("验证码已发送至手机"+phone);
                    }

                    @Override
                    public void onFail(int statusCode, String message) {
                        ToastUtil.show(message);
                    }
                });
                break;
            }
            case R.id.submitButton: {
                // The phone number is read and checked again because it may have been edited after
                // the code was sent.
                String phone = phoneEditText.getText().toString();
                String password = passwordEditText.getText().toString();
                String code = codeEditText.getText().toString();
                if(TextUtils.isEmpty(phone)){
                    ToastUtil.show("请输入手机号码");
                    return;
                }
                if(phone.length()!=11){
                    ToastUtil.show("请输入11位手机号码");
                    return;
                }
                if(TextUtils.isEmpty(password)){
                    ToastUtil.show("请输入您需要重置的密码");
                    return;
                }
                // Accepts 6 to 20 characters. A 5-character password is rejected and a
                // 20-character one passes; a 19-character one passes here although registration
                // caps passwords at 18.
                if(password.length()<6||password.length()>20){
                    ToastUtil.show("请输入6-20位长度的密码");
                    return;
                }
                if(TextUtils.isEmpty(code)){
                    ToastUtil.show("请输入验证码");
                    return;
                }
                if(code.length()!=6){
                    ToastUtil.show("请输入6位长度的验证码");
                    return;
                }
                // The request carries the hash from CommonUtils.MD5, not the plain text typed into
                // the field.
                send(NetWorkApi.getApi().changePassword(phone, code, CommonUtils.MD5(password)), new NetworkUtil.OnNetworkResponseListener<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {
                        ToastUtil.show("修改成功");
                        // Only success closes the screen; a failure shows the server message and
                        // leaves every field as typed.
                        finish(1000);
                    }

                    @Override
                    public void onFail(int statusCode, String message) {
                        ToastUtil.show(message);
                    }
                });
                break;
            }
            default:
                break;
        }
    }
}
