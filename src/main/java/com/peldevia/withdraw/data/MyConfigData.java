/*
 * Holds the server's settings as one read-only object: top-level numbers and strings for the money
 * rules and the service phone, plus three nested objects for the home page and the borrow tab.
 * Every field has only a getter, and an object field left unset stays null. Callers must therefore
 * check home1, home2 and borrow before reading their text or url.
 */
package com.peldevia.withdraw.data;

/**
 * App settings from the server. fee and fee2 are collection rates in percent (fee2 for agents),
 * fencheng the agents' share of the fee in percent, tuijian the invitation reward in yuan, dailifei
 * the agent deposit in yuan, tel the service phone. home1, home2 and borrow feed the home page and
 * the borrow tab.
 */
public class MyConfigData {

    private float fee;
    private float fee2;
    /**
     * Kept as a String, unlike fee and dailifei, so a caller doing arithmetic with fencheng or
     * tuijian must parse it first and handle a non-numeric value.
     */
    private String fencheng;
    private String tuijian;
    private float dailifei;
    private String tel;
    /**
     * Null when this section is absent, since object fields start as null and no default is set
     * here.
     */
    private Home1Bean home1;
    private Home2Bean home2;
    private BorrowBean borrow;

    public float getFee() {
        return fee;
    }

    public float getFee2() {
        return fee2;
    }

    public String getFencheng() {
        return fencheng;
    }

    public String getTuijian() {
        return tuijian;
    }

    public float getDailifei() {
        return dailifei;
    }

    public String getTel() {
        return tel;
    }

    public Home1Bean getHome1() {
        return home1;
    }

    public Home2Bean getHome2() {
        return home2;
    }

    public BorrowBean getBorrow() {
        return borrow;
    }

    /**
     * 新手指引 section of the home page.
     */
    public static class Home1Bean {
        private String title;
        private String content;
        private String desc;
        private String buttonText;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getDesc() {
            return desc;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * 邀请 section of the home page.
     */
    public static class Home2Bean {
        private String title;
        private String content;
        private String imgUrl;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * 借款 page.
     */
    public static class BorrowBean {
        /**
         * The only field of this section, so a BorrowBean holds nothing but one address.
         */
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
