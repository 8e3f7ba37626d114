/*
 * Runs the medication-plan edit screen. setAdapter parses the plan from JSON, splits its
 * comma-separated reminder times into the `times` list and hands that same list to the inner
 * TimeAdapter, so adding, editing and deleting rows all change one shared list. The unit
 * dictionary request fills drugfList for the unit popup. editMedic and the other actions read
 * `bean` and `timeAdapter`, which setAdapter sets up first. editMedic rejects an empty howLong or
 * repeated times, joins the times back into one string and posts the edit, while delMedicPlan
 * sends the reminder id and version; each closes the screen and posts an event when it succeeds.
 */
package com.selsalor.jzgx.patients.moudle_doctor.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvoza.http.helper.RxPartMapUtils;
import com.velvoza.picker.Utils.PickerUtils;
import com.velvoza.picker.picker.pickerview.listener.OnTimeSelectListener;
import com.selsalor.jzgx.patients.common.bean.DicChildVo;
import com.selsalor.jzgx.patients.common.http.api.CommonApiServiceUtils;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpDictionaryCallback;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.IBasePresenter;
import com.selsalor.jzgx.patients.common.utils.DateUtils;
import com.selsalor.jzgx.patients.common.utils.KeyBoardUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.ToastUtils;
import com.selsalor.jzgx.patients.common.utils.event.EventBusUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.common.widget.CustomListView;
import com.selsalor.jzgx.patients.common.widget.dialog.CustomDialog;
import com.selsalor.jzgx.patients.common.widget.popup.MedicUnitPopWindow;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.activity.EditMedicPlanActivity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.DicVo;
import com.selsalor.jzgx.patients.moudle_doctor.entity.EditMedic;
import com.selsalor.jzgx.patients.moudle_doctor.entity.MedicPlanBean;
import com.selsalor.jzgx.patients.moudle_doctor.entity.MedicTime;
import com.selsalor.jzgx.patients.moudle_doctor.model.EditMedicModel;
import com.selsalor.jzgx.patients.moudle_doctor.view.IEditMedicView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;

public class EditMedicPresenter implements IBasePresenter {

    private IEditMedicView mView;
    private EditMedicPlanActivity mContext;
    private EditMedicModel mModel;
    /**
     * Parsed from the JSON string in setAdapter; it is the source of every field editMedic and
     * delMedicPlan send.
     */
    private MedicPlanBean bean;
    /**
     * Once addData(times) runs, the adapter's mData is this same list object, so row edits and
     * deletes in TimeAdapter change it directly.
     */
    private List<MedicTime> times = new ArrayList<>();
    private MedicUnitPopWindow popWindow;
    /**
     * Empty until the dictionary request succeeds, then replaced by the parsed unit list; the
     * popup shows whatever it holds when opened.
     */
    private List<DicChildVo> drugfList = new ArrayList<>();
    private CustomDialog delMedicDialog;
    private TimeAdapter timeAdapter;  //用药时间Adapter

    public EditMedicPresenter(IEditMedicView mView, EditMedicPlanActivity mContext) {
        this.mView = mView;
        this.mContext = mContext;
        mModel = new EditMedicModel();
    }

    @Override
    public void onDetachedView() {
        // After detaching, mView and mModel are null, and the callbacks and requests here
        // dereference both.
        mView = null;
        mModel = null;
    }

    /**
     * Installs the adapter, starts the unit dictionary request, then parses the plan. For example,
     * rtime "08:00,12:00" becomes two MedicTime entries. `times` is only appended to here, never
     * cleared.
     */
    public void setAdapter(CustomListView listView, String beanStr) {
        if (timeAdapter == null) {
            timeAdapter = new TimeAdapter(mContext);
        }
        listView.setAdapter(timeAdapter);

        getMedicUnit();

        // Gson returns null for a null or empty string, and then no data is pushed to the view and
        // `times` stays empty.
        bean = new Gson().fromJson(beanStr, MedicPlanBean.class);  //得到药物信息
        if (bean != null) {
            mView.updateData(bean);
            String timesStr = bean.getRtime();
            if (!TextUtils.isEmpty(timesStr)) {
                String[] rTime = timesStr.split(",");
                for (int i = 0; i < rTime.length; i++) {
                    MedicTime medicTime = new MedicTime();
                    medicTime.setTime(rTime[i]);
                    times.add(medicTime);
                }
                // Passes the list reference rather than a copy, which is what ties the adapter's
                // rows to `times`.
                timeAdapter.addData(times);
            }
            // Runs even when rtime is empty, so the view receives an empty list.
            mView.updateTime(times);
        }

    }

    /**
     * 字典表
     */
    public void getMedicUnit() {
        // The dialog is shown on start and closed on both success and failure.
        HttpReqHelper.getDictionary(mContext, CommonApiServiceUtils.getRequestBody("DC_DDUNIT_LIST"), new HttpDictionaryCallback() {
            @Override
            public void onStart() {
                mContext.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(LinkedHashMap<String, Object> data) {
                mContext.dismissDelayCloseDialog();
                if (data != null) {
                    Gson gson = new Gson();
                    // Serialising the generic map back to JSON and parsing it as DicVo turns the
                    // untyped response into a typed unit list.
                    String str = gson.toJson(data);
                    DicVo entity = new Gson().fromJson(str, DicVo.class);
                    if (entity != null) {
                        drugfList = entity.getDC_DDUNIT_LIST();
                    }
                }
            }

            @Override
            public void onFailure(String code, String message, boolean isError) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(message);
            }
        });
    }

    /**
     * 编辑用药
     */
    public void editMedic() {

        // With no howLong, nothing is sent and a hint is shown instead.
        if (TextUtils.isEmpty(bean.getHowLong())) {
            mContext.showToast(R.string.hint_medic_dosage);
            return;
        }

        // HashSet.add returns false on a repeat, so for ["08:00","12:00","08:00"] the loop stops
        // at the third entry and the save is blocked.
        boolean isNext = true;
        Set<String> timeSet = new HashSet<>();
        for (int i = 0; i < times.size(); i++) {
            boolean isSaver = timeSet.add(times.get(i).getTime());
            //当不允许重复时，返回false
            if (!isSaver) {
                isNext = false;
                break;
            }
        }
        if(!isNext){
            mContext.showToast(R.string.repeat_time);
            return ;
        }
        // The unit fields come from `bean`, so a unit picked through initMenuPopWindow is what
        // gets saved.
        EditMedic editMedic = new EditMedic();
        editMedic.setCdTet(bean.getCdTet());
        editMedic.setHowLong(bean.getHowLong());
        editMedic.setIdEmp(bean.getIdEmp());
        editMedic.setIdMedicRemind(bean.getIdMedicRemind());
        editMedic.setIdPern(bean.getIdPern());
        editMedic.setMedicName(bean.getMedicName());
        editMedic.setMedicUnit(bean.getMedicUnit());
        editMedic.setSdMedic(bean.getSdMedic());
        editMedic.setVerNo(bean.getVerNo());

        // Joins with commas and no trailing comma, for example ["08:00","18:00"] gives
        // "08:00,18:00"; an empty list gives "".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < times.size(); i++) {
            sb.append(times.get(i).getTime());
            if (i < times.size() - 1) {
                sb.append(",");
            }
        }
        editMedic.setRtime(sb.toString());

        // The whole EditMedic object is sent as one JSON string body.
        RequestBody build = RxPartMapUtils.toRequestBodyOfString(new Gson().toJson(editMedic));

        HttpReqHelper.reqHttpResBean(mContext, mModel.editMedic(build), new HttpReqCallback<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDialog();
            }

            @Override
            public void onSuccess(Object data) {
                mView.diss();
                mContext.showToast(R.string.edit_success);
                mView.finishActivity();
                // Event code 208 marks a successful edit; delMedicPlan posts 209 for a delete.
                EventBusUtils.post(new MessageEvent(208));
            }

            @Override
            public void onFailure(String code, String message, boolean isError) {
                mView.showToast(message);
                mView.diss();
            }
        });
    }

    /**
     * 删除用药提醒
     */
    public void delMedicPlan() {
        // Without a parsed plan there is no reminder id to delete, so the call does nothing.
        if (bean == null) {
            return;
        }

        // The version number is sent together with the reminder id.
        Map<String, Object> map = new HashMap<>();
        map.put("idMedicRemind", bean.getIdMedicRemind());  //提醒记录ID
        map.put("verNo", bean.getVerNo());
        RequestBody build = RxPartMapUtils.toRequestBody(map);

        HttpReqHelper.reqHttpResBean(mContext, mModel.delMedicPlan(build), new HttpReqCallback<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDialog();
            }

            @Override
            public void onSuccess(Object data) {
                mView.diss();
                mContext.showToast(R.string.del_success);
                mView.finishActivity();

                EventBusUtils.post(new MessageEvent(209));
            }

            @Override
            public void onFailure(String code, String message, boolean isError) {
                mView.showToast(message);
                mView.diss();
            }
        });
    }

    /**
     * 初始化删除弹窗
     */
    public void initDelDialog() {
        // The dialog and its two listeners are built only once and reused. Confirm closes the
        // dialog before starting the delete request.
        if (delMedicDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_del_medic_layout, null);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            TextView tvConfirm = view.findViewById(R.id.tv_confirm);

            delMedicDialog = new CustomDialog.Builder(mContext)
                    .doubleBtnDialog(view);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delMedicDialog.disMiss();
                }
            });
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delMedicDialog.disMiss();
                    delMedicPlan();
                }
            });
        }
        // Repeated taps do not show the dialog a second time while it is already open.
        if (!delMedicDialog.isShowing()) {
            delMedicDialog.show();
        }
    }


    //添加用药时间
    public void addTimeClick() {
        // Caps the list at six times.
        if (times.size() >= 6) return;

        // One existing time adds "12:00" and two add "18:00". Zero or three to five use the
        // current time from DateUtils, and nothing is added if that string is empty.
        if (times.size() == 1) {
            MedicTime medicTime1 = new MedicTime();
            medicTime1.setTime("12:00");
            times.add(medicTime1);
        } else if (times.size() == 2) {
            MedicTime medicTime2 = new MedicTime();
            medicTime2.setTime("18:00");
            times.add(medicTime2);
        } else {
            String time = DateUtils.getTime();
            if (!TextUtils.isEmpty(time)) {
                MedicTime medicTime = new MedicTime();
                medicTime.setTime(time);
                times.add(medicTime);
            }
        }
        // The view is updated before the duplicate check, so a repeated time is kept and only
        // warned about here; editMedic blocks it on save.
        mView.updateTime(times);

        Set<String> timeSet = new HashSet<>();
        for (int i = 0; i < times.size(); i++) {
            boolean isSaver = timeSet.add(times.get(i).getTime());
            //当不允许重复时，返回false
            if (!isSaver) {
                mContext.showToast(R.string.repeat_times);
                break;
            }
        }
        // Re-sending the same list simply triggers notifyDataSetChanged so the new row appears.
        timeAdapter.addData(times);
    }

    //用药单位
    public void initMenuPopWindow(MedicPlanBean bean, View showView) {
        // The popup and its listener are created on the first call only, so the listener keeps
        // writing to the bean passed in that first call.
        if (popWindow == null) {
            popWindow = new MedicUnitPopWindow(mContext);

            popWindow.setListener(new MedicUnitPopWindow.OnClickListener() {
                @Override
                public void onClick(DicChildVo dicChildVo) {
                    hideKeyboard();
                    // Stores both the display name and the code; the view shows the name and
                    // editMedic sends the code.
                    bean.setNaMedicUnit(dicChildVo.getNaSdca());
                    bean.setMedicUnit(dicChildVo.getCdSdca());
                    mView.updateUnit(bean.getNaMedicUnit());
                    if (popWindow != null && popWindow.isShowing()) {
                        popWindow.dismiss();
                    }
                }
            });
        }
        // Data is set on every call, so a dictionary result that arrives after the first opening
        // shows up the next time.
        popWindow.setData(drugfList);
        popWindow.showAsDropDown(showView);
    }

    /**
     * Row 0 uses the "default" layout, whose rlEditTime opens a picker. Other rows use the dynamic
     * layout with editTime and a delete area. mData is the presenter's `times` list.
     */
    public class TimeAdapter extends BaseAdapter {

        public List<MedicTime> mData;

        private Context mContext;
        private LayoutInflater mInflater;

        public TimeAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        public void addData(List<MedicTime> data) {
            this.mData = data;
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            // Returns 0 while no data has been given, so an empty or unset list shows no rows.
            return mData != null && mData.size() > 0 ? mData.size() : 0;
        }

        @Override
        public MedicTime getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // New rows inflate the layout and cache their views in a ViewHolder tag; recycled rows
            // reuse the tag.
            if (view == null) {
                holder = new ViewHolder();
                view = mInflater.inflate(R.layout.patient_item_time, viewGroup, false);

                holder.rlDefaultTime = view.findViewById(R.id.rl_default_time);
                holder.rlEditTime = view.findViewById(R.id.rl_edit_time);
                holder.tvDefaultMedicTime = view.findViewById(R.id.tv_default_medic_time);

                holder.rlDynamicTime = view.findViewById(R.id.rl_dynamic_time);
                holder.tvMedicTime = view.findViewById(R.id.tv_medic_time);
                holder.editTime = view.findViewById(R.id.edit_time);

                holder.rlDelTime = view.findViewById(R.id.rl_del);
                view.setTag(holder);

            } else {
                holder = (ViewHolder) view.getTag();
            }

            if (position == 0) {   //编辑默认的第一个时间
                holder.rlDefaultTime.setVisibility(View.VISIBLE);
                holder.rlDynamicTime.setVisibility(View.GONE);
                holder.tvDefaultMedicTime.setText(mData.get(position).getTime());
            } else {
                holder.rlDefaultTime.setVisibility(View.GONE);
                holder.rlDynamicTime.setVisibility(View.VISIBLE);
                holder.tvMedicTime.setText(mData.get(position).getTime());
            }

            // Listeners are attached again on every bind because they capture `position`, and a
            // recycled view must act on its current row.
            holder.rlDelTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    // Removing from mData shrinks `times` too, which is why the view is then given
                    // `times`.
                    mData.remove(position);

                    mView.updateTime(times);
                    notifyDataSetChanged();
                }
            });
            holder.editTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    PickerUtils.getInstance().showPickerHS(mContext, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String year, String month, String day, String hour, String minute, String second, View v) {
                            // The time is built as hour + ":" + minute, for example "08" and "30"
                            // give "08:30". A duplicate only triggers a toast; the new value
                            // stays.
                            String timeStr = hour + ":" + minute;
                            mData.get(position).setTime(timeStr);
                            notifyDataSetChanged();

                            Set<String> timeSet = new HashSet<>();
                            for (int i = 0; i < mData.size(); i++) {
                                boolean isSaver = timeSet.add(mData.get(i).getTime());
                                //当不允许重复时，返回false
                                if (!isSaver) {
                                    ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.repeat_times));
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onTimeSelect(Date date, View v) {

                        }
                    }, null, null, null);
                }
            });
            // The first row's picker sets the time without a duplicate check; editMedic catches
            // repeats on save.
            holder.rlEditTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    PickerUtils.getInstance().showPickerHS(mContext, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String year, String month, String day, String hour, String minute, String second, View v) {
                            String timeStr = hour + ":" + minute;
                            mData.get(position).setTime(timeStr);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onTimeSelect(Date date, View v) {

                        }
                    }, null, null, null);
                }
            });
            return view;
        }

        class ViewHolder {
            RelativeLayout rlDefaultTime;
            RelativeLayout rlEditTime;
            TextView tvDefaultMedicTime;

            RelativeLayout rlDynamicTime;
            TextView tvMedicTime;
            RelativeLayout editTime;

            RelativeLayout rlDelTime;
        }

    }

    /**
     * Hides the soft keyboard for the screen before a picker, popup or row delete acts.
     */
    public void hideKeyboard() {
        KeyBoardUtils.hideKeyboard(mContext);
        if (OneClickUtils.isFastClick()) {
        }
    }
}
