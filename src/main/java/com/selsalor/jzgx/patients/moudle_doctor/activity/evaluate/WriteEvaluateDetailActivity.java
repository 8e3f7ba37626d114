/*
 * Read-only screen for one submitted evaluation, showing its stars, result text, tags and
 * description, plus the doctor block when the order type is "1". initView replaces the base title
 * bar with a transparent title row under the status bar and hides the rating, tags and
 * description. loadData creates the presenter and requests the evaluation by idComm. The presenter
 * answers through setStarNum, setEvaluateDesc and setTags, and each reveals only its own view.
 * onDestroy detaches the presenter if one was created.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.evaluate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.utils.StatuBarUtils;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.entity.EvaluateListEntity;
import com.selsalor.jzgx.patients.moudle_doctor.presenter.WriteEvaluateDetailPresenter;
import com.selsalor.jzgx.patients.moudle_doctor.view.IWriteEvaluateDetailView;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 评价详情页
 */
public class WriteEvaluateDetailActivity extends BaseActivity implements IWriteEvaluateDetailView {
    /**
     * Created only in loadData, so it can still be null in onDestroy, which checks for that.
     */
    private WriteEvaluateDetailPresenter writeEvaluateDetailPresenter;
    private ImageView iv_doc_header;
    private TextView tv_doc_name;
    private TextView tv_depart_title;
    private TextView tv_hospital;
    private ScaleRatingBar scaleRatingBar;
    private TextView tv_star_result;
    private TagFlowLayout flow_layout;
    private TextView tv_desc;
    private RelativeLayout rl_back_icon;
    private RelativeLayout rl_top;
    /**
     * Set in loadData before the detail request so that it is ready when setTags builds the tag
     * views.
     */
    private LayoutInflater layoutInflater;
    @Autowired(name = "doctorHeaderUrl")
    String doctorHeaderUrl;
    @Autowired(name = "doctorName")
    String doctorName;
    @Autowired(name = "doctorDepart")
    String doctorDepart;
    @Autowired(name = "doctorTitle")
    String doctorTitle;
    @Autowired(name = "doctorHospital")
    String doctorHospital;
    @Autowired(name = "idComm")
    String idComm;
    @Autowired(name = "tpOrder")
    String tpOrder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_evaluate_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        AppUtils.mobclickAgent("hmtc_hzapp_18004");
        // The status bar is made transparent, so content would sit under it; the spacer view_bar
        // below is sized to the status bar height to push the title row down by exactly that
        // amount.
        StatuBarUtils.transStatusBar(this);
        int stateBarHeight = ScreenUtils.getStatusBarHeight(this);
        // Removes the base activity's title bar so that the layout's own transparent title row is
        // the only title shown.
        llRoot.removeView(titleBarLayout);
        View viewBar = findViewById(R.id.view_bar);
        // The cast requires view_bar's parent to be a LinearLayout; any other parent type throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewBar.getLayoutParams();
        layoutParams.height = stateBarHeight;
        viewBar.setLayoutParams(layoutParams);
        RelativeLayout rl_title_root = (RelativeLayout) findViewById(R.id.rl_title_root);
        rl_title_root.setBackgroundColor(getResources().getColor(R.color.transparent));
        rl_back_icon = (RelativeLayout) findViewById(R.id.rl_back_icon);
        TextView tv_back = (TextView) findViewById(R.id.tv_back);
        // Uses a white back arrow and, below, white title text so both stay visible on the
        // transparent background.
        tv_back.setBackground(getResources().getDrawable(R.drawable.ic_arrow_left_white));
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("评价详情");
        tv_title.setTextColor(getResources().getColor(R.color.white));
        View line_view = findViewById(R.id.line_view);
        line_view.setVisibility(View.GONE);

        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        iv_doc_header = (ImageView) findViewById(R.id.iv_doc_header);
        tv_doc_name = (TextView) findViewById(R.id.tv_doc_name);
        tv_depart_title = (TextView) findViewById(R.id.tv_depart_title);
        tv_hospital = (TextView) findViewById(R.id.tv_hospital);
        scaleRatingBar = (ScaleRatingBar) findViewById(R.id.scaleRatingBar);
        scaleRatingBar.setTitleMap(null);
        scaleRatingBar.setScrollable(false);
        // Display-only bar: taps are ignored, it never shows fewer than one star, and it starts at
        // 5 but stays hidden until setStarNum supplies the real count.
        scaleRatingBar.setClickable(false);
        scaleRatingBar.setMinimumStars(1.0f);
        scaleRatingBar.setClearRatingEnabled(false);
        scaleRatingBar.setRating(5);
        scaleRatingBar.setVisibility(View.GONE);
        tv_star_result = (TextView) findViewById(R.id.tv_star_result);
        flow_layout = (TagFlowLayout) findViewById(R.id.flow_layout);
        // Tags and description start hidden and appear only when the presenter delivers non-empty
        // values.
        flow_layout.setVisibility(View.GONE);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_desc.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {
        rl_back_icon.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // The doctor block is shown only for order type "1"; a null or different tpOrder hides it
        // and leaves its views unfilled.
        if ("1".equals(tpOrder)) {
            rl_top.setVisibility(View.VISIBLE);
            GlideUtils.loadDoctorHeaderImg(mContext, TextUtils.isEmpty(doctorHeaderUrl) ? "" : doctorHeaderUrl, iv_doc_header);
            tv_doc_name.setText(TextUtils.isEmpty(doctorName) ? "" : doctorName);
            // Title and department are joined with two spaces, for example "Chief Physician
            // Cardiology".
            tv_depart_title.setText(doctorTitle + "  " + doctorDepart);
            tv_hospital.setText(!TextUtils.isEmpty(doctorHospital) ? doctorHospital : "");
        } else {
            rl_top.setVisibility(View.GONE);
        }
        layoutInflater = LayoutInflater.from(mContext);
        writeEvaluateDetailPresenter = new WriteEvaluateDetailPresenter(this, this);
        writeEvaluateDetailPresenter.getEvaluateDetail(idComm);
    }

    @Override
    public void onClick(View view) {
        // Fast repeat taps are ignored, so the back icon cannot trigger finish twice in quick
        // succession.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.rl_back_icon) {
            finish();
        }
    }

    @Override
    public void setStarNum(int starNum, String result) {
        // Unlike the write screen, every call here shows the bar and overwrites the rating with
        // starNum.
        scaleRatingBar.setVisibility(View.VISIBLE);
        scaleRatingBar.setRating(starNum);
        tv_star_result.setText(result);
    }

    @Override
    public void setEvaluateDesc(String desc) {
        // A null or empty description returns early and keeps the view hidden.
        if (TextUtils.isEmpty(desc)) {
            return;
        }
        tv_desc.setText(desc);
        tv_desc.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTags(List<EvaluateListEntity.CommConsBean> tagList) {
        // A null or empty tag list leaves the flow layout hidden, with no adapter set.
        if (tagList == null || tagList.size() < 1) {
            return;
        }
        flow_layout.setVisibility(View.VISIBLE);
        //水平布局自定义Tag标签
        flow_layout.setAdapter(new TagAdapter<EvaluateListEntity.CommConsBean>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, EvaluateListEntity.CommConsBean s) {
                // Inflating with a null parent means the item's root layout_ attributes are not
                // applied from a parent; each view shows its bean's label text.
                View rootView = layoutInflater.inflate(R.layout.item_flow_evaluate_detail_tag_layout, null);
                TextView textView = rootView.findViewById(R.id.tv_tag);
                textView.setText(s.getNmLabel());
                return rootView;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when the screen is destroyed before loadData ran; otherwise it releases the
        // presenter's link to this view.
        if (writeEvaluateDetailPresenter != null) {
            writeEvaluateDetailPresenter.onDetachedView();
        }
    }
}
