/*
 * An immutable event object whose only value, the card type, is fixed at construction.
 */
package com.peldevia.withdraw.data.event;

/**
 * 添加银行卡成功，type 为所加卡的类型：0 信用卡，1 储蓄卡
 */
public class AddBankCardSuccessEventBus {
    private int type;

    public AddBankCardSuccessEventBus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
