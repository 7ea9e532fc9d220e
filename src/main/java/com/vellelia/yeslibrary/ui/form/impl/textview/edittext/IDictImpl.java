/*
 * Extends the edit-text contract with a lookup click listener, an editable switch and a clear
 * click listener, and both listeners accept null.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.edittext;

import android.support.annotation.Nullable;
import android.view.View;

public interface IDictImpl extends IEditTextImpl {
    void setOnLookupClickListener(@Nullable View.OnClickListener clickListener);

    void setEditable(boolean editable);

    void setOnClearClickListener(@Nullable View.OnClickListener clickListener);
}
