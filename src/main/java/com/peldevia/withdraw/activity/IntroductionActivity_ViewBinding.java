/*
 * Looks up the pager, dot layout and button row in the source and sets them on
 * IntroductionActivity. The login and register buttons are not target fields; they are kept here
 * only so unbind can detach their listeners. unbind clears everything and throws if called twice.
 */
package com.peldevia.withdraw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.withdraw.R;
import com.peldevia.withdraw.widget.SelectedPointLayout;

/**
 * Binds the pager, the page dots and the login/register button row of IntroductionActivity, and
 * sends both button clicks to onClick(View).
 */
public class IntroductionActivity_ViewBinding implements Unbinder {
  private IntroductionActivity target;

  private View view2131558605;

  private View view2131558675;

  @UiThread
  public IntroductionActivity_ViewBinding(IntroductionActivity target) {
    // Uses the activity's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroductionActivity_ViewBinding(final IntroductionActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Required and typed: a missing id or a view of another class throws, with the quoted field
    // name in the message.
    target.selectPointLayout = Utils.findRequiredViewAsType(source, R.id.selectPointLayout, "field 'selectPointLayout'", SelectedPointLayout.class);
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.buttonLayout, "field 'buttonLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.loginButton, "method 'onClick'");
    view2131558605 = view;
    // Debounced listeners; both buttons forward the clicked view, so one onClick serves both.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerButton, "method 'onClick'");
    view2131558675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroductionActivity target = this.target;
    // Fails fast on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.selectPointLayout = null;
    target.buttonLayout = null;

    // Detaching the listeners drops their hold on the target activity.
    view2131558605.setOnClickListener(null);
    view2131558605 = null;
    view2131558675.setOnClickListener(null);
    view2131558675 = null;
  }
}
