/*
 * Holds the text of one notice, read through getMessage; the field has no setter.
 */
package com.peldevia.withdraw.data;

/**
 * One home-page notice (公告); only its text is shown.
 */
public class HomeNoticeData {

    private String message;

    public String getMessage() {
        return message;
    }
}
