/*
 * An immutable event object carrying one pay result code, set at construction.
 */
package com.peldevia.withdraw.data.event;

/**
 * 微信支付结果：0 成功，1 取消，2 失败
 */
public class WxPayResponseEventBus {
    private int code;

    public WxPayResponseEventBus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
