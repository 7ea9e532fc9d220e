/*
 * Badge contract: text, optionally animated showing, and gravity-based placement.
 */
package com.vellelia.yeslibrary.ui.form.impl;

public interface IBadgeViewImpl {
    void setText(CharSequence text);
    void show(boolean animate);
    void setBadgePosition(int gravity);
}
