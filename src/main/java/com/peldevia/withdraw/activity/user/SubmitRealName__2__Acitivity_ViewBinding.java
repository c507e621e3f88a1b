/*
 * Binds the real-name photo step. iccardSelectImageLayout and submitButton become activity fields.
 * The two clickable views call two separate no-argument handlers rather than one handler that
 * branches on the view, so each listener is fixed to one action. unbind nulls the fields, then
 * detaches both listeners.
 */
package com.peldevia.withdraw.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.withdraw.R;
import com.peldevia.withdraw.widget.SelectImageLayout;

/**
 * Binds the photo picker and submit button of SubmitRealName__2__Acitivity. Submit goes to
 * onViewClicked(), the agreement text to onViewClicked2().
 */
public class SubmitRealName__2__Acitivity_ViewBinding implements Unbinder {
  private SubmitRealName__2__Acitivity target;

  private View view2131558536;

  private View view2131558734;

  @UiThread
  public SubmitRealName__2__Acitivity_ViewBinding(SubmitRealName__2__Acitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitRealName__2__Acitivity_ViewBinding(final SubmitRealName__2__Acitivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with IllegalStateException unless the view at this id is a SelectImageLayout.
    target.iccardSelectImageLayout = Utils.findRequiredViewAsType(source, R.id.iccardSelectImageLayout, "field 'iccardSelectImageLayout'", SelectImageLayout.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onViewClicked'");
    // The cast checks only for TextView, so any TextView subclass at this id passes.
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", TextView.class);
    view2131558536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // textView21 has no field on the activity; view2131558734 is the only reference unbind has to
    // it.
    view = Utils.findRequiredView(source, R.id.textView21, "method 'onViewClicked2'");
    view2131558734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitRealName__2__Acitivity target = this.target;
    // A second unbind throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iccardSelectImageLayout = null;
    target.submitButton = null;

    view2131558536.setOnClickListener(null);
    view2131558536 = null;
    view2131558734.setOnClickListener(null);
    view2131558734 = null;
  }
}
