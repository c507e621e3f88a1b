/*
 * Binds trade records, showing each record's date, memo and amount, and styles the type label
 * according to the record's numeric type.
 */
package com.peldevia.withdraw.adapter;

import com.a26c.android.frame.util.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.data.TradeRecordsData;

import java.util.List;

public class TradeRecordsAdapter extends BaseQuickAdapter<TradeRecordsData> {

    public TradeRecordsAdapter(List<TradeRecordsData> list) {
        super(R.layout.layout_trade_records_adapter, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeRecordsData item) {
        helper.setText(R.id.time, item.getDate());
        helper.setText(R.id.name, item.getMemo());
        // The amount is passed through CommonUtils.getTwoPointNumber before 元 is appended.
        helper.setText(R.id.money, CommonUtils.getTwoPointNumber(item.getMoney()) + "元");
        // Types 0 and 3 show the type name in 0xFF3F52E3. Type 1 clears the label in that colour,
        // type 2 clears it in 0xFFFC214D, and type 4 shows the name in 0xFFFC214D. Any other type
        // leaves the label as a recycled view last had it.
        switch (item.getType()) {
            case 0:
            case 3:
                helper.setText(R.id.type, item.getTypeName());
                helper.setTextColor(R.id.type, 0xFF3F52E3);
                break;
            case 1:
                helper.setText(R.id.type, "");
                helper.setTextColor(R.id.type, 0xFF3F52E3);
                break;
            case 2:
                helper.setText(R.id.type, "");
                helper.setTextColor(R.id.type, 0xFFFC214D);
                break;
            case 4:
                helper.setText(R.id.type, item.getTypeName());
                helper.setTextColor(R.id.type, 0xFFFC214D);
                break;
            default:
                break;
        }
    }

}
