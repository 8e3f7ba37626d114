// Stand-in for TRTC demo's UserModel: the IM user the audio/video call module acts as.
package com.tencent.liteav.login;

public class UserModel {
    public String userId;
    public String userSig;
}
