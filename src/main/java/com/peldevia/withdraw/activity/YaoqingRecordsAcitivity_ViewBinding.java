/*
 * Finds the two count text views, the recycler view and the image view of YaoqingRecordsAcitivity
 * by id and stores them in its fields, then nulls them on unbind. The one-argument constructor
 * delegates to the two-argument one with the window's decor view as the search root, so that
 * window's content must already be in place.
 */
package com.peldevia.withdraw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldevia.withdraw.R;

public class YaoqingRecordsAcitivity_ViewBinding implements Unbinder {
  private YaoqingRecordsAcitivity target;

  @UiThread
  public YaoqingRecordsAcitivity_ViewBinding(YaoqingRecordsAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YaoqingRecordsAcitivity_ViewBinding(YaoqingRecordsAcitivity target, View source) {
    // The target is kept so that unbind can null exactly the fields filled here.
    this.target = target;

    target.yaoqingNumberTextView = Utils.findRequiredViewAsType(source, R.id.yaoqingNumberTextView, "field 'yaoqingNumberTextView'", TextView.class);
    target.quxianNumberTextView = Utils.findRequiredViewAsType(source, R.id.quxianNumberTextView, "field 'quxianNumberTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.pijiuImageView = Utils.findRequiredViewAsType(source, R.id.pijiuImageView, "field 'pijiuImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YaoqingRecordsAcitivity target = this.target;
    // A second unbind call finds target null and throws IllegalStateException instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yaoqingNumberTextView = null;
    target.quxianNumberTextView = null;
    target.recyclerView = null;
    target.pijiuImageView = null;
  }
}
