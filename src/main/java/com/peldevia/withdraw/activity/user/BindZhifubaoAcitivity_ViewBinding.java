/*
 * Binds the screen that links a zhifubao account: realNameTextView, zhanghaoEditText and
 * submitButton become activity fields. Clicks on the submit button and on toolbarRightTextView
 * both go to onViewClicked(View), which decides by the passed view which one was tapped. unbind
 * clears the three fields first and then both listeners.
 */
package com.peldevia.withdraw.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.withdraw.R;

/**
 * Binds the name label, the account input and the submit button of BindZhifubaoAcitivity, and
 * sends the submit and toolbar-right clicks to onViewClicked(View).
 */
public class BindZhifubaoAcitivity_ViewBinding implements Unbinder {
  private BindZhifubaoAcitivity target;

  private View view2131558536;

  /**
   * toolbarRightTextView gets a listener but no field, so this reference is the only way unbind
   * can reach it.
   */
  private View view2131558736;

  @UiThread
  public BindZhifubaoAcitivity_ViewBinding(BindZhifubaoAcitivity target) {
    // Because the search starts at the decor view, toolbarRightTextView is found wherever it sits
    // in the window; setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindZhifubaoAcitivity_ViewBinding(final BindZhifubaoAcitivity target, View source) {
    this.target = target;

    View view;
    target.realNameTextView = Utils.findRequiredViewAsType(source, R.id.realNameTextView, "field 'realNameTextView'", TextView.class);
    target.zhanghaoEditText = Utils.findRequiredViewAsType(source, R.id.zhanghaoEditText, "field 'zhanghaoEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onViewClicked'");
    // castView checks that the found view is a Button; the reference stored below for unbind is
    // that same instance.
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    view2131558536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbarRightTextView, "method 'onViewClicked'");
    view2131558736 = view;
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
    BindZhifubaoAcitivity target = this.target;
    // Repeat calls throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.realNameTextView = null;
    target.zhanghaoEditText = null;
    target.submitButton = null;

    view2131558536.setOnClickListener(null);
    view2131558536 = null;
    view2131558736.setOnClickListener(null);
    view2131558736 = null;
  }
}
