/*
 * Builds a page with three ranking tabs, two descriptions filled from AppConfig's config data, and
 * per-user figures loaded from the getUserInfo request. sendHttp is the only loader. It runs once
 * from init, and again on pull-to-refresh, when the fragment is unhidden and when it becomes
 * visible to the user. A successful answer redraws the button, banner, description and three
 * counts and closes the refresh header; a failure closes the header as failed. Views exist only
 * between the binding in onCreateView and the unbind in onDestroyView.
 */
package com.peldevia.withdraw.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.a26c.android.frame.base.CommonFragmentPagerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.activity.BecomeDailishangAcitivity;
import com.peldevia.withdraw.base.BaseActivity;
import com.peldevia.withdraw.base.BaseFragment;
import com.peldevia.withdraw.data.UserInfoData;
import com.peldevia.withdraw.network.NetWorkApi;
import com.peldevia.withdraw.network.NetworkUtil;

public class A2_BecomeDailiFragment extends BaseFragment {

    public static final int REQUEST_CODE = 1;

    @BindView(R.id.topImageView)
    ImageView topImageView;
    @BindView(R.id.fenchengTextView)
    TextView fenchengTextView;
    @BindView(R.id.jiangliTextView)
    TextView jiangliTextView;
    @BindView(R.id.renshuTextView)
    TextView renshuTextView;
    @BindView(R.id.descTextView)
    TextView descTextView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.becomeButton)
    TextView becomeButton;
    /**
     * Set in onCreateView only when the inflated view is non-null; onDestroyView calls unbind on
     * it.
     */
    Unbinder unbinder;
    @BindView(R.id.jiangliDescTextView)
    TextView jiangliDescTextView;
    @BindView(R.id.fenchengDesc2TextView)
    TextView fenchengDesc2TextView;
    @BindView(R.id.jiangliDesc2TextView)
    TextView jiangliDesc2TextView;
    @BindView(R.id.fenchengDescTextView)
    TextView fenchengDescTextView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_become_daili;
    }

    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        //让scrollview不拦截触摸事件
        nestedScrollView.requestDisallowInterceptTouchEvent(true);
        // The child fragment manager makes the pages belong to this fragment. All three tabs are
        // separate RankingFragment instances with no arguments, so only their titles differ.
        CommonFragmentPagerAdapter fragmentPagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager());
        fragmentPagerAdapter.addTab(new RankingFragment(), "日排行榜");
        fragmentPagerAdapter.addTab(new RankingFragment(), "周排行榜");
        fragmentPagerAdapter.addTab(new RankingFragment(), "总排行榜");


        viewPager.setAdapter(fragmentPagerAdapter);
        // With three pages, a limit of 2 keeps every page alive, so switching tabs never rebuilds
        // a RankingFragment.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        // MODE_FIXED spreads the three tabs across the full width instead of letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // The same getFencheng value appears twice: bare here, and followed by % in the second
        // description.
        fenchengDescTextView.setText(AppConfig.getMyConfigData().getFencheng());
        jiangliDescTextView.setText(AppConfig.getMyConfigData().getTuijian() + "元");

        fenchengDesc2TextView.setText("可获得用户收款手续费的" + AppConfig.getMyConfigData().getFencheng() + "%");
        // %s takes getTuijian as it is; with a value of 5 the sentence reads 首次取现您可获得5元收益.
        jiangliDesc2TextView.setText(String.format("首次取现您可获得%s元收益", AppConfig.getMyConfigData().getTuijian()));
        sendHttp();
    }

    @Override
    public void setEvent(View rootView) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                sendHttp();
            }
        });
    }

    /**
     * The next screen opens only from checkIsRealName's success callback. If the host activity is
     * not a BaseActivity, the cast throws ClassCastException.
     */
    @OnClick({R.id.becomeButton})
    public void onViewClicked() {
        ((BaseActivity)activity).checkIsRealName(new BaseActivity.OnCheckRealNameSuccessListener() {
            @Override
            public void success() {
                goActivity(BecomeDailishangAcitivity.class);

            }
        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears every bound field, so no view may be touched after this.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time a hide/show transaction shows the fragment again.
        if (!hidden) {
            sendHttp();

        }
    }

    /**
     * Every trigger shares this loader. One isIsDaiLi value decides the button, description and
     * banner together, so they always switch as a set.
     */
    private void sendHttp() {
        sendWithoutLoading(NetWorkApi.getApi().getUserInfo(), new NetworkUtil.OnNetworkResponseListener<UserInfoData>() {
            @Override
            public void onSuccess(UserInfoData data, String info) {
                // When isIsDaiLi is true, the button is hidden (its text is still set) and
                // descTextView is shown; when it is false, the reverse.
                becomeButton.setVisibility(data.isIsDaiLi() ? View.GONE : View.VISIBLE);
                becomeButton.setText(data.isIsDaiLi() ? "您已经是代理商" : "成为代理商");
                descTextView.setVisibility(data.isIsDaiLi() ? View.VISIBLE : View.GONE);
                topImageView.setImageResource(data.isIsDaiLi() ? R.mipmap.icon_daili_banner : R.mipmap.icon_become_dailishang1);
                fenchengTextView.setText(String.valueOf(data.getFcMoney()));
                jiangliTextView.setText(String.valueOf(data.getTjMoney()));
                renshuTextView.setText(String.valueOf(data.getTjNum()));
                // Success closes the header normally; onFail passes false so the header ends in
                // its failed state.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFail(int statusCode, String info) {
                refreshLayout.finishRefresh(false);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible to the user, the figures are fetched again.
        if (isVisibleToUser) {
            sendHttp();
        }
    }
}
