/*
 * Builds a black screen in code: a centred square frame in the scan colour, a hint under it, a
 * back button and, when the config allows, an album button. A picked image is decoded to a bitmap
 * and read by ZXingUtils. The screen finishes with RESULT_SUCCESS and the text, RESULT_FAIL and a
 * reason, or RESULT_CANCLE from back; any other album outcome leaves it open.
 */
package com.velvoza.qrcode.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velvoza.qrcode.zxing.model.MNScanConfig;
import com.velvoza.qrcode.zxing.utils.ZXingUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * The scan screen. The camera is a device this host does not have, so the frame it reads comes
 * from an image picked from the album; zxing decodes it. Ends with MNScanManager's result codes.
 */
public class ScanActivity extends Activity {

    private static final int REQUEST_ALBUM = 1;
    private MNScanConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The config comes from the extra MNScanManager.startScan puts in the intent; a null
        // colour falls back to white, otherwise Color.parseColor reads it.
        config = (MNScanConfig) getIntent().getSerializableExtra(MNScanManager.INTENT_KEY_CONFIG_MODEL);
        int color = config.getScanColor() == null ? Color.WHITE : Color.parseColor(config.getScanColor());
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        View frame = new View(this);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(dp(2), color);
        frame.setBackground(border);
        root.addView(frame, new FrameLayout.LayoutParams(dp(240), dp(240), Gravity.CENTER));

        TextView hint = text(config.getScanHintText(), Color.WHITE);
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER);
        // With centre gravity the top margin moves the hint 280dp down from the middle, below the
        // frame whose lower edge is 120dp from the middle.
        hintParams.topMargin = dp(280);
        root.addView(hint, hintParams);

        TextView back = text("返回", Color.WHITE);
        back.setOnClickListener(v -> cancel());
        root.addView(back, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.START));

        if (config.isShowPhotoAlbum()) {
            TextView album = text("相册", color);
            album.setOnClickListener(v -> startActivityForResult(
                    new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_ALBUM));
            FrameLayout.LayoutParams albumParams = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            albumParams.bottomMargin = dp(48);
            root.addView(album, albumParams);
        }
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without an image URI returns early and keeps the screen
        // open for another try.
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = null;
        // Opening or reading the stream can throw IOException, and decodeStream returns null for
        // data it cannot decode; either way bitmap stays null.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // reported below as an unreadable image
        }
        String text = bitmap == null ? null : ZXingUtils.syncDecodeQRCode(bitmap);
        if (text == null) {
            // The reason tells an unreadable image apart from an image in which zxing found no QR
            // code.
            finishWith(MNScanManager.RESULT_FAIL, new Intent().putExtra(MNScanManager.INTENT_KEY_RESULT_ERROR,
                    bitmap == null ? "图片读取失败" : "未发现二维码"));
            return;
        }
        if (config.isShowBeep()) {
            new ToneGenerator(AudioManager.STREAM_MUSIC, 80).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        if (config.isShowVibrate()) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
        }
        finishWith(MNScanManager.RESULT_SUCCESS, new Intent().putExtra(MNScanManager.INTENT_KEY_RESULT_SUCCESS, text));
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    private void cancel() {
        finishWith(MNScanManager.RESULT_CANCLE, null);
    }

    private void finishWith(int resultCode, Intent data) {
        // setResult comes before finish so the code and data reach MNScanManager's fragment.
        setResult(resultCode, data);
        finish();
    }

    private TextView text(String text, int color) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setPadding(dp(16), dp(16), dp(16), dp(16));
        return view;
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates: at density 2.75, dp(2) is 5.5 and gives 5.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
