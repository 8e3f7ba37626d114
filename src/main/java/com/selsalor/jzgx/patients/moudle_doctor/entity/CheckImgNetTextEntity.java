/*
 * Result of checkImgNetTextStatus: an int checkCode plus a ProcessingRightsVo record.
 * ProcessingRightsVo is the same type that processingRight returns, so one class parses both.
 */
package com.selsalor.jzgx.patients.moudle_doctor.entity;

/**
 * 图文咨询查询实体
 *
 */

public class CheckImgNetTextEntity {

	private int                   checkCode;
	private ProcessingRightsVo dhmtcPerformRecordVO;
	
	public int getCheckCode() {
		return checkCode;
	}
	public void setCheckCode(int checkCode) {
		this.checkCode = checkCode;
	}
	public ProcessingRightsVo getDhmtcPerformRecordVO() {
		return dhmtcPerformRecordVO;
	}
	public void setDhmtcPerformRecordVO(ProcessingRightsVo dhmtcPerformRecordVO) {
		this.dhmtcPerformRecordVO = dhmtcPerformRecordVO;
	}
}
