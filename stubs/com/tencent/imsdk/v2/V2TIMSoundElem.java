// Stand-in for Tencent IM's V2TIMSoundElem: a voice element: its local file, else its download
// URL, and its length in seconds.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.SoundElement;

public class V2TIMSoundElem extends V2TIMElem {
    public String getPath() {
        return ((SoundElement) element()).getSoundFilePath();
    }

    public String getUrl() {
        return ((SoundElement) element()).getSoundDownloadUrl();
    }

    public int getDuration() {
        return ((SoundElement) element()).getSoundDuration();
    }
}
