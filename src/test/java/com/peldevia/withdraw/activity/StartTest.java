package com.peldevia.withdraw.activity;

import android.content.Intent;

import com.peldevia.withdraw.AppTest;
import com.peldevia.withdraw.TestServer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    private static String next(FirstActivity first) {
        Intent next = shadowOf(first).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void newUserGetsTheIntroduction() {
        FirstActivity first = open(FirstActivity.class);
        assertEquals(IntroductionActivity.class.getName(), next(first));
        assertTrue(first.isFinishing());
    }

    @Test
    public void storedLoginGoesHome() throws Exception {
        TestServer.login();
        assertEquals(HomepageActivity.class.getName(), next(open(FirstActivity.class)));
    }
}
