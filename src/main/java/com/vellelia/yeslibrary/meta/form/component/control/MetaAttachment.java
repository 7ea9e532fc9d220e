/*
 * Defines an attachment control whose settings all live in a MetaAttachmentProperties object, and
 * its getters read straight through to that object. getTableKey also reads from the properties, so
 * the table comes from there and not from the base class. clone keeps the base copy from
 * super.clone and gives it its own cloned properties.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaAttachmentProperties;

public class MetaAttachment extends MetaComponent {
    public static final String TAG_NAME = "Attachment";

    /**
     * Created together with the control. The getters below read through this object and need it to
     * be non-null, so after setProperties(null) they throw a NullPointerException.
     */
    private MetaAttachmentProperties properties = new MetaAttachmentProperties();


    public String getImpl() {
        return this.properties.getImpl();
    }

    public String getProvider() {
        return this.properties.getProvider();
    }

    public int getMaxSize() {
        return this.properties.getMaxSize();
    }

    public boolean isPreview() {
        return this.properties.isPreview();
    }


    /**
     * The attachment table comes from the properties, not from the data binding.
     */
    @Override
    public String getTableKey() {
        return this.properties.getTableKey();
    }


    @Override
    public MetaAttachment clone() {
        MetaAttachment copy = (MetaAttachment) super.clone();
        // The properties are cloned so that the copy and the original never share one properties
        // object.
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaAttachment newInstance() {
        return new MetaAttachment();
    }


    @Override
    public MetaAttachmentProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaAttachmentProperties properties) {
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        return ControlType.ATTACHMENT;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
