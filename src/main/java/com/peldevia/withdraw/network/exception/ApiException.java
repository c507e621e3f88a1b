/*
 * Unchecked exception that carries only a message. The constants are numeric result codes, with OK
 * as zero and every other code nonzero.
 */
package com.peldevia.withdraw.network.exception;

/**
 * 抛出异常的类
 * 服务器返回错误异常实体类,用于处理不为0的情况
 */
public class ApiException extends RuntimeException {
    /**
     * 正常
     */
    public static final int OK = 0;
    /**
     * 服务端异常
     */
    public static final int SERVER_DATA_ERROR = -200;
    /**
     * 网络异常
     */
    public static final int NETWORK_ERR = -201;

    public static final int ERROR_NO_MONEY = -1128;


    public static final int LOAD_ERR_NO_LOAD = 9;
    public static final int LOAD_ERR_NO_BIND = -3713;


    public ApiException(String detailMessage) {
        super(detailMessage);
    }

}
