// Stand-in for Tencent IM's MessageBaseElement: one element of a message; its type is one of the
// V2TIMMessage.V2TIM_ELEM_TYPE_* values.
package com.tencent.imsdk.message;

public abstract class MessageBaseElement {
    private final int elementType;

    protected MessageBaseElement(int elementType) {
        this.elementType = elementType;
    }

    public int getElementType() {
        return elementType;
    }
}
