/*
 * Binds CardListFragment's views from the view passed in. unbind clears the target's fields and
 * removes the add button's listener; a second unbind throws.
 */
package com.peldevia.withdraw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.withdraw.R;

/**
 * Binds CardListFragment's card list and its add button. Fragments pass their inflated view as
 * the source.
 */
public class CardListFragment_ViewBinding implements Unbinder {
  private CardListFragment target;

  /**
   * The add button, kept only so unbind can remove its listener.
   */
  private View view2131558720;

  @UiThread
  public CardListFragment_ViewBinding(final CardListFragment target, View source) {
    this.target = target;

    View view;
    target.baseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'baseRecyclerView'", BaseRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addTextView, "field 'addTextView' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and throws with the quoted field name
    // otherwise.
    target.addTextView = Utils.castView(view, R.id.addTextView, "field 'addTextView'", TextView.class);
    view2131558720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler takes no argument, unlike the activities' handlers, so the clicked view is
        // not passed.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardListFragment target = this.target;
    // target becomes null on the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseRecyclerView = null;
    target.addTextView = null;

    view2131558720.setOnClickListener(null);
    view2131558720 = null;
  }
}
