/*
 * Pairs a class with the permission names requested for it.
 */
package com.peldevia.withdraw.data.event;

public class RequestPermissionEventBus {

    /**
     * The varargs array reference is stored as passed. A call with no names yields an empty array,
     * not null.
     */
    public RequestPermissionEventBus(Class classzz, String... permissions) {
        this.classzz = classzz;
        this.permissions = permissions;
    }

    private Class classzz;
    private String[] permissions;

    public Class getClasszz() {
        return classzz;
    }

    public void setClasszz(Class classzz) {
        this.classzz = classzz;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }
}
