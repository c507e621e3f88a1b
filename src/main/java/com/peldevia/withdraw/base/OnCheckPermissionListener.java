package com.peldevia.withdraw.base;

/**
 * 权限回调
 *
 */
public interface OnCheckPermissionListener {
    /**
     * 权限允许
     */
    void success();

    /**
     * 权限拒绝
     */
    void fail();
}
