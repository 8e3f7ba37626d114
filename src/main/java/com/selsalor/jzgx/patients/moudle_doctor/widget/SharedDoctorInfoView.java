/*
 * Builds a fixed-size card view for sharing a doctor's details and fills it with the doctor's
 * data. One instance is held by a static holder class and reached through getInstance.
 * createSharedView inflates the layout, sizes its root and caches each child view in fields.
 * setDoctorInfo then writes text, icons, visibility and the header image into those cached views,
 * so it must run after createSharedView. Every call to createSharedView replaces the cached view
 * and context, so only the most recently created card is filled.
 */
package com.selsalor.jzgx.patients.moudle_doctor.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.widget.textBold.FakeBoldSpan;
import com.selsalor.jzgx.patients.moudle_doctor.R;

public class SharedDoctorInfoView {

    private SharedDoctorInfoView() {
    }

    /**
     * Both fields are replaced on every createSharedView call; setDoctorInfo reads context for
     * drawables, colors and image loading, so it stays null until a view has been created.
     */
    private View sharedView;
    private Context context;

    public static SharedDoctorInfoView getInstance() {
        return Buidler.mInstance;
    }

    /**
     * Stores the context and rebinds every cached child field to the new inflated view, so any
     * earlier card is no longer updated by setDoctorInfo.
     */
    public View createSharedView(Context context) {
        this.context = context;
        sharedView = View.inflate(context, R.layout.layout_shared_doctor_info, null);
        RelativeLayout rootView = sharedView.findViewById(R.id.rootView);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // When rootView carries no layout params, a fresh set is made so the size assignment below
        // has an object to write to; its initial match-parent and wrap-content values are
        // overwritten straight away.
        if (layoutParams == null) layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Both dimensions are fixed in dp and converted through ScreenUtils.dp2px, so the card
        // size does not depend on the inflated layout's own params.
        layoutParams.height = ScreenUtils.dp2px(context, 320);
        layoutParams.width = ScreenUtils.dp2px(context, 400);

        rootView.setLayoutParams(layoutParams);

        tv_doc_name = sharedView.findViewById(R.id.tv_doc_name);
        tv_doc_title = sharedView.findViewById(R.id.tv_doc_title);
        tv_doc_dep = sharedView.findViewById(R.id.tv_doc_dep);
        tv_hospital_level = sharedView.findViewById(R.id.tv_hospital_level);
        tv_hospital = sharedView.findViewById(R.id.tv_hospital);
        iv_doc_header = sharedView.findViewById(R.id.iv_doc_header);
        tv_adept = sharedView.findViewById(R.id.tv_adept);
        tv_praise = sharedView.findViewById(R.id.tv_praise);
        tv_consultNum = sharedView.findViewById(R.id.tv_consultNum);
        tv_replyTime = sharedView.findViewById(R.id.tv_replyTime);
        tv_reports_tag = sharedView.findViewById(R.id.tv_reports_tag);

        return sharedView;
    }

    /**
     * Child views cached by createSharedView; they stay null until that method has run once.
     */
    private ImageView iv_doc_header;
    private TextView tv_adept;
    private TextView tv_praise;
    private TextView tv_consultNum;
    private TextView tv_replyTime;
    private TextView tv_hospital;
    private TextView tv_doc_name;
    private TextView tv_doc_title;
    private TextView tv_doc_dep;
    private TextView tv_hospital_level;
    private TextView tv_reports_tag;

    public void setDoctorInfo(String docName, String docTitle, String docDep, boolean isContact, boolean showHospitalLevel
            , String hospital, String docHeaderImg, String goodat, String prasie, String consultCount, String replyCount) {
        tv_doc_name.setText(docName);
        tv_doc_title.setText(docTitle);
        tv_doc_dep.setText(docDep);
        // Both branches set the drawable and the padding, so a card first filled with isContact
        // true and then false loses the icon and its 10dp gap instead of keeping them.
        if (isContact) {
            tv_doc_dep.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_doctor_info_make_press), null);
            tv_doc_dep.setCompoundDrawablePadding(ScreenUtils.dp2px(context, 10));
        } else {
            tv_doc_dep.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tv_doc_dep.setCompoundDrawablePadding(0);
        }
        if (showHospitalLevel) {
            tv_hospital_level.setVisibility(View.VISIBLE);
        } else {
            tv_hospital_level.setVisibility(View.GONE);
        }
        tv_hospital.setText(hospital);
        GlideUtils.loadDoctorHeaderImg(context,docHeaderImg,iv_doc_header);
        // An empty or null specialty is replaced by the placeholder text; unlike the three counts
        // below, a value of "0" is shown as given.
        setDoctorAdeptOrIntro(context, tv_adept, TextUtils.isEmpty(goodat) ? "暂无" : goodat, "擅长：");
        // A count shows the placeholder text when it is null, empty or exactly "0"; for example
        // "0" gives the placeholder, while "00" or "12" is shown unchanged.
        tv_praise.setText(TextUtils.isEmpty(prasie) || TextUtils.equals("0", prasie) ? "暂无" : prasie);
        tv_consultNum.setText(TextUtils.isEmpty(consultCount) || TextUtils.equals("0", consultCount) ? "暂无" : consultCount);
        tv_replyTime.setText(TextUtils.isEmpty(replyCount) || TextUtils.equals("0", replyCount) ? "暂无" : replyCount);
    }

    /**
     * Writes the label followed by the value into one spannable text, styling only the label.
     */
    private void setDoctorAdeptOrIntro(Context context, TextView textView, String showDate, String labelword) {

        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString spanDate = new SpannableString(labelword);
        // Both spans cover 0 to the label's length and are exclusive at both ends, so the value
        // appended after them stays unstyled; with a three-character label the spans cover indices
        // 0 to 3 and the value starts at index 3.
        spanDate.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.COLOR_GRAY_383838)), 0, spanDate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanDate.setSpan(new FakeBoldSpan(), 0, spanDate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spanDate).append(showDate);

        textView.setText(builder);
    }

    /**
     * Holder class: the JVM creates mInstance when this class is first initialized, which happens
     * on the first getInstance call, and class initialization runs only once even across threads.
     */
    private static class Buidler {
        private static SharedDoctorInfoView mInstance = new SharedDoctorInfoView();
    }
}
