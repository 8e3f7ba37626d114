package com.selsalor.jzgx.patients.moudle_me.entity;

import java.util.List;

/**
 * 意见反馈记录（分页）
 */
public class FeedbackListEntity {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String descFeedBack;        //反馈内容
        private List<String> casePictures;  //图片地址
        private String parseTime;           //反馈时间（已格式化）
        private int fgHandle;               //1 已处理

        public String getDescFeedBack() {
            return descFeedBack;
        }

        public List<String> getCasePictures() {
            return casePictures;
        }

        public String getParseTime() {
            return parseTime;
        }

        public boolean isFgHandle() {
            return fgHandle == 1;
        }
    }
}
