/*
 * Wraps a text button: while bound, it handles clicks, and on each click it runs the meta-defined
 * onClick script through a ChainTaskQueueEntry when CheckAuthenticateBeforeClick passes. The
 * displayed text comes from the value, with the caption as a fallback, and badge calls are
 * forwarded to the bound impl.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text.button;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.vellelia.yeslibrary.meta.form.component.control.MetaButton;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.textview.IButtonImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.text.BaseTextComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.text.CheckAuthenticateBeforeClick;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;
import com.vellelia.yeslibrary.ui.util.ClickAnim;

/**
 * 按钮组件
 *
 * @see com.vellelia.yeslibrary.meta.form.component.control.MetaButton
 */

public class Button<M extends MetaButton> extends BaseTextComponent<M, IButtonImpl, String>
        implements View.OnClickListener {

    public Button(M metaComponent, IForm form, @Nullable IListComponent listBinding) {
        super(metaComponent, form, listBinding);
    }

    @Override
    protected void onBindImpl(@NonNull IButtonImpl iButtonImpl) {
        super.onBindImpl(iButtonImpl);
        // This listener is cleared in onUnBindImpl, so an unbound impl no longer triggers onClick.
        iButtonImpl.setOnClickListener(this);
    }

    @Override
    protected void onUnBindImpl(@NonNull IButtonImpl iButtonImpl) {
        super.onUnBindImpl(iButtonImpl);
        iButtonImpl.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        // The script is queued only when the check returns true, while the click animation below
        // runs either way.
        if (new CheckAuthenticateBeforeClick(this).call()) {
            // The entry is created for the clicked view and tied to this button before the onClick
            // script is added and posted.
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
            entry.setComponent(this);
            entry.addBaseScript(meta.getOnClick(),null,null);
            entry.post();
        }
        ClickAnim.setClickAnim(v, meta.getClickAnim(), v.getContext());
    }

    @Override
    protected IUnitData<String> createUnitData() {
        return new UnitDataString();
    }

    @Override
    protected void setImplValue(@NonNull IButtonImpl impl, String value) {
        // Icon-only buttons never receive text; for other buttons, a null value falls back to the
        // meta caption.
        if (!meta.isOnlyIcon()){
            impl.setText(value == null ? meta.getCaption() : value);
        }
    }

    @Override
    public int getComponentType() {
        return 200;
    }

    @Override
    public void addBadgeView(int count) {
        // Badge calls are ignored while getImpl() returns null.
        IButtonImpl impl = this.getImpl();
        if(impl != null){
            impl.addBadge(count);
        }
    }

    @Override
    public void removeBadgeView() {
        // Like addBadgeView, this does nothing while getImpl() returns null.
        IButtonImpl impl = this.getImpl();
        if(impl != null){
            impl.removeBadge();
        }
    }
}
