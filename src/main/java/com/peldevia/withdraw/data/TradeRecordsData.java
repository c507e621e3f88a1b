/*
 * Holds one ledger line read through getters; the shown label arrives ready in typeName beside the
 * numeric type, and money is a double amount.
 */
package com.peldevia.withdraw.data;

/**
 * One ledger line. type: 0 收款, 1 充值, 2 提现, 3 奖励/分成, 4 押金; typeName is its label.
 */
public class TradeRecordsData {

    private String date;
    private String memo;
    private double money;
    private int type;
    private String typeName;

    public String getDate() {
        return date;
    }

    public String getMemo() {
        return memo;
    }

    public double getMoney() {
        return money;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }
}
