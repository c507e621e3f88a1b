/*
 * Lists selectable banks by writing each item's name into the row and loading its image into the
 * logo view through Glide.
 */
package com.peldevia.withdraw.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.data.SelectBankCardAdapterData;

import java.util.List;

public class SelectBankCardAdapter extends BaseQuickAdapter<SelectBankCardAdapterData> {
    private Activity activity;

    /**
     * The activity is kept only for Glide.with, which scopes the image loads to that activity's
     * lifecycle.
     */
    public SelectBankCardAdapter(Activity activity, List<SelectBankCardAdapterData> list) {
        super(R.layout.layout_select_bank_card_adapter, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectBankCardAdapterData item) {
        helper.setText(R.id.name, item.getName());
        ImageView img = helper.getView(R.id.logo);
        Glide.with(activity).load(item.getImg()).into(img);
    }

}
