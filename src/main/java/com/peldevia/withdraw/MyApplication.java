/*
 * Runs the app's Tinker setup. When the base context is attached it records the Application for
 * the static getters and installs Tinker with the default reporters, listener and upgrade patch,
 * plus SampleResultService as the result service.
 */
package com.peldevia.withdraw;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.peldevia.withdraw.tinker.MyLogImp;
import com.peldevia.withdraw.tinker.SampleResultService;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

/**
 * 实际的应用逻辑。由 Application（TinkerApplication）按类名反射创建，
 * 构造参数须与 TinkerApplication 反射调用的一致。
 */
public class MyApplication extends DefaultApplicationLike {

    /**
     * Set in onBaseContextAttached and null until then, so getInstance and getTinker rely on that
     * call having run.
     */
    private static Application instance;

    public MyApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                         long applicationStartElapsedTime, long applicationStartMillisTime,
                         Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }

    /**
     * 当前应用的 Application，可当 Context 使用
     */
    public static Application getInstance() {
        return instance;
    }

    public static Tinker getTinker() {
        return Tinker.with(instance);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // Stored before the installed check, so a new Application in the same process still
        // replaces the old one.
        instance = getApplication();
        // Tinker 每个进程只能安装一次；同一进程内应用被再次创建时（如 Robolectric 每个测试都新建
        // Application）沿用已安装的实例
        if (Tinker.isTinkerInstalled()) {
            return;
        }

        // 先设置日志实现，安装过程的日志也经由 MyLogImp 输出
        TinkerInstaller.setLogIml(new MyLogImp());
        // Receives this object and the base context that the reporters and listener are built
        // from.
        TinkerInstaller.install(this,
                new DefaultLoadReporter(base),
                new DefaultPatchReporter(base),
                new DefaultPatchListener(base),
                SampleResultService.class,
                new UpgradePatch());
    }
}
