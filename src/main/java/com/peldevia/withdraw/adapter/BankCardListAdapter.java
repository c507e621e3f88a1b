/*
 * Renders a list of bank cards owned by a fragment. Each row shows the bank name, a masked card
 * number, the holder's name and a logo loaded through Glide. The card's default flag switches
 * which of the zhuka and sheweizhuka views is visible, and clicks on delete and sheweizhuka go to
 * the adapter's child-click listener.
 */
package com.peldevia.withdraw.adapter;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.data.CardInfoData;

public class BankCardListAdapter extends BaseQuickAdapter<CardInfoData> {

    private Fragment fragment;

    /**
     * Passes no initial list, so rows come from data set later. Glide.with(fragment) ties image
     * loads to the fragment's lifecycle.
     */
    public BankCardListAdapter(Fragment fragment) {
        super(R.layout.layout_bank_card_list_adapter, null);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, CardInfoData data) {
        holder.addOnClickListener(R.id.delete);
        holder.setText(R.id.name, data.getBank());
        holder.setText(R.id.number, changeCardNo(data.getCardNo()));
        holder.setText(R.id.username, data.getTrueName());

        ImageView imageView = holder.getView(R.id.logo);
        Glide.with(fragment).load(data.getLogo()).into(imageView);

        holder.setVisible(R.id.zhuka, data.isDefault());
        holder.setVisible(R.id.sheweizhuka, !data.isDefault());
        holder.addOnClickListener(R.id.sheweizhuka);
    }

    /**
     * Strings of 16 or more characters keep only their last four, so "6222021234567890" becomes
     * "**** **** **** 7890". Shorter strings are returned unchanged.
     */
    private String changeCardNo(String cardNo) {
        if (cardNo.length() < 16) return cardNo;
        return "**** **** **** " + cardNo.substring(cardNo.length() - 4);
    }

}
