package com.a26c.android.frame.adapter;

import com.a26c.android.frame.widget.OnUploadPhotoListener;

/**
 * Empty implementation of OnUploadPhotoListener, so callers override only the callbacks they need.
 * photoClick and albumClick return false, which lets UploadPhotoDialog open the camera or the
 * gallery itself.
 */
public class OnGetImageSuccessAdapter implements OnUploadPhotoListener {
    @Override
    public void onlyReceivedImage(int index) {

    }

    @Override
    public void success(int index, String path) {

    }

    @Override
    public void fail(int index, Throwable e) {

    }

    @Override
    public boolean photoClick(int index) {
        return false;
    }

    @Override
    public boolean albumClick(int index) {
        return false;
    }
}
