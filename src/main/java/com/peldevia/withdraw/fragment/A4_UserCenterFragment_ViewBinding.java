/*
 * Wires A4_UserCenterFragment to its inflated view. The constructor looks up each view by id,
 * stores it in the matching fragment field and attaches a click listener that forwards to the
 * fragment's onViewClicked; unbind undoes all of this. The fragment must call unbind exactly once,
 * after which its view fields are null and no bound view still calls back into it. Clicked views
 * are also kept in this object's own fields, because some of them, such as loginButton and
 * callCommonItem, have no fragment field to reach them from.
 */
package com.peldevia.withdraw.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.CommonItem;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldevia.withdraw.R;

/**
 * Binds A4_UserCenterFragment's fields and its twelve clickable views to the inflated view, and
 * releases them again in unbind. All clicks reach onViewClicked(View).
 */
public class A4_UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks that unbind has already run.
   */
  private A4_UserCenterFragment target;

  /**
   * Each view field below keeps one clicked view so that unbind can remove its listener; the
   * constructor fills them and unbind nulls them.
   */
  private View view2131558687;

  private View view2131558675;

  private View view2131558556;

  private View view2131558682;

  private View view2131558685;

  private View view2131558684;

  private View view2131558605;

  private View view2131558557;

  private View view2131558681;

  private View view2131558683;

  private View view2131558686;

  private View view2131558678;

  /**
   * Must run on the main thread. Any id not found in source makes the lookup throw, with the
   * quoted description naming the field or method, so a layout missing one of these views fails
   * here rather than later.
   */
  @UiThread
  public A4_UserCenterFragment_ViewBinding(final A4_UserCenterFragment target, View source) {
    this.target = target;

    // Reused for each clicked view in turn; its current value is copied into a dedicated field
    // before the next lookup replaces it.
    View view;
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", FakeBoldTextView.class);
    // descTextView is bound to the view with id phoneTextView, so text set on descTextView appears
    // in that view.
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.phoneTextView, "field 'descTextView'", TextView.class);
    // A view that is both a field and a click target is found once, cast to the field's type, kept
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.friendsCommonItem, "field 'friendsCommonItem' and method 'onViewClicked'");
    target.friendsCommonItem = Utils.castView(view, R.id.friendsCommonItem, "field 'friendsCommonItem'", CommonItem.class);
    view2131558687 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled on the main thread, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerButton, "field 'registerButton' and method 'onViewClicked'");
    target.registerButton = Utils.castView(view, R.id.registerButton, "field 'registerButton'", TextView.class);
    view2131558675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are only looked up and cast; nothing is kept here for them, so
    // unbind only nulls the fragment field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ketixianTextView = Utils.findRequiredViewAsType(source, R.id.ketixianTextView, "field 'ketixianTextView'", TextView.class);
    target.dongjiejinTextView = Utils.findRequiredViewAsType(source, R.id.dongjiejinTextView, "field 'dongjiejinTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headImageView, "field 'headImageView' and method 'onViewClicked'");
    target.headImageView = Utils.castView(view, R.id.headImageView, "field 'headImageView'", ImageView.class);
    view2131558556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingImageView, "field 'settingImageView' and method 'onViewClicked'");
    target.settingImageView = Utils.castView(view, R.id.settingImageView, "field 'settingImageView'", ImageView.class);
    view2131558682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // unloginLayout is kept as a plain View, so only View methods such as visibility are available
    // on it without a cast.
    target.unloginLayout = Utils.findRequiredView(source, R.id.unloginLayout, "field 'unloginLayout'");
    view = Utils.findRequiredView(source, R.id.cardsCommonItem, "field 'cardsCommonItem' and method 'onViewClicked'");
    target.cardsCommonItem = Utils.castView(view, R.id.cardsCommonItem, "field 'cardsCommonItem'", CommonItem.class);
    view2131558685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recordCommonItem, "field 'recordCommonItem' and method 'onViewClicked'");
    target.recordCommonItem = Utils.castView(view, R.id.recordCommonItem, "field 'recordCommonItem'", CommonItem.class);
    view2131558684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views get a click listener but no fragment field, so this object's own
    // field is the only reference kept to each.
    view = Utils.findRequiredView(source, R.id.loginButton, "method 'onViewClicked'");
    view2131558605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.callCommonItem, "method 'onViewClicked'");
    view2131558557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.headLayout, "method 'onViewClicked'");
    view2131558681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixianTextView, "method 'onViewClicked'");
    view2131558683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.suggestCommonItem, "method 'onViewClicked'");
    view2131558686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfoCommonItem, "method 'onViewClicked'");
    view2131558678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called once; a second call throws IllegalStateException because target was already
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    A4_UserCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a call that re-enters or follows this one fails the check
    // above instead of nulling fields twice.
    this.target = null;

    // Nulls every fragment field set in the constructor, so the fragment holds no views once its
    // view hierarchy is gone.
    target.nameTextView = null;
    target.descTextView = null;
    target.friendsCommonItem = null;
    target.registerButton = null;
    target.refreshLayout = null;
    target.ketixianTextView = null;
    target.dongjiejinTextView = null;
    target.headImageView = null;
    target.settingImageView = null;
    target.unloginLayout = null;
    target.cardsCommonItem = null;
    target.recordCommonItem = null;

    // Removes each listener before dropping the view, so a retained view can no longer call
    // onViewClicked on this fragment.
    view2131558687.setOnClickListener(null);
    view2131558687 = null;
    view2131558675.setOnClickListener(null);
    view2131558675 = null;
    view2131558556.setOnClickListener(null);
    view2131558556 = null;
    view2131558682.setOnClickListener(null);
    view2131558682 = null;
    view2131558685.setOnClickListener(null);
    view2131558685 = null;
    view2131558684.setOnClickListener(null);
    view2131558684 = null;
    view2131558605.setOnClickListener(null);
    view2131558605 = null;
    view2131558557.setOnClickListener(null);
    view2131558557 = null;
    view2131558681.setOnClickListener(null);
    view2131558681 = null;
    view2131558683.setOnClickListener(null);
    view2131558683 = null;
    view2131558686.setOnClickListener(null);
    view2131558686 = null;
    view2131558678.setOnClickListener(null);
    view2131558678 = null;
  }
}
