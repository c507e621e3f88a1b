/*
 * Base for tabbed screens. The subclass fills a CommonFragmentPagerAdapter in addTab, and init
 * attaches it to the ViewPager and links the TabLayout in fixed mode.
 */
package com.peldevia.withdraw.base;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.a26c.android.frame.base.CommonFragmentPagerAdapter;
import com.peldevia.withdraw.R;

public abstract class CommonViewPagerActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    protected TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_common_viewpage;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager());
        // Pages are added before the adapter is attached, so setupWithViewPager creates a tab for
        // each of them.
        addTab(adapter);

        viewPager.setAdapter(adapter);
        // Keeps up to four pages on each side of the current one alive instead of recreating them.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    protected abstract void addTab(CommonFragmentPagerAdapter adapter);

    @Override
    public void setListener(Bundle savedInstanceState) {

    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }
}
