/*
 * Runs Api observables with shared handling: an optional progress dialog, an offline check, thread
 * switching, mapping of each response to a success or fail listener, and a re-login prompt when
 * the server reports an invalid login. The overloads funnel into the five-argument send, which
 * subscribes and hands back the Subscriber. Status codes are ApiException constants: OK goes to
 * onSuccess and any other code goes to onFail. A flag in AppConfig keeps repeated login failures
 * to one dialog.
 */
package com.peldevia.withdraw.network;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.a26c.android.frame.util.DialogFactory;
import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.MyApplication;
import com.peldevia.withdraw.activity.user.LoginAcitivity;
import com.peldevia.withdraw.base.BaseHttpData;
import com.peldevia.withdraw.data.event.LoadEventBus;
import com.peldevia.withdraw.network.exception.ApiException;
import com.peldevia.withdraw.util.AppManager;
import com.peldevia.withdraw.util.NormalUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetworkUtil {

    /**
     * 正常联网
     */
    public static <T> Subscriber send(Activity activity, Observable<BaseHttpData<T>> observable, OnNetworkResponseListener<T> listener){
        // Shows a progress dialog with the default loading text.
        return send(activity, true, "正在加载", observable, listener);
    }

    public static <T> Subscriber send(Activity activity, String message, Observable<BaseHttpData<T>> observable, OnNetworkResponseListener<T> listener){
        return send(activity, true, message, observable, listener);
    }

    /**
     * Passes no activity, so no dialog is built, and a login failure shows its prompt on
     * AppManager's current activity.
     */
    public static <T> Subscriber sendWithoutLoading(Observable<BaseHttpData<T>> observable, OnNetworkResponseListener<T> listener){
        return send(null, false, "", observable, listener);
    }

    /**
     * Returns null when the device is offline, after calling onFail(NETWORK_ERR) synchronously,
     * so callers must allow a null result. SERVER_DATA_ERROR means a transport error or an empty
     * response body.
     */
    public static <T> Subscriber send(Activity activity, boolean showLoadingView, String message, @NonNull Observable<BaseHttpData<T>> observable, OnNetworkResponseListener<T> listener){
        // The dialog exists only when an activity is given and showLoadingView is true. Each later
        // show or dismiss repeats that same test, so the dialog is touched only when it is
        // non-null.
        final AlertDialog dialog = activity == null || !showLoadingView ? null
                : DialogFactory.getProgress(activity, message, true);
        final Subscriber subscriber;
        // When offline, no subscription is made and the dialog built above is never shown.
        if (!NormalUtil.checkNet(MyApplication.getInstance())){
            subscriber = null;
            if (listener!= null){
                listener.onFail(ApiException.NETWORK_ERR, "请检查您的网络连接");
            }
        } else {
            subscriber = new Subscriber<BaseHttpData<T>>(){
                // RxJava calls onStart inside subscribe on the caller's thread, before subscribeOn
                // moves the work, so the dialog appears from the thread that called send.
                @Override
                public void onStart() {
                    if (activity != null && showLoadingView){
                        dialog.show();
                    }
                }

                // This runs after onNext, so the listener callbacks execute while the dialog is
                // still visible.
                @Override
                public void onCompleted() {
                    if (showLoadingView && activity != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (activity != null && showLoadingView) {
                        dialog.dismiss();
                    }
                    e.printStackTrace();
                    String msg;
                    // Every branch reports SERVER_DATA_ERROR, and only the message text differs,
                    // for example between a timeout and a refused connection.
                    if (e instanceof SocketTimeoutException) {
                        msg = "您的网络信号太差哦~";
                    } else if (e instanceof ConnectException) {
                        msg = "网络连接异常";
                    } else {
                        msg = "请求网络失败";
                    }
                    if (listener != null) {
                        listener.onFail(ApiException.SERVER_DATA_ERROR, msg);
                    }
                }

                @Override
                public void onNext(BaseHttpData<T> httpResult) {
                    // A null body counts as failure with SERVER_DATA_ERROR.
                    int status = httpResult == null ? ApiException.SERVER_DATA_ERROR : httpResult.getStatus_code();
                    // When the status is OK, getData() and getMessage() go to onSuccess. Any other
                    // status, including LOAD_ERR_NO_LOAD, reaches onFail first.
                    if (status == ApiException.OK) {
                        if (listener != null) {
                            listener.onSuccess(httpResult.getData(), httpResult.getMessage());
                        }
                    } else {//请求返回失败
                        if (listener != null) {//当错误回调不为空时
                            // The ternary already covers a null httpResult, so this catch only
                            // sees a NullPointerException thrown by the listener's own onFail,
                            // which is then called again with an empty message.
                            try {
                                listener.onFail(status, httpResult == null ? "请求网络失败" : httpResult.getMessage());
                            } catch (NullPointerException e) {
                                listener.onFail(status, "");
                                e.printStackTrace();
                            }
                        }
                        // LOAD_ERR_NO_LOAD clears the stored login and broadcasts the change. This
                        // runs after the listener's onFail.
                        if (status == ApiException.LOAD_ERR_NO_LOAD) {//登录验证失效
                            AppConfig.setLoginData(null);
                            EventBus.getDefault().post(new LoadEventBus());
                            // Falls back to AppManager's current activity when send was called
                            // without one.
                            showLoginFailDailog(activity != null ? activity : AppManager.getAppManager().currentActivity());
                        }
                    }
                }
            };
            // The request runs on the computation scheduler, while the callbacks, listener calls
            // and dialog work all run on the Android main thread. Unsubscribe work is moved to the
            // io scheduler.
            observable
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(subscriber);
        }

        // Callers can unsubscribe this to drop the pending call and skip its callbacks.
        return subscriber;
    }

    //验证失败提示重新登录
    private static void showLoginFailDailog(Activity activity) {
        // The flag is cleared only in the dismiss listener, so failures that arrive while the
        // prompt is open show nothing more.
        if (AppConfig.isLoginFailDialogShow()) return;
        AppConfig.setLoginFailDialogShow(true);
        // The cancel button has no click handler. The login button opens LoginAcitivity, and the
        // onDismiss listener resets the flag so a later failure can prompt again.
        DialogFactory.show(activity, "提示", "验证失败，请重新登录", "取消", null, "登录", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {//去登陆
                NormalUtil.goActivity(activity, LoginAcitivity.class, null);
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AppConfig.setLoginFailDialogShow(false);
            }
        });
    }

    /**
     * Callbacks run on the main thread. The codes passed to onFail are NETWORK_ERR,
     * SERVER_DATA_ERROR or the status the server returned.
     */
    public interface OnNetworkResponseListener<T> {
        void onSuccess(T data, String message);
        void onFail(int code, String message);
    }

}
