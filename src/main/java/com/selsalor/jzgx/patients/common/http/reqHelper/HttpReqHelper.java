/*
 * Runs Retrofit Observables tied to an Activity or Fragment lifecycle and reports each outcome
 * through HttpReqCallback. The public overloads pick a LifecycleTransformer that disposes on
 * DESTROY. The private reqHttp and reqHttpResBean then build an observer, and reqSend or
 * reqSendResBean checks connectivity, subscribes on the io scheduler and delivers on the main
 * thread. The ResBean path unwraps the data on success and maps server codes to failures, and
 * three of those codes clear the login state. The dictionary and verification-code helpers adapt
 * HttpReqCallback to narrower callback interfaces.
 */
package com.selsalor.jzgx.patients.common.http.reqHelper;

import android.app.Activity;
import android.util.Pair;

import com.velvoza.http.Utils.NetWorkUtils;
import com.velvoza.http.bean.ResBean;
import com.velvoza.http.helper.RxPartMapUtils;
import com.selsalor.jzgx.patients.common.constant.Globe;
import com.selsalor.jzgx.patients.common.entity.LogoutEvent;
import com.selsalor.jzgx.patients.common.http.api.CommonApiServiceUtils;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpDictionaryCallback;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.http.reqHelper.exception.HttpReqException;
import com.selsalor.jzgx.patients.common.http.sms.CheckCode;
import com.selsalor.jzgx.patients.common.http.sms.SmsCode;
import com.selsalor.jzgx.patients.common.http.sms.VCode;
import com.selsalor.jzgx.patients.common.utils.ActivityUtils;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.common.utils.ToastUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class HttpReqHelper {

    /**
     * The public overloads bind the request to the host's lifecycle, so it is disposed on DESTROY.
     * Once it is disposed, no further callback fires, not even onFailure or onComplete.
     */
    public static <T> void reqHttp(RxAppCompatActivity appCompatActivity, Observable<T> observable, HttpReqCallback<T> callback) {
        reqHttp(observable, callback, RxLifecycle.bindUntilEvent(appCompatActivity.lifecycle(), ActivityEvent.DESTROY));
    }

    public static <T> void reqHttp(RxFragment rxFragment, Observable<T> observable, HttpReqCallback<T> callback) {
        reqHttp(observable, callback, RxLifecycle.bindUntilEvent(rxFragment.lifecycle(), FragmentEvent.DESTROY));
    }

    /**
     * For endpoints whose payload is wrapped in ResBean; the callback gets the unwrapped data, not
     * the wrapper.
     */
    public static <T> void reqHttpResBean(RxAppCompatActivity appCompatActivity, Observable<ResBean<T>> observable,
                                          HttpReqCallback<T> callback) {
        reqHttpResBean(observable, callback, RxLifecycle.bindUntilEvent(appCompatActivity.lifecycle(), ActivityEvent.DESTROY));
    }

    public static <T> void reqHttpResBean(RxFragment rxFragment, Observable<ResBean<T>> observable,
                                          HttpReqCallback<T> callback) {
        reqHttpResBean(observable, callback, RxLifecycle.bindUntilEvent(rxFragment.lifecycle(), FragmentEvent.DESTROY));
    }


    /**
     * Passes each stream event to the callback without looking at the value.
     * HttpReqException.parseError turns an error into a code and message pair.
     */
    private static <T> void reqHttp(Observable<T> observable, HttpReqCallback<T> reqCallback, LifecycleTransformer<T> lifecycleTransformer) {
        reqSend(observable, reqCallback, lifecycleTransformer,
                new DefaultObserver<T>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // onStart runs when the observer is subscribed, on the thread that called
                        // reqSend, before the request runs on the io scheduler.
                        reqCallback.onStart();
                    }

                    @Override
                    public void onNext(T value) {
                        reqCallback.onSuccess(value);
                    }

                    // onError is terminal in RxJava, so after a failure here onComplete is never
                    // called. Failure handling must not wait for onComplete.
                    @Override
                    public void onError(Throwable e) {
                        Pair<String, String> pair = HttpReqException.parseError(e);
                        reqCallback.onFailure(pair.first, pair.second, true);
                    }

                    @Override
                    public void onComplete() {
                        reqCallback.onComplete();
                    }
                });
    }


    /**
     * Unlike reqHttp, a response that arrives normally can still end in onFailure. The stream then
     * completes, so the callback can see onFailure followed by onComplete.
     */
    private static <T> void reqHttpResBean(Observable<ResBean<T>> observable, HttpReqCallback<T> reqCallback, LifecycleTransformer<ResBean<T>> lifecycleTransformer) {
        reqSendResBean(observable, reqCallback, lifecycleTransformer,
                new DefaultObserver<ResBean<T>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        reqCallback.onStart();
                    }

                    @Override
                    public void onNext(ResBean<T> value) {
                        // A null wrapper and a wrapper with a null code are both reported as
                        // 10011, with the same generic message.
                        if (value == null) {
                            reqCallback.onFailure("10011", "服务异常", true);
                            return;
                        }
                        if (value.isSuccess()) {
                            reqCallback.onSuccess(value.getData());
                        } else {

                            // Every non-success result goes to onFailure with isShowTs true. The
                            // three special codes below all report 0000000415 with an empty
                            // message, so callers can handle them with one check.
                            if (value.getCode() != null) {

                                // The top Activity may be null. Then the toast and the cache and
                                // session clearing are skipped, but the login flag and the failure
                                // report still happen.
                                final Activity activity = ActivityUtils.getTopActivity();
                                switch (value.getCode()) {
                                    // Shows the server message but leaves the login flag and
                                    // cached data alone, unlike the two cases below.
                                    case "0000000403":
                                        if (activity != null) {
                                            ToastUtils.showShort(activity, value.getMsg());
                                        }
                                        reqCallback.onFailure("0000000415", "", true);
                                        break;

                                    case "0000000415":
                                        // The login flag is cleared before onFailure runs, so the
                                        // callback already sees the logged-out state. LogoutEvent
                                        // is posted after onFailure, even when no Activity is
                                        // available.
                                        SharedPreferenceUtils.putBoolean(Globe.SP_ISLOGIN, false);
                                        if (activity != null) {
                                            AppUtils.clearCacheApp(activity);
                                            AppUtils.logoutApp(false);
                                            ToastUtils.showShort(activity, value.getMsg());
                                        }
                                        reqCallback.onFailure("0000000415", "", true);
                                        EventBus.getDefault().post(new LogoutEvent());
                                        break;

                                    case "0000000416":
                                        // Clears the same state as the case above, but shows a
                                        // logout dialog instead of logging out directly, and posts
                                        // no LogoutEvent.
                                        SharedPreferenceUtils.putBoolean(Globe.SP_ISLOGIN, false);
                                        if (activity != null) {
                                            AppUtils.clearCacheApp(activity);
                                            AppUtils.getLogoutDialog(activity, value.getMsg());
                                        }
                                        reqCallback.onFailure("0000000415", "", true);
                                        break;

                                    default:
                                        // Any other code is passed through with the server's own
                                        // message.
                                        reqCallback.onFailure(value.getCode(), value.getMsg(), true);
                                        break;
                                }
                            } else {
                                reqCallback.onFailure("10011", "服务异常", true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Pair<String, String> pair = HttpReqException.parseError(e);
                        reqCallback.onFailure(pair.first, pair.second, true);
                    }

                    @Override
                    public void onComplete() {
                        reqCallback.onComplete();
                    }
                });
    }


    private static <T> void reqSend(Observable<T> observable, HttpReqCallback<T> callback, LifecycleTransformer<T> lifecycleTransformer, Observer<? super T> observer) {
        // Checks connectivity first. When offline, onFailure gets 10001 with isShowTs false and
        // the Observable is never subscribed, so onStart and onComplete are not called.
        if (!NetWorkUtils.isNetworkAvailable()) {
            callback.onFailure("10001", "未连接网络,请检查网络连接状态", false);
            return;
        }
        // The request runs on the io scheduler and callbacks run on the main thread. compose comes
        // after observeOn, so lifecycle disposal stops delivery on the main thread and also
        // disposes the request upstream.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleTransformer)
                .subscribe(observer);
    }


    /**
     * Same connectivity check and scheduling as reqSend, typed for ResBean streams so the
     * lifecycle transformer's type matches.
     */
    private static <T> void reqSendResBean(Observable<ResBean<T>> observable, HttpReqCallback<T> callback, LifecycleTransformer<ResBean<T>> lifecycleTransformer, Observer<? super ResBean<T>> observer) {
        if (!NetWorkUtils.isNetworkAvailable()) {
            callback.onFailure("10001", "未连接网络,请检查网络连接状态", false);
            return;
        }
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleTransformer)
                .subscribe(observer);
    }

    /**
     * Turns cds into a request body with RxPartMapUtils and returns the dictionary as a
     * LinkedHashMap. dictionaryCallback may be null: the request still runs, and the session codes
     * still clear login state, but the result is dropped. onComplete is not overridden here, so
     * only start, success and failure are passed on.
     */
    public static void getDictionary(RxAppCompatActivity appCompatActivity, String cds, HttpDictionaryCallback dictionaryCallback) {
        reqHttpResBean(appCompatActivity, CommonApiServiceUtils.createService().getDictionaryData(RxPartMapUtils.toRequestBodyOfString(cds)), new HttpReqCallback<LinkedHashMap<String, Object>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (dictionaryCallback != null) {
                    dictionaryCallback.onStart();
                }
            }

            @Override
            public void onSuccess(LinkedHashMap<String, Object> linkedHashMap) {
                if (dictionaryCallback != null) {
                    dictionaryCallback.onSuccess(linkedHashMap);
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isShowTs) {
                if (dictionaryCallback != null) {
                    dictionaryCallback.onFailure(code, msg, isShowTs);
                }
            }
        });
    }

    /**
     * Fragment version of the same adapter; the request ends when the fragment is destroyed rather
     * than the activity.
     */
    public static void getDictionary(RxFragment rxFragment, String cds, HttpDictionaryCallback dictionaryCallback) {
        reqHttpResBean(rxFragment, CommonApiServiceUtils.createService().getDictionaryData(RxPartMapUtils.toRequestBodyOfString(cds)), new HttpReqCallback<LinkedHashMap<String, Object>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (dictionaryCallback != null) {
                    dictionaryCallback.onStart();
                }
            }

            @Override
            public void onSuccess(LinkedHashMap<String, Object> linkedHashMap) {
                if (dictionaryCallback != null) {
                    dictionaryCallback.onSuccess(linkedHashMap);
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isShowTs) {
                if (dictionaryCallback != null) {
                    dictionaryCallback.onFailure(code, msg, isShowTs);
                }
            }
        });
    }

    /**
     * Only success and failure reach SmsCode, and the isShowTs flag is dropped, so an offline
     * failure (10001) arrives the same way as a server failure. onStart and onComplete are not
     * passed on.
     */
    public static void sendCode(RxAppCompatActivity appCompatActivity, Map<String, String> map, SmsCode smsCode) {
        reqHttpResBean(appCompatActivity, CommonApiServiceUtils.createService().sendCode(map), new HttpReqCallback<String>() {

            @Override
            public void onSuccess(String s) {
                smsCode.onSuccess(s);
            }

            @Override
            public void onFailure(String code, String msg, boolean isShowTs) {
                smsCode.onError(code, msg);
            }
        });
    }

    /**
     * Uses reqHttp because the image endpoint returns a raw ResponseBody, so no ResBean code is
     * checked. Any body Retrofit delivers counts as success; HTTP error statuses and transport
     * errors arrive through onError and parseError.
     */
    public static void vCode(RxAppCompatActivity appCompatActivity, Map<String, String> map, VCode vCode) {
        reqHttp(appCompatActivity, CommonApiServiceUtils.createService().vCode(map), new HttpReqCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                vCode.onSuccess(responseBody);
            }

            @Override
            public void onFailure(String code, String msg, boolean isShowTs) {
                vCode.onError(code, msg);
            }
        });
    }

    /**
     * Adapts the callback the same way as sendCode. The server's verdict on the code arrives
     * either as success data or as a failure code and message.
     */
    public static void checkCode(RxAppCompatActivity appCompatActivity, Map<String, String> map, CheckCode checkCode) {
        reqHttpResBean(appCompatActivity, CommonApiServiceUtils.createService().checkCode(map), new HttpReqCallback<String>() {
            @Override
            public void onSuccess(String s) {
                checkCode.onSuccess(s);
            }

            @Override
            public void onFailure(String code, String msg, boolean isShowTs) {
                checkCode.onError(code, msg);
            }
        });
    }


}
