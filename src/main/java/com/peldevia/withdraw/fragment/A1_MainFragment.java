/*
 * Shows a home screen fed by two network calls: a list of notices that a vertical scroller cycles
 * through, and a config object whose home1 and home2 parts fill two cards or hide them. A
 * successful config load is stored in AppConfig and Constants.H5_JIEKUAN. The click handlers then
 * read the card URLs back from AppConfig. Pull-to-refresh reloads only the config, without the
 * progress dialog. ButterKnife binds the annotated fields in onCreateView and clears them in
 * onDestroyView.
 */
package com.peldevia.withdraw.fragment;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.a26c.android.frame.util.DialogFactory;
import com.a26c.android.frame.widget.VerticalScrollView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.Constants;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.activity.MainDealAcitivity;
import com.peldevia.withdraw.activity.WebActivity;
import com.peldevia.withdraw.activity.YaoqingHtmlActivity;
import com.peldevia.withdraw.base.BaseActivity;
import com.peldevia.withdraw.base.BaseFragment;
import com.peldevia.withdraw.data.HomeNoticeData;
import com.peldevia.withdraw.data.MyConfigData;
import com.peldevia.withdraw.network.NetWorkApi;
import com.peldevia.withdraw.network.NetworkUtil;
import com.peldevia.withdraw.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class A1_MainFragment extends BaseFragment {

    /**
     * Bound fields must not be private, because the binding class assigns them directly.
     */
    @BindView(R.id.verticalScrollView)
    VerticalScrollView<String> verticalScrollView;

    /**
     * Set in onCreateView and released in onDestroyView. Unbinding also detaches the three click
     * listeners.
     */
    Unbinder unbinder;

    /**
     * Kept across loads. A refresh reuses whatever dialog the first load created, and the
     * isShowing check then leaves it alone.
     */
    private AlertDialog dialog;

    @BindView(R.id.img3)
    ImageView img3;


    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.xinshouDescTextView)
    TextView xinshouDescTextView;
    @BindView(R.id.xinshouTitleTextView)
    TextView xinshouTitleTextView;
    @BindView(R.id.xinshouContentTextView)
    TextView xinshouContentTextView;
    @BindView(R.id.xinshouButton)
    TextView xinshouButton;
    @BindView(R.id.xinshouLayout)
    LinearLayout xinshouLayout;
    @BindView(R.id.yaoqingDescTextView)
    TextView yaoqingDescTextView;
    @BindView(R.id.yaoqingImageView)
    ImageView yaoqingImageView;
    @BindView(R.id.yaoqingTitleTextView)
    TextView yaoqingTitleTextView;
    @BindView(R.id.yaoqingLayout)
    LinearLayout yaoqingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }


    /**
     * Issues the notice request first, then the config request with a progress dialog.
     */
    @Override
    public void init(View view, Bundle savedInstanceState) {
        initVertical();

        initAd(true);
    }

    /**
     * showDialog is true only for the first load from init. The refresh listener passes false, so
     * the pull indicator is the only progress shown.
     */
    private void initAd(boolean showDialog) {
        if (showDialog) {
            dialog = DialogFactory.showProgress(context, "正在获取配置", false);
        }
        sendWithoutLoading(NetWorkApi.getApi().getConfig(), new NetworkUtil.OnNetworkResponseListener<MyConfigData>() {
            @Override
            public void onSuccess(MyConfigData data, String message) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                // The click handlers read the config back from AppConfig, so each successful load
                // replaces the URLs they open.
                Constants.H5_JIEKUAN = data.getBorrow().getUrl();
                AppConfig.setMyConfigData(data);

                MyConfigData.Home1Bean home1 = data.getHome1();
                // A null home1 hides the whole card rather than showing empty text. A later load
                // that includes home1 shows it again.
                if (home1 != null) {
                    xinshouLayout.setVisibility(View.VISIBLE);
                    xinshouDescTextView.setText(home1.getTitle());
                    xinshouTitleTextView.setText(home1.getContent());
                    xinshouContentTextView.setText(home1.getDesc());
                    xinshouButton.setText(home1.getButtonText());
                } else {
                    xinshouLayout.setVisibility(View.GONE);
                }
                MyConfigData.Home2Bean home2 = data.getHome2();
                if (home2 != null) {
                    yaoqingLayout.setVisibility(View.VISIBLE);
                    yaoqingDescTextView.setText(home2.getTitle());
                    yaoqingTitleTextView.setText(home2.getContent());
                    // Glide.with(fragment) ties the request to this fragment's lifecycle.
                    // CenterCrop scales the image to fill the view and crops the overflow.
                    Glide.with(A1_MainFragment.this).load(home2.getImgUrl()).bitmapTransform(new CenterCrop(context)).into(yaoqingImageView);
                } else {
                    yaoqingLayout.setVisibility(View.GONE);
                }
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFail(int statusCode, String message) {
                // Passing false ends the pull indicator as a failed refresh, unlike the success
                // branch.
                refreshLayout.finishRefresh(false);
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                ToastUtil.show("获取配置失败，请刷新重试");
            }
        });
    }

    private void initVertical() {
        sendWithoutLoading(NetWorkApi.getApi().getGonggao(), new NetworkUtil.OnNetworkResponseListener<List<HomeNoticeData>>() {
            @Override
            public void onSuccess(List<HomeNoticeData> homeNoticeDatas, String message) {
                // Only each notice's message text is kept. An empty response gives the scroller an
                // empty list.
                List<String> textList = new ArrayList<>();
                for (HomeNoticeData homeNoticeData : homeNoticeDatas) {
                    textList.add(homeNoticeData.getMessage());
                }

                verticalScrollView.setmList(textList);
                // Builds one row per string when the scroller needs it, inflating
                // home_vertical_textview and writing the text into its name view.
                verticalScrollView.setInflateView(new VerticalScrollView.InflateView<String>() {
                    @Override
                    public View inflate(String s) {
                        View view = LayoutInflater.from(context).inflate(R.layout.home_vertical_textview, null);
                        TextView textView = view.findViewById(R.id.name);
                        textView.setText(s);
                        return view;
                    }
                });
                verticalScrollView.setTime(5);
                verticalScrollView.start();
            }

            // A failed notice request changes nothing and shows no message.
            @Override
            public void onFail(int statusCode, String message) {

            }
        });
    }

    @Override
    public void setEvent(View view) {
        // The notice list stays as first loaded; only the config is fetched again.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initAd(false);
            }
        });


    }


    /**
     * Each id here has a matching listener in the binding class that forwards the clicked view to
     * this method.
     */
    @OnClick({R.id.topLayout, R.id.xinshouButton, R.id.yaoqingLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLayout:
                ((BaseActivity) activity).checkIsRealName(new BaseActivity.OnCheckRealNameSuccessListener() {
                    @Override
                    public void success() {
                        goActivity(MainDealAcitivity.class);
                    }
                });
                break;
            case R.id.xinshouButton:
                // Reads home1 from the stored config, so this relies on a config load having
                // succeeded with home1 present. That is also the only case in which this button is
                // shown.
                WebActivity.languch(activity, "", AppConfig.getMyConfigData().getHome1().getUrl());
                break;
            case R.id.yaoqingLayout:
                // Likewise needs home2 from the stored config; its card is visible only when the
                // last load had home2.
                YaoqingHtmlActivity.languch(activity, "", AppConfig.getMyConfigData().getHome2().getUrl());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds after the base class creates the view. A null view leaves the fragment unbound.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field and click listener, so this fragment no longer holds the
        // destroyed view hierarchy.
        unbinder.unbind();
    }
}
