/*
 * Finds tabLayout and viewPager in a root view and stores them on the activity; unbind nulls both.
 * No listeners are set, so unbind has only fields to clear.
 */
package com.peldevia.withdraw.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldevia.withdraw.R;

/**
 * Binds the tab strip and pager of CommonViewPagerActivity. Subclasses without a binding of
 * their own (CardListActivity) are bound through this one.
 */
public class CommonViewPagerActivity_ViewBinding implements Unbinder {
  private CommonViewPagerActivity target;

  @UiThread
  public CommonViewPagerActivity_ViewBinding(CommonViewPagerActivity target) {
    // Uses the decor view, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonViewPagerActivity_ViewBinding(CommonViewPagerActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if either id is missing or has the wrong type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonViewPagerActivity target = this.target;
    // A null target means unbind already ran; the second call fails here instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
