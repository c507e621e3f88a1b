/*
 * The constructor finds each view in the source, sets the target's fields and attaches debounced
 * listeners. unbind undoes both, and may run only once.
 */
package com.peldevia.withdraw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.withdraw.R;

/**
 * Binds the fee label and the three pay buttons of BecomeDailishangAcitivity. Each pay button
 * click reaches onViewClicked(View).
 */
public class BecomeDailishangAcitivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private BecomeDailishangAcitivity target;

  private View view2131558541;

  private View view2131558542;

  private View view2131558543;

  @UiThread
  public BecomeDailishangAcitivity_ViewBinding(BecomeDailishangAcitivity target) {
    // The activity's decor view is the search root, so its layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BecomeDailishangAcitivity_ViewBinding(final BecomeDailishangAcitivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is absent; the quoted text names the field or method
    // in that error.
    target.moneyTextView = Utils.findRequiredViewAsType(source, R.id.moneyTextView, "field 'moneyTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhifubaoPayButton, "field 'zhifubaoPayButton' and method 'onViewClicked'");
    target.zhifubaoPayButton = view;
    view2131558541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // weixinPayButton and yinlianPayButton are not target fields; only this binding keeps them,
    // for unbind.
    view = Utils.findRequiredView(source, R.id.weixinPayButton, "method 'onViewClicked'");
    view2131558542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinlianPayButton, "method 'onViewClicked'");
    view2131558543 = view;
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
    BecomeDailishangAcitivity target = this.target;
    // A second unbind throws instead of failing later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTextView = null;
    target.zhifubaoPayButton = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the target.
    view2131558541.setOnClickListener(null);
    view2131558541 = null;
    view2131558542.setOnClickListener(null);
    view2131558542 = null;
    view2131558543.setOnClickListener(null);
    view2131558543 = null;
  }
}
