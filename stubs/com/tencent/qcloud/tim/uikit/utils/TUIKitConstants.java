// Stand-in for TUIKit's TUIKitConstants: where downloaded voice messages are kept.
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Environment;

public class TUIKitConstants {
    public static final String RECORD_DOWNLOAD_DIR =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/tuikit/record/download/";
}
