/*
 * Creates an account from a phone number, an SMS code and a password. The timer button checks the
 * phone and requests a code, and it starts its countdown only after the server accepts the
 * request. The listener from setListener recolours the button at start and end, and onDestroy
 * releases it through destory. Submit hides the keyboard, checks the phone, password and code,
 * hashes the password with CommonUtils.MD5 and registers. On success it stores the returned user
 * as the session and posts LoadEventBus. It then closes itself along with any open LoginAcitivity
 * and IntroductionActivity, and opens HomepageActivity. The agreement text opens WebActivity.
 */
package com.peldevia.withdraw.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.util.CommonUtils;
import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.Constants;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.activity.HomepageActivity;
import com.peldevia.withdraw.activity.IntroductionActivity;
import com.peldevia.withdraw.activity.WebActivity;
import com.peldevia.withdraw.base.BaseActivity;
import com.peldevia.withdraw.data.UserInfoData;
import com.peldevia.withdraw.data.event.LoadEventBus;
import com.peldevia.withdraw.network.NetWorkApi;
import com.peldevia.withdraw.network.NetworkUtil;
import com.peldevia.withdraw.util.AppManager;
import com.peldevia.withdraw.util.ToastUtil;
import com.peldevia.withdraw.widget.TimeButton;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity{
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
        return R.layout.activity_register_acitivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("注册手机号");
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

    @OnClick({R.id.timeButton, R.id.submitButton,R.id.xieyiTextView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xieyiTextView:
                WebActivity.languch(this, "", "");
                break;
            case R.id.timeButton:
                // Declared final because this case's success branch is a callback. The submit case
                // reads the field again into phone1, because the cases share one switch scope and
                // cannot redeclare the name.
                final String phone = phoneEditText.getText().toString();
                if(TextUtils.isEmpty(phone)){
                    ToastUtil.show("请输入手机号码");
                    return;
                }
                // A 10- or 12-character entry is rejected here before any request is sent.
                if(phone.length()!=11){
                    ToastUtil.show("请输入11位手机号码");
                    return;
                }
                send(NetWorkApi.getApi().getSmsCode(phone, ""), new NetworkUtil.OnNetworkResponseListener<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {
                        // Starting the countdown only on success lets the user tap again right
                        // away when the request fails.
                        timeButton.start();
                        ToastUtil.show("发送成功");
                    }

                    @Override
                    public void onFail(int statusCode, String message) {
                        ToastUtil.show(message);
                    }
                });
                break;
            case R.id.submitButton:
                // Hides the keyboard before checking the input, so it is gone even when a toast
                // rejects the input.
                CommonUtils.hideKeyboard(activity, passwordEditText);
                final String phone1 = phoneEditText.getText().toString();
                String password = passwordEditText.getText().toString();
                String code = codeEditText.getText().toString();
                if(TextUtils.isEmpty(phone1)){
                    ToastUtil.show("请输入手机号码");
                    return;
                }
                if(phone1.length()!=11){
                    ToastUtil.show("请输入11位手机号码");
                    return;
                }
                if(TextUtils.isEmpty(password)){
                    ToastUtil.show("请输入密码");
                    return;
                }
                // Allows 6 to 18 characters: 18 passes and 19 is rejected.
                if(password.length()<6||password.length()>18){
                    ToastUtil.show("请输入6-18位长度的密码");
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
                // The plain password is replaced by its CommonUtils.MD5 hash before sending, the
                // same hashing that login applies.
                password = CommonUtils.MD5(password);
                send(NetWorkApi.getApi().register(phone1, code, password, ""), new NetworkUtil.OnNetworkResponseListener<UserInfoData>() {
                    @Override
                    public void onSuccess(UserInfoData data, String message) {
                        // Stored before the event is posted, so subscribers that read AppConfig
                        // see the new user.
                        AppConfig.setLoginData(data);
                        ToastUtil.show("注册成功");
                        finish(300);
                        EventBus.getDefault().post(new LoadEventBus());
                        // LoginAcitivity is closed as well because its menu also leads here.
                        // IntroductionActivity is closed just as after login.
                        AppManager.getAppManager().finishActivity(LoginAcitivity.class);
                        AppManager.getAppManager().finishActivity(IntroductionActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("showWelcome", false);
                        goActivity(HomepageActivity.class, bundle);
                    }

                    @Override
                    public void onFail(int statusCode, String message) {
                        ToastUtil.show(message);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a null field so that onDestroy does not throw if the button was never
        // bound. destory is the widget's own cleanup call.
        if (timeButton != null) {
            timeButton.destory();
        }
    }
}
