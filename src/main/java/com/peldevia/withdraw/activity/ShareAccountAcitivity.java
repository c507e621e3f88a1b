/*
 * Share account screen with a detail list and a toolbar menu whose action item opens
 * YaoqingRecordsAcitivity. The list is filled locally rather than from the network: init builds
 * the adapter with no data, appends 20 default-constructed entries, then attaches it.
 */
package com.peldevia.withdraw.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.adapter.ShareAccountDetailAdapter;
import com.peldevia.withdraw.base.BaseActivity;
import com.peldevia.withdraw.data.ShareAccountDetailAdapterData;

public class ShareAccountAcitivity extends BaseActivity {
    @BindView(R.id.yueTextView)
    TextView yueTextView;
    @BindView(R.id.shouyiTextView)
    TextView shouyiTextView;
    @BindView(R.id.submitButton)
    TextView submitButton;
    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView baseRecyclerView;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_share_account_acitivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("分享账户");

        // Disables the overscroll effect on the inner RecyclerView at the list's edges.
        baseRecyclerView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // getData() is appended to right below, so the adapter must hold a non-null list even when
        // it is built with null.
        ShareAccountDetailAdapter adapterDai = new ShareAccountDetailAdapter(null);

        for (int i = 0; i < 20; i++) {
            adapterDai.getData().add(new ShareAccountDetailAdapterData());
        }

        baseRecyclerView.setAdapter(adapterDai);
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action) {
            goActivity(YaoqingRecordsAcitivity.class);
        }
        // The superclass still receives every selection, so items it handles itself, such as
        // toolbar navigation, keep working.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the R.id.action item checked in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_share_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
