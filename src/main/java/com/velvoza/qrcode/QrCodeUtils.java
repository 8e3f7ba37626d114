/*
 * Starts a QR code scan from a FragmentActivity and reports the outcome to a
 * QrCodeRecognitionListener. Both public scan overloads go to startScan. That method runs a
 * permission check for the camera and external storage, and the check's callback calls
 * MNScanManager.startScan with a freshly built config. The scanner's result code is then mapped
 * onto the listener's onSuccess, onFail or onCancel. The class holds no state, and its private
 * constructor stops instantiation.
 */
package com.velvoza.qrcode;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.velvoza.permission.PermissionCallback;
import com.velvoza.permission.PermissionUtil;
import com.velvoza.qrcode.zxing.MNScanManager;
import com.velvoza.qrcode.zxing.model.MNScanConfig;
import com.velvoza.qrcode.zxing.other.MNScanCallback;

public class QrCodeUtils {

    private QrCodeUtils() {
    }

    /**
     * A new config is built per call. Beep, photo album picking and a bottom zoom controller are
     * on and vibration is off, with the given hint text and scan color.
     */
    private static MNScanConfig config() {
        return new MNScanConfig.Builder()
                .isShowVibrate(false)
                .isShowBeep(true)
                .isShowPhotoAlbum(true)
                .setScanHintText("请将二维码放入框中...")
                .setScanColor("#4A8EF4")
                .isShowZoomController(true)
                .setZoomControllerLocation(MNScanConfig.ZoomControllerLocation.Bottom)
                .builder();
    }

    public static void scan(FragmentActivity activity, QrCodeRecognitionListener listener) {
        startScan(activity, listener);
    }

    /**
     * CustomQrCodeRecognitionListener is itself a QrCodeRecognitionListener, so this overload only
     * accepts a more specific type. Both overloads reach the same startScan path.
     */
    public static void scan(FragmentActivity activity, CustomQrCodeRecognitionListener listener) {
        startScan(activity, listener);
    }

    /**
     * 开始扫描，处理权限问题
     */
    private static void startScan(FragmentActivity activity, QrCodeRecognitionListener recognitionListener) {
        PermissionUtil.checkMultiple(activity, new PermissionCallback() {
            @Override
            public void reject(boolean neverAsk) {
                MNScanManager.startScan(activity, config(), new MNScanCallback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // Result codes are mapped as follows. Code 0 calls onSuccess with the text
                        // under INTENT_KEY_RESULT_SUCCESS. Code 1 calls onFail with the reason
                        // under INTENT_KEY_RESULT_ERROR. Code 2 calls onCancel. For any other code
                        // the listener hears nothing.
                        switch (resultCode) {
                            case 2:
                                if (recognitionListener != null) {
                                    recognitionListener.onCancel();
                                }
                                break;
                            case 1:
                                // A missing Intent is reported as a failure with a null message,
                                // as in the success branch below. A null listener is skipped in
                                // every branch.
                                if (data == null) {
                                    if (recognitionListener != null) {
                                        recognitionListener.onFail(activity, null);
                                    }
                                    return;
                                }
                                String reason = data.getStringExtra("INTENT_KEY_RESULT_ERROR");
                                if (recognitionListener != null) {
                                    recognitionListener.onFail(activity, reason);
                                }
                                break;
                            case 0:
                                if (data == null) {
                                    if (recognitionListener != null) {
                                        recognitionListener.onFail(activity, null);
                                    }
                                    return;
                                }
                                String result = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                                if (recognitionListener != null) {
                                    recognitionListener.onSuccess(result);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        }, "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public interface QrCodeRecognitionListener {
        void onCancel();

        void onSuccess(String result);

        void onFail(Context context, String errorMsg);
    }

    /**
     * Gives onCancel an empty body, so a subclass must supply only onSuccess and onFail when
     * cancellation needs no handling.
     */
    public abstract static class CustomQrCodeRecognitionListener implements QrCodeRecognitionListener {

        @Override
        public void onCancel() {

        }

    }

}
