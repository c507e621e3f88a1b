/*
 * Common base for the app's screens. onCreate builds a shell layout holding an app bar and
 * toolbar, inflates the subclass layout from getBaseLayoutId into a ViewStub, binds ButterKnife
 * views, and then calls init and setListener in that order. Subscribers returned by the send
 * methods are tracked, so onDestroy can unsubscribe them and cancel any stored OkHttp calls.
 * Permission and real-name checks keep their listeners in fields and finish through
 * onRequestPermissionsResult and onActivityResult, and resume and pause are reported to Umeng's
 * MobclickAgent.
 */
package com.peldevia.withdraw.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.a26c.android.frame.util.DialogFactory;
import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.activity.user.SubmitRealNameAcitivity;
import com.peldevia.withdraw.network.NetworkUtil;
import com.peldevia.withdraw.util.AppManager;
import com.peldevia.withdraw.util.NormalUtil;
import com.peldevia.withdraw.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import rx.Observable;
import rx.Subscriber;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * onActivityResult in this class reacts to this request code, so subclasses should not use 12
     * for their own requests.
     */
    public static final int REQUEST_CODE_REALNAME = 0x0c;
    /**
     * 请求权限请求码
     */
    private static final int REQUEST_PERMISSION = 1221;
    /**
     * 日志TAG
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Both this field and activity point to this instance only after setContentView in onCreate,
     * so they are still null while superInit runs.
     */
    protected Context context;
    protected BaseActivity activity;
    protected Toolbar baseToolBar;
    protected AppCompatSpinner baseSpinner;
    protected RelativeLayout outmosterRelativeLayout;
    protected ViewStub containerViewStub;
    protected AppBarLayout appBarLayout;
    protected boolean animRightOut = true;
    /**
     * Each call in this list is cancelled in onDestroy, and null entries are skipped.
     */
    protected List<Call> callList;
    /**
     * Filled by the send methods so that every subscription they start is unsubscribed in
     * onDestroy.
     */
    protected List<Subscriber> subscriberList;
    /**
     * 请求的权限
     */
    private List<PermissionData> list;
    /**
     * Static, so one main-looper Handler is shared by all instances and created lazily by
     * getHandler.
     */
    private static Handler handler;
    /**
     * 检测权限回调
     */
    private OnCheckPermissionListener checkPermissionListener;

    /**
     * Listener for a pending real-name check, kept so onActivityResult can call it after the
     * real-name screen returns.
     */
    private OnCheckRealNameSuccessListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, which is why this comes
        // before super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        //将当前Activity添入自定义的Activity堆中
        AppManager.getAppManager().addActivity(this);
        // Subclass hook that runs before setContentView, when the view fields, context and both
        // lists are still null.
        superInit();
        //强制设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_base);
        context = this;
        activity = this;
        baseToolBar = findViewById(R.id.base_toolbar);
        baseSpinner = findViewById(R.id.base_spinner);
        outmosterRelativeLayout = findViewById(R.id.outmosterRelativeLayout);
        containerViewStub = findViewById(R.id.containerViewStub);
        appBarLayout = findViewById(R.id.appBarLayout);
        // The lists are created before init, so requests sent from init are tracked too.
        callList = new ArrayList<>();
        subscriberList = new ArrayList<>();
        // The subclass layout has to be inflated before ButterKnife.bind, or fields bound to its
        // views would not be found.
        setContainerLayout();
        ButterKnife.bind(this);
        // init runs before setListener, so listeners can rely on the views and data that init
        // prepared.
        init(savedInstanceState);
        setListener(savedInstanceState);
    }

    /**
     * A ViewStub can inflate only once, and the inflated layout replaces the stub in the
     * hierarchy, so this is called only from onCreate.
     */
    private void setContainerLayout() {
        containerViewStub.setLayoutResource(getBaseLayoutId());
        containerViewStub.inflate();
    }

    protected void initToolBar(String title) {
        baseToolBar.setTitle(title);
        setToolBar();
    }

    protected void initToolBar(int title) {
        baseToolBar.setTitle(title);
        setToolBar();
    }

    /**
     * Installs the toolbar as the action bar. When isShowBack returns true, which is the default,
     * the back arrow goes to leftOnClickListener, and that finishes the activity unless
     * overridden. The spinner shows only when isSpinner returns true.
     */
    protected void setToolBar() {
        setSupportActionBar(baseToolBar);
        if (isShowBack()) {
            baseToolBar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back_white);
            baseToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    leftOnClickListener(v);
                }
            });
        }
        baseSpinner.setVisibility(isSpinner() ? View.VISIBLE : View.GONE);
    }

    /**
     * Removes the whole app bar, toolbar included, from the outer layout, so later calls on the
     * toolbar act on a detached view.
     */
    protected void removeToolBar() {
        outmosterRelativeLayout.removeView(appBarLayout);
    }


    protected boolean isShowBack() {
        return true;
    }

    protected boolean isSpinner() {
        return false;
    }

    public void superInit() {

    }


    public abstract int getBaseLayoutId();

    /**
     * 初始化界面 填充数据
     *
     * @param savedInstanceState
     */
    public abstract void init(Bundle savedInstanceState);

    /**
     * 初始化界面监听
     *
     * @param savedInstanceState
     */
    public abstract void setListener(Bundle savedInstanceState);

    public void goActivity(Class activity, Bundle bundle) {
        NormalUtil.goActivity(this, activity, bundle);
    }

    public void goActivityForResult(Class activity, Bundle bundle, int code) {
        NormalUtil.goActivityForResult(this, activity, bundle, code);
    }

    public void goActivityForResult(Class activity, int code) {
        goActivityForResult(activity, null, code);
    }

    public void goActivity(Class activity) {
        goActivity(activity, null);
    }

    public void leftOnClickListener(View view) {
        goFinish();
    }

    protected void showToast(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * Built on the main looper the first time it is used, so runnables posted through it run on
     * the UI thread.
     */
    protected final Handler getHandler() {
        if (handler == null) {
            handler = new Handler(getMainLooper());
        }
        return handler;
    }

    /**
     * commit() queues the transaction instead of running it at once, and like any commit it throws
     * if called after the activity's state has been saved.
     */
    protected void replaceFragment(int resId, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.replace(resId, fragment);
        beginTransaction.commit();
    }

    @Override
    protected void onDestroy() {
        // Every stored call is cancelled and every tracked subscriber unsubscribed before the
        // activity is removed from AppManager.
        for (Call call : callList) {
            if (call != null) {
                call.cancel();
            }
        }
        if (subscriberList != null) {
            for (Subscriber subscriber : subscriberList) {
                if (subscriber != null) {
                    subscriber.unsubscribe();
                }
            }

        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    protected void showViewStub() {
        containerViewStub.setVisibility(View.VISIBLE);
    }

    protected void hideViewStub() {
        containerViewStub.setVisibility(View.INVISIBLE);
    }

    /**
     * 结束Activity
     */
    protected void goFinish() {
        this.finish();
    }

    protected void goFinish(int millSecond) {
        finish(millSecond);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key calls goFinish and then still reaches super.onKeyDown, so a subclass that
        // overrides goFinish also changes what the back key does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goFinish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts goFinish on the shared handler after the delay, so finish(1500) ends the screen 1.5
     * seconds later. Any exception thrown there is printed rather than propagated.
     */
    public void finish(long time) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    goFinish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        getHandler().postDelayed(runnable, time);
    }

    public void checkPermission(@NonNull OnCheckPermissionListener listener, String... permissions) {
        // Below Android 6.0, permissions are granted at install, so success is called at once and
        // no result callback follows.
        if (!isMarshmallow()) {
            listener.success();
        } else {
            // The listener and the list are stored in fields for onRequestPermissionsResult, so a
            // second check made before the first result replaces both.
            this.checkPermissionListener = listener;
            list = new ArrayList<>();
            String[] permissionArray;
            for (String permission : permissions) {
                PermissionData permissionData = new PermissionData();
                permissionData.setPermissionName(permission);
                permissionData.setGranted(ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED);
                // Only permissions not yet granted are kept. Asking for CAMERA and RECORD_AUDIO
                // when CAMERA is already granted requests RECORD_AUDIO alone.
                if (!permissionData.isGranted()) {
                    list.add(permissionData);
                }
            }
            if (list.size() > 0) {
                int i = 0;
                // The array keeps the list's order, which lets the result handler match
                // grantResults[i] to the i-th list entry.
                permissionArray = new String[list.size()];
                for (PermissionData permissionData : list) {
                    permissionArray[i++] = permissionData.getPermissionName();
                }
                ActivityCompat.requestPermissions(this, permissionArray, REQUEST_PERMISSION);
            } else {
                // With nothing to request, success runs synchronously inside this call.
                listener.success();
            }
        }
    }


    /**
     * 检测权限回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // list stays null until checkPermission runs on Android 6.0 or later. deniedCount
                // counts denials: zero calls success, and a single denial calls fail. An
                // interrupted request brings no results, which counts as denial.
                if (list != null) {
                    int i = 0;
                    int deniedCount = 0;
                    for (PermissionData data : list) {
                        data.setResult(i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED);
                        if (!data.isResult()) {
                            deniedCount++;
                        }
                        i++;
                    }
                    if (deniedCount == 0) {
                        checkPermissionListener.success();
                    } else {
                        checkPermissionListener.fail();
                    }
                }
                break;
        }
    }

    /**
     * Android 6.0 或者更高版本
     *
     * @return true or false
     */
    private boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the MobclickAgent.onPause call in onPause, so Umeng sees each resume and
        // pause of this activity.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 设置状态栏颜色
     *
     * @param statusColor 状态栏颜色的 ARGB encoded value
     */
    protected void setStatusColor(int statusColor) {
        // setStatusBarColor exists from API 21 (LOLLIPOP), but the check is greater than it, so
        // API 21 devices keep the default colour.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(statusColor);
        }
    }


    /**
     * Shows loading with an empty message. The returned Subscriber is kept so that onDestroy can
     * unsubscribe it.
     */
    public <T> void send(Observable<BaseHttpData<T>> observable, NetworkUtil.OnNetworkResponseListener<T> l) {
        subscriberList.add(NetworkUtil.send(this, true, "", observable, l));
    }

    public <T> void send(boolean isShowLoading, Observable<BaseHttpData<T>> observable, NetworkUtil.OnNetworkResponseListener<T> l) {
        subscriberList.add(NetworkUtil.send(this, isShowLoading, "", observable, l));
    }

    public <T> void send(String loadingMessage, Observable<BaseHttpData<T>> observable, NetworkUtil.OnNetworkResponseListener<T> l) {
        subscriberList.add(NetworkUtil.send(this, true, loadingMessage, observable, l));
    }

    /**
     * Unlike the other variants, which pass this activity, this one passes a null context with
     * loading turned off.
     */
    public <T> void sendWithoutLoading(Observable<BaseHttpData<T>> observable, NetworkUtil.OnNetworkResponseListener<T> l) {
        subscriberList.add(NetworkUtil.send(null, false, "", observable, l));
    }

    public interface OnCheckRealNameSuccessListener {
        void success();
    }

    /**
     * The listener is stored first so that onActivityResult can call it later. A user who is
     * already verified gets success at once.
     */
    public void checkIsRealName(OnCheckRealNameSuccessListener listener) {
        this.listener = listener;
        if (AppConfig.getUserInfo().isIsTrue()) {
            if (listener != null) {
                listener.success();
            }
        } else {
            // The check memo is shown only when it is non-empty, but the real-name screen is
            // started either way.
            if (!TextUtils.isEmpty(AppConfig.getUserInfo().getCheckMemo())) {
                DialogFactory.show(context, "提示", AppConfig.getUserInfo().getCheckMemo(), "确定", null);
            }
            activity.goActivityForResult(SubmitRealNameAcitivity.class, REQUEST_CODE_REALNAME);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the real-name request calls the stored listener; any other
        // result leaves it uncalled.
        if (requestCode == REQUEST_CODE_REALNAME && resultCode == RESULT_OK) {
            if (listener != null) {
                listener.success();
            }
        }
    }

}
