/*
 * Wraps one list of MemberVo under sdRelationSelf, stored and returned as given, null until set.
 */
package com.selsalor.jzgx.patients.moudle_me.entity;

import java.util.List;

public class ContactVo {
    private List<MemberVo> sdRelationSelf;

    public List<MemberVo> getSdRelationSelf() {
        return sdRelationSelf;
    }

    public void setSdRelationSelf(List<MemberVo> sdRelationSelf) {
        this.sdRelationSelf = sdRelationSelf;
    }
}
