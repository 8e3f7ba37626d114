/*
 * Implements java.io.Serializable, so entries can be written with Java object serialization.
 * photoState holds one of the three int constants below and decides which of the path fields are
 * filled.
 */
package com.selsalor.jzgx.patients.moudle_msg.model;

import java.io.Serializable;

public class PhotoVo implements Serializable {
    /**
     * add_photo : 添加图片
     * local_photo : 本地图片
     * http_photo : 网络图片
     */

    public static final int ADD_PHOTO = 0;
    public static final int LOCAL_PHOTO = 1;
    public static final int HTTP_PHOTO = 2;
    /**
     * 本地：路径
     */
    public String photoPath;
    /**
     * 本地：缩略图路径
     */
    public String photoSavePath;
    /**
     * 网络：原图
     */
    public String bigPic;
    /**
     * 网络：缩略图
     */
    public String middlePic;
    /**
     * 状态
     */
    public int photoState;
    public boolean isThreePic;
}
