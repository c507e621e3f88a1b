package com.a26c.android.frame.widget;

/**
 * Each callback receives the index of the photo it concerns.
 */
public interface OnUploadPhotoListener {
    //补传图片
    void onlyReceivedImage(int index);
    //成功
    void success(int index, String path);
    //失败
    void fail(int index, Throwable e);
    //单张图片点击
    boolean photoClick(int index);
    //相册点击
    boolean albumClick(int index);
}
