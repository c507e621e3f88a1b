/*
 * Finds RechargeActivity's views in the source. usernameTextView is only stored. The amount input,
 * six radio buttons and two pay buttons are stored on the target and also get debounced listeners
 * that pass the clicked view to the single onViewClicked handler. Each clickable view is also kept
 * in its own view field, so unbind can remove its listener after clearing the target's fields.
 */
package com.peldevia.withdraw.activity.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.withdraw.R;

/**
 * Binds the amount input, the six amount choices and the two pay buttons of RechargeActivity;
 * every one of them sends its click to onViewClicked(View).
 */
public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone, and a second
   * unbind throws.
   */
  private RechargeActivity target;

  /**
   * One field per clickable view, in binding order: input, radio100, radio200, radio500,
   * radio1000, radio2000, radio3000, wx button, zhifubao button.
   */
  private View view2131558727;

  private View view2131558728;

  private View view2131558730;

  private View view2131558733;

  private View view2131558729;

  private View view2131558731;

  private View view2131558732;

  private View view2131558738;

  private View view2131558541;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Searches the activity's decor view, so the layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // The username label has no click binding and is only cleared in unbind.
    target.usernameTextView = Utils.findRequiredViewAsType(source, R.id.usernameTextView, "field 'usernameTextView'", TextView.class);
    // The amount field also gets a click listener, so a tap on the input reaches onViewClicked
    // just as the buttons do.
    view = Utils.findRequiredView(source, R.id.moneyEditText, "field 'moneyEditText' and method 'onViewClicked'");
    // castView throws, naming the field, when the found view is not an EditText.
    target.moneyEditText = Utils.castView(view, R.id.moneyEditText, "field 'moneyEditText'", EditText.class);
    view2131558727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each amount choice is cast to RadioButton and forwards its click with the view itself, so
    // the handler receives the choice that was tapped.
    view = Utils.findRequiredView(source, R.id.radio100, "field 'radio100' and method 'onViewClicked'");
    target.radio100 = Utils.castView(view, R.id.radio100, "field 'radio100'", RadioButton.class);
    view2131558728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio200, "field 'radio200' and method 'onViewClicked'");
    target.radio200 = Utils.castView(view, R.id.radio200, "field 'radio200'", RadioButton.class);
    view2131558730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio500, "field 'radio500' and method 'onViewClicked'");
    target.radio500 = Utils.castView(view, R.id.radio500, "field 'radio500'", RadioButton.class);
    view2131558733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio1000, "field 'radio1000' and method 'onViewClicked'");
    target.radio1000 = Utils.castView(view, R.id.radio1000, "field 'radio1000'", RadioButton.class);
    view2131558729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio2000, "field 'radio2000' and method 'onViewClicked'");
    target.radio2000 = Utils.castView(view, R.id.radio2000, "field 'radio2000'", RadioButton.class);
    view2131558731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio3000, "field 'radio3000' and method 'onViewClicked'");
    target.radio3000 = Utils.castView(view, R.id.radio3000, "field 'radio3000'", RadioButton.class);
    view2131558732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay buttons are stored as plain View, so no cast is done.
    view = Utils.findRequiredView(source, R.id.wxPayButton, "field 'wxPayButton' and method 'onViewClicked'");
    target.wxPayButton = view;
    view2131558738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifubaoPayButton, "field 'zhifubaoPayButton' and method 'onViewClicked'");
    target.zhifubaoPayButton = view;
    view2131558541 = view;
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
    RechargeActivity target = this.target;
    // Throws on a second unbind rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null.
    target.usernameTextView = null;
    target.moneyEditText = null;
    target.radio100 = null;
    target.radio200 = null;
    target.radio500 = null;
    target.radio1000 = null;
    target.radio2000 = null;
    target.radio3000 = null;
    target.wxPayButton = null;
    target.zhifubaoPayButton = null;

    // Each listener is removed so no view keeps the anonymous listener, and through it the target,
    // alive.
    view2131558727.setOnClickListener(null);
    view2131558727 = null;
    view2131558728.setOnClickListener(null);
    view2131558728 = null;
    view2131558730.setOnClickListener(null);
    view2131558730 = null;
    view2131558733.setOnClickListener(null);
    view2131558733 = null;
    view2131558729.setOnClickListener(null);
    view2131558729 = null;
    view2131558731.setOnClickListener(null);
    view2131558731 = null;
    view2131558732.setOnClickListener(null);
    view2131558732 = null;
    view2131558738.setOnClickListener(null);
    view2131558738 = null;
    view2131558541.setOnClickListener(null);
    view2131558541 = null;
  }
}
