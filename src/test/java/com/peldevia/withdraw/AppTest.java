/*
 * Gives each test a clean static login and config, a running local API server, and helpers that
 * open screens through Robolectric controllers. Every controller is remembered so the after-step
 * can take all the screens down, newest first.
 */
package com.peldevia.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: each test starts logged out with no cached config (AppConfig keeps a
 * cache in a static that outlives a test), and the screens a test opens are destroyed after it,
 * so none stays registered on the EventBus for the next test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void resetApp() throws Exception {
        AppConfig.setLoginData(null);
        AppConfig.setMyConfigData(null);
        TestServer.start();
    }

    @After
    public void closeScreens() {
        // ButterKnife re-enables clicks in a task posted to the main looper; run it before the next test
        shadowOf(Looper.getMainLooper()).idle();
        // Walks the controllers from the newest, so a screen opened from another is taken down
        // before the screen that opened it.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the app itself
            }
        }
    }

    /** Opens a screen as the system would, with its whole start-up. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs the full create, start, resume and visible sequence before the screen is
        // handed back.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return open(screen, null);
    }

    /** Opens the screen the given intent names, as the system does for startActivity. */
    protected Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name its component explicitly; that class name is loaded and the screen
        // is opened with the same intent, extras included.
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }
}
