/*
 * Lists the user's cards of one type, set by the type argument, with per-row delete and
 * set-default actions and a button to add a card. BaseRecyclerView calls loadData, which fetches
 * getCardList for that type and hands back the list. Row child clicks send deleteCard or
 * setDefaultCard and then patch the adapter's data in place rather than reloading. The fragment
 * registers with EventBus in init and unregisters in onDestroyView; any AddBankCardSuccessEventBus
 * triggers a refresh. Adding a card first goes through the host activity's real-name check.
 */
package com.peldevia.withdraw.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.a26c.android.frame.util.DialogFactory;
import com.a26c.android.frame.widget.BaseRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.withdraw.Constants;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.activity.trade.AddBankCardAcitivity;
import com.peldevia.withdraw.adapter.BankCardListAdapter;
import com.peldevia.withdraw.base.BaseActivity;
import com.peldevia.withdraw.base.BaseFragment;
import com.peldevia.withdraw.data.CardInfoData;
import com.peldevia.withdraw.data.event.AddBankCardSuccessEventBus;
import com.peldevia.withdraw.network.NetWorkApi;
import com.peldevia.withdraw.network.NetworkUtil;
import com.peldevia.withdraw.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardListFragment extends BaseFragment implements BaseRecyclerView.NetworkHandle {
    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView baseRecyclerView;
    @BindView(R.id.addTextView)
    TextView addTextView;
    Unbinder unbinder;
    private int type;

    /**
     * type travels in the arguments bundle, so it is still there when the system recreates the
     * fragment.
     */
    public static CardListFragment getInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        CardListFragment fragment = new CardListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_card;
    }

    private BankCardListAdapter adapter;

    @Override
    public void init(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        type = getArguments().getInt("type");
        addTextView.setText(isXinyongka() ? "添加信用卡" : "添加储蓄卡");
        adapter = new BankCardListAdapter(this);
        baseRecyclerView.init(adapter, this);
        baseRecyclerView.removeDivider();
    }

    @Override
    public void init(BaseRecyclerView baseRecyclerView) {

    }

    /**
     * Fetches the whole list for type. On failure, onLoadDataComplete is called with no list, so
     * the view is still told the load has finished.
     */
    @Override
    public void loadData(boolean refresh, String keyword) {
        sendWithoutLoading(NetWorkApi.getApi().getCardList(type), new NetworkUtil.OnNetworkResponseListener<List<CardInfoData>>() {
            @Override
            public void onSuccess(List<CardInfoData> data, String message) {
                baseRecyclerView.onLoadDataComplete(data);
            }

            @Override
            public void onFail(int statusCode, String message) {
                ToastUtil.show(message);
                baseRecyclerView.onLoadDataComplete();
            }
        });
    }

    @Override
    public void setEvent(View view) {
        baseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                if (view.getId() == R.id.delete) {
                    deleteCard(position);
                } else if (view.getId() == R.id.sheweizhuka) {
                    // The default is changed on the server first; the local rows are updated only
                    // after that succeeds.
                    send(NetWorkApi.getApi().setDefaultCard(adapter.getItem(position).getId()), new NetworkUtil.OnNetworkResponseListener<Object>() {
                        @Override
                        public void onSuccess(Object data, String message) {
                            // Clears the first row flagged as default, flags the tapped row and
                            // redraws both. For example, if row 0 is the default and row 2 is
                            // tapped, row 0 gets 0, row 2 gets 1, and rows 2 and 0 are notified.
                            // Tapping the current default clears it and sets it again.
                            List<CardInfoData> data1 = adapter.getData();
                            int old = -1;
                            for (int i = 0; i < data1.size(); i++) {
                                CardInfoData cardInfoData = data1.get(i);
                                if (cardInfoData.isDefault()) {
                                    old = i;
                                    cardInfoData.setIsDefault(0);
                                    break;
                                }
                            }
                            data1.get(position).setIsDefault(1);
                            adapter.notifyItemChanged(position);
                            adapter.notifyItemChanged(old);
                        }

                        @Override
                        public void onFail(int statusCode, String message) {

                        }
                    });
                }
            }
        });
    }

    private void deleteCard(final int position) {
        // Only the confirm button sends the delete; cancel just closes the dialog.
        DialogFactory.show(context, "提示", "确认删除该银行卡", "取消", null, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                send(NetWorkApi.getApi().deleteCard(adapter.getData().get(position).getId()), new NetworkUtil.OnNetworkResponseListener<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {
                        // Removes the row locally instead of reloading; position is the index
                        // captured when the delete icon was tapped.
                        adapter.getData().remove(position);
                        adapter.notifyItemRemoved(position);
                    }

                    @Override
                    public void onFail(int statusCode, String message) {
                        DialogFactory.show(context, "提示", message, "确定", null);
                    }
                });
            }
        });

    }

    /**
     * 判断是不是信用卡
     */
    public boolean isXinyongka() {
        return type == Constants.Xinyongka;
    }

    @OnClick(R.id.addTextView)
    public void onViewClicked() {
        ((BaseActivity) activity).checkIsRealName(new BaseActivity.OnCheckRealNameSuccessListener() {
            @Override
            public void success() {
                AddBankCardAcitivity.languch(activity, type);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds views to the view returned by the base class and keeps the Unbinder for
        // onDestroyView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            this.unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
        // Unregistering here ends the subscription that init started, so onUpdate no longer
        // reaches this fragment once its views are unbound.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Runs on the main thread for every added card, whatever type the event carries, so each
     * registered tab refreshes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(AddBankCardSuccessEventBus eventBus) {
        baseRecyclerView.callRefreshListener();
    }
}
