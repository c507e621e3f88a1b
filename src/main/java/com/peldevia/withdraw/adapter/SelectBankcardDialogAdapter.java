/*
 * Binds the card list of a selection dialog, where an item with no id stands for an add-card row
 * rather than a real card.
 */
package com.peldevia.withdraw.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.data.CardInfoData;

import java.util.List;

public class SelectBankcardDialogAdapter extends BaseQuickAdapter<CardInfoData> {
    private Activity activity;

    public SelectBankcardDialogAdapter(Activity activity, List<CardInfoData> list) {
        super(R.layout.layout_select_bankcard_dialog_adapter, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardInfoData item) {
        // TextUtils.isEmpty treats null and "" alike, so either id gives the fixed 添加银行卡 label and
        // the local icon_add_bank image. Any other id shows the card's desc and its remote logo.
        if (TextUtils.isEmpty(item.getId())) {
            helper.setText(R.id.name, "添加银行卡");
            ImageView img = helper.getView(R.id.logo);
            img.setImageResource(R.mipmap.icon_add_bank);
        } else {
            helper.setText(R.id.name, item.getDesc());
            ImageView img = helper.getView(R.id.logo);
            Glide.with(activity).load(item.getLogo()).into(img);
        }
    }

}
