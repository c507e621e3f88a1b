/*
 * Binds rows of a share-account detail list by writing the same fixed strings into each row's
 * time, description and money views, whatever the item holds.
 */
package com.peldevia.withdraw.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.data.ShareAccountDetailAdapterData;

import java.util.List;

public class ShareAccountDetailAdapter extends BaseQuickAdapter<ShareAccountDetailAdapterData> {

    public ShareAccountDetailAdapter(List<ShareAccountDetailAdapterData> list) {
        super(R.layout.layout_share_account_detail_adapter, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareAccountDetailAdapterData item) {
        helper.setText(R.id.time, "2018/09/19 12:22:22");
        helper.setText(R.id.desc, "用户首次取现100元");
        helper.setText(R.id.money, "20元");
    }
}
