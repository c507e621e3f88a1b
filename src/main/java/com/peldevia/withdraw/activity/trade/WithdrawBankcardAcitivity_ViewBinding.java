/*
 * Wires the bank-card withdrawal screen: the constructor finds each view in a root view, writes it
 * into the activity's fields and hooks four clicks to onViewClicked(View), which must tell them
 * apart by the view passed in. unbind undoes both, nulling the fields and then detaching the
 * listeners.
 */
package com.peldevia.withdraw.activity.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.withdraw.R;

/**
 * Binds the views of WithdrawBankcardAcitivity and sends the submit, card, change and add clicks
 * to onViewClicked(View).
 */
public class WithdrawBankcardAcitivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here is how a repeat unbind is detected.
   */
  private WithdrawBankcardAcitivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners after the activity's fields
   * are nulled. view2131558536 is the submit button, which the activity has no field for.
   */
  private View view2131558722;

  private View view2131558720;

  private View view2131558724;

  private View view2131558536;

  @UiThread
  public WithdrawBankcardAcitivity_ViewBinding(WithdrawBankcardAcitivity target) {
    // Searches the window's decor view, so setContentView must have run first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawBankcardAcitivity_ViewBinding(final WithdrawBankcardAcitivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view is not a TextView, so a layout change fails at bind time.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    // One lookup serves both the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.bankcardTextView, "field 'bankcardTextView' and method 'onViewClicked'");
    target.bankcardTextView = Utils.castView(view, R.id.bankcardTextView, "field 'bankcardTextView'", TextView.class);
    view2131558722 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been released on the main thread, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moneyEditText = Utils.findRequiredViewAsType(source, R.id.moneyEditText, "field 'moneyEditText'", EditText.class);
    target.moneyTextView = Utils.findRequiredViewAsType(source, R.id.moneyTextView, "field 'moneyTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addTextView, "field 'addTextView' and method 'onViewClicked'");
    target.addTextView = Utils.castView(view, R.id.addTextView, "field 'addTextView'", TextView.class);
    view2131558720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeTextView, "field 'changeTextView' and method 'onViewClicked'");
    target.changeTextView = Utils.castView(view, R.id.changeTextView, "field 'changeTextView'", TextView.class);
    view2131558724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitButton, "method 'onViewClicked'");
    view2131558536 = view;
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
    WithdrawBankcardAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.bankcardTextView = null;
    target.moneyEditText = null;
    target.moneyTextView = null;
    target.addTextView = null;
    target.changeTextView = null;

    view2131558722.setOnClickListener(null);
    view2131558722 = null;
    view2131558720.setOnClickListener(null);
    view2131558720 = null;
    view2131558724.setOnClickListener(null);
    view2131558724 = null;
    view2131558536.setOnClickListener(null);
    view2131558536 = null;
  }
}
