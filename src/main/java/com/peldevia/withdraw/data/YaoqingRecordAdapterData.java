/*
 * Holds one invited user's name and amount, read through getters only.
 */
package com.peldevia.withdraw.data;

/**
 * One invited user: shown name and the total amount (yuan) collected so far.
 */
public class YaoqingRecordAdapterData {

    private String name;
    private double amount;

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }
}
