/*
 * Uploads local files to Qiniu storage through one shared UploadManager, built the first time
 * getInstance is called. When the system property patients.upload is set, uploads go to that URI's
 * host and port, and HTTPS is used only if its scheme is https; otherwise the fixed zone1 over
 * HTTPS is used. qiNiuUpload hands a single file straight to put. qiNuiQueueUpload sends files
 * strictly one after another: each completion callback appends a URL or a failure marker to a
 * shared list, and that list's size picks the next file. Once the list reaches the file count,
 * onComplete receives it.
 */
package com.selsalor.jzgx.patients.common.utils;

import com.selsalor.jzgx.patients.common.http.reqHelper.qiniu.Upload2QiNiuUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QiNiuYunUtils {

    /**
     * Static and replaced by each constructor run, so every instance shares the manager built from
     * the configuration of the latest construction.
     */
    private static UploadManager uploadManager;
    private static QiNiuYunUtils qiNiuYunUtils;
    // 图片水印
    public static final String WATERMARK = "";

    private QiNiuYunUtils() {
        // 设置 patients.upload（如 http://127.0.0.1:18081/）把上传指向别的上传服务，没有时用七牛华北区
        String upload = System.getProperty("patients.upload");
        // URI.create throws IllegalArgumentException on a malformed property value, so a bad
        // setting fails construction rather than falling back to zone1.
        URI uploadUri = upload == null ? null : URI.create(upload);
        Configuration mCfg = new Configuration.Builder()
                        .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                        .connectTimeout(10)           // 链接超时（秒）
                        .responseTimeout(60)          // 服务器响应超时（秒）
                        .zone(uploadUri == null ? FixedZone.zone1 : new FixedZone(new String[]{uploadUri.getAuthority()}))        // 指定上传区域
                        .useHttps(uploadUri == null || "https".equals(uploadUri.getScheme()))
                        .build();
        //重用 uploadManager, 創建表單上傳的工作對象
        uploadManager = new UploadManager(mCfg);
    }

    /**
     * 单例
     */
    public static QiNiuYunUtils getInstance(){
        // Created on the first call only, so the property is read once; changing it later has no
        // effect on this instance.
        if(qiNiuYunUtils == null){
            qiNiuYunUtils = new QiNiuYunUtils();
        }
        return qiNiuYunUtils;
    }

    /**
     * 单张图片上传
     *
     * @param pic  上传文件路径
     * @param key  唯一图片名称
     * @param upToken TOKEN
     * @param completionHandler  上传结果回调
     */
    public void qiNiuUpload(String pic, String key, String upToken, UpCompletionHandler completionHandler){
        // The caller chooses the key; the upload options argument is null, and the outcome arrives
        // only through completionHandler.
        uploadManager.put(new File(pic), key, upToken, completionHandler, null);
    }

    /**
     * 七牛云多图上传
     * @param mHost         上传后文件访问域名
     * @param mFilePaths    上传文件路径
     */
    public void qiNuiQueueUpload(String mHost, String imgTypeKey, List<String> mFilePaths, String upToken, OnQiNUiUploadFilesListener listener ){
        ArrayList<String> countList = new ArrayList<>();
        // With an empty list no upload starts and only onCancel fires; onStart and onComplete are
        // never called.
        if(mFilePaths.size() <= 0){
            if (listener != null) {
                listener.onCancel();
            }
            return;
        }else {
            if (listener != null) {
                listener.onStart();
            }
            // The total is fixed here from the list size and the result list starts empty, so the
            // first recursive call uploads index 0.
            qiNuiQueueUpload(mFilePaths.size(), imgTypeKey, mHost, countList, mFilePaths, upToken, listener);
        }
    }

    /**
     * 七牛云单张图片队列上传
     * @param maxSize               总共多少张
     * @param mHost                 上传后文件访问域名
     * @param countList             上传内容
     * @param mFilePaths            上传文件路径
     * @param onQiNUiUploadFilesListener
     */
    private void  qiNuiQueueUpload(int maxSize, String imgTypeKey, String mHost, ArrayList<String> countList,
                                   List<String> mFilePaths, String upToken,
                                   OnQiNUiUploadFilesListener onQiNUiUploadFilesListener){
        // The result list holds one entry per finished upload, so its size is the index of the
        // next file; after two completions, index 2 is sent.
        final String filePath = mFilePaths.get(countList.size());
        uploadManager.put(new File(filePath), Upload2QiNiuUtils.createHttpFilePath(imgTypeKey), upToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if(info.isOK()){
                    // The URL joins the host and the key returned by the server, so host "h" and
                    // key "k" give "h/k".
                    StringBuffer sb = new StringBuffer(mHost).append("/").append(key);
                    countList.add(sb.toString());
                    if (onQiNUiUploadFilesListener != null) {
                        onQiNUiUploadFilesListener.onSingleSuccess(sb.toString(), filePath);
                    }
                }else {
                    // The "1" marker still grows the list so the next index advances past the
                    // failed file; size - 1 is that file's index in mFilePaths.
                    countList.add("1");
                    if (onQiNUiUploadFilesListener != null) {
                        onQiNUiUploadFilesListener.onSingleFail(countList.size() - 1);
                    }
                }
                if(countList.size() >= maxSize){
                    if(onQiNUiUploadFilesListener != null){
                        // List.remove(Object) drops only the first "1" entry before the list is
                        // passed on.
                        countList.remove("1");          //如果是 1,就是失败
                        onQiNUiUploadFilesListener.onComplete(countList);
                    }
                    return;
                }
                // The next upload is started from inside this callback, which keeps uploads
                // sequential and in list order.
                qiNuiQueueUpload(maxSize, imgTypeKey, mHost, countList, mFilePaths, upToken, onQiNUiUploadFilesListener);
            }
        }, null);
    }

    /**
     * 七牛多文件上传工具，回调接口
     */
    public interface OnQiNUiUploadFilesListener {
        /**
         * onStart fires once before the first upload; onCancel fires instead of it when there are
         * no files.
         */
        void onStart();
        void onCancel();

        /**
         * 回调所有成功图片地址
         * @param mList     所有成功图片地址(如果包含 1,即失败)
         */
        void onComplete(List<String> mList);

        /**
         * 回调某一个图片上传失败
         * @param id    某一张上传失败图片地址id
         */
        void onSingleFail(int id);

        /**
         * 回调某一张成功图片地址
         * @param pngUrl    某一张成功图片地址
         */
        void onSingleSuccess(String pngUrl, String filePath);
    }
}
