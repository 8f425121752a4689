package com.syrelia.financeplatform.service;

import cn.jpush.android.service.JCommonService;

/**
 * Subclasses the JPush common service without adding behavior, giving the app its own service
 * class.
 */
public class JpushService extends JCommonService {
}
