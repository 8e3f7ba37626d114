/*
 * Shows follow-up records as groups in a grouped list. Each record gets a header with its planning
 * date and one child row per task, showing an image and a text. Groups have headers and no
 * footers. The screen supplies data through refreshData, which replaces the list and redraws, and
 * clear empties it. getChildItem looks up a task by group and child position.
 */
package com.selsalor.jzgx.patients.moudle_me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velvoza.group.adapter.GroupedRecyclerViewAdapter;
import com.velvoza.group.holder.BaseViewHolder;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.entity.FollowUpLegacyRecordsVo;
import com.selsalor.jzgx.patients.moudle_me.entity.LegacyFollowUpTasksVo;

import java.util.ArrayList;
import java.util.List;

public class CheckReportAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Holds the list passed to refreshData itself rather than a copy, so clear also empties the
     * caller's list.
     */
    private List<FollowUpLegacyRecordsVo> mGroups = new ArrayList<>();
    private Context mContext;

    public CheckReportAdapter (Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 刷新数据
     * @param data 数据源
     */
    public void refreshData(List<FollowUpLegacyRecordsVo> data) {
        // A null list is accepted here, and getGroupCount then reports no groups.
        this.mGroups = data;
        notifyDataChanged();
    }

    @Override
    public int getGroupCount() {
        // A null list and an empty list both give zero groups.
        if (null != mGroups && mGroups.size() > 0) {
            return mGroups.size();
        }
        return 0;
    }

    @Override
    public int getChildrenCount(int i) {
        // A group whose task list is null or empty gets no child rows, but it still gets its
        // header, since hasHeader is true for every group.
        List<LegacyFollowUpTasksVo> data = mGroups.get(i).getLegacyFollowUpTasks();
        if (null != data && data.size() > 0) {
            return data.size();
        }
        return 0;
    }

    /**
     * 清空数据源
     */
    public void clear() {
        mGroups.clear();
        this.notifyDataChanged();
    }

    /**
     * 获取Item数据
     * @param groupPostion 指定组位置
     * @param childPostion 指定child位置
     * @return 数据实体
     */
    public LegacyFollowUpTasksVo getChildItem(int groupPostion, int childPostion) {
        // Returns null only when no list is held; group and child positions are not range-checked
        // here.
        if (mGroups != null) {
            return mGroups.get(groupPostion).getLegacyFollowUpTasks().get(childPostion);
        }
        return null;
    }

    @Override
    public boolean hasHeader(int i) {
        return true;
    }

    @Override
    public boolean hasFooter(int i) {
        return false;
    }

    @Override
    public int getHeaderLayout(int i) {
        return R.layout.item_check_report_head;
    }

    @Override
    public int getFooterLayout(int i) {
        // No footer is drawn, so 0 is returned in place of a footer layout.
        return 0;
    }

    @Override
    public int getChildLayout(int i) {
        return R.layout.item_check_report_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        // Returns without binding when the list or the record is null; otherwise the header shows
        // the record's planning date.
        if (null == mGroups) return;
        final FollowUpLegacyRecordsVo vo = mGroups.get(groupPosition);
        if (null == vo) return;
        holder.setText(R.id.tvType, vo.getPlanningDate());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder baseViewHolder, int i) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // Each null check returns early and leaves the row's views as they were.
        if (null == mGroups) return;
        final FollowUpLegacyRecordsVo vo = mGroups.get(groupPosition);
        if (null == vo) return;
        final List<LegacyFollowUpTasksVo> tasks = vo.getLegacyFollowUpTasks();
        if (null == tasks) return;
        // childPosition is in range because getChildrenCount reports the size of this same task
        // list.
        LegacyFollowUpTasksVo task = tasks.get(childPosition);

        // The image URL is read from getNmSex and the text from getNmPern. Empty values clear the
        // view, so a recycled view does not keep the previous content.
        String img = task.getNmSex();
        if (!TextUtils.isEmpty(img)) {
            GlideUtils.simpleLoadImg(mContext, img, (ImageView) holder.get(R.id.ivReport));
        } else {
            ImageView ivReport = holder.get(R.id.ivReport);
            // A load still running for the row's previous task would otherwise land later.
            Glide.with(mContext).clear(ivReport);
            ivReport.setImageResource(R.drawable.ic_image_default);
        }
        String title = task.getNmPern();
        if (!TextUtils.isEmpty(title)) {
            holder.setText(R.id.tvContent, title);
        } else {
            holder.setText(R.id.tvContent, "");
        }
    }
}
