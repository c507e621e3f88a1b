/*
 * Settings screen that shows the app version and handles clicks for changing the password and for
 * logging out. Password change opens ForgetPasswordAcitivity directly. Logout asks for
 * confirmation first, then clears the stored login data, posts a LoadEventBus event, closes this
 * screen and HomepageActivity, and opens IntroductionActivity.
 */
package com.peldevia.withdraw.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a26c.android.frame.util.CommonUtils;
import com.a26c.android.frame.util.DialogFactory;
import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.activity.user.ForgetPasswordAcitivity;
import com.peldevia.withdraw.base.BaseActivity;
import com.peldevia.withdraw.data.event.LoadEventBus;
import com.peldevia.withdraw.util.AppManager;

import org.greenrobot.eventbus.EventBus;

public class SettingAcitivity extends BaseActivity {

    @BindView(R.id.versionTextView)
    TextView versionTextView;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_setting_acitivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("设置");

        // The version name read by getVerName is shown after a fixed prefix.
        versionTextView.setText("版本 " + CommonUtils.getVerName(this));
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.changePassCommonItem, R.id.verifyCommonItem, R.id.exitButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.changePassCommonItem:
                goActivity(ForgetPasswordAcitivity.class);
                break;
            case R.id.exitButton:
                // The negative button has a null listener and only dismisses the dialog; only the
                // positive button runs the logout steps below.
                DialogFactory.show(context, "提示", "确认退出登录?", "取消", null, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Login data is cleared before the event is posted, so handlers of
                        // LoadEventBus that read AppConfig already find no login.
                        AppConfig.setLoginData(null);
                        EventBus.getDefault().post(new LoadEventBus());
                        finish();
                        // 结束主界面
                        AppManager.getAppManager().finishActivity(HomepageActivity.class);
                        // Started after this screen and the home screen have been asked to finish,
                        // so the introduction screen is what the user is left on.
                        goActivity(IntroductionActivity.class);
                    }
                });
                break;
        }
    }
}
