/*
 * View contract whose setters each take one string: background, title, content, selected member,
 * destination, screening count and question count.
 */
package com.selsalor.jzgx.patients.moudle_home.screen;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;

public interface IScreeningHomeView extends IBaseView {

    void updateBg(String bg);

    //更新标题
    void updateTitle(String title);

    //更新内容
    void updateContent(String content);

    //更新选中的成员
    void updateSelectMember(String member);

    //更新跳转地址
    void updateDest(String dest);

    //更新筛查人数
    void updateScreenData(String num);

    void updateQuestionNum(String qNum);
}
