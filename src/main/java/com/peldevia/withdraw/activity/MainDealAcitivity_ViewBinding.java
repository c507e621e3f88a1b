/*
 * Binds the activity's view fields by id from a root view and routes six views to the activity's
 * onViewClicked through debouncing click listeners. The constructor fills the fields, while unbind
 * nulls them and detaches the listeners, and unbind can run only once.
 */
package com.peldevia.withdraw.activity;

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

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.peldevia.withdraw.R;

public class MainDealAcitivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, which is how a second unbind call is
   * detected.
   */
  private MainDealAcitivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener after the
   * target's fields are nulled.
   */
  private View viewChangeTextView;

  private View viewChuxukaLayout;

  private View viewSubmitButton;

  private View viewQuestionImageView;

  private View viewAddXinyongkaLayout;

  private View viewAddChuxukaLayout;

  @UiThread
  public MainDealAcitivity_ViewBinding(MainDealAcitivity target) {
    // With only an activity, binding starts from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainDealAcitivity_ViewBinding(final MainDealAcitivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.xinyongkaLogoImageView = Utils.findRequiredViewAsType(source, R.id.xinyongkaLogoImageView, "field 'xinyongkaLogoImageView'", ImageView.class);
    target.xinyongkaNameTextView = Utils.findRequiredViewAsType(source, R.id.xinyongkaNameTextView, "field 'xinyongkaNameTextView'", FakeBoldTextView.class);
    target.xinyongkaNumberTextView = Utils.findRequiredViewAsType(source, R.id.xinyongkaNumberTextView, "field 'xinyongkaNumberTextView'", TextView.class);
    // A clickable view is found first and then cast, so the same instance gets both the field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.changeTextView, "field 'changeTextView' and method 'onViewClicked'");
    target.changeTextView = Utils.castView(view, R.id.changeTextView, "field 'changeTextView'", TextView.class);
    viewChangeTextView = view;
    // The debouncing listener ignores further clicks until a reset it posts to the main thread has
    // run, then passes the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chuxukaLogoImageView = Utils.findRequiredViewAsType(source, R.id.chuxukaLogoImageView, "field 'chuxukaLogoImageView'", ImageView.class);
    target.chuxukaNameTextView = Utils.findRequiredViewAsType(source, R.id.chuxukaNameTextView, "field 'chuxukaNameTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chuxukaLayout, "field 'chuxukaLayout' and method 'onViewClicked'");
    target.chuxukaLayout = Utils.castView(view, R.id.chuxukaLayout, "field 'chuxukaLayout'", RelativeLayout.class);
    viewChuxukaLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.priceEditText = Utils.findRequiredViewAsType(source, R.id.priceEditText, "field 'priceEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", TextView.class);
    viewSubmitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.questionImageView, "field 'questionImageView' and method 'onViewClicked'");
    target.questionImageView = Utils.castView(view, R.id.questionImageView, "field 'questionImageView'", ImageView.class);
    viewQuestionImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xinyongkaLayout = Utils.findRequiredViewAsType(source, R.id.xinyongkaLayout, "field 'xinyongkaLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addXinyongkaLayout, "field 'addXinyongkaLayout' and method 'onViewClicked'");
    target.addXinyongkaLayout = Utils.castView(view, R.id.addXinyongkaLayout, "field 'addXinyongkaLayout'", LinearLayout.class);
    viewAddXinyongkaLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv1 and tv3 are plain fields with no click handling.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addChuxukaLayout, "field 'addChuxukaLayout' and method 'onViewClicked'");
    target.addChuxukaLayout = Utils.castView(view, R.id.addChuxukaLayout, "field 'addChuxukaLayout'", LinearLayout.class);
    viewAddChuxukaLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.feeTextView = Utils.findRequiredViewAsType(source, R.id.feeTextView, "field 'feeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDealAcitivity target = this.target;
    // A second call throws because target was already nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Uses the local copy of target, since the field itself is already null.
    target.xinyongkaLogoImageView = null;
    target.xinyongkaNameTextView = null;
    target.xinyongkaNumberTextView = null;
    target.changeTextView = null;
    target.chuxukaLogoImageView = null;
    target.chuxukaNameTextView = null;
    target.chuxukaLayout = null;
    target.priceEditText = null;
    target.submitButton = null;
    target.questionImageView = null;
    target.xinyongkaLayout = null;
    target.addXinyongkaLayout = null;
    target.tv1 = null;
    target.tv3 = null;
    target.addChuxukaLayout = null;
    target.feeTextView = null;

    // Removing the listeners stops late clicks from reaching onViewClicked on an unbound activity.
    viewChangeTextView.setOnClickListener(null);
    viewChangeTextView = null;
    viewChuxukaLayout.setOnClickListener(null);
    viewChuxukaLayout = null;
    viewSubmitButton.setOnClickListener(null);
    viewSubmitButton = null;
    viewQuestionImageView.setOnClickListener(null);
    viewQuestionImageView = null;
    viewAddXinyongkaLayout.setOnClickListener(null);
    viewAddXinyongkaLayout = null;
    viewAddChuxukaLayout.setOnClickListener(null);
    viewAddChuxukaLayout = null;
  }
}
