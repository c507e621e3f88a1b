/*
 * Runs an Alipay payment. The server first builds an order string for the given amount.
 * PayTask.payV2 then runs on the IO scheduler, and the result map is read on the main thread. Only
 * result status 9000 is passed to the caller's listener, and any other status is shown as a toast
 * of the memo text. checkOrder sends a type and result string to the server for confirmation and
 * shows the server's reply.
 */
package com.peldevia.withdraw.util;

import android.text.TextUtils;
import android.view.View;

import com.a26c.android.frame.util.DialogFactory;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.peldevia.withdraw.base.BaseActivity;
import com.peldevia.withdraw.network.NetWorkApi;
import com.peldevia.withdraw.network.NetworkUtil;

import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PayUtil {

    private OnAlipayCompleteListener onAlipaySuccessListener;

    /**
     * The amount is sent as String.valueOf(money); for example, 100f becomes "100.0" and 0.1f
     * becomes "0.1".
     */
    public static void sendAlipay(final BaseActivity activity, float money, final View button,
                                  final OnAlipayCompleteListener listener) {
        // The button stays disabled while the order is created and paid; it is re-enabled on order
        // failure and when the payment stream completes or fails.
        button.setClickable(false);
        // The first argument is the text handed to activity.send while the order request runs.
        activity.send("正在生成订单",
                NetWorkApi.getApi().makeAlipayOrder(String.valueOf(money)),
                new NetworkUtil.OnNetworkResponseListener<String>() {
                    @Override
                    public void onSuccess(String resultData, String message) {
                        Observable.just(resultData)
                                .subscribeOn(Schedulers.io())
                                .map(new Func1<String, Map<String, String>>() {
                                    @Override
                                    public Map<String, String> call(String orderInfo) {
                                        // payV2 blocks until the payment flow returns, which is
                                        // why this map step runs on Schedulers.io().
                                        PayTask alipay = new PayTask(activity);
                                        return alipay.payV2(orderInfo, false);
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Map<String, String>>() {
                                    @Override
                                    public void onCompleted() {
                                        button.setClickable(true);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        button.setClickable(true);
                                        ToastUtil.show("支付失败，未知异常");
                                        e.printStackTrace();
                                    }

                                    @Override
                                    public void onNext(Map<String, String> result) {
                                        LL.i("支付宝支付返回", new Gson().toJson(result));
                                        // memo is the text shown to the user for any status other
                                        // than 9000.
                                        String msg = result.get("memo");
                                        String resultStatus = result.get("resultStatus");
                                        // An empty or missing status shows a generic error. The
                                        // button is still re-enabled, because onCompleted follows
                                        // onNext.
                                        if (TextUtils.isEmpty(resultStatus)) {
                                            ToastUtil.show("支付失败，未知异常");
                                            return;
                                        }
                                        // Only "9000" reaches the listener; any other code only
                                        // produces a toast.
                                        if (resultStatus.equals("9000")) {
                                            // With a null listener, a payment with status 9000
                                            // ends silently.
                                            if (listener != null) {
                                                String resultInfo = result.get("result");
                                                listener.complete(resultStatus, msg, resultInfo);
                                            }
                                        } else {
                                            ToastUtil.show(msg);
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The order request failed, so no payment was started and the server's
                        // message is shown in a dialog.
                        button.setClickable(true);
                        DialogFactory.show(activity, "提示", msg,
                                "确定", null);
                    }
                });
    }


    /**
     * Asks the server to confirm an order. On success it toasts the server's message; on failure
     * it shows a two-button dialog whose buttons have no handlers.
     */
    public static void checkOrder(final BaseActivity activity, String type, String result) {
        activity.send("正在检查付款状态",
                NetWorkApi.getApi().confirmOrder(type, result),
                new NetworkUtil.OnNetworkResponseListener<Object>() {
                    @Override
                    public void onSuccess(Object resultData, String message) {
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        DialogFactory.show(activity,
                                "提示", msg,
                                "取消", null,
                                "确定", null);
                    }
                });
    }

    public void setOnAlipaySuccessListener(OnAlipayCompleteListener listener) {
        this.onAlipaySuccessListener = listener;
    }

    /**
     * When called from sendAlipay, status is always "9000", and resultInfo is the map's "result"
     * entry, which may be null.
     */
    public interface OnAlipayCompleteListener {
        void complete(String status, String msg, String resultInfo);
    }
}
