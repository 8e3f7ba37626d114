// Stand-in for Tencent IM's V2TIMElem: a view of one element of a message; getNextElem gives the
// element chained after it (the app chains a custom element with the order id after text,
// image and sound).
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;

import java.util.List;

/**
 * This class has no appendElem, which Tencent IM's V2TIMElem uses to chain another element onto
 * this one.
 */
public class V2TIMElem {
    private Message message;
    private int index;

    /** The element at index of message wrapped by its type, or null when there is none. */
    static V2TIMElem of(Message message, int index) {
        List<MessageBaseElement> elements = message.getMessageBaseElements();
        if (index < 0 || index >= elements.size()) {
            return null;
        }
        V2TIMElem elem;
        switch (elements.get(index).getElementType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                elem = new V2TIMTextElem();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                elem = new V2TIMCustomElem();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                elem = new V2TIMImageElem();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                elem = new V2TIMSoundElem();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                elem = new V2TIMFaceElem();
                break;
            default:
                elem = new V2TIMElem();
        }
        elem.message = message;
        elem.index = index;
        return elem;
    }

    MessageBaseElement element() {
        return message.getMessageBaseElements().get(index);
    }

    public V2TIMElem getNextElem() {
        return of(message, index + 1);
    }
}
