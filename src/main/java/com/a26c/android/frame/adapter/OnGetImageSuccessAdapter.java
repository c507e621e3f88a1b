/*
 * Gives every OnUploadPhotoListener callback a body, so a subclass overrides only the ones it
 * needs. The image, success and failure callbacks do nothing, and both click callbacks answer
 * false.
 */
package com.a26c.android.frame.adapter;

import com.a26c.android.frame.widget.OnUploadPhotoListener;

/**
 * Empty implementation of OnUploadPhotoListener, so callers override only the callbacks they need.
 * photoClick and albumClick return false, which lets UploadPhotoDialog open the camera or the
 * gallery itself.
 */
public class OnGetImageSuccessAdapter implements OnUploadPhotoListener {
    @Override
    public void onlyReceivedImage(int code) {

    }

    @Override
    public void success(int code, String path) {

    }

    @Override
    public void fail(int code, Throwable e) {

    }

    @Override
    public boolean photoClick(int code) {
        return false;
    }

    @Override
    public boolean albumClick(int code) {
        return false;
    }
}
