/*
 * Wraps one dictionary list. The field has no annotation, so its name must match the
 * DC_DDUNIT_LIST response key exactly.
 */
package com.selsalor.jzgx.patients.moudle_doctor.entity;

import com.selsalor.jzgx.patients.common.bean.DicChildVo;

import java.util.List;

public class DicVo {

	private List<DicChildVo> DC_DDUNIT_LIST;

	public List<DicChildVo> getDC_DDUNIT_LIST() {
		return DC_DDUNIT_LIST;
	}

	public void setDC_DDUNIT_LIST(List<DicChildVo> DC_DDUNIT_LIST) {
		this.DC_DDUNIT_LIST = DC_DDUNIT_LIST;
	}

}
