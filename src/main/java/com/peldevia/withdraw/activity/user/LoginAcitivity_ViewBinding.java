/*
 * Hooks up the login screen: userNameEditText and passwordEditText are found in a root view and
 * stored on the activity. The submit and forgetTextView taps both go to onViewClicked(View), which
 * branches on the view. unbind nulls the two inputs and detaches both listeners.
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

/**
 * Binds the two input fields of LoginAcitivity and sends the submit and forget-password clicks
 * to onViewClicked(View).
 */
public class LoginAcitivity_ViewBinding implements Unbinder {
  private LoginAcitivity target;

  /**
   * Neither clickable view has an activity field, so these two references exist only for unbind.
   */
  private View view2131558536;

  private View view2131558726;

  @UiThread
  public LoginAcitivity_ViewBinding(LoginAcitivity target) {
    // Binding from the decor view requires the layout to be set first; a missing id throws
    // IllegalStateException with the given description.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAcitivity_ViewBinding(final LoginAcitivity target, View source) {
    this.target = target;

    View view;
    target.userNameEditText = Utils.findRequiredViewAsType(source, R.id.userNameEditText, "field 'userNameEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "method 'onViewClicked'");
    view2131558536 = view;
    // Taps within one debounce window reach the handler once, so a double tap does not submit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetTextView, "method 'onViewClicked'");
    view2131558726 = view;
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
    LoginAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameEditText = null;
    target.passwordEditText = null;

    view2131558536.setOnClickListener(null);
    view2131558536 = null;
    view2131558726.setOnClickListener(null);
    view2131558726 = null;
  }
}
