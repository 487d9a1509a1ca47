/*
 * Sends requests asynchronously through NetUtilsLib.okHttpClient and relays each outcome to an
 * ICallBack on the thread that owns mHandler. GET puts the parameters in the query string, while
 * POST sends them as a form body built by appendBody. On a response, the whole body is read on
 * OkHttp's thread, then a posted task calls onFinished followed by either onSuccess with the body
 * text or onError with the status code. Transport failures post onError with code "02" and a
 * message chosen by whether ConnectionUtil reports a connection.
 */
package com.tb.m29.user.api.net;

import android.os.Handler;

import com.tb.m29.user.TBApplication;
import com.tb.m29.user.api.callback.ICallBack;
import com.tb.m29.user.entity.Constant;
import com.tbdata.net.NetUtilsLib;
import com.mivador.luch.tools.show.L;
import com.mivador.luch.tools.utils.ConnectionUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkhttpProcessor implements HttpProcessor {

    /**
     * A Handler made with no Looper argument binds to the constructing thread's Looper, so every
     * callback runs on that thread. The constructing thread must therefore have a Looper.
     */
    private Handler mHandler = new Handler();

    @Override
    public void get(String url, Map<String, Object> args, ICallBack callBack) {
        L.d("net-url", url);
        // The parameters go into the query string, each value as its toString().
        HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
        // Each value must be non-null, since toString() is called on it. HttpUrl.get above throws
        // for a URL that is not valid http or https.
        for (Map.Entry<String, Object> entry : args.entrySet()) {
            query.addQueryParameter(entry.getKey(), entry.getValue().toString());
        }
        Request request = new Request.Builder()
                .get()
                .url(query.build())
                .build();
        NetUtilsLib.okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // On failure only onError runs; onFinished is invoked only from onResponse.
                mHandler.post(() -> {
                    if (!ConnectionUtil.isConn(TBApplication.App.INSTANCE.getApplication().getApplicationContext())) {
                        callBack.onError("02", Constant.INSTANCE.getNET_ERROR());
                    } else {
                        callBack.onError("02", "系统繁忙，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read here, off the handler thread, because reading is blocking I/O
                // and the body can be consumed only once. string() also closes it.
                final String responseBody = response.body().string();
                mHandler.post(() -> {
                    callBack.onFinished();
                    // isSuccessful covers codes 200 to 299. For a 404, for example, onError
                    // receives "404" and the server's reason phrase.
                    if (response.isSuccessful()) {
                        callBack.onSuccess(responseBody);
                    } else {
                        L.e("net-response-error", response.code() + response.message());
                        callBack.onError(response.code() + "", response.message());
                    }
                });
            }
        });
    }

    @Override
    public void post(final String url, Map<String, Object> args, final ICallBack callBack) {
        L.d("net-url", url);
        RequestBody body = appendBody(args);
        Request request = new Request.Builder()
                .post(body)
                .url(url)
                .build();
        NetUtilsLib.okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(() -> {
                    L.d(e.getMessage());
                    if (!ConnectionUtil.isConn(TBApplication.App.INSTANCE.getApplication().getApplicationContext())) {
                        callBack.onError("02", Constant.INSTANCE.getNET_ERROR());
                    } else {
                        callBack.onError("02", "系统繁忙，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String responseBody = response.body().string();
                mHandler.post(() -> {
                    // With no callback, the response is discarded after its body has been read.
                    if (callBack == null) {
                        return;
                    }
                    callBack.onFinished();
                    L.d("net-response", responseBody);
                    if (response.isSuccessful()) {
                        L.d("net-response","url = "+url + " response = " + responseBody);
                        callBack.onSuccess(responseBody);
                    } else {
                        L.e("net-response","url = "+url + " response = "+response.code() + response.message());
                        // Unlike get, post reports every non-2xx response with a fixed message
                        // rather than response.message().
                        callBack.onError(response.code() + "", "系统繁忙，请稍后重试");
                    }
                });
            }
        });
    }

    /**
     * A null or empty map yields an empty form body. Otherwise each value is sent as its
     * toString(), URL-form-encoded.
     */
    private RequestBody appendBody(Map<String, Object> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params == null || params.isEmpty()) {
            return builder.build();
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue().toString());
        }
        return builder.build();
    }
}
