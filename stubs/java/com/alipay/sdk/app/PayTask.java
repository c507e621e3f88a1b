/*
 * Stand-in for the Alipay SDK's PayTask, which no registry serves. It is a billing stand-in: it
 * takes no money, opens no payment screen and answers every payV2 call as unpaid, i.e. the user
 * cancelled (resultStatus "6001", memo "用户取消", empty result).
 *
 * Only tests may call setPaidForTest. While a test's own call has set it paid, payV2 answers
 * "9000" with a result that carries the order. No start, setting or class of the app may call it.
 * Written from this app's caller (util/PayUtil); only what it uses.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {

    private static final Pattern OUT_TRADE_NO =
            Pattern.compile("\"?out_trade_no\"?\\s*[:=]\\s*\"?([^\"&,}\\s]+)");

    private static volatile boolean paidForTest;

    /**
     * The activity argument is ignored here, while the real PayTask uses its activity to show the
     * payment screen.
     */
    public PayTask(Activity activity) {
    }

    /**
     * Only tests may call this: true makes later payV2 calls answer paid, false (the start state)
     * unpaid.
     */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * Answers the order with the keys resultStatus, result and memo. showLoading is unused, as
     * nothing is shown.
     *
     * Paid (tests only): resultStatus "9000", memo "", result
     * {"alipay_trade_app_pay_response":{"code":"10000","out_trade_no":"..."}} with the out_trade_no found in
     * orderInfo, or the whole orderInfo when it names none.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTest) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"out_trade_no\":\""
                    + escape(outTradeNo(orderInfo)) + "\"}}");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
            result.put("result", "");
        }
        return result;
    }

    private static String outTradeNo(String orderInfo) {
        if (orderInfo == null) {
            return "";
        }
        String text = orderInfo;
        try {
            text = URLDecoder.decode(orderInfo, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // Not URL-encoded: search it as it is.
        }
        Matcher matcher = OUT_TRADE_NO.matcher(text);
        return matcher.find() ? matcher.group(1) : orderInfo;
    }

    private static String escape(String text) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"' || c == '\\') {
                builder.append('\\').append(c);
            } else if (c < 0x20) {
                builder.append(String.format("\\u%04x", (int) c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
