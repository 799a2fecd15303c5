/*
 * Sends POST requests to the app's backend and reports each result through NetWorkInterface, as
 * onSuccess with the body text or onFailed with a code and message. postJson blocks on OkHttp, so
 * postInThread runs it on a new thread, while postForm is asynchronous through OkGo. Both check
 * connectivity first and fail with -2 and a network-error string when offline. They send "vapi"
 * and "pkg" headers plus the token as Authorization.
 */
package zallenor.yeydtetp.dydptyadt;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import zallenor.ytdy.aatepdp.BaseApplication;
import com.qingot.R;
import com.qingot.business.account.AppDataInstance;
import toolkit.common.util.ResourceHelper;
import com.qingot.net.NetWorkInterface;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtil {
    public static void postInThread(final String url, final String token, final String json, final NetWorkInterface callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each call starts its own thread, so the callback methods run on that thread and
                // not on the caller's.
                HttpUtil.postJson(url, token, json, callback);
            }
        }).start();
    }

    public static void postJson(String url, String token, String json, NetWorkInterface callback) {
        if (!isNetworkAvailable()) {
            // The callback may be null only on this offline path; the later paths call it
            // directly.
            if (callback != null) {
                callback.onFailed(-2, ResourceHelper.getString(R.string.network_error));
            }
            return;
        }
        // Each call builds its own OkHttpClient, so requests share no connection pool.
        OkHttpClient client = new OkHttpClient();

        MediaType JSON = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(JSON, json);
        Request request;
        // Authorization is added only for a non-null token; pkg takes the bundleId from
        // AppDataInstance.
        if (token != null) {
            request = new Request.Builder().url(url).addHeader("Authorization", token).addHeader("vapi", "1").addHeader("pkg", AppDataInstance.getAppParameterDean().bundleId).post(body).build();
        } else {
            request = new Request.Builder().url(url).addHeader("vapi", "1").addHeader("pkg", AppDataInstance.getAppParameterDean().bundleId).post(body).build();
        }
        Call call = client.newCall(request);
        Response response;
        try {
            response = call.execute();
            if (response.isSuccessful() && (response.body() != null)) {
                // Only status 200 with a body reaches onSuccess; a body read failure reports -1.
                if (response.code() == 200) {
                    try {
                        String backMsg = response.body().string();
                        callback.onSuccess(backMsg);
                    } catch (IOException e) {
                        callback.onFailed(-1, "");
                        e.printStackTrace();
                    }
                }
            } else if (response.code() == 401) {
                callback.onFailed(-1, ResourceHelper.getString(R.string.token_fail));
            } else {
                callback.onFailed(-1, "");
            }
            // Releases the connection. It is not reached when execute throws, and in that case no
            // response exists.
            response.close();
        } catch (IOException e) {
            // Connection or read errors from execute report -1 with an empty message.
            callback.onFailed(-1, "");
            e.printStackTrace();
        }
    }

    public static void postForm(String url, String token, HttpParams params, final NetWorkInterface callback) {
        if (!isNetworkAvailable()) {
            if (callback != null) {
                callback.onFailed(-2, ResourceHelper.getString(R.string.network_error));
            }
            return;
        }
        OkGo.<String>post(url)
                .isMultipart(true)
                .retryCount(2)
                .headers("Authorization", token)
                .headers("vapi", "1")
                .headers("pkg", AppDataInstance.getAppParameterDean().bundleId)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        // Any failure OkGo routes here reports -1 with an empty message.
                        callback.onFailed(-1, "");
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        if (response.isSuccessful() && (response.body() != null)) {
                            // Only status 200 with a non-null body passes the body string to
                            // onSuccess.
                            if (response.code() == 200) {
                                String str = response.body();
                                callback.onSuccess(str);
                            } else if (response.code() == 401) {
                                callback.onFailed(-1, ResourceHelper.getString(R.string.token_fail));
                            }
                        }
                    }
                });
    }


    public static boolean isNetworkAvailable() {
        if (hasActiveConnection()) {
            return true;
        }
        return false;
    }

    public static boolean hasActiveConnection() {
        // Returns true as soon as any network known to ConnectivityManager reports connected; a
        // missing service counts as offline.
        Context context = BaseApplication.getInstance();

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return false;

        NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
        for (NetworkInfo networkInfo : networkInfos) {
            if (networkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }
}
