/*
 * Form container that holds child forms, which can be added or removed as supportAdd and
 * supportRemove allow, and exposes its parent container and a current and an active form, either
 * of which may be null.
 */
package com.vellelia.yeslibrary.ui.base;

import android.support.annotation.Nullable;

/**
 * 特指FormContainer
 */
public interface IContainer extends IComponent {
    public IForm remove(IForm form);

    public int getID();

    public boolean supportAdd();

    public boolean supportRemove();

    public IContainer getParentContainer();

    public void add(IForm newForm);

    @Nullable
    public IForm getCurrentForm();

    @Nullable
    public IForm getActiveForm();
}
