/*
 * Gives fragments a fixed setup sequence: onAttach stores the context and host activity,
 * onCreateView inflates getLayoutId(), and onViewCreated runs init and then setEvent. Both request
 * helpers keep the returned Subscriber in subscriberList, and onDestroyView walks and empties that
 * list.
 */
package com.peldevia.withdraw.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldevia.withdraw.network.NetworkUtil;
import com.peldevia.withdraw.util.NormalUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Base for the app's fragments. onCreateView inflates getLayoutId(); subclasses bind their views
 * (ButterKnife) in their own onCreateView after calling super, so init and setEvent run from
 * onViewCreated, once the bindings are in place. Requests sent through send are unsubscribed when
 * the view is destroyed.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected Activity activity;
    protected List<Subscriber> subscriberList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing container still supplies layout params.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs before setEvent, so listeners are attached only after the view is filled.
        init(view, savedInstanceState);
        setEvent(view);
    }

    public abstract int getLayoutId();

    /**
     * 初始化界面 填充数据
     */
    public abstract void init(View view, Bundle savedInstanceState);

    /**
     * 初始化界面监听
     */
    public abstract void setEvent(View view);

    public void goActivity(Class activity) {
        NormalUtil.goActivity(this.activity, activity, null);
    }

    public <T> void send(Observable<BaseHttpData<T>> observable, NetworkUtil.OnNetworkResponseListener<T> l) {
        // Passes the host activity with the loading flag true; sendWithoutLoading passes null and
        // false instead.
        subscriberList.add(NetworkUtil.send(activity, true, "", observable, l));
    }

    public <T> void sendWithoutLoading(Observable<BaseHttpData<T>> observable, NetworkUtil.OnNetworkResponseListener<T> l) {
        subscriberList.add(NetworkUtil.send(null, false, "", observable, l));
    }

    @Override
    public void onDestroyView() {
        // Null entries are skipped because whatever NetworkUtil.send returns is added unchecked.
        for (Subscriber subscriber : subscriberList) {
            if (subscriber != null) {
                subscriber.unsubscribe();
            }
        }
        // Clearing leaves the list empty for any view created later by the same fragment.
        subscriberList.clear();
        super.onDestroyView();
    }
}
