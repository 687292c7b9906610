/*
 * Checked exception whose detail message is the server return message given to the constructor.
 */
package com.huawei.hms.mlsdk.aft.transfer;

/**
 * Api异常类
 */
public class ApiException extends Exception {
    /**
     * 创建异常
     *
     * @param aftRetMsg  异常信息
     * @param aftRetCode 异常错误码
     */
    public ApiException(final String aftRetMsg, final int aftRetCode) {
        super(aftRetMsg);
    }
}
