/*
 * Registers the single route of the module_patient group, whose activity class lives in a
 * moudle_home package. The group comes from the path's first segment, not from where the class
 * sits.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selsalor.jzgx.patients.moudle_home.bloodPressureReport.BPReportActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 患者模块
 */
public class ARouter$$Group$$module_patient implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // records is typed 9, Serializable, and serviceDays is 3, an int. openFun, isCreatingReport
    // and isValidity are booleans, and bpReportContent, idEmp and idPern are Strings.
    atlas.put("/module_patient/bloodPressureReport/BPReportActivity", RouteMeta.build(RouteType.ACTIVITY, BPReportActivity.class, "/module_patient/bloodpressurereport/bpreportactivity", "module_patient", new HashMap<String, Integer>() {{put("openFun", 0); put("isCreatingReport", 0); put("records", 9); put("bpReportContent", 8); put("idEmp", 8); put("serviceDays", 3); put("isValidity", 0); put("idPern", 8); }}, -1, -2147483648));
  }
}
