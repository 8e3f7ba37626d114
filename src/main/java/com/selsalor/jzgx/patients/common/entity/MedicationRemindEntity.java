package com.selsalor.jzgx.patients.common.entity;

import java.util.List;

/**
 * 用药提醒：按日期、再按服药时间分组的药品
 */
public class MedicationRemindEntity {
    private int fgMedicPlan;        //1 已设置用药计划
    private long newTime;           //服务器当前时间（毫秒）
    private List<DateBean> list;

    public boolean hasMedicPlan() {
        return fgMedicPlan == 1;
    }

    public long getNewTime() {
        return newTime;
    }

    public List<DateBean> getList() {
        return list;
    }

    public static class DateBean {
        private String date;        //yyyy-MM-dd
        private List<TimeBean> list;

        public String getDate() {
            return date;
        }

        public List<TimeBean> getList() {
            return list;
        }

        public static class TimeBean {
            private String date;        //服药时间 HH:mm
            private List<ListBean> list;
            //以下由页面填写
            private String dateTitle;   //所属日期
            private boolean showDate;   //是否显示日期
            private boolean status;     //该时间的药是否都已确认

            public String getDate() {
                return date;
            }

            public List<ListBean> getList() {
                return list;
            }

            public String getDateTitle() {
                return dateTitle;
            }

            public void setDateTitle(String dateTitle) {
                this.dateTitle = dateTitle;
            }

            public boolean isShowDate() {
                return showDate;
            }

            public void setShowDate(boolean showDate) {
                this.showDate = showDate;
            }

            public boolean isStatus() {
                return status;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }

            public static class ListBean {
                private String idMedicRecord;
                private String verNo;
                private String medicName;
                private String howLong;         //每次用量
                private String naMedicUnit;     //用量单位
                private int status;             //0 未确认 1 已服药 2 未服药

                public String getIdMedicRecord() {
                    return idMedicRecord;
                }

                public String getVerNo() {
                    return verNo;
                }

                public String getMedicName() {
                    return medicName;
                }

                public String getHowLong() {
                    return howLong;
                }

                public String getNaMedicUnit() {
                    return naMedicUnit;
                }

                /**
                 * 是否已确认（服药或未服药）
                 */
                public boolean getStatus() {
                    return status != 0;
                }

                /**
                 * 确认结果：1 已服药 2 未服药
                 */
                public int getResultStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }
        }
    }
}
