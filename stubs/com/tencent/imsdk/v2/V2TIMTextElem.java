// Stand-in for Tencent IM's V2TIMTextElem: a text element.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.TextElement;

public class V2TIMTextElem extends V2TIMElem {
    public String getText() {
        return ((TextElement) element()).getTextContent();
    }
}
