package com.vellelia.yeslibrary.ui.form.internal.component.select;

import java.io.Serializable;

/**
 * Selectable item shown in a select list. Items travel in the pop fragment's arguments, so they are
 * Serializable.
 */
public interface IItem extends Serializable {
    /**
     * @return the text shown for the item
     */
    String getCaption();
}
