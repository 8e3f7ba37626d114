/*
 * Callbacks for the add-course screen: a chosen date string, a course type string, a loaded
 * CourseVo, and updatePublic with no arguments.
 */
package com.selsalor.jzgx.patients.moudle_me.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;
import com.selsalor.jzgx.patients.moudle_me.entity.CourseVo;

public interface IAddCourseView extends IBaseView {
    void updateDate(String date);
    void updatePublic();
    void updateCourseType(String courseType);
    void uploadLayout(CourseVo courseVo);
}
