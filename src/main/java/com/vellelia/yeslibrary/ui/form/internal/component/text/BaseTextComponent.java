/*
 * Abstract base for text-backed form components. It keeps the bound widget's text color in step
 * with foreColor and can suppress the soft keyboard when the widget gains focus. onRefreshImpl
 * reapplies the color on every refresh, while setForeColor pushes it immediately only when an impl
 * is bound, so a color set before binding takes effect at the next refresh.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;

public abstract class BaseTextComponent<M extends MetaComponent, I extends ITextViewImpl, T> extends BaseComponent<M, I, T> {

    /**
     * Consulted only by onBaseFocusChange when focus is gained, so changing it has no effect on a
     * widget that already has focus.
     */
    protected boolean disableKeyboard;

    public BaseTextComponent(M metaComp, IForm form, @Nullable IListComponent parentList) {
        super(metaComp, form, parentList);
    }

    @Override
    protected void onRefreshImpl(@NonNull I impl) {
        super.onRefreshImpl(impl);
        ComponentHelper.setImplTextColor(impl, foreColor);
    }

    @Override
    public void setForeColor(String value) {
        super.setForeColor(value);
        I impl = getImpl();
        if (impl != null) {
            ComponentHelper.setImplTextColor(impl, foreColor);
        }
    }

    public void setDisableKeyboard(boolean disableKeyboard) {
        this.disableKeyboard = disableKeyboard;
    }

    /**
     * The boolean parameter is the gained-focus flag; losing focus does nothing, and with no bound
     * impl the keyboard is left alone.
     */
    protected void onBaseFocusChange(View v, boolean view) {
        if (view) {
            if (this.disableKeyboard && getImpl() != null) {
                getImpl().disableKeyboard();
            }
        }
    }
}
