/*
 * Lets the user pick one bank from a list fetched from the server and returns that choice to the
 * calling screen as an activity result. init requests the list, and on success builds the adapter
 * and attaches it to the recycler view. setListener registers a tap listener that packs the tapped
 * item into a result Intent and closes the screen. Both depend on the shared adapter field, so
 * taps only make sense once the list has arrived.
 */
package com.peldevia.withdraw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.a26c.android.frame.util.DialogFactory;
import com.a26c.android.frame.widget.BaseRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.adapter.SelectBankCardAdapter;
import com.peldevia.withdraw.base.BaseActivity;
import com.peldevia.withdraw.data.SelectBankCardAdapterData;
import com.peldevia.withdraw.network.NetWorkApi;
import com.peldevia.withdraw.network.NetworkUtil;

import java.util.List;

public class SelectBankAcitivity extends BaseActivity {
    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView baseRecyclerView;
    /**
     * Assigned only inside the success callback of the bank-list request, so it stays null until a
     * list has been received.
     */
    private SelectBankCardAdapter adapter;

    @Override
    public int getBaseLayoutId() {
        return R.layout.layout_just_base_recycler_view;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("选择银行");

        // On failure only a dialog is shown and nothing is retried, so the recycler view keeps no
        // adapter and shows no banks.
        send(NetWorkApi.getApi().getBankList(), new NetworkUtil.OnNetworkResponseListener<List<SelectBankCardAdapterData>>() {
            @Override
            public void onSuccess(List<SelectBankCardAdapterData> selectBankCardAdapterData, String message) {
                adapter = new SelectBankCardAdapter(activity, selectBankCardAdapterData);
                baseRecyclerView.setAdapter(adapter);
            }

            @Override
            public void onFail(int statusCode, String message) {
                DialogFactory.show(context, "提示", "获取银行列表失败，请重试", "确定", null);
            }
        });
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        baseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Reads the field adapter, not the callback parameter, and returns the item under
                // the key "data".
                bundle.putParcelable("data", SelectBankAcitivity.this.adapter.getData().get(position));
                intent.putExtras(bundle);
                // A caller that started this screen for a result gets RESULT_OK with the chosen
                // item, and finish() returns to it at once.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
