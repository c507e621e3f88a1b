/*
 * Holds version information as plain fields with getters and setters. It keeps separate URLs for a
 * full package and a patch, plus a description, a size and an upgrade flag. Nothing is compared or
 * derived here; whatever sets the fields decides their values.
 */
package com.peldevia.withdraw.data;

public class VersionData {

    private String name;
    /**
     * apkVersion and patchVersion are ints, while nowApk and nowPatch are Strings, so comparing
     * them needs a conversion outside this class.
     */
    private int apkVersion;
    private int patchVersion;
    private String downLoadUrl;
    private String patchUrl;
    private String desc;
    /**
     * A String, so any unit or formatting stays exactly as given.
     */
    private String apkSize;
    private boolean upgrade;//是否需要升级
    private String nowApk;//当前apk版本
    private String nowPatch;//当前补丁版本


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getApkVersion() {
        return apkVersion;
    }

    public void setApkVersion(int apkVersion) {
        this.apkVersion = apkVersion;
    }

    public int getPatchVersion() {
        return patchVersion;
    }

    public void setPatchVersion(int patchVersion) {
        this.patchVersion = patchVersion;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public String getPatchUrl() {
        return patchUrl;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getApkSize() {
        return apkSize;
    }

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public String getNowApk() {
        return nowApk;
    }

    public void setNowApk(String nowApk) {
        this.nowApk = nowApk;
    }

    public String getNowPatch() {
        return nowPatch;
    }

    public void setNowPatch(String nowPatch) {
        this.nowPatch = nowPatch;
    }
}
