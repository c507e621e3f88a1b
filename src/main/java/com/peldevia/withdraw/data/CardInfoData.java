/*
 * Holds one card's fields as read-only values, except the default flag, which setIsDefault can
 * change in place.
 */
package com.peldevia.withdraw.data;

/**
 * One bound bank card. cardType 0 is a credit card (信用卡), 1 a debit card (储蓄卡); isDefault is 1
 * for the default card of its type and 0 otherwise. A blank instance (null id) is the add-card row.
 */
public class CardInfoData {

    private String id;
    private String cardNo;
    private String bank;
    private String logo;
    private String trueName;
    private String desc;
    private int cardType;
    /**
     * Kept as an int, though isDefault() exposes it as a boolean.
     */
    private int isDefault;

    public String getId() {
        return id;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getBank() {
        return bank;
    }

    public String getLogo() {
        return logo;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getDesc() {
        return desc;
    }

    public int getCardType() {
        return cardType;
    }

    public boolean isDefault() {
        // Only the value 1 counts as default; 0, the value of a fresh instance, and any other
        // number read as false.
        return isDefault == 1;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
