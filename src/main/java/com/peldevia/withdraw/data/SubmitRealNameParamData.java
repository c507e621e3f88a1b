/*
 * Collects the text read from the ID card and bank card photos into one object. It is filled field
 * by field through its setters, then flattened into a Parcel and rebuilt by CREATOR on the
 * receiving side.
 */
package com.peldevia.withdraw.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the uploaded photos showed: name and idcard (ID card front), begin and end (its validity)
 * and bankcard (bank card front). Parcelable because it travels to the next step in an Intent.
 */
public class SubmitRealNameParamData implements Parcelable {

    private String name;
    private String idcard;
    private String begin;
    private String end;
    private String bankcard;

    /**
     * Starts with every field null; a field never set is written and read back as null, which
     * Parcel strings allow.
     */
    public SubmitRealNameParamData() {
    }

    /**
     * Reads the five strings in the exact order writeToParcel writes them: name, idcard, begin,
     * end, bankcard. A new field must be added at the same place in both methods, or every later
     * value shifts by one.
     */
    protected SubmitRealNameParamData(Parcel in) {
        name = in.readString();
        idcard = in.readString();
        begin = in.readString();
        end = in.readString();
        bankcard = in.readString();
    }

    public static final Creator<SubmitRealNameParamData> CREATOR = new Creator<SubmitRealNameParamData>() {
        @Override
        public SubmitRealNameParamData createFromParcel(Parcel in) {
            return new SubmitRealNameParamData(in);
        }

        @Override
        public SubmitRealNameParamData[] newArray(int size) {
            return new SubmitRealNameParamData[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getBankcard() {
        return bankcard;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors inside.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(idcard);
        dest.writeString(begin);
        dest.writeString(end);
        dest.writeString(bankcard);
    }
}
