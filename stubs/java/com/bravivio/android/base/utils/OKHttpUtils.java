// Stand-in for the framework's HTTP client (com.bravivio.android.base), which can't be had here:
// form posts with OkHttp. The shop server answers {"code": 200, "message": ..., "data": ...}. The
// JVM system property mohu.server, when set, replaces AConfig.mainUrl at the start of each url, so
// that requests go to the stand-in shop server.
package com.bravivio.android.base.utils;

import android.os.Handler;
import android.os.Looper;

import com.bravivio.android.base.AConfig;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OKHttpUtils {
    /**
     * Whether images are compressed before upload.
     */
    public static boolean CompressImage;
    private static final Map<String, Object> finalParams = new LinkedHashMap<>();
    private static OKHttpUtils instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static synchronized OKHttpUtils getInstance() {
        if (instance == null) {
            instance = new OKHttpUtils();
        }
        return instance;
    }

    /**
     * Sent with every later post, unless the post gives the same field.
     */
    public static void addFinalParams(String key, Object value) {
        finalParams.put(key, value);
    }

    /**
     * Posts params (a Map, or an entity whose fields become the form fields) and answers the
     * callback on the main thread, with the data read as the callback's type argument.
     */
    public void post(String url, Object params, final SimpleHttpCallBack callBack) {
        Map<String, Object> fields = new LinkedHashMap<>(finalParams);
        fields.putAll(params instanceof Map ? (Map<String, Object>) params : fieldsOf(params));
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            if (field.getValue() != null) {
                form.add(field.getKey(), String.valueOf(field.getValue()));
            }
        }
        String server = System.getProperty("mohu.server");
        if (server != null && AConfig.mainUrl != null && url.startsWith(AConfig.mainUrl)) {
            url = server + url.substring(AConfig.mainUrl.length());
        }
        client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(callBack, false, "网络请求失败：" + e.getMessage(), null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JsonObject body = gson.fromJson(response.body().string(), JsonObject.class);
                    Object data = body.has("data") ? gson.fromJson(body.get("data"), dataType(callBack)) : null;
                    answer(callBack, body.get("code").getAsInt() == 200, body.get("message").getAsString(), data);
                } catch (Exception e) {
                    answer(callBack, false, "网络请求失败：" + response.code(), null);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void answer(final SimpleHttpCallBack callBack, final boolean success, final String message, final Object data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onCallBackEntity(success, message, data);
            }
        });
    }

    private static Type dataType(SimpleHttpCallBack callBack) {
        Type type = callBack.getClass().getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }

    private static Map<String, Object> fieldsOf(Object entity) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Field field : entity.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                try {
                    fields.put(field.getName(), field.get(entity));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return fields;
    }
}
