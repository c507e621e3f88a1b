/*
 * Shows one of two states. Logged in, the user center shows a header with name, card counts and
 * balances read from AppConfig; logged out, it shows a layout with login and register entries.
 * updateUserInfo fetches getUserInfo on resume, on becoming visible and on pull-to-refresh. A
 * success stores the data with AppConfig.setLoginData and posts LoadEventBus, which this fragment
 * receives in setUserInfo to redraw. The phone entry posts a RequestPermissionEventBus, and
 * onReceivePermission acts on a ResultPermissionEventBus only when it carries this fragment's
 * class. The EventBus registration and the view binding both end in onDestroyView.
 */
package com.peldevia.withdraw.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.a26c.android.frame.util.DialogFactory;
import com.a26c.android.frame.widget.CommonItem;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.activity.CardListActivity;
import com.peldevia.withdraw.activity.HomepageActivity;
import com.peldevia.withdraw.activity.SettingAcitivity;
import com.peldevia.withdraw.activity.YaoqingHtmlActivity;
import com.peldevia.withdraw.activity.trade.MyFinanceAcitivity;
import com.peldevia.withdraw.activity.trade.WithdrawSelectAvtivity;
import com.peldevia.withdraw.activity.user.LoginAcitivity;
import com.peldevia.withdraw.activity.user.RegisterActivity;
import com.peldevia.withdraw.activity.user.SuggestionAcitivity;
import com.peldevia.withdraw.activity.user.UserInfoAcitivity;
import com.peldevia.withdraw.base.BaseFragment;
import com.peldevia.withdraw.data.UserInfoData;
import com.peldevia.withdraw.data.event.AddBankCardSuccessEventBus;
import com.peldevia.withdraw.data.event.LoadEventBus;
import com.peldevia.withdraw.data.event.RequestPermissionEventBus;
import com.peldevia.withdraw.data.event.ResultPermissionEventBus;
import com.peldevia.withdraw.network.NetWorkApi;
import com.peldevia.withdraw.network.NetworkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class A4_UserCenterFragment extends BaseFragment {


    @BindView(R.id.nameTextView)
    FakeBoldTextView nameTextView;
    /**
     * Bound to the phoneTextView id; it holds the status line under the name.
     */
    @BindView(R.id.phoneTextView)
    TextView descTextView;
    @BindView(R.id.friendsCommonItem)
    CommonItem friendsCommonItem;
    @BindView(R.id.registerButton)
    TextView registerButton;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ketixianTextView)
    TextView ketixianTextView;
    @BindView(R.id.dongjiejinTextView)
    TextView dongjiejinTextView;
    @BindView(R.id.headImageView)
    ImageView headImageView;
    @BindView(R.id.settingImageView)
    ImageView settingImageView;
    @BindView(R.id.unloginLayout)
    View unloginLayout;
    @BindView(R.id.cardsCommonItem)
    CommonItem cardsCommonItem;
    @BindView(R.id.recordCommonItem)
    CommonItem recordCommonItem;
    /**
     * Set in onCreateView only when the inflated view is non-null; released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_center;
    }

    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView. EventBus throws if the same object
        // registers twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        // Called directly with null. setUserInfo ignores its argument, so the first draw uses
        // whatever AppConfig currently holds.
        setUserInfo(null);
    }

    @Override
    public void setEvent(View rootView) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                updateUserInfo();
            }
        });
    }

    /**
     * Register, login and call work without a login. Every other id is checked against
     * AppConfig.isLogin first. For example, tapping cardsCommonItem while logged out shows a
     * dialog whose confirm opens LoginAcitivity; while logged in, it opens CardListActivity.
     */
    @OnClick({R.id.registerButton, R.id.loginButton, R.id.callCommonItem, R.id.headLayout, R.id.settingImageView,
            R.id.tixianTextView, R.id.recordCommonItem, R.id.cardsCommonItem, R.id.friendsCommonItem,
            R.id.suggestCommonItem, R.id.userinfoCommonItem, R.id.headImageView})
    public void onViewClicked(final View view) {
        if (view.getId() == R.id.registerButton) {
            goActivity(RegisterActivity.class);
        } else if (view.getId() == R.id.loginButton) {
            goActivity(LoginAcitivity.class);
        } else if (view.getId() == R.id.callCommonItem) {
            //请求打电话权限
            EventBus.getDefault().post(new RequestPermissionEventBus(HomepageActivity.class, Manifest.permission.CALL_PHONE));
        } else if (!AppConfig.isLogin()) {
            // Logged out, headLayout does nothing at all, with no dialog.
            if (view.getId() != R.id.headLayout) {
                DialogFactory.show(context, "提示", "请先登录", "取消", null, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        goActivity(LoginAcitivity.class);
                    }
                });

            }

        } else {

            // headLayout and userinfoCommonItem both open UserInfoAcitivity. headImageView is in
            // the click list but has no case here, so a logged-in tap on it does nothing.
            switch (view.getId()) {
                case R.id.headLayout:
                    goActivity(UserInfoAcitivity.class);
                    break;
                case R.id.settingImageView:
                    goActivity(SettingAcitivity.class);
                    break;
                case R.id.tixianTextView:
                    goActivity(WithdrawSelectAvtivity.class);
                    break;
                case R.id.recordCommonItem:
                    goActivity(MyFinanceAcitivity.class);
                    break;
                case R.id.cardsCommonItem:
                    goActivity(CardListActivity.class);
                    break;
                case R.id.friendsCommonItem:
                    // Opens YaoqingHtmlActivity with an empty first argument and the URL from the
                    // config's getHome2 entry.
                    YaoqingHtmlActivity.languch(activity, "", AppConfig.getMyConfigData().getHome2().getUrl());
                    break;
                case R.id.suggestCommonItem:
                    goActivity(SuggestionAcitivity.class);
                    break;
                case R.id.userinfoCommonItem:
                    goActivity(UserInfoAcitivity.class);
                    break;
            }
        }
    }


    /**
     * Ignores the event object and redraws from AppConfig on the main thread for each
     * LoadEventBus, including the one updateUserInfo posts after a successful load. Logged out,
     * the balances reset to -- and the card text to empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setUserInfo(LoadEventBus loadEventBus) {
        if (AppConfig.isLogin()) {
            UserInfoData userInfoData = AppConfig.getUserInfo();
            unloginLayout.setVisibility(View.GONE);
            nameTextView.setVisibility(View.VISIBLE);
            descTextView.setVisibility(View.VISIBLE);
            headImageView.setVisibility(View.VISIBLE);
            settingImageView.setVisibility(View.VISIBLE);
            nameTextView.setText(userInfoData.getNickName());
            descTextView.setText("已登录");
            // With getXyk 2 and getCxk 1, the right text reads 2张信用卡，1张储蓄卡.
            cardsCommonItem.setRightText(String.format("%s张信用卡，%s张储蓄卡", userInfoData.getXyk(), userInfoData.getCxk()));
            ketixianTextView.setText(userInfoData.getUseMoney() + "元");
            dongjiejinTextView.setText(userInfoData.getCongealMoney() + "元");
        } else {
            unloginLayout.setVisibility(View.VISIBLE);
            headImageView.setVisibility(View.GONE);
            nameTextView.setVisibility(View.GONE);
            descTextView.setVisibility(View.GONE);
            settingImageView.setVisibility(View.GONE);
            // These texts are set even though this branch has just hidden both views.
            nameTextView.setText("点击立即登录");
            descTextView.setText("手机号快速注册");
            cardsCommonItem.setRightText("");
            ketixianTextView.setText("--");
            dongjiejinTextView.setText("--");
        }
    }


    /**
     * Acts only on results tagged with this fragment's class. A grant shows the configured number
     * in a dialog, and the call is placed only after the user confirms; a refusal shows a notice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePermission(ResultPermissionEventBus resultPermissionEventBus) {
        //是否是请求权限返回
        if (resultPermissionEventBus.getClasszz().equals(A4_UserCenterFragment.class)) {
            if (resultPermissionEventBus.isSuccess()) {
                //同意
                final String tel = AppConfig.getMyConfigData().getTel();
                DialogFactory.show(context, "拨打号码", "\n" + tel, "取消", null, "立即拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // 用intent启动拨打电话
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                        startActivity(intent);
                    }
                });

            } else {
                //拒绝
                DialogFactory.show(context, "提示", "您未授予拨打电话权限，请重试", "知道了", null);
            }
        }


    }


    /**
     * Redraws only the card-count text from AppConfig's stored user info, with no network call, so
     * new counts appear only if that stored data already holds them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(AddBankCardSuccessEventBus eventBus) {
        cardsCommonItem.setRightText(String.format("%s张信用卡，%s张储蓄卡", AppConfig.getUserInfo().getXyk(), AppConfig.getUserInfo().getCxk()));
    }


    /**
     * A success goes through AppConfig and a LoadEventBus post instead of touching views directly.
     * setUserInfo does the redraw, and any other LoadEventBus subscriber hears of the new data
     * too.
     */
    private void updateUserInfo() {

        // Logged out, no request is sent and a pull ends at once.
        if (AppConfig.isLogin()) {
            sendWithoutLoading(NetWorkApi.getApi().getUserInfo(), new NetworkUtil.OnNetworkResponseListener<UserInfoData>() {
                @Override
                public void onSuccess(UserInfoData data, String info) {
                    AppConfig.setLoginData(data);
                    EventBus.getDefault().post(new LoadEventBus());
                    refreshLayout.finishRefresh();

                }

                @Override
                public void onFail(int statusCode, String info) {
                    // Passing false ends the pull in its failed state; the stored user info and
                    // the views stay as they were.
                    refreshLayout.finishRefresh(false);
                }
            });
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the login, settings or card screens redraws
        // with fresh data.
        updateUserInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible in a pager triggers the same reload as a resume.
        if (isVisibleToUser) {
            updateUserInfo();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind means setUserInfo and onUpdate, which both touch views, can
        // no longer be delivered once the fields are cleared.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens only when the super call returns a view; a null view leaves unbinder
        // null.
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }
}
