// Stand-in for Tencent IM's SoundElement: a voice message element, played from its local file or
// its download URL. The download fields have no setters (as in the SDK: the server fills them).
package com.tencent.imsdk.message;

public class SoundElement extends MessageBaseElement {
    private String soundFilePath;
    private int soundDuration;
    private int soundFileSize;
    private int soundDownloadFlag;
    private String soundDownloadUrl;
    private String soundUUID;

    public SoundElement() {
        super(4);
    }

    public String getSoundFilePath() {
        return soundFilePath;
    }

    public void setSoundFilePath(String soundFilePath) {
        this.soundFilePath = soundFilePath;
    }

    public int getSoundDuration() {
        return soundDuration;
    }

    public void setSoundDuration(int soundDuration) {
        this.soundDuration = soundDuration;
    }

    public void setSoundFileSize(int soundFileSize) {
        this.soundFileSize = soundFileSize;
    }

    public String getSoundDownloadUrl() {
        return soundDownloadUrl;
    }

    public String getSoundUUID() {
        return soundUUID;
    }
}
