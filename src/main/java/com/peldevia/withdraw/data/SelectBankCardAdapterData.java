/*
 * Describes one bank choice by name and logo address, and can be written to a Parcel and rebuilt
 * from it.
 */
package com.peldevia.withdraw.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One bank of the server's bank list: its name and logo address. Parcelable because the picked
 * bank goes back to the caller in the result Intent.
 */
public class SelectBankCardAdapterData implements Parcelable {

    private String name;
    private String img;

    public SelectBankCardAdapterData() {
    }

    /**
     * Reads name and then img, the same order writeToParcel writes them; changing one order
     * without the other swaps the two values.
     */
    protected SelectBankCardAdapterData(Parcel in) {
        name = in.readString();
        img = in.readString();
    }

    /**
     * The Parcelable contract looks this field up by the name CREATOR, so it must stay public
     * static and keep that name.
     */
    public static final Creator<SelectBankCardAdapterData> CREATOR = new Creator<SelectBankCardAdapterData>() {
        @Override
        public SelectBankCardAdapterData createFromParcel(Parcel in) {
            return new SelectBankCardAdapterData(in);
        }

        @Override
        public SelectBankCardAdapterData[] newArray(int size) {
            return new SelectBankCardAdapterData[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(img);
    }
}
