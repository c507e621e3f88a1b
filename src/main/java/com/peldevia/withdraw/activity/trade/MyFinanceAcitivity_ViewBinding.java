/*
 * Binds MyFinanceAcitivity's single list field to the view with id baseRecyclerView, looked up
 * from the window's decor view unless another root is given. unbind nulls that field, and it
 * throws if called a second time.
 */
package com.peldevia.withdraw.activity.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.withdraw.R;

public class MyFinanceAcitivity_ViewBinding implements Unbinder {
  private MyFinanceAcitivity target;

  @UiThread
  public MyFinanceAcitivity_ViewBinding(MyFinanceAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFinanceAcitivity_ViewBinding(MyFinanceAcitivity target, View source) {
    this.target = target;

    target.baseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'baseRecyclerView'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFinanceAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseRecyclerView = null;
  }
}
