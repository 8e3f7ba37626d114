/*
 * Represents one doctor–patient chat entry and turns raw codes and the stored message into display
 * text. The content field holds a JSON array of message elements. getContent reads the first
 * element's MsgType, then either returns a bracketed placeholder or pulls readable text from that
 * element's MsgContent through getTextMsg or getCustomText. Entries flagged isLocal skip parsing
 * and show content as is.
 */
package com.selsalor.jzgx.patients.moudle_msg.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.selsalor.jzgx.patients.common.bean.TencentCustomVo;
import com.selsalor.jzgx.patients.common.utils.DateUtils;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocPatChatVo {

    public String nmEmp;
    public String idPern;
    public String pernIdentifier;
    public String fuid;
    public String naCdHospital;
    public String naSdDept1;
    public String naSdDept2;
    public String naSdTitle;
    public String idEmp;
    public String empIdentifier;
    public String empNmSex;
    public String pernNmSex;
    public String avator;
    public String content;
    public String fgAccept;
    public String nmPern;
    public String sdActive;
    public String time;
    public String tuid;
    public String msgord;
    public String msgtype;
    public int unNumber;
    public String idOrder;
    public String pernAge;
    public String pernIdAccount;
    public String empIdAccount;
    /**
     * When true, content is already display text rather than a JSON element array.
     */
    public boolean isLocal;

    public boolean isAccept() {
        return "1".equals(fgAccept);
    }

    /**
     * Same sdActive code mapping as ConsultDetailsVo: "0", "1", "2"; other values leave all three
     * checks false.
     */
    public boolean unfinished() {
        return "0".equals(sdActive);
    }

    public boolean success() { return "1".equals(sdActive);
    }

    public boolean failure() {
        return "2".equals(sdActive);
    }


    public String getTime() {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        return DateUtils.getTimeFormatText(time);
    }

    /**
     * A null title or second-level department becomes "", so when both are missing the result is
     * still " | ".
     */
    public String getLevel() {
        return new StringBuffer(EmptyUtils.nullAs(naSdTitle, "")).append(" | ").append(EmptyUtils.nullAs(naSdDept2, "")).toString();
    }


    /**
     * Reads MsgType from the first array element. A parse error or an empty array makes org.json
     * throw JSONException, which is caught and gives ""; a missing key also gives "".
     */
    private String getMsgType() {
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(this.content);
            JSONObject object = (JSONObject) jsonArray.get(0);
            if (object != null) {
                return object.has("MsgType") ? object.getString("MsgType") : "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return "";
    }


    /**
     * Each branch calls getMsgType, which parses content anew, so a text message reaches its
     * branch after ten such calls. Types without readable text, such as face and group tips, give
     * "" like unknown types.
     */
    public String getContent() {
        if (isLocal){
            return content;
        }
        if ("".equals(getMsgType())) {
            return "";
        } else if ("TIMSoundElem".equals(getMsgType())) {//语音
            return "[语音]";
        } else if ("TIMCustomElem".equals(getMsgType())) {//自定义
            return getCustomText();
        } else if ("TIMImageElem".equals(getMsgType())) {//图片
            return "[图片]";
        } else if ("TIMVideoElem".equals(getMsgType())) {//视频
            return "[视频]";
        } else if ("TIMFaceElem".equals(getMsgType())) {//表情
            return "";
        } else if ("TIMFileElem".equals(getMsgType())) {//文件
            return "[文件]";
        } else if ("TIMLocationElem".equals(getMsgType())) {//地址
            return "[地址]";
        } else if ("TIMGroupTipsElem".equals(getMsgType())) {//群组
            return "";
        } else if ("TIMTextElem".equals(getMsgType())) {//文本
            return getTextMsg();
        } else {
            return "";
        }
    }
    /**
     * Walks first element, then MsgContent, then Data, where Data is itself a JSON string decoded
     * by Gson into TencentCustomVo; its showCustomText supplies the label. A missing key at any
     * level gives "", and a MsgContent that is not an object throws JSONException, which is also
     * caught and gives "".
     */
    private String getCustomText() {
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(this.content);
            JSONObject object = (JSONObject) jsonArray.get(0);
            if (object != null) {
                if (object.has("MsgContent")) {
                    object = object.getJSONObject("MsgContent");
                    if (object != null) {
                        if (object.has("Data")) {
                            Gson gson = new Gson();
                            TencentCustomVo customVo = gson.fromJson(object.getString("Data"), TencentCustomVo.class);
                            return customVo == null ? "" : customVo.showCustomText();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return "";
    }
    /**
     * Returns MsgContent.Text of the first element, or "" when any level is missing or parsing
     * fails.
     */
    private String getTextMsg() {
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(this.content);
            JSONObject object = (JSONObject) jsonArray.get(0);
            if (object != null) {
                if (object.has("MsgContent")) {
                    object = object.getJSONObject("MsgContent");
                    if (object != null) {
                        if (object.has("Text")) {
                            return object.getString("Text");
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return "";
    }

}
