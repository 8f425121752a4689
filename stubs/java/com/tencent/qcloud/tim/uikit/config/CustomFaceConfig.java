// Stand-in for TUIKit (Tencent IM UI kit; not the real library), written from the app's callers:
// custom emoji settings; the app sets none, and the stand-in chat view shows text only.
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
