/*
 * UpdateReceiver reports the hash comparison here only when checking is enabled.
 */
package com.velvoza.update.interfaces;

/**
 * 下载文件的MD5校验结果
 */
public interface MD5CheckListener {

    void fileMd5CheckFail(String originMD5, String localMD5);

    void fileMd5CheckSuccess();
}
