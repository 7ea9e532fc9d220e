/*
 * Maps the progress-indicator properties of a form control to and from the attributes of one DOM
 * element. loadImpl reads each attribute with a null fallback and calls the matching setter only
 * when the attribute is present, so an absent attribute leaves the properties object as it was.
 * Orientation and SourceType text goes through OrientationType.parse and
 * ProgressIndicatorSourceType.parse, and the two flags go through Boolean.parseBoolean. saveImpl
 * writes the same attribute names back, each paired with a default: empty text for colors, icons
 * and keys, "Horizontal" for Orientation, false for ReverseDraw, "Items" for SourceType and true
 * for IsScroll. Neither method uses its document or version argument.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.common.def.ProgressIndicatorSourceType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaProgressIndicatorProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaProgressIndicatorPropertiesAction extends DomPropertiesAction<MetaProgressIndicatorProperties> {

    @Override
    public void loadImpl(Document document, Element element, MetaProgressIndicatorProperties properties, int version) {
        // The four color attributes share one local, and each read replaces it, so each null check
        // covers only the attribute read just before it.
        String color = DomHelper.readAttr(element, "UnCompletedTextColor", null);
        if(color != null){
            properties.setUnCompletedTextColor(color);
        }

        color = DomHelper.readAttr(element, "CompletedTextColor", null);
        if(color != null){
            properties.setCompletedTextColor(color);
        }

        color = DomHelper.readAttr(element, "CompletedLineColor", null);
        if(color != null){
            properties.setCompletedLineColor(color);
        }

        color = DomHelper.readAttr(element, "UnCompletedLineColor", null);
        if(color != null){
            properties.setUnCompletedLineColor(color);
        }

        // Icon attributes are stored as the raw attribute text, with no check of their form.
        String attentionicon = DomHelper.readAttr(element, "AttentionIcon", null);
        if(attentionicon != null){
            properties.setAttentionIcon(attentionicon);
        }

        String defaultIcon = DomHelper.readAttr(element, "DefaultIcon", null);
        if(defaultIcon != null){
            properties.setDefaultIcon(defaultIcon);
        }

        String completedIcon = DomHelper.readAttr(element, "CompletedIcon", null);
        if(completedIcon != null){
            properties.setCompletedIcon(completedIcon);
        }

        // Orientation text is converted by OrientationType.parse, and saveImpl converts back with
        // OrientationType.toString, so the two must agree on spelling for a load after a save to
        // restore the same value.
        String orientation = DomHelper.readAttr(element, "Orientation", null);
        if(orientation != null){
            properties.setOrientation(OrientationType.parse(orientation));
        }

        // Boolean.parseBoolean gives true only for "true" in any letter case, so "yes" or "1"
        // loads as false instead of failing.
        String reverseDraw = DomHelper.readAttr(element, "ReverseDraw", null);
        if(reverseDraw != null){
            properties.setReverseDraw(Boolean.parseBoolean(reverseDraw));
        }

        String sourceTypeStr = DomHelper.readAttr(element, "SourceType", null);
        if(sourceTypeStr != null){
            properties.setSourceType(ProgressIndicatorSourceType.parse(sourceTypeStr));
        }

        // TableKey and the three column-key attributes below are copied as plain text, with no
        // lookup or validation here.
        String tableKey = DomHelper.readAttr(element, "TableKey", null);
        if(tableKey != null){
            properties.setTableKey(tableKey);
        }

        String titleColumnKey = DomHelper.readAttr(element, "TitleColumnKey", null);
        if(titleColumnKey != null){
            properties.setTitleColumnKey(titleColumnKey);
        }

        String messageColumnKey = DomHelper.readAttr(element, "MessageColumnKey", null);
        if(messageColumnKey != null){
            properties.setMessageColumnKey(messageColumnKey);
        }

        // The XML name is DateTimeColumnKey while the accessors are setDataTimeColumnKey and
        // getDataTimeColumnKey, and saveImpl uses the same pair, so the attribute name and both
        // calls must change together.
        String dateTimeColumnKey = DomHelper.readAttr(element, "DateTimeColumnKey", null);
        if(dateTimeColumnKey != null){
            properties.setDataTimeColumnKey(dateTimeColumnKey);
        }

        // IsScroll maps to setScroll and, like ReverseDraw, loads as true only for "true" ignoring
        // case.
        String isScroll = DomHelper.readAttr(element, "IsScroll", null);
        if(isScroll != null){
            properties.setScroll(Boolean.parseBoolean(isScroll));
        }
    }

    @Override
    public void saveImpl(Document document, Element element, MetaProgressIndicatorProperties properties,
            int version) {

        DomHelper.writeAttr(element, "UnCompletedTextColor",
                properties.getUnCompletedTextColor(), "");
        DomHelper.writeAttr(element, "CompletedTextColor",
                properties.getCompletedTextColor(), "");
        DomHelper.writeAttr(element, "CompletedLineColor",
                properties.getCompletedLineColor(), "");
        DomHelper.writeAttr(element, "UnCompletedLineColor",
                properties.getUnCompletedLineColor(), "");
        DomHelper.writeAttr(element, "AttentionIcon",
                properties.getAttentionIcon(), "");
        DomHelper.writeAttr(element, "DefaultIcon", properties.getDefaultIcon(), "");
        DomHelper.writeAttr(element, "CompletedIcon",
                properties.getCompletedIcon(), "");
        // The orientation value is rendered to text first because the default passed beside it is
        // the string "Horizontal".
        DomHelper.writeAttr(element, "Orientation",
                OrientationType.toString(properties.getOrientation()), "Horizontal");
        DomHelper.writeAttr(element, "ReverseDraw", properties.isReverseDraw(), false);
        // SourceType is likewise rendered with ProgressIndicatorSourceType.toString, the
        // counterpart of the parse call in loadImpl, and paired with the string default "Items".
        DomHelper.writeAttr(element, "SourceType",
                ProgressIndicatorSourceType.toString(properties.getSourceType()), "Items");
        DomHelper.writeAttr(element, "TableKey", properties.getTableKey(), "");
        DomHelper.writeAttr(element, "TitleColumnKey",
                properties.getTitleColumnKey(), "");
        DomHelper.writeAttr(element, "MessageColumnKey",
                properties.getMessageColumnKey(), "");
        DomHelper.writeAttr(element, "DateTimeColumnKey",
                properties.getDataTimeColumnKey(), "");
        // IsScroll is paired with a default of true, whereas ReverseDraw above is paired with
        // false.
        DomHelper.writeAttr(element, "IsScroll", properties.isScroll(), true);

    }
}
