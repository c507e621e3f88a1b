/*
 * Opens each static page Pre1Acitivity through Pre10Acitivity of this package and checks that the
 * second child of its root layout is shown.
 */
package com.peldevia.withdraw.activity.prepare;

import android.view.ViewGroup;

import com.peldevia.withdraw.AppTest;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.TestServer;
import com.peldevia.withdraw.base.BaseActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class PrepareTest extends AppTest {

    @Test
    public void staticPagesShowTheirLayouts() throws Exception {
        TestServer.login();
        for (int i = 1; i <= 10; i++) {
            // Each class is found by name at runtime, so a missing or renamed page makes
            // Class.forName throw and fails the test.
            BaseActivity page = open(Class.forName(getClass().getPackage().getName() + ".Pre" + i + "Acitivity")
                    .asSubclass(BaseActivity.class));
            ViewGroup root = page.findViewById(R.id.outmosterRelativeLayout);
            assertTrue(root.getChildAt(1).isShown());
        }
    }
}
