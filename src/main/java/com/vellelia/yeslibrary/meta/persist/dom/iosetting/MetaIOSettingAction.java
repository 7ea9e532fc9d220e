/*
 * Handles the IO setting root element; its load and save read and write no attributes, so this
 * element contributes no values to or from the meta object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.iosetting;

import com.vellelia.yeslibrary.meta.iosetting.MetaIOSetting;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaIOSettingAction extends BaseDomAction<MetaIOSetting> {
    @Override
    public void load(Document domDocument, Element element, MetaIOSetting obj, int version) {

    }

    @Override
    public void save(Document domDocument, Element element, MetaIOSetting obj, int version) {

    }
}
