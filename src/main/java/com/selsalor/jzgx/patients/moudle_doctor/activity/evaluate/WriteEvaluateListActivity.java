/*
 * Lists every evaluation of one doctor, chosen by idEmp, under a header showing the praise rate
 * and a summary line of tags. initView inflates the header, hands it and the RecyclerView to a
 * DoctorInfoPresenter, and hides the expandable tag area; loadData then asks that presenter for
 * the list with a page size of 20. Of the view callbacks, only setPraiseRate and setEvaluateTags
 * change the screen, and the rest have empty bodies.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.evaluate;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.widget.CustomTagFlowLayout;
import com.selsalor.jzgx.patients.common.widget.expandablelayout.ExpandableLayout;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.entity.EvaluateListEntity;
import com.selsalor.jzgx.patients.moudle_doctor.presenter.DoctorInfoPresenter;
import com.selsalor.jzgx.patients.moudle_doctor.view.IDoctorInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价列表页
 */
public class WriteEvaluateListActivity extends BaseActivity implements IDoctorInfoView {

    /**
     * Identifies the doctor whose evaluations are listed; it is passed to both the list setup and
     * the list request.
     */
    @Autowired(name = "idEmp")
    String idEmp;
    /**
     * Passed to initEvaluateRecyclerView together with idEmp.
     */
    @Autowired(name = "tagPosition")
    int tagPosition;
    private TextView tv_good_evaluate;
    private TextView tv_tags;
    private ExpandableLayout expand_layout;
    private CustomTagFlowLayout flow_layout;
    private ImageView iv_expand;
    private DoctorInfoPresenter doctorInfoPresenter;
    private LayoutInflater inflater;

    private ArrayList<String> tagList = new ArrayList<>();
    /**
     * Page size passed to getEvaluateList, so each request asks for 20 evaluations.
     */
    public static final int EVALUATE_LIST_PAGE = 20;

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_evaluate_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        AppUtils.mobclickAgent("hmtc_hzapp_18001");
        setPageTitle("全部评价");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Inflated with a null parent; the view is attached only through the header list handed to
        // the presenter below.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_write_evaluate_list_header, null);
        tv_good_evaluate = (TextView) headerView.findViewById(R.id.tv_good_evaluate);
        tv_tags = (TextView) headerView.findViewById(R.id.tv_tags);
        expand_layout = (ExpandableLayout) headerView.findViewById(R.id.expand_layout);
        flow_layout = (CustomTagFlowLayout) headerView.findViewById(R.id.flow_layout);
        iv_expand = (ImageView) headerView.findViewById(R.id.iv_expand);

        // Created in initView because loadData calls it, and the header list must be ready before
        // the presenter builds the list.
        doctorInfoPresenter = new DoctorInfoPresenter(this, this);
        ArrayList<View> headerViewList = new ArrayList<>();
        headerViewList.add(headerView);
        doctorInfoPresenter.initEvaluateRecyclerView(recyclerView, headerViewList, false, idEmp, tagPosition);

        inflater = LayoutInflater.from(mContext);
        //只显示评价列表，不显示评价标签
        expand_layout.setVisibility(View.GONE);
        iv_expand.setVisibility(View.GONE);

    }

    @Override
    public void setListener() {
        iv_expand.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        doctorInfoPresenter.getEvaluateList(EVALUATE_LIST_PAGE, idEmp, true, true);
    }

    @Override
    public void onClick(View view) {
        if (OneClickUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.iv_expand) {
            expand_layout.isExpanded();
        }
    }

    @Override
    public void setDoctorBaseInfoMsg(String name, String depart, String title, boolean isAttention, boolean isFree, String hospital, String adepetConsults, String headerImgUrl) {

    }

    @Override
    public void updateAdeptAndIntroStatus(String adeptConsults, String introduction_msg) {

    }

    @Override
    public void setDoctorStatisticsMsg(String serviceCount, String careCount, String evaluateCount) {

    }

    @Override
    public void setPraiseRate(String rate) {
        // A null or empty rate shows the placeholder "暂无" instead of a blank.
        tv_good_evaluate.setText(TextUtils.isEmpty(rate) ? "暂无" : rate);
    }

    @Override
    public void setEvaluateTags(List<EvaluateListEntity.CommConsBean> commConsBeans) {
        // A null or empty list shows the placeholder "暂无" and skips building the summary.
        if (commConsBeans == null || commConsBeans.size() < 1) {
            tv_tags.setText("暂无");
            return;
        }
        // Joins the labels with a gray separator, none after the last. For labels A, B and C the
        // steps give "A", then "A | ", then "A | B | ", and finally "A | B | C".
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < commConsBeans.size(); i++) {
            EvaluateListEntity.CommConsBean bean = commConsBeans.get(i);
            builder.append(bean.getNmLabel());
            if (i < commConsBeans.size() - 1) {
                SpannableString spanString = new SpannableString("| ");
                ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_GRAY_D8D8D8));
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended after the separator, such as the
                // next label, from taking on the gray color.
                spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ").append(spanString);
            }
        }
        tv_tags.setText(builder);
    }

    @Override
    public void setSharedDoctorInfo(String name, String depart, String title, boolean isAttention, boolean isFree, String hospital, String adeptConsults, String headerImgUrl, String shareTitle, String shareDesc, String shareUrl) {

    }

    @Override
    public void updateServiceListAndEvaluateListState(int serviceListState, int evaluateListState) {

    }

    @Override
    public void updateAttentionStatus(boolean isFollowUp) {

    }

    @Override
    public void setEvaluateCount(String praiseCountStr) {

    }

    @Override
    public void updateIsMyDoctor(boolean isMyDoctor) {

    }
}
