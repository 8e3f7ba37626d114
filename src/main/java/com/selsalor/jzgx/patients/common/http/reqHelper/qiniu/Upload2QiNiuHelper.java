package com.selsalor.jzgx.patients.common.http.reqHelper.qiniu;

import com.selsalor.jzgx.patients.common.bean.BarrelVo;
import com.selsalor.jzgx.patients.common.http.api.CommonApiServiceUtils;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpQiNiuCallback;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpQiNiuUploadCallback;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.utils.QiNiuYunUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 上传文件到七牛：先向服务器取上传凭证（公有或私有空间，未过期时复用），再逐个上传。
 * onSingleSuccess 给出上传后的地址和本地路径，onComplete 的第二个参数为是否有文件上传失败。
 */
public class Upload2QiNiuHelper {
    private static BarrelVo pubBarrel;
    private static BarrelVo priBarrel;

    /**
     * 多个文件，公有空间，文件名由 imgTypeKey 生成
     */
    public static void upload2PubToken(RxAppCompatActivity activity, String imgTypeKey, List<String> filePaths,
                                       HttpQiNiuUploadCallback callback) {
        queueUpload(activity, false, imgTypeKey, filePaths, callback);
    }

    /**
     * 多个文件，私有空间
     */
    public static void upload2PriToken(RxAppCompatActivity activity, String imgTypeKey, List<String> filePaths,
                                       HttpQiNiuUploadCallback callback) {
        queueUpload(activity, true, imgTypeKey, filePaths, callback);
    }

    /**
     * 一个文件，公有空间，指定文件名
     */
    public static void upload2PubToken(RxAppCompatActivity activity, String filePath, String key,
                                       HttpQiNiuUploadCallback callback) {
        callback.onStart();
        getToken(activity, false, new TokenCallback(callback) {
            @Override
            public void onSuccess(BarrelVo barrelVo) {
                QiNiuYunUtils.getInstance().qiNiuUpload(filePath, key, barrelVo.token, (upKey, info, response) -> {
                    if (info.isOK()) {
                        String url = barrelVo.getDomain(upKey);
                        callback.onSingleSuccess(url, filePath);
                        callback.onComplete(Collections.singletonList(url), false);
                    } else {
                        callback.onSingleFail(0);
                        callback.onComplete(new ArrayList<>(), true);
                    }
                });
            }
        });
    }

    private static void queueUpload(RxAppCompatActivity activity, boolean isPrivate, String imgTypeKey,
                                    List<String> filePaths, HttpQiNiuUploadCallback callback) {
        getToken(activity, isPrivate, new TokenCallback(callback) {
            @Override
            public void onSuccess(BarrelVo barrelVo) {
                boolean[] failed = {false};
                QiNiuYunUtils.getInstance().qiNuiQueueUpload(barrelVo.domain, imgTypeKey, filePaths, barrelVo.token,
                        new QiNiuYunUtils.OnQiNUiUploadFilesListener() {
                            @Override
                            public void onStart() {
                                callback.onStart();
                            }

                            @Override
                            public void onCancel() {
                                callback.onCancel();
                            }

                            @Override
                            public void onComplete(List<String> mList) {
                                List<String> urls = new ArrayList<>(mList);
                                urls.removeAll(Collections.singleton("1"));
                                callback.onComplete(urls, failed[0]);
                            }

                            @Override
                            public void onSingleFail(int id) {
                                failed[0] = true;
                                callback.onSingleFail(id);
                            }

                            @Override
                            public void onSingleSuccess(String pngUrl, String filePath) {
                                callback.onSingleSuccess(pngUrl, filePath);
                            }
                        });
            }
        });
    }

    /**
     * 上传凭证，未过期的直接返回
     */
    private static void getToken(RxAppCompatActivity activity, boolean isPrivate, HttpQiNiuCallback callback) {
        BarrelVo cached = isPrivate ? priBarrel : pubBarrel;
        if (cached != null && cached.expire != null && !cached.isOverdue(System.currentTimeMillis())) {
            callback.onSuccess(cached);
            return;
        }
        HttpReqHelper.reqHttpResBean(activity, isPrivate ? CommonApiServiceUtils.createService().getPriToken()
                : CommonApiServiceUtils.createService().getPubToken(), new HttpReqCallback<BarrelVo>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(BarrelVo barrelVo) {
                if (barrelVo == null) {
                    callback.onFailure("10011", "服务异常", true);
                    return;
                }
                if (isPrivate) {
                    priBarrel = barrelVo;
                } else {
                    pubBarrel = barrelVo;
                }
                callback.onSuccess(barrelVo);
            }

            @Override
            public void onFailure(String errCode, String errMsg, boolean isNetError) {
                callback.onFailure(errCode, errMsg, isNetError);
            }
        });
    }

    /**
     * Without a token nothing is uploaded: the upload callback completes as failed.
     */
    private abstract static class TokenCallback implements HttpQiNiuCallback {
        private final HttpQiNiuUploadCallback uploadCallback;

        TokenCallback(HttpQiNiuUploadCallback uploadCallback) {
            this.uploadCallback = uploadCallback;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onFailure(String code, String message, boolean retry) {
            uploadCallback.onComplete(new ArrayList<>(), true);
        }
    }
}
