/*
 * Pairs a class with a flag saying whether the permission result for it succeeded. Both values can
 * still be replaced through setters.
 */
package com.peldevia.withdraw.data.event;

public class ResultPermissionEventBus {
    private Class classzz;
    private boolean isSuccess;

    public ResultPermissionEventBus(Class classzz, boolean isSuccess) {
        this.classzz = classzz;
        this.isSuccess = isSuccess;
    }

    public Class getClasszz() {
        return classzz;
    }

    public void setClasszz(Class classzz) {
        this.classzz = classzz;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
