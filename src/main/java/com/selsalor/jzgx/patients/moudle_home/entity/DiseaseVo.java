/*
 * Carries one page of disease records as public fields. Both the outer class and RecordsBean
 * implement Serializable, which Java serialization needs because records holds RecordsBean
 * instances. A non-serializable element would make writing the whole object fail.
 */
package com.selsalor.jzgx.patients.moudle_home.entity;

import java.io.Serializable;
import java.util.List;

public class DiseaseVo implements Serializable{

    /**
     * The only int paging field; size, current, pages and the two flags are kept as strings.
     */
    public int total;
    public String size;
    public String current;
    public String searchCount;
    public String pages;
    public String hitCount;
    /**
     * No default list; the field is null until assigned.
     */
    public List<RecordsBean> records;



    public static class RecordsBean implements Serializable{
        public String caDisease;//等级
        public String cdDiseaseSystem;
        public String dtmLocrec;
        public String groupDisease;
        public String nmDisease;

        public String fgDis;//是否急性疾病

        public String idScrvar;

        public String pkScr;
        public String idDisease;
        public String cdDisease;
        public String nmDiseaseSystem;
        public String descDisease;
        public String instr;
        public String sdScrtp;
        public String noSort;
        public String idScrorg;
        public String verNo;
        public String idUsrEdt;
        public String dtmEdt;
        public String idUsrCrt;
        public String dtmCrt;
        public String wb;
        public String zj;
        public String py;
        public String fgDel;
        public String cdBdmd;
        public String cdTet;
    }
}
