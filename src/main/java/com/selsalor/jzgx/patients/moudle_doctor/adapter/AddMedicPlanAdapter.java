/*
 * Binds each medication plan row of a RecyclerView list (drug name, dose amount, dose unit and up
 * to six intake times) and writes user edits straight back into the row's MedicPlanBean. The
 * amount field is guarded by EditInputFilter, which decides on each keystroke what may be typed
 * and records the accepted text in the bean. The unit comes from one shared MedicUnitPopWindow fed
 * by setUnitList. Intake times live in the bean's own list, which TimeAdapter edits in place, and
 * changes end in a notify call so convert rebuilds rows and their listeners from the beans. The
 * context must be an AddMedicPlanActivity, since it is cast to one.
 */
package com.selsalor.jzgx.patients.moudle_doctor.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvoza.picker.Utils.PickerUtils;
import com.velvoza.picker.picker.pickerview.listener.OnTimeSelectListener;
import com.selsalor.jzgx.patients.common.bean.DicChildVo;
import com.selsalor.jzgx.patients.common.utils.DateUtils;
import com.selsalor.jzgx.patients.common.utils.KeyBoardUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.ToastUtils;
import com.selsalor.jzgx.patients.common.widget.CustomListView;
import com.selsalor.jzgx.patients.common.widget.dialog.CommonDialog;
import com.selsalor.jzgx.patients.common.widget.popup.MedicUnitPopWindow;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.activity.AddMedicPlanActivity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.MedicPlanBean;
import com.selsalor.jzgx.patients.moudle_doctor.entity.MedicTime;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddMedicPlanAdapter extends BaseQuickAdapter<MedicPlanBean, BaseViewHolder> {

    /**
     * Cast to AddMedicPlanActivity for keyboard hiding and drug search, so the adapter only works
     * inside that activity.
     */
    private Context mContext;
    /**
     * Created on the first unit click and reused by every row after that.
     */
    private MedicUnitPopWindow popWindow;
    /**
     * Unit choices handed to the popup on each unit click; whatever was last passed to setUnitList
     * is shown.
     */
    private List<DicChildVo> drugfList;

    public AddMedicPlanAdapter(Context mContext) {
        super(R.layout.item_add_medic_plan, null);
        this.mContext = mContext;
    }

    public void setUnitList(List<DicChildVo> data) {
        drugfList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MedicPlanBean bean) {
        // Captured by the listeners below; structural changes end in a full rebind, which captures
        // fresh positions.
        final int position = helper.getAdapterPosition();
        ImageView ivDelPlan = helper.getView(R.id.iv_del_plan);
        TextView tvMedicineName = helper.getView(R.id.tv_medicine_name);
        EditText etMedicAmount = helper.getView(R.id.et_medicine_amount);
        LinearLayout llDosage = helper.getView(R.id.ll_dosage);
        TextView tvUnits = helper.getView(R.id.tv_units);
        CustomListView clvTakeMedicineTime = helper.getView(R.id.clv_take_medicine_time);
        LinearLayout llAddTime = helper.getView(R.id.ll_add_time);

        String medicName = bean.getMedicName();
        if (!TextUtils.isEmpty(medicName)) {
            tvMedicineName.setText(medicName);
        } else {
            tvMedicineName.setText("");
        }

        // Installed before setText, so the text restored from the bean also passes through the
        // filter, which stores it back into the same bean.
        etMedicAmount.setFilters(new InputFilter[]{new EditInputFilter(etMedicAmount, bean)});

        String howLong = bean.getHowLong();
        if (!TextUtils.isEmpty(howLong)) {
            etMedicAmount.setText(howLong);
            // Puts the cursor at the end of the restored amount.
            etMedicAmount.setSelection(howLong.length());
        } else {
            etMedicAmount.setText("");
        }

        tvUnits.setText(bean.getNaMedicUnit());

        // The bean's own list: TimeAdapter and the add-time click change it in place, so nothing
        // has to be copied back.
        final List<MedicTime> times = bean.getTimes();

        //最多设定6个时间
        if (times.size() >= 6) {
            llAddTime.setVisibility(View.GONE);
        } else {
            llAddTime.setVisibility(View.VISIBLE);
        }
        // A new TimeAdapter is built on every bind, so time edits show up once the outer adapter
        // rebinds the row.
        TimeAdapter adapter = new TimeAdapter(mContext, times);
        clvTakeMedicineTime.setAdapter(adapter);

        ivDelPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirmation dialog; only the positive button removes the plan.
                CommonDialog.showIOSAlertDialogDoubleBtn(mContext, "",
                        mContext.getString(R.string.del_medic_plan), null, null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                hideKeyboard();
                                // Clearing the field runs the filter's deletion path, which sets
                                // this bean's amount to an empty string before the row is removed.
                                etMedicAmount.setText("");
                                remove(position);
                                // A full refresh after remove rebinds the remaining rows, so their
                                // listeners capture their new positions.
                                notifyDataSetChanged();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                dialogInterface.dismiss();
                            }
                        });
            }
        });

        tvMedicineName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AddMedicPlanActivity) mContext).searchMedicClick(bean);
            }
        });

        llDosage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // One popup is shared by all rows, and its listener is set again on every click,
                // so it acts on the bean, EditText and position of the row that was clicked.
                if (popWindow == null) {
                    popWindow = new MedicUnitPopWindow(mContext);
                }
                popWindow.setListener(new MedicUnitPopWindow.OnClickListener() {

                        @Override
                        public void onClick(DicChildVo vo) {
                            hideKeyboard();
                            // Keeps both the display name and the code of the chosen unit in the
                            // bean.
                            bean.setNaMedicUnit(vo.getNaSdca());
                            bean.setMedicUnit(vo.getCdSdca());
                            if (popWindow != null && popWindow.isShowing()) {
                                popWindow.dismiss();
                                // The typed amount is saved first because notifyItemChanged reruns
                                // convert, which refills the field from the bean.
                                bean.setHowLong(etMedicAmount.getText().toString().trim());
                                notifyItemChanged(position);
                            }
                        }
                    });
                // The list is passed on every click, so a later setUnitList takes effect the next
                // time the popup opens.
                popWindow.setData(drugfList);
                popWindow.showAsDropDown(llDosage);
            }
        });

        llAddTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                //最多设定6个时间
                if (times.size() >= 6) {
                    return;
                }
                // Default times fill the day: the second time is 12:00 and the third 18:00. Any
                // other count, including an empty list, gets the current time from
                // DateUtils.getTime, and nothing is added if that comes back empty. For example,
                // with [08:00] a click adds 12:00.
                if (times.size() == 1) {
                    MedicTime mt = new MedicTime();
                    mt.setTime("12:00");
                    times.add(mt);
                } else if (times.size() == 2) {
                    MedicTime mt = new MedicTime();
                    mt.setTime("18:00");
                    times.add(mt);
                } else {
                    String time = DateUtils.getTime();
                    if (!TextUtils.isEmpty(time)) {
                        MedicTime mt = new MedicTime();
                        mt.setTime(time);
                        times.add(mt);
                    }
                }

                // Duplicates are reported, not removed. Set add returns false on the first repeat,
                // one toast is shown and the duplicate stays. For example, [08:00, 12:00, 12:00]
                // toasts once.
                Set<Object> timeSet = new HashSet<Object>();
                for (int i = 0; i < times.size(); i++) {
                    if (!timeSet.add(times.get(i).getTime())) {
                        ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.repeat_times));
                        break;
                    }
                }
                // Rebinds all rows so the new time appears and the add button is hidden once six
                // times exist.
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Vets each edit of the amount field. The amount is kept only if it is a non-negative number
     * with no leading dot, not above Integer.MAX_VALUE and with at most four digits after the dot;
     * every accepted result is written to the bean. Returning null accepts the edit, returning an
     * empty string drops the inserted text, and returning dest's replaced span leaves the field
     * unchanged.
     */
    public class EditInputFilter implements InputFilter {
        public static final int MAX_VALUE = Integer.MAX_VALUE;
        /**
         * Most digits allowed after the dot; checked against the cursor position in filter.
         */
        public static final int PONTINT_LENGTH = 4;

        private EditText etMedicAmount;
        private MedicPlanBean bean;

        public EditInputFilter(EditText etMedicAmount, MedicPlanBean bean) {
            this.etMedicAmount = etMedicAmount;
            this.bean = bean;
        }

        /**
         * Matches input made only of digits, an empty input included.
         */
        private Pattern p = Pattern.compile("[0-9]*");
        /**
         * Digits with at most one dot anywhere, so "12.", ".5" and "" all match.
         */
        private Pattern plainNumber = Pattern.compile("[0-9]*\\.?[0-9]*");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            String sourceText = dest.toString();
            System.out.println(sourceText);
            // The whole text as it will read after this edit.
            String newText = sourceText.substring(0, dstart) + source.subSequence(start, end) + sourceText.substring(dend);

            // 删除等特殊字符，直接返回
            if ("".equals(source.toString())) {
                // A deletion still changes the text, so the trimmed result is saved before the
                // edit is accepted.
                bean.setHowLong(newText.trim());
                return null;
            }
            // Typing 0 into a field that reads 0 is dropped, so the amount cannot become 00.
            if (source.equals("0") && sourceText.equals("0")) {
                return "";
            }

            // Tests whether the inserted text is digits only.
            Matcher m = p.matcher(source);
            if (sourceText.contains(".")) {
                if (!m.matches()) {
                    // Non-digit input is refused unless the field still reads as a plain number.
                    if (!plainNumber.matcher(newText).matches()) {
                        return "";
                    }
                }
            } else {
                if (!m.matches()) {
                    // Without a dot yet, input goes on to the checks below (which also record it in
                    // the bean) only if it leaves a plain number.
                    if (!source.equals(".") && !plainNumber.matcher(newText).matches()) {
                        return "";
                    }
                }
            }
            // The value check uses the old text with the input appended at the end. A leading dot
            // is refused: typing "." into an empty field gives "." and is dropped.
            if (!source.toString().equals("")) {
                String contetnt = sourceText + source.toString();
                if (TextUtils.isEmpty(contetnt)
                        || contetnt.indexOf(".") == 0) {
                    return "";
                }
                // Values above Integer.MAX_VALUE (2147483647) are refused by keeping the replaced
                // text. At exactly that value only a dot is refused, so "2147483647" can take
                // neither another digit nor a fraction.
                double text = Double.parseDouble(contetnt);
                if (text > MAX_VALUE) {
                    return dest.subSequence(dstart, dend);
                } else {
                    if (text == MAX_VALUE) {
                        if (source.toString().equals(".")) {
                            return dest.subSequence(dstart, dend);
                        }
                    }
                }
            }
            if (sourceText.contains(".")) {
                // Limits decimals to four. With "1.234" the dot is at index 1, and typing at the
                // end has dend 5, so 5 - 1 = 4 passes and gives "1.2345". One more digit has dend
                // 6, 6 - 1 = 5, and is refused. Edits left of the dot always pass this check.
                if (dend - sourceText.indexOf(".") > PONTINT_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
            }
            // Uses the whole text after the edit, so typing anywhere in the field is covered.
            bean.setHowLong(newText);

            return null;
        }

    }

    /**
     * Casts the context to AddMedicPlanActivity to hide the soft keyboard; called first by the
     * dosage, add-time, delete-time and picker handlers.
     */
    public void hideKeyboard() {
        KeyBoardUtils.hideKeyboard((AddMedicPlanActivity) mContext);
        if (OneClickUtils.isFastClick()) {
        }
    }

    /**
     * Rebinds every outer row; TimeAdapter uses it so that a time change rebuilds the row and its
     * time list from the bean.
     */
    private void refresh() {
        notifyDataSetChanged();
    }

    /**
     * 服药时间
     */
    public class TimeAdapter extends BaseAdapter {
        /**
         * The same list object as the bean's times, so removals and time changes here edit the
         * bean directly.
         */
        public List<MedicTime> mData;
        private LayoutInflater mInflater;
        private Context mContext;

        public TimeAdapter(Context context, List<MedicTime> list) {
            mContext = context;
            mData = list;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // A null or empty list shows no rows.
            if (mData != null && mData.size() > 0) {
                return mData.size();
            }
            return 0;
        }

        @Override
        public MedicTime getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new ViewHolder();
                view = mInflater.inflate(R.layout.patient_item_time, parent, false);
                holder.rlDefaultTime = (RelativeLayout) view.findViewById(R.id.rl_default_time);
                holder.rlEditTime = (RelativeLayout) view.findViewById(R.id.rl_edit_time);
                holder.tvDefaultMedicTime = (TextView) view.findViewById(R.id.tv_default_medic_time);
                holder.rlDynamicTime = (RelativeLayout) view.findViewById(R.id.rl_dynamic_time);
                holder.tvMedicTime = (TextView) view.findViewById(R.id.tv_medic_time);
                holder.editTime = (RelativeLayout) view.findViewById(R.id.edit_time);
                holder.rlDelTime = (RelativeLayout) view.findViewById(R.id.rl_del);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            // Every item holds both layouts. The first time uses the default-time layout and each
            // later one the dynamic layout, with the other hidden.
            if (position == 0) {
                holder.rlDefaultTime.setVisibility(View.VISIBLE);
                holder.rlDynamicTime.setVisibility(View.GONE);
                holder.tvDefaultMedicTime.setText(mData.get(position).getTime());
            } else {
                holder.rlDefaultTime.setVisibility(View.GONE);
                holder.rlDynamicTime.setVisibility(View.VISIBLE);
                holder.tvMedicTime.setText(mData.get(position).getTime());
            }

            holder.rlDelTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideKeyboard();
                    // Removes by the position captured at bind; the refresh that follows rebuilds
                    // the list, so later clicks see fresh positions.
                    mData.remove(position);
                    refresh();
                }
            });

            holder.editTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();

                    PickerUtils.getInstance().showPickerHS(mContext, new OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date, View v) {

                                }

                                @Override
                                public void onTimeSelect(String year, String month, String day, String hour, String minute, String second, View v) {
                                    // Stored as hour:minute, joined from the parts exactly as the
                                    // picker hands them over.
                                    String time = hour + ":" + minute;
                                    mData.get(position).setTime(time);
                                    refresh();
                                    // 判断是否有重复的服药时间
                                    Set<Object> timeSet = new HashSet<Object>();
                                    // As in the add-time check, one toast is shown on the first
                                    // repeat and the chosen time is kept.
                                    for (int i = 0; i < mData.size(); i++) {
                                        if (!timeSet.add(mData.get(i).getTime())) {
                                            ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.repeat_times));
                                            break;
                                        }
                                    }
                                }
                            },
                            null, null, null);
                }
            });


            holder.rlEditTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideKeyboard();

                    PickerUtils.getInstance().showPickerHS(mContext, new OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date, View v) {

                                }

                                @Override
                                public void onTimeSelect(String year, String month, String day, String hour, String minute, String second, View v) {
                                    // The default-time row's picker saves the time the same way,
                                    // without the repeat check.
                                    String time = hour + ":" + minute;
                                    mData.get(position).setTime(time);
                                    refresh();
                                }
                            },
                            null, null, null);
                }
            });

            return view;
        }

        /**
         * 纪录每个时间
         */
        class ViewHolder {
            TextView tvDefaultMedicTime, tvMedicTime;
            RelativeLayout rlDelTime, rlDefaultTime, rlDynamicTime, rlEditTime;
            RelativeLayout editTime;
        }
    }
}
