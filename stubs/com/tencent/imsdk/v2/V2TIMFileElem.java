// Stand-in for Tencent IM's V2TIMFileElem: a file element. The in-process IM makes no such elements.
package com.tencent.imsdk.v2;

/**
 * Tencent IM's file element gives its path, name and size; this one has no getters.
 */
public class V2TIMFileElem extends V2TIMElem {
}
