/*
 * Opens FirstActivity as the new root of a cleared task, finishes itself and then calls
 * restartProcess; it has no layout of its own.
 */
package com.peldevia.withdraw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.peldevia.withdraw.util.NormalUtil;

/**
 * 补丁安装后重启应用：清空任务栈回到启动页 FirstActivity，然后结束当前进程，
 * 新进程启动时加载补丁。
 */
public class RestartAcitivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, FirstActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        // Called last, after the new activity has been requested and this one finished.
        NormalUtil.restartProcess();
    }
}
