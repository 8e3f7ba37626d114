/*
 * Shows a doctor's profile page: the doctor's info and service sections are inflated and handed to
 * the presenter as header views of the evaluation RecyclerView, so the whole page scrolls as one
 * list. loadData asks DoctorInfoPresenter for the doctor info and evaluations, and the presenter
 * answers through the IDoctorInfoView callbacks below, which fill the views. setListener reads the
 * RecyclerView and views found in initView, so it needs initView to have run first. The overlaid
 * title bar starts transparent and fades in while the doctor's name fades out, driven by list
 * scrolling and by collapsing the adept/intro section. Following requires login, and a successful
 * login result reloads the doctor info.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.doctor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.route.module.LoginIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.utils.SharedUtils;
import com.selsalor.jzgx.patients.common.widget.dialog.CommonDialog;
import com.selsalor.jzgx.patients.common.widget.expandablelayout.ExpandableLayout;
import com.selsalor.jzgx.patients.common.widget.textBold.FakeBoldSpan;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.entity.EvaluateListEntity;
import com.selsalor.jzgx.patients.moudle_doctor.presenter.DoctorInfoPresenter;
import com.selsalor.jzgx.patients.moudle_doctor.view.IDoctorInfoView;
import com.selsalor.jzgx.patients.moudle_doctor.widget.SharedDoctorInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for DoctorInfoPresenter and, through setOnClickListener(this), as the click
 * handler for the header buttons.
 */
public class DoctorInfoActivity extends BaseActivity implements IDoctorInfoView {

    /* 跳转登录 */
    public static final int LOGIN_REQUEST_CODE = 0x10;

    /**
     * Doctor id from the "idEmp" extra, filled by the injector; it is passed to every presenter
     * request and to the share dialog, and is null if the extra is missing.
     */
    @Autowired
    String idEmp;
    /**
     * Value from the "position" extra (0 when absent), passed through unchanged to
     * attentionUpdate.
     */
    @Autowired
    int position;

    private TextView tv_reports_tag, tv_doc_name, tv_doc_title, tv_doc_dep, tv_hospital_level, tv_hospital, tv_title,
            tv_adept, tv_intro, tv_praise, tv_consultNum, tv_replyTime;
    private ImageView iv_doc_header, iv_right, iv_right_collect, iv_expand;
    private LinearLayout ll_service_list, ll_title_root;
    private RelativeLayout rl_back_icon;

    private ExpandableLayout expand_layout;

    private DoctorInfoPresenter doctorInfoPresenter;

    private RecyclerView recycler_view_evaluate;

    /* 分享的内容 */
    private String sharedDoctorTitle, sharedDoctorDesc;
    /**
     * Stays null until setSharedDoctorInfo runs; onClick relies on that null to show the
     * share-data failure toast.
     */
    private View sharedView;

    /* 名字距离状态栏高度 */
    private int docNameTop = 10;

    /* 名字高度 */
    private int docNameHeight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_info;
    }

    @SuppressLint("InflateParams")
    @Override
    public void initView(Bundle savedInstanceState) {

        AppUtils.mobclickAgent("hmtc_hzapp_60001");

        /* 隐藏标题栏 */
        llRoot.removeView(titleBarLayout);

        /* 透明状态条 */
        setTransStatusBar(findViewById(R.id.view_bar));

        /* 头部 */
        ((RelativeLayout) findViewById(R.id.rl_title_root)).setBackgroundColor(getResources().getColor(R.color.transparent));

        ll_title_root = findViewById(R.id.ll_title_root);

        // mutate() gives this view its own drawable state, so alpha 0 does not change other views
        // that share the same background; scrolling raises the alpha later.
        if (ll_title_root.getBackground() != null) {
            ll_title_root.getBackground().mutate().setAlpha(0);
        }

        findViewById(R.id.line_view).setVisibility(View.GONE);

        ((TextView) findViewById(R.id.tv_right)).setVisibility(View.GONE);

        iv_right = findViewById(R.id.iv_right);

        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.ic_doctor_info_shared);

        // Pins the share icon to the right edge with a 10dp margin; the cast requires iv_right's
        // parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_right.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.rightMargin = ScreenUtils.dp2px(mContext, 10);
        iv_right.setLayoutParams(layoutParams);

        // The second icon is the follow button, placed left of the share icon with a 20dp gap and
        // vertically centred.
        iv_right_collect = findViewById(R.id.iv_right2);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) iv_right_collect.getLayoutParams();
        layoutParams2.addRule(RelativeLayout.LEFT_OF, R.id.iv_right);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams2.rightMargin = ScreenUtils.dp2px(mContext, 20);
        iv_right_collect.setLayoutParams(layoutParams2);

        iv_right_collect.setVisibility(View.VISIBLE);
        iv_right_collect.setImageResource(R.drawable.ic_doctor_collect_no);

        /* 这里先隐藏关注与分享按钮 */
        iv_right_collect.setVisibility(View.GONE);
        // Both icons stay hidden until setDoctorBaseInfoMsg makes them visible once the doctor's
        // base info arrives.
        iv_right.setVisibility(View.GONE);

        TextView tv_back = findViewById(R.id.tv_back);
        rl_back_icon = findViewById(R.id.rl_back_icon);

        tv_back.setBackgroundResource(R.drawable.ic_arrow_left_black);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setTextColor(getResources().getColor(R.color.black));
        tv_title.setText("");
        // The title text starts fully transparent; the scroll listener and the collapse listener
        // fade it in.
        if (tv_title.getTextColors() != null)
            tv_title.setTextColor(tv_title.getTextColors().withAlpha(0x0));

        LayoutInflater inflater = LayoutInflater.from(mContext);

        // 医生信息部分
        View viewTopInfo = inflater.inflate(R.layout.layout_doctor_info_top, null);

        final LinearLayout ll_content_top = viewTopInfo.findViewById(R.id.ll_content_top);

        // Posted so the title bar has been laid out and getHeight() is real; e.g. a 150px bar plus
        // 10dp at density 3 (30px) gives a 180px top margin, putting the name just below the
        // overlaid bar.
        ll_title_root.post(() -> {
            LinearLayout.LayoutParams content_layout_params = (LinearLayout.LayoutParams) ll_content_top.getLayoutParams();
            content_layout_params.topMargin = ll_title_root.getHeight() + ScreenUtils.dp2px(mContext, docNameTop);
            ll_content_top.setLayoutParams(content_layout_params);
        });

        tv_doc_name = viewTopInfo.findViewById(R.id.tv_doc_name);
        tv_doc_title = viewTopInfo.findViewById(R.id.tv_doc_title);
        tv_doc_dep = viewTopInfo.findViewById(R.id.tv_doc_dep);
        tv_hospital_level = viewTopInfo.findViewById(R.id.tv_hospital_level);
        tv_hospital = viewTopInfo.findViewById(R.id.tv_hospital);
        iv_doc_header = viewTopInfo.findViewById(R.id.iv_doc_header);
        tv_adept = viewTopInfo.findViewById(R.id.tv_adept);
        tv_intro = viewTopInfo.findViewById(R.id.tv_intro);
        iv_expand = viewTopInfo.findViewById(R.id.iv_expand);
        tv_praise = viewTopInfo.findViewById(R.id.tv_praise);
        tv_consultNum = viewTopInfo.findViewById(R.id.tv_consultNum);
        tv_replyTime = viewTopInfo.findViewById(R.id.tv_replyTime);
        tv_reports_tag = viewTopInfo.findViewById(R.id.tv_reports_tag);
        expand_layout = viewTopInfo.findViewById(R.id.expand_layout);

        // Measured after layout; until then docNameHeight is 0 and the fade distance is only the
        // 10dp margin.
        tv_doc_name.post(() -> docNameHeight = tv_doc_name.getHeight());

        // 医生服务部分
        View viewService = inflater.inflate(R.layout.layout_doctor_info_service, null);
        RecyclerView recycler_view_service = viewService.findViewById(R.id.recycler_view_service);
        ll_service_list = viewService.findViewById(R.id.ll_service_list);

        // The activity is passed both as context and as the IDoctorInfoView that receives results.
        doctorInfoPresenter = new DoctorInfoPresenter(this, this);
        // The service list lives inside the service header view, so its RecyclerView is set up
        // here before that header is added to the evaluation list.
        doctorInfoPresenter.initServiceRecyclerView(recycler_view_service);

        // 医生评价部分
        recycler_view_evaluate = findViewById(R.id.recycler_view_evaluate);

        /* 添加头部的View */
        ArrayList<View> headerViews = new ArrayList<>();
        headerViews.add(viewTopInfo);
        headerViews.add(viewService);

        // Header order is info first, then services.
        doctorInfoPresenter.initEvaluateRecyclerView(recycler_view_evaluate, headerViews, true, idEmp, 0);
    }

    @Override
    public void setDoctorStatisticsMsg(String praise, String consultNum, String replyTime) {
        // A null, empty or "0" value shows the placeholder "暂无"; the same rule applies to all
        // three statistics.
        tv_praise.setText(TextUtils.isEmpty(praise) || TextUtils.equals("0", praise) ? "暂无" : praise);
        tv_consultNum.setText(TextUtils.isEmpty(consultNum) || TextUtils.equals("0", consultNum) ? "暂无" : consultNum);
        tv_replyTime.setText(TextUtils.isEmpty(replyTime) || TextUtils.equals("0", replyTime) ? "暂无" : replyTime);
    }

    @Override
    public void updateAttentionStatus(boolean isInvalid) {
        // The selected state holds the follow status; onClick reads it to choose the "0" or "1"
        // argument for attentionUpdate.
        iv_right_collect.setSelected(isInvalid);
        iv_right_collect.setImageResource(isInvalid ? R.drawable.ic_doctor_collect_ok : R.drawable.ic_doctor_collect_no);
    }

    @Override
    public void updateIsMyDoctor(boolean isMyDoctor) {
        // The tag is shown only for the user's own doctor; tapping it opens the cancel-report
        // confirmation.
        if (isMyDoctor) {
            tv_reports_tag.setVisibility(View.VISIBLE);
        } else {
            tv_reports_tag.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSharedDoctorInfo(String docName, String docTitle, String docDep, boolean isMajor, boolean is3A, String hospital,
                                    String docIcon, String strength, String docDes, String appointNum, String evaluateNum) {
        // Joins the four fields with "-", e.g. name, title, department and hospital become
        // "name-title-department-hospital".
        sharedDoctorTitle = docName + "-" + docTitle + "-" + docDep + "-" + hospital;

        // The share view is created before setDoctorInfo is called; sharedView keeps the created
        // view for the share dialog.
        SharedDoctorInfoView sharedDoctorInfoView = SharedDoctorInfoView.getInstance();
        sharedView = sharedDoctorInfoView.createSharedView(mContext);
        sharedDoctorInfoView.setDoctorInfo(docName, docTitle, docDep, isMajor, is3A, hospital, docIcon, strength, docDes, appointNum, evaluateNum);

        // 介绍
        sharedDoctorDesc = "擅长：" + (TextUtils.isEmpty(strength) ? "暂无" : strength);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setListener() {
        tv_reports_tag.setOnClickListener(this);
        rl_back_icon.setOnClickListener(this);
        iv_right_collect.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        iv_expand.setOnClickListener(this);

        // 滚动监听
        LinearLayoutManager layoutManager = (LinearLayoutManager) recycler_view_evaluate.getLayoutManager();
        recycler_view_evaluate.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Running sum of vertical scroll deltas, used as an estimate of how far the list has
            // scrolled.
            int scrollY = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                scrollY += dy;

                // When the first header is fully visible, the sum is reset to 0 so accumulated
                // drift cannot leave the title bar partly shown at the top.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    scrollY = 0;
                }

                // Fade distance is the name height plus the 10dp margin; e.g. a 60px name and 30px
                // margin give 90px, so scrollY 45 gives rate 0.5 and alpha 127. The rate is
                // clamped to 0..1.
                float rate = (1f * scrollY) / (docNameHeight + ScreenUtils.dp2px(mContext, docNameTop));
                if (rate < 0) {
                    rate = 0;
                }
                if (rate > 1) {
                    rate = 1;
                }

                int alpha = (int) (rate * 255);

                // Below full opacity, the bar background and title follow alpha and the header
                // name gets the inverse (255 - alpha); at 255 the bar is opaque and the header
                // name is hidden.
                if (alpha < 255) {
                    if (ll_title_root.getBackground() != null)
                        ll_title_root.getBackground().mutate().setAlpha(alpha);
                    if (tv_title.getTextColors() != null)
                        tv_title.setTextColor(tv_title.getTextColors().withAlpha(alpha));
                    if (tv_doc_name.getTextColors() != null)
                        tv_doc_name.setTextColor(tv_doc_name.getTextColors().withAlpha(255 - alpha));
                } else {
                    if (ll_title_root.getBackground() != null)
                        ll_title_root.getBackground().mutate().setAlpha(255);
                    if (tv_title.getTextColors() != null)
                        tv_title.setTextColor(tv_title.getTextColors().withAlpha(255));
                    if (tv_doc_name.getTextColors() != null)
                        tv_doc_name.setTextColor(tv_doc_name.getTextColors().withAlpha(0));
                }
            }
        });
    }

    @Override
    public void loadData() {
        // 获取医生信息
        doctorInfoPresenter.getDoctorInfo(idEmp);
        // 获取评价内容
        doctorInfoPresenter.getEvaluateList(3, idEmp, false, false);
    }

    @Override
    public void onClick(View view) {

        // Rapid repeated taps are ignored.
        if (OneClickUtils.isFastClick()) {
            return;
        }

        final int id = view.getId();

        if (id == R.id.rl_back_icon) {

            finish();

        } else if (id == R.id.iv_right) {

            // A null sharedView means setSharedDoctorInfo has not run, so there is no share card
            // to show.
            if (this.sharedView != null) {
                SharedUtils.showDoctorInfoDialog(this, this.sharedDoctorTitle, this.sharedDoctorDesc, this.idEmp, this.sharedView);
                AppUtils.mobclickAgent("hmtc_hzapp_13006");
            } else {
                showToast("加载分享数据失败");
            }

        } else if (id == R.id.iv_expand) {

            // Collapsing: the adept text goes back to two ellipsized lines only when the collapse
            // animation finishes.
            if (expand_layout.isExpanded()) {

                expand_layout.setOnAnimationFinishedListener(() -> {
                    tv_adept.setMaxLines(2);
                    tv_adept.setEllipsize(TextUtils.TruncateAt.END);
                });

                expand_layout.setExpansion(0f, true);

                // Captured once for this collapse and reused by every expansion update.
                final int screenHeight = ScreenUtils.getScreenHeight(mContext);

                expand_layout.setOnExpansionUpdateListener((expansionFraction, state) -> {
                    // When the list is taller than the screen, the title bar is left as scrolling
                    // set it.
                    if (recycler_view_evaluate.getHeight() > screenHeight) {
                        return;
                    }

                    // 收起过程中随展开比例渐变标题，收起完成后恢复初始透明度
                    if (state == 1) {

                        // Fades only if the bar is not already fully transparent; alpha follows
                        // the expansion fraction, e.g. 0.4 gives 102 for bar and title and 153 for
                        // the header name.
                        if (ll_title_root.getBackground().mutate().getAlpha() > 0) {
                            if (ll_title_root.getBackground() != null)
                                ll_title_root.getBackground().mutate().setAlpha((int) (255 * expansionFraction));
                            if (tv_title.getTextColors() != null)
                                tv_title.setTextColor(tv_title.getTextColors().withAlpha((int) (255 * expansionFraction)));
                            if (tv_doc_name.getTextColors() != null)
                                tv_doc_name.setTextColor(tv_doc_name.getTextColors().withAlpha(255 - (int) (255 * expansionFraction)));
                        }

                    } else if (state == 0) {

                        // Back to the starting look: transparent bar and title, fully opaque name.
                        if (ll_title_root.getBackground() != null)
                            ll_title_root.getBackground().mutate().setAlpha(0);
                        if (tv_title.getTextColors() != null)
                            tv_title.setTextColor(tv_title.getTextColors().withAlpha(0));
                        if (tv_doc_name.getTextColors() != null)
                            tv_doc_name.setTextColor(tv_doc_name.getTextColors().withAlpha(255));
                    }
                });

                iv_expand.setImageResource(R.drawable.ic_doctor_info_arrow_down);
            } else {
                // Expanding: the finish listener is cleared so a leftover collapse handler cannot
                // cut the adept text back to two lines after this animation ends.
                expand_layout.setOnAnimationFinishedListener(null);
                tv_adept.setMaxLines(Integer.MAX_VALUE);
                tv_adept.setEllipsize(TextUtils.TruncateAt.END);
                expand_layout.setExpansion(1f, true);
                iv_expand.setImageResource(R.drawable.ic_doctor_info_arrow_up);
            }

        } else if (id == R.id.iv_right2) {
            AppUtils.mobclickAgent("hmtc_hzapp_13001");
            // Without login, the login screen opens for a result and no follow request is sent;
            // onActivityResult reloads the info afterwards.
            if (!isLogin()) {
                LoginIntent.openLoginActivityForResult(this, LOGIN_REQUEST_CODE);
                return;
            }
            // Sends "0" when currently selected (followed) and "1" otherwise, so each tap requests
            // the opposite status.
            doctorInfoPresenter.attentionUpdate(idEmp, "0", iv_right_collect.isSelected() ? "0" : "1", position);
        } else if (id == R.id.tv_reports_tag) {

            AppUtils.mobclickAgent("hmtc_hzapp_13005");

            CommonDialog.showIOSAlertDialogDoubleBtn(mContext, "", "确定取消报到吗？取消后\n 该医生为您设置的随访和\n用药计划将停止", "确定", "再想想", R.color.COLOR_BLUE_4A8EF4,
                    (dialog, which) -> {
                        dialog.dismiss();
                        // The dialog is dismissed before the cancel request is sent; "再想想" only
                        // dismisses it.
                        doctorInfoPresenter.cancelReports();
                    }, (dialog, which) -> dialog.dismiss());
        }
    }

    @Override
    public void updateServiceListAndEvaluateListState(int serviceListSize, int evaluateListSize) {
        // No evaluations and no services gives white; no evaluations but some services gives the
        // gradient background; any evaluations give the flat rounded background.
        if (evaluateListSize <= 0) {
            if (serviceListSize <= 0) {
                ll_service_list.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                ll_service_list.setBackgroundResource(R.drawable.bg_color_f6faff_gradient_lt_r12_rt_r12);
            }
        } else {
            ll_service_list.setBackgroundResource(R.drawable.bg_color_f6faff_lt_r12_rt_r12);
        }
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void setDoctorBaseInfoMsg(String docName, String docTitle, String docDep, boolean isMajor, boolean is3A, String hospital,
                                     String docIcon, String strength) {
        // The name goes into both the header and the title bar, so the bar shows it once the
        // header name fades out.
        tv_doc_name.setText(docName);
        tv_title.setText(docName);

        tv_doc_title.setText(docTitle);
        tv_doc_dep.setText(docDep);
        // Else branch clears the drawable and padding so a repeated call with isMajor false
        // removes an icon set earlier.
        if (isMajor) {
            tv_doc_dep.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.ic_doctor_info_make_press), null);
            tv_doc_dep.setCompoundDrawablePadding(ScreenUtils.dp2px(mContext, 10));
        } else {
            tv_doc_dep.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tv_doc_dep.setCompoundDrawablePadding(0);
        }
        if (is3A) {
            tv_hospital_level.setVisibility(View.VISIBLE);
        } else {
            tv_hospital_level.setVisibility(View.GONE);
        }
        tv_hospital.setText(hospital);

        GlideUtils.loadDoctorHeaderImg(mContext, docIcon, iv_doc_header);

        // The share and follow icons appear only after base info has loaded.
        iv_right.setVisibility(View.VISIBLE);
        iv_right_collect.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateAdeptAndIntroStatus(String adept, String intro) {

        expand_layout.setVisibility(View.VISIBLE);

        // With both texts empty there is nothing to expand: the arrow is hidden, placeholders are
        // shown, and the layout is opened fully without animation.
        if (TextUtils.isEmpty(adept) && TextUtils.isEmpty(intro)) {

            iv_expand.setVisibility(View.GONE);

            setDoctorAdeptOrIntro(tv_adept, "暂无", "擅长：");
            setDoctorAdeptOrIntro(tv_intro, "暂无", "简介：");

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_intro.getLayoutParams();
            layoutParams.bottomMargin = ScreenUtils.dp2px(mContext, 12);
            tv_intro.setLayoutParams(layoutParams);

            expand_layout.setExpansion(1f, false);

        } else {

            // Otherwise the section starts collapsed at two ellipsized adept lines with a down
            // arrow.
            tv_adept.setMaxLines(2);
            tv_adept.setEllipsize(TextUtils.TruncateAt.END);
            iv_expand.setImageResource(R.drawable.ic_doctor_info_arrow_down);

            setDoctorAdeptOrIntro(tv_adept, TextUtils.isEmpty(adept) ? "暂无" : adept, "擅长：");
            setDoctorAdeptOrIntro(tv_intro, TextUtils.isEmpty(intro) ? "暂无" : intro, "简介：");

            /* 获取高度 */
            tv_adept.post(() -> expand_layout.setCollapsedHeight(tv_adept.getHeight()));
        }
    }

    /**
     * Builds a gray fake-bold prefix followed by plain content, e.g. "擅长：" plus "暂无".
     */
    private void setDoctorAdeptOrIntro(TextView textView, String content, String prefix) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString(prefix);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.COLOR_GRAY_383838)), 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new FakeBoldSpan(), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(spannableString).append(content);

        textView.setText(builder);
    }

    @Override
    public void setEvaluateCount(String evaluateCount) {

    }

    @Override
    public void setPraiseRate(String praiseRate) {

    }

    @Override
    public void setEvaluateTags(List<EvaluateListEntity.CommConsBean> tagList) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the login request triggers a reload; other results leave the
        // page unchanged.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == 1) {
            // 刷新医生信息
            doctorInfoPresenter.getDoctorInfo(idEmp);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView created the presenter.
        if (this.doctorInfoPresenter != null)
            this.doctorInfoPresenter.onDetachedView();
    }
}
