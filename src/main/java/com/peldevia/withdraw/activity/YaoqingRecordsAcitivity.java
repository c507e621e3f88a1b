/*
 * Shows two counts taken from the stored user info and a list of records loaded from the server.
 * An image appears only when that list comes back empty. init fills in the counts at once, then
 * requests the list without a loading indicator. On success it creates the adapter, configures the
 * recycler view and calls updateVisable; on failure it only shows the server message as a toast.
 */
package com.peldevia.withdraw.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.a26c.android.frame.widget.MutiItemDecoration;
import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.adapter.YaoqingRecordAdapter;
import com.peldevia.withdraw.base.BaseActivity;
import com.peldevia.withdraw.data.YaoqingRecordAdapterData;
import com.peldevia.withdraw.network.NetWorkApi;
import com.peldevia.withdraw.network.NetworkUtil;
import com.peldevia.withdraw.util.ToastUtil;

import java.util.List;

public class YaoqingRecordsAcitivity extends BaseActivity {
    @BindView(R.id.yaoqingNumberTextView)
    TextView yaoqingNumberTextView;
    @BindView(R.id.quxianNumberTextView)
    TextView quxianNumberTextView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pijiuImageView)
    ImageView pijiuImageView;
    private YaoqingRecordAdapter adapter;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_yaoqing_records_acitivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("邀请记录");

        // Both counts come from AppConfig.getUserInfo() when the screen starts, and the request
        // below does not refresh them.
        yaoqingNumberTextView.setText(String.valueOf(AppConfig.getUserInfo().getTjNum()));
        quxianNumberTextView.setText(String.valueOf(AppConfig.getUserInfo().getTjNumOK()));
        sendWithoutLoading(NetWorkApi.getApi().getYaoqingRecord(), new NetworkUtil.OnNetworkResponseListener<List<YaoqingRecordAdapterData>>() {
            @Override
            public void onSuccess(List<YaoqingRecordAdapterData> yaoqingRecordAdapterData, String message) {
                adapter = new YaoqingRecordAdapter(yaoqingRecordAdapterData);

                // The layout manager and divider are set here rather than in init, so if the
                // request fails the recycler view stays unconfigured and empty.
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.addItemDecoration(new MutiItemDecoration(MutiItemDecoration.Type.ALL));
                recyclerView.setAdapter(adapter);

                updateVisable();
            }

            @Override
            public void onFail(int statusCode, String message) {
                ToastUtil.show(message);
            }
        });
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }

    /**
     * Must run only after adapter is assigned, because it reads the adapter's data size. For
     * example, an empty list gives size 0 and makes the image VISIBLE, while one record hides it
     * with GONE.
     */
    private void updateVisable() {
        pijiuImageView.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
    }
}
