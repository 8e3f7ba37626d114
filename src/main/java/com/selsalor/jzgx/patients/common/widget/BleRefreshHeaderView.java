package com.selsalor.jzgx.patients.common.widget;

import android.content.Context;

/**
 * The pull-to-refresh header of the Bluetooth screens, where a pull searches for meters again.
 */
public class BleRefreshHeaderView extends CustomRefreshHeaderView {

    public BleRefreshHeaderView(Context context) {
        // These are five lines in the order CustomRefreshHeaderView reads them: pull, release,
        // searching, done and failed.
        super(context, new String[]{"下拉搜索设备", "释放开始搜索", "正在搜索设备…", "搜索完成", "搜索失败"});
    }
}
