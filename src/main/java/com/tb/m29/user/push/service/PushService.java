/*
 * Empty subclass of the JPush common service, so all its behaviour comes from JCommonService.
 */
package com.tb.m29.user.push.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
