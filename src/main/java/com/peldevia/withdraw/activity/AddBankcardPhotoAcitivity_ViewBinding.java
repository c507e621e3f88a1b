/*
 * Binds the card activity's views by id and wires the submit view's click to onViewClicked; unbind
 * reverses both. Each lookup is required, so a layout missing any of these ids fails during
 * binding rather than at first use.
 */
package com.peldevia.withdraw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.withdraw.R;
import com.peldevia.withdraw.widget.SelectImageLayout;

public class AddBankcardPhotoAcitivity_ViewBinding implements Unbinder {
  private AddBankcardPhotoAcitivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View view2131558536;

  @UiThread
  public AddBankcardPhotoAcitivity_ViewBinding(AddBankcardPhotoAcitivity target) {
    // With no source view given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankcardPhotoAcitivity_ViewBinding(final AddBankcardPhotoAcitivity target,
      View source) {
    this.target = target;

    View view;
    target.bankcard1SelectImageLayout = Utils.findRequiredViewAsType(source, R.id.bankcard1SelectImageLayout, "field 'bankcard1SelectImageLayout'", SelectImageLayout.class);
    target.bankcard2SelectImageLayout = Utils.findRequiredViewAsType(source, R.id.bankcard2SelectImageLayout, "field 'bankcard2SelectImageLayout'", SelectImageLayout.class);
    target.cardNumberEditText = Utils.findRequiredViewAsType(source, R.id.cardNumberEditText, "field 'cardNumberEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", TextView.class);
    view2131558536 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.infoLayout = Utils.findRequiredView(source, R.id.infoLayout, "field 'infoLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankcardPhotoAcitivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankcard1SelectImageLayout = null;
    target.bankcard2SelectImageLayout = null;
    target.cardNumberEditText = null;
    target.submitButton = null;
    target.infoLayout = null;

    // Detaching the listener drops its reference to the activity, and the nulled fields let the
    // views be released.
    view2131558536.setOnClickListener(null);
    view2131558536 = null;
  }
}
