package com.vellelia.yeslibrary.meta.form.component.control.properties;

/**
 * Text area settings: the same as the text editor's, read by the same attribute mapping.
 */
public class MetaTextAreaProperties extends MetaTextEditorProperties {

    @Override
    public MetaTextAreaProperties clone() {
        return (MetaTextAreaProperties) super.clone();
    }

    @Override
    public MetaTextAreaProperties newInstance() {
        return new MetaTextAreaProperties();
    }
}
