/*
 * Finds the four views of ShareAccountAcitivity by id and stores them in its fields, then releases
 * them on unbind. The one-argument constructor searches from the window's decor view, while the
 * two-argument one accepts any root. findRequiredViewAsType fails when an id is missing or the
 * view has a different type, so the layout must contain all four.
 */
package com.peldevia.withdraw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.withdraw.R;

public class ShareAccountAcitivity_ViewBinding implements Unbinder {
  private ShareAccountAcitivity target;

  @UiThread
  public ShareAccountAcitivity_ViewBinding(ShareAccountAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareAccountAcitivity_ViewBinding(ShareAccountAcitivity target, View source) {
    this.target = target;

    target.yueTextView = Utils.findRequiredViewAsType(source, R.id.yueTextView, "field 'yueTextView'", TextView.class);
    target.shouyiTextView = Utils.findRequiredViewAsType(source, R.id.shouyiTextView, "field 'shouyiTextView'", TextView.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'submitButton'", TextView.class);
    target.baseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'baseRecyclerView'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAccountAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above and throws
    // instead of running again.
    this.target = null;

    target.yueTextView = null;
    target.shouyiTextView = null;
    target.submitButton = null;
    target.baseRecyclerView = null;
  }
}
