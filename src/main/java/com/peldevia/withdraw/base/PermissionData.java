/*
 * Plain mutable holder for one permission's state, filled by setters and read by getters.
 */
package com.peldevia.withdraw.base;

/**
 * 一项运行时权限：名称、请求前是否已授予、请求后的结果
 */
public class PermissionData {
    private String permissionName;
    private boolean granted;
    /**
     * All three start unset: the name is null and both flags are false, so a fresh instance reads
     * as not granted.
     */
    private boolean result;

    public String getPermissionName() {
        return permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public boolean isGranted() {
        return granted;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
