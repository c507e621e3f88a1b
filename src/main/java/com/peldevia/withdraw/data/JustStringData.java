/*
 * Carries one short server answer; a caller reads only the fields its own request fills, and the
 * others stay null. Fields have only getters, so nothing here checks which ones are set.
 */
package com.peldevia.withdraw.data;

/**
 * Small string answers: orderNo of a new collection order, and what an uploaded photo showed:
 * cardNum (bank card front), name and idcard (ID card front), begin and end (ID card validity), or
 * for a "head" photo the stored file name in name.
 */
public class JustStringData {

    private String orderNo;
    private String cardNum;
    private String name;
    private String idcard;
    private String begin;
    private String end;

    public String getOrderNo() {
        return orderNo;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getBegin() {
        return begin;
    }

    public String getEnd() {
        return end;
    }
}
