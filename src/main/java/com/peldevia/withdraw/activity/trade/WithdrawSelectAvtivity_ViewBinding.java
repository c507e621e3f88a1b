/*
 * Connects the withdrawal-method chooser: the balance label goes into moneyTextView, and taps on
 * bankLayout and zhifubaoLayout both call onViewClicked(View), which must branch on the view it is
 * given. unbind clears the label field and detaches both listeners.
 */
package com.peldevia.withdraw.activity.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.withdraw.R;

/**
 * Binds the balance label of WithdrawSelectAvtivity and sends the bank-card and Alipay choices to
 * onViewClicked(View).
 */
public class WithdrawSelectAvtivity_ViewBinding implements Unbinder {
  private WithdrawSelectAvtivity target;

  /**
   * Neither layout has a field on the activity, so these references exist only so unbind can clear
   * their listeners.
   */
  private View view2131558721;

  private View view2131558740;

  @UiThread
  public WithdrawSelectAvtivity_ViewBinding(WithdrawSelectAvtivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawSelectAvtivity_ViewBinding(final WithdrawSelectAvtivity target, View source) {
    this.target = target;

    View view;
    target.moneyTextView = Utils.findRequiredViewAsType(source, R.id.moneyTextView, "field 'moneyTextView'", TextView.class);
    // findRequiredView puts this description string in its exception if bankLayout is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.bankLayout, "method 'onViewClicked'");
    view2131558721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifubaoLayout, "method 'onViewClicked'");
    view2131558740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawSelectAvtivity target = this.target;
    // Fails on a repeat call because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTextView = null;

    view2131558721.setOnClickListener(null);
    view2131558721 = null;
    view2131558740.setOnClickListener(null);
    view2131558740 = null;
  }
}
