// Stand-in for TUIKit's MessageHeaderHolder: the doctor card at the top of the message list
// (avatar, name, title and department, hospital), shown once initDoctorInfo asks for it.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selsalor.jzgx.patients.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageHeaderHolder extends MessageBaseHolder {
    private static boolean shown;
    private static String avatarUrl;
    private static int defaultAvatar;
    private static String name;
    private static String jobTitle;
    private static String hospital;

    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView jobTitleView;
    private final TextView hospitalView;

    /**
     * The card of the message lists shown from now on; jobTitle is "title|department".
     */
    public static void initDoctorInfo(boolean show, String avatar, int defaultAvatarRes, String doctorName,
                                      String doctorJobTitle, String doctorHospital) {
        shown = show;
        avatarUrl = avatar;
        defaultAvatar = defaultAvatarRes;
        name = doctorName;
        jobTitle = doctorJobTitle;
        hospital = doctorHospital;
    }

    public static boolean isShown() {
        return shown;
    }

    public MessageHeaderHolder(View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.tuikit_header_avatar);
        nameView = itemView.findViewById(R.id.tuikit_header_name);
        jobTitleView = itemView.findViewById(R.id.tuikit_header_job_title);
        hospitalView = itemView.findViewById(R.id.tuikit_header_hospital);
    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        if (defaultAvatar != 0) {
            avatarView.setImageResource(defaultAvatar);
        }
        if (avatarUrl != null && !avatarUrl.isEmpty()) {
            Glide.with(avatarView).load(avatarUrl).placeholder(defaultAvatar).error(defaultAvatar).into(avatarView);
        }
        nameView.setText(name);
        jobTitleView.setText(jobTitle == null ? "" : jobTitle.replace("|", " "));
        hospitalView.setText(hospital);
    }
}
