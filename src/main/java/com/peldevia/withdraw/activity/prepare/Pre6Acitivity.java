/*
 * Shows a static screen: BaseActivity inflates the layout from getBaseLayoutId, init gives the
 * toolbar an empty title, and setListener attaches no listeners.
 */
package com.peldevia.withdraw.activity.prepare;

import android.os.Bundle;

import com.peldevia.withdraw.R;
import com.peldevia.withdraw.base.BaseActivity;

public class Pre6Acitivity extends BaseActivity {

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_pre6_acitivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("");
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }
}
