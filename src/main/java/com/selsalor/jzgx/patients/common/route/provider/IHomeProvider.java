/*
 * Collects string path keys for the home module: screening, home address, blood sugar and blood
 * pressure monitoring, picture-and-text consultation, and the home fragment itself. It extends
 * IFragmentProvider, so that interface's members are added to these constants. Every value is a
 * compile-time constant inlined into its callers, so an edit needs those callers rebuilt.
 */
package com.selsalor.jzgx.patients.common.route.provider;

import com.selsalor.jzgx.patients.common.route.provider.base.IFragmentProvider;

/**
 * @Description: 首页模块Provider key
 */
public interface IHomeProvider extends IFragmentProvider {
	String SCREENING_HOME_ACTIVITY = "/module_home/screen/ScreeningHomeActivity";
	String SCREEN_HISTORY_REPORT_ACTIVITY = "/module_home/screen/ScreenHistoryReportActivity";
	String PLAY_VIDEO_ACTIVITY = "/module_home/screen/PlayVideoActivity";

	String HOME_ADDRESS_ACTIVITY = "/module_home/address/HomeAddressActivity";
	String BLOOD_SUGAR_MONITORING_ACTIVITY = "/module_home/bloodSugar/BloodSugarMonitoringActivity";//血糖监测
	String BLOOD_SUGAR_RECORD_ACTIVITY = "/module_home/bloodSugar/BloodSugarRecordActivity";//血糖记录
	String BLOOD_SUGAR_TREND_CHART_ACTIVITY = "/module_home/bloodSugar/BSTrendChartActivity";//血糖趋势图
	String BLOOD_SUGAR_ENTRY_ACTIVITY = "/module_home/bloodSugar/BloodSugarEntryActivity";//血糖录入

	/**
	 * The four blood pressure keys mirror the four blood sugar keys above (monitoring, record,
	 * trend chart and entry), each under its own sub-area segment.
	 */
	String BLOOD_PRESSURE_MONITORING_ACTIVITY = "/module_home/bloodPressure/BloodPressureMonitoringActivity";//血压监测
	String BLOOD_PRESSURE_RECORD_ACTIVITY = "/module_home/bloodPressure/BloodPressureEntryRecordActivity";//血压记录
	String BLOOD_PRESSURE_TREND_CHART_ACTIVITY = "/module_home/bloodPressure/BPTrendChartActivity";//血压趋势图
	String BLOOD_PRESSURE_ENTRY_ACTIVITY = "/module_home/bloodPressure/BloodPressureEntryActivity";//血压录入

	/**
	 * Unlike the other keys here, this path's first segment is module_patient, not module_home.
	 */
	String BP_REPORT_ACTIVITY = "/module_patient/bloodPressureReport/BPReportActivity";
	String HOME_FRAGMENT = "/module_home/HomeFragment";
	String CONFIRMED_ACTIVITY = "/module_home/twconsult/ConfirmedActivity";//图文问诊
	String HISTORY_WRITE_ACTIVITY = "/module_home/twconsult/HistoryWriteActivity";//历史病情描述
	String WRITE_TW_CONSULT_ACTIVITY = "/module_home/twconsult/WriteTWConsultActivity";//添加图文咨询
	String WRITE_TW_CONSULT_NEW_ACTIVITY = "/module_home/twconsult/WriteTWConsultNewActivity";//添加图文咨询 新版本
}
