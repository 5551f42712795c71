/*
 * Turns an HTTP response into a string. Any status other than 200 gives the status code as decimal
 * text. A 200 gives the first ETag header value and the UTF-8 body, passed to CurveMath.concat
 * with "=" between them.
 */
package com.huawei.deskclock.holiday;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

import lib.util.text.helper.CurveMath;

public class HttpResponseHandler implements ResponseHandler {
    @Override // org.apache.http.client.ResponseHandler
    public Object handleResponse(HttpResponse httpResponse) throws IOException {
        if (httpResponse == null) {
            return null;
        }
        int statusCode = httpResponse.getStatusLine().getStatusCode();
        CurveMath.logValue("statusCode = ", statusCode, "HttpResponseHandler");
        if (statusCode != 200) {
            // For example, a 404 gives "404" instead of a body, so callers must tell a bare status
            // code apart from ETag and body.
            return Integer.toString(statusCode);
        }
        // A null entity would make EntityUtils.toString throw IllegalArgumentException. The whole
        // body is read into memory.
        HttpEntity entity = httpResponse.getEntity();
        Header[] allHeaders = httpResponse.getAllHeaders();
        String etag = null;
        for (Header header : allHeaders) {
            // Header names are case-insensitive; only the first ETag header is used. If none is
            // found, null goes into the result.
            if ("ETag".equalsIgnoreCase(header.getName())) {
                etag = header.getValue();
                break;
            }
        }
        return CurveMath.concat(etag, "=", EntityUtils.toString(entity, "UTF-8"));
    }
}
