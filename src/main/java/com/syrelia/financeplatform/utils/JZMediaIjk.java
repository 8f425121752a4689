package com.syrelia.financeplatform.utils;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * The media engine the players are set up with. The ijkplayer engine its name refers to is a
 * native library that is not available here, so it plays through Android's MediaPlayer, the
 * engine JiaoZiVideoPlayer ships as JZMediaSystem.
 */
public class JZMediaIjk extends JZMediaSystem {

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }
}
