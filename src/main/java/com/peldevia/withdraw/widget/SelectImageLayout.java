/*
 * Image-picking layout that switches between an empty selection prompt and a shown image with a
 * re-select label. A tap anywhere on it either warns that an upload is running or passes this
 * view's id to the listener, so one listener can tell several instances apart. Upload state is
 * kept only in the progress bar's visibility: showProgress and hideProgress set it, and
 * isUploading reads it.
 */
package com.peldevia.withdraw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a26c.android.frame.util.DialogFactory;
import com.peldevia.withdraw.R;

/**
 * 自定义的选择图片的View
 */

public class SelectImageLayout extends RelativeLayout implements View.OnClickListener {
    private final ImageView img;
    private final TextView reSelect;
    private final View selectLayout;
    private final TextView descTextView;
    private final ProgressBar progressBar;
    private final Context context;
    private OnSelectImageClickListener onSelectImageClickListener;

    public SelectImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflated with this view as the root, so the layout's children become children of this
        // view before the lookups below.
        LayoutInflater.from(context).inflate(R.layout.layout_select_image, this);
        img = findViewById(R.id.image);
        reSelect = findViewById(R.id.reSelect);
        descTextView = findViewById(R.id.desc);
        selectLayout = findViewById(R.id.selectLayout);
        progressBar = findViewById(R.id.progressBar);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // While the progress bar is visible, the tap only brings up a notice dialog and the
        // listener is not called.
        if (isUploading()) {
            DialogFactory.show(context, "提示", "当前图片正在上传，请稍候", "确定", null);
        } else {
            if (onSelectImageClickListener != null) {
                // With no listener set, taps do nothing.
                onSelectImageClickListener.click(getId());
            }
        }
    }

    public void setDesc(String desc) {
        descTextView.setText(desc);
    }

    /**
     * 显示进度
     */
    public void showProgress() {
        progressBar.setVisibility(VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(GONE);
    }

    public boolean isUploading() {
        return progressBar.getVisibility() == VISIBLE;
    }

    /**
     * 清理上一次设置的图片
     */
    public void clearImage() {
        img.setVisibility(GONE);
        reSelect.setVisibility(GONE);
        selectLayout.setVisibility(VISIBLE);
    }

    public ImageView getImg() {
        return img;
    }

    /**
     * Disables the prompt area and the re-select label; the click listener set on this layout in
     * the constructor is not changed here.
     */
    public void setUnclickable() {
        selectLayout.setEnabled(false);
        reSelect.setEnabled(false);
    }

    /**
     * Showing the image hides the selection prompt; clearImage reverses the same three
     * visibilities.
     */
    public void showImage() {
        img.setVisibility(VISIBLE);
        reSelect.setVisibility(VISIBLE);
        selectLayout.setVisibility(GONE);
    }

    public void setOnSelectImageClickListener(OnSelectImageClickListener l) {
        this.onSelectImageClickListener = l;
    }

    public interface OnSelectImageClickListener {
        void click(int id);
    }
}
