/*
 * Prepares the password-reset screen: the phone, code and password inputs and the TimeButton
 * become activity fields. Taps on the TimeButton and on submitButton go to onViewClicked(View),
 * which tells them apart by its view argument. unbind nulls those four fields, then detaches both
 * listeners.
 */
package com.peldevia.withdraw.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.withdraw.R;
import com.peldevia.withdraw.widget.TimeButton;

/**
 * Binds the inputs and the code button of ForgetPasswordAcitivity and sends the code and submit
 * clicks to onViewClicked(View).
 */
public class ForgetPasswordAcitivity_ViewBinding implements Unbinder {
  private ForgetPasswordAcitivity target;

  /**
   * Duplicates the timeButton field so unbind still has the view after it has nulled the
   * activity's fields.
   */
  private View view2131558735;

  private View view2131558536;

  @UiThread
  public ForgetPasswordAcitivity_ViewBinding(ForgetPasswordAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordAcitivity_ViewBinding(final ForgetPasswordAcitivity target, View source) {
    this.target = target;

    View view;
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", EditText.class);
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.codeEditText, "field 'codeEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.timeButton, "field 'timeButton' and method 'onViewClicked'");
    // castView fails with IllegalStateException if the view at this id is not a TimeButton.
    target.timeButton = Utils.castView(view, R.id.timeButton, "field 'timeButton'", TimeButton.class);
    view2131558735 = view;
    // Debounced, so a second tap on the code button before the first is released never reaches the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // submitButton gets only a listener; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.submitButton, "method 'onViewClicked'");
    view2131558536 = view;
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
    ForgetPasswordAcitivity target = this.target;
    // target is copied to a local before being nulled, so the field resets below still have it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEditText = null;
    target.codeEditText = null;
    target.passwordEditText = null;
    target.timeButton = null;

    view2131558735.setOnClickListener(null);
    view2131558735 = null;
    view2131558536.setOnClickListener(null);
    view2131558536 = null;
  }
}
