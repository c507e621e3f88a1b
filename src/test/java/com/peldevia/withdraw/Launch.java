/*
 * Drives the real app against the server the build names. With the phone property set, it types
 * the phone and password into the login screen and submits first. It then opens the first screen
 * and follows the screen that one starts. After letting network answers land for about three
 * seconds, it prints every visible non-empty text on that screen, depth first.
 */
package com.peldevia.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldevia.withdraw.activity.FirstActivity;
import com.peldevia.withdraw.activity.user.LoginAcitivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test of the suite: boots the app from its manifest, opens FirstActivity, follows
 * it to the screen it starts and prints that screen's texts. With -Dphone and -Dpassword it logs in
 * through the login screen first. Run: mvn -B test -Dtest=Launch -Dwithdraw.url=...
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        String phone = System.getProperty("phone");
        if (phone != null) {
            LoginAcitivity login = Robolectric.buildActivity(LoginAcitivity.class).setup().get();
            ((TextView) login.findViewById(R.id.userNameEditText)).setText(phone);
            ((TextView) login.findViewById(R.id.passwordEditText)).setText(System.getProperty("password", ""));
            login.findViewById(R.id.submitButton).performClick();
            // The login answer arrives on the main looper, so this idles the looper until a stored
            // login appears, failing after the wait's timeout.
            TestServer.waitFor(AppConfig::isLogin);
        }
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The screen the first screen chose during its start-up is read from its recorded started
        // intents, then opened with that intent.
        Intent next = shadowOf(first).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            // A condition that is always true makes waitFor idle the main looper exactly once, so
            // with the 100 ms sleep this runs about thirty idle passes in three seconds.
            TestServer.waitFor(() -> true);
            Thread.sleep(100);
        }
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view is skipped together with its whole subtree; buttons and edit fields are
        // TextViews too, so their texts print as well.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
