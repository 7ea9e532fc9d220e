/*
 * Stand-in for me.dkzwm.widget.srl.extra.IRefreshView (SmoothRefreshLayout; the one release served
 * is built on AndroidX and lacks members the project calls): a header or footer view that a
 * SmoothRefreshLayout shows while it is pulled and while it refreshes.
 */
package me.dkzwm.widget.srl.extra;

import android.view.View;

public interface IRefreshView {

    int STATE_RESET = 0;
    int STATE_PULLING = 1;
    int STATE_RELEASE_TO_REFRESH = 2;
    int STATE_REFRESHING = 3;
    int STATE_COMPLETE = 4;

    /** The view that the layout adds above (or before) its content, or below (after) it. */
    View getView();

    /** Called with one of the STATE_ values whenever the layout's state changes. */
    void onStateChanged(int state);
}
