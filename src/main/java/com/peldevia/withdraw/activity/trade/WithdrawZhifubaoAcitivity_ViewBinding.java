/*
 * Fills four fields of the zhifubao withdrawal screen from a root view and ties the submit button
 * to the no-argument onViewClicked(); unbind nulls the fields and removes the listener. Because
 * the handler gets no view, it can only serve this one button.
 */
package com.peldevia.withdraw.activity.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.withdraw.R;

/**
 * Binds the labels and amount input of WithdrawZhifubaoAcitivity and sends the submit click to
 * onViewClicked().
 */
public class WithdrawZhifubaoAcitivity_ViewBinding implements Unbinder {
  private WithdrawZhifubaoAcitivity target;

  /**
   * Held only to detach its listener in unbind; the activity has no submitButton field here.
   */
  private View view2131558536;

  @UiThread
  public WithdrawZhifubaoAcitivity_ViewBinding(WithdrawZhifubaoAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawZhifubaoAcitivity_ViewBinding(final WithdrawZhifubaoAcitivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing or the view has another type,
    // so a mismatched layout fails while binding.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.zhifubaoTextView = Utils.findRequiredViewAsType(source, R.id.zhifubaoTextView, "field 'zhifubaoTextView'", TextView.class);
    target.moneyEditText = Utils.findRequiredViewAsType(source, R.id.moneyEditText, "field 'moneyEditText'", EditText.class);
    target.moneyTextView = Utils.findRequiredViewAsType(source, R.id.moneyTextView, "field 'moneyTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "method 'onViewClicked'");
    view2131558536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is discarded because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawZhifubaoAcitivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.zhifubaoTextView = null;
    target.moneyEditText = null;
    target.moneyTextView = null;

    view2131558536.setOnClickListener(null);
    view2131558536 = null;
  }
}
