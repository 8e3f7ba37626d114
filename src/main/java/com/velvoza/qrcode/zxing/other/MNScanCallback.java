package com.velvoza.qrcode.zxing.other;

import android.content.Intent;

/**
 * Gets the scan screen's result: MNScanManager.RESULT_SUCCESS, RESULT_FAIL or RESULT_CANCLE, with
 * the text or the reason in the data's extras.
 */
public interface MNScanCallback {
    /**
     * Called at most once per startScan, on the main thread; data is null on cancel.
     */
    void onActivityResult(int resultCode, Intent data);
}
