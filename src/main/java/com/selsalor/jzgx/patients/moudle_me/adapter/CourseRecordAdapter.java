/*
 * Shows course records as rows with a type, a visit date, a bold description, a source line and a
 * horizontal strip of pictures. For each row that has a picture list, it creates a new
 * CourseRecordChildAdapter on the row's nested list. It passes that adapter the screen width less
 * 15dp so the strip can size its thumbnails. Rows whose picture list is null hide the strip.
 */
package com.selsalor.jzgx.patients.moudle_me.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.utils.DateUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.common.widget.ParentRecyclerView;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.activity.CourseRecordActivity;
import com.selsalor.jzgx.patients.moudle_me.entity.CourseVo;

import java.util.List;

/**
 * @Description 病程记录数据
 */
public class CourseRecordAdapter extends BaseQuickAdapter<CourseVo, BaseViewHolder> {
    private CourseRecordActivity mContext;
    private int screenWidth;

    public CourseRecordAdapter(CourseRecordActivity context) {
        super(R.layout.item_course_record, null);
        this.mContext = context;
        // Computed once here and shared by every child adapter that this adapter creates.
        screenWidth = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 15);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseVo item) {
        TextView tvType = helper.getView(R.id.tvType);
        TextView tvDate = helper.getView(R.id.tvDate);
        TextView tvDesc = helper.getView(R.id.tvDesc);
        ParentRecyclerView child = helper.getView(R.id.child);
        TextView tvFrom = helper.getView(R.id.tvFrom);

        String type = item.getNaSdTpDisease();
        // Each field is set only when it is non-empty and cleared otherwise, so a recycled row
        // keeps no text from an earlier record when the field is missing.
        if (!TextUtils.isEmpty(type)) {
            tvType.setText(type);
        } else {
            tvType.setText("");
        }

        String date = item.getDtmVisiting();
        if (!TextUtils.isEmpty(date)) {
            // The visit date must be a numeric string, because Long.parseLong throws on anything
            // else. The number is then handed to DateUtils with the pattern yyyy-MM-dd.
            tvDate.setText(DateUtils.getDateYMD(Long.parseLong(date), "yyyy-MM-dd"));
        } else {
            tvDate.setText("");
        }

        String describe = item.getDescDisease();
        if (!TextUtils.isEmpty(describe)) {
            // Bold is applied only in this branch; an empty description leaves whatever style the
            // view already has.
            TextViewUtils.setTextViewBold(tvDesc);
            tvDesc.setText(describe);
        } else {
            tvDesc.setText("");
        }

        String nmRecord = item.getNmRecord();
        if (!TextUtils.isEmpty(nmRecord)) {
            // The source name is filled into the add_from string resource through String.format.
            tvFrom.setText(String.format(mContext.getString(R.string.add_from), nmRecord));
        } else {
            tvFrom.setText("");
        }

        //图片集
        List<String> childList = item.getCasePicturesStyle();
        // Only a null list hides the strip; an empty list still shows it, with no pictures.
        if (childList == null) {
            child.setVisibility(View.GONE);
        } else {
            child.setVisibility(View.VISIBLE);
            // A new adapter and layout manager are set on every bind, so the nested list always
            // shows this record's pictures and not those of the row's previous record.
            final CourseRecordChildAdapter mAdapter = new CourseRecordChildAdapter(mContext, screenWidth);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            child.setLayoutManager(layoutManager);
            child.setAdapter(mAdapter);
            mAdapter.setNewData(childList);
        }
    }
}
