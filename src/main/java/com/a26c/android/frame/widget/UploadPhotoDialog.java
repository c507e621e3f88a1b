/*
 * The code and ratio of the last show call, the image height and the camera's target Uri are
 * fields shared by the dialog click, the camera launch and onActivityResult. onActivityResult
 * copies them into finals before the background work, so a later show cannot change an image
 * already being processed. The context is cast to Activity to start the camera or gallery, so it
 * must be one. Background failures travel as a RuntimeException around the IOException and are
 * unwrapped again before fail is called.
 */
package com.a26c.android.frame.widget;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Lets the user take a photo or pick one from the gallery, then hands it to an
 * OnUploadPhotoListener as a JPEG file.
 * <p>
 * show(code, ratio) or showForResult(code) opens the choice; the code comes back in every
 * callback. The camera or gallery is started from the activity, which must pass its
 * onActivityResult to this dialog's. A picked image calls onlyReceivedImage(code) at once; it is
 * then decoded off the main thread, cut to the ratio (when one was given), scaled down to the image
 * height (when one was set) and saved, and success(code, path) or fail(code, error) follows on the
 * main thread. photoClick and albumClick are asked first: true means the listener handled the
 * choice itself.
 */
public class UploadPhotoDialog {
    /**
     * Request codes of the camera and the gallery. They sit in the low 16 bits, as a
     * FragmentActivity requires, and differ from the small codes activities use themselves.
     */
    private static final int REQUEST_CAMERA = 0x5A01;
    private static final int REQUEST_ALBUM = 0x5A02;

    /**
     * Cast to Activity when launching the camera or gallery, and also used for the content
     * resolver, resources and cache folder.
     */
    private final Context context;
    private final OnUploadPhotoListener listener;
    /**
     * Wanted height of the result in dp; 0 keeps the picked size.
     */
    private int imageHeight;
    /**
     * Code of the most recent show call; every callback reports it, and a new show replaces it.
     */
    private int code;
    /**
     * Width / height the result is cut to; 0 keeps the picked shape.
     */
    private float ratio;
    /**
     * Where the camera writes its photo.
     */
    private Uri cameraUri;

    public UploadPhotoDialog(Context context, OnUploadPhotoListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The result is scaled down to this height in dp (never up); with a ratio its width follows.
     */
    public void setImageHeight(int imageHeight) {
        // Only read when a result arrives, so a change made after show still applies to the next
        // picked image.
        this.imageHeight = imageHeight;
    }

    /**
     * Opens the choice; the image is cut in the middle to width / height = ratio.
     */
    public void show(int code, float ratio) {
        this.code = code;
        this.ratio = ratio;
        new AlertDialog.Builder(context)
                .setTitle("选择图片")
                .setItems(new CharSequence[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index in the items array: 0 is the camera entry, 1 the
                        // gallery entry.
                        if (which == 0) {
                            // A listener that returns true has taken over, and nothing is started
                            // here.
                            if (!listener.photoClick(UploadPhotoDialog.this.code)) {
                                openCamera();
                            }
                        } else {
                            if (!listener.albumClick(UploadPhotoDialog.this.code)) {
                                openAlbum();
                            }
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Opens the choice; the image keeps its shape.
     */
    public void showForResult(int code) {
        // A ratio of 0 turns off the centre cut in saveImage.
        show(code, 0);
    }

    private void openCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Creates an empty MediaStore image row for the camera app to write into through
        // EXTRA_OUTPUT; the Uri is kept because onActivityResult does not read the camera's result
        // intent.
        cameraUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // When no row can be made the listener gets fail at once, on the calling thread, and
        // onlyReceivedImage is never called.
        if (cameraUri == null) {
            listener.fail(code, new IOException("无法创建照片文件"));
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        ((Activity) context).startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void openAlbum() {
        // The picked image's Uri is read from the result intent's data in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        ((Activity) context).startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * To be called from the activity's onActivityResult with all its results; those that are not
     * this dialog's, and cancelled picks, are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // For the camera the Uri saved in openCamera is used; for the gallery it is the returned
        // data. A null Uri is not rejected here: saveImage throws and the listener gets fail.
        final Uri uri = requestCode == REQUEST_CAMERA ? cameraUri : (data == null ? null : data.getData());
        // Snapshots of the shared fields, so a show call made while the image is processed cannot
        // change its code, ratio or size.
        final int currentCode = code;
        final float currentRatio = ratio;
        // Converts dp to pixels with the screen density; for example 200 dp at density 2.0 gives
        // 400 px. Zero or negative means no scaling.
        final int targetHeight = imageHeight <= 0 ? 0 : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                imageHeight, context.getResources().getDisplayMetrics());
        // Called before any decoding starts, so the caller hears of the image before success or
        // fail arrives.
        listener.onlyReceivedImage(currentCode);
        // saveImage runs on an io scheduler thread; observeOn moves the callbacks back to the main
        // thread.
        Observable.just(uri)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Uri, String>() {
                    @Override
                    public String call(Uri uri) {
                        try {
                            return saveImage(uri, currentRatio, targetHeight, currentCode);
                        } catch (IOException e) {
                            // Func1 cannot throw checked exceptions, so the IOException is wrapped
                            // here and unwrapped in onError.
                            throw new RuntimeException(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a RuntimeException whose cause is an IOException is unwrapped; any
                        // other error is passed unchanged.
                        listener.fail(currentCode, e instanceof RuntimeException && e.getCause() instanceof IOException ? e.getCause() : e);
                    }

                    @Override
                    public void onNext(String path) {
                        listener.success(currentCode, path);
                    }
                });
    }

    /**
     * Decodes the image at uri, cuts and scales it, and writes it as a JPEG in the cache folder.
     * Returns the file's path.
     */
    private String saveImage(Uri uri, float ratio, int targetHeight, int code) throws IOException {
        // Checked first so a missing gallery result ends as an IOException passed to fail.
        if (uri == null) {
            throw new IOException("没有获取到图片");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, without allocating pixels, to choose the sample
        // size.
        options.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("无法读取图片: " + uri);
        }
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            // Closed even if decoding throws; the second pass opens a fresh stream because this
            // one has been read.
            in.close();
        }
        // Non-positive dimensions mean the stream held no decodable image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("无法解析图片: " + uri);
        }
        // Decode at the smallest power-of-two reduction that still leaves the wanted height.
        int sampleSize = 1;
        if (targetHeight > 0) {
            // Height left after the later centre cut: width / ratio when a ratio is set, but never
            // more than the real height. E.g. 4000 x 3000 with ratio 1 gives min(3000, 4000) =
            // 3000.
            int croppedHeight = ratio > 0 ? Math.min(options.outHeight, Math.round(options.outWidth / ratio)) : options.outHeight;
            // Doubles while halving once more still stays at or above the target. Traced with 3000
            // high and target 400: 1500 ≥ 400 gives 2, 750 ≥ 400 gives 4, 375 < 400 stops, so
            // about 750 rows are decoded and scaled to 400 later.
            while (croppedHeight / (sampleSize * 2) >= targetHeight) {
                sampleSize *= 2;
            }
        }
        // New options so inJustDecodeBounds is off and the pixels are decoded.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("无法读取图片: " + uri);
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        // Null means the full decode failed even though the bounds were read.
        if (bitmap == null) {
            throw new IOException("无法解析图片: " + uri);
        }

        // Cut the middle part of the wanted shape.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int x = 0;
        int y = 0;
        if (ratio > 0) {
            // Too wide for the ratio: keep the full height and cut equal strips from left and
            // right, e.g. 1000 x 750 with ratio 1 gives new width 750 and x = 125. Otherwise keep
            // the width and cut top and bottom.
            if (width > height * ratio) {
                int newWidth = Math.round(height * ratio);
                x = (width - newWidth) / 2;
                width = newWidth;
            } else {
                int newHeight = Math.round(width / ratio);
                y = (height - newHeight) / 2;
                height = newHeight;
            }
        }
        // Math.max keeps both sizes at least 1, since rounding a very thin image could give 0,
        // which createBitmap rejects.
        Bitmap result = Bitmap.createBitmap(bitmap, x, y, Math.max(1, width), Math.max(1, height));
        // Only shrinks; an image at or below the target height is kept. The width keeps the
        // proportion: 750 x 750 to height 400 gives 400 x 400.
        if (targetHeight > 0 && result.getHeight() > targetHeight) {
            int targetWidth = Math.max(1, Math.round((float) result.getWidth() * targetHeight / result.getHeight()));
            result = Bitmap.createScaledBitmap(result, targetWidth, targetHeight, true);
        }

        // The code and the current time in milliseconds in the name keep files from different
        // requests apart.
        File file = new File(context.getCacheDir(), "upload_photo_" + code + "_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            // JPEG at quality 90; the stream is closed even if compress throws.
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
