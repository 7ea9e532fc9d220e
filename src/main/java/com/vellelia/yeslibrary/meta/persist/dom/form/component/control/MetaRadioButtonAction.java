/*
 * Extends the shared component load and save with a radio button's group, value and icon
 * attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.def.IconLocationType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaRadioButton;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRadioButtonAction extends MetaComponentAction<MetaRadioButton> {

    @Override
    public void load(Document document, Element element, MetaRadioButton component, int xmlVersion) {
        super.load(document, element, component, xmlVersion);
        component.setGroupKey(DomHelper.readAttr(element, "GroupKey", ""));
        component.setGroupHead(DomHelper.readAttr(element, "IsGroupHead", false));
        // The XML attribute Value feeds setSelectedValue, so the attribute name differs from the
        // component property it sets.
        component.setSelectedValue(DomHelper.readAttr(element, "Value", ""));
        component.setIcon(DomHelper.readAttr(element, "Icon", ""));
        component.setSelectedIcon(DomHelper.readAttr(element, "SelectedIcon", ""));// 选择
        // IconLocation text goes through IconLocationType.parse, with "Left" used when the
        // attribute is absent.
        component.setIconLocation(IconLocationType.parse(DomHelper.readAttr(element, "IconLocation", "Left")));
    }

    @Override
    public void save(Document document, Element element, MetaRadioButton component, int xmlVersion) {
        // Writes the same six attributes in the same order and with the same defaults as load. The
        // icon location is converted back to text with IconLocationType.toString.
        super.save(document, element, component, xmlVersion);
        DomHelper.writeAttr(element, "GroupKey", component.getGroupKey(), "");
        DomHelper.writeAttr(element, "IsGroupHead", component.isGroupHead(), false);
        DomHelper.writeAttr(element, "Value", component.getSelectedValue(), "");
        DomHelper.writeAttr(element, "Icon", component.getIcon(), "");
        DomHelper.writeAttr(element, "SelectedIcon", component.getSelectedIcon(), "");
        DomHelper.writeAttr(element, "IconLocation", IconLocationType.toString(component.getIconLocation()), "Left");
    }
}
