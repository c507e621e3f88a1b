/*
 * Signs the user in with a name and password. init fills in the last phone number stored in
 * AppConfig. A submit click hides the keyboard, rejects an empty name or password, hashes the
 * password with CommonUtils.MD5 and sends the login request. On success the session is stored and
 * a LoadEventBus is posted. This screen and IntroductionActivity are then closed and
 * HomepageActivity opens. The toolbar menu opens RegisterActivity, and the forgotten-password link
 * opens ForgetPasswordAcitivity.
 */
package com.peldevia.withdraw.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.util.CommonUtils;
import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.activity.HomepageActivity;
import com.peldevia.withdraw.activity.IntroductionActivity;
import com.peldevia.withdraw.base.BaseActivity;
import com.peldevia.withdraw.data.UserInfoData;
import com.peldevia.withdraw.data.event.LoadEventBus;
import com.peldevia.withdraw.network.NetWorkApi;
import com.peldevia.withdraw.network.NetworkUtil;
import com.peldevia.withdraw.util.AppManager;
import com.peldevia.withdraw.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class LoginAcitivity extends BaseActivity {
    @BindView(R.id.userNameEditText)
    EditText userNameEditText;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_login_acitivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("登录");

        String lastLoadPhone = AppConfig.getLastLoadPhone();
        // With a remembered number the user only needs to type the password, so focus moves
        // straight to that field.
        if(!TextUtils.isEmpty(lastLoadPhone)){
            userNameEditText.setText(lastLoadPhone);
            passwordEditText.requestFocus();
        }
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // super is still called for every item, including the register item, and its result is
        // returned.
        if(item.getItemId()==R.id.action_register){
            goActivity(RegisterActivity.class);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_register, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @OnClick({R.id.submitButton, R.id.forgetTextView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submitButton:
                CommonUtils.hideKeyboard(activity, passwordEditText);
                String pass = passwordEditText.getText().toString();
                // Declared final so onSuccess can save it as the last login phone. Unlike
                // registration, no length check is made on it.
                final String name = userNameEditText.getText().toString();
                if(TextUtils.isEmpty(name)){
                    ToastUtil.show("请输入用户名");
                    return;
                }
                if(TextUtils.isEmpty(pass)){
                    ToastUtil.show("请输入密码");
                    return;
                }
                pass = CommonUtils.MD5(pass);
                send(NetWorkApi.getApi().login(name, pass), new NetworkUtil.OnNetworkResponseListener<UserInfoData>() {
                    @Override
                    public void onSuccess(UserInfoData data, String message) {
                        // The name is remembered before the session is stored, so the next visit
                        // to this screen fills it in.
                        AppConfig.setLastLoadPhone(name);
                        AppConfig.setLoginData(data);
                        // Posted after setLoginData, so subscribers already see the new session
                        // when they react.
                        EventBus.getDefault().post(new LoadEventBus());
                        goFinish(300);
                        AppManager.getAppManager().finishActivity(IntroductionActivity.class);
                        Bundle bundle = new Bundle();
                        // This is the same extra key and value that registration passes when it
                        // opens HomepageActivity.
                        bundle.putBoolean("showWelcome", false);
                        goActivity(HomepageActivity.class, bundle);
                    }

                    @Override
                    public void onFail(int statusCode, String message) {
                        ToastUtil.show(message);
                    }
                });
                break;
            case R.id.forgetTextView:
                goActivity(ForgetPasswordAcitivity.class);
                break;
            default:
                break;
        }
    }
}
