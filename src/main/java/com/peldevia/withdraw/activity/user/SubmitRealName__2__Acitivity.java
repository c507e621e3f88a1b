/*
 * Runs the second step of real-name verification: the user uploads one hand-held ID photo and then
 * submits the name and card number carried over from step one. realNameData comes from the "data"
 * extra of the starting intent. The photo upload follows the same path as step one (permission
 * check, dialog, Base64, upload) with upload type "head", and on success it stores the returned
 * name in fileName. Submit requires fileName to be non-empty and sends verifyRealName with step
 * one's idcard and name. On success the screen sets RESULT_OK, updates the cached user info in
 * AppConfig and closes after the message dialog is dismissed.
 */
package com.peldevia.withdraw.activity.user;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.adapter.OnGetImageSuccessAdapter;
import com.a26c.android.frame.util.DialogFactory;
import com.a26c.android.frame.widget.UploadPhotoDialog;
import com.bumptech.glide.Glide;
import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.activity.WebActivity;
import com.peldevia.withdraw.base.BaseActivity;
import com.peldevia.withdraw.base.OnCheckPermissionListener;
import com.peldevia.withdraw.data.JustStringData;
import com.peldevia.withdraw.data.SubmitRealNameParamData;
import com.peldevia.withdraw.network.NetWorkApi;
import com.peldevia.withdraw.network.NetworkUtil;
import com.peldevia.withdraw.util.BitmapUtil;
import com.peldevia.withdraw.util.ToastUtil;
import com.peldevia.withdraw.widget.SelectImageLayout;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 提交实名认证2
 */

public class SubmitRealName__2__Acitivity extends BaseActivity {

    @BindView(R.id.iccardSelectImageLayout)
    SelectImageLayout iccardSelectImageLayout;
    @BindView(R.id.submitButton)
    TextView submitButton;
    /**
     * Filled in init from the intent and read only when submitting.
     */
    private SubmitRealNameParamData realNameData;
    /**
     * Non-empty only after the latest photo upload succeeded. A failed upload resets it to "",
     * which blocks submit.
     */
    private String fileName;
    private UploadPhotoDialog uploadPhotoDialog;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_submit_realname2;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("上传手持照片");
        iccardSelectImageLayout.setDesc("请上传照片");
        realNameData = getIntent().getParcelableExtra("data");
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        iccardSelectImageLayout.setOnSelectImageClickListener(onSelectImageClickListener);
    }

    @OnClick(R.id.submitButton)
    public void onViewClicked() {
        // isEmpty is true for null and for "", so both a missing photo and a failed upload stop
        // here.
        if (TextUtils.isEmpty(fileName)) {
            DialogFactory.show(context, "提示", "请上传手持身份证照片", "确定", null);
            return;
        }
        // The request carries only step one's idcard and name; fileName serves only as the gate.
        send(NetWorkApi.getApi().verifyRealName(realNameData.getIdcard(), realNameData.getName()), new NetworkUtil.OnNetworkResponseListener<Object>() {
            @Override
            public void onSuccess(Object data, String message) {
                // Set before the dialog is shown. Step one receives this result under request code
                // 1 and closes as well.
                setResult(RESULT_OK);

                // Marks the cached user as verified and copies the name and card number into it.
                AppConfig.getUserInfo().setIsTrue(true);
                AppConfig.getUserInfo().setTrueName(realNameData.getName());
                AppConfig.getUserInfo().setCardNo(realNameData.getIdcard());

                DialogFactory.show(context, "提示", message, "确定", null)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // The screen closes only after the user dismisses the message
                                // dialog.
                                finish(500);
                            }
                        });
            }

            @Override
            public void onFail(int statusCode, String message) {
            }
        });
    }

    @OnClick(R.id.textView21)
    public void onViewClicked2() {
        WebActivity.languch(this, "", "");
    }

    private SelectImageLayout.OnSelectImageClickListener onSelectImageClickListener = new SelectImageLayout.OnSelectImageClickListener() {

        @Override
        public void click(final int id) {
            checkPermission(new OnCheckPermissionListener() {
                @Override
                public void success() {
                    // Unlike step one, no extra value is passed and the upload type is fixed, so
                    // only the layout id goes to the dialog.
                    getUploadPhotoDialog().showForResult(id);
                }

                @Override
                public void fail() {
                    DialogFactory.show(context, "提示", "上传图片需要拍照和读取文件权限，请重试", "确定", null);
                }
            }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    };

    public UploadPhotoDialog getUploadPhotoDialog() {
        if (uploadPhotoDialog == null) {
            uploadPhotoDialog = new UploadPhotoDialog(context, new OnGetImageSuccessAdapter() {
                @Override
                public void onlyReceivedImage(int code) {
                    // There is a single layout, so every callback here ignores the code argument.
                    iccardSelectImageLayout.showProgress();
                }

                @Override
                public void success(final int code, String imagePath) {
                    iccardSelectImageLayout.showImage();
                    Glide.with(context).load(imagePath).into(iccardSelectImageLayout.getImg());
                    // decodeFile runs when just() is called. Only the Base64 step runs on io, and
                    // results are delivered on the main thread.
                    Observable.just(BitmapFactory.decodeFile(imagePath))
                            .subscribeOn(Schedulers.io()).map(new Func1<Bitmap, String>() {
                        @Override
                        public String call(Bitmap bitmap) {
                            return BitmapUtil.bitmapToBase64String(bitmap, 2);
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtil.show("上传图片错误，请重试");
                            iccardSelectImageLayout.hideProgress();
                        }

                        @Override
                        public void onNext(String base64) {
                            // The upload type is always "head" on this screen.
                            sendWithoutLoading(NetWorkApi.getApi().uploadFile(base64, "head"), new NetworkUtil.OnNetworkResponseListener<JustStringData>() {
                                @Override
                                public void onSuccess(JustStringData data, String message) {
                                    iccardSelectImageLayout.hideProgress();
                                    // The name the server returns for this upload is kept as the
                                    // sign that a photo was accepted.
                                    fileName = data.getName();
                                }

                                @Override
                                public void onFail(int statusCode, String message) {
                                    ToastUtil.show(message);
                                    iccardSelectImageLayout.hideProgress();
                                    // Clearing the preview and fileName forces the user to pick a
                                    // photo again before submitting.
                                    iccardSelectImageLayout.clearImage();
                                    fileName = "";
                                }
                            });
                        }
                    });

                }

                @Override
                public void fail(int code, Throwable throwable) {
                    throwable.printStackTrace();
                    // Picking failed, so only the progress is hidden. Any earlier preview and
                    // fileName stay as they were.
                    iccardSelectImageLayout.hideProgress();
                    ToastUtil.show("选择图片失败，请重试");
                }
            });
            uploadPhotoDialog.setImageHeight(200);
        }
        return uploadPhotoDialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the photo dialog so that picked or captured images reach the
        // callbacks above.
        getUploadPhotoDialog().onActivityResult(requestCode, resultCode, data);
    }
}
