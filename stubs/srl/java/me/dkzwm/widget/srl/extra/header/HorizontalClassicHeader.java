/*
 * Stand-in for me.dkzwm.widget.srl.extra.header.HorizontalClassicHeader (SmoothRefreshLayout: no
 * release served has it): the ClassicHeader of a HorizontalSmoothRefreshLayout, its text written
 * one character a line since it stands at the left of the content.
 */
package me.dkzwm.widget.srl.extra.header;

import android.content.Context;

public class HorizontalClassicHeader extends ClassicHeader {

    public HorizontalClassicHeader(Context context) {
        super(context);
    }

    @Override
    protected String text(int state) {
        return vertical(super.text(state));
    }

    /** text with a line break after each character. */
    public static String vertical(String text) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (i > 0) {
                b.append('\n');
            }
            b.append(text.charAt(i));
        }
        return b.toString();
    }
}
