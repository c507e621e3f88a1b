/*
 * Adapts share-dialog entries for the a26c CommonAdapter, putting each entry's image resource into
 * the icon view and its text into the text view.
 */
package com.peldevia.withdraw.adapter;

import android.content.Context;

import com.a26c.android.frame.base.CommonAdapter;
import com.a26c.android.frame.base.ViewHolder;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.data.ShareDialogAdapterData;

public class ShareDialogAdapter extends CommonAdapter<ShareDialogAdapterData> {

    public ShareDialogAdapter(Context context) {
        super(context, R.layout.layout_share_dialog_adapter);
    }

    @Override
    public void convert(ViewHolder viewHolder, ShareDialogAdapterData data, int position) {
        viewHolder.setImage(R.id.iconImageView, data.getImageResource());
        viewHolder.setText(R.id.textView, data.getText());
    }
}
