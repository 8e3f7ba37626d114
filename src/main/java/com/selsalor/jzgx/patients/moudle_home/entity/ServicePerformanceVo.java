package com.selsalor.jzgx.patients.moudle_home.entity;

import com.selsalor.jzgx.patients.common.utils.EmptyUtils;

/**
 * One service fulfilment record with its patient, provider and rights holder; flags such as
 * fgAccept and sdActive are the strings 0 or 1.
 */
public class ServicePerformanceVo {
    public String cdSv;//	服务编码	string
    public String nmSpec;//	专科名称	string
    public String descFailCancel;//	状态变更原因	string
    public String dtmMedService;//	服务履约时间	string
    public String dtmMedEnd;//	服务关闭时间	string
    public String fgAccept;//	是否接受(成功) 0否1是	string
    public String nmSv;//	服务名称	string
    public String idSvsetRights;//	服务套餐权益id	string
    public String idOrder;//	服务订单id	string
    public String idMedService;//	服务履约id	string
    public String sdActive;//	服务是否生效 0否1是	string
    public String sdFailCancel;//	取消订单失败原因编码	string
    public String idPerform;
    public String dtmAccept;//履约单创建时间
    public String naSdFailCancel;//失败取消文字描述
    public String idSvsetSpec;//专科id

    
    public String noOrder;
    
    /**
     * Each nested bean may be null when the server leaves that party out.
     */
    public HiSysPernMedVOBean hiSysPernMedVO;
    public EquityProviderVOBean equityProviderVO;
    public EquityHolderVOBean equityHolderVO;
    public String idSvRights;


    public static class HiSysPernMedVOBean {
        public String nmPern;
        public String nmSex;
        public String age;
        public String bod;
        public String comTele;
        public String idPernMed;
        public String sdRelationSelf;
        public String naSdRelationSelf;
        public String fgCertify;//是否需要认证  0否1是
        public String fgDefault;
        public String idAccount;
    }

    public static class EquityProviderVOBean {
        public String bod;
        public String idEmp;
        public String nmEmp;
        public String phoneRg;
        public String avator;//	头像 url	string
        public String imUserIdentifier;// 云通讯账号id	string
        public String naSdTitle;//职称名称	string
        public String sdTitle;//职称编码	string
        public String naSdDept2;//二级科室名称	string
        public String sdDept2;//二级科室编码	string
        public String age;
        public String cdHospital;//	医院编码	string
        public String naCdHospital;//医院名称	string
        /**
         * Builds the title and department line, for example 主任医师 | 心内科. A null part becomes empty,
         * so the result is never null and always contains the separator.
         */
        public String getLevel(){
            return new StringBuffer(EmptyUtils.nullAs(naSdTitle,"")).append(" | ").append(EmptyUtils.nullAs(naSdDept2,"")).toString();
        }
    }

    public static class EquityHolderVOBean {
        public String nmPern;
        public String age;// 	用户年龄	string
        public String bod;// 	用户生日	string
        public String idPern;// 	用户ID	string
        public String imUserIdentifier;// 	云通讯账号id	string
        public String nmSex;// 	用户性别名称	string
        public String sdSex;// 	性别编码0未知 1男2女9未说明	string
        public String phoneRg;
    }

}
