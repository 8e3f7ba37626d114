/*
 * Binds one history screening record per row: date, name, sex and age, result text, a suspect-flag
 * icon and a self-test or medical-test tag. Each view is set on every bind, with explicit empty
 * values where data is missing, so recycled rows never show a previous record's values.
 */
package com.selsalor.jzgx.patients.moudle_home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.utils.DateUtils;
import com.selsalor.jzgx.patients.moudle_home.R;
import com.selsalor.jzgx.patients.moudle_home.entity.HistoryScreenRecordVo;

public class ScreenHistoryReportAdapter extends BaseQuickAdapter<HistoryScreenRecordVo, BaseViewHolder> {

    /**
     * Holds the context passed to the constructor, used for strings, colours and drawables. It
     * shadows the base adapter's own mContext field.
     */
    private Context mContext;

    public ScreenHistoryReportAdapter(Context context) {
        super(R.layout.item_screen_history_report, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryScreenRecordVo item) {
        TextView tvDate = helper.getView(R.id.tvDate);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvSexAge = helper.getView(R.id.tvSexAge);
        TextView tvContent = helper.getView(R.id.tvContent);
        ImageView ivScreened = helper.getView(R.id.ivScreened);
        ImageView ivNoneScreen = helper.getView(R.id.ivNoneScreen);
        TextView tvState = helper.getView(R.id.tvState);

        String ymd = item.getDtmScreen();
        // The screening time is stored as a numeric string. Long.parseLong throws
        // NumberFormatException if it is not a valid number, and an empty or null value shows no
        // date.
        if (!TextUtils.isEmpty(ymd)) {
            tvDate.setText(DateUtils.getDateYMD(Long.parseLong(ymd), "yyyy-MM-dd HH:mm"));
        } else {
            tvDate.setText("");
        }
        String name = item.getNmPern();
        if (!TextUtils.isEmpty(name)) {
            tvName.setText(name);
        } else {
            tvName.setText("");
        }
        String sex = item.getNmSex();
        int age = item.getAge();
        // follow_per_info is filled with the sex string and the integer age. A missing sex becomes
        // an empty string, and the age is still shown.
        if (!TextUtils.isEmpty(sex)) {
            tvSexAge.setText(String.format(mContext.getString(R.string.follow_per_info), sex, age));
        } else {
            tvSexAge.setText(String.format(mContext.getString(R.string.follow_per_info), "", age));
        }

        String content = item.getResultScreen();
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        } else {
            tvContent.setText("");
        }
        int type = item.getFgSuspect();
        // fgSuspect 0 shows the not-screened icon, 1 shows the screened icon, and any other value
        // hides both.
        if (type == 0) {
            ivScreened.setVisibility(View.GONE);
            ivNoneScreen.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            ivScreened.setVisibility(View.VISIBLE);
            ivNoneScreen.setVisibility(View.GONE);
        } else {
            ivScreened.setVisibility(View.GONE);
            ivNoneScreen.setVisibility(View.GONE);
        }
        String revoke = item.getCdDynBizSd();
        // Only the code "301" gives the green 医测 tag. Any other value gives the blue 自测 tag,
        // including null, since TextUtils.equals accepts null.
        if (TextUtils.equals(revoke, "301")) {
            tvState.setText("医测");
            tvState.setTextColor(mContext.getResources().getColor(R.color.COLOR_GREEN_38BABD));
            tvState.setBackground(mContext.getDrawable(R.drawable.capsule_solid_e9fdf3_r40));
        } else {
            tvState.setText("自测");
            tvState.setTextColor(mContext.getResources().getColor(R.color.COLOR_BLUE_1BB6FF));
            tvState.setBackground(mContext.getDrawable(R.drawable.capsule_solid_e9f6fd_r40));
        }
    }
}
