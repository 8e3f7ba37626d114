/*
 * Registers the screens of the module_me group with the router. loadInto writes one RouteMeta per
 * path into the map it is handed, and each entry names the activity class to start and the typed
 * extras that screen accepts. Each key is a mixed-case path. The stored path is the same text
 * lowercased, with group module_me, priority -1 and an extra value equal to Integer.MIN_VALUE. The
 * method keeps no state of its own and only writes to the map passed in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selsalor.jzgx.patients.moudle_me.activity.AddCourseActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.AddPatientActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.AddressListActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.AddressLocationActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.AddressLocationSearchActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.AddressWriteActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.CheckReportActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.CollectActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.CourseDetailActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.CourseRecordActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.CourseTypeActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.ElecPrescriptionActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.FeedbackActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.FeedbackDetailsActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.MinePrescribeActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.PatientListActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.UserInfoActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$module_me implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map after the group name lists each extra the screen accepts, with its type as an
    // ARouter TypeKind ordinal. Here showDel is 0, a boolean, and title and content are 8,
    // Strings, so injection reads them with those types.
    atlas.put("/module_me/activity/AddCourseActivity", RouteMeta.build(RouteType.ACTIVITY, AddCourseActivity.class, "/module_me/activity/addcourseactivity", "module_me", new HashMap<String, Integer>() {{put("showDel", 0); put("title", 8); put("content", 8); }}, -1, -2147483648));
    // isMe is typed 8, a String, despite its name, so a caller must pass it as text. isEdit is 3,
    // an int, and visiable is 0, a boolean; the key is spelled exactly as shown and must be
    // matched that way.
    atlas.put("/module_me/activity/AddPatientActivity", RouteMeta.build(RouteType.ACTIVITY, AddPatientActivity.class, "/module_me/activity/addpatientactivity", "module_me", new HashMap<String, Integer>() {{put("isMe", 8); put("isEdit", 3); put("visiable", 0); put("idPernMed", 8); }}, -1, -2147483648));
    // itemClickable is the only extra and is a boolean, so a caller opening the list can pass it
    // to choose the list's behaviour on item taps.
    atlas.put("/module_me/activity/AddressListActivity", RouteMeta.build(RouteType.ACTIVITY, AddressListActivity.class, "/module_me/activity/addresslistactivity", "module_me", new HashMap<String, Integer>() {{put("itemClickable", 0); }}, -1, -2147483648));
    // A null parameter map means this route declares no typed extras for injection. The entry
    // still maps the path to its activity class.
    atlas.put("/module_me/activity/AddressLocationActivity", RouteMeta.build(RouteType.ACTIVITY, AddressLocationActivity.class, "/module_me/activity/addresslocationactivity", "module_me", null, -1, -2147483648));
    atlas.put("/module_me/activity/AddressLocationSearchActivity", RouteMeta.build(RouteType.ACTIVITY, AddressLocationSearchActivity.class, "/module_me/activity/addresslocationsearchactivity", "module_me", new HashMap<String, Integer>() {{put("cityName", 8); }}, -1, -2147483648));
    // addressUpdateEntity is typed 10, Parcelable, so the address object travels as a Parcelable,
    // while isCreate is a boolean flag.
    atlas.put("/module_me/activity/AddressWriteActivity", RouteMeta.build(RouteType.ACTIVITY, AddressWriteActivity.class, "/module_me/activity/addresswriteactivity", "module_me", new HashMap<String, Integer>() {{put("addressUpdateEntity", 10); put("isCreate", 0); }}, -1, -2147483648));
    atlas.put("/module_me/activity/CheckReportActivity", RouteMeta.build(RouteType.ACTIVITY, CheckReportActivity.class, "/module_me/activity/checkreportactivity", "module_me", null, -1, -2147483648));
    atlas.put("/module_me/activity/CollectActivity", RouteMeta.build(RouteType.ACTIVITY, CollectActivity.class, "/module_me/activity/collectactivity", "module_me", null, -1, -2147483648));
    atlas.put("/module_me/activity/CourseDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CourseDetailActivity.class, "/module_me/activity/coursedetailactivity", "module_me", new HashMap<String, Integer>() {{put("content", 8); }}, -1, -2147483648));
    atlas.put("/module_me/activity/CourseRecordActivity", RouteMeta.build(RouteType.ACTIVITY, CourseRecordActivity.class, "/module_me/activity/courserecordactivity", "module_me", null, -1, -2147483648));
    atlas.put("/module_me/activity/CourseTypeActivity", RouteMeta.build(RouteType.ACTIVITY, CourseTypeActivity.class, "/module_me/activity/coursetypeactivity", "module_me", new HashMap<String, Integer>() {{put("lastType", 8); put("content", 8); }}, -1, -2147483648));
    // The key says ElectronicPrescriptionActivity while the class is ElecPrescriptionActivity.
    // Callers must use the key, and only the class decides what is started. buyMed, from and
    // validity are ints; urlPres, noPres and dtmExpiry are Strings.
    atlas.put("/module_me/activity/ElectronicPrescriptionActivity", RouteMeta.build(RouteType.ACTIVITY, ElecPrescriptionActivity.class, "/module_me/activity/electronicprescriptionactivity", "module_me", new HashMap<String, Integer>() {{put("buyMed", 3); put("urlPres", 8); put("noPres", 8); put("dtmExpiry", 8); put("from", 3); put("validity", 3); }}, -1, -2147483648));
    atlas.put("/module_me/activity/FeedbackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/module_me/activity/feedbackactivity", "module_me", null, -1, -2147483648));
    // recordJson is a String, so the feedback record is handed over as text rather than as an
    // object.
    atlas.put("/module_me/activity/FeedbackDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, FeedbackDetailsActivity.class, "/module_me/activity/feedbackdetailsactivity", "module_me", new HashMap<String, Integer>() {{put("recordJson", 8); }}, -1, -2147483648));
    atlas.put("/module_me/activity/MinePrescribeActivity", RouteMeta.build(RouteType.ACTIVITY, MinePrescribeActivity.class, "/module_me/activity/mineprescribeactivity", "module_me", null, -1, -2147483648));
    atlas.put("/module_me/activity/PatientListActivity", RouteMeta.build(RouteType.ACTIVITY, PatientListActivity.class, "/module_me/activity/patientlistactivity", "module_me", null, -1, -2147483648));
    // Map.put replaces any entry already held under the same key, so a second put of an existing
    // path would leave only the later RouteMeta.
    atlas.put("/module_me/activity/UserInfoActivity", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/module_me/activity/userinfoactivity", "module_me", null, -1, -2147483648));
  }
}
