/*
 * Checks where FirstActivity sends a user: to the three-page introduction without a stored login,
 * and to HomepageActivity with one. The introduction test also checks that the white page dot
 * follows the pager's current item.
 */
package com.peldevia.withdraw.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peldevia.withdraw.AppTest;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.TestServer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    /**
     * Consumes the next started activity, so a second call returns the activity started after it.
     */
    private static String next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    /** The one dot drawn white, or -1. */
    private static int whiteDot(ViewGroup dots) {
        // The result is -1 when no dot is white, the dot's index when exactly one is white, and -2
        // once a second white dot is found. For example, white dots at 0 and 2 give -2.
        int white = -1;
        for (int i = 0; i < dots.getChildCount(); i++) {
            ImageView dot = (ImageView) dots.getChildAt(i);
            if (shadowOf(dot.getDrawable()).getCreatedFromResId() == R.mipmap.point_white) {
                white = white == -1 ? i : -2;
            }
        }
        return white;
    }

    @Test
    public void newUserGetsTheIntroduction() throws Exception {
        FirstActivity first = open(FirstActivity.class);
        // Without a login, FirstActivity finishes at once after starting the introduction.
        assertTrue(first.isFinishing());
        IntroductionActivity intro = (IntroductionActivity) open(shadowOf(first).getNextStartedActivity());

        ViewPager pager = intro.findViewById(R.id.viewPager);
        ViewGroup dots = intro.findViewById(R.id.selectPointLayout);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertEquals(0, whiteDot(dots));
        // Moving to page 2 must repaint the dots so that only dot 2 is white.
        pager.setCurrentItem(2);
        assertEquals(2, whiteDot(dots));
    }

    @Test
    public void storedLoginGoesHome() throws Exception {
        TestServer.login();
        assertEquals(HomepageActivity.class.getName(), next(open(FirstActivity.class)));
    }
}
