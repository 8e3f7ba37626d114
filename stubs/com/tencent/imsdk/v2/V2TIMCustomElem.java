// Stand-in for Tencent IM's V2TIMCustomElem: a custom element (the app's JSON bytes).
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.CustomElement;

/**
 * Only getData is here; Tencent IM's custom element also has getDesc and getExtension.
 */
public class V2TIMCustomElem extends V2TIMElem {
    public byte[] getData() {
        return ((CustomElement) element()).getData();
    }
}
