/*
 * A card management screen with two tabs, credit cards then debit cards, each a CardListFragment
 * created for its card type constant.
 */
package com.peldevia.withdraw.activity;

import android.os.Bundle;

import com.a26c.android.frame.base.CommonFragmentPagerAdapter;
import com.peldevia.withdraw.Constants;
import com.peldevia.withdraw.base.CommonViewPagerActivity;

public class CardListActivity extends CommonViewPagerActivity {
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar("卡片管理");
    }

    @Override
    protected void addTab(CommonFragmentPagerAdapter fragmentPagerAdapter) {
        // The tabs appear in the order these calls add them.
        fragmentPagerAdapter.addTab(CardListFragment.getInstance(Constants.Xinyongka), "信用卡");
        fragmentPagerAdapter.addTab(CardListFragment.getInstance(Constants.Chuxuka), "储蓄卡");
    }
}
