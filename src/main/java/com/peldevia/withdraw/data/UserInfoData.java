/*
 * Holds one user's profile and account values as plain mutable fields with getters and setters,
 * and does nothing beyond storing them. Amounts are mixed in type: useMoney is a double, while
 * tjMoney, congealMoney and fcMoney are ints.
 */
package com.peldevia.withdraw.data;

public class UserInfoData {

    private int id;
    private int tjMoney;
    private int congealMoney;
    /**
     * isDaiLi is read and written by two accessor pairs, isDaiLi/setDaiLi and
     * isIsDaiLi/setIsDaiLi, so a value set through either name is visible through the other.
     */
    private boolean isDaiLi;
    /**
     * isTrue likewise backs both isTrue/setTrue and isIsTrue/setIsTrue. Both pairs touch only this
     * one field.
     */
    private boolean isTrue;
    private String alipay;
    private String weixin;
    private String checkMemo;
    private String phone;
    /**
     * The only floating-point amount, so fractional values set here are kept, unlike in the int
     * amount fields.
     */
    private double useMoney;
    private int xyk;
    private int cxk;
    private int tjNum;
    private int tjNumOK;
    private String nickName;
    private String trueName;
    private String cardNo;
    /**
     * Typed Object rather than String, so any value can be stored and callers must check or cast
     * what they read back.
     */
    private Object url;
    private String reToken;
    private int fcMoney;

    private String token;

    private String sex;

    public boolean isTrue() {
        return isTrue;
    }

    public void setTrue(boolean aTrue) {
        isTrue = aTrue;
    }

    public boolean isDaiLi() {
        return isDaiLi;
    }

    public void setDaiLi(boolean daiLi) {
        isDaiLi = daiLi;
    }

    public String getCheckMemo() {
        return checkMemo;
    }

    public void setCheckMemo(String checkMemo) {
        this.checkMemo = checkMemo;
    }

    public int getFcMoney() {
        return fcMoney;
    }

    public void setFcMoney(int fcMoney) {
        this.fcMoney = fcMoney;
    }

    public int getTjMoney() {
        return tjMoney;
    }

    public void setTjMoney(int tjMoney) {
        this.tjMoney = tjMoney;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * A second getter for the isTrue field, returning the same value as isTrue(). Renaming or
     * retyping the field means updating both accessor pairs.
     */
    public boolean isIsTrue() {
        return isTrue;
    }

    public void setIsTrue(boolean isTrue) {
        this.isTrue = isTrue;
    }


    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getReToken() {
        return reToken;
    }

    public void setReToken(String reToken) {
        this.reToken = reToken;
    }

    public double getUseMoney() {
        return useMoney;
    }

    public void setUseMoney(double useMoney) {
        this.useMoney = useMoney;
    }

    public int getCongealMoney() {
        return congealMoney;
    }

    public void setCongealMoney(int congealMoney) {
        this.congealMoney = congealMoney;
    }

    /**
     * Returns the same field as isDaiLi(); the two pairs must change together.
     */
    public boolean isIsDaiLi() {
        return isDaiLi;
    }

    public void setIsDaiLi(boolean isDaiLi) {
        this.isDaiLi = isDaiLi;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }


    public int getXyk() {
        return xyk;
    }

    public void setXyk(int xyk) {
        this.xyk = xyk;
    }

    public int getCxk() {
        return cxk;
    }

    public void setCxk(int cxk) {
        this.cxk = cxk;
    }

    public int getTjNum() {
        return tjNum;
    }

    public void setTjNum(int tjNum) {
        this.tjNum = tjNum;
    }

    public int getTjNumOK() {
        return tjNumOK;
    }

    public void setTjNumOK(int tjNumOK) {
        this.tjNumOK = tjNumOK;
    }
}
