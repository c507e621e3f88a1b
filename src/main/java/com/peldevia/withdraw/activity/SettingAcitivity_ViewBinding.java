/*
 * Sets versionTextView on SettingAcitivity from the source. The change-password item, the verify
 * item and the exit button get debounced listeners that pass the clicked view to onViewClicked.
 * unbind clears the field and the listeners once, then throws on any further call.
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
 * Binds the version label of SettingAcitivity and sends its three item clicks to
 * onViewClicked(View).
 */
public class SettingAcitivity_ViewBinding implements Unbinder {
  private SettingAcitivity target;

  /**
   * The three clickable views are held only here, so unbind can still reach them after the target
   * is released.
   */
  private View view2131558723;

  private View view2131558737;

  private View view2131558725;

  @UiThread
  public SettingAcitivity_ViewBinding(SettingAcitivity target) {
    // Searches the activity's decor view; the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAcitivity_ViewBinding(final SettingAcitivity target, View source) {
    this.target = target;

    View view;
    target.versionTextView = Utils.findRequiredViewAsType(source, R.id.versionTextView, "field 'versionTextView'", TextView.class);
    // A missing id makes findRequiredView throw; the quoted text names what needed the view.
    view = Utils.findRequiredView(source, R.id.changePassCommonItem, "method 'onViewClicked'");
    view2131558723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verifyCommonItem, "method 'onViewClicked'");
    view2131558737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exitButton, "method 'onViewClicked'");
    view2131558725 = view;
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
    SettingAcitivity target = this.target;
    // target is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionTextView = null;

    // Removing each listener breaks the link from the views back to the activity.
    view2131558723.setOnClickListener(null);
    view2131558723 = null;
    view2131558737.setOnClickListener(null);
    view2131558737 = null;
    view2131558725.setOnClickListener(null);
    view2131558725 = null;
  }
}
