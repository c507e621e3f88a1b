/*
 * Connects UserInfoAcitivity to its layout by looking up each bound view and storing it in the
 * activity's fields, and sends taps on the nickname, sex, Alipay and agent rows to the activity's
 * single onViewClicked(View), which tells them apart by view id. Those four views are also kept
 * here so unbind can detach their listeners and clear every reference.
 */
package com.peldevia.withdraw.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.CommonItem;
import com.peldevia.withdraw.R;

public class UserInfoAcitivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null marks the binding as released.
   */
  private UserInfoAcitivity target;

  private View nickNameCommonItemView;

  private View sexCommonItemView;

  private View zhifubaoCommonItemView;

  private View dailishangCommonItemView;

  @UiThread
  public UserInfoAcitivity_ViewBinding(UserInfoAcitivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoAcitivity_ViewBinding(final UserInfoAcitivity target, View source) {
    this.target = target;

    target.headImageView = Utils.findRequiredViewAsType(source, R.id.headImageView, "field 'headImageView'", ImageView.class);
    target.arrow1 = Utils.findRequiredViewAsType(source, R.id.arrow1, "field 'arrow1'", ImageView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", RelativeLayout.class);
    View view;
    // The lookup throws if the id is absent from the layout; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.nickNameCommonItem, "field 'nickNameCommonItem' and method 'onViewClicked'");
    // castView checks the found view is a CommonItem before assigning the field, so a type
    // mismatch in the layout also fails here.
    target.nickNameCommonItem = Utils.castView(view, R.id.nickNameCommonItem, "field 'nickNameCommonItem'", CommonItem.class);
    nickNameCommonItemView = view;
    // Each row gets its own debouncing listener that forwards the tapped view, letting
    // onViewClicked switch on its id; quick repeat taps are filtered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sexCommonItem, "field 'sexCommonItem' and method 'onViewClicked'");
    target.sexCommonItem = Utils.castView(view, R.id.sexCommonItem, "field 'sexCommonItem'", CommonItem.class);
    sexCommonItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These rows are looked up only for their fields and get no click binding here; the real-name
    // row's listener is set by the activity in onResume.
    target.idCommonItem = Utils.findRequiredViewAsType(source, R.id.idCommonItem, "field 'idCommonItem'", CommonItem.class);
    target.phoneCommonItem = Utils.findRequiredViewAsType(source, R.id.phoneCommonItem, "field 'phoneCommonItem'", CommonItem.class);
    target.realNameCommonItem = Utils.findRequiredViewAsType(source, R.id.realNameCommonItem, "field 'realNameCommonItem'", CommonItem.class);
    target.idcardNumberCommonItem = Utils.findRequiredViewAsType(source, R.id.idcardNumberCommonItem, "field 'idcardNumberCommonItem'", CommonItem.class);
    view = Utils.findRequiredView(source, R.id.zhifubaoCommonItem, "field 'zhifubaoCommonItem' and method 'onViewClicked'");
    target.zhifubaoCommonItem = Utils.castView(view, R.id.zhifubaoCommonItem, "field 'zhifubaoCommonItem'", CommonItem.class);
    zhifubaoCommonItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dailishangCommonItem, "field 'dailishangCommonItem' and method 'onViewClicked'");
    target.dailishangCommonItem = Utils.castView(view, R.id.dailishangCommonItem, "field 'dailishangCommonItem'", CommonItem.class);
    dailishangCommonItemView = view;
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
    UserInfoAcitivity target = this.target;
    // Calling unbind twice throws instead of touching the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImageView = null;
    target.arrow1 = null;
    target.headLayout = null;
    target.nickNameCommonItem = null;
    target.sexCommonItem = null;
    target.idCommonItem = null;
    target.phoneCommonItem = null;
    target.realNameCommonItem = null;
    target.idcardNumberCommonItem = null;
    target.zhifubaoCommonItem = null;
    target.dailishangCommonItem = null;

    // Detaching the listeners stops these views from holding the activity through the anonymous
    // listeners after unbinding.
    nickNameCommonItemView.setOnClickListener(null);
    nickNameCommonItemView = null;
    sexCommonItemView.setOnClickListener(null);
    sexCommonItemView = null;
    zhifubaoCommonItemView.setOnClickListener(null);
    zhifubaoCommonItemView = null;
    dailishangCommonItemView.setOnClickListener(null);
    dailishangCommonItemView = null;
  }
}
