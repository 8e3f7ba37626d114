/*
 * Lists the calls a view must answer to show its content. These cover a banner list; blood
 * pressure, blood sugar and heart rate values that are both read back and set as strings; the time
 * of the latest reading; several visibility flags; and medication reminder pages given as
 * fragments alongside title entities and a has-data flag. It extends IBaseView and is
 * package-private, so only classes in this package can refer to it.
 */
package com.selsalor.jzgx.patients.moudle_home.home;

import androidx.fragment.app.Fragment;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;
import com.selsalor.jzgx.patients.moudle_home.entity.HomeConfigEntity;
import com.selsalor.jzgx.patients.moudle_home.entity.HomeTodayMedicRemindTitleEntity;

import java.util.List;

interface IHomeView extends IBaseView {

    /**
     * 更新首页banner
     */
    void initBanner(List<HomeConfigEntity.HomeConfigDetailEntity.Banner.BannerBean> bannerList);

    /**
     * 获取血压指标
     */
    String getBloodPress();

    /**
     * 获取血糖指标
     */
    String getBloodSugar();

    /**
     * 获取心率指标
     */
    String getBloodRate();

    /**
     * 设置血压指标
     */
    void setBloodPress(String bloodPress);

    /**
     * 设置血糖指标
     */
    void setBloodSugar(String bloodSugar);

    /**
     * 设置心率指标
     */
    void setBloodRate(String rate);

    /**
     * 设置最近时间
     */
    void setLateTime(String lateTime);

    /**
     * 是否有家医包
     */
    void hasFamilyServicePackage(boolean issue);

    /**
     * 家医服务-血压监测上报
     */
    void updateBpReportVisible(boolean enable);

    /**
     * 加载医生建议
     */
    void showDoctorListView(boolean hasData);

    /** 设置用药提醒 */
    void setMedicRemind(List<Fragment> fragmentList,
                        List<HomeTodayMedicRemindTitleEntity> homeTodayMedicRemindTitleList,
                        boolean isHasData);

    /**
     * 有最近的血压数据
     */
    void hasLateBloodRecordData();

    void loadLateBloodRecordFailure();

    void setCurrentTab(int index);
}
