/*
 * Finds the recycler view by id and stores it in the field of the given SelectBankAcitivity, then
 * clears that field again on unbind. The one-argument constructor searches from the window's decor
 * view.
 */
package com.peldevia.withdraw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.withdraw.R;

public class SelectBankAcitivity_ViewBinding implements Unbinder {
  private SelectBankAcitivity target;

  @UiThread
  public SelectBankAcitivity_ViewBinding(SelectBankAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBankAcitivity_ViewBinding(SelectBankAcitivity target, View source) {
    this.target = target;

    target.baseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'baseRecyclerView'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBankAcitivity target = this.target;
    // unbind can run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseRecyclerView = null;
  }
}
