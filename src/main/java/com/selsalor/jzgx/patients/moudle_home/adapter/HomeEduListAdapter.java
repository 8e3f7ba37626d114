/*
 * Binds health-education entries into list rows that are grouped visually into white rounded
 * cards. Each entry's cover value picks a compact layout (cover 0: thumbnail, title, optional
 * author) or a large layout (cover 1: image and title). The section heading appears only on the
 * first data row. The divider line and the card background both depend on the next entry in
 * getData(), so each entry's cover is compared with its neighbour's. Runs of compact items share
 * one card, while each large item gets its own card, separated by a 12dp top margin.
 */
package com.selsalor.jzgx.patients.moudle_home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.moudle_home.R;
import com.selsalor.jzgx.patients.moudle_home.entity.HomeGxyEduEntity;

public class HomeEduListAdapter extends BaseQuickAdapter<HomeGxyEduEntity, BaseViewHolder> {

    public HomeEduListAdapter() {
        // Every row inflates the same layout; the compact and large variants are switched by
        // visibility inside it rather than by view types.
        super(R.layout.item_rv_edu_layout);
    }


    @Override
    protected void convert(BaseViewHolder holder, HomeGxyEduEntity entry) {
        LinearLayout llRoot = holder.getView(R.id.ll_root);

        TextView tvTitle = holder.getView(R.id.tv_health_edu_title);
        RelativeLayout rlayoutBig = holder.getView(R.id.rl_layout_big);
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        TextView tvDesc = holder.getView(R.id.tv_desc);
        LinearLayout llayoutSmall = holder.getView(R.id.ll_layout_small);
        ImageView ivIconSmall = holder.getView(R.id.iv_icon_small);
        TextView tvAuthor = holder.getView(R.id.tv_author);
        TextView tvDescSmall = holder.getView(R.id.tv_desc_small);
        View line = holder.getView(R.id.line);
        //正确index
        int index = holder.getAdapterPosition() - getHeaderLayoutCount();
        TextViewUtils.setTextViewBold(tvTitle);
        // index is the position within getData() once header rows are subtracted, so the heading
        // sits above the first entry even when headers exist.
        if (index == 0) {
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        int type = entry.getCover();
        // Cover 0 uses the compact row. The author label is hidden when the author is empty, so a
        // recycled row does not keep a previous entry's author.
        if (type == 0) {
            rlayoutBig.setVisibility(View.GONE);
            llayoutSmall.setVisibility(View.VISIBLE);
            GlideUtils.loadImageRoundNoBorder(mContext, entry.getThumbUrl(), ivIconSmall);
            tvDescSmall.setText(entry.getTitle());
            if (TextUtils.isEmpty(entry.getAuthor())) {
                tvAuthor.setVisibility(View.GONE);
            } else {
                tvAuthor.setVisibility(View.VISIBLE);
                tvAuthor.setText(entry.getAuthor());
            }

        } else if (type == 1) {
            // Large rows never show the author label.
            tvAuthor.setVisibility(View.GONE);
            rlayoutBig.setVisibility(View.VISIBLE);
            llayoutSmall.setVisibility(View.GONE);
            GlideUtils.loadImageRoundNoBorder(mContext, entry.getThumbUrl(), ivIcon);
            tvDesc.setText(entry.getTitle());
        }

        // The divider shows only between two consecutive cover-0 rows, that is, inside a run of
        // compact items. The last row and any row next to a large item get none.
        if (index < getData().size() - 1) {
            HomeGxyEduEntity nextEntry = getData().get(index + 1);
            if (entry.getCover() == 0 && nextEntry.getCover() == 0) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
        } else {
            line.setVisibility(View.GONE);
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) llRoot.getLayoutParams();
        if (params == null) {
            params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The margin is reset on every bind because holders are recycled; otherwise a row that
        // once got the 12dp large-card gap would keep it. Only the branches below set it again.
        params.topMargin = 0;
        llRoot.setLayoutParams(params);
        // Corner shape follows position and the next cover. For example, with covers [0,0,1], row
        // 0 (compact, next compact) gets top corners only. Row 1 (compact, next large) gets bottom
        // corners only. Row 2 (last, large) gets a fully rounded card with a 12dp gap, so the two
        // compact rows read as one card.
        if (index == 0) {
            if (index < getData().size() - 1) {
                HomeGxyEduEntity nextEntry = getData().get(index + 1);
                if (entry.getCover() == 0 && nextEntry.getCover() == 1) {
                    llRoot.setBackgroundResource(R.drawable.bg_ffffff_solid_r12);
                } else if (entry.getCover() == 1 && nextEntry.getCover() == 1) {
                    llRoot.setBackgroundResource(R.drawable.bg_ffffff_solid_r12);
                } else {
                    llRoot.setBackgroundResource(R.drawable.bg_ffffff_solid_lt_rt_r12);
                }
            } else {
                // A list with a single entry shows one fully rounded card.
                llRoot.setBackgroundResource(R.drawable.bg_ffffff_solid_r12);
            }
        } else {
            if (index < getData().size() - 1) {
                HomeGxyEduEntity nextEntry = getData().get(index + 1);
                if (entry.getCover() == 0 && nextEntry.getCover() == 1) {
                    llRoot.setBackgroundResource(R.drawable.bg_ffffff_solid_lb_rb_r12);
                } else if (entry.getCover() == 1 && nextEntry.getCover() == 0) {
                    // A large row followed by a compact one gets only top corners plus the 12dp
                    // gap above it.
                    llRoot.setBackgroundResource(R.drawable.bg_ffffff_solid_lt_rt_r12);
                    params.topMargin = ScreenUtils.dp2px(mContext, 12);
                    llRoot.setLayoutParams(params);
                } else if (entry.getCover() == 1 && nextEntry.getCover() == 1) {
                    llRoot.setBackgroundResource(R.drawable.bg_ffffff_solid_r12);
                    params.topMargin = ScreenUtils.dp2px(mContext, 12);
                    llRoot.setLayoutParams(params);
                } else {
                    // A compact row between compact rows stays plain white with square corners and
                    // forms the middle of a card.
                    llRoot.setBackgroundResource(R.color.COLOR_WHITE_FFFFFF);
                }
            } else {
                // For the last row, a large item is a standalone card, and a compact item closes
                // its run with bottom corners.
                if (entry.getCover() == 1) {
                    llRoot.setBackgroundResource(R.drawable.bg_ffffff_solid_r12);
                    params.topMargin = ScreenUtils.dp2px(mContext, 12);
                    llRoot.setLayoutParams(params);
                } else {
                    llRoot.setBackgroundResource(R.drawable.bg_ffffff_solid_lb_rb_r12);
                }
            }
        }
    }


}
