/*
 * Stand-in for me.dkzwm.widget.srl.extra.header.ClassicHeader (SmoothRefreshLayout; the one release
 * served is built on AndroidX and lacks members the project calls): a header that tells in text
 * what a pull down does.
 */
package me.dkzwm.widget.srl.extra.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import me.dkzwm.widget.srl.extra.IRefreshView;

public class ClassicHeader extends TextView implements IRefreshView {

    public ClassicHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        onStateChanged(STATE_RESET);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        setText(text(state));
    }

    /** The text shown in state. */
    protected String text(int state) {
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                return "Release to refresh";
            case STATE_REFRESHING:
                return "Refreshing...";
            case STATE_COMPLETE:
                return "Refresh complete";
            default:
                return "Pull down to refresh";
        }
    }
}
