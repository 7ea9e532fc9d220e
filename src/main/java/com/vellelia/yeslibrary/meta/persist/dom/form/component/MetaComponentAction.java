/*
 * Maps the layout, style and behaviour settings shared by form components between a DOM element's
 * attributes and a MetaComponent, and other component actions extend it by calling super first and
 * then handling their own attributes. load reads each attribute in turn and calls the matching
 * setter only when the attribute yields a value, converting numbers, sizes, enums and flags along
 * the way. save writes the same set back from the getters, each paired with a default value. Both
 * methods finish by handing the same element to propertiesAction, when one is set and the
 * component has properties.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.DirectionType;
import com.vellelia.yeslibrary.common.def.HAlignment;
import com.vellelia.yeslibrary.common.def.Position;
import com.vellelia.yeslibrary.common.def.VAlignment;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 控件的Dom读取、保存Action
 */
public class MetaComponentAction<T extends MetaComponent> extends BaseDomAction<T> {
    /**
     * Handles the component's properties object on the same element as the component itself. It is
     * null in this class, and while it stays null load and save skip properties entirely.
     */
    protected BaseDomAction<AbstractMetaObject> propertiesAction = null;

    /**
     * Each block reads one attribute with a null default and calls the setter only on a non-null
     * result, so a missing attribute leaves the component's existing value untouched. Numeric
     * attributes go through Integer.parseInt or Float.parseFloat, which throw
     * NumberFormatException on text such as "12px". The method then stops partway, with every
     * earlier setter already applied. Flags use Boolean.parseBoolean, so only "true" in any letter
     * case gives true, and anything else, such as "1" or "yes", gives false.
     */
    @Override
    public void load(Document document, Element objElm, T comp, int emLevel) {

        {
            String key = DomHelper.readAttr(objElm, "Key", null);
            if (key != null) {
                comp.setKey(key);
            }

        }

        {
            String caption = DomHelper.readAttr(objElm, "Caption", null);
            if (caption != null) {
                comp.setCaption(caption);
            }

        }

        {
            String value = DomHelper.readAttr(objElm, "BuddyKey", null);
            if (value != null) {
                comp.setBuddyKey(value);
            }

        }

        {
            String value = DomHelper.readAttr(objElm, "BindingCellKey", null);
            if (value != null) {
                comp.setBindingCellKey(value);
            }

        }

        {
            // Enable, Visible and their dependency attributes are stored as raw strings, not
            // parsed as booleans, so whatever text the attribute holds reaches the component as
            // written.
            String enable = DomHelper.readAttr(objElm, "Enable", null);
            if (enable != null) {
                comp.setEnable(enable);
            }

        }

        {
            String enableDependency = DomHelper.readAttr(objElm, "EnableDependency", null);
            if (enableDependency != null) {
                comp.setEnableDependency(enableDependency);
            }

        }

        {
            String visible = DomHelper.readAttr(objElm, "Visible", null);
            if (visible != null) {
                comp.setVisible(visible);
            }

        }

        {
            String visibleDependency = DomHelper.readAttr(objElm, "VisibleDependency", null);
            if (visibleDependency != null) {
                comp.setVisibleDependency(visibleDependency);
            }

        }

        {
            // X, Y, XSpan and YSpan must be plain decimal integers: "3" sets 3, while "3.0" or "
            // 3" makes parseInt throw.
            String x = DomHelper.readAttr(objElm, "X", null);
            if (x != null) {
                comp.setX(Integer.parseInt(x));
            }

        }

        {
            String y = DomHelper.readAttr(objElm, "Y", null);
            if (y != null) {
                comp.setY(Integer.parseInt(y));
            }

        }

        {
            String xSpan = DomHelper.readAttr(objElm, "XSpan", null);
            if (xSpan != null) {
                comp.setXSpan(Integer.parseInt(xSpan));
            }

        }

        {
            String ySpan = DomHelper.readAttr(objElm, "YSpan", null);
            if (ySpan != null) {
                comp.setYSpan(Integer.parseInt(ySpan));
            }

        }

        {
            // Left, Top, Right and Bottom below are read whatever Position holds; nothing in this
            // method ties the offsets to a particular Position value.
            String p = DomHelper.readAttr(objElm, "Position", null);
            if (p != null) {
                comp.setPosition(Position.parse(p));
            }
        }

        {
            // parseInt accepts a leading minus, so "-1" loads as -1, which is also the default
            // that save pairs with each of these four offsets.
            String left = DomHelper.readAttr(objElm, "Left", null);
            if (left != null) {
                comp.setLeft(Integer.parseInt(left));
            }
        }

        {
            String top = DomHelper.readAttr(objElm, "Top", null);
            if (top != null) {
                comp.setTop(Integer.parseInt(top));
            }
        }

        {
            String right = DomHelper.readAttr(objElm, "Right", null);
            if (right != null) {
                comp.setRight(Integer.parseInt(right));
            }
        }

        {
            String bottom = DomHelper.readAttr(objElm, "Bottom", null);
            if (bottom != null) {
                comp.setBottom(Integer.parseInt(bottom));
            }
        }

        {
            // Float and Area both go through DirectionType.parse, so they accept the same set of
            // words.
            String floatType = DomHelper.readAttr(objElm, "Float", null);
            if (floatType != null) {
                comp.setFloatType(DirectionType.parse(floatType));
            }

        }

        {
            String area = DomHelper.readAttr(objElm, "Area", null);
            if (area != null) {
                comp.setArea(DirectionType.parse(area));
            }

        }

        {
            // TabOrder is parsed like the coordinates, and save pairs it with a default of -1.
            String tabOrder = DomHelper.readAttr(objElm, "TabOrder", null);
            if (tabOrder != null) {
                comp.setTabOrder(Integer.parseInt(tabOrder));
            }

        }

        {
            // The Android-prefixed attribute wins whenever it is present, and the plain one is
            // read only as a fallback. For example, AndroidWidth="100" with Width="200" sets 100.
            // Because save writes this value only under the plain name Width, that element would
            // be saved back with Width holding 100.
            String width = DomHelper.readAttr(objElm, "AndroidWidth", null);
            if (width != null) {
                comp.setWidth(DefSize.parse(width));
            }
            else{
                width = DomHelper.readAttr(objElm, "Width", null);
                if (width != null) {
                    comp.setWidth(DefSize.parse(width));
                }
            }
        }

        {
            // Height follows the same Android-first rule as width.
            String height = DomHelper.readAttr(objElm, "AndroidHeight", null);
            if (height != null) {
                comp.setHeight(DefSize.parse(height));
            }
            else{
                height = DomHelper.readAttr(objElm, "Height", null);
                if (height != null) {
                    comp.setHeight(DefSize.parse(height));
                }
            }
        }

        {
            // Padding and margin values, overall and per side, are kept as raw strings with no
            // parsing, and each uses the same Android-first fallback.
            String padding = DomHelper.readAttr(objElm, "AndroidPadding", null);
            if (padding != null) {
                comp.setPadding(padding);
            }else{
                padding = DomHelper.readAttr(objElm, "Padding", null);
                if (padding != null) {
                    comp.setPadding(padding);
                }
            }
        }

        {
            String topPadding = DomHelper.readAttr(objElm, "AndroidTopPadding", null);
            if (topPadding != null) {
                comp.setTopPadding(topPadding);
            }
            else{
                topPadding = DomHelper.readAttr(objElm, "TopPadding", null);
                if (topPadding != null) {
                    comp.setTopPadding(topPadding);
                }
            }
        }

        {
            String rightPadding = DomHelper.readAttr(objElm, "AndroidRightPadding", null);
            if (rightPadding != null) {
                comp.setRightPadding(rightPadding);
            }
            else{
                rightPadding = DomHelper.readAttr(objElm, "RightPadding", null);
                if (rightPadding != null) {
                    comp.setRightPadding(rightPadding);
                }
            }
        }

        {
            String bottomPadding = DomHelper.readAttr(objElm, "AndroidBottomPadding", null);
            if (bottomPadding != null) {
                comp.setBottomPadding(bottomPadding);
            }
            else{
                bottomPadding = DomHelper.readAttr(objElm, "BottomPadding", null);
                if (bottomPadding != null) {
                    comp.setBottomPadding(bottomPadding);
                }
            }
        }

        {
            String leftPadding = DomHelper.readAttr(objElm, "AndroidLeftPadding", null);
            if (leftPadding != null) {
                comp.setLeftPadding(leftPadding);
            }
            else{
                leftPadding = DomHelper.readAttr(objElm, "LeftPadding", null);
                if (leftPadding != null) {
                    comp.setLeftPadding(leftPadding);
                }
            }
        }

        {
            // The margin blocks mirror the padding blocks, Android name first and plain name
            // second.
            String margin = DomHelper.readAttr(objElm, "AndroidMargin", null);
            if (margin != null) {
                comp.setMargin(margin);
            }
            else{
                margin = DomHelper.readAttr(objElm, "Margin", null);
                if (margin != null) {
                    comp.setMargin(margin);
                }
            }
        }

        {
            String topMargin = DomHelper.readAttr(objElm, "AndroidTopMargin", null);
            if (topMargin != null) {
                comp.setTopMargin(topMargin);
            }
            else{
                topMargin = DomHelper.readAttr(objElm, "TopMargin", null);
                if (topMargin != null) {
                    comp.setTopMargin(topMargin);
                }
            }
        }

        {
            String rightMargin = DomHelper.readAttr(objElm, "AndroidRightMargin", null);
            if (rightMargin != null) {
                comp.setRightMargin(rightMargin);
            }
            else{
                rightMargin = DomHelper.readAttr(objElm, "RightMargin", null);
                if (rightMargin != null) {
                    comp.setRightMargin(rightMargin);
                }
            }
        }

        {
            String bottomPadding = DomHelper.readAttr(objElm, "AndroidBottomMargin", null);
            if (bottomPadding != null) {
                comp.setBottomMargin(bottomPadding);
            }
            else{
                bottomPadding = DomHelper.readAttr(objElm, "BottomMargin", null);
                if (bottomPadding != null) {
                    comp.setBottomMargin(bottomPadding);
                }
            }
        }

        {
            String leftPadding = DomHelper.readAttr(objElm, "AndroidLeftMargin", null);
            if (leftPadding != null) {
                comp.setLeftMargin(leftPadding);
            }
            else{
                leftPadding = DomHelper.readAttr(objElm, "LeftMargin", null);
                if (leftPadding != null) {
                    comp.setLeftMargin(leftPadding);
                }
            }
        }

        {
            // The alignments have no Android-prefixed variant and are parsed by their own enum
            // helpers.
            String hAlign = DomHelper.readAttr(objElm, "HAlign", null);
            if (hAlign != null) {
                comp.setHAlign(HAlignment.parse(hAlign));
            }
        }

        {
            String vAlign = DomHelper.readAttr(objElm, "VAlign", null);
            if (vAlign != null) {
                comp.setVAlign(VAlignment.parse(vAlign));
            }
        }

        {
            // The attribute named Class is stored as the component's CSS class, and Tip below is
            // stored as its tool tip.
            String coreStyle = DomHelper.readAttr(objElm, "Class", null);
            if (coreStyle != null) {
                comp.setCssClass(coreStyle);
            }
        }

        {
            String tip = DomHelper.readAttr(objElm, "Tip", null);
            if (tip != null) {
                comp.setToolTip(tip);
            }
        }

        {
            // HasBorder is the only parsed border setting; the other border attributes are kept as
            // raw strings.
            String hasBorder = DomHelper.readAttr(objElm, "HasBorder", null);
            if (hasBorder != null) {
                comp.setHasBorder(Boolean.parseBoolean(hasBorder));
            }

        }

        {
            String bottomBorder = DomHelper.readAttr(objElm, "BottomBorder", null);
            if (bottomBorder != null) {
                comp.setBottomBorder(bottomBorder);
            }

        }

        {
            String borderColor = DomHelper.readAttr(objElm, "BorderColor", null);
            if (borderColor != null) {
                comp.setBorderColor(borderColor);
            }

        }

        {
            String borderRadius = DomHelper.readAttr(objElm, "BorderRadius", null);
            if (borderRadius != null) {
                comp.setBorderRadius(borderRadius);
            }
        }

        {
            String borderStyle = DomHelper.readAttr(objElm, "BorderStyle", null);
            if (borderStyle != null) {
                comp.setBorderStyle(borderStyle);
            }
        }

        {
            String borderWidth = DomHelper.readAttr(objElm, "BorderWidth", null);
            if (borderWidth != null) {
                comp.setBorderWidth(borderWidth);
            }
        }

        {
            // MinHeight is parsed as a DefSize like Width, but it has no Android-prefixed variant.
            String minHeight = DomHelper.readAttr(objElm, "MinHeight", null);
            if (minHeight != null) {
                comp.setMinHeight(DefSize.parse(minHeight));
            }
        }

        {
            // Weight also prefers its Android name. Float.parseFloat accepts text such as "1",
            // "0.5" or "1e2", but throws on an empty or non-numeric value.
            String weight = DomHelper.readAttr(objElm, "AndroidWeight", null);
            if (weight != null) {
                comp.setWeight(Float.parseFloat(weight));
            }
            else{
                weight = DomHelper.readAttr(objElm, "Weight", null);
                if (weight != null) {
                    comp.setWeight(Float.parseFloat(weight));
                }
            }
        }

        {
            String asQuery = DomHelper.readAttr(objElm, "AsQuery", null);
            if (asQuery != null) {
                comp.setAsQuery(Boolean.parseBoolean(asQuery));
            }
        }

        {
            String clearable = DomHelper.readAttr(objElm, "Clearable", null);
            if (clearable != null) {
                comp.setClearable(Boolean.parseBoolean(clearable));
            }
        }

        {
            String needAuthenticate = DomHelper.readAttr(objElm, "NeedAuthenticate", null);
            if (needAuthenticate != null) {
                comp.setNeedAuthenticate(Boolean.parseBoolean(needAuthenticate));
            }
        }

        {
            String onlyShow = DomHelper.readAttr(objElm, "OnlyShow", null);
            if (onlyShow != null) {
                comp.setOnlyShow(Boolean.parseBoolean(onlyShow));
            }
        }

        {
            String initEnable = DomHelper.readAttr(objElm, "InitEnable", null);
            if (initEnable != null) {
                comp.setInitEnable(Boolean.parseBoolean(initEnable));
            }
        }

        {
            String initVisible = DomHelper.readAttr(objElm, "InitVisible", null);
            if (initVisible != null) {
                comp.setInitVisible(Boolean.parseBoolean(initVisible));
            }
        }

        {
            String clickAnim = DomHelper.readAttr(objElm, "ClickAnim", null);
            if (clickAnim != null) {
                comp.setClickAnim(clickAnim);
            }
        }

        {
            String disableKeyboard = DomHelper.readAttr(objElm, "DisableKeyboard", null);
            if (disableKeyboard != null) {
                comp.setDisableKeyboard(Boolean.parseBoolean(disableKeyboard));
            }
        }

        {
            String insideScroll = DomHelper.readAttr(objElm, "InsideScroll", null);
            if (insideScroll != null) {
                comp.setInsideScroll(Boolean.parseBoolean(insideScroll));
            }
        }
        // Runs last, after every attribute above, and only when both the action and the
        // component's properties object exist. The properties object is loaded from objElm itself
        // rather than from a child element.
        if (this.propertiesAction != null) {
            if (comp.getProperties() != null) {
                propertiesAction.load(document, objElm, comp.getProperties(), emLevel);
            }
        }
    }

    /**
     * Writes every attribute under its plain name, never an Android-prefixed one, and passes a
     * default with each value. The defaults are 0 for X and Y, 1 for the spans, -1 for the four
     * offsets and TabOrder, "Static" for Position, "Center" and "Top" for the alignments, true for
     * Clearable, and "" or false elsewhere. Enum-like values are turned into text by their types'
     * static toString helpers before being written.
     */
    @Override
    public void save(Document document, Element objElm, T comp, int emLevel) {
        DomHelper.writeAttr(objElm, "Key", comp.getKey(), "");
        DomHelper.writeAttr(objElm, "Caption", comp.getCaption(), "");
        DomHelper.writeAttr(objElm, "BuddyKey", comp.getBuddyKey(), "");
        DomHelper.writeAttr(objElm, "BindingCellKey", comp.getBindingCellKey(), "");
        DomHelper.writeAttr(objElm, "Enable", comp.getEnable(), "");
        DomHelper.writeAttr(objElm, "Visible", comp.getVisible(), "");
        DomHelper.writeAttr(objElm, "EnableDependency", comp.getEnableDependency(), "");
        DomHelper.writeAttr(objElm, "VisibleDependency", comp.getVisibleDependency(), "");
        DomHelper.writeAttr(objElm, "X", comp.getX(), 0);
        DomHelper.writeAttr(objElm, "Y", comp.getY(), 0);
        DomHelper.writeAttr(objElm, "XSpan", comp.getXSpan(), 1);
        DomHelper.writeAttr(objElm, "YSpan", comp.getYSpan(), 1);
        DomHelper.writeAttr(objElm, "Position", Position.toString(comp.getPosition()), "Static");
        DomHelper.writeAttr(objElm, "Left", comp.getLeft(), -1);
        DomHelper.writeAttr(objElm, "Top", comp.getTop(), -1);
        DomHelper.writeAttr(objElm, "Right", comp.getRight(), -1);
        DomHelper.writeAttr(objElm, "Bottom", comp.getBottom(), -1);
        DomHelper.writeAttr(objElm, "Float", DirectionType.toString(comp.getFloatType()), "");
        DomHelper.writeAttr(objElm, "Area", DirectionType.toString(comp.getArea()), "");
        DomHelper.writeAttr(objElm, "TabOrder", comp.getTabOrder(), -1);

        // Width, Height and MinHeight are DefSize objects, so each is null-checked before
        // toString, which would otherwise throw NullPointerException; a null size skips its write.
        DefSize width = comp.getWidth();
        if (width != null) {
            DomHelper.writeAttr(objElm, "Width", width.toString(), "");
        }

        DefSize height = comp.getHeight();
        if (height != null) {
            DomHelper.writeAttr(objElm, "Height", height.toString(), "");
        }

        DomHelper.writeAttr(objElm, "Padding", comp.getPadding(), "");
        DomHelper.writeAttr(objElm, "TopPadding", comp.getTopPadding(), "");
        DomHelper.writeAttr(objElm, "RightPadding", comp.getRightPadding(), "");
        DomHelper.writeAttr(objElm, "BottomPadding", comp.getBottomPadding(), "");
        DomHelper.writeAttr(objElm, "LeftPadding", comp.getLeftPadding(), "");

        DomHelper.writeAttr(objElm, "Margin", comp.getMargin(), "");
        DomHelper.writeAttr(objElm, "TopMargin", comp.getTopMargin(), "");
        DomHelper.writeAttr(objElm, "RightMargin", comp.getRightMargin(), "");
        DomHelper.writeAttr(objElm, "BottomMargin", comp.getBottomMargin(), "");
        DomHelper.writeAttr(objElm, "LeftMargin", comp.getLeftMargin(), "");

        DomHelper.writeAttr(objElm, "HAlign", HAlignment.toString(comp.getHAlign()), "Center");
        DomHelper.writeAttr(objElm, "VAlign", VAlignment.toString(comp.getVAlign()), "Top");

        DomHelper.writeAttr(objElm, "Class", comp.getCssClass(), "");

        DomHelper.writeAttr(objElm, "Tip", comp.getToolTip(), "");

        DomHelper.writeAttr(objElm, "HasBorder", comp.hasBorder(), false);

        DomHelper.writeAttr(objElm, "BottomBorder", comp.getBottomBorder(), "");
        DomHelper.writeAttr(objElm, "BorderColor", comp.getBorderColor(), "");
        DomHelper.writeAttr(objElm, "BorderRadius", comp.getBorderRadius(), "");
        DomHelper.writeAttr(objElm, "BorderStyle", comp.getBorderStyle(), "");
        DomHelper.writeAttr(objElm, "BorderWidth", comp.getBorderWidth(), "");

        // The float weight becomes text through String.valueOf, so 0f gives "0.0", matching the
        // default, and 2f gives "2.0". A loaded "2" is therefore saved back as "2.0".
        DomHelper.writeAttr(objElm, "Weight", String.valueOf(comp.getWeight()), "0.0");

        DomHelper.writeAttr(objElm, "AsQuery", comp.isAsQuery(), false);
        // Clearable is the one flag here paired with a default of true.
        DomHelper.writeAttr(objElm, "Clearable", comp.isClearable(), true);

        DomHelper.writeAttr(objElm, "NeedAuthenticate", comp.isNeedAuthenticate(), false);
        DomHelper.writeAttr(objElm, "ClickAnim", comp.getClickAnim(), "");

        DefSize minheight = comp.getMinHeight();
        if (minheight != null) {
            DomHelper.writeAttr(objElm, "MinHeight", minheight.toString(), "");
        }

        // OnlyShow and InsideScroll are nullable Booleans, written as "true" or "false" text only
        // when set; a null skips the write.
        Boolean onlyShow = comp.getOnlyShow();
        if (onlyShow != null) {
            DomHelper.writeAttr(objElm, "OnlyShow", onlyShow.toString(), "");
        }

        // InitEnable and InitVisible are written only when non-null, each against a default of
        // true. A non-null DisableKeyboard always goes out as "true" or "false".
        Boolean initEnable = comp.getInitEnable();
        if (initEnable != null) {
            DomHelper.writeAttr(objElm, "InitEnable", initEnable.booleanValue(), true);
        }

        Boolean initVisible = comp.getInitVisible();
        if (initVisible != null) {
            DomHelper.writeAttr(objElm, "InitVisible", initVisible.booleanValue(), true);
        }

        Boolean disableKeyboard = comp.isDisableKeyboard();
        if (disableKeyboard != null) {
            DomHelper.writeAttr(objElm, "DisableKeyboard", disableKeyboard.toString(), "");
        }

        Boolean insideScroll = comp.getInsideScroll();
        if (insideScroll != null) {
            DomHelper.writeAttr(objElm, "InsideScroll", insideScroll.toString(), "");
        }
        // Properties are saved last onto the same element, so they share objElm with the
        // attributes written above.
        if (this.propertiesAction != null) {
            if (comp.getProperties() != null) {
                propertiesAction.save(document, objElm, comp.getProperties(), emLevel);
            }
        }
    }

}
