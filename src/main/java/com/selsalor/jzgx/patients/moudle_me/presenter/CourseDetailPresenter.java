/*
 * Shows one case record: the record arrives as JSON, is parsed in the constructor and handed
 * straight to the view, and its pictures fill a three-column grid. Tapping a picture opens a
 * full-size preview of all of them, starting at the tapped one. setAdapter depends on the parsed
 * record already held in courseVo.
 */
package com.selsalor.jzgx.patients.moudle_me.presenter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.utils.GsonUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.moudle_me.activity.CourseDetailActivity;
import com.selsalor.jzgx.patients.moudle_me.adapter.CourseDetailAdapter;
import com.selsalor.jzgx.patients.moudle_me.entity.CourseVo;
import com.selsalor.jzgx.patients.moudle_me.model.CourseDetailModel;
import com.selsalor.jzgx.patients.moudle_me.view.ICourseDetailView;
import com.luck.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看病例
 */
public class CourseDetailPresenter extends BasePresenter<CourseDetailModel, ICourseDetailView> implements BaseQuickAdapter.OnItemClickListener {
    private CourseDetailActivity mContext;
    private ICourseDetailView mView;
    private CourseDetailModel mModel;

    public CourseDetailPresenter(ICourseDetailView view, CourseDetailActivity context, String courseJson) {
        super(view);
        mView = view;
        mContext = context;
        mModel = new CourseDetailModel();
        // With empty JSON courseVo stays null, the view is not given a layout, and setAdapter
        // leaves the grid empty.
        if (!TextUtils.isEmpty(courseJson)) {
            courseVo = GsonUtils.getInstance().formJson(courseJson, CourseVo.class);
            mView.uploadLayout(courseVo);
        }
    }

    private CourseDetailAdapter mAdapter;
    private CourseVo courseVo;

    public void setAdapter(RecyclerView recyclerView) {
        // The grid layout manager is set only when the adapter is first built, so a later call
        // with a different RecyclerView gets the adapter but not the three-column layout.
        if (mAdapter == null) {
            RecyclerViewUtils.initDefaultGridLayoutManager(recyclerView, mContext, 3);
            mAdapter = new CourseDetailAdapter(mContext);
        }
        recyclerView.setAdapter(mAdapter);
        // The pictures are loaded on every call, so attaching again shows the record's pictures
        // afresh.
        if (courseVo != null) {
            List<String> list = courseVo.getCasePicturesStyle();
            mAdapter.setNewData(list);
        }
        mAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //大图预览
        if (mAdapter != null) {
            // The adapter's pictures are copied into a new ArrayList, and that list and the tapped
            // position go to the preview, so it opens on the picture that was tapped.
            List<String> data = mAdapter.getData();
            ArrayList<String> list = new ArrayList<>();
            list.addAll(data);
            PhotoUtils.showBigPicture(mContext, list, position, false);
        }
    }
}
