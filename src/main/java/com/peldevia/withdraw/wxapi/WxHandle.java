/*
 * Wraps the WeChat open SDK for login, payment and web-page sharing. A lazily created singleton
 * builds two IWXAPI handles when it is constructed. One is registered under the share app ID and
 * serves login and sharing. The other is registered under the pay app ID and is used only by
 * sendWxPay. Login and sharing first check that WeChat is installed, and show a toast instead of
 * sending when it is not. Sharing loads its thumbnail on a scheduler thread before it sends the
 * message.
 */
package com.peldevia.withdraw.wxapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.peldevia.withdraw.Constants;
import com.peldevia.withdraw.MyApplication;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.data.WxOrderData;
import com.peldevia.withdraw.util.BitmapUtil;
import com.peldevia.withdraw.util.LL;
import com.peldevia.withdraw.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WxHandle {
    private static WxHandle instance;
    public static final String TYPE_SHARE = "am_wx_share_towx";
    public static final String SATUS_WITHDRAWAL = "status_caipiao_tixian";
    public static final String SATUS_LOAD = "status_caipiao_load";
    private IWXAPI api;
    private IWXAPI payApi;

    /**
     * Creates the handle on first use, and the constructor passes MyApplication.getInstance() as
     * context, so the application object must already exist by then.
     */
    public static WxHandle getInstance() {
        if (instance == null) {
            synchronized (WxHandle.class) {
                instance = new WxHandle();
            }
        }
        return instance;
    }

    /**
     * Each handle is registered right after creation so that requests sent through it are tied to
     * that app ID.
     */
    private WxHandle() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), Constants.WECHAT_SHARE_APP_ID, false);
            api.registerApp(Constants.WECHAT_SHARE_APP_ID);
        }
        if (payApi == null) {
            payApi = WXAPIFactory.createWXAPI(MyApplication.getInstance(), Constants.WECHAT_PAY_APP_ID, false);
            payApi.registerApp(Constants.WECHAT_PAY_APP_ID);
        }
    }

    /**
     * The caller's status string goes into req.state, which WeChat returns with the auth response
     * so the result can be matched to the request that started it.
     */
    public void sendLoadReq(String status) {
        if (!isAppInstalled()) {
            ToastUtil.show("您未安装微信，请安装后重试");
        }else {
            ToastUtil.show("正在请求微信");
            LL.i("正在请求拉起微信客户端，appID:" + Constants.WECHAT_SHARE_APP_ID);
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for permission to read the user's profile, not just a silent
            // login.
            req.scope = "snsapi_userinfo";
            req.state = status;
            api.sendReq(req);
        }
    }

    /**
     * The appId comes from Constants rather than from the order, so the server must have created
     * the prepay order for WECHAT_PAY_APP_ID. The other fields are copied unchanged, since the
     * signature covers them.
     */
    public static void sendWxPay(WxOrderData wxOrderData){

        PayReq payReq = new PayReq();
        payReq.appId = Constants.WECHAT_PAY_APP_ID;
        payReq.partnerId= wxOrderData.getPartnerid();
        payReq.prepayId= wxOrderData.getPrepay_id();
        payReq.packageValue= wxOrderData.getPackageX();
        payReq.nonceStr= wxOrderData.getNoncestr();
        payReq.timeStamp= wxOrderData.getTimestamp();
        payReq.sign= wxOrderData.getSign();
        // Sent through payApi because only that handle is registered under the pay app ID.
        WxHandle.getInstance().getPayApi().sendReq(payReq);
    }

    private boolean isAppInstalled() {
        return api.isWXAppInstalled();
    }

    private boolean isSupportAPI() {
        return api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
    }

    /**
     * Appends the current time in milliseconds to make a tag. For example, type "share" at 1000 ms
     * gives "share1000", and null gives just "1000".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public IWXAPI getApi() {
        return api;
    }

    public IWXAPI getPayApi() {
        return payApi;
    }

    /**
     * Tags the share with TYPE_SHARE as its transaction, so the response can be recognised as a
     * share.
     */
    public void sendShare(String url, String title, String description, String imagePath, int WXShareType) {
        sendShare(url, title, description, imagePath, WXShareType, TYPE_SHARE);
    }

    private void sendShare(final String url, final String title, final String description, String imagePath, final int WXShareType, final String type) {
        if (!isAppInstalled()) {
            ToastUtil.show("未安装微信");
        } else {
            WXWebpageObject webShareObject = new WXWebpageObject();
            webShareObject.webpageUrl = url;
            // Getting the thumbnail happens inside the subscriber on a scheduler thread, not on
            // the calling thread.
            Observable.just(imagePath)
                    .observeOn(Schedulers.newThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String imagePath) {
                            Bitmap bmp;
                            // Without an image URL the app logo is used as the thumbnail
                            if (TextUtils.isEmpty(imagePath)) {
                                bmp = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), R.mipmap.logo);
                            } else {
                                Bitmap in = BitmapUtil.downloadBitmap(imagePath);
                                bmp = Bitmap.createScaledBitmap(in, 120, 120, true);

                            }
                            WXMediaMessage msg = new WXMediaMessage(webShareObject);
                            msg.setThumbImage(bmp);
                            msg.title = title;
                            msg.description = description;
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // The transaction tag comes back in WeChat's response and identifies
                            // which request it answers.
                            req.transaction = type;
                            req.message = msg;
                            // WXShareType picks the target scene, such as a chat or the timeline,
                            // using the scene constants of SendMessageToWX.Req.
                            req.scene = WXShareType;
                            api.sendReq(req);
                        }
                    });
        }
    }

}
