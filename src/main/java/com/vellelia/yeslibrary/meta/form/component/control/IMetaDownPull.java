package com.vellelia.yeslibrary.meta.form.component.control;

/**
 * A select control that pops its items down from the editor: combo box and check list box.
 */
public interface IMetaDownPull {
    int getStyle();

    String getPromptText();

    void setPromptText(String promptText);

    int getColumnCount();
}
