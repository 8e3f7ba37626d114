/*
 * Round-trips a URL with a query string and Chinese characters through a 300-pixel QR image and
 * back, expecting the same text.
 */
package com.velvoza.qrcode.zxing.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZXingUtilsTest {

    @Test
    public void qrImageReadsBackAsItsText() {
        String text = "https://doctor.example/invite?id=42&name=王医生";
        assertEquals(text, ZXingUtils.syncDecodeQRCode(ZXingUtils.createQRImage(text, 300)));
    }
}
