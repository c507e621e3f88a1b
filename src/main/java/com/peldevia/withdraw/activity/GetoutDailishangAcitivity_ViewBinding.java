/*
 * Wires the submit button found in a view tree to the activity's onViewClicked, and detaches it
 * again on unbind. It keeps the target and the button so that unbind can undo exactly what the
 * constructor set up.
 */
package com.peldevia.withdraw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.withdraw.R;

public class GetoutDailishangAcitivity_ViewBinding implements Unbinder {
  private GetoutDailishangAcitivity target;

  private View view2131558536;

  @UiThread
  public GetoutDailishangAcitivity_ViewBinding(GetoutDailishangAcitivity target) {
    // The single-argument form searches the window's decor view, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetoutDailishangAcitivity_ViewBinding(final GetoutDailishangAcitivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the tree; the description string names the
    // bound method in that error message.
    view = Utils.findRequiredView(source, R.id.submitButton, "method 'onViewClicked'");
    view2131558536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetoutDailishangAcitivity target = this.target;
    // The target is cleared on the first unbind, so any second call fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131558536.setOnClickListener(null);
    view2131558536 = null;
  }
}
