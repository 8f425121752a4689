// Stand-in for TUIKit (Tencent IM UI kit; not the real library), written from the app's callers:
// general UI settings; the app keeps the defaults.
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
}
