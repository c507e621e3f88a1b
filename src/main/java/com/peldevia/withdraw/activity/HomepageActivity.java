/*
 * Main screen with four bottom tabs. Each tab's fragment is created the first time it is needed,
 * kept in the fragments array, and switched by hiding and showing rather than replacing. At start
 * it shows a welcome overlay for one second, opens tab 0, and asks for storage write permission.
 * Because this class is its own permission listener, a grant leads into success(), which checks
 * the server for a newer APK (update dialog) and a newer patch (download, then Tinker). EventBus
 * subscribers answer permission requests on behalf of A4_UserCenterFragment and offer a restart
 * once a patch is installed.
 */
package com.peldevia.withdraw.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a26c.android.frame.util.CheckUpdateManager;
import com.a26c.android.frame.util.DialogFactory;
import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.Constants;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.base.BaseActivity;
import com.peldevia.withdraw.base.OnCheckPermissionListener;
import com.peldevia.withdraw.data.VersionData;
import com.peldevia.withdraw.data.event.PatchSuccessEventBus;
import com.peldevia.withdraw.data.event.RequestPermissionEventBus;
import com.peldevia.withdraw.data.event.ResultPermissionEventBus;
import com.peldevia.withdraw.fragment.A1_MainFragment;
import com.peldevia.withdraw.fragment.A2_BecomeDailiFragment;
import com.peldevia.withdraw.fragment.A4_UserCenterFragment;
import com.peldevia.withdraw.fragment.HtmlFragment;
import com.peldevia.withdraw.network.NetWorkApi;
import com.peldevia.withdraw.network.NetworkUtil;
import com.peldevia.withdraw.util.DownloadUtil;
import com.peldevia.withdraw.util.LL;
import com.peldevia.withdraw.util.NormalUtil;
import com.peldevia.withdraw.util.ToastUtil;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomepageActivity extends BaseActivity implements OnCheckPermissionListener {

    /**
     * Time of the back press that last showed the exit toast. It starts at 0, so the first back
     * press always shows the toast.
     */
    private long preTime;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Registration must happen before either @Subscribe method can receive events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        AppConfig.setLoginFailDialogShow(false);
        animRightOut=false;

        removeToolBar();
        // The extra defaults to true, so the welcome image appears unless the caller explicitly
        // passes false.
        if (getIntent().getBooleanExtra("showWelcome",true)){
            main.setBackgroundResource(R.drawable.icon_welcome);
        }

        // After 1000 ms the overlay is hidden whether or not the welcome image was set.
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                main.setVisibility(View.GONE);
            }
        }, 1000);

        // Must be assigned before showFragment(0), which begins its transaction on this manager.
        fragmentManager = getSupportFragmentManager();
        tab1TextView.setText("首页");
        tab2TextView.setText("代理商");
        tab3TextView.setText("借款");
        tab4TextView.setText("我的");
        showFragment(0);

        // Passing this as the listener means the version and patch check in success() runs only
        // once storage permission is granted.
        checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        // Tab children are assumed to be in the same order as fragment positions 0–3. The child
        // index becomes the position passed to showFragment and is used to index fragments,
        // img_yes and img_no.
        final int size=tabHostLinearLayout.getChildCount();
        for (int i = 0; i < size ; i++) {
            View view=tabHostLinearLayout.getChildAt(i);
            final int position=i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFragment(position);
                }
            });
        }
    }

    @BindView(R.id.main)
    View main;
    @BindView(R.id.tab1TextView)
    TextView tab1TextView;
    @BindView(R.id.tablayout1)
    RelativeLayout tablayout1;
    @BindView(R.id.tab2TextView)
    TextView tab2TextView;
    @BindView(R.id.tablayout2)
    RelativeLayout tablayout2;
    @BindView(R.id.tab3TextView)
    TextView tab3TextView;
    @BindView(R.id.tablayout3)
    RelativeLayout tablayout3;
    @BindView(R.id.tab4TextView)
    TextView tab4TextView;
    @BindView(R.id.tablayout4)
    RelativeLayout tablayout4;
    @BindView(R.id.tabHostLinearLayout)
    LinearLayout tabHostLinearLayout;
    private FragmentManager fragmentManager;
    /**
     * Indexed by tab position; an entry stays null until that tab is first shown, and later it is
     * reused so the fragment keeps its state.
     */
    private Fragment[] fragments = new Fragment[4];
    private int[] img_yes = new int[]{R.mipmap.icon_home1_1,R.mipmap.icon_home2_1,R.mipmap.icon_home3_1,R.mipmap.icon_home4_1};
    private int[] img_no = new int[]{R.mipmap.icon_home1_2,R.mipmap.icon_home2_2,R.mipmap.icon_home3_2,R.mipmap.icon_home4_2};
    /**
     * Starts at -1 so that the first showFragment(0) is never skipped by the equality check.
     */
    private int lastPosition=-1;

    public void showFragment(int position) {

        // Tapping the tab that is already selected does nothing.
        if (position!=lastPosition) {
            lastPosition=position;

            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Hiding every existing fragment first, then adding or showing the chosen one, leaves
            // exactly one visible.
            for (Fragment fragment : fragments) {
                if (null != fragment) {
                    transaction.hide(fragment);
                }
            }

            if (null == fragments[position]) {
                createFragment(position);
                // The fragment is tagged with its position as a string, e.g. "2" for the third
                // tab.
                transaction.add(R.id.contentFrameLayout, fragments[position], "" + position);
            } else {
                transaction.show(fragments[position]);
            }

            try{
                // Tab icons and colours change only if the commit succeeds; an
                // IllegalStateException is reported with a toast and a log line instead of
                // crashing.
                transaction.commitAllowingStateLoss();
                changeItemColor(position);
            }catch (IllegalStateException e){
                ToastUtil.show("未知错误");
                LL.i("切换fragment异常");
                e.printStackTrace();
            }
        }

    }


    /**
     * Each tab child must be a ViewGroup holding an ImageView at index 0 and a TextView at index
     * 1, or these casts fail.
     */
    private void changeItemColor(int position) {


        final int size=tabHostLinearLayout.getChildCount();
        for (int i = 0; i < size; i++) {
            ViewGroup view= (ViewGroup) tabHostLinearLayout.getChildAt(i);
            ImageView img= (ImageView) view.getChildAt(0);
            TextView tv= (TextView) view.getChildAt(1);

            // The selected tab gets its "_1" icon and the primary colour; every other tab gets its
            // "_2" icon and the fixed grey.
            if (i==position){
                img.setImageResource(img_yes[i]);
                tv.setTextColor(Constants.COLOR_PRIMARY);
            }else {
                img.setImageResource(img_no[i]);
                tv.setTextColor(0xFF626A6C);
            }
        }
    }


    private void createFragment(int i) {
        switch (i) {
            case 0:
                fragments[i] = new A1_MainFragment();
                break;
            case 1:
                fragments[i] = new A2_BecomeDailiFragment();
                break;
            case 2:
                // Tab 2 is an HTML page titled "借款" that loads Constants.H5_JIEKUAN.
                fragments[i] = HtmlFragment.getInstance("借款", Constants.H5_JIEKUAN);
                break;
            case 3:
                fragments[i] = new A4_UserCenterFragment();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long times = System.currentTimeMillis();
            // Example: a press at t=5000 ms with preTime 0 shows the toast and sets preTime to
            // 5000. A second press at t=6500 ms (1500 ms later) falls through to super.onKeyDown.
            if (times - preTime > 2000) {
                ToastUtil.show("再按一次退出");
                preTime = times;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Runs after storage permission is granted. The local version code and stored patch version go
     * to the server as strings with platform "android".
     */
    @Override
    public void success() {

        String apk_version = String.valueOf(NormalUtil.getVersionCode(context));
        String patch_version = AppConfig.getPatchVersion();
        sendWithoutLoading(NetWorkApi.getApi().checkVersion("android", apk_version, patch_version), new NetworkUtil.OnNetworkResponseListener<VersionData>() {
            @Override
            public void onSuccess(VersionData data, String message) {

                // An update dialog appears only when the server's APK version is strictly greater
                // than the installed version code. Any "<br/>" in the server's description becomes
                // a line break.
                if (data.getApkVersion() > NormalUtil.getVersionCode(context)) {
                    String desc = "发现新版本: " + data.getApkVersion() + "\n" +
                            "更新日志:" + "\n" +
                            data.getDesc().replaceAll("<br/>","\n");
                    SpannableString spannableString = new SpannableString(desc);

                    new CheckUpdateManager.Builder(activity)
                            .title("更新提示")
                            .desc(spannableString)
                            .contentTitle("正在下载安装包")
                            .isAutoCheck(true)
                            .needUpdate(true)
                            .spaceTimeHour(24)
                            .downloadUrl(data.getDownLoadUrl())
                            .iconResourceId(R.mipmap.logo)
                            .build()
                            .showDialog();

                }

                // The stored patch version must parse as an integer. A patch is downloaded only
                // when the server's number is strictly greater than it.
                if (data.getPatchVersion() > Integer.parseInt(AppConfig.getPatchVersion())){
                    // The patch file goes to a fixed name in the app's internal files directory.
                    String path= activity.getFilesDir().getAbsolutePath()
                            +"/withdraw_patch_just_file_name.zip";
                    DownloadUtil.download(data.getPatchUrl(), path, new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void success(String filePath) {
                            LL.i("当前补丁版本："+AppConfig.getPatchVersion());
                            LL.i("当前补丁信息："+AppConfig.getPatchInfo());
                            LL.i("下载补丁成功，即将开始安装");
                            // The downloaded file path is handed to Tinker; the current patch
                            // version and info are logged first.
                            TinkerInstaller.onReceiveUpgradePatch(activity.getApplicationContext(), filePath);
                        }

                        @Override
                        public void fail() {

                        }
                    });
                }

            }

            @Override
            public void onFail(int errorCode, String message) {

            }
        });

    }

    @Override
    public void fail() {

    }

    /**
     * Only requests addressed to this class are handled. The result is always posted to
     * A4_UserCenterFragment with true for granted and false otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(RequestPermissionEventBus eventBus){
        if (eventBus.getClasszz().equals(HomepageActivity.class)){
            checkPermission(new OnCheckPermissionListener() {
                @Override
                public void success() {
                    EventBus.getDefault().post(new ResultPermissionEventBus(A4_UserCenterFragment.class,true));
                }

                @Override
                public void fail() {
                    EventBus.getDefault().post(new ResultPermissionEventBus(A4_UserCenterFragment.class,false));
                }
            },eventBus.getPermissions());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(PatchSuccessEventBus eventBus){
        // "立即重启" opens RestartAcitivity; "稍后" has a null listener and only closes the dialog.
        DialogFactory.show(context, "提示", "新版本已安装，是否立即重新启动", "稍后", null, "立即重启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goActivity(RestartAcitivity.class);
            }
        });
    }

}
