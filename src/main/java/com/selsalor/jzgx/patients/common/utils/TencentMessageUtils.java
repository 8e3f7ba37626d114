/*
 * Derives chat-list data from Tencent IM V2TIMMessage objects by reading a JSON payload that rides
 * in a custom element, either as the message's own custom element or as the element chained after
 * its text, image, sound, video, file, location or face element. Every JSON parse goes through
 * Gson into TencentCustomVo: passCustomMessageGetOrderId pulls the order id and
 * passCustomMessageGetEndStates checks for the end-of-order message kinds. getUnreadMessagesVo
 * combines getOrderId, getLastMsg and getEndStates with the logged-in identifier from
 * CommonApplication to fill one UnreadMessagesVo per conversation. Each method reads only its
 * argument and that shared identifier, so calls need no particular order.
 */
package com.selsalor.jzgx.patients.common.utils;

import com.google.gson.Gson;
import com.selsalor.jzgx.patients.common.CommonApplication;
import com.selsalor.jzgx.patients.common.bean.TencentCustomVo;
import com.selsalor.jzgx.patients.common.bean.UnreadMessagesVo;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.Date;

public class TencentMessageUtils {
    /**
     * Starts at 1 and is only read, through getRecordNotificationNumber, in the code shown here.
     */
    private static int notificationNumber = 1;

    public static int getRecordNotificationNumber() {
        return notificationNumber;
    }

    /**
     * Returns the order id carried by the message's JSON payload, or the string "0" when the type
     * is unhandled, the element is missing or the payload is empty. For every non-custom type the
     * payload is the next element in the chain, cast to V2TIMCustomElem, and its bytes are decoded
     * with the platform default charset before parsing.
     */
    public static String getOrderId(V2TIMMessage msg) {
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_NONE)  return "0";

        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {//1
            V2TIMCustomElem nextElem =
                    (V2TIMCustomElem) msg.getTextElem().getNextElem();
            if (nextElem == null) return "0";
            String data = new String(nextElem.getData());
            if (EmptyUtils.isEmpty(data)) return "0";
            return passCustomMessageGetOrderId(data);
        }
        // A custom message carries the payload in its own element, not in a chained one.
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {//2
            V2TIMCustomElem customElem = msg.getCustomElem();
            if (customElem == null) return "0";
            String data = new String(customElem.getData());
            if (EmptyUtils.isEmpty(data)) return "0";
            return passCustomMessageGetOrderId(data);
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {//3
            V2TIMCustomElem nextElem =
                    (V2TIMCustomElem) msg.getImageElem().getNextElem();
            if (nextElem == null) return "0";
            String data = new String(nextElem.getData());
            if (EmptyUtils.isEmpty(data)) return "0";
            return passCustomMessageGetOrderId(data);
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {//4
            V2TIMCustomElem nextElem =
                    (V2TIMCustomElem) msg.getSoundElem().getNextElem();
            if (nextElem == null) return "0";
            String data = new String(nextElem.getData());
            if (EmptyUtils.isEmpty(data)) return "0";
            return passCustomMessageGetOrderId(data);
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {//5
            V2TIMCustomElem nextElem =
                    (V2TIMCustomElem) msg.getVideoElem().getNextElem();
            if (nextElem == null) return "0";
            String data = new String(nextElem.getData());
            if (EmptyUtils.isEmpty(data)) return "0";
            return passCustomMessageGetOrderId(data);
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) {//6
            V2TIMCustomElem nextElem =
                    (V2TIMCustomElem) msg.getFileElem().getNextElem();
            if (nextElem == null) return "0";
            String data = new String(nextElem.getData());
            if (EmptyUtils.isEmpty(data)) return "0";
            return passCustomMessageGetOrderId(data);
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION) {//7
            V2TIMCustomElem nextElem =
                    (V2TIMCustomElem) msg.getLocationElem().getNextElem();
            if (nextElem == null) return "0";
            String data = new String(nextElem.getData());
            if (EmptyUtils.isEmpty(data)) return "0";
            return passCustomMessageGetOrderId(data);
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {//8
            V2TIMCustomElem nextElem =
                    (V2TIMCustomElem) msg.getFaceElem().getNextElem();
            if (nextElem == null) return "0";
            String data = new String(nextElem.getData());
            if (EmptyUtils.isEmpty(data)) return "0";
            return passCustomMessageGetOrderId(data);
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {//9

        }
        return "0";
    }

    /**
     * Follows the same element-walking path as getOrderId, but returns true only when the payload
     * parses as one of the end-of-order messages tested by passCustomMessageGetEndStates; any
     * missing element or empty payload gives false.
     */
    public static boolean getEndStates(V2TIMMessage msg) {
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_NONE)  return false;

        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {//1
            V2TIMCustomElem nextElem =
                    (V2TIMCustomElem) msg.getTextElem().getNextElem();
            if (nextElem == null) return false;
            String data = new String(nextElem.getData());
            if (EmptyUtils.isEmpty(data)) return false;
            return passCustomMessageGetEndStates(data);
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {//2
            V2TIMCustomElem customElem = msg.getCustomElem();
            if (customElem == null) return false;
            String data = new String(customElem.getData());
            if (EmptyUtils.isEmpty(data)) return false;
            return passCustomMessageGetEndStates(data);
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {//3
            V2TIMCustomElem nextElem =
                    (V2TIMCustomElem) msg.getImageElem().getNextElem();
            if (nextElem == null) return false;
            String data = new String(nextElem.getData());
            if (EmptyUtils.isEmpty(data)) return false;
            return passCustomMessageGetEndStates(data);
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {//4
            V2TIMCustomElem nextElem =
                    (V2TIMCustomElem) msg.getSoundElem().getNextElem();
            if (nextElem == null) return false;
            String data = new String(nextElem.getData());
            if (EmptyUtils.isEmpty(data)) return false;
            return passCustomMessageGetEndStates(data);
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {//5
            V2TIMCustomElem nextElem =
                    (V2TIMCustomElem) msg.getVideoElem().getNextElem();
            if (nextElem == null) return false;
            String data = new String(nextElem.getData());
            if (EmptyUtils.isEmpty(data)) return false;
            return passCustomMessageGetEndStates(data);
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) {//6
            V2TIMCustomElem nextElem =
                    (V2TIMCustomElem) msg.getFileElem().getNextElem();
            if (nextElem == null) return false;
            String data = new String(nextElem.getData());
            if (EmptyUtils.isEmpty(data)) return false;
            return passCustomMessageGetEndStates(data);
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION) {//7
            V2TIMCustomElem nextElem =
                    (V2TIMCustomElem) msg.getLocationElem().getNextElem();
            if (nextElem == null) return false;
            String data = new String(nextElem.getData());
            if (EmptyUtils.isEmpty(data)) return false;
            return passCustomMessageGetEndStates(data);
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {//8
            V2TIMCustomElem nextElem =
                    (V2TIMCustomElem) msg.getFaceElem().getNextElem();
            if (nextElem == null) return false;
            String data = new String(nextElem.getData());
            if (EmptyUtils.isEmpty(data)) return false;
            return passCustomMessageGetEndStates(data);
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {//9

        }
        return false;
    }



    /**
     * Builds the preview line for a conversation: the raw text for text messages, the custom
     * payload's own display text, or a fixed bracketed label for media types, and an empty string
     * for NONE or any other type.
     */
    public static String getLastMsg(V2TIMMessage msg) {
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_NONE)  return "";

        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {//1
            return msg.getTextElem().getText();
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {//2
            V2TIMCustomElem customElem = msg.getCustomElem();
            // A custom element that has another element chained after it is shown with the voice
            // label instead of parsing its payload.
            if (msg.getCustomElem().getNextElem() != null) {
                return "[语音]";
            }

            String data = new String(customElem.getData());
            if (EmptyUtils.isEmpty(data)) return "[自定义消息]";
            // Gson throws on malformed JSON and nothing here catches it; an empty payload never
            // reaches this call because it is turned into the placeholder above.
            TencentCustomVo vo = new Gson().fromJson(data, TencentCustomVo.class);
            if (vo == null) return "[自定义消息]";
            return vo.showCustomText();
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {//3
            return "[图片]";
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {//4
            return "[语音]";
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {//5
            return "[视频]";
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) {//6
            return "[文件]";
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION) {//7
            return "[地址]";
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {//8
            return "[表情]";
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {//9

        }
        return "";
    }

    /**
     * Fills one unread-list entry from a received message; the order id, preview text and end flag
     * each re-parse the same payload separately.
     */
    public static UnreadMessagesVo getUnreadMessagesVo(V2TIMMessage msg, int unNumber) {
        UnreadMessagesVo vo = new UnreadMessagesVo();
        vo.unNumber = unNumber;
        vo.msgSeq = msg.getMsgID();
        vo._idOrder = getOrderId(msg);
        vo.loginImUserIdentifier = CommonApplication.imUserIdentifier;
        vo.otherUserId = msg.getUserID();
        vo.lastMsg = getLastMsg(msg);
        // The message timestamp is multiplied by 1000 because Date expects milliseconds, so it is
        // taken to be in seconds; for example 1000 becomes 1000000 ms.
        vo.lastTime = DateUtils.formatDateByFormat(new Date(msg.getTimestamp() * 1000), "yyyy-MM-dd HH:mm:ss");
        vo.isEndOrder = getEndStates(msg);
        return vo;
    }

    /**
     * Convenience form that counts the message as a single unread item.
     */
    public static UnreadMessagesVo getUnreadMessagesVo(V2TIMMessage msg) {
        return getUnreadMessagesVo(msg, 1);
    }

    /**
     * Builds an entry from values already known rather than from a message, so msgSeq is left
     * unset and the order is always treated as not ended.
     */
    public static UnreadMessagesVo getUnreadMessagesVo(String orderID, String userId, String lastMsg,String lastTime, int unNumber) {
        UnreadMessagesVo vo = new UnreadMessagesVo();
        vo.unNumber = unNumber;
        vo._idOrder = orderID;
        vo.loginImUserIdentifier = CommonApplication.imUserIdentifier;
        vo.otherUserId = userId;
        vo.lastMsg = lastMsg;
        vo.lastTime = lastTime;
        vo.isEndOrder = false;
        return vo;
    }

    /**
     * Unlike getOrderId, reads the order id only from a custom element; any other element type
     * yields "0".
     */
    public static String getAVCallOrderId(V2TIMMessage msg) {
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {//2
            V2TIMCustomElem customElem = msg.getCustomElem();
            if (customElem == null) return "0";
            String data = new String(customElem.getData());
            if (EmptyUtils.isEmpty(data)) return "0";
            return passCustomMessageGetOrderId(data);
        }
        return "0";
    }

    /**
     * Prefers the top-level _idOrder and falls back to the nested data object's _idOrder, which is
     * returned as it is even if empty or null; "0" only when neither object exists.
     */
    private static String passCustomMessageGetOrderId(String  data) {
        TencentCustomVo vo = new Gson().fromJson(data, TencentCustomVo.class);
        if (vo != null && !EmptyUtils.isEmpty(vo._idOrder)) return vo._idOrder;
        if (vo != null && vo.getData() != null) return vo.getData()._idOrder;
        return "0";
    }

    private static boolean passCustomMessageGetEndStates(String  data) {
        TencentCustomVo vo = new Gson().fromJson(data, TencentCustomVo.class);
        // The order counts as ended only for the two message kinds checked by isMsg3006 and
        // isMsg3007.
        if (vo != null && (vo.isMsg3006() || vo.isMsg3007())) return true;
        return false;
    }

    /**
     * True only for a custom payload whose businessID is exactly "av_call" and whose data is
     * empty, so callers can skip adding to the unread count; every other case, including a missing
     * element or empty payload, gives false.
     */
    public static boolean isNotHaveUnNumber(V2TIMMessage msg) {
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem customElem = msg.getCustomElem();
            if (customElem == null) return false;
            String data = new String(customElem.getData());
            if (EmptyUtils.isEmpty(data)) return false;
            TencentCustomVo vo = new Gson().fromJson(data, TencentCustomVo.class);
            if (vo == null) return false;
            if (!EmptyUtils.isEmpty(vo.businessID)
                    && EmptyUtils.isEmpty(vo.data)
                    && "av_call".equals(vo.businessID)) return true;
        }
        return false;
    }
}
