/*
 * Persists a slider's range, step and two colors as attributes of one DOM element. loadImpl parses
 * MaxPos, MinPos and StepValue with Integer.parseInt and copies the colors as text. saveImpl
 * writes them with the defaults 100, 0, 0, "#dddddd" and "#00aaee".
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaSliderProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSliderPropertiesAction extends DomPropertiesAction<MetaSliderProperties> {
    @Override
    public void loadImpl(Document document, Element element, MetaSliderProperties properties, int version) {
        // No ordering check is made, so MinPos="50" with MaxPos="10" loads both values as given.
        // Non-numeric text throws NumberFormatException and leaves the later attributes unread.
        String maxpos = DomHelper.readAttr(element, "MaxPos", null);
        if(maxpos != null){
            properties.setMaxPos(Integer.parseInt(maxpos));
        }
        String minpos = DomHelper.readAttr(element, "MinPos", null);
        if(minpos != null){
            properties.setMinPos(Integer.parseInt(minpos));
        }
        String step = DomHelper.readAttr(element, "StepValue", null);
        if(step != null){
            properties.setStepValue(Integer.parseInt(step));
        }
        // Colors are stored as the attribute text, with no format check here.
        String barcolor = DomHelper.readAttr(element, "BarColor", null);
        if(barcolor != null){
            properties.setBarColor(barcolor);
        }
        String prgColor = DomHelper.readAttr(element, "ProgressColor", null);
        if(prgColor != null){
            properties.setProgressColor(prgColor);
        }
    }

    @Override
    public void saveImpl(Document document, Element element, MetaSliderProperties properties, int version) {
        DomHelper.writeAttr(element, "MaxPos", properties.getMaxPos(), 100);
        DomHelper.writeAttr(element, "MinPos", properties.getMinPos(), 0);
        DomHelper.writeAttr(element, "StepValue", properties.getStepValue(), 0);
        DomHelper.writeAttr(element, "BarColor", properties.getBarColor(), "#dddddd");
        DomHelper.writeAttr(element, "ProgressColor", properties.getProgressColor(), "#00aaee");
    }
}
