/*
 * Sends one HTTPS request per call through a newly built Apache HTTP client and turns the response
 * into a value with the ResponseHandler given at construction. sendRequest builds a TLS socket
 * factory from SslSocketHelper and registers it for https on port 443. It sets HTTP/1.1, UTF-8,
 * expect-continue and 5-second pool and connect timeouts, attaches the caller's headers through
 * HttpHelper$HttpRequestHelper, then hands a GET to executeRequest. Failures are logged and give
 * null instead of being thrown. The client's connection manager is shut down after each call, so
 * no client outlives one request.
 */
package com.huawei.deskclock.holiday;

import android.content.Context;

import com.android.util.Logger;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

import lib.security.network.common.ssl.factory.SslSocketHelper;

public class HttpHelper {
    /**
     * Turns each HTTP response into the object that sendRequest returns.
     */
    private final ResponseHandler responseHandler;

    private Context context;

    public HttpHelper(ResponseHandler responseHandler, Context context) {
        this.responseHandler = responseHandler;
        this.context = context;
    }

    public Object sendRequest(String str, Map map, HttpHelper$TYPE type) {
        DefaultHttpClient defaultHttpClient = null;
        Object result = null;
        // Without a context no TLS factory can be built, so the call returns null without touching
        // the network.
        if (this.context != null) {
            try {
                SSLSocketFactory createSocketFactory = SslSocketHelper.createSocketFactory(null, this.context);
                createSocketFactory.setHostnameVerifier(SslSocketHelper.hostnameVerifier);
                HttpParams basicHttpParams = new BasicHttpParams();
                SchemeRegistry schemeRegistry = new SchemeRegistry();
                // Only the https scheme is registered. An http URL fails inside execute with an
                // IllegalStateException, which executeRequest logs and turns into null.
                schemeRegistry.register(new Scheme("https", createSocketFactory, 443));
                ClientConnectionManager threadSafeClientConnManager = new ThreadSafeClientConnManager(basicHttpParams, schemeRegistry);
                HttpProtocolParams.setVersion(basicHttpParams, HttpVersion.HTTP_1_1);
                HttpProtocolParams.setContentCharset(basicHttpParams, "UTF-8");
                HttpProtocolParams.setUseExpectContinue(basicHttpParams, true);
                // This timeout bounds the wait for a pooled connection, and the next line bounds
                // the TCP connect. Both are 5000 ms.
                ConnManagerParams.setTimeout(basicHttpParams, 5000);
                HttpConnectionParams.setConnectionTimeout(basicHttpParams, 5000);
                defaultHttpClient = new DefaultHttpClient(threadSafeClientConnManager, basicHttpParams);
                HashMap headers = new HashMap<>();
                // map must not be null. isEmpty on null throws a NullPointerException that no
                // catch clause handles, though finally still shuts the client down.
                if (!map.isEmpty()) {
                    headers.putAll(map);
                }
                // The interceptor is added only when there are headers to inject.
                if (!headers.isEmpty()) {
                    defaultHttpClient.addRequestInterceptor(new HttpHelper$HttpRequestHelper(headers));
                }
                // POST builds no request, so result stays null for it.
                if (type == HttpHelper$TYPE.GET) {
                    result = executeRequest(defaultHttpClient, new HttpGet(str));
                }
            } catch (IOException unused) {
                Logger.info("HttpHelper", "perRequest IOException");
            } catch (NoSuchAlgorithmException unused2) {
                Logger.info("HttpHelper", "perRequest NoSuchAlgorithmException");
            } catch (CertificateException unused3) {
                Logger.info("HttpHelper", "perRequest CertificateException");
            } catch (KeyStoreException unused4) {
                Logger.info("HttpHelper", "perRequest KeyStoreException");
            } catch (KeyManagementException unused5) {
                Logger.info("HttpHelper", "perRequest KeyManagementException");
            } catch (UnrecoverableKeyException unused6) {
                Logger.info("HttpHelper", "perRequest KeyManagementException");
            } finally {
                // This also covers the POST path and exceptions thrown while setting up TLS,
                // before any request was made.
                if (defaultHttpClient != null) {
                    defaultHttpClient.getConnectionManager().shutdown();
                }
            }
        }
        return result;
    }

    /**
     * Returns whatever the response handler produces. It returns null after logging when execute
     * fails with a protocol, I/O or client-state error, and this includes an IOException thrown by
     * the handler itself.
     */
    private Object executeRequest(HttpClient httpClient, HttpRequestBase httpRequestBase) {
        try {
            return httpClient.execute(httpRequestBase, this.responseHandler);
        } catch (ClientProtocolException unused) {
            Logger.error("HttpHelper", "connection failed! ClientProtocolException");
            return null;
        } catch (IOException unused2) {
            Logger.error("HttpHelper", "connection failed! IOException");
            return null;
        } catch (IllegalStateException unused3) {
            Logger.error("HttpHelper", "connection failed! IllegalStateException");
            return null;
        } finally {
            httpRequestBase.setHeader("Connection", "close");
            // Shutting the manager down closes its connections, so this client cannot serve
            // another request after the call.
            httpClient.getConnectionManager().shutdown();
        }
    }
}
