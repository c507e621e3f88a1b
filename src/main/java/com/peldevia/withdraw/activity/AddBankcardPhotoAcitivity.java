/*
 * Lets the user photograph the front and back of a debit card, uploads each picture as Base64
 * text, and submits whatever card number ends up in the number field. A click on either picker
 * asks for camera and storage permission, records the upload type in currentType and opens the
 * shared UploadPhotoDialog. The dialog's callbacks are keyed by the picker's view id: they show
 * progress, preview the image, encode it off the main thread and upload it. Only a front upload
 * writes the recognised number into cardNumberEditText and realNameData. Submit strips spaces from
 * the field, posts addCard, and on success bumps the cached debit card count and broadcasts an
 * event.
 */
package com.peldevia.withdraw.activity;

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
import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.Constants;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.base.BaseActivity;
import com.peldevia.withdraw.base.OnCheckPermissionListener;
import com.peldevia.withdraw.data.JustStringData;
import com.peldevia.withdraw.data.SubmitRealNameParamData;
import com.peldevia.withdraw.data.event.AddBankCardSuccessEventBus;
import com.peldevia.withdraw.network.NetWorkApi;
import com.peldevia.withdraw.network.NetworkUtil;
import com.peldevia.withdraw.util.BitmapUtil;
import com.peldevia.withdraw.util.NumSpaceTextWatcher;
import com.peldevia.withdraw.util.ToastUtil;
import com.peldevia.withdraw.widget.SelectImageLayout;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Screen for adding a debit card from photos of its front and back. Only the front photo's upload
 * result fills in the card number field, whose text gets submitted.
 */
public class AddBankcardPhotoAcitivity extends BaseActivity {

    @BindView(R.id.cardNumberEditText)
    EditText cardNumberEditText;
    @BindView(R.id.bankcard1SelectImageLayout)
    SelectImageLayout bankcard1SelectImageLayout;
    @BindView(R.id.bankcard2SelectImageLayout)
    SelectImageLayout bankcard2SelectImageLayout;
    @BindView(R.id.submitButton)
    TextView submitButton;
    @BindView(R.id.infoLayout)
    View infoLayout;
    /**
     * Submit copies the card number from cardNumberEditText into here before sending it.
     */
    private SubmitRealNameParamData realNameData = new SubmitRealNameParamData();
    /**
     * Both pickers share this listener, and the clicked view's id is passed on to the dialog so
     * later callbacks can tell the two pictures apart. currentType is set only after permission is
     * granted, so a refused request leaves the previous type in place.
     */
    private SelectImageLayout.OnSelectImageClickListener onSelectImageClickListener =
            new SelectImageLayout.OnSelectImageClickListener() {
                @Override
                public void click(final int id) {
                    checkPermission(new OnCheckPermissionListener() {
                                        @Override
                                        public void success() {
                                            if (id == R.id.bankcard1SelectImageLayout) {
                                                currentType = "card";
                                            } else {
                                                currentType = "card2";
                                            }
                                            // The picker's id becomes the code that the dialog
                                            // callbacks below hand to getCurrentImageLayout.
                                            getUploadPhotoDialog().show(id, 1.59f);
                                        }

                                        @Override
                                        public void fail() {
                                            // Without both permissions no dialog opens; the user
                                            // only sees this prompt.
                                            DialogFactory.show(context, "提示", "上传图片需要拍照和读取文件权限，请重试", "确定", null);

                                        }
                                    }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);


                }
            };

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_submit_backcard;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("添加储蓄卡");
        bankcard1SelectImageLayout.setDesc("请上传正面照片");
        bankcard2SelectImageLayout.setDesc("请上传反面照片");
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        // Both pickers get the same listener, which branches on the clicked id to pick the upload
        // type.
        bankcard1SelectImageLayout.setOnSelectImageClickListener(onSelectImageClickListener);
        bankcard2SelectImageLayout.setOnSelectImageClickListener(onSelectImageClickListener);
        // The watcher formats the field as the user types, and submit removes every space before
        // sending, so spacing never reaches the request.
        cardNumberEditText.addTextChangedListener(new NumSpaceTextWatcher(cardNumberEditText));
    }

    @OnClick(R.id.submitButton)
    public void onViewClicked() {
        // This is the only check before submitting. The number is taken as it stands in the field,
        // whether recognised from the front photo, corrected or typed.
        realNameData.setBankcard(cardNumberEditText.getText().toString().replaceAll(" ", ""));
        if (TextUtils.isEmpty(realNameData.getBankcard())) {
            DialogFactory.show(context, "提示", "请输入银行卡号", "确定", null);
            return;
        }
        // Only the card number is sent; the other three addCard arguments are empty strings.
        send(NetWorkApi.getApi().addCard(realNameData.getBankcard(), "", "", ""),
                new NetworkUtil.OnNetworkResponseListener<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {
                        ToastUtil.show(message);
                        finish(500);
                        // Keeps the cached user's debit card count in step without a reload. Each
                        // registered CardListFragment refreshes its list when this event is
                        // posted, whatever card type it carries.
                        AppConfig.getUserInfo().setCxk(AppConfig.getUserInfo().getCxk() + 1);
                        EventBus.getDefault().post(new AddBankCardSuccessEventBus(Constants.Chuxuka));
                    }

                    @Override
                    public void onFail(int statusCode, String message) {
                        DialogFactory.show(context, "提示", message, "确定", null);
                    }
                });
    }

    /**
     * Maps a callback code back to its picker: the back picker's id selects the back layout, and
     * any other id falls back to the front layout.
     */
    private SelectImageLayout getCurrentImageLayout(int id) {
        return id == R.id.bankcard2SelectImageLayout ? bankcard2SelectImageLayout : bankcard1SelectImageLayout;
    }

    /**
     * Created on the first picker click or the first onActivityResult, whichever comes first, then
     * reused for both pickers.
     */
    private UploadPhotoDialog uploadPhotoDialog;

    /**
     * Builds the dialog once. Its callbacks drive the picker named by code: progress when an image
     * arrives, a preview and then encode-and-upload on success, and a cleared picker on failure.
     */
    public UploadPhotoDialog getUploadPhotoDialog() {
        if (uploadPhotoDialog == null) {
            uploadPhotoDialog = new UploadPhotoDialog(context, new OnGetImageSuccessAdapter() {
                @Override
                public void onlyReceivedImage(int code) {
                    // Treats code as the picker's view id, as passed to show().
                    getCurrentImageLayout(code).showProgress();
                }

                @Override
                public void success(final int code, final String imagePath) {
                    // The type of the picker that delivered this photo, kept for its upload.
                    final String type = currentType;
                    // Glide loads the preview from the file path, while the upload below works on
                    // a separately decoded Bitmap.
                    getCurrentImageLayout(code).showImage();
                    Glide.with(context).load(imagePath).into(getCurrentImageLayout(code).getImg());
                    // decodeFile runs on the calling thread, because just() takes an already
                    // computed value. subscribeOn(io) moves only the Base64 map step off the main
                    // thread, and observeOn brings the result back for the upload and the view
                    // updates.
                    Observable.just(BitmapFactory.decodeFile(imagePath))
                            .subscribeOn(Schedulers.io())
                            .map(new Func1<Bitmap, String>() {
                                @Override
                                public String call(Bitmap bitmap) {

                                    return BitmapUtil.bitmapToBase64String(bitmap, 2);
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<String>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Reached if decoding or encoding fails. The picker loses its
                                    // progress indicator but keeps its preview.
                                    e.printStackTrace();
                                    ToastUtil.show("上传图片错误，请重试");
                                    getCurrentImageLayout(code).hideProgress();
                                }

                                @Override
                                public void onNext(String base64Image) {
                                    // Uses type, captured when this image arrived, rather than
                                    // reading currentType when the response comes back. The picker
                                    // shows its own progress, so no loading view is used here.
                                    sendWithoutLoading(NetWorkApi.getApi().uploadFile(base64Image, type), new NetworkUtil.OnNetworkResponseListener<JustStringData>() {
                                        @Override
                                        public void onSuccess(JustStringData data, String message) {
                                            // Once any upload succeeds, infoLayout becomes
                                            // visible; nothing in this screen hides it again.
                                            infoLayout.setVisibility(View.VISIBLE);
                                            getCurrentImageLayout(code).hideProgress();
                                            // Only the front picture fills the number; the card
                                            // number in a back upload's result is ignored.
                                            if (code == R.id.bankcard1SelectImageLayout) {
                                                cardNumberEditText.setText(data.getCardNum());
                                                realNameData.setBankcard(data.getCardNum());
                                            }

                                        }

                                        @Override
                                        public void onFail(int statusCode, String message) {
                                            ToastUtil.show(message);
                                            // A failed front upload clears the number, so submit
                                            // stays blocked until a number is typed or read.
                                            if (code == R.id.bankcard1SelectImageLayout) {
                                                cardNumberEditText.setText("");
                                                realNameData.setBankcard("");
                                            }
                                            getCurrentImageLayout(code).hideProgress();
                                            // Clears the preview as well as the progress
                                            // indicator, unlike the encode error path, which keeps
                                            // the preview.
                                            getCurrentImageLayout(code).clearImage();
                                        }
                                    });
                                }
                            });
                }

                @Override
                public void fail(int code, Throwable throwable) {
                    // Choosing or taking the picture failed before any encoding, so no upload is
                    // attempted.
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


    /**
     * Written by a picker click before the dialog opens and read when an image arrives. It holds
     * "card" for the front and "card2" for the back, and is passed to uploadFile as the upload
     * type.
     */
    private String currentType;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the dialog; getUploadPhotoDialog creates the
        // dialog first if this instance has none yet.
        getUploadPhotoDialog().onActivityResult(requestCode, resultCode, data);
    }
}
