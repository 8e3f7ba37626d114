package com.selsalor.jzgx.patients.common.entity;

/**
 * 上传图片列表中的一项：本地图片、已上传的路径和三种尺寸的地址，或“添加”按钮
 */
public class UploadShowPicVo {
    public String localPath;    //本地路径
    public String upLoadPath;   //上传后的路径
    public String smallPath;
    public String middlePath;
    public String bigPath;
    public boolean isAddpic;    //“添加”按钮
    public boolean isCanDel;    //可删除
    public boolean isThreePic;  //有三种尺寸的地址
}
