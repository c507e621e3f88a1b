/*
 * Links A2_BecomeDailiFragment's annotated fields to views under a given root, and undoes that
 * link. The constructor looks up each id in source, checks the view's type, writes it into the
 * target's field, and wires becomeButton to target.onViewClicked through a debouncing listener.
 * unbind then nulls those fields, removes the listener, and refuses to run a second time.
 */
package com.peldevia.withdraw.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldevia.withdraw.R;

public class A2_BecomeDailiFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks this binding as spent.
     */
    private A2_BecomeDailiFragment target;

    /**
     * Kept apart from target.becomeButton so unbind can still remove the click listener after the
     * target's fields are cleared.
     */
    private View becomeButtonView;

    @UiThread
    public A2_BecomeDailiFragment_ViewBinding(final A2_BecomeDailiFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.topImageView = Utils.findRequiredViewAsType(source, R.id.topImageView, "field 'topImageView'", ImageView.class);
        target.fenchengTextView = Utils.findRequiredViewAsType(source, R.id.fenchengTextView, "field 'fenchengTextView'", TextView.class);
        target.jiangliTextView = Utils.findRequiredViewAsType(source, R.id.jiangliTextView, "field 'jiangliTextView'", TextView.class);
        target.renshuTextView = Utils.findRequiredViewAsType(source, R.id.renshuTextView, "field 'renshuTextView'", TextView.class);
        target.descTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'descTextView'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        // becomeButton is looked up once and serves as both the field and the click source. The
        // message names both uses, so a missing id reports each of them.
        view = Utils.findRequiredView(source, R.id.becomeButton, "field 'becomeButton' and method 'onViewClicked'");
        target.becomeButton = Utils.castView(view, R.id.becomeButton, "field 'becomeButton'", TextView.class);
        becomeButtonView = view;
        // DebouncingOnClickListener drops further clicks until the first one has been handled, so
        // one quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.jiangliDescTextView = Utils.findRequiredViewAsType(source, R.id.jiangliDescTextView, "field 'jiangliDescTextView'", TextView.class);
        target.fenchengDesc2TextView = Utils.findRequiredViewAsType(source, R.id.fenchengDesc2TextView, "field 'fenchengDesc2TextView'", TextView.class);
        target.jiangliDesc2TextView = Utils.findRequiredViewAsType(source, R.id.jiangliDesc2TextView, "field 'jiangliDesc2TextView'", TextView.class);
        target.fenchengDescTextView = Utils.findRequiredViewAsType(source, R.id.fenchengDescTextView, "field 'fenchengDescTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        A2_BecomeDailiFragment target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes the check above fire on any later call.
        this.target = null;

        target.topImageView = null;
        target.fenchengTextView = null;
        target.jiangliTextView = null;
        target.renshuTextView = null;
        target.descTextView = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.nestedScrollView = null;
        target.refreshLayout = null;
        target.becomeButton = null;
        target.jiangliDescTextView = null;
        target.fenchengDesc2TextView = null;
        target.jiangliDesc2TextView = null;
        target.fenchengDescTextView = null;

        // Once the listener is removed, the button can no longer call onViewClicked on a fragment
        // whose view fields are now null.
        becomeButtonView.setOnClickListener(null);
        becomeButtonView = null;
    }
}
