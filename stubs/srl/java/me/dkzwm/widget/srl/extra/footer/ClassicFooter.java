/*
 * Stand-in for me.dkzwm.widget.srl.extra.footer.ClassicFooter (SmoothRefreshLayout; the one release
 * served is built on AndroidX and lacks members the project calls): a footer that tells in text
 * what a pull up does.
 */
package me.dkzwm.widget.srl.extra.footer;

import android.content.Context;

import me.dkzwm.widget.srl.extra.header.ClassicHeader;

public class ClassicFooter extends ClassicHeader {

    public ClassicFooter(Context context) {
        super(context);
    }

    @Override
    protected String text(int state) {
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                return "Release to load more";
            case STATE_REFRESHING:
                return "Loading...";
            case STATE_COMPLETE:
                return "Load complete";
            default:
                return "Pull up to load more";
        }
    }
}
