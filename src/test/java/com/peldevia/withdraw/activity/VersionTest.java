/*
 * Exercises the update paths against the test server: the newer apk offer and download, the patch
 * download handed to Tinker's patch service, and the handling of patch results. Downloaded files
 * are compared byte for byte with the server's own copies. Patch outcomes are confirmed by reading
 * the server's log file, and the successful outcome ends in a restart through RestartAcitivity.
 */
package com.peldevia.withdraw.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.peldevia.withdraw.AppTest;
import com.peldevia.withdraw.TestServer;
import com.peldevia.withdraw.tinker.SampleResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.service.TinkerPatchService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The server stand-in offers apk 101 (the app is 100) and patch 1 (the app has none), with the
 * files of stubs/server/download/.
 */
public class VersionTest extends AppTest {

    private static byte[] serverFile(String name) throws Exception {
        // The path is relative to the working directory, so the tests must run from the project
        // root.
        return Files.readAllBytes(Paths.get("stubs/server", "download", name));
    }

    /** The shown dialog whose message starts with the given text, or null. */
    private static AlertDialog shownDialog(String messageStart) {
        // Dialogs that were dismissed stay in the shown list, so isShowing is checked too. The
        // first matching dialog wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && message != null && message.getText().toString().startsWith(messageStart)) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    private static String serverLog() throws Exception {
        // The server appends to this log across runs, so callers look for unique lines or count
        // lines instead of expecting an empty file.
        return new String(Files.readAllBytes(Paths.get("target/server.log")), StandardCharsets.UTF_8);
    }

    @Test
    public void newerApkOffersUpdateAndDownloadsIt() throws Exception {
        TestServer.login();
        HomepageActivity home = open(HomepageActivity.class);
        // Opening home asks for storage permission first. Granting it and returning the result is
        // what lets the update check and the download go ahead.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        shadowOf(home.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        AlertDialog[] dialog = new AlertDialog[1];
        // The one-element array lets the lambda store the dialog it found, because a lambda can
        // only capture effectively final locals.
        TestServer.waitFor(() -> (dialog[0] = shownDialog("发现新版本")) != null);
        TextView message = dialog[0].findViewById(android.R.id.message);
        assertEquals("发现新版本: 101\n更新日志:\n1. 收款到账更快\n2. 修复已知问题", message.getText().toString());

        dialog[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        // The waiting loop consumes started activities one at a time until an ACTION_VIEW appears,
        // skipping any other intent started before it.
        TestServer.waitFor(() -> (install[0] = shadowOf(home.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The apk is saved as update.apk in the cache directory before the installer intent is
        // started.
        assertArrayEquals(serverFile("withdraw.apk"),
                Files.readAllBytes(new File(home.getCacheDir(), "update.apk").toPath()));
    }

    @Test
    public void newerPatchIsDownloadedAndHandedToTinker() throws Exception {
        TestServer.login();
        Application app = RuntimeEnvironment.getApplication();
        // Granting the permission before home opens means no request dialog blocks the patch
        // check.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        open(HomepageActivity.class);

        // Tinker first binds its foreground service, then starts its patch service.
        Intent[] patchService = new Intent[1];
        // Each poll consumes one started service, so the loop moves past the foreground service
        // and stops at TinkerPatchService.
        TestServer.waitFor(() -> (patchService[0] = shadowOf(app).getNextStartedService()) != null
                && TinkerPatchService.class.getName().equals(patchService[0].getComponent().getClassName()));
        File patch = new File(app.getFilesDir(), "withdraw_patch_just_file_name.zip");
        assertEquals(patch.getAbsolutePath(), patchService[0].getStringExtra("patch_path_extra"));
        assertEquals(SampleResultService.class.getName(), patchService[0].getStringExtra("patch_result_class"));
        assertArrayEquals(serverFile("patch.zip"), Files.readAllBytes(patch.toPath()));
    }

    @Test
    public void patchResultIsUploadedAndSuccessOffersRestart() throws Exception {
        TestServer.login();
        HomepageActivity home = open(HomepageActivity.class);
        SampleResultService service = Robolectric.setupService(SampleResultService.class);

        PatchResult failed = new PatchResult();
        // nanoTime makes the message unique, so a matching line left in the shared log by an
        // earlier run cannot satisfy the wait.
        failed.e = new Exception("补丁校验失败" + System.nanoTime());
        service.onPatchResult(failed);
        String failLine = "PATCHLOG 失败 " + Build.MANUFACTURER + " " + failed.e.getMessage();
        TestServer.waitFor(() -> serverLog().contains(failLine));
        // A failed patch is only logged, and it must not offer the restart dialog.
        assertNull(shownDialog("新版本已安装"));

        String successLine = "PATCHLOG 成功 " + Build.MANUFACTURER + " \n";
        // Splitting with limit -1 keeps trailing empty pieces, so the number of pieces is the
        // number of success lines plus one. With two earlier lines this gives 3, and the wait
        // needs more than that.
        int before = serverLog().split(successLine, -1).length;
        File raw = new File(home.getFilesDir(), "raw_patch.zip");
        Files.write(raw.toPath(), serverFile("patch.zip"));
        PatchResult success = new PatchResult();
        success.isSuccess = true;
        success.rawPatchFilePath = raw.getAbsolutePath();
        service.onPatchResult(success);
        TestServer.waitFor(() -> serverLog().split(successLine, -1).length > before);
        // After a success the raw patch file is deleted, and the process keeps running until the
        // user answers the dialog.
        assertFalse(raw.exists());
        assertFalse(ShadowProcess.wasKilled(Process.myPid())); // in the foreground it waits for the user

        shownDialog("新版本已安装").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent restartIntent = shadowOf(home).getNextStartedActivity();
        if (restartIntent.getComponent() == null) {
            restartIntent = shadowOf(home).getNextStartedActivity(); // the first is the permission request
        }
        assertEquals(RestartAcitivity.class.getName(), restartIntent.getComponent().getClassName());
        RestartAcitivity restart = (RestartAcitivity) open(restartIntent);
        Intent start = shadowOf(restart).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), start.getComponent().getClassName());
        // The flags must be exactly these two, so FirstActivity starts in a cleared task, and then
        // the process is killed.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, start.getFlags());
        assertTrue(restart.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
