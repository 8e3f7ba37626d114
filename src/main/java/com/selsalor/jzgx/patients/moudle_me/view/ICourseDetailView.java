/*
 * The presenter pushes a loaded CourseVo into the course detail screen through uploadLayout.
 */
package com.selsalor.jzgx.patients.moudle_me.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;
import com.selsalor.jzgx.patients.moudle_me.entity.CourseVo;

public interface ICourseDetailView extends IBaseView {
    void uploadLayout(CourseVo courseVo);
}
