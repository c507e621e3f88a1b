/*
 * Runs the first step of real-name verification: the user photographs the front and back of an ID
 * card, each photo is uploaded, and the fields the server returns fill realNameData and the info
 * views. A tap on either SelectImageLayout goes through a camera and storage permission check,
 * records the upload type in currentType and opens the shared UploadPhotoDialog. The dialog's
 * callbacks find the layout from the code they receive, show progress, Base64-encode the image off
 * the main thread and then upload it. Submitting is allowed only after both sides have filled
 * realNameData, and it hands that object to SubmitRealName__2__Acitivity with request code 1. When
 * that screen returns RESULT_OK, this one returns RESULT_OK too and closes.
 */
package com.peldevia.withdraw.activity.user;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.adapter.OnGetImageSuccessAdapter;
import com.a26c.android.frame.util.DialogFactory;
import com.a26c.android.frame.widget.UploadPhotoDialog;
import com.bumptech.glide.Glide;
import com.peldevia.withdraw.R;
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
 * 提交实名认证1
 */

public class SubmitRealNameAcitivity extends BaseActivity {

    @BindView(R.id.iccard1SelectImageLayout)
    SelectImageLayout iccard1SelectImageLayout;
    @BindView(R.id.iccard2SelectImageLayout)
    SelectImageLayout iccard2SelectImageLayout;
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.idcardTextView)
    EditText idcardTextView;
    @BindView(R.id.timeTextView)
    TextView timeTextView;
    @BindView(R.id.submitButton)
    TextView submitButton;
    @BindView(R.id.infoLayout)
    View infoLayout;
    /**
     * Holds name and idcard from the front-side upload and begin and end from the back-side
     * upload. A failed upload resets that side's pair to empty strings, which blocks submit again.
     */
    private SubmitRealNameParamData realNameData = new SubmitRealNameParamData();
    /**
     * Created on first use by getUploadPhotoDialog and reused for both card sides.
     */
    private UploadPhotoDialog uploadPhotoDialog;
    /**
     * Upload type sent with the next image: "idcard" for the front layout and "idcard2" for any
     * other. It is set when the dialog opens and read when the upload request is built, so it
     * always reflects the most recent tap.
     */
    private String currentType;


    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_submit_realname;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("提交实名认证");
        iccard1SelectImageLayout.setDesc("请上传正面照片");
        iccard2SelectImageLayout.setDesc("请上传反面照片");
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        // Both layouts share one listener, which tells them apart by the view id it receives.
        iccard1SelectImageLayout.setOnSelectImageClickListener(onSelectImageClickListener);
        iccard2SelectImageLayout.setOnSelectImageClickListener(onSelectImageClickListener);
    }

    @OnClick(R.id.submitButton)
    public void onViewClicked() {
        // The front side is checked first, so if both sides are missing only the front-side prompt
        // appears. isEmpty is true for null and for "", so a side that was never uploaded and a
        // side whose upload failed both stop here.
        if (TextUtils.isEmpty(realNameData.getIdcard()) || TextUtils.isEmpty(realNameData.getName())) {
            DialogFactory.show(context, "提示", "请上传身份证正面照片", "确定", null);
            return;
        }
        if (TextUtils.isEmpty(realNameData.getBegin()) || TextUtils.isEmpty(realNameData.getEnd())) {
            DialogFactory.show(context, "提示", "请上传身份证反面照片", "确定", null);
            return;
        }

        // The next screen reads the object back under the same "data" key.
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", realNameData);
        // Request code 1 is what onActivityResult matches to learn that step two finished.
        goActivityForResult(SubmitRealName__2__Acitivity.class, bundle, 1);
    }

    private SelectImageLayout.OnSelectImageClickListener onSelectImageClickListener = new SelectImageLayout.OnSelectImageClickListener() {

        @Override
        public void click(final int id) {
            // Permissions are checked on every tap, and the dialog opens only after both camera
            // and write-storage are granted.
            checkPermission(new OnCheckPermissionListener() {
                @Override
                public void success() {
                    if (id == R.id.iccard1SelectImageLayout) {
                        currentType = "idcard";
                    } else {
                        currentType = "idcard2";
                    }
                    // The layout id is passed along, and the callbacks below treat the code they
                    // receive as this id.
                    getUploadPhotoDialog().show(id, 1.59f);
                }

                @Override
                public void fail() {
                    DialogFactory.show(context, "提示", "上传图片需要拍照和读取文件权限，请重试", "确定", null);
                }
            }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    };

    /**
     * Any id other than the front layout's selects the back layout, so an unexpected code falls
     * through to iccard2SelectImageLayout.
     */
    private SelectImageLayout getCurrentImageLayout(int id) {
        return id == R.id.iccard1SelectImageLayout ? iccard1SelectImageLayout : iccard2SelectImageLayout;
    }

    public UploadPhotoDialog getUploadPhotoDialog() {
        // Built on first use, either from a tap or from onActivityResult, and then reused.
        if (uploadPhotoDialog == null) {
            uploadPhotoDialog = new UploadPhotoDialog(context, new OnGetImageSuccessAdapter() {
                @Override
                public void onlyReceivedImage(int code) {
                    // Progress is shown as soon as an image arrives, before it is displayed or
                    // uploaded.
                    getCurrentImageLayout(code).showProgress();
                }

                @Override
                public void success(final int code, String imagePath) {
                    getCurrentImageLayout(code).showImage();
                    // The local file is shown right away, whether or not the upload later
                    // succeeds.
                    Glide.with(context).load(imagePath).into(getCurrentImageLayout(code).getImg());
                    // decodeFile runs when just() is called, on the callback's thread. Only the
                    // Base64 conversion in map runs on the io scheduler, and the result comes back
                    // on the main thread.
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
                            // Decoding or encoding errors hide the progress but leave the preview
                            // image and realNameData unchanged.
                            e.printStackTrace();
                            ToastUtil.show("上传图片错误，请重试");
                            getCurrentImageLayout(code).hideProgress();
                        }

                        @Override
                        public void onNext(String base64) {
                            // Sent without a loading dialog because the layout already shows
                            // progress. currentType is read here, at send time.
                            sendWithoutLoading(NetWorkApi.getApi().uploadFile(base64, currentType), new NetworkUtil.OnNetworkResponseListener<JustStringData>() {
                                @Override
                                public void onSuccess(JustStringData data, String message) {
                                    // The info block stays hidden until the first successful
                                    // upload of either side, and nothing here hides it again.
                                    infoLayout.setVisibility(View.VISIBLE);
                                    getCurrentImageLayout(code).hideProgress();
                                    if (code == R.id.iccard1SelectImageLayout) {
                                        realNameData.setName(data.getName());
                                        realNameData.setIdcard(data.getIdcard());

                                        nameTextView.setText(data.getName());
                                        idcardTextView.setText(data.getIdcard());

                                    } else if (code == R.id.iccard2SelectImageLayout) {
                                        realNameData.setBegin(data.getBegin());
                                        realNameData.setEnd(data.getEnd());

                                        // For begin "2015.01.01" and end "2025.01.01" the text
                                        // reads "2015.01.01至2025.01.01".
                                        timeTextView.setText(data.getBegin() + "至" + data.getEnd());
                                    }
                                }

                                @Override
                                public void onFail(int statusCode, String message) {
                                    ToastUtil.show(message);

                                    // On failure this side's fields and views are emptied so the
                                    // submit check rejects it, and the preview is cleared so the
                                    // user picks the photo again.
                                    if (code == R.id.iccard1SelectImageLayout) {
                                        nameTextView.setText("");
                                        idcardTextView.setText("");

                                        realNameData.setName("");
                                        realNameData.setIdcard("");
                                    } else if (code == R.id.iccard2SelectImageLayout) {
                                        realNameData.setBegin("");
                                        realNameData.setEnd("");

                                        timeTextView.setText("");
                                    }
                                    getCurrentImageLayout(code).hideProgress();
                                    getCurrentImageLayout(code).clearImage();
                                }
                            });
                        }
                    });

                }

                @Override
                public void fail(int code, Throwable throwable) {
                    // Picking or capturing failed, so progress and preview are cleared.
                    // realNameData keeps any values from an earlier upload of this side.
                    throwable.printStackTrace();
                    getCurrentImageLayout(code).hideProgress();
                    getCurrentImageLayout(code).clearImage();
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
        // Every result goes to the dialog first, because camera and gallery results also arrive
        // here. The step-two result is then checked on its own.
        getUploadPhotoDialog().onActivityResult(requestCode, resultCode, data);

        // Step two sets RESULT_OK after verification succeeds and returns it under request code 1,
        // and this screen passes it on and closes.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

}
