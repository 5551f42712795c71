/*
 * Adds a fixed set of default headers to each outgoing request as an Apache HTTP interceptor. A
 * header the request already carries is skipped, so a value set on the request wins over the
 * default.
 */
package com.huawei.deskclock.holiday;

import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

public class HttpHelper$HttpRequestHelper implements HttpRequestInterceptor {
    private Map headers;

    public HttpHelper$HttpRequestHelper(Map map) {
        this.headers = map;
    }

    @Override // org.apache.http.HttpRequestInterceptor
    public void process(HttpRequest httpRequest, HttpContext httpContext) {
        if (httpRequest == null) {
            return;
        }
        Iterator it = this.headers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Only the header name is compared. Keys and values must be Strings, or the casts
            // throw ClassCastException.
            if (!httpRequest.containsHeader((String) entry.getKey())) {
                httpRequest.addHeader((String) entry.getKey(), (String) entry.getValue());
            }
        }
    }
}
