/*
 * Receives Tinker's patch result after a patch attempt. It reports the outcome to the server, then
 * on success deletes the raw patch file, posts PatchSuccessEventBus, and restarts the process
 * either at once or when the screen turns off. A null result is reported as an unknown failure and
 * nothing else runs.
 */
package com.peldevia.withdraw.tinker;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.peldevia.withdraw.data.event.PatchSuccessEventBus;
import com.peldevia.withdraw.network.NetWorkApi;
import com.peldevia.withdraw.network.NetworkUtil;
import com.peldevia.withdraw.util.NormalUtil;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.TinkerServiceInternals;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class SampleResultService extends DefaultTinkerResultService {
    private static final String TAG = "Tinker热更新";


    @Override
    public void onPatchResult(final PatchResult result) {
        // The null case returns before the patch process is killed, so only the failure log is
        // sent.
        if (result == null) {
            uploadLog(false, "未知错误");
            TinkerLog.e(TAG, "SampleResultService received null result!!!!");
            return;
        }
        TinkerLog.i(TAG, "SampleResultService receive result: %s", result.toString());

        //first, we want to kill the recover process
        TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());

        // The upload is posted to the main looper instead of running on this callback's thread.
        // result is final so the Runnable can read it.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (result.isSuccess) {
                    uploadLog(true, "");
                } else {
                    // A failure without an exception uploads an empty message.
                    uploadLog(false, result.e == null ? "" : result.e.getMessage());
                }
            }
        });

        // on success, delete the raw patch file and restart when possible
        if (result.isSuccess) {
            // The raw patch file is removed only on success; after a failed patch it stays on
            // disk.
            deleteRawPatchFile(new File(result.rawPatchFilePath));

            // A restart is arranged only when checkIfNeedKill says it is needed; otherwise the
            // patch is taken as already loaded and only a log line is written.
            if (checkIfNeedKill(result)) {
                // The event is posted before either restart path, so subscribers alive in this
                // process receive it before any restart.
                EventBus.getDefault().post(new PatchSuccessEventBus());
                // In the background the process restarts at once; in the foreground it waits for
                // the screen to turn off, while HomepageActivity offers an immediate restart.
                if (Utils.isBackground()) {
                    TinkerLog.i(TAG, "it is in background, just restart process");
                    NormalUtil.restartProcess();
                } else {
                    //restart when the screen off
                    TinkerLog.i(TAG, "tinker wait screen to restart process");
                    // The ScreenState object is not kept here; restartProcess runs from its
                    // screen-off callback.
                    new Utils.ScreenState(getApplicationContext(), new Utils.ScreenState.IOnScreenOff() {
                        @Override
                        public void onScreenOff() {
                            NormalUtil.restartProcess();
                        }
                    });
                }
            } else {
                TinkerLog.i(TAG, "I have already install the newly patch version!");
            }
        }
    }

    /**
     * Sends a status label (success or failure), the device manufacturer and the message without a
     * loading indicator. Both callbacks are empty, so the outcome of the upload is ignored and
     * never retried.
     */
    private void uploadLog(boolean isSuccess, String msg) {
        NetworkUtil.sendWithoutLoading(
                NetWorkApi.getApi().uploadPatchLog(isSuccess ? "成功" : "失败", Build.MANUFACTURER, msg),
                new NetworkUtil.OnNetworkResponseListener<Object>() {
                    @Override
                    public void onSuccess(Object resultData, String message) {

                    }


                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

}
