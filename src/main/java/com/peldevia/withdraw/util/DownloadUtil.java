/*
 * Downloads a URL into a local file and reports the outcome through a listener. The map step runs
 * on the IO scheduler and first empties the target file. It then opens an HttpURLConnection and
 * copies the body into the file with a RandomAccessFile. The resulting Boolean is delivered on the
 * main thread, where the listener gets either the file path or a failure call.
 */
package com.peldevia.withdraw.util;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DownloadUtil {
    /**
     * @param url      下载地址
     * @param filePath 下载到本地的文件
     */
    public static void download(String url, String filePath, OnDownloadListener listener) {
        // All blocking work runs inside the map step on Schedulers.io(); only the listener call
        // moves to the main thread.
        Observable.just(url)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String url) {
                        //清空本地保存的文件
                        File file = new File(filePath);
                        // The file is emptied before the URL is checked, so an empty URL still
                        // leaves an empty file behind.
                        clearFile(file);
                        HttpURLConnection urlConnection = null;
                        boolean isSuccess;
                        if (TextUtils.isEmpty(url)) {
                            LL.i("下载地址为空");
                            isSuccess = false;
                        } else {
                            try {
                                urlConnection = (HttpURLConnection) new URL(url).openConnection();
                                urlConnection.setRequestProperty("Accept", "application/*");
                                urlConnection.setConnectTimeout(10000);
                                urlConnection.connect();
                                // Only 200 counts. Any other status, such as 206 or 404, ends as a
                                // failure without reading the body.
                                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                    //开始下载文件
                                    LL.i("开始下载文件，将要保存到的文件路径：" + filePath);
                                    // copy returns -1 on a read or write error and the byte count
                                    // otherwise, so an empty 200 body still counts as success with
                                    // size 0.
                                    int size = copy(urlConnection.getInputStream(),
                                            new RandomAccessFile(file, "rw"));
                                    isSuccess = size >= 0;
                                } else {
                                    LL.i("下载文件，网络请求失败");
                                    isSuccess = false;
                                }
                            } catch (IOException e) {
                                // This also catches a RandomAccessFile that cannot be opened,
                                // since FileNotFoundException is an IOException.
                                e.printStackTrace();
                                isSuccess = false;
                            } finally {
                                // Also closes the response stream when the file cannot be opened.
                                if (urlConnection != null) {
                                    urlConnection.disconnect();
                                }
                            }
                        }
                        return isSuccess;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the stream are only printed; the listener is not called in
                        // this case.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A null listener is allowed; the download still runs and its result is
                        // simply dropped.
                        if (listener != null) {
                            if (aBoolean) {
                                listener.success(filePath);
                            } else {
                                listener.fail();
                            }
                        }
                    }
                });
    }


    /**
     * 将输入流中的数据写入到输出流中
     *
     * @return -1 下载出错   >=0下载成功
     */
    private static int copy(InputStream in, RandomAccessFile out) {
        // The buffered stream and the read array share this 1 KB size, so each write is at most
        // 1024 bytes.
        final int BUFFER_SIZE = 1024;
        BufferedInputStream bis = new BufferedInputStream(in, BUFFER_SIZE);
        byte[] data = new byte[BUFFER_SIZE];
        int len;
        int size = 0;
        try {
            // Writing starts at the file's current end. After clearFile this is normally 0, but
            // any bytes left in the file are kept ahead of the new data.
            out.seek(out.length());
            while ((len = bis.read(data, 0, BUFFER_SIZE)) != -1) {
                out.write(data, 0, len);
                size += len;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The finally block still closes both the file and the streams before -1 is returned.
            return -1;
        } finally {
            try {
                out.close();
                bis.close();
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    /****
     * 删除已有文件并重新创建空文件
     */
    public static void clearFile(File file) {
        // An existing file is deleted and recreated empty. A missing path goes straight to
        // createNewFile, which returns false for an existing directory or fails when the parent
        // folder is missing. Every failure here is only logged, never thrown.
        if (file.isFile() && file.exists()) {
            if (file.delete()) {
                LL.i("删除单个文件" + file.getAbsolutePath() + "成功！");
                try {
                    if (file.createNewFile()) {
                        LL.i("创建文件成功");
                    } else {
                        LL.i("创建文件失败");
                    }
                } catch (IOException e) {
                    LL.i("创建文件失败");
                    e.printStackTrace();
                }
            } else {
                LL.i("删除单个文件" + file.getAbsolutePath() + "失败！");
            }
        } else {
            try {
                if (file.createNewFile()) {
                    LL.i("创建文件成功");
                } else {
                    LL.i("创建文件失败");
                }
            } catch (IOException e) {
                LL.i("创建文件失败");
                e.printStackTrace();
            }
        }
    }

    /**
     * success receives the same filePath that was passed to download.
     */
    public interface OnDownloadListener {
        void success(String filePath);

        void fail();
    }
}
