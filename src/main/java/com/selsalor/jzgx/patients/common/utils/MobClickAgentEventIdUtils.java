package com.selsalor.jzgx.patients.common.utils;

/**
 * @描述 友盟统计事件ID
 */
public class MobClickAgentEventIdUtils {

    /**
     * 登录页面-登录成功点击量
     * 上下文：无
     */
    public static final String HMTC_HZAPP_10001="hmtc_hzapp_10001";
    /**
     *登录页面-立即注册点击量
     * 上下文：无
     * */
    public static final String HMTC_HZAPP_10002="hmtc_hzapp_10002";
    /**
     *  登录页面-忘记密码点击量
     *  上下文：无
     * */
    public static final String HMTC_HZAPP_10003="hmtc_hzapp_10003";
    /**
     * 登录页面-找回密码成功点击量
     * 上下文：无
     * */
    public static final String HMTC_HZAPP_10004="hmtc_hzapp_10004";
    /**
     * 登录页面-第三方登录点击量
     * 上下文：无
     * */
    public static final String HMTC_HZAPP_10005="hmtc_hzapp_10005";
    /**
     * 登录页面-设置密码点击量
     * 上下文：无
     * */
    public static final String HMTC_HZAPP_10006="hmtc_hzapp_10006";
    /**
     * 登录页面-设置密码成功点击量
     * 上下文：无
     * */
    public static final String HMTC_HZAPP_10007="hmtc_hzapp_10007";
    /**
     * 登录页面-绑定手机点击量
     * 上下文：无
     * */
    public static final String HMTC_HZAPP_10008="hmtc_hzapp_10008";
    /**
     * 登录页面-绑定手机成功点击量
     * 上下文：无
     * */
    public static final String HMTC_HZAPP_10009="hmtc_hzapp_10009";
    /**
     * 注册页面-注册成功场次
     * 上下文：无
     * */
    public static final String HMTC_HZAPP_11001="hmtc_hzapp_11001";
    /**
     * 注册页面-查看协议点击量
     * 上下文：∮appName:住院还是门诡
     * */
    public static final String HMTC_HZAPP_11002="hmtc_hzapp_11002";
    /**
     * 主页面-大健康点击量
     * 上下文：∮appName:住院还是门诊
     * */
    public static final String HMTC_HZAPP_12001="hmtc_hzapp_12001";
    /**
     * 健康档案-健康档案点击量
     * 上下文：∮appName:住院还是门诊
     * */
    public static final String HMTC_HZAPP_12002="hmtc_hzapp_12002";
    /**
     * 健康档案-住院记录点击量
     * 上下文：∮appName:住院还是门诊
     * */
    public static final String HMTC_HZAPP_12003="hmtc_hzapp_12003";
    /**
     * 健康档案-诊疗报告点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_12004="hmtc_hzapp_12004";
    /**
     * 健康档案-指标趋势点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_12005="hmtc_hzapp_12005";
    /**
     * 主页面-消息按钮点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_12006="hmtc_hzapp_12006";
    /**
     * 引导页页面-升级prelis
     * 上下文：
     * */
    public static final String HMTC_HZAPP_13001="hmtc_hzapp_13001";
    /**
     * 引导页页面-完善prelis
     * 上下文：
     * */
    public static final String HMTC_HZAPP_13002="hmtc_hzapp_13002";
    /**
     * 引导页页面-我的就诊卡
     * 上下文：
     * */
    public static final String HMTC_HZAPP_13003="hmtc_hzapp_13003";
    /**
     * 引导页页面-绑定就诊卡
     * 上下文：
     * */
    public static final String HMTC_HZAPP_13004="hmtc_hzapp_13004";
    /**
     * 引导页页面-住院资料
     * 上下文：
     * */
    public static final String HMTC_HZAPP_13005="hmtc_hzapp_13005";
    /**
     * 引导页页面-门诊资料
     * 上下文：
     * */
    public static final String HMTC_HZAPP_13006="hmtc_hzapp_13006";
    /**
     * 我的-我的页面成功进入场次
     * 上下文：
     * */
    public static final String HMTC_HZAPP_14001="hmtc_hzapp_14001";
    /**
     * 我的-创建亲情成功场
     * 上下文：
     * */
    public static final String HMTC_HZAPP_14002="hmtc_hzapp_14002";
    /**
     * 我的-解除关系场次
     * 上下文：
     * */
    public static final String HMTC_HZAPP_14003="hmtc_hzapp_14003";
    /**
     * 我的-接受数据成功场次
     * 上下文：
     * */
    public static final String HMTC_HZAPP_14004="hmtc_hzapp_14004";
    /**
     * 我的-忽略数据成功场次
     * 上下文：
     * */
    public static final String HMTC_HZAPP_14005="hmtc_hzapp_14005";
    /**
     * 我的-个人密码成功场次
     * 上下文：
     * */
    public static final String HMTC_HZAPP_14006="hmtc_hzapp_14006";
    /**
     * 我的-体温记录点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_14008="hmtc_hzapp_14008";
    /**
     * 我的-其他检验点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_14010="hmtc_hzapp_14010";
    /**
     * 我的-检验档案点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_14011="hmtc_hzapp_14011";
    /**
     * 我的-查看完整意见
     * 上下文：
     * */
    public static final String HMTC_HZAPP_14012="hmtc_hzapp_14012";
    /**
     * 我的-我要咨询点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_14013=" hmtc_hzapp_14013";
    /**
     * 我的-检验档案点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_14014=" hmtc_hzapp_14014";
    /**
     * 我的-新增体温成功
     * 上下文：
     * */
    public static final String HMTC_HZAPP_15001="hmtc_hzapp_15001";
    /**
     * 亲情-创建亲情成功
     * 上下文：
     * */
    public static final String HMTC_HZAPP_15002="hmtc_hzapp_15002";
    /**
     * 亲情-解除亲情关系
     * 上下文：
     * */
    public static final String HMTC_HZAPP_15003="hmtc_hzapp_15003";
    /**
     * 亲情-解绑就诊卡
     * 上下文：
     * */
    public static final String HMTC_HZAPP_15004="hmtc_hzapp_15004";
    /**
     * 亲情-新增指标成功场次
     * 上下文：
     * */
    public static final String HMTC_HZAPP_15005="hmtc_hzapp_15005";
    /**
     * 亲情-授权代管点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_15006="hmtc_hzapp_15006";
    /**
     * 亲情-授权代管成功场次
     * 上下文：
     * */
    public static final String HMTC_HZAPP_15007="hmtc_hzapp_15007";
    /**
     * 消息-我的消息点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_16001="hmtc_hzapp_16001";
    /**
     * 消息-系统消息点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_16002="hmtc_hzapp_16002";
    /**
     * 消息-检验详情点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_16004="hmtc_hzapp_16004";
    /**
     * 消息-检验报告点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_16005="hmtc_hzapp_16005";
    /**
     * 用药记录-增加用药计划页面
     * 上下文：
     * */
    public static final String HMTC_HZAPP_17001="hmtc_hzapp_17001";
    /**
     * 用药记录-用药成功场次
     * 上下文：
     * */
    public static final String HMTC_HZAPP_17002="hmtc_hzapp_17002";
    /**
     * 用药记录-漏服场次
     * 上下文：
     * */
    public static final String HMTC_HZAPP_17003="hmtc_hzapp_17003";
    /**
     * 用药记录-每日提醒成功场次
     * 上下文：
     * */
    public static final String HMTC_HZAPP_17004="hmtc_hzapp_17004";
    /**
     * 用药记录-暂停用药成功场次
     * 上下文：
     * */
    public static final String HMTC_HZAPP_17005="hmtc_hzapp_17005";
    /**
     * 用药记录-修改单词用药成功场次
     * 上下文：
     * */
    public static final String HMTC_HZAPP_17006="hmtc_hzapp_17006";
    /**
     * 用药记录-每周提醒成功页面
     * 上下文：
     * */
    public static final String HMTC_HZAPP_17007="hmtc_hzapp_17007";
    /**
     * 用药记录-每月提醒成功页面
     * 上下文：
     * */
    public static final String HMTC_HZAPP_17008="hmtc_hzapp_17008";
    /**
     * 预约-预约首页列表成功页面
     * 上下文：
     * */
    public static final String HMTC_HZAPP_18001="hmtc_hzapp_18001";
    /**
     * 预约-选择预约门诊页面
     * 上下文：
     * */
    public static final String HMTC_HZAPP_18002="hmtc_hzapp_18002";
    /**
     * 预约-确认预约成功页面
     * 上下文：
     * */
    public static final String HMTC_HZAPP_18003="hmtc_hzapp_18003";
    /**
     * 预约-预约记录页面
     * 上下文：
     * */
    public static final String HMTC_HZAPP_18004="hmtc_hzapp_18004";
    /**
     * 预约-取消预约成功页面
     * 上下文：
     * */
    public static final String HMTC_HZAPP_18005="hmtc_hzapp_18005";
    /**
     * 预约-预约记录详情页面
     * 上下文：
     * */
    public static final String HMTC_HZAPP_18006="hmtc_hzapp_18006";
    /**
     * 预约-预约记录列表
     * 上下文：
     * */
    public static final String HMTC_HZAPP_18007="hmtc_hzapp_18007";
    /**
     * 费用-费用首页成功页面
     * 上下文：∮appName:住院还是门诊
     * */
    public static final String HMTC_HZAPP_19001="hmtc_hzapp_19001";
    /**
     * 费用-费用详情页面
     * 上下文：∮appName:住院还是门诊
     * */
    public static final String HMTC_HZAPP_19002="hmtc_hzapp_19002";
    /**
     * 费用-费用汇总页面
     * 上下文：
     * */
    public static final String HMTC_HZAPP_19003="hmtc_hzapp_19003";
    /**
     * 费用-住院费用床位 按钮点击量
     * 上下文：∮appName:住院还是门诊
     * */
    public static final String HMTC_HZAPP_19004="hmtc_hzapp_19004";
    /**
     * 费用-费用汇总成功页面
     * 上下文：∮appName:住院还是门诊
     * */
    public static final String HMTC_HZAPP_19005="hmtc_hzapp_19005";
    /**
     * pre就诊人页面-完成就诊人添加场次
     * 上下文：
     * */
    public static final String HMTC_HZAPP_20001="hmtc_hzapp_20001";
    /**
     * pre就诊人页面-设为默认就诊人场次
     * 上下文：
     * */
    public static final String HMTC_HZAPP_20002="hmtc_hzapp_20002";
    /**
     * pre就诊人页面-将代管就诊卡分配个指定人员
     * 上下文：
     * */
    public static final String HMTC_HZAPP_20003="hmtc_hzapp_20003";
    /**
     * pre就诊人页面-完成补充信息场次
     * 上下文：
     * */
    public static final String HMTC_HZAPP_20004="hmtc_hzapp_20004";
    /**
     * pre就诊人页面-绑定就诊卡成功点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_20005="hmtc_hzapp_20005";
    /**
     * pre就诊人页面-完善信息成功页面
     * 上下文：
     * */
    public static final String HMTC_HZAPP_20006="hmtc_hzapp_20006";
    /**
     * pre就诊人页面-查找医院选中医院
     * 上下文：
     * */
    public static final String HMTC_HZAPP_20007="hmtc_hzapp_20007";
    /**
     * pre就诊人页面-搜索医院选中医院点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_20008="hmtc_hzapp_20008";
    /**
     * pre就诊人页面-进入身份证扫描页面点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_20009="hmtc_hzapp_20009";
    /**
     * pre就诊人页面-代管就诊卡数量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_20010="hmtc_hzapp_20010";
    /**
     * pre就诊人页面-绑定本人就诊卡绑定数量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_20011="hmtc_hzapp_20011";
    /**
     * pre就诊人页面-&就诊人列表 ·添加就诊人点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_20012="hmtc_hzapp_20012";
    /**
     * pre就诊人页面-&添加就诊人页面·无健康卡代管点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_20013="hmtc_hzapp_20013";
    /**
     * pre就诊人页面-&绑定就诊卡 代管就诊卡就诊人列表代管成功数量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_20014="hmtc_hzapp_20014";
    /**
     * pre就诊人页面-&添加就诊人页面代管成功点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_20015="hmtc_hzapp_20015";
    /**
     * pre就诊人页面-就诊人删除场次
     * 上下文：
     * */
    public static final String HMTC_HZAPP_20016="hmtc_hzapp_20016";
    /**
     * 最新检验-生物项指标完整性点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_24001="hmtc_hzapp_24001";
    /**
     * 最新检验-生殖机能指标完整性点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_24002="hmtc_hzapp_24002";
    /**
     * 最新检验-骨代谢-维生指标完整性点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_24003="hmtc_hzapp_24003";
    /**
     * 最新检验-甲状腺-指标完整性点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_24004="hmtc_hzapp_24004";
    /**
     * 最新检验-氨基酸-心脑血管-指标完整性点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_24005="hmtc_hzapp_24005";
    /**
     * 最新检验-生殖机能点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_24006="hmtc_hzapp_24006";
    /**
     * 最新检验-生物营养指标点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_24007="hmtc_hzapp_24007";
    /**
     * 最新检验-其他检验指标点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_24008="hmtc_hzapp_24008";
    /**
     * 最新检验-查看全部肝功点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_24009="hmtc_hzapp_24009";
    /**
     * 最新检验-甲状腺功能点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_24010="hmtc_hzapp_24010";
    /**
     * 最新检验-组合指标点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_24011="hmtc_hzapp_24011";
    /**
     * 最新检验-个人信息点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_24012="hmtc_hzapp_24012";
    /**
     * 最新检验-查看详情成功场次
     * 上下文：
     * */
    public static final String HMTC_HZAPP_24013="hmtc_hzapp_24013";
    /**
     * 最新检验-查看图表点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_24014="hmtc_hzapp_24014";
    /**
     * 最新检验-维生素D3指标完整性点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_24015="hmtc_hzapp_24015";
    /**
     * 预问诊-我的就诊人
     * 上下文：
     * */
    public static final String HMTC_HZAPP_30001="hmtc_hzapp_30001";
    /**
     * 预问诊-我的问诊历史页面
     * 上下文：
     * */
    public static final String HMTC_HZAPP_30002="hmtc_hzapp_30002";
    /**
     * 预问诊-我的完善我的就诊人资料成功
     * 上下文：
     * */
    public static final String HMTC_HZAPP_30003="hmtc_hzapp_30003";
    /**
     * 预问诊-问诊检测报告生成成功页面
     * 上下文：
     * */
    public static final String HMTC_HZAPP_30004="hmtc_hzapp_30004";
    /**
     * 预问诊-立即问诊
     * 上下文：∮appName:住院还是门诊
     * */
    public static final String HMTC_HZAPP_30005="hmtc_hzapp_30005";
    /**
     * 预问诊-查看问诊单页面
     * 上下文：
     * */
    public static final String HMTC_HZAPP_30006="hmtc_hzapp_30006";
    /**
     * 预问诊-选择预问诊就诊人页面
     * 上下文：
     * */
    public static final String HMTC_HZAPP_30007="hmtc_hzapp_30007";
    /**
     * 健康日历-我的提醒点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_40001="hmtc_hzapp_40001";
    /**
     * 我的-个人姿势查询点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_4000111="hmtc_hzapp_40008";
    /**
     * 健康日历-我的提醒-新增检测提醒成功场次
     * 上下文：
     * */
    public static final String HMTC_HZAPP_40002="hmtc_hzapp_40002";
    /**
     *我的-查看新功能
     * 上下文：
     * */
    public static final String HMTC_HZAPP_4000222="hmtc_hzapp_40008";
    /**
     * 健康日历-我的提醒-完善我的血压成功次数
     * 上下文：
     * */
    public static final String HMTC_HZAPP_40003="hmtc_hzapp_40003";
    /**
     * 健康日历-报销盟多次点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_40004="hmtc_hzapp_40004";
    /**
     * 健康日历-取消收藏点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_40005="hmtc_hzapp_40005";
    /**
     * 健康日历-点击收藏点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_40006="hmtc_hzapp_40006";
    /**
     * 健康日历-收藏场次
     * 上下文：
     * */
    public static final String HMTC_HZAPP_40007="hmtc_hzapp_40007";
    /**
     * 健康日历-我的提醒-对比图表成功场次
     * 上下文：
     * */
    public static final String HMTC_HZAPP_40008="hmtc_hzapp_40008";
    /**
     * 消息-检验详情-个性化点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_400081="hmtc_hzapp_400081";
    /**
     * 消息-检验报告-个性化点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_400082="hmtc_hzapp_400082";
    /**
     * 消息-检验详情-查看全部点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_400083="hmtc_hzapp_400083";
    /**
     * 消息-检验报告-查看全部点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_400084="hmtc_hzapp_400084";
    /**
     * 消息检-验报告-携带专属报告
     * 携带专属报告的点击量（只要有列表有血尿酸报告则记一次）  @是
     */
    public static final String HMTC_HZAPP_400085 = "hmtc_hzapp_400085";
    /**
     * 消息列表-推荐点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_40009="hmtc_hzapp_40009";
    /**
     * 消息列表-全部消息类型点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_40010="hmtc_hzapp_40010";
    /**
     * 消息列表-点赞肯定点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_40011="hmtc_hzapp_40011";
    /**
     * 消息列表-点赞否定点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_40012="hmtc_hzapp_40012";
    /**
     * 指标对比展示-成功场次
     * 上下文：
     * */
    public static final String HMTC_HZAPP_50001="hmtc_hzapp_50001";
    /**
     * 图表点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_50002="hmtc_hzapp_50002";
    /**
     * 数据列表点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_50003="hmtc_hzapp_50003";
    /**
     * 个性化展示-成功场次
     * 上下文：
     * */
    public static final String HMTC_HZAPP_50004="hmtc_hzapp_50004";
    /**
     * 图片点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_50005="hmtc_hzapp_50005";
    /**
     * Q&A点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_50006="hmtc_hzapp_50006";
    /**
     * 检测完成页-归档点击
     * 上下文：
     * */
    public static final String HMTC_HZAPP_60001="hmtc_hzapp_60001";
    /**
     * 检测完成页-健康风险点击
     * 上下文：
     * */
    public static final String HMTC_HZAPP_60002="hmtc_hzapp_60002";
    /**
     * 检测完成页-为你推荐点击
     * 上下文：
     * */
    public static final String HMTC_HZAPP_60003="hmtc_hzapp_60003";
    /**
     * 检测完成页-常用姿势点击
     * 上下文：
     * */
    public static final String HMTC_HZAPP_60004="hmtc_hzapp_60004";
    /**
     * 检测完成页-重新检测点击
     * 上下文：
     * */
    public static final String HMTC_HZAPP_60005="hmtc_hzapp_60005";
    /**
     * 检测完成页-进入首页点击
     * 上下文：
     * */
    public static final String HMTC_HZAPP_60006="hmtc_hzapp_60006";
    /**
     * 检测完成页-量血压点击
     * 上下文：
     * */
    public static final String HMTC_HZAPP_60007="hmtc_hzapp_60007";
    /**
     * 检测完成页-量血糖点击
     * 上下文：
     * */
    public static final String HMTC_HZAPP_60008="hmtc_hzapp_60008";
    /**
     * 对比指标点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_70001="hmtc_hzapp_70001";
    /**
     * 完成手动输入场次
     * 上下文：
     * */
    public static final String HMTC_HZAPP_70002="hmtc_hzapp_70002";
    /**
     * 血压指标对比-跳转单位点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_70003="hmtc_hzapp_70003";
    /**
     * 血压指标对比-取消输入点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_70004="hmtc_hzapp_70004";
    /**
     * 初始页跳转列表点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_70005="hmtc_hzapp_70005";
    /**
     * 初始页跳转对比点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_70006="hmtc_hzapp_70006";
    /**
     * 血压趋势点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_70007="hmtc_hzapp_70007";
    /**
     * 血压能力点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_70008="hmtc_hzapp_70008";
    /**
     * 血压指标对比-手动输入血压值点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_70009="hmtc_hzapp_70009";
    /**
     * 血压指标对比-手动输入血糖值点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_70010="hmtc_hzapp_70010";
    /**
     * 血糖指标对比-跳转单位点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_80001="hmtc_hzapp_80001";
    /**
     * 血糖指标对比-手动输入血压值点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_80002="hmtc_hzapp_80002";
    /**
     * 对比指标点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_80003="hmtc_hzapp_80003";
    /**
     * 血糖指标对比-取消输入点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_80004="hmtc_hzapp_80004";
    /**
     * 血糖趋势（折线）点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_80005="hmtc_hzapp_80005";
    /**
     * 血糖指标对比-手动输入血糖值点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_80006="hmtc_hzapp_80006";
    /**
     * 血糖指标对比-更换手动输入血糖值点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_80007="hmtc_hzapp_80007";
    /**
     * 个人姿势查询 冠脉供血 点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_90001="hmtc_hzapp_90001";
    /**
     * 个人姿势查询 静脉健康 点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_90002="hmtc_hzapp_90002\t";
    /**
     * 个人姿势查询 肢体水平 点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_90003="hmtc_hzapp_90003";
    /**
     * 个人姿势查询 颈椎健康 点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_90004="hmtc_hzapp_90004";
    /**
     * 个人姿势查询 肢体灵活 点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_90005="hmtc_hzapp_90005";
    /**
     * 个人姿势查询 皮肤管理 点击量
     * 上下文：
     * */
    public static final String HMTC_HZAPP_90006="hmtc_hzapp_90006";
}
