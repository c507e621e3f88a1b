/*
 * Wires SubmitRealNameAcitivity's views to its fields and its submit button to onViewClicked, and
 * undoes both in unbind. Each view is looked up by id under the source view and must exist with
 * the expected type; otherwise the lookup throws, using the given field description in its
 * message.
 */
package com.peldevia.withdraw.activity.user;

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

public class SubmitRealNameAcitivity_ViewBinding implements Unbinder {
  private SubmitRealNameAcitivity target;

  private View view2131558536;

  @UiThread
  public SubmitRealNameAcitivity_ViewBinding(SubmitRealNameAcitivity target) {
    // With no source given, lookups start from the activity window's decor view, so the content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitRealNameAcitivity_ViewBinding(final SubmitRealNameAcitivity target, View source) {
    this.target = target;

    target.iccard1SelectImageLayout = Utils.findRequiredViewAsType(source, R.id.iccard1SelectImageLayout, "field 'iccard1SelectImageLayout'", SelectImageLayout.class);
    target.iccard2SelectImageLayout = Utils.findRequiredViewAsType(source, R.id.iccard2SelectImageLayout, "field 'iccard2SelectImageLayout'", SelectImageLayout.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.idcardTextView = Utils.findRequiredViewAsType(source, R.id.idcardTextView, "field 'idcardTextView'", EditText.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    // The submit view is fetched once and kept in view2131558536 so unbind can detach its
    // listener, then cast to fill the field.
    View view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", TextView.class);
    view2131558536 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap calls onViewClicked once.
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
    SubmitRealNameAcitivity target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iccard1SelectImageLayout = null;
    target.iccard2SelectImageLayout = null;
    target.nameTextView = null;
    target.idcardTextView = null;
    target.timeTextView = null;
    target.submitButton = null;
    target.infoLayout = null;

    // Removing the listener drops the click handler's reference to the target.
    view2131558536.setOnClickListener(null);
    view2131558536 = null;
  }
}
