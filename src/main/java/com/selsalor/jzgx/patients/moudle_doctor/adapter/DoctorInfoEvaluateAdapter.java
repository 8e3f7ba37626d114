/*
 * Shows one patient evaluation per row. When showHeader is set, it also turns the first record's
 * row into a summary header with the evaluation count, praise rate and a tag flow. The header
 * values and tagList come from setEvaluateHeaderData, which calls notifyDataSetChanged so bound
 * rows pick up new values. A tag selection moves from the CustomTagFlowLayout into selectedMap and
 * out through OnSelectTagListener. Each row body shows name, avatar, rating, comment text and the
 * record's own labels, and in header mode the last row also shows the footer.
 */
package com.selsalor.jzgx.patients.moudle_doctor.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.widget.CustomTagAdapter;
import com.selsalor.jzgx.patients.common.widget.CustomTagFlowLayout;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.entity.EvaluateListEntity;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DoctorInfoEvaluateAdapter extends BaseQuickAdapter<EvaluateListEntity.PageContentBean.RecordsBean, BaseViewHolder> {
    /**
     * Header tag models, rebuilt by setEvaluateHeaderData. The tag adapter's getView and its
     * selection callbacks index into this list by tag position, and the isSelected flags they
     * write decide each tag's colors.
     */
    private List<TagEntity> tagList = new ArrayList<>();
    /**
     * Selected tag indices keyed by data row position. Only position 0 is read, since the header
     * is only built there. The constructor seeds key 0 with the set {0}.
     */
    private Map<Integer, Set<Integer>> selectedMap = new HashMap<>();
    /**
     * Line cap applied to every comment text view.
     */
    private int maxLine;
    /**
     * When true, the first record's row carries the header and the last record's row shows the
     * footer.
     */
    private boolean showHeader;
    private String evaluateNum;
    private String praiseRate;

    private final LayoutInflater inflater;

    //默认选中的标签
    private int tagPosition;

    /**
     * tagPosition marks which tag setEvaluateHeaderData flags as selected. The separate seed in
     * selectedMap is what the flow layout receives through setSelectedList on the first bind.
     */
    public DoctorInfoEvaluateAdapter(int maxLine, boolean showHeader, Context context, int tagPosition) {
        super(R.layout.item_recy_doctor_info_evaluate);
        this.maxLine = maxLine;
        this.showHeader = showHeader;
        inflater = LayoutInflater.from(context);
        this.tagPosition = tagPosition;
        Set<Integer> set1 = new HashSet<>();
        int temp = 0;
        set1.add(temp);
        selectedMap.put(temp, set1);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateListEntity.PageContentBean.RecordsBean item) {
        LinearLayout llRoot = helper.getView(R.id.ll_root);
        LinearLayout llTitleBar = helper.getView(R.id.ll_title_bar);
        CustomTagFlowLayout flowLayout = helper.getView(R.id.flow_layout);
        // Subtracting header views makes position index into getData(). The header check and the
        // footer check against getData().size() - 1 then refer to records, not raw adapter slots.
        final int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        // Both branches set the background and the title bar visibility, so a recycled holder that
        // once showed the header does not keep it.
        if (position == 0 && showHeader) {
            llRoot.setBackgroundResource(R.drawable.shape_doctor_info_evaluate_list_header_bg);
            llTitleBar.setVisibility(View.VISIBLE);
            // The count is concatenated as is, so a null count prints as the text null inside the
            // brackets.
            helper.setText(R.id.tv_evaluate_num, "(" + evaluateNum + ")");
            // An empty or null praise rate shows the placeholder 暂无.
            helper.setText(R.id.tv_good_evaluate, TextUtils.isEmpty(praiseRate) ? "暂无" : praiseRate);
            // A new tag adapter over the shared tagList is created on every header bind.
            CustomTagAdapter<TagEntity> tagAdapter = new CustomTagAdapter<TagEntity>(tagList) {
                @Override
                public View getView(FlowLayout parent, int position, TagEntity data) {
                    // Each tag view is inflated with no parent. Its colors follow the model's
                    // isSelected flag, so a rebuilt adapter redraws the saved state.
                    View convertView = inflater.inflate(R.layout.item_flow_evaluate_list_tag_layout, null);
                    TextView tvTag = convertView.findViewById(R.id.tv_tag);
                    tvTag.setText(data.tagName);
                    if (data.isSelected) {
                        tvTag.setBackgroundResource(R.drawable.bg_solid_59a9ff_r1000);
                        tvTag.setTextColor(mContext.getResources().getColor(R.color.COLOR_WHITE_FFFFFF));
                    } else {
                        tvTag.setBackgroundResource(R.drawable.bg_solid_f5f8fb_r1000);
                        tvTag.setTextColor(mContext.getResources().getColor(R.color.COLOR_BLACK_101010));
                    }
                    return convertView;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    // The flag is written back to tagList, so a later getView for this tag draws
                    // it as selected.
                    tagList.get(position).isSelected = true;
                    TextView tvTag = view.findViewById(R.id.tv_tag);
                    tvTag.setBackgroundResource(R.drawable.bg_solid_59a9ff_r1000);
                    tvTag.setTextColor(mContext.getResources().getColor(R.color.COLOR_WHITE_FFFFFF));
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    // Clearing the flag keeps the model in step with the deselected look.
                    tagList.get(position).isSelected = false;
                    TextView tvTag = view.findViewById(R.id.tv_tag);
                    tvTag.setBackgroundResource(R.drawable.bg_solid_f5f8fb_r1000);
                    tvTag.setTextColor(mContext.getResources().getColor(R.color.COLOR_BLACK_101010));
                }
            };
            flowLayout.setAdapter(tagAdapter);
            // Restores the saved selection for this row. On the first bind this is the
            // constructor's seeded set {0}.
            tagAdapter.setSelectedList(selectedMap.get(position));
            // The listener first stores the whole selected set, then reports a single tag. The
            // loop keeps the last index the set's iterator yields: for {2}, tag 2's name and cdTag
            // are reported. An empty set leaves tempPosition at 0, so tag 0 is reported.
            flowLayout.setOnSelectListener(selectPosSet -> {
                selectedMap.put(position, selectPosSet);
                if (onSelectTagListener != null) {
                    int tempPosition = 0;
                    for (Integer tag : selectPosSet) {
                        tempPosition = tag;
                    }
                    TagEntity entity = tagList.get(tempPosition);
                    onSelectTagListener.onSelectTags(tempPosition, entity.tagName, entity.cdTag);
                }
            });
            flowLayout.setVisibility(View.GONE);
        } else {
            // Non-header rows reset the background and hide the title bar.
            llRoot.setBackgroundResource(R.color.transparent);
            llTitleBar.setVisibility(View.GONE);
        }

        ImageView ivPatientHeader = helper.getView(R.id.iv_patient_header);
        TextView tvPatientName = helper.getView(R.id.tv_patient_name);
        ScaleRatingBar scaleRatingBar = helper.getView(R.id.scaleRatingBar);
        TextView tvEvaluate = helper.getView(R.id.tv_evaluate);
        tvEvaluate.setMaxLines(maxLine);
        String evaluate = item.getCommDes();
        tvEvaluate.setText(evaluate);
        // An empty comment collapses the text view, so the row has no blank gap.
        if (TextUtils.isEmpty(evaluate)) {
            tvEvaluate.setVisibility(View.GONE);
        } else {
            tvEvaluate.setVisibility(View.VISIBLE);
        }
        TextView tvEvaluateTime = helper.getView(R.id.tv_evaluate_time);
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvTags = helper.getView(R.id.tv_tags);
        tvEvaluateTime.setText(item.getDtmCrt());
        tvType.setText(item.getNmCommRef());
        // The record's labels are joined with a gray "| " separator colored by a
        // ForegroundColorSpan. For example, labels A, B, C become "A | B | C", with only the bars
        // gray. A non-null empty list leaves the view visible with no text.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        List<EvaluateListEntity.CommConsBean> commCons = item.getCommCons();
        if (commCons != null) {
            for (int i = 0; i < commCons.size(); i++) {
                EvaluateListEntity.CommConsBean commConsBean = commCons.get(i);
                builder.append(commConsBean.getNmLabel());
                if (i < commCons.size() - 1) {
                    SpannableString spannableString = new SpannableString("| ");
                    spannableString.setSpan(
                            new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_BLUE_C6CCD3)), 0, spannableString.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    builder.append(" ").append(spannableString);
                }
            }
            tvTags.setVisibility(View.VISIBLE);
            tvTags.setText(builder);
        } else {
            tvTags.setVisibility(View.GONE);
        }
        // The rating bar is display only: scrolling and clicks are off, and it shows getNmSati.
        scaleRatingBar.setScrollable(false);
        scaleRatingBar.setClickable(false);
        scaleRatingBar.setRating(item.getNmSati());
        GlideUtils.loadHeaderImg(mContext, item.getAvator(), ivPatientHeader);
        tvPatientName.setText(item.getNmUsr());
        RelativeLayout rlFooter = helper.getView(R.id.rl_footer);
        // The footer shows only in header mode and only on the last record. With 3 records that is
        // position 2.
        if (showHeader) {
            if (position == getData().size() - 1) {
                rlFooter.setVisibility(View.VISIBLE);
            } else {
                rlFooter.setVisibility(View.GONE);
            }
        } else {
            rlFooter.setVisibility(View.GONE);
        }
        // Clicks on the look-more link and on both praise-rate views go to the item child click
        // listener that the host registers on the adapter.
        helper.addOnClickListener(R.id.tv_look_more);
        helper.addOnClickListener(R.id.tv_good_evaluate);
        helper.addOnClickListener(R.id.iv_good_evaluate);
    }

    /**
     * Stores the header summary and rebuilds tagList from the given labels, marking the tag at
     * index tagPosition as selected. A null list leaves no tags. The rebind makes the header show
     * the new values.
     */
    public void setEvaluateHeaderData(String evaluateNum, String praiseRate, List<EvaluateListEntity.CommConsBean> commConsBeans) {
        this.evaluateNum = evaluateNum;
        this.praiseRate = praiseRate;
        tagList.clear();
        if (commConsBeans != null) {
            for (int i = 0; i < commConsBeans.size(); i++) {
                TagEntity tagEntity = new TagEntity();
                EvaluateListEntity.CommConsBean commConsBean = commConsBeans.get(i);
                tagEntity.isSelected = i == tagPosition;
                tagEntity.tagName = commConsBean.getNmLabel();
                tagEntity.cdTag = commConsBean.getCdLabel();
                tagList.add(tagEntity);
            }
        }
        notifyDataSetChanged();
    }

    //----------------------------------------标签点击监听----------------------------------------------
    public void setOnSelectTagListener(OnSelectTagListener onSelectTagListener) {
        this.onSelectTagListener = onSelectTagListener;
    }

    /**
     * Set by the host. While it is null, selections are still saved in selectedMap but not
     * reported.
     */
    private OnSelectTagListener onSelectTagListener;

    public interface OnSelectTagListener {
        /**
         * tagsName and tagId are the chosen tag's label name and cdTag.
         */
        void onSelectTags(int position, String tagsName, String tagId);
    }

    /**
     * Mutable model for one header tag; its isSelected flag is changed in place by the tag
     * callbacks.
     */
    public static class TagEntity {
        //标签名称
        public String tagName;
        //标签ID
        public String cdTag;
        //是否被选中
        public boolean isSelected;
    }
}
