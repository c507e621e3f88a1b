package com.peldevia.withdraw.activity.prepare;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peldevia.withdraw.AppTest;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.TestServer;
import com.peldevia.withdraw.base.BaseActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PrepareTest extends AppTest {

    @Test
    public void staticPagesShowTheirLayouts() throws Exception {
        TestServer.login();
        for (int i = 1; i <= 10; i++) {
            BaseActivity page = open(Class.forName(getClass().getPackage().getName() + ".Pre" + i + "Acitivity")
                    .asSubclass(BaseActivity.class));
            ViewGroup root = page.findViewById(R.id.outmosterRelativeLayout);
            assertNull(page.findViewById(R.id.containerViewStub));
            View content = root.getChildAt(1);
            assertTrue(content instanceof LinearLayout);
            assertTrue(content.isShown());
            assertEquals("", page.getSupportActionBar().getTitle().toString());
        }
    }
}
