package com.velvoza.push;

import cn.jpush.android.service.JCommonService;

/**
 * Service for JPush
 */
public class JPushService extends JCommonService {}
