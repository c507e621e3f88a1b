package com.a26c.android.frame.widget;

/**
 * Each callback receives the code given to UploadPhotoDialog.show or showForResult.
 */
public interface OnUploadPhotoListener {
    //补传图片
    void onlyReceivedImage(int code);
    //成功
    void success(int code, String path);
    //失败
    void fail(int code, Throwable e);
    //单张图片点击
    boolean photoClick(int code);
    //相册点击
    boolean albumClick(int code);
}
