/*
 * Shows one course record's pictures as a horizontal strip of thumbnails and opens a full-size
 * viewer on tap. Each item is a comma-separated path list that parsePath splits. The second entry
 * is the thumbnail, and the third entry, when present, is the full-size picture. Each item's width
 * comes from the width that CourseRecordAdapter passes in.
 */
package com.selsalor.jzgx.patients.moudle_me.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.activity.CourseRecordActivity;
import com.luck.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description 病程记录的图片
 */
public class CourseRecordChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private CourseRecordActivity mContext;
    private int screenWidth;

    public CourseRecordChildAdapter(CourseRecordActivity context, int screenWidth) {
        super(R.layout.item_course_record_child, null);
        this.mContext = context;
        this.screenWidth = screenWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        List<String> data = getData();
        // With more than three pictures the width is divided by 3.1 instead of 3, so part of the
        // fourth picture shows. For example, 1035px gives 345px per item for three pictures, or
        // 333px when there are more.
        float val = data.size() > 3 ? 3.1f : 3f;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (screenWidth / val), LinearLayout.LayoutParams.MATCH_PARENT);
        helper.itemView.setLayoutParams(layoutParams);
        ImageView ivChild = helper.getView(R.id.ivChild);
        // For "a,b,c" the thumbnail is b; a path without commas is loaded as it is.
        List<String> stringList = parsePath(item);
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
                ArrayList<String> imgList = new ArrayList<>();
                // Captures the adapter's live data list at bind time. For each item it uses the
                // third entry when there is one, otherwise the second, or the item itself when it
                // has a single entry.
                for (int i = 0; i < data.size(); i++) {
                    List<String> list = parsePath(data.get(i));
                    if (list.size() > 2) {
                        imgList.add(list.get(2));
                    } else if (list.size() > 1) {
                        imgList.add(list.get(1));
                    } else {
                        imgList.add(data.get(i));
                    }
                }
                PhotoUtils.showBigPicture(mContext, imgList, helper.getAdapterPosition(), false);
            }
        });
    }

    /**
     * Splits on commas with String.split, which drops trailing empty parts. Only a string made of
     * commas alone, such as ",", gives an empty array and so an empty list.
     */
    private List<String> parsePath(String path) {
        String[] pathList = path.split(",");
        if (pathList.length > 0) {
            // Arrays.asList returns a fixed-size view of the array, so callers cannot add to it or
            // remove from it.
            return Arrays.asList(pathList);
        } else {
            return new ArrayList<String>();
        }
    }
}
