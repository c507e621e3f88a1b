/*
 * Covers the real-name gate on the home screen and the two-step real-name flow with ID photos. The
 * gate test first submits a number the server rejects and reloads the user into AppConfig. It then
 * checks that a gated tap shows the rejection and starts the real-name screen, and that the gated
 * screen opens only after a RESULT_OK comes back. The flow test picks drawn photos whose text
 * lines fill the form fields, and it checks each missing-photo prompt in order. It then passes
 * step 2's result back to step 1, which finishes with RESULT_OK.
 */
package com.peldevia.withdraw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.AppTest;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.TestServer;
import com.peldevia.withdraw.activity.user.SubmitRealNameAcitivity;
import com.peldevia.withdraw.activity.user.SubmitRealName__2__Acitivity;
import com.peldevia.withdraw.network.NetWorkApi;
import com.peldevia.withdraw.widget.SelectImageLayout;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The real-name check before a gated action, and the two real-name screens with ID photos.
 */
public class RealNameTest extends AppTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void gatedActionAsksForTheRealNameAndGoesOnAfterIt() throws Exception {
        TestServer.login();
        // The API call blocks until the server answers, and the user is then reloaded so that
        // AppConfig holds this failed check before the home screen opens.
        NetWorkApi.getApi().verifyRealName("110101199003071234", "张三").toBlocking().first();
        AppConfig.setLoginData(NetWorkApi.getApi().getUserInfo().toBlocking().first().getData());
        HomepageActivity home = open(HomepageActivity.class);
        TestServer.waitFor(() -> AppConfig.getMyConfigData() != null);
        // Clearing the activities started during home startup means the next lookups see only what
        // the topLayout click starts.
        shadowOf(home).clearNextStartedActivities();

        TestServer.click(home.findViewById(R.id.topLayout));
        assertEquals("实名认证未通过：身份证号码有误，请重新提交", TestServer.lastDialogMessage());
        Intent realName = shadowOf(home).getNextStartedActivity();
        assertEquals(SubmitRealNameAcitivity.class.getName(), realName.getComponent().getClassName());

        // A cancelled real-name screen must start nothing. Only a RESULT_OK from a second attempt
        // lets the gated screen, MainDealAcitivity, open.
        shadowOf(home).receiveResult(realName, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());
        TestServer.click(home.findViewById(R.id.topLayout));
        realName = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(realName, Activity.RESULT_OK, null);
        assertEquals(MainDealAcitivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void idPhotosAndHandheldPhotoVerifyTheUser() throws Exception {
        TestServer.login();
        String id = "110101199003071233";
        SubmitRealNameAcitivity step1 = open(SubmitRealNameAcitivity.class);
        TestServer.click(step1.findViewById(R.id.submitButton));
        assertEquals("请上传身份证正面照片", TestServer.lastDialogMessage());

        // The text lines given to pickPhoto are what the front photo is expected to yield, so
        // "Name ZHANG SAN" fills the name as "ZHANG SAN" and the id fills the ID field.
        TestServer.pickPhoto(step1, R.id.iccard1SelectImageLayout, "Name ZHANG SAN", id);
        TestServer.waitFor(() -> text(step1, R.id.idcardTextView).length() > 0);
        assertEquals("ZHANG SAN", text(step1, R.id.nameTextView));
        assertEquals(id, text(step1, R.id.idcardTextView));
        TestServer.click(step1.findViewById(R.id.submitButton));
        assertEquals("请上传身份证反面照片", TestServer.lastDialogMessage());

        TestServer.pickPhoto(step1, R.id.iccard2SelectImageLayout, "Valid 2015.03.07-2035.03.07");
        TestServer.waitFor(() -> text(step1, R.id.timeTextView).length() > 0);
        // The back photo's validity period is shown with its two dates joined by the connecting
        // character, instead of the dash from the photo text.
        assertEquals("2015.03.07至2035.03.07", text(step1, R.id.timeTextView));
        TestServer.click(step1.findViewById(R.id.submitButton));
        Intent next = shadowOf(step1).getNextStartedActivity();
        SubmitRealName__2__Acitivity step2 = (SubmitRealName__2__Acitivity) open(next);

        TestServer.click(step2.findViewById(R.id.submitButton));
        assertEquals("请上传手持身份证照片", TestServer.lastDialogMessage());
        TestServer.pickPhoto(step2, R.id.iccardSelectImageLayout, "ZHANG SAN");
        SelectImageLayout handheld = step2.findViewById(R.id.iccardSelectImageLayout);
        // Submitting while the handheld photo is still uploading would not reach the success
        // dialog, so the test waits for the upload to end.
        TestServer.waitFor(() -> !handheld.isUploading());
        TestServer.click(step2.findViewById(R.id.submitButton));
        TestServer.waitFor(() -> "实名认证成功".equals(TestServer.lastDialogMessage()));
        assertTrue(AppConfig.getUserInfo().isIsTrue());
        // The server's copy of the user must now carry the ID number read from the front photo.
        assertEquals(id, NetWorkApi.getApi().getUserInfo().toBlocking().first().getData().getCardNo());

        ((AlertDialog) ShadowDialog.getLatestDialog()).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Step 2 finishes only after a delay that follows the dialog's dismissal, so the clock is
        // advanced 500 ms before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(step2.isFinishing());
        // Step 1 receives step 2's result code, and it finishes with RESULT_OK only when that code
        // reports success.
        shadowOf(step1).receiveResult(next, shadowOf(step2).getResultCode(), null);
        assertTrue(step1.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(step1).getResultCode());
    }
}
