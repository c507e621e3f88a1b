/*
 * Offers two independent helpers: isBackground asks ActivityManager about this process, and
 * ScreenState waits for the next screen-off broadcast and fires a callback once.
 */
package com.peldevia.withdraw.tinker;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;

import com.peldevia.withdraw.MyApplication;

import java.util.List;

/**
 * 补丁结果处理用到的工具：判断应用是否在后台，以及等待屏幕熄灭。
 */
public class Utils {

    /**
     * 本进程不在前台（没有可见的界面）时为 true
     */
    public static boolean isBackground() {
        ActivityManager activityManager = (ActivityManager) MyApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // If the process list is null or this pid is absent, the loop finds nothing and the method
        // falls through to true, treating the app as background.
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    // Only IMPORTANCE_FOREGROUND counts as foreground; a process that is merely
                    // visible, or that hosts a foreground service, still returns true.
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return true;
    }

    /**
     * 创建即开始监听，屏幕熄灭时回调一次并停止监听。
     */
    public static class ScreenState {

        public interface IOnScreenOff {
            void onScreenOff();
        }

        public ScreenState(final Context context, final IOnScreenOff onScreenOffInterface) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            // The receiver is anonymous and registered on context, so only it can unregister
            // itself. It does so at the first screen-off, before calling back, and a null callback
            // still unregisters.
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context receiverContext, Intent intent) {
                    if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                        context.unregisterReceiver(this);
                        if (onScreenOffInterface != null) {
                            onScreenOffInterface.onScreenOff();
                        }
                    }
                }
            }, filter);
        }
    }
}
