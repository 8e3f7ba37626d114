/*
 * Launches ScanActivity for a result through a ResultFragment without a view that is attached to
 * the caller's activity, so the caller needs no onActivityResult of its own. startScan attaches
 * the fragment once per activity and hands it the intent and callback. The fragment keeps the
 * callback until the matching result arrives, then passes it on once.
 */
package com.velvoza.qrcode.zxing;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.velvoza.qrcode.zxing.model.MNScanConfig;
import com.velvoza.qrcode.zxing.other.MNScanCallback;

/**
 * Opens the scan screen and hands its result to a callback, through a fragment without a view
 * added to the calling activity.
 */
public class MNScanManager {

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = 1;
    public static final int RESULT_CANCLE = 2;
    public static final String INTENT_KEY_RESULT_SUCCESS = "INTENT_KEY_RESULT_SUCCESS";
    public static final String INTENT_KEY_RESULT_ERROR = "INTENT_KEY_RESULT_ERROR";
    static final String INTENT_KEY_CONFIG_MODEL = "INTENT_KEY_CONFIG_MODEL";
    private static final String FRAGMENT_TAG = "MNScanManager";

    public static void startScan(FragmentActivity activity, MNScanConfig config, MNScanCallback callback) {
        FragmentManager manager = activity.getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            // commitNow attaches the fragment before start runs, because a fragment that is not
            // yet attached cannot start an activity.
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        fragment.start(new Intent(activity, ScanActivity.class).putExtra(INTENT_KEY_CONFIG_MODEL, config), callback);
    }

    public static class ResultFragment extends Fragment {
        private static final int REQUEST_SCAN = 0x5CA;
        private MNScanCallback callback;

        void start(Intent intent, MNScanCallback callback) {
            // A second startScan before a result arrives replaces the pending callback, so only
            // the last one is called.
            this.callback = callback;
            startActivityForResult(intent, REQUEST_SCAN);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_SCAN && callback != null) {
                // Clearing the field before the call means a repeated result for this request
                // finds no callback and is dropped.
                MNScanCallback done = callback;
                callback = null;
                done.onActivityResult(resultCode, data);
            }
        }
    }
}
