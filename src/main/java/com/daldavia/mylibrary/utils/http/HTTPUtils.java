/*
 * Wraps Retrofit, OkHttp and RxJava2 in one eagerly created singleton. init must run first: it
 * builds the client and stores the RequestManager proxy in a static field that every request uses.
 * Header-based requests read the user token from SharedPreferencesUtil, fill a reused header map
 * through addHeader, run on the io scheduler and deliver on the main thread. post and get bind to
 * an RxFragment or RxAppCompatActivity until DESTROY and report through MyObserver to a
 * MyHttpCallback. The NoLife variants hand the raw body to the caller's Observer, and getNoHeader
 * sends no such headers and reports to a MyStringCallback.
 */
package com.daldavia.mylibrary.utils.http;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 网络请求类，单例
 */
public class HTTPUtils {
    /**
     * Exposed through getGson for callers. Retrofit's converter is built separately by
     * GsonConverterFactory.create() and does not use this instance.
     */
    private static final Gson gson = new Gson();
    /**
     * Each of the three timeouts is in seconds and applied to the client in init.
     */
    private static final int DEFAULT_WRITE_TIMEOUT = 30;
    private static final int DEFAULT_CONNECT_TIMEOUT = 30;
    private static final int DEFAULT_READ_TIMEOUT = 30;
    /**
     * Null until init runs, so every request method depends on init having been called.
     */
    private static RequestManager manager;
    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static HTTPUtils instance = new HTTPUtils();
    /**
     * Created once and then refilled by each addHeader call, so every request is handed the same
     * map object.
     */
    private Map<String, String> headers;
    private String TAG = "HTTPUtils";

    private HTTPUtils() {
    }

    /**
     * 获取实例
     *
     * @return HTTPUtils
     */
    public static HTTPUtils getInstance() {
        return instance;
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * 初始化网络请求必要配置
     *
     * @param baseUrl 网络请求访问参考地址
     * @param showLog 是否打印请求日志
     */
    public void init(String baseUrl, boolean showLog) {
        // 创建 OKHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置请求头部
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Every request gets these two headers. addHeader appends rather than replaces, so
                // any existing value stays alongside. On SDK 30 the User-Agent is
                // "Android_30,Retrofit2".
                Response response;
                Request request = chain.request()
                        .newBuilder()
                        .addHeader("Content-Type", "application/json")
                        .addHeader("User-Agent", "Android_" + Build.VERSION.SDK_INT + ",Retrofit2")
                        .build();
                response = chain.proceed(request);
                return response;
            }
        });
        //设置超时
        builder.connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS);

        // OkHttp runs application interceptors in the order they were added. The log therefore
        // shows the headers added above, and at BODY level it also shows the Authorization header
        // and full bodies.
        if (showLog) {
            //日志拦截器，测试时可将日志显示为BODY。
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.i(TAG, "请求过程 ==== " + message);
                }
            });
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        OkHttpClient httpClient = builder.build();
        //创建 Retrofit
        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build();

        // Because each RequestManager method takes @Url, callers pass a relative path that is
        // resolved against baseUrl, or an absolute URL that overrides it.
        manager = retrofit.create(RequestManager.class);
    }

    /**
     * 添加请求 头
     *
     * @return Map<String ,String>
     */
    private Map<String, String> addHeader(String token) {
        if (headers == null) headers = new HashMap<>();
        //公共Token请求头
        headers.put("Authorization", TextUtils.isEmpty(token) ? "" : "Bearer " + token);
        // The city id comes from preferences and falls back to "10" when the key is absent.
        headers.put("city_id", SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));
        return headers;
    }


    /**
     * Post请求
     *
     * @param params   post请求体
     * @param url      网络请求相对链接地址
     * @param callBack 回调
     */
    public void post(Object context, Object params, String url, MyHttpCallback callBack) {
        // When the context is not an RxFragment or RxAppCompatActivity, the method returns without
        // sending anything or calling any callback.
        LifecycleTransformer<ResponseBody> lifecycleTransformer = createLifecycle(context);
        if (lifecycleTransformer == null) return;
        String token = SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TOKEN", "");
        Map<String, String> requestHeaders = addHeader(token);
        // subscribeOn runs the call on an io thread, and observeOn moves the results to the main
        // thread. compose ends the stream at DESTROY. doFinally calls onFinished once, whether the
        // stream ends by success, by error or by the lifecycle cutting it off.
        manager.PostRequest(requestHeaders, url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleTransformer)
                .doFinally((Action) () -> {
                    if (callBack != null) {
                        callBack.onFinished();
                    }
                })
                .subscribe(new MyObserver(callBack));
    }


    /**
     * Post请求，跟onDestroy生命周期无关，
     *
     * @param params 请求参数Map类型
     * @param url    网络请求相对链接地址
     * @param o      观察者
     */
    public void postNoLife(String url, Map<String, String> params, Observer<ResponseBody> o) {
        String token = SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TOKEN", "");
        Map<String, String> requestHeaders = addHeader(token);
        // The Map is sent as the JSON request body. Nothing is bound to a lifecycle, and the
        // caller's observer receives the raw ResponseBody and is responsible for reading or
        // closing it.
        manager.PostRequest(requestHeaders, url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o);
    }

    /**
     * GET请求
     *
     * @param params   请求参数Map类型
     * @param url      网络请求相对链接地址
     * @param callBack 回调
     */
    public void get(Object context, String url, Map<String, String> params, MyHttpCallback callBack) {
        LifecycleTransformer<ResponseBody> lifecycleTransformer = createLifecycle(context);
        if (lifecycleTransformer == null) return;
        String token = SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TOKEN", "");
        Map<String, String> requestHeaders = addHeader(token);
        // Here params become URL query parameters rather than a body.
        manager.GetRequestHaveValue(requestHeaders, url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleTransformer)
                .doFinally((Action) () -> {
                    if (callBack != null) {
                        callBack.onFinished();
                    }
                })
                .subscribe(new MyObserver(callBack));
    }

    /**
     * GET请求，跟onDestroy生命周期无关，与Post请求相同
     *
     * @param params 请求参数Map类型
     * @param url    网络请求相对链接地址
     * @param o      观察者
     */
    public void getNoLife(String url, Map<String, String> params, Observer<ResponseBody> o) {
        String token = SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TOKEN", "");
        Map<String, String> requestHeaders = addHeader(token);
        // Same as get, but without lifecycle binding or onFinished; the caller's observer gets the
        // raw body.
        manager.GetRequestHaveValue(requestHeaders, url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o);
    }

    /**
     * GET请求，无请求头
     *
     * @param url      网络请求相对链接地址
     * @param callBack 回调
     */
    public void getNoHeader(Object context, String url, MyStringCallback callBack) {
        LifecycleTransformer<ResponseBody> lifecycleTransformer = createLifecycle(context);
        if (lifecycleTransformer == null) return;
        // Only the init interceptor's Content-Type and User-Agent are sent; the Authorization and
        // city_id headers are not added.
        manager.GetRequest(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleTransformer)
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (callBack != null) {
                            try {
                                // ResponseBody.string() reads the whole body and closes it.
                                String string = responseBody.string();
                                JSONObject jsonObj = new JSONObject(string);
                                // A retcode of "000000" reports code 1 with the full JSON. Any
                                // other value reports code 2 with the message field. A missing
                                // field or non-JSON text reports onError(-1).
                                if (TextUtils.equals("000000", jsonObj.getString("retcode"))) {
                                    callBack.onSuccessful(1, string);
                                } else {
                                    callBack.onSuccessful(2, jsonObj.getString("message"));
                                }
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                                callBack.onError(-1, e.getMessage());
                            }
                        } else {
                            // With no callback the body is still closed, which releases the
                            // connection.
                            responseBody.close();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and HTTP errors reach the callback as code 0 with the
                        // exception message. This path has no onFinished hook.
                        if (callBack != null)
                            callBack.onError(0, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * @param context LifecycleProvider
     * @return LifecycleTransformer<ResponseBody>
     */
    @SuppressWarnings("unchecked")
    private LifecycleTransformer<ResponseBody> createLifecycle(Object context) {
        // The exception is only printed, not thrown. Any LifecycleProvider that is neither of the
        // two classes below also ends with null.
        if (!(context instanceof LifecycleProvider)) {
            try {
                throw new Exception("请传入RxFragment或者RxAppCompatActivity的子类 用于管理生命周期");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (context instanceof RxFragment)
            return ((RxFragment) context).bindUntilEvent(FragmentEvent.DESTROY);
        if (context instanceof RxAppCompatActivity)
            return ((RxAppCompatActivity) context).bindUntilEvent(ActivityEvent.DESTROY);
        return null;
    }

    /**
     * Retrofit implements this interface in init. The response body is returned raw so that the
     * observers can parse it themselves.
     */
    private interface RequestManager {
        @POST
        Observable<ResponseBody> PostRequest(@HeaderMap Map<String, String> headers, @Url String url, @Body Object body);

        @GET
        Observable<ResponseBody> GetRequestHaveValue(@HeaderMap Map<String, String> headers, @Url String url, @QueryMap Map<String, String> params);

        @GET
        Observable<ResponseBody> GetRequest(@Url String url);
    }

    /**
     * onStart and onFinished are optional hooks, called from MyObserver.onSubscribe and from
     * doFinally.
     */
    public abstract static class MyHttpCallback {
        //请求成功，可根据返回状态码判断是否成功
        public abstract void onSuccessful(int code, String result);

        //请求失败
        public abstract void onError(int code, String error);

        public void onStart() {
        }

        public void onFinished() {
        }
    }

    /**
     * An inner class, so that it can use the outer TAG.
     */
    class MyObserver implements Observer<ResponseBody> {
        private MyHttpCallback callback;

        MyObserver(MyHttpCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (callback != null) callback.onStart();
        }

        @Override
        public void onNext(ResponseBody responseBody) {
            if (callback != null) {
                try {
                    String string = responseBody.string();
                    JSONObject jsonObj = new JSONObject(string);
                    // "result" equal to 1 reports success with the full JSON text. Any other value
                    // is reported through onSuccessful with that value and "msg", so
                    // {"result":0,"msg":"x"} gives onSuccessful(0,"x"). A missing "result" reports
                    // onError(-1).
                    int code = jsonObj.getInt("result");
                    if (code == 1) {
                        callback.onSuccessful(1, string);
                    } else {
                        callback.onSuccessful(code, jsonObj.getString("msg"));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    callback.onError(-1, e.getMessage());
                }
            } else {
                responseBody.close();
            }
        }


        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            if (callback != null) {
                // For non-2xx replies, the error body's "status" and "message" are read with opt
                // defaults of 0 and "". A 401 whose body is {"status":401,"message":"expired"}
                // gives onError(401,"expired"). The HTTP code itself is only logged.
                if (e instanceof HttpException) {
                    ResponseBody body = ((HttpException) e).response().errorBody();
                    int code = ((HttpException) e).code();
                    Log.d("MyObserver", "请求错误码code1:" + code);
                    try {
                        if (body != null) {
                            JSONObject jsonObject = new JSONObject(body.string());
                            int status = jsonObject.optInt("status");
                            String error = jsonObject.optString("message");
                            callback.onError(status, error);
                            Log.d(TAG, "请求出错：" + error);
                        } else callback.onError(-1, "内部错误");
                    } catch (IOException | JSONException e1) {
                        e1.printStackTrace();
                        callback.onError(-1, "内部错误");
                    }
                } else if (e instanceof ConnectException) {
                    callback.onError(-4, "请检查网络链接" + e.getMessage());
                } else if (e instanceof UnknownHostException) {
                    callback.onError(-4, "请检查网络链接" + e.getMessage());
                } else {
                    callback.onError(-1, "内部错误" + e.getMessage());
                }
            }
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * string回调
     */
    public abstract static class MyStringCallback {
        //请求成功，可根据返回状态码判断是否成功
        public abstract void onSuccessful(int code, String result);

        //请求失败
        public abstract void onError(int code, String error);
    }
}
