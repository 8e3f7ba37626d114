/*
 * Listener that TbsHelper tells whether X5 initialization succeeded or failed.
 */
package com.velvoza.webview;

public interface ITbsInit {

    void successful();

    void failure();
}
