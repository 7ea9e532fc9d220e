/*
 * Tree node for one operation, holding its metadata and the runtime enable and visible flags, both
 * of which start true. The setters ignore unchanged values. A real change is pushed to the bound
 * menu item if it can still be reached, and every component registered with the owning adapter is
 * refreshed. The menu item is held through a weak reference, so a discarded menu is not kept alive
 * by the model. doClick runs the operation the same way a menu click does, without needing a menu.
 */
package com.vellelia.yeslibrary.ui.form.internal.opeartion;

import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.vellelia.yeslibrary.meta.commondef.IMetaOperation;
import com.vellelia.yeslibrary.meta.commondef.MetaOperation;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;

import java.lang.ref.WeakReference;

public class OperationModel {
    private final OperationAdapter adapter;
    private final IMetaOperation meta;
    private boolean enable;
    private boolean visible;
    /**
     * Set by bindMenuItem when the adapter builds the menu; null before that.
     */
    private WeakReference<MenuItem> menuItem;

    public OperationModel(OperationAdapter adapter, IMetaOperation meta) {
        this.enable = true;
        this.visible = true;
        this.adapter = adapter;
        this.meta = meta;
    }

    public IMetaOperation getMeta() {
        return meta;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        // The early return skips the menu update and the component refresh when nothing changed.
        if (this.enable == enable) return;
        this.enable = enable;

        MenuItem m = getMenuItem();
        if (m != null) {
            m.setEnabled(enable);
        }

        for (IComponent c : this.adapter.components) {
            c.refreshImpl();
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        if (this.visible == visible) return;
        this.visible = visible;

        MenuItem m = getMenuItem();
        if (m != null) {
            m.setVisible(visible);
        }

        for (IComponent c : this.adapter.components) {
            c.refreshImpl();
        }
    }

    public void bindMenuItem(MenuItem menuItem) {
        this.menuItem = new WeakReference<>(menuItem);
    }

    /**
     * Runs the operation as a menu click does: the pre-action, present only on MetaOperation,
     * then the action, on one chain entry of the form.
     */
    public void doClick(IForm form) {
        ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(form.getAndroidProxy().getFragment());
        entry.setForm(form);
        if (meta instanceof MetaOperation) {
            entry.addBaseScript(((MetaOperation) meta).getPreAction(), null, null);
        }
        entry.addBaseScript(meta.getAction(), null, null);
        entry.post();
    }

    @Nullable
    private MenuItem getMenuItem() {
        // Returns null both before any binding and after the bound item has been collected.
        return this.menuItem == null ? null : this.menuItem.get();
    }
}
