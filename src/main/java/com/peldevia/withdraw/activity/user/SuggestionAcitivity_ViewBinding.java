/*
 * Connects SuggestionAcitivity to its layout by storing its two EditText views into the activity's
 * suggestEditText and phontEditText fields and routing submit-button taps to the activity's
 * onViewClicked; unbind undoes all of it. The constructor must run after the activity's content
 * view is set, and unbind may run only once.
 */
package com.peldevia.withdraw.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.withdraw.R;

public class SuggestionAcitivity_ViewBinding implements Unbinder {
  private SuggestionAcitivity target;

  private View submitButtonView;

  @UiThread
  public SuggestionAcitivity_ViewBinding(SuggestionAcitivity target) {
    // With no explicit root, the window's decor view is searched, so the layout must already be
    // attached to the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionAcitivity_ViewBinding(final SuggestionAcitivity target, View source) {
    this.target = target;

    target.suggestEditText = Utils.findRequiredViewAsType(source, R.id.suggestEditText, "field 'suggestEditText'", EditText.class);
    target.phontEditText = Utils.findRequiredViewAsType(source, R.id.phontEditText, "field 'phontEditText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submitButton, "method 'onViewClicked'");
    submitButtonView = view;
    // The debouncing listener filters taps that follow the previous one in quick succession, so
    // onViewClicked is not re-entered by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionAcitivity target = this.target;
    // A second unbind fails fast here instead of calling into the already-cleared submit view
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggestEditText = null;
    target.phontEditText = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
