/*
 * Holds a custom chat message's payload as public fields and maps its numeric msgId to message
 * kinds and display text. The isMsg methods, with the isEvaluate and isPrompt groupings, are the
 * single place the codes are compared. showCustomText tests them in a fixed order to choose a
 * summary, and TencentCustomVoUtils reuses the same tests on a throwaway instance to decide
 * whether a code is displayable. The data field nests another instance of this type for the call
 * payload.
 */
package com.selsalor.jzgx.patients.common.bean;

import com.selsalor.jzgx.patients.common.utils.EmptyUtils;

import java.util.List;

/**
 * IM 自定义消息的内容，msgId 为消息类型：
 * 2002 问诊信息卡片，2003 病情描述（文字和图片），2006 问卷，3001 开药提醒，3002~3009 提示消息
 * （3006、3007 订单结束），3010 处方，3011 待评价，3012 已评价，3013 补充病情，3014 病历；
 * 音视频通话的信令消息为 businessID "av_call"，内容在 data 中。
 */
public class TencentCustomVo {
    /**
     * 0 when never set, which matches none of the isMsg tests.
     */
    public int msgId;
    public String businessID;
    /**
     * Another instance of this class, nested one level; it is only read through getData and may be
     * null.
     */
    public TencentCustomVo data;

    /**
     * _idOrder and idOrder both exist; nothing in this class reads either.
     */
    public String _idOrder;
    public String idOrder;
    public String title;
    public String content;
    public String message;
    public List<String> url;        //图片地址
    public String iconUrl2x;        //卡片图标

    //问诊信息
    public String name;
    public String nmSex;
    public String age;
    public String complain;         //病情描述
    public String medDiag;          //确诊疾病
    public String sdLastMedDesc;    //就诊情况编码
    public String naLastMedDesc;    //就诊情况

    public String presId;           //处方 id
    public String idUserQue;        //问卷 id
    public String idComm;           //评价 id
    public String nmSati;           //评分（整数）
    public String sdTpSvset;        //服务类型

    public TencentCustomVo getData() {
        return data;
    }

    public String getIconUrl2x() {
        return iconUrl2x;
    }

    /**
     * 如 "男 30岁"
     */
    public String getSexAndAge() {
        // The space between the two parts is always added, so the result is never empty even when
        // both sex and age are missing.
        return EmptyUtils.nullAs(nmSex, "") + " " + (EmptyUtils.isEmpty(age) ? "" : age + "岁");
    }

    public boolean isMsg2002() {
        return msgId == 2002;
    }

    public boolean isMsg2003() {
        return msgId == 2003;
    }

    public boolean isMsg2006() {
        return msgId == 2006;
    }

    public boolean isMsg3001() {
        return msgId == 3001;
    }

    public boolean isMsg3004() {
        return msgId == 3004;
    }

    public boolean isMsg3005() {
        return msgId == 3005;
    }

    public boolean isMsg3006() {
        return msgId == 3006;
    }

    public boolean isMsg3007() {
        return msgId == 3007;
    }

    public boolean isMsg3010() {
        return msgId == 3010;
    }

    public boolean isMsg3011() {
        return msgId == 3011;
    }

    public boolean isMsg3012() {
        return msgId == 3012;
    }

    public boolean isMsg3013() {
        return msgId == 3013;
    }

    public boolean isMsg3014() {
        return msgId == 3014;
    }

    public boolean isEvaluate() {
        return isMsg3011() || isMsg3012();
    }

    public boolean isPrompt() {
        // Inclusive range, so 3004 to 3007, which also have their own tests, are prompts as well;
        // 3006 satisfies both isMsg3006 and isPrompt.
        return msgId >= 3002 && msgId <= 3009;
    }

    /**
     * 会话列表和通知中显示的文字
     */
    public String showCustomText() {
        // Checked first and by businessID rather than msgId, so a call message shows as a call
        // whatever its msgId, including 0.
        if ("av_call".equals(businessID)) {
            return "[音视频通话]";
        }
        if (isMsg2002()) {
            return "[问诊信息]";
        }
        if (isMsg2003() || isMsg3013()) {
            // Text-and-picture messages show their text; when the text is empty the message is
            // treated as picture-only and shows the placeholder.
            return EmptyUtils.isEmpty(message) ? "[图片]" : message;
        }
        if (isMsg2006()) {
            return "[问卷]";
        }
        if (isMsg3010()) {
            return "[处方]";
        }
        if (isEvaluate()) {
            return "[评价]";
        }
        if (isMsg3014()) {
            return "[病历]";
        }
        if (isMsg3001() || isPrompt()) {
            // Every "|" in the content is removed, so "a|b" shows as "ab".
            return EmptyUtils.nullAs(content, "").replace("|", "");
        }
        // Fallback for any other code, including 0 and codes outside the known ranges.
        return "[自定义消息]";
    }

    public static class TencentCustomVoUtils {

        /**
         * 聊天页能显示的消息类型
         */
        public static boolean showCustomMessage(int msgId) {
            // A temporary instance lets the code list stay defined in one place, the isMsg
            // methods; a new kind needs adding to this expression too.
            TencentCustomVo vo = new TencentCustomVo();
            vo.msgId = msgId;
            // businessID is not looked at here, so call messages are judged only by their msgId.
            return vo.isMsg2002() || vo.isMsg2003() || vo.isMsg2006() || vo.isMsg3001() || vo.isMsg3010()
                    || vo.isMsg3013() || vo.isMsg3014() || vo.isEvaluate() || vo.isPrompt();
        }
    }
}
