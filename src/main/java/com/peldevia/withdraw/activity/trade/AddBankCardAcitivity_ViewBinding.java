/*
 * Connects AddBankCardAcitivity's annotated fields to views found in a root view, and sends clicks
 * on the info icon, bank row and submit button to onViewClicked. The constructor does all the
 * lookups and listener wiring at once. unbind reverses this by clearing the fields, detaching the
 * three listeners and dropping the target. It must be called at most once.
 */
package com.peldevia.withdraw.activity.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.withdraw.R;

public class AddBankCardAcitivity_ViewBinding implements Unbinder {
  private AddBankCardAcitivity target;

  /**
   * The three clickable views are kept separately so unbind can remove their listeners after the
   * target's fields have been cleared.
   */
  private View viewInfoImageView;

  private View viewBankcardLayout;

  private View viewSubmitButton;

  @UiThread
  public AddBankCardAcitivity_ViewBinding(AddBankCardAcitivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardAcitivity_ViewBinding(final AddBankCardAcitivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so a layout change
    // breaks binding immediately rather than leaving a null field.
    target.usernameTextView = Utils.findRequiredViewAsType(source, R.id.usernameTextView, "field 'usernameTextView'", TextView.class);
    target.idcardTextView = Utils.findRequiredViewAsType(source, R.id.idcardTextView, "field 'idcardTextView'", TextView.class);
    target.bankcarNumberEditText = Utils.findRequiredViewAsType(source, R.id.bankcarNumberEditText, "field 'bankcarNumberEditText'", EditText.class);
    target.bankNameTextView = Utils.findRequiredViewAsType(source, R.id.bankNameTextView, "field 'bankNameTextView'", TextView.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", EditText.class);
    // The clickable views are found first and then cast separately, because the same View object
    // is needed both for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.infoImageView, "field 'infoImageView' and method 'onViewClicked'");
    target.infoImageView = Utils.castView(view, R.id.infoImageView, "field 'infoImageView'", ImageView.class);
    viewInfoImageView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap on submit leads to a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bankcardLayout, "field 'bankcardLayout' and method 'onViewClicked'");
    target.bankcardLayout = Utils.castView(view, R.id.bankcardLayout, "field 'bankcardLayout'", RelativeLayout.class);
    viewBankcardLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.expiredTimeMonthEditText = Utils.findRequiredViewAsType(source, R.id.expiredTimeMonthEditText, "field 'expiredTimeMonthEditText'", EditText.class);
    target.expiredTimeYearEditText = Utils.findRequiredViewAsType(source, R.id.expiredTimeYearEditText, "field 'expiredTimeYearEditText'", EditText.class);
    target.cvv2EditText = Utils.findRequiredViewAsType(source, R.id.cvv2EditText, "field 'cvv2EditText'", EditText.class);
    target.xinyongkaContentLayout = Utils.findRequiredViewAsType(source, R.id.xinyongkaContentLayout, "field 'xinyongkaContentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", TextView.class);
    viewSubmitButton = view;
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
    // Copying the target locally and nulling the field first makes a second unbind throw rather
    // than clear the bindings twice.
    AddBankCardAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameTextView = null;
    target.idcardTextView = null;
    target.bankcarNumberEditText = null;
    target.bankNameTextView = null;
    target.phoneEditText = null;
    target.infoImageView = null;
    target.bankcardLayout = null;
    target.expiredTimeMonthEditText = null;
    target.expiredTimeYearEditText = null;
    target.cvv2EditText = null;
    target.xinyongkaContentLayout = null;
    target.submitButton = null;

    // The listeners capture the target, so removing them keeps the views from holding on to the
    // unbound activity.
    viewInfoImageView.setOnClickListener(null);
    viewInfoImageView = null;
    viewBankcardLayout.setOnClickListener(null);
    viewBankcardLayout = null;
    viewSubmitButton.setOnClickListener(null);
    viewSubmitButton = null;
  }
}
