// Stand-in for Tencent IM's FaceElement: an emoticon message element.
package com.tencent.imsdk.message;

public class FaceElement extends MessageBaseElement {
    private int faceIndex;
    private byte[] faceData;

    public FaceElement() {
        super(8);
    }

    public void setFaceIndex(int faceIndex) {
        this.faceIndex = faceIndex;
    }

    public void setFaceData(byte[] faceData) {
        this.faceData = faceData;
    }
}
