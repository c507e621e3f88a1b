/*
 * Carries the signed fields of one WeChat pay order, which are read only through getters.
 */
package com.peldevia.withdraw.data;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat pay order as the server signs it; the values go unchanged into the pay request.
 */
public class WxOrderData {

    private String partnerid;
    private String prepay_id;
    /**
     * package is a Java keyword, so the field is named packageX and SerializedName maps it to the
     * JSON key package for Gson.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
