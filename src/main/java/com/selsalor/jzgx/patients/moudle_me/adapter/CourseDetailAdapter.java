/*
 * Shows the pictures of one course record as fixed-size thumbnails and opens a full-size viewer on
 * tap. Each item string is split by AppUtils.parsePath. Its second entry serves as the thumbnail,
 * and the viewer uses its third entry when present. The tapped row's adapter position picks which
 * picture the viewer opens on.
 */
package com.selsalor.jzgx.patients.moudle_me.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.activity.CourseDetailActivity;
import com.luck.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 病程详情的图片
 */
public class CourseDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private CourseDetailActivity mContext;
    private int screenWidth;
    private int itemHeight;

    public CourseDetailAdapter(CourseDetailActivity context) {
        super(R.layout.item_course_detail);
        this.mContext = context;
        // The usable width is the screen width less 22dp, later split into three columns. For
        // example, a 1080px screen at 3px per dp gives 1080 - 66 = 1014, so each item is 338px
        // wide and 118dp tall.
        this.screenWidth = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 22);
        itemHeight = ScreenUtils.dp2px(mContext, 118);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (screenWidth / 3), itemHeight);
        helper.itemView.setLayoutParams(layoutParams);
        ImageView ivChild = helper.getView(R.id.ivChild);
        List<String> stringList = AppUtils.parsePath(item);
        // When parsePath yields one entry or none, the item string itself is loaded as the
        // thumbnail.
        if (stringList.size() > 1) {
            item = stringList.get(1);
        }
        if (!TextUtils.isEmpty(item)) {
            GlideUtils.loadImg(mContext, item, ivChild, R.drawable.ic_image_default);
        } else {
            GlideUtils.loadImg(mContext, item, ivChild, R.drawable.ic_image_default);
        }

        //点击查看大图
        ivChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read at tap time, so the viewer gets the current data rather than
                // the data at bind time.
                List<String> strings = getData();
                ArrayList<String> imgList = new ArrayList<>();
                // For the full-size viewer each item uses its third entry when there is one,
                // otherwise its second. An item with a single entry is used as it is.
                for (int i = 0; i < strings.size(); i++) {
                    List<String> list = AppUtils.parsePath(strings.get(i));
                    if (list.size() > 2) {
                        imgList.add(list.get(2));
                    } else {
                        imgList.add(list.size() > 1 ? list.get(1) : strings.get(i));
                    }
                }
                // getAdapterPosition is also read at tap time, so it follows rows that have moved
                // since binding.
                PhotoUtils.showBigPicture(mContext, imgList, helper.getAdapterPosition(), false);
            }
        });
    }
}
