/*
 * Walks registration, login, password reset, settings and an expired session. Each next screen is
 * opened from the intent the previous one fired, the way a user would move through them. Input
 * checks are driven one field at a time, each fix exposing the next failure. The final state is
 * read from AppConfig and from the next started activity. The intro field keeps the introduction
 * screen so a test can check it finishes once login or registration succeeds. The expired-session
 * test also reads the server's log file to know when both refused calls have been answered.
 */
package com.peldevia.withdraw.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.a26c.android.frame.util.CommonUtils;
import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.AppTest;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.TestServer;
import com.peldevia.withdraw.activity.FirstActivity;
import com.peldevia.withdraw.activity.HomepageActivity;
import com.peldevia.withdraw.activity.IntroductionActivity;
import com.peldevia.withdraw.activity.SettingAcitivity;
import com.peldevia.withdraw.network.NetWorkApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.peldevia.withdraw.TestServer.PASSWORD;
import static com.peldevia.withdraw.TestServer.click;
import static com.peldevia.withdraw.TestServer.lastToast;
import static com.peldevia.withdraw.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account screens, each from FirstActivity as the user reaches them, against the server stand-in. */
public class AccountTest extends AppTest {

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Taps the positive button of the dialog shown last. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets whatever the button posted run before the test looks at its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the given one started (skipping the system's permission request). */
    private static Intent next(Activity from) {
        // Intents with no component are dropped from Robolectric's queue one by one; when the
        // queue runs out this returns null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /**
     * Resolves the started class by name so tests compare Class objects rather than strings.
     */
    private static Class<?> nextScreen(Activity from) throws Exception {
        return Class.forName(next(from).getComponent().getClassName());
    }

    /**
     * Opens, through AppTest's open, the screen that the given one started next.
     */
    private Activity follow(Activity from) throws Exception {
        return open(next(from));
    }

    private IntroductionActivity intro;

    /**
     * Logged out, the first screen leads to the introduction. Its login button leads to the login
     * screen, and the introduction is kept in intro for the finishing checks.
     */
    private LoginAcitivity loginFromStart() throws Exception {
        intro = (IntroductionActivity) follow(open(FirstActivity.class));
        click(intro.findViewById(R.id.loginButton));
        return (LoginAcitivity) follow(intro);
    }

    /**
     * Submitting may wait on a server answer, so the toast is awaited rather than read at once.
     */
    private static void submitAndWait(Activity screen, String message) throws Exception {
        click(screen.findViewById(R.id.submitButton));
        waitFor(() -> message.equals(lastToast()));
    }

    @Test
    public void registerChecksInputThenLogsInAndGoesHome() throws Exception {
        intro = (IntroductionActivity) follow(open(FirstActivity.class));
        click(intro.findViewById(R.id.registerButton));
        RegisterActivity register = (RegisterActivity) follow(intro);
        TextView timeButton = register.findViewById(R.id.timeButton);

        // The code button checks the phone field: an empty field is refused first, then the
        // 7-digit 1390000 fails the 11-digit rule.
        click(register.findViewById(R.id.timeButton));
        assertEquals("请输入手机号码", lastToast());
        type(register, R.id.phoneEditText, "1390000");
        click(register.findViewById(R.id.timeButton));
        assertEquals("请输入11位手机号码", lastToast());
        String phone = TestServer.newPhone();
        type(register, R.id.phoneEditText, phone);
        click(register.findViewById(R.id.timeButton));
        // Once the code is sent, the button shows a seconds-until-retry countdown and stays
        // disabled.
        waitFor(() -> "发送成功".equals(lastToast()) && timeButton.getText().toString().endsWith("秒后重新获取"));
        assertFalse(timeButton.isEnabled());
        // The code is taken from TestServer by phone, since the test has no SMS to read.
        String code = TestServer.smsCode(phone);

        // With a valid code, the 5-character password 12345 breaks the 6 to 18 length rule. With
        // the right password, the 5-digit code breaks the 6-digit rule.
        type(register, R.id.passwordEditText, "12345");
        type(register, R.id.codeEditText, code);
        submitAndWait(register, "请输入6-18位长度的密码");
        type(register, R.id.passwordEditText, PASSWORD);
        type(register, R.id.codeEditText, "12345");
        submitAndWait(register, "请输入6位长度的验证码");
        // The wrong code is whichever of 000000 and 111111 differs from the real one, so it always
        // has the right length and never matches by chance.
        type(register, R.id.codeEditText, code.equals("000000") ? "111111" : "000000");
        submitAndWait(register, "验证码错误");
        // A rejected code must leave the user logged out.
        assertFalse(AppConfig.isLogin());

        type(register, R.id.codeEditText, code);
        // Success stores the phone in AppConfig, moves on to the home screen and finishes the
        // introduction behind it.
        submitAndWait(register, "注册成功");
        assertEquals(phone, AppConfig.getUserInfo().getPhone());
        assertTrue(AppConfig.isLogin());
        assertEquals(HomepageActivity.class, nextScreen(register));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void loginChecksInputAndPassword() throws Exception {
        String phone = TestServer.login();
        // Clearing the login data keeps the server account but makes the app start logged out.
        AppConfig.setLoginData(null);
        LoginAcitivity login = loginFromStart();

        // The empty user name is refused first, then the empty password, then the wrong password
        // 654321.
        submitAndWait(login, "请输入用户名");
        type(login, R.id.userNameEditText, phone);
        submitAndWait(login, "请输入密码");
        type(login, R.id.passwordEditText, "654321");
        submitAndWait(login, "密码错误");
        assertFalse(AppConfig.isLogin());
        type(login, R.id.passwordEditText, PASSWORD);
        click(login.findViewById(R.id.submitButton));
        waitFor(AppConfig::isLogin);
        assertEquals(HomepageActivity.class, nextScreen(login));
        assertTrue(intro.isFinishing());

        // A later login screen prefills the last phone used, and its menu item leads to
        // registration.
        LoginAcitivity again = open(LoginAcitivity.class);
        assertEquals(phone, ((TextView) again.findViewById(R.id.userNameEditText)).getText().toString());
        shadowOf(again).clickMenuItem(R.id.action_register);
        assertEquals(RegisterActivity.class, nextScreen(again));
    }

    @Test
    public void forgottenPasswordReplacesTheOldOne() throws Exception {
        String phone = TestServer.login();
        AppConfig.setLoginData(null);
        LoginAcitivity login = loginFromStart();
        // For the reset, the code button's toast names the phone. The SMS code and the new
        // password abc12345 then replace the old password.
        click(login.findViewById(R.id.forgetTextView));
        ForgetPasswordAcitivity forget = (ForgetPasswordAcitivity) follow(login);

        type(forget, R.id.phoneEditText, phone);
        click(forget.findViewById(R.id.timeButton));
        waitFor(() -> ("验证码已发送至手机" + phone).equals(lastToast()));
        type(forget, R.id.codeEditText, TestServer.smsCode(phone));
        type(forget, R.id.passwordEditText, "abc12345");
        submitAndWait(forget, "修改成功");

        // The login screen still open underneath now refuses the old password and accepts
        // abc12345.
        type(login, R.id.userNameEditText, phone);
        type(login, R.id.passwordEditText, PASSWORD);
        submitAndWait(login, "密码错误");
        type(login, R.id.passwordEditText, "abc12345");
        click(login.findViewById(R.id.submitButton));
        waitFor(AppConfig::isLogin);
    }

    @Test
    public void settingsShowVersionAndLogoutReturnsToIntroduction() throws Exception {
        TestServer.login();
        // Logged in, the first screen leads straight to the home screen; the fourth tab holds the
        // settings button.
        HomepageActivity home = (HomepageActivity) follow(open(FirstActivity.class));
        click(home.findViewById(R.id.tablayout4));
        click(home.findViewById(R.id.settingImageView));
        SettingAcitivity settings = (SettingAcitivity) follow(home);
        assertEquals("版本 1.0.0", ((TextView) settings.findViewById(R.id.versionTextView)).getText().toString());
        click(settings.findViewById(R.id.changePassCommonItem));
        assertEquals(ForgetPasswordAcitivity.class, nextScreen(settings));

        // Confirming logout clears the login, finishes the home and settings screens, and returns
        // to the introduction.
        click(settings.findViewById(R.id.exitButton));
        confirm();
        assertFalse(AppConfig.isLogin());
        assertTrue(home.isFinishing());
        assertTrue(settings.isFinishing());
        assertEquals(IntroductionActivity.class, nextScreen(settings));
    }

    /**
     * Log file the server writes, read by the expired-session test; the path is relative to the
     * directory the tests run in.
     */
    private static final File LOG = new File("target/server.log");

    /**
     * Counts every dialog shown so far that carries the login-failed message, so a second copy
     * from the same failure would be seen.
     */
    private static int loginFailDialogs() {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (message != null && "验证失败，请重新登录".equals(message.getText().toString())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void expiredSessionOffersLoginOnce() throws Exception {
        String phone = TestServer.login();
        HomepageActivity home = (HomepageActivity) follow(open(FirstActivity.class));
        // Home is left to finish loading its config before the session is broken.
        waitFor(() -> AppConfig.getMyConfigData() != null);
        // Logged in elsewhere: the token this device holds is no longer known to the server.
        NetWorkApi.getApi().login(phone, CommonUtils.MD5(PASSWORD)).toBlocking().first();

        // Two pages that each ask for the user's data, opened at once: both calls fail together.
        int from = Files.readAllLines(LOG.toPath(), StandardCharsets.UTF_8).size();
        // Because from counts the log lines written before these two taps, the wait below only
        // looks at the answers to them.
        home.findViewById(R.id.tablayout2).performClick();
        home.findViewById(R.id.tablayout4).performClick();
        // The server logs each answer as "POST <uri> -> <code> <message>": wait for both refusals.
        waitFor(() -> Files.readAllLines(LOG.toPath(), StandardCharsets.UTF_8).stream().skip(from)
                .filter(line -> line.contains("act=Detail") && line.contains(" -> 9 ")).count() == 2
                && !AppConfig.isLogin() && loginFailDialogs() > 0);
        // Two failing calls still give exactly one login-failed dialog, and the home screen
        // switches to its logged-out layout.
        assertEquals(1, loginFailDialogs());
        assertEquals(View.VISIBLE, home.findViewById(R.id.unloginLayout).getVisibility());

        // Accepting the dialog opens the login screen.
        confirm();
        LoginAcitivity login = (LoginAcitivity) follow(home);
        // With no active network, the toast is read right after the tap without waiting, so the
        // network check happens on the tap itself.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        type(login, R.id.userNameEditText, phone);
        type(login, R.id.passwordEditText, PASSWORD);
        click(login.findViewById(R.id.submitButton));
        assertEquals("请检查您的网络连接", lastToast());
    }
}
