/*
 * Connects A1_MainFragment to its view hierarchy. The constructor looks up each annotated id in
 * the source view, casts it to the declared type and assigns the fragment field. It also attaches
 * a debouncing click listener to the three clickable views, which forwards to onViewClicked. Those
 * three views are kept here so unbind can detach their listeners after nulling every fragment
 * field. The constructor must run on the UI thread.
 */
package com.peldevia.withdraw.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.VerticalScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldevia.withdraw.R;

public class A1_MainFragment_ViewBinding implements Unbinder {
  private A1_MainFragment target;

  /**
   * Held only so unbind can remove the listener, since the fragment's own topLayout field is
   * nulled first.
   */
  private View view2131558664;

  private View view2131558670;

  private View view2131558671;

  @UiThread
  public A1_MainFragment_ViewBinding(final A1_MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has another type, so layout and field types must stay in step.
    target.verticalScrollView = Utils.findRequiredViewAsType(source, R.id.verticalScrollView, "field 'verticalScrollView'", VerticalScrollView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    // Found and cast in two steps, because the raw view is also needed for the listener and the
    // stored reference.
    view = Utils.findRequiredView(source, R.id.topLayout, "field 'topLayout' and method 'onViewClicked'");
    target.topLayout = Utils.castView(view, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    view2131558664 = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has handled the current one. It then passes the clicked view so onViewClicked can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xinshouDescTextView = Utils.findRequiredViewAsType(source, R.id.xinshouDescTextView, "field 'xinshouDescTextView'", TextView.class);
    target.xinshouTitleTextView = Utils.findRequiredViewAsType(source, R.id.xinshouTitleTextView, "field 'xinshouTitleTextView'", TextView.class);
    target.xinshouContentTextView = Utils.findRequiredViewAsType(source, R.id.xinshouContentTextView, "field 'xinshouContentTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xinshouButton, "field 'xinshouButton' and method 'onViewClicked'");
    target.xinshouButton = Utils.castView(view, R.id.xinshouButton, "field 'xinshouButton'", TextView.class);
    view2131558670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xinshouLayout = Utils.findRequiredViewAsType(source, R.id.xinshouLayout, "field 'xinshouLayout'", LinearLayout.class);
    target.yaoqingDescTextView = Utils.findRequiredViewAsType(source, R.id.yaoqingDescTextView, "field 'yaoqingDescTextView'", TextView.class);
    target.yaoqingImageView = Utils.findRequiredViewAsType(source, R.id.yaoqingImageView, "field 'yaoqingImageView'", ImageView.class);
    target.yaoqingTitleTextView = Utils.findRequiredViewAsType(source, R.id.yaoqingTitleTextView, "field 'yaoqingTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yaoqingLayout, "field 'yaoqingLayout' and method 'onViewClicked'");
    target.yaoqingLayout = Utils.castView(view, R.id.yaoqingLayout, "field 'yaoqingLayout'", LinearLayout.class);
    view2131558671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    A1_MainFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verticalScrollView = null;
    target.img3 = null;
    target.topLayout = null;
    target.xinshouDescTextView = null;
    target.xinshouTitleTextView = null;
    target.xinshouContentTextView = null;
    target.xinshouButton = null;
    target.xinshouLayout = null;
    target.yaoqingDescTextView = null;
    target.yaoqingImageView = null;
    target.yaoqingTitleTextView = null;
    target.yaoqingLayout = null;
    target.refreshLayout = null;

    // Listeners are removed through the stored views, since the fragment's references to them are
    // already null.
    view2131558664.setOnClickListener(null);
    view2131558664 = null;
    view2131558670.setOnClickListener(null);
    view2131558670 = null;
    view2131558671.setOnClickListener(null);
    view2131558671 = null;
  }
}
