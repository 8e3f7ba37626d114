/*
 * Turns TUIKit custom-element messages into app-specific message items and draws them.
 * createCommonInfoFromTimMessage parses the message payload as JSON into TencentCustomVo and wraps
 * it in a CustomMessageInfo. createCommonViewHolder inflates a holder with its own bubble
 * backgrounds, and bindCommonViewHolder claims only CustomMessageInfo items and hands them to
 * CustomMessageDraw. CustomMessageDraw parses the payload again and passes it, with the activity
 * and evaluation info given to the controller, to CustomHelloTIMUIController.onDraw.
 */
package com.selsalor.jzgx.patients.moudle_msg.utils;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.TencentCustomVo;
import com.selsalor.jzgx.patients.moudle_msg.R;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IBaseAction;
import com.tencent.qcloud.tim.uikit.base.IBaseInfo;
import com.tencent.qcloud.tim.uikit.base.IBaseViewHolder;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.List;

/**
 * 解析并绘制自定义消息
 */
public class CustomChatController implements TUIChatControllerListener {

    private BaseActivity baseActivity;
    private CustomHelloTIMUIController.EvaluateDocBaseInfo evaluateDocBaseInfo;

    public CustomChatController(BaseActivity baseActivity, CustomHelloTIMUIController.EvaluateDocBaseInfo evaluateDocBaseInfo) {
        this.baseActivity = baseActivity;
        this.evaluateDocBaseInfo = evaluateDocBaseInfo;
    }

    /**
     * Returns null for a message that is not custom, has no payload, or whose payload does not
     * parse into a TencentCustomVo.
     */
    @Override
    public IBaseInfo createCommonInfoFromTimMessage(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();
            if (customElem == null || customElem.getData() == null) {
                return null;
            } else {
                // The bytes are decoded with the platform default charset.
                String customString = new String(customElem.getData());
                TencentCustomVo data = null;
                try {
                    data = new Gson().fromJson(customString, TencentCustomVo.class);
                    Log.e("TAG", "自定义消息" + data.toString());
                } catch (Exception e) {
                    Log.e("TAG", "invalid json: " + new String(customElem.getData()) + " " + e.getMessage());
                }
                if (data == null) {
                    return null;
                }
                CustomMessageInfo messageInfo = new CustomMessageInfo();
                // The payload's msgId becomes the item's message type, and the text from
                // showCustomText is stored as its extra.
                messageInfo.setMsgType(data.msgId);
                MessageInfoUtil.setMessageInfoCommonAttributes(messageInfo, v2TIMMessage);
                messageInfo.setExtra(data.showCustomText());
                return messageInfo;
            }
        }
        return null;
    }

    /**
     * Returns null when there is no parent view or no activity to inflate with. Inflating with
     * attachToRoot false applies the parent's layout params without adding the view.
     */
    @Override
    public IBaseViewHolder createCommonViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup == null || baseActivity == null) {
            return null;
        }
        View view = LayoutInflater.from(baseActivity).inflate(R.layout.message_adapter_item_content, viewGroup, false);
        return new MyMessageCustomHolder(view);
    }

    /**
     * A new drawer is made on each bind. False tells the caller the item was not bound here, which
     * happens when the holder is not a custom view group or the item did not come from this
     * controller.
     */
    @Override
    public boolean bindCommonViewHolder(IBaseViewHolder iBaseViewHolder, IBaseInfo iBaseInfo, int type) {

        if (iBaseViewHolder instanceof ICustomMessageViewGroup && iBaseInfo instanceof CustomMessageInfo) {
            ICustomMessageViewGroup holder = (ICustomMessageViewGroup) iBaseViewHolder;
            MessageInfo msgInfo = (MessageInfo) iBaseInfo;
            CustomMessageDraw customMessageDraw = new CustomMessageDraw(baseActivity, evaluateDocBaseInfo);
            customMessageDraw.onDraw(holder, msgInfo, type);
            return true;
        }
        return false;
    }

    /**
     * No extra input-panel actions are added.
     */
    @Override
    public List<IBaseAction> onRegisterMoreActions() {
        return null;
    }


    /**
     * After the base layout runs, the content frame background is replaced, using one drawable for
     * the user's own messages and another for the other side's.
     */
    static class MyMessageCustomHolder extends MessageCustomHolder {

        public MyMessageCustomHolder(View itemView) {
            super(itemView);
        }


        @Override
        public void layoutVariableViews(MessageInfo msg, int position) {
            super.layoutVariableViews(msg, position);
            if (msg.isSelf()) {
                msgContentFrame.setBackgroundResource(R.drawable.ic_chat_content_bg_custom_msg);
            } else {
                msgContentFrame.setBackgroundResource(R.drawable.ic_chat_content_bg_custom_other);
            }
        }
    }

    /**
     * An empty subclass; bindCommonViewHolder uses this type to recognise items this controller
     * created.
     */
    static class CustomMessageInfo extends MessageInfo {


    }

    public static class CustomMessageDraw implements IOnCustomMessageDrawListener {

        private BaseActivity baseActivity;
        private CustomHelloTIMUIController.EvaluateDocBaseInfo evaluateDocBaseInfo;

        public CustomMessageDraw(BaseActivity baseActivity, CustomHelloTIMUIController.EvaluateDocBaseInfo evaluateDocBaseInfo) {
            this.baseActivity = baseActivity;
            this.evaluateDocBaseInfo = evaluateDocBaseInfo;
        }

        @Override
        public void onDraw(ICustomMessageViewGroup customMessageViewGroup, MessageInfo messageInfo, int customMsgType) {
            // Only custom-element messages are drawn. The payload is read again from the raw
            // message, because CustomMessageInfo keeps only the type and extra text.
            if (messageInfo.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                return;
            }
            V2TIMCustomElem customElem = messageInfo.getTimMessage().getCustomElem();
            TencentCustomVo data = null;
            try {
                data = new Gson().fromJson(new String(customElem.getData()), TencentCustomVo.class);
            } catch (Exception e) {
                Log.e("TAG", "invalid json: " + new String(customElem.getData()) + " " + e.getMessage());
            }
            // An unparseable payload is logged and leaves the view empty.
            if (data == null) {
                Log.e("TAG", "No Custom Data: " + new String(customElem.getData()));
                return;
            }

            // Drawing happens only for MessageBaseHolder, since its item click listener is passed
            // on to the drawer; other view groups are left as they are.
            if (customMessageViewGroup instanceof MessageBaseHolder) {
                MessageBaseHolder messageBaseHolder = (MessageBaseHolder) customMessageViewGroup;

                CustomHelloTIMUIController.onDraw(baseActivity, evaluateDocBaseInfo, customMessageViewGroup, data, customMsgType, messageBaseHolder.getOnItemClickListener(), messageInfo);
            }

        }
    }
}
