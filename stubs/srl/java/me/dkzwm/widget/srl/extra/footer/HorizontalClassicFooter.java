/*
 * Stand-in for me.dkzwm.widget.srl.extra.footer.HorizontalClassicFooter (SmoothRefreshLayout: no
 * release served has it): the ClassicFooter of a HorizontalSmoothRefreshLayout, its text written
 * one character a line since it stands at the right of the content.
 */
package me.dkzwm.widget.srl.extra.footer;

import android.content.Context;

import me.dkzwm.widget.srl.extra.header.HorizontalClassicHeader;

public class HorizontalClassicFooter extends ClassicFooter {

    public HorizontalClassicFooter(Context context) {
        super(context);
    }

    @Override
    protected String text(int state) {
        return HorizontalClassicHeader.vertical(super.text(state));
    }
}
