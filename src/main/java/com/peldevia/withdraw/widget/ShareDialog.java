/*
 * Bottom-anchored share sheet: a grid of share types whose taps send through WxHandle or open the
 * system share chooser. Title, description, link and image link are set through setters and read
 * only when an item is tapped, so they can change between showings. The dialog, grid and adapter
 * are created on the first show only. Share types, the description line and the dismiss listener
 * supplied after that first show have no effect.
 */
package com.peldevia.withdraw.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.peldevia.withdraw.R;
import com.peldevia.withdraw.adapter.ShareDialogAdapter;
import com.peldevia.withdraw.data.ShareDialogAdapterData;
import com.peldevia.withdraw.data.ShareDialogAdapterData.ShareType;
import com.peldevia.withdraw.wxapi.WxHandle;

public class ShareDialog implements AdapterView.OnItemClickListener {
    private Activity activity;
    /**
     * Null or empty values come back as "" through the getters, so the share calls never receive
     * null.
     */
    private String description = "";
    private String title = "";
    private String share_url = "";
    private String image_url = "";
    private ShareDialogAdapter shareDialogAdapter;
    private AlertDialog alertDialog;
    private String descTextViewString = "";
    private DialogInterface.OnDismissListener onDismissListener;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * The varargs order sets the order of grid items; they are read only when the dialog is first
     * built.
     */
    public void show(ShareType... shareTypes) {
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(activity, R.style.dialog_red_packet).create();
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_share_dialog, null);
            GridView gridView = view.findViewById(R.id.gridView);
            TextView descTextView = view.findViewById(R.id.descTextView);
            shareDialogAdapter = new ShareDialogAdapter(activity);
            for (ShareType shareType : shareTypes) {
                shareDialogAdapter.add(new ShareDialogAdapterData(shareType));
            }
            gridView.setAdapter(shareDialogAdapter);
            descTextView.setText(descTextViewString);
            // The description line is hidden when its text is empty and shown otherwise.
            descTextView.setVisibility(TextUtils.isEmpty(descTextViewString) ? View.GONE : View.VISIBLE);

            alertDialog.setView(view);
            // The dismiss listener is attached only here, so setOnDismisListener must be called
            // before the first show.
            if (onDismissListener != null) {
                alertDialog.setOnDismissListener(onDismissListener);
            }
            gridView.setOnItemClickListener(this);
        }
        // Gravity is set on every show, not only when the dialog is built.
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        alertDialog.show();
    }

    public void show() {
        show(ShareDialogAdapterData.ShareType.WEI_XIN, ShareDialogAdapterData.ShareType.PENG_YOU_QUAN, ShareDialogAdapterData.ShareType.MORE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The sheet is dismissed before dispatch, so it is gone before the share target or chooser
        // appears.
        alertDialog.dismiss();
        ShareType shareType = shareDialogAdapter.getItem(position).getShareType();
        switch (shareType) {
            case WEI_XIN:
                // Both WxHandle calls send the same content and differ only in the last argument:
                // 0 for WEI_XIN, 1 for PENG_YOU_QUAN.
                WxHandle.getInstance().sendShare(getShareUrl(), getTitle(),
                        getDescription(), getImage_url(), 0);
                break;
            case PENG_YOU_QUAN:
                WxHandle.getInstance().sendShare(getShareUrl(), getTitle(),
                        getDescription(), getImage_url(), 1);
                break;
            case MORE:
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);
                share_intent.setType("text/plain");
                share_intent.putExtra(Intent.EXTRA_SUBJECT,
                        "分享");
                // Description and link are joined with no separator, so description "Hi " and link
                // "u" send "Hi u".
                share_intent.putExtra(Intent.EXTRA_TEXT, getDescription() + getShareUrl());
                share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The chooser lists the apps that handle a plain-text ACTION_SEND.
                activity.startActivity(Intent.createChooser(share_intent, "选择分享"));
                break;
            default:
                break;
        }
    }

    public void setOnDismisListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return TextUtils.isEmpty(description) ? "" : description;
    }

    public String getShareUrl() {
        return TextUtils.isEmpty(share_url) ? "" : share_url;
    }

    public void setShareUrl(String share_url) {
        this.share_url = share_url;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage_url() {
        return TextUtils.isEmpty(image_url) ? "" : image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setDescTextViewString(String descTextViewString) {
        this.descTextViewString = descTextViewString;
    }

}
