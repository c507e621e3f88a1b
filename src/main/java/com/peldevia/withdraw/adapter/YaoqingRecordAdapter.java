/*
 * Lists records, each with a name and an accumulated amount. The amount is formatted by
 * CommonUtils.getTwoPointNumber and placed between 累计取现 and 元 in the description.
 */
package com.peldevia.withdraw.adapter;

import com.a26c.android.frame.util.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.withdraw.Constants;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.data.YaoqingRecordAdapterData;

import java.util.List;

public class YaoqingRecordAdapter extends BaseQuickAdapter<YaoqingRecordAdapterData> {

    public YaoqingRecordAdapter(List<YaoqingRecordAdapterData> list) {
        super(R.layout.layout_yaoqing_record_adapter, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, YaoqingRecordAdapterData item) {
        helper.setText(R.id.yonghu,item.getName());
        helper.setText(R.id.desc,"累计取现"+ CommonUtils.getTwoPointNumber(item.getAmount())+"元");
        // Amounts of 1000 or more, exactly 1000 included, are red. Lower amounts are grey.
        helper.setTextColor(R.id.desc, item.getAmount() >= 1000 ? Constants.COLOR_RED : Constants.COLOR_GREY);
    }
}
