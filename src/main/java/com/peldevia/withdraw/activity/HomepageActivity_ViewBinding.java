/*
 * Finds the tab bar, the overlay view and the four tab layouts and labels by id in a view tree,
 * and writes them into HomepageActivity's package-private fields. unbind sets them back to null.
 * findRequiredViewAsType also checks each view's class and fails if the id is missing or the type
 * differs.
 */
package com.peldevia.withdraw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldevia.withdraw.R;

public class HomepageActivity_ViewBinding implements Unbinder {
  private HomepageActivity target;

  @UiThread
  public HomepageActivity_ViewBinding(HomepageActivity target) {
    // Binding against the decor view requires the activity's layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomepageActivity_ViewBinding(HomepageActivity target, View source) {
    this.target = target;

    // HomepageActivity reads these fields in init, setListener and changeItemColor, so they are
    // usable only after this constructor and before unbind.
    target.tabHostLinearLayout = Utils.findRequiredViewAsType(source, R.id.tabHostLinearLayout, "field 'tabHostLinearLayout'", LinearLayout.class);
    target.main = Utils.findRequiredView(source, R.id.main, "field 'main'");
    target.tab1TextView = Utils.findRequiredViewAsType(source, R.id.tab1TextView, "field 'tab1TextView'", TextView.class);
    target.tablayout1 = Utils.findRequiredViewAsType(source, R.id.tablayout1, "field 'tablayout1'", RelativeLayout.class);
    target.tab2TextView = Utils.findRequiredViewAsType(source, R.id.tab2TextView, "field 'tab2TextView'", TextView.class);
    target.tablayout2 = Utils.findRequiredViewAsType(source, R.id.tablayout2, "field 'tablayout2'", RelativeLayout.class);
    target.tab3TextView = Utils.findRequiredViewAsType(source, R.id.tab3TextView, "field 'tab3TextView'", TextView.class);
    target.tablayout3 = Utils.findRequiredViewAsType(source, R.id.tablayout3, "field 'tablayout3'", RelativeLayout.class);
    target.tab4TextView = Utils.findRequiredViewAsType(source, R.id.tab4TextView, "field 'tab4TextView'", TextView.class);
    target.tablayout4 = Utils.findRequiredViewAsType(source, R.id.tablayout4, "field 'tablayout4'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageActivity target = this.target;
    // A second unbind throws because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the old views after unbind.
    target.tabHostLinearLayout = null;
    target.main = null;
    target.tab1TextView = null;
    target.tablayout1 = null;
    target.tab2TextView = null;
    target.tablayout2 = null;
    target.tab3TextView = null;
    target.tablayout3 = null;
    target.tab4TextView = null;
    target.tablayout4 = null;
  }
}
