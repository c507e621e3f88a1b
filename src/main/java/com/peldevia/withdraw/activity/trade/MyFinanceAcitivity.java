/*
 * Shows the user's bill as a paged list. BaseRecyclerView calls back into loadData with a refresh
 * flag and a request id. Each call fetches up to 20 TradeRecordsData records through getFinance
 * without a loading dialog, then hands the result back to the list. On failure the list is
 * completed with no data and the server message is shown as a toast.
 */
package com.peldevia.withdraw.activity.trade;

import android.os.Bundle;

import butterknife.BindView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.adapter.TradeRecordsAdapter;
import com.peldevia.withdraw.base.BaseActivity;
import com.peldevia.withdraw.data.TradeRecordsData;
import com.peldevia.withdraw.network.NetWorkApi;
import com.peldevia.withdraw.network.NetworkUtil;
import com.peldevia.withdraw.util.ToastUtil;

import java.util.List;

public class MyFinanceAcitivity extends BaseActivity {
    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView baseRecyclerView;

    @Override
    public int getBaseLayoutId() {
        return R.layout.layout_just_base_recycler_view;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("我的账单");
        // The adapter starts with no data; BaseRecyclerView fills it through onLoadDataComplete.
        TradeRecordsAdapter adapter = new TradeRecordsAdapter(null);
        baseRecyclerView.init(adapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                // The 20 here is the same number as the "20" page size sent to getFinance, so
                // change both together.
                baseRecyclerView.openLoadMore(20);
            }

            @Override
            public void loadData(boolean refresh, String requestId) {
                // The request id comes from BaseRecyclerView and is passed through unchanged to
                // select the page.
                sendWithoutLoading(NetWorkApi.getApi().getFinance(requestId, "20"), new NetworkUtil.OnNetworkResponseListener<List<TradeRecordsData>>() {
                    @Override
                    public void onSuccess(List<TradeRecordsData> data, String message) {
                        baseRecyclerView.onLoadDataComplete(data);
                    }

                    @Override
                    public void onFail(int statusCode, String message) {
                        baseRecyclerView.onLoadDataComplete();
                        ToastUtil.show(message);
                    }
                });
            }
        });

    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }


}
