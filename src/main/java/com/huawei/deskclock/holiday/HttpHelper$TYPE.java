/*
 * Request methods for HttpHelper.sendRequest, which builds a request only for GET.
 */
package com.huawei.deskclock.holiday;

public enum HttpHelper$TYPE {
    GET,
    POST
}
