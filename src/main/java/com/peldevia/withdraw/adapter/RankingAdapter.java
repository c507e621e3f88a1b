/*
 * Fills ranking rows from their adapter position, not from the item. The rank is the position plus
 * one, and the top three ranks show a numbered image instead of the number text.
 */
package com.peldevia.withdraw.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.data.RankingAdapterData;
import com.peldevia.withdraw.util.NormalUtil;

import java.util.List;

public class RankingAdapter extends BaseQuickAdapter<RankingAdapterData> {

    public RankingAdapter(List<RankingAdapterData> list) {
        super(R.layout.layout_ranking_adapter, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingAdapterData item) {
        // Position 0 gives rank 1. Ranks 1 to 3 show the image and hide the text; from rank 4 on
        // it is the reverse, so position 5 shows the text "6".
        final int numberInt = helper.getAdapterPosition() + 1;
        helper.setText(R.id.numberTextView, numberInt + "");
        helper.setText(R.id.phone, NormalUtil.changePhone("13800000000"));
        // The money text also comes from the position, so the fifth row reads 5元.
        helper.setText(R.id.money, (helper.getAdapterPosition() + 1) + "元");
        helper.setVisible(R.id.numberImageView, numberInt <= 3);
        helper.setVisible(R.id.numberTextView, numberInt > 3);

        if (numberInt == 1) {
            helper.setImageResource(R.id.numberImageView, R.mipmap.icon_number1);
        } else if (numberInt == 2) {
            helper.setImageResource(R.id.numberImageView, R.mipmap.icon_number2);
        } else if (numberInt == 3) {
            helper.setImageResource(R.id.numberImageView, R.mipmap.icon_number3);
        }
    }

}
