/*
 * Maps a step editor's numeric bounds, step size and edit type to attributes of a DOM element. The
 * numbers load through TypeConvertor.toBigDecimal and EditType through StepEditorEditType.parse,
 * each only when its attribute is present. On save, the values are turned back to text and written
 * with defaults.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.StepEditorEditType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaStepEditorProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaStepEditorPropertiesAction extends DomPropertiesAction<MetaStepEditorProperties> {

    @Override
    public void loadImpl(Document document, Element element, MetaStepEditorProperties properties, int version) {
        // Each numeric attribute goes through TypeConvertor.toBigDecimal, so the bounds and step
        // are handed to the setters as BigDecimal values.
        String value = DomHelper.readAttr(element, "MinValue", null);
        if(value != null){
            properties.setMinValue(TypeConvertor.toBigDecimal(value));
        }
        value = DomHelper.readAttr(element, "MaxValue", null);
        if(value != null){
            properties.setMaxValue(TypeConvertor.toBigDecimal(value));
        }
        value = DomHelper.readAttr(element, "Step", null);
        if(value != null){
            properties.setStep(TypeConvertor.toBigDecimal(value));
        }
        value = DomHelper.readAttr(element, "EditType", null);
        if(value != null){
            properties.setEditType(StepEditorEditType.parse(value));
        }
    }

    @Override
    public void saveImpl(Document document, Element element, MetaStepEditorProperties properties, int version) {
        // String concatenation renders each bound as text, and the bounds are paired with defaults
        // that are the decimal text of Long.MIN_VALUE and Long.MAX_VALUE.
        DomHelper.writeAttr(element, "MinValue", ""+properties.getMinValue(), "-9223372036854775808");
        DomHelper.writeAttr(element, "MaxValue", ""+properties.getMaxValue(), "9223372036854775807");
        // Step is rendered with toString and paired with the default "1". EditType is formatted
        // with StepEditorEditType.format and defaults to "Input".
        DomHelper.writeAttr(element, "Step", properties.getStep().toString(), "1");
        DomHelper.writeAttr(element, "EditType",
                StepEditorEditType.format(properties.getEditType()), "Input");

    }
}
