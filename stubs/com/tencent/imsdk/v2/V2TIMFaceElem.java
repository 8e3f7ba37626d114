// Stand-in for Tencent IM's V2TIMFaceElem: an emoticon element.
package com.tencent.imsdk.v2;

/**
 * Tencent IM's face element gives getIndex and getData; this one has neither.
 */
public class V2TIMFaceElem extends V2TIMElem {
}
