/*
 * Builds per-state style maps and turns them into Android drawables, colors, fonts, gravity,
 * padding and sizes for views, text views, dialogs, list separators and a recycler indicator. An
 * AttrsMap maps a state number to a CSSNode, and each CSSNode maps an integer property id to a
 * CSSProperty. The newAttrsMap overloads fill such a map by layering class and id rules from the
 * platform stylesheet and then the project stylesheet, then component metadata; a later write
 * replaces an earlier one for the same state and id. The newXxxInfo methods convert a finished map
 * into an info object, which the matching loadXxx method then applies to a view. The static MAP
 * registry, filled while the property constants are created, turns CSS property names into the ids
 * used as node keys.
 */
package com.vellelia.yeslibrary.ui.css;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.util.Pair;
import android.util.StateSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.app.ResourceManager;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.compat.BorderDrawable;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaFont;
import com.vellelia.yeslibrary.meta.form.component.MetaFormat;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCheckBox;
import com.vellelia.yeslibrary.meta.form.component.control.MetaRadioButton;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewRow;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaPanel;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewIndicatorImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Has only static members; all state passes through AttrsMap and info objects that callers own.
 */
public class CSSAttrsHelper {
    /**
     * Opaque black. It is the fallback for text colour when a state has no colour, and for border
     * colour when none is set or the value does not parse.
     */
    private final static int DEFAULT_TEXT_COLOR = 0xff000000;

    /**
     * Maps a CSS property name to its integer id and is filled by the CSSAttrs constructor. Static
     * fields initialise in textual order, so this field and SEED must stay above the constants;
     * otherwise the first constructor would find MAP null and throw.
     */
    private static Map<String, Integer> MAP = new HashMap<>();
    /**
     * Post-incremented by each constant below, so ids run from 0 to 26 in declaration order.
     */
    private static int SEED = 0;

    /**
     * Ids follow declaration order. Inserting or reordering a line shifts the number of every
     * constant after it.
     */
    private static final CSSAttrs BorderColor = new CSSAttrs(SEED++, "border-color");
    private static final CSSAttrs BorderStyle = new CSSAttrs(SEED++, "border-style");
    private static final CSSAttrs BorderWidth = new CSSAttrs(SEED++, "border-width");
    private static final CSSAttrs BorderRadius = new CSSAttrs(SEED++, "border-radius");
    private static final CSSAttrs Padding = new CSSAttrs(SEED++, "padding");
    private static final CSSAttrs PaddingLeft = new CSSAttrs(SEED++, "padding-left");
    private static final CSSAttrs PaddingRight = new CSSAttrs(SEED++, "padding-right");
    private static final CSSAttrs PaddingTop = new CSSAttrs(SEED++, "padding-top");
    private static final CSSAttrs PaddingBottom = new CSSAttrs(SEED++, "padding-bottom");
    private static final CSSAttrs TextSize = new CSSAttrs(SEED++, "font-size");
    private static final CSSAttrs TextFontFamily = new CSSAttrs(SEED++, "font-family");
    private static final CSSAttrs TextStyle = new CSSAttrs(SEED++, "font-style");
    private static final CSSAttrs TextWeight = new CSSAttrs(SEED++, "font-weight");
    private static final CSSAttrs BackColor = new CSSAttrs(SEED++, "background-color");
    private static final CSSAttrs ButtonImage = new CSSAttrs(SEED++, "button-image");
    private static final CSSAttrs TextAlign = new CSSAttrs(SEED++, "text-align");
    private static final CSSAttrs TextVAlign = new CSSAttrs(SEED++, "vertical-align");
    private static final CSSAttrs BackImage = new CSSAttrs(SEED++, "background-image");
    private static final CSSAttrs TextColor = new CSSAttrs(SEED++, "color");
    private static final CSSAttrs LinearGradient = new CSSAttrs(SEED++, "background-linear-gradient");
    private static final CSSAttrs RadialGradient = new CSSAttrs(SEED++, "background-radial-gradient");
    private static final CSSAttrs Height = new CSSAttrs(SEED++, "height");
    private static final CSSAttrs Width = new CSSAttrs(SEED++, "width");
    private static final CSSAttrs SeparatorColor = new CSSAttrs(SEED++, "separator-color");
    private static final CSSAttrs SeparatorSize = new CSSAttrs(SEED++, "separator-size");
    private static final CSSAttrs Ripple = new CSSAttrs(SEED++, "ripple");
    private static final CSSAttrs BorderOffsetLeft = new CSSAttrs(SEED++, "border-offset-left");

    /**
     * Returns the registered id for a CSS property name, or null for a name no constant
     * registered.
     */
    static Integer parserName(String name) {
        return MAP.get(name);
    }

    /**
     * 从CSS文件中读取属性(默认控件样式)
     */
    public static AttrsMap newAttrsMap(ComponentMetaData cmd) throws Exception {
        // Precedence rises from the component's default tag class, to its cssClass, to its key
        // used as an id selector. At each level the platform sheet is read first and the project
        // sheet second, and the metadata values are written last, so they win over both sheets.
        AttrsMap ret = new AttrsMap();
        MetaComponent meta = cmd.getMeta();
        String cssForm = meta.getCssClass();
        String componentKey = meta.getKey();
        String defaultClass = ComponentDefTagHelper.getTag(cmd);
        IForm form = cmd.getForm();
        IAppProxy appProxy = form.getAppProxy();
        // Supplies the parsed CSSDocument objects for the stylesheet names taken from the mobile
        // definitions.
        ResourceManager resourceManager = appProxy.getResourceManager();

        IMetaFactory factory = appProxy.getMetaFactory();
        CSSDocument cssDocPlatform = null;
        // A null key asks the factory for the platform-wide mobile definition; the
        // project-specific one is fetched below with the project key. Either may be missing, or
        // may name no stylesheet, and its document then stays null.
        MetaMobileDef platformMobile = factory.getMobileDef(null);
        if (null != platformMobile) {
            String css = platformMobile.getCss();
            if (!TextUtils.isEmpty(css)) {
                cssDocPlatform = resourceManager.getCSSDocument(css);
            }
        }

        MetaMobileDef projMobile = appProxy.getMetaFactory().getMobileDef(form.getMetaForm().getProject().getKey());
        CSSDocument cssDocProject = null;
        if (null != projMobile) {
            String css = projMobile.getCss();
            if (!TextUtils.isEmpty(css)) {
                cssDocProject = resourceManager.getCSSDocument(css);
            }
        }

        // loadDocByTag ignores a null document, so a missing sheet only skips its layer. Each call
        // overwrites ids already present for the same state, so this order of six calls is the
        // cascade.
        loadDocByTag(cssDocPlatform, "." + defaultClass, ret);
        loadDocByTag(cssDocProject, "." + defaultClass, ret);
        loadDocByTag(cssDocPlatform, "." + cssForm, ret);
        loadDocByTag(cssDocProject, "." + cssForm, ret);
        loadDocByTag(cssDocPlatform, "#" + componentKey, ret);
        loadDocByTag(cssDocProject, "#" + componentKey, ret);
        // Runs after all CSS layers so that explicit padding, border, format and icon settings on
        // the component replace anything the sheets supplied.
        loadAttrsByMeta(ret, meta);

        return ret;
    }

    /**
     * Reads only the class selector for the tag, platform sheet first and project sheet second,
     * and adds no metadata. It is the base for the format and row overloads below.
     */
    public static AttrsMap newAttrsMap(IForm form, String tag) throws Exception {
        IAppProxy appProxy = form.getAppProxy();
        ResourceManager resourceManager = appProxy.getResourceManager();
        AttrsMap ret = new AttrsMap();

        MetaMobileDef meta = appProxy.getMetaFactory().getMobileDef(null);
        if (null != meta) {
            String css = meta.getCss();
            if (!TextUtils.isEmpty(css)) {
                loadDocByTag(resourceManager.getCSSDocument(css), "." + tag, ret);
            }
        }

        MetaMobileDef mobiProj = appProxy.getMetaFactory().getMobileDef(form.getMetaForm().getProject().getKey());
        if (null != mobiProj) {
            String cssProj = mobiProj.getCss();
            if (!TextUtils.isEmpty(cssProj)) {
                loadDocByTag(resourceManager.getCSSDocument(cssProj), "." + tag, ret);
            }
        }
        return ret;
    }

    /**
     * Same cascade as the form variant, but the app proxy comes from the activity. The project
     * sheet is applied only when the activity is a FormActivity that currently holds a form;
     * otherwise only platform rules are used.
     */
    public static AttrsMap newAttrsMap(Activity activity, String tag) throws Exception {
        IAppProxy appProxy = DefaultApplication.getAppProxy(activity);
        ResourceManager resourceManager = appProxy.getResourceManager();
        AttrsMap ret = new AttrsMap();

        MetaMobileDef meta = appProxy.getMetaFactory().getMobileDef(null);
        if (null != meta) {
            String css = meta.getCss();
            if (!TextUtils.isEmpty(css)) {
                loadDocByTag(resourceManager.getCSSDocument(css), "." + tag, ret);
            }
        }

        if(activity instanceof FormActivity) {
            IForm form = ((FormActivity) activity).getForm();
            if (null != form) {
                MetaMobileDef mobiProj = appProxy.getMetaFactory().getMobileDef(form.getMetaForm().getProject().getKey());
                if (null != mobiProj) {
                    String cssProj = mobiProj.getCss();
                    if (!TextUtils.isEmpty(cssProj)) {
                        loadDocByTag(resourceManager.getCSSDocument(cssProj), "." + tag, ret);
                    }
                }
            }
        }
        return ret;
    }

    /**
     * 从CSS文件中读取属性，并加载组件的MetaFormat信息
     */
    public static AttrsMap newAttrsMap(IForm form, String tag, @Nullable MetaFormat... metaFormat) throws Exception {
        // After the CSS layers, each non-null format is applied in array order, so a later format
        // overrides an earlier one. A null entry is skipped by the callee, and a null array adds
        // nothing.
        AttrsMap ret = newAttrsMap(form, tag);

        if (metaFormat != null) {
            for (MetaFormat format : metaFormat) {
                loadAttrsByMeta(ret, format);
            }
        }

        return ret;
    }

    public static AttrsMap newAttrsMap(IForm form, String tag, @Nullable MetaListViewRow row) throws Exception {
        AttrsMap ret = newAttrsMap(form, tag);
        // A null row still reaches the shared row loader with every argument null, which supplies
        // the white default background.
        loadAttrsByMeta(ret, row);
        return ret;
    }

    public static AttrsMap newAttrsMap(IForm form, String tag, @Nullable MetaTableRow row) throws Exception {
        AttrsMap ret = newAttrsMap(form, tag);
        loadAttrsByMeta(ret, row);
        return ret;
    }

    public static AttrsMap newAttrsMap(IForm form, String tag, @Nullable MetaGridRow row) throws Exception {
        AttrsMap ret = newAttrsMap(form, tag);
        loadAttrsByMeta(ret, row);
        return ret;
    }

    /**
     * Merges the rules of one selector into the result, one entry per state suffix the document
     * lists under the tag. The suffix goes through StateHelper.buildState; a negative result means
     * an unsupported state and is skipped. The properties stored under the tag joined with the
     * suffix are then copied into that state's node, replacing any value an earlier document gave
     * for the same id.
     */
    private static void loadDocByTag(@Nullable CSSDocument doc, String tag, AttrsMap ret) {
        if (null == doc) {
            return;
        }
        Set<String> namelist = doc.getNameByTag(tag);
        if (namelist != null) {
            for (String name : namelist) {
                int state = StateHelper.buildState(name);
                /* 不支持的直接忽略掉*/
                if (state < 0) {
                    continue;
                }

                // A node is created only the first time a state appears, and it carries the parent
                // path of the document that created it. Later documents add to that same node.
                CSSNode cnd = ret.get(state);
                if (null == cnd) {
                    String docPath = doc.getParentPath();
                    cnd = new CSSNode(docPath);
                    ret.put(state, cnd);
                }

                // The node is keyed by the full selector text: the tag immediately followed by the
                // state name.
                CSSNode data = doc.getNode(tag + name);
                if (null != data) {
                    int size = data.size();
                    for (int i = 0; i < size; i++) {
                        int key = data.keyAt(i);
                        CSSProperty value = data.valueAt(i);
                        cnd.put(key, value);
                    }
                }
            }
        }
    }

    /**
     * Writes component metadata into the normal-state node, creating that node if no stylesheet
     * supplied one. Only non-empty values are written, so an unset metadata field keeps whatever
     * the CSS gave.
     */
    private static void loadAttrsByMeta(AttrsMap ret, MetaComponent meta) {
        CSSNode node = ret.get(StateHelper.none);
        if (node == null) {
            node = new CSSNode(null);
            ret.put(StateHelper.none, node);
        }

        {
            // A shorthand padding from metadata removes the four per-side entries, which may have
            // come from CSS, so that stylesheet side values cannot override it. The per-side
            // metadata values read next are written after the removal, so they still take effect.
            String padding = meta.getPadding();
            if (!TextUtils.isEmpty(padding)) {
                node.put(Padding.ID, new CSSProperty(padding));
                node.remove(PaddingLeft.ID);
                node.remove(PaddingRight.ID);
                node.remove(PaddingTop.ID);
                node.remove(PaddingBottom.ID);
            }
        }
        {
            String padding = meta.getLeftPadding();
            if (!TextUtils.isEmpty(padding)) {
                node.put(PaddingLeft.ID, new CSSProperty(padding));
            }
        }
        {
            String padding = meta.getRightPadding();
            if (!TextUtils.isEmpty(padding)) {
                node.put(PaddingRight.ID, new CSSProperty(padding));
            }
        }
        {
            String padding = meta.getTopPadding();
            if (!TextUtils.isEmpty(padding)) {
                node.put(PaddingTop.ID, new CSSProperty(padding));
            }
        }
        {
            String padding = meta.getBottomPadding();
            if (!TextUtils.isEmpty(padding)) {
                node.put(PaddingBottom.ID, new CSSProperty(padding));
            }
        }
        {
            // A border style is copied only when AttrUtils.hasBorder accepts it; otherwise the CSS
            // border style, if any, stays in place.
            String style = meta.getBorderStyle();
            if (AttrUtils.hasBorder(style)) {
                node.put(BorderStyle.ID, new CSSProperty(style));
            }
        }
        {
            String width = meta.getBorderWidth();
            if (!TextUtils.isEmpty(width)) {
                node.put(BorderWidth.ID, new CSSProperty(width));
            }
        }
        {
            String color = meta.getBorderColor();
            if (!TextUtils.isEmpty(color)) {
                node.put(BorderColor.ID, new CSSProperty(color));
            }
        }
        {
            String radius = meta.getBorderRadius();
            if (!TextUtils.isEmpty(radius)) {
                node.put(BorderRadius.ID, new CSSProperty(radius));
            }
        }

        // The format's colours, alignment and font go into the same normal node; a null format is
        // ignored by the callee.
        loadAttrsByMeta(ret, meta.getFormat());

        if (meta instanceof MetaPanel) {
            String backImage = ((MetaPanel) meta).getBackImage();
            // A panel with its own background image drops every background and border property
            // from every state. newBaseViewInfo then finds nothing to draw for those properties,
            // and the existing view background is kept.
            if (!TextUtils.isEmpty(backImage)) {
                /* 面板如果填充了背景图片的话，就不使用CSS控制了*/
                int size = ret.size();
                // Iterates by index through keyAt, and looks each node up by key, because entries
                // are only edited here and none are added or removed from the map.
                for (int i = 0; i < size; i++) {
                    int state = ret.keyAt(i);
                    CSSNode value = ret.get(state);
                    value.remove(BackColor.ID);
                    value.remove(BackImage.ID);
                    value.remove(BorderStyle.ID);
                    value.remove(BorderWidth.ID);
                    value.remove(BorderColor.ID);
                    value.remove(BorderRadius.ID);
                    value.remove(BorderOffsetLeft.ID);
                    value.remove(LinearGradient.ID);
                    value.remove(RadialGradient.ID);
                }
            }
        } else if (meta instanceof MetaCheckBox) {
            MetaCheckBox cb = (MetaCheckBox) meta;
            // Check boxes and radio buttons share the same icon handling; the normal icon goes
            // into the normal node and the selected icon into the checked state.
            loadAttrsByMeta(ret, node, cb.getIcon(), cb.getSelectedIcon());
        } else if (meta instanceof MetaRadioButton) {
            MetaRadioButton rb = (MetaRadioButton) meta;
            loadAttrsByMeta(ret, node, rb.getIcon(), rb.getSelectedIcon());
        }

    }

    /**
     * Copies a MetaFormat into the map; a null format leaves the map unchanged. Most values go to
     * the normal state, while the highlight background colour goes to the active state, which is
     * created if needed.
     */
    private static void loadAttrsByMeta(AttrsMap ret, @Nullable MetaFormat format) {
        if (null == format) {
            return;
        }

        CSSNode node = ret.get(StateHelper.none);
        if (node == null) {
            node = new CSSNode(null);
            ret.put(StateHelper.none, node);
        }

        {//背景颜色
            String backColor = format.getBackColor();
            if (!TextUtils.isEmpty(backColor)) {
                node.put(BackColor.ID, new CSSProperty(backColor));
            }
        }
        {//focus背景颜色
            String hBackColor = format.getHighlightBackColor();
            if (!TextUtils.isEmpty(hBackColor)) {
                CSSNode active = ret.get(StateHelper.active);
                if (active == null) {
                    active = new CSSNode(null);
                    ret.put(StateHelper.active, active);
                }

                active.put(BackColor.ID, new CSSProperty(hBackColor));
            }
        }
        {//字体颜色
            String fColor = format.getForeColor();
            if (!TextUtils.isEmpty(fColor)) {
                node.put(TextColor.ID, new CSSProperty(fColor));
            }
        }
        {//文本对齐模式
            // Only START, CENTER_HORIZONTAL and END are translated, into the words getTextAlign
            // parses back. Any other value, including zero or the absolute LEFT and RIGHT
            // gravities, leaves the CSS text-align untouched.
            int hAlign = format.getHAlign();
            switch (hAlign) {
                case Gravity.START:
                    node.put(TextAlign.ID, new CSSProperty("LEFT"));
                    break;
                case Gravity.CENTER_HORIZONTAL:
                    node.put(TextAlign.ID, new CSSProperty("CENTER"));
                    break;
                case Gravity.END:
                    node.put(TextAlign.ID, new CSSProperty("RIGHT"));
                    break;
                default:
                    break;
            }
        }
        {//文本对齐模式
            // Same approach for vertical alignment. Only TOP, CENTER_VERTICAL and BOTTOM are
            // written; other values keep the CSS setting.
            int vAlign = format.getVAlign();
            switch (vAlign) {
                case Gravity.TOP:
                    node.put(TextVAlign.ID, new CSSProperty("TOP"));
                    break;
                case Gravity.CENTER_VERTICAL:
                    node.put(TextVAlign.ID, new CSSProperty("CENTER"));
                    break;
                case Gravity.BOTTOM:
                    node.put(TextVAlign.ID, new CSSProperty("BOTTOM"));
                    break;
                default:
                    break;
            }
        }
        {//字体
            MetaFont font = format.getFont();
            if (font != null) {
                {
                    // A size of zero or less counts as unset. A positive size is stored as a plain
                    // integer string, for example 14 becomes "14", for AttrUtils.parseTextSize to
                    // read later.
                    int size = font.getSize();
                    if (size > 0) {
                        node.put(TextSize.ID, new CSSProperty(String.valueOf(size)));
                    }
                }
                {
                    // The flag has three states: null keeps the CSS weight, true forces bold, and
                    // false removes a bold weight that came from CSS.
                    Boolean bold = font.getBold();
                    if (bold != null) {
                        if (bold) {
                            node.put(TextWeight.ID, new CSSProperty("bold"));
                        } else {
                            node.remove(TextWeight.ID);
                        }
                    }
                }
                {
                    // Same three-way rule for italic: null keeps the CSS style, true forces
                    // italic, and false removes it.
                    Boolean italic = font.getItalic();
                    if (italic != null) {
                        if (italic) {
                            node.put(TextStyle.ID, new CSSProperty("italic"));
                        } else {
                            node.remove(TextStyle.ID);
                        }
                    }
                }
                {
                    String name = font.getName();
                    if (!TextUtils.isEmpty(name)) {
                        node.put(TextFontFamily.ID, new CSSProperty(name));
                    }
                }
            }
        }
    }

    /**
     * The normal icon becomes the button image of the normal state. The selected icon becomes the
     * button image of the checked state, so newButtonDrawable builds a state list that switches
     * between the two. Empty or null icons are skipped.
     */
    private static void loadAttrsByMeta(AttrsMap ret, CSSNode node, @Nullable String icon, @Nullable String selectedIcon) {
        if (!TextUtils.isEmpty(icon)) {
            node.put(ButtonImage.ID, new CSSProperty(icon));
        }

        if (!TextUtils.isEmpty(selectedIcon)) {
            CSSNode checked = ret.get(StateHelper.checked);
            if (checked == null) {
                checked = new CSSNode(null);
                ret.put(StateHelper.checked, checked);
            }
            checked.put(ButtonImage.ID, new CSSProperty(selectedIcon));
        }
    }

    private static void loadAttrsByMeta(AttrsMap ret, @Nullable MetaListViewRow row) {
        // Unpacks the row's separator and colour settings into the shared loader; a null row
        // passes six nulls.
        loadAttrsByMeta(ret,
                row == null ? null : row.getSeparatorStyle(),
                row == null ? null : row.getSeparatorColor(),
                row == null ? null : row.getSeparatorOffset(),
                row == null ? null : row.getSelectColor(),
                row == null ? null : row.getHighlightColor(),
                row == null ? null : row.getBackColor());
    }

    private static void loadAttrsByMeta(AttrsMap ret, @Nullable MetaTableRow row) {
        // Same unpacking for a table row.
        loadAttrsByMeta(ret,
                row == null ? null : row.getSeparatorStyle(),
                row == null ? null : row.getSeparatorColor(),
                row == null ? null : row.getSeparatorOffset(),
                row == null ? null : row.getSelectColor(),
                row == null ? null : row.getHighlightColor(),
                row == null ? null : row.getBackColor());
    }

    private static void loadAttrsByMeta(AttrsMap ret, @Nullable MetaGridRow row) {
        // Same unpacking for a grid row.
        loadAttrsByMeta(ret,
                row == null ? null : row.getSeparatorStyle(),
                row == null ? null : row.getSeparatorColor(),
                row == null ? null : row.getSeparatorOffset(),
                row == null ? null : row.getSelectColor(),
                row == null ? null : row.getHighlightColor(),
                row == null ? null : row.getBackColor());
    }

    /**
     * Maps row settings onto border and background properties. The separator becomes the border:
     * its style, its colour, and its offset as the left inset. The highlight colour goes to the
     * active state and the select colour to the selected state.
     */
    private static void loadAttrsByMeta(AttrsMap ret, @Nullable String separatorStyle,
                                        @Nullable String separatorColor, @Nullable DefSize separatorOffset,
                                        @Nullable String selectColor, @Nullable String highlightColor, @Nullable String backColor) {
        CSSNode normal = ret.get(StateHelper.none);
        if (null == normal) {
            normal = new CSSNode(null);
            ret.put(StateHelper.none, normal);
        }

        // 背景色
        if (!TextUtils.isEmpty(backColor)) {
            normal.put(BackColor.ID, new CSSProperty(backColor));
        } else if (null == normal.get(BackColor.ID)) {
            normal.put(BackColor.ID, new CSSProperty("WHITE"));
        }

        // 分割线样式
        if (!TextUtils.isEmpty(separatorStyle)) {
            normal.put(BorderStyle.ID, new CSSProperty(separatorStyle));
        }

        // 分割线颜色
        if (!TextUtils.isEmpty(separatorColor)) {
            normal.put(BorderColor.ID, new CSSProperty(separatorColor));
        }

        // 分割线偏移
        if (separatorOffset != null) {
            // The offset is stored through DefSize.toString(), so it must produce text that
            // ViewAttrsUtils.getFixSize can read back in loadBorderInfoByState.
            normal.put(BorderOffsetLeft.ID, new CSSProperty(separatorOffset.toString()));
        }

        // The active node may already exist from CSS even without a highlight colour.
        CSSNode active = ret.get(StateHelper.active);
        // 高亮色
        if (!TextUtils.isEmpty(highlightColor)) {
            if (null == active) {
                active = new CSSNode(null);
                ret.put(StateHelper.active, active);
            }
            active.put(BackColor.ID, new CSSProperty(highlightColor));
        }
        // Any active node, whether from CSS or from the highlight colour, turns ripple on unless a
        // ripple value is already set. An explicit value from CSS, such as "FALSE", is kept.
        if (null != active && null == active.get(Ripple.ID)) {
            active.put(Ripple.ID, new CSSProperty("TRUE"));
        }

        // 选中色
        if (!TextUtils.isEmpty(selectColor)) {
            CSSNode selected = ret.get(StateHelper.selected);
            if (null == selected) {
                selected = new CSSNode(null);
                ret.put(StateHelper.selected, selected);
            }
            selected.put(BackColor.ID, new CSSProperty(selectColor));
        }
    }

    /**
     * Folds every state of the map into one background Drawable plus optional padding. Background
     * drawables and ripple colours are gathered per state, and border descriptions are collected.
     * Then the drawables are merged into a state list, wrapped in a RippleDrawable if ripple
     * colours exist, and finally wrapped in a BorderDrawable when any border was found. Returns
     * null for a null or empty map.
     */
    @Nullable
    public static CSSViewInfo newBaseViewInfo(ResourceManager resourceManager, @Nullable AttrsMap attrs) {
        if (isEmpty(attrs)) {
            return null;
        }

        List<Pair<int[], Drawable>> backDrawableList = new ArrayList<>();
        List<Pair<int[], Integer>> backColorList = new ArrayList<>();
        List<CSSBorderInfo> borderInfoList = new ArrayList<>();
        List<int[]> noBorderList = new ArrayList<>();
        // Decided once for the whole map. It changes how the active state's background colour is
        // used in loadBackInfoByState.
        boolean ripple = hasRipple(attrs);
        CSSState[] list = attrs.getStateArray();
        // Entries are added in the order returned by getStateArray. StateListDrawable picks the
        // first entry whose state set matches, so that order sets precedence.
        for (CSSState cd : list) {
            loadBackInfoByState(resourceManager, attrs, cd, ripple, backDrawableList, backColorList);
            loadBorderInfoByState(attrs, cd, borderInfoList, noBorderList);
        }

        Drawable backDrawable = newDrawable(backDrawableList);
        ColorStateList rippleColorStatus = newColorStateList(backColorList);
        // With both a background and ripple colours on API 21 or later, the ripple is built here
        // around the background, which is also its mask. The ripple colour is then cleared so that
        // newBackDrawable does not wrap a second ripple around the view's existing background.
        // When there is no background, the colour is kept for that later step.
        if (backDrawable != null && rippleColorStatus != null && Build.VERSION.SDK_INT >= 21) {
            backDrawable = new RippleDrawable(rippleColorStatus, backDrawable, backDrawable);
            rippleColorStatus = null;
        }

        // Borders are drawn by a BorderDrawable wrapping the background, which may be null. Each
        // collected border is registered with its own state set.
        if (borderInfoList.size() > 0) {
            BorderDrawable del = new BorderDrawable(backDrawable);
            for (CSSBorderInfo bi : borderInfoList) {
                del.addBorder(bi.getState(), bi.getStyle(), bi.getWidth(), bi.getColor(), bi.getRadius(), bi.getInset());
            }

            // States that explicitly have no border are passed as an array so the BorderDrawable
            // can leave them bare.
            if (noBorderList.size() > 0) {
                int[][] noBorders = new int[noBorderList.size()][];
                noBorderList.toArray(noBorders);
                del.setNoBorderStates(noBorders);
            }

            backDrawable = del;
        }

        Integer[] padding = newPaddingArray(attrs);

        return new CSSViewInfo(backDrawable, rippleColorStatus, padding);
    }

    /**
     * Ripple requires API 21 or later and an active-state Ripple value equal to "TRUE", compared
     * without regard to case. Any other value or a missing active node disables it.
     */
    private static boolean hasRipple(AttrsMap attrs) {
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }

        CSSNode node = attrs.get(StateHelper.active);
        if (node != null) {
            CSSProperty value = node.get(Ripple.ID);
            if (value != null) {
                return "TRUE".equalsIgnoreCase(value.getValue());
            }
        }

        return false;
    }

    @Nullable
    private static Drawable newDrawable(List<Pair<int[], Drawable>> list) {
        int length = list.size();
        if (0 == length) {
            return null;
        }

        Pair<int[], Drawable> tail = list.get(length - 1);
        if (!Arrays.equals(tail.first, StateSet.WILD_CARD)) {
            list.add(new Pair<int[], Drawable>(StateSet.WILD_CARD, new ColorDrawable(Color.TRANSPARENT)));
        }

        if (list.size() == 1) {
            return list.get(0).second;
        }

        // Example: a single pressed-state drawable becomes two entries, pressed and the
        // transparent wildcard, and so a two-entry StateListDrawable.
        StateListDrawable sld = new StateListDrawable();
        for (Pair<int[], Drawable> item : list) {
            sld.addState(item.first, item.second);
        }

        Drawable.ConstantState cs = sld.getConstantState();
        if (cs instanceof DrawableContainer.DrawableContainerState) {
            DrawableContainer.DrawableContainerState sls = (DrawableContainer.DrawableContainerState) cs;
            // Variable padding makes the list report the padding of its current state's drawable
            // instead of the largest padding among its children.
            sls.setVariablePadding(true);
        }

        return sld;
    }

    @Nullable
    private static ColorStateList newColorStateList(List<Pair<int[], Integer>> list) {
        ColorStateList sticky = null;
        switch (list.size()) {
            case 0:
                return null;
            case 1:
                Pair<int[], Integer> item = list.get(0);
                sticky = ColorStateList.valueOf(item.second);
                break;
            default:
                int size = list.size();
                int[][] states = new int[size][];
                int[] colors = new int[size];
                for (int i = 0; i < size; i++) {
                    Pair<int[], Integer> stateColor = list.get(i);
                    states[i] = stateColor.first;
                    colors[i] = stateColor.second;
                }
                sticky = new ColorStateList(states, colors);
                break;
        }
        return sticky;
    }

    /**
     * Computes one state's background. On the ripple path, a parseable active-state background
     * colour becomes a ripple colour instead of a drawable, and returns early. Otherwise a state
     * that sets none of colour, linear gradient, radial gradient or image contributes nothing. A
     * state that sets at least one of these fills the others from its lower-priority states.
     */
    private static void loadBackInfoByState(ResourceManager resourceManager, AttrsMap attrs, CSSState state,
                                            boolean isRipple, List<Pair<int[], Drawable>> backDrawableList,
                                            List<Pair<int[], Integer>> backColorList) {
        CSSNode node = attrs.get(state.state);
        if (isEmpty(node)) {
            return;
        }

        CSSProperty bcc = node.get(BackColor.ID);
        if(isRipple && StateHelper.isActive(state.state)){
            Integer color = (null == bcc ? null : ViewAttrsUtils.parseColor(bcc.getValue()));
            if (null != color) {
                backColorList.add(new Pair<int[], Integer>(state.androidState, color));
                return;
            }
        }

        CSSProperty lg = node.get(LinearGradient.ID);
        CSSProperty rg = node.get(RadialGradient.ID);
        CSSProperty bi = node.get(BackImage.ID);

        // A state with only, say, a border adds no background entry. It then falls through to
        // whatever entry, or the transparent wildcard, matches it.
        if (bcc == null && lg == null && rg == null && bi == null) {
            return;
        }

        if (lg == null) {
            lg = getLowPriorityStateValueByID(attrs, state, LinearGradient.ID);
        }
        if (rg == null) {
            rg = getLowPriorityStateValueByID(attrs, state, RadialGradient.ID);
        }
        if (bcc == null) {
            bcc = getLowPriorityStateValueByID(attrs, state, BackColor.ID);
        }
        if (bi == null) {
            bi = getLowPriorityStateValueByID(attrs, state, BackImage.ID);
        }

        Drawable backDrawable = null;
        // Priority order: a linear gradient, then a radial gradient, then an image, then a plain
        // colour. A gradient with fewer than three values returns null and falls through to the
        // next option.
        if (lg != null) {
            backDrawable = newLinearGradient(lg);
        }

        if (backDrawable == null && rg != null) {
            backDrawable = newRadialGradient(rg);
        }

        Integer bc = null == bcc ? null : ViewAttrsUtils.parseColor(bcc.getValue());

        // An image, even one inherited from a lower state, is used only if this state itself sets
        // a colour or an image. Example: the active state sets only a red colour while the normal
        // state has an image; the image is loaded and tinted red, rather than becoming a plain red
        // fill.
        if (backDrawable == null && bi != null && (node.get(BackColor.ID) != null || node.get(BackImage.ID) != null)) {
            backDrawable = getBitmap(resourceManager, bi);
            if (backDrawable != null && bc != null) {
                DrawableCompat.setTint(backDrawable, bc);
            }
        }

        if (backDrawable == null && bc != null) {
            backDrawable = new ColorDrawable(bc);
        }

        if (backDrawable != null) {
            backDrawableList.add(new Pair<int[], Drawable>(state.androidState, backDrawable));
        }

    }

    /**
     * Loads an image file relative to the directory of the stylesheet that declared it. mutate()
     * gives the drawable its own state, so tinting it does not change other users of the same
     * resource.
     */
    @Nullable
    private static Drawable getBitmap(ResourceManager resourceManager, CSSProperty ifv) {
        String parentPath = ifv.getParentPath();
        String fileName = ifv.getValue();
        Drawable ret = resourceManager.getDrawableByParentPath(parentPath, fileName);
        return ret == null ? null : ret.mutate();
    }

    /**
     * Works out one state's border and adds it to borderInfoList, or records the state in
     * noBorderList. As with backgrounds, the five properties are checked on the state itself
     * first, and any missing ones are inherited from lower-priority states only when at least one
     * is set directly.
     */
    private static void loadBorderInfoByState(AttrsMap attrs, CSSState state,
                                              List<CSSBorderInfo> borderInfoList,
                                              List<int[]> noBorderList) {
        CSSNode node = attrs.get(state.state);
        if (isEmpty(node)) {
            return;
        }

        CSSProperty bsc = node.get(BorderStyle.ID);
        CSSProperty bwc = node.get(BorderWidth.ID);
        CSSProperty bcc = node.get(BorderColor.ID);
        CSSProperty brc = node.get(BorderRadius.ID);
        CSSProperty boc = node.get(BorderOffsetLeft.ID);

        if (bsc == null && bwc == null && bcc == null && brc == null && boc == null) {
            return;
        }

        if (bsc == null) {
            bsc = getLowPriorityStateValueByID(attrs, state, BorderStyle.ID);
        }
        if (bwc == null) {
            bwc = getLowPriorityStateValueByID(attrs, state, BorderWidth.ID);
        }
        if (bcc == null) {
            bcc = getLowPriorityStateValueByID(attrs, state, BorderColor.ID);
        }
        if (brc == null) {
            brc = getLowPriorityStateValueByID(attrs, state, BorderRadius.ID);
        }
        if (boc == null) {
            boc = getLowPriorityStateValueByID(attrs, state, BorderOffsetLeft.ID);
        }

        // A missing style leaves the side flags null. The width defaults to 1 pixel when no width
        // is given, and the colour defaults to black when missing or unparseable.
        boolean[] hasTopBorder = null == bsc ? null : ViewAttrsUtils.parseSeparatorStyle(bsc.getValue());
        int widthPx = 1;
        if (bwc != null) {
            String cv = bwc.getValue();
            if (!TextUtils.isEmpty(cv)) {
                widthPx = AttrUtils.parseBorderWidth(cv);
            }
        }

        Integer color = null;
        if (bcc != null) {
            String cv = bcc.getValue();
            if (!TextUtils.isEmpty(cv)) {
                color = ViewAttrsUtils.parseColor(cv);
            }
        }
        if (null == color) {
            color = DEFAULT_TEXT_COLOR;
        }

        float radius = 0;
        if (brc != null) {
            String cv = brc.getValue();
            if (!TextUtils.isEmpty(cv)) {
                radius = AttrUtils.parseBorderRadius(cv);
            }
        }

        // The state gets no border when the radius is negative, or when the radius is zero and
        // either the width is zero or less or no style flags exist. A positive radius always keeps
        // a border, even with no width or style. For example, style flags with width 2 and no
        // radius give a border, while width 0 with no radius does not.
        if (radius <= 0 && (widthPx <= 0 || null == hasTopBorder || radius < 0)) {
            boolean found = false;
            for (CSSBorderInfo avb : borderInfoList) {
                // The no-border mark is skipped if an already collected border is matched by this
                // state's spec, so an earlier border entry is not cancelled by this state.
                if (StateSet.stateSetMatches(state.androidState, avb.getState())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                noBorderList.add(state.androidState);
            }

            return;
        }

        int[] inset = null;
        if (boc != null) {
            // Only a positive border offset creates an inset, and only its left component, for
            // example an offset of 16 gives {16, 0, 0, 0}. Zero, a negative value or an
            // unparseable value leaves the inset null.
            Integer v = ViewAttrsUtils.getFixSize(boc.getValue());
            if (v != null && v > 0) {
                inset = new int[4];
                inset[0] = v;
            }
        }
        borderInfoList.add(new CSSBorderInfo(state.androidState, hasTopBorder, widthPx, color, radius, inset));
    }

    /**
     * Value 0 is the angle and values 1 onward are colours, so at least two colours are needed.
     * Example: "90", "#FF0000", "#0000FF" gives a two-colour gradient whose orientation comes from
     * AttrUtils.parseGradientAngle(90). A colour that does not parse becomes 0, which is
     * transparent. A non-numeric angle makes Float.valueOf throw NumberFormatException.
     */
    @Nullable
    private static GradientDrawable newLinearGradient(@NonNull CSSProperty property) {
        if (property.size() < 3) {
            return null;
        }

        int[] colors = new int[property.size() - 1];
        for (int i = 1, len = property.size(); i < len; i++) {
            String p = property.get(i);
            Integer color = ViewAttrsUtils.parseColor(p);
            colors[i - 1] = color == null ? 0 : color;
        }
        String p = property.get(0);
        GradientDrawable gd = new GradientDrawable(AttrUtils.parseGradientAngle(Float.valueOf(p)), colors);
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gd;
    }

    /**
     * Same layout as the linear form: value 0 is the gradient radius, read with the border-radius
     * parser, and the remaining values are the colours. At least three values are required, and an
     * unparseable colour becomes transparent.
     */
    @Nullable
    private static GradientDrawable newRadialGradient(@NonNull CSSProperty property) {
        if (property.size() < 3) {
            return null;
        }

        int[] colors = new int[property.size() - 1];
        for (int i = 1, len = property.size(); i < len; i++) {
            String p = property.get(i);
            Integer color = ViewAttrsUtils.parseColor(p);
            colors[i - 1] = color == null ? 0 : color;
        }

        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gd.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        String p = property.get(0);
        float radius = AttrUtils.parseBorderRadius(p);
        gd.setGradientRadius(radius);
        return gd;
    }

    /**
     * Padding is read only from the normal state. It is passed to the parser as shorthand, left,
     * top, right, bottom, and loadPadding reads the result as left, top, right, bottom. An array
     * of all nulls becomes null, so loadPadding leaves the view's padding alone.
     */
    @Nullable
    private static Integer[] newPaddingArray(AttrsMap attrs) {
        String css;
        String csl;
        String csr;
        String cst;
        String csb;
        {
            CSSNode node = attrs.get(StateHelper.none);
            if (node != null) {
                CSSProperty c = node.get(Padding.ID);
                css = null == c ? null : c.getValue();
                CSSProperty l = node.get(PaddingLeft.ID);
                csl = null == l ? null : l.getValue();
                CSSProperty r = node.get(PaddingRight.ID);
                csr = null == r ? null : r.getValue();
                CSSProperty t = node.get(PaddingTop.ID);
                cst = null == t ? null : t.getValue();
                CSSProperty b = node.get(PaddingBottom.ID);
                csb = null == b ? null : b.getValue();
            } else {
                css = null;
                csl = null;
                csr = null;
                cst = null;
                csb = null;
            }
        }

        Integer[] padding = ViewAttrsUtils.parseFixDefSizeStr(css, csl, cst, csr, csb);
        boolean isClean = true;
        for (Integer item : padding) {
            if (item != null) {
                isClean = false;
                break;
            }
        }
        return isClean ? null : padding;
    }

    /**
     * The implementation object must itself be a View, because the cast throws ClassCastException
     * otherwise.
     */
    public static void loadBaseViewInfo(IComponentImpl impl, @Nullable CSSViewInfo viewInfo, boolean clone) {
        loadBaseViewInfo((View) impl, viewInfo, clone);
    }

    /**
     * 加载背景,内边距等属性
     */
    public static void loadBaseViewInfo(View view, @Nullable CSSViewInfo viewInfo) {
        // Clones by default, so the drawable cached in the info object is never attached to more
        // than one view.
        loadBaseViewInfo(view, viewInfo, true);
    }

    /**
     * Combines the CSS background with the view's current one through newBackDrawable and sets it.
     * A stateful border drawable is told to track the view's padding, but only when the view has
     * no padding and the CSS gives none.
     */
    public static void loadBaseViewInfo(@NonNull View view, @Nullable CSSViewInfo viewInfo, boolean clone) {
        if (null == viewInfo) {
            return;
        }

        Drawable bgDrawable = newBackDrawable(viewInfo, view.getBackground(), clone);
        if (bgDrawable != null) {
            if (bgDrawable instanceof BorderDrawable) {
                BorderDrawable del = (BorderDrawable) bgDrawable;
                if (del.isStateful()) {
                    Rect rect = new Rect();
                    ViewAttrsUtils.getPadding(view, rect);
                    if (rect.isEmpty() && viewInfo.getPadding() == null) {
                        del.setVariablePaddingView(view);
                    }
                }
            }

            ViewCompat.setBackground(view, bgDrawable);
        }

        // Padding is applied after the background, because setting a background can replace the
        // view's padding with the drawable's own padding.
        loadPadding(view, viewInfo);
    }

    /**
     * For a dialog, padding goes on the fragment's content view when it exists, and the background
     * goes on the dialog window. No existing background is wrapped and nothing is cloned, so the
     * cached drawable instance itself is used.
     */
    private static void loadBaseViewInfo(DialogFragment view, @Nullable CSSViewInfo viewInfo) {
        if (null == viewInfo) {
            return;
        }

        View vv = view.getView();
        if (vv != null) {
            loadPadding(vv, viewInfo);
        }

        Window window = view.getDialog().getWindow();
        if (null == window) {
            return;
        }

        Drawable bgDrawable = newBackDrawable(viewInfo, null, false);
        if (bgDrawable != null) {
            window.setBackgroundDrawable(bgDrawable);
        }
    }

    @Nullable
    private static Drawable newBackDrawable(@NonNull CSSViewInfo viewInfo, @Nullable Drawable src, boolean clone) {
        Drawable backDrawable = viewInfo.getBackDrawable();
        ColorStateList rippleColor = viewInfo.getRippleColor();
        if (backDrawable == null) {
            backDrawable = newRippleDrawable(src, rippleColor);
        } else {
            if (clone) {
                backDrawable = ViewAttrsUtils.cloneDrawable(backDrawable);
            }

            if (backDrawable instanceof BorderDrawable) {
                BorderDrawable del = (BorderDrawable) backDrawable;
                if (del.getWrappedDrawable() == null) {
                    Drawable ripple = newRippleDrawable(src, rippleColor);
                    del.setWrappedDrawable(ripple);
                }
            }
        }
        return backDrawable;
    }

    @NonNull
    private static Drawable newRippleDrawable(@Nullable Drawable src, @Nullable ColorStateList rippleColor) {
        Drawable backDrawable;
        if (src == null) {
            backDrawable = new ColorDrawable(Color.TRANSPARENT);
        } else {
            backDrawable = src.mutate();
        }

        if (rippleColor != null && Build.VERSION.SDK_INT >= 21) {
            backDrawable = new RippleDrawable(rippleColor, backDrawable, backDrawable);
            backDrawable = backDrawable.mutate();
        }
        return backDrawable;
    }

    /**
     * A null entry keeps the view's current padding on that side. The array order is left, top,
     * right, bottom.
     */
    private static void loadPadding(View view, CSSViewInfo viewInfo) {
        Integer[] paddings = viewInfo.getPadding();

        if (paddings == null) {
            return;
        }

        view.setPadding(paddings[0] == null ? view.getPaddingLeft() : paddings[0],
                paddings[1] == null ? view.getPaddingTop() : paddings[1],
                paddings[2] == null ? view.getPaddingRight() : paddings[2],
                paddings[3] == null ? view.getPaddingBottom() : paddings[3]);
    }

    @Nullable
    public static CSSTextInfo newTextInfo(@Nullable AttrsMap attrs, int vGravity, int hGravity) {
        if (isEmpty(attrs)) {
            return null;
        }

        ColorStateList textColor = getTextColorByID(attrs, TextColor.ID, DEFAULT_TEXT_COLOR);
        Integer textSize = null;
        Typeface typeface = null;
        CSSNode none = attrs.get(StateHelper.none);
        if (null != none) {
            textSize = getTextSize(none);
            typeface = getTypeface(none);
        }

        Integer gravity = getTextGravity(attrs, vGravity, hGravity);
        return new CSSTextInfo(textColor, textSize, typeface, gravity);
    }

    @Nullable
    private static ColorStateList getTextColorByID(AttrsMap ret, int id, @ColorInt int defaultColor) {
        int size = ret.size();
        if (size == 0) {
            return null;
        }

        List<Pair<int[], Integer>> colorList = new ArrayList<>();
        CSSState[] list = ret.getStateArray();

        for (CSSState cd : list) {
            Integer color = null;
            CSSNode node = ret.get(cd.state);
            CSSProperty tcp = node.get(id);
            if (tcp != null) {
                color = ViewAttrsUtils.parseColor(tcp.getValue());
            }

            if (color == null) {
                // With more than one state, the normal state always gets the default colour when
                // it has none, so it is not left out while other states have colours.
                if (size > 1 && cd.state == StateHelper.none) {
                    color = defaultColor;//保证没有被选中时也有值,而不是有些是null
                }
            }

            if (null != color) {
                colorList.add(new Pair<int[], Integer>(cd.androidState, color));
            }
        }
        int length = colorList.size();
        if (length > 0) {
            Pair<int[], Integer> tail = colorList.get(length - 1);
            // The wildcard default must come last, because a ColorStateList picks the first match
            // and a wildcard earlier in the list would hide every entry after it.
            if (!Arrays.equals(tail.first, StateSet.WILD_CARD)) {
                colorList.add(new Pair<int[], Integer>(StateSet.WILD_CARD, defaultColor));//保证没有被选中时也有值,必须在最后加入
            }
        }
        return newColorStateList(colorList);
    }

    @Nullable
    private static Integer getNormalColorByID(AttrsMap attrs, int id) {
        if (isEmpty(attrs)) {
            return null;
        }

        CSSNode node = attrs.get(StateHelper.none);
        if (node != null) {
            CSSProperty value = node.get(id);
            if (value == null) {
                return null;
            }

            return ViewAttrsUtils.parseColor(value.getValue());
        }

        return null;
    }

    @Nullable
    private static Integer getTextSize(CSSNode node) {
        CSSProperty value = node.get(TextSize.ID);
        if (value != null) {
            String cv = value.getValue();
            if (!TextUtils.isEmpty(cv)) {
                return AttrUtils.parseTextSize(cv);
            }
        }

        return null;
    }

    @Nullable
    private static Typeface getTypeface(CSSNode node) {
        String fontFamily = null;
        boolean isItalic = false;
        boolean isBold = false;

        CSSProperty value = node.get(TextFontFamily.ID);
        if (value != null) {
            fontFamily = value.getValue();
        }

        value = node.get(TextStyle.ID);
        if (value != null) {
            isItalic = "italic".equalsIgnoreCase(value.getValue());
        }

        value = node.get(TextWeight.ID);
        if (value != null) {
            isBold = "bold".equalsIgnoreCase(value.getValue());
        }

        int style = Typeface.NORMAL;//没填写默认是Typeface.NORMAL ,而不是Typeface.DEFAULT
        if (isBold && isItalic) {
            style = Typeface.BOLD_ITALIC;
        }
        if (!isBold && isItalic) {
            style = Typeface.ITALIC;
        }
        if (isBold && !isItalic) {
            style = Typeface.BOLD;
        }

        // With a family, Typeface.create is used even for the plain style. Without a family, a
        // plain style gives null so the view keeps its current typeface; otherwise the default
        // family in the chosen style is used.
        if (!TextUtils.isEmpty(fontFamily)) {
            return Typeface.create(fontFamily, style);
        } else {
            return style != Typeface.NORMAL ? Typeface.defaultFromStyle(style) : null;
        }
    }

    @Nullable
    private static Integer getTextGravity(AttrsMap attrs, @Nullable Integer vGravity, @Nullable Integer hGravity) {
        Integer vAlign = getTextVAlign(attrs);
        Integer alignCenter = getTextAlign(attrs);
        Integer ret;
        if (vAlign != null) {
            vGravity = vAlign;
        }
        if (alignCenter != null) {
            hGravity = alignCenter;
        }
        if (vGravity == null) {
            ret = hGravity;
        } else {
            ret = hGravity == null ? vGravity : (vGravity | hGravity);
        }

        return ret;
    }

    /**
     * Reverses the words written by the format loader. Case is ignored, and any other word means
     * unset.
     */
    private static Integer getTextAlign(AttrsMap attrs) {
        CSSNode node = attrs.get(StateHelper.none);
        if (node != null) {
            CSSProperty value = node.get(TextAlign.ID);
            if (value != null) {
                String a = value.getValue();
                if ("LEFT".equalsIgnoreCase(a)) {
                    return Gravity.START;
                } else if ("RIGHT".equalsIgnoreCase(a)) {
                    return Gravity.END;
                } else if ("CENTER".equalsIgnoreCase(a)) {
                    return Gravity.CENTER_HORIZONTAL;
                }
            }
        }
        return null;
    }

    /**
     * Same reverse mapping for vertical alignment; any other word gives null.
     */
    private static Integer getTextVAlign(AttrsMap attrs) {
        CSSNode node = attrs.get(StateHelper.none);
        if (node != null) {
            CSSProperty value = node.get(TextVAlign.ID);
            if (value != null) {
                String a = value.getValue();
                if ("TOP".equalsIgnoreCase(a)) {
                    return Gravity.TOP;
                } else if ("BOTTOM".equalsIgnoreCase(a)) {
                    return Gravity.BOTTOM;
                } else if ("CENTER".equalsIgnoreCase(a)) {
                    return Gravity.CENTER_VERTICAL;
                }
            }
        }
        return null;
    }

    /**
     * Applies only the values that are set, leaving the component's current colour, size, typeface
     * and gravity untouched for the rest.
     */
    public static void loadTextInfo(ITextViewImpl impl, @Nullable CSSTextInfo textInfo) {
        if (null == textInfo) {
            return;
        }

        ColorStateList textColor = textInfo.getTextColor();
        Integer textSize = textInfo.getTextSize();
        Typeface typeface = textInfo.getTypeface();
        Integer gravity = textInfo.getTextGravity();

        if (textColor != null) {
            impl.setTextColor(textColor);
        }
        if (textSize != null) {
            impl.setTextSize(textSize);
        }
        if (typeface != null) {
            impl.setTypeface(typeface);
        }
        if (gravity != null) {
            impl.setGravity(gravity);
        }
    }

    /**
     * Same as the component version, but for a plain TextView. TextView.setTextSize interprets the
     * number in scaled pixels.
     */
    public static void loadTextInfo(TextView impl, @Nullable CSSTextInfo textInfo) {
        if (null == textInfo) {
            return;
        }

        ColorStateList textColor = textInfo.getTextColor();
        Integer textSize = textInfo.getTextSize();
        Typeface typeface = textInfo.getTypeface();
        Integer gravity = textInfo.getTextGravity();

        if (textColor != null) {
            impl.setTextColor(textColor);
        }
        if (textSize != null) {
            impl.setTextSize(textSize);
        }
        if (typeface != null) {
            impl.setTypeface(typeface);
        }
        if (gravity != null) {
            impl.setGravity(gravity);
        }
    }

    @Nullable
    public static Drawable newButtonDrawable(ResourceManager resourceManager, AttrsMap attrs) {
        if (isEmpty(attrs)) {
            return null;
        }

        List<Pair<int[], Drawable>> drawableList = new ArrayList<>();

        CSSState[] list = attrs.getStateArray();
        for (CSSState cd : list) {
            Drawable value = getButtonDrawableByState(resourceManager, attrs, cd.state);
            if (null != value) {
                drawableList.add(new Pair<int[], Drawable>(cd.androidState, value));
            }
        }

        return newDrawable(drawableList);
    }

    /**
     * Null for an empty node or when the state has no button image, in which case that state is
     * left out of the list.
     */
    private static Drawable getButtonDrawableByState(ResourceManager resourceManager, AttrsMap attrs, int state) {
        CSSNode node = attrs.get(state);
        if (isEmpty(node)) {
            return null;
        }

        CSSProperty bic = node.get(ButtonImage.ID);
        if (bic != null) {
            return getBitmap(resourceManager, bic);
        }

        return null;
    }

    @Nullable
    public static CSSSelectListItem newSelectListItem(ResourceManager resourceManager, @Nullable AttrsMap attrs) {
        return newSelectListItem(resourceManager, attrs, true, false);
    }

    @Nullable
    public static CSSSelectListItem newSelectListItem(ResourceManager resourceManager, @Nullable AttrsMap attrs,
                                                      boolean needLoadButtonImage) {
        return newSelectListItem(resourceManager, attrs, needLoadButtonImage, false);
    }

    @Nullable
    public static CSSSelectListItem newSelectListItem(ResourceManager resourceManager, @Nullable AttrsMap attrs,
                                                      boolean needLoadButtonImage, boolean needLoadWidth) {
        if (isEmpty(attrs)) {
            return null;
        }

        CSSViewInfo viewInfo = newBaseViewInfo(resourceManager, attrs);
        CSSTextInfo textInfo = newTextInfo(attrs, Gravity.CENTER_VERTICAL, Gravity.START);


        Drawable buttonImage = null;
        if (needLoadButtonImage) {
            buttonImage = newButtonDrawable(resourceManager, attrs);
        }

        Integer height = getHeight(attrs);
        Integer width = null;
        if (needLoadWidth) {
            width = getWidth(attrs);
        }
        return new CSSSelectListItem(viewInfo, textInfo, buttonImage, height, width);
    }

    @Nullable
    private static Integer getHeight(AttrsMap attrs) {
        return getSize(attrs, Height.ID);
    }

    @Nullable
    private static Integer getWidth(AttrsMap attrs) {
        return getSize(attrs, Width.ID);
    }

    /**
     * Reads a fixed size from the normal state only, using ViewAttrsUtils.getFixSize, which
     * decides the unit conversion. Null when unset.
     */
    @Nullable
    private static Integer getSize(AttrsMap attrs, int id) {
        CSSNode none = attrs.get(StateHelper.none);
        if (null != none) {
            CSSProperty size = none.get(id);
            if (null != size) {
                String cv = size.getValue();
                return ViewAttrsUtils.getFixSize(cv);
            }
        }

        return null;
    }

    /**
     * 加载下拉选择项的属性
     */
    public static void loadSelectListItem(TextView item, @Nullable CSSSelectListItem selectListItem) {
        if (null == selectListItem) {
            return;
        }

        loadBaseViewInfo(item, selectListItem.getViewInfo());
        loadTextInfo(item, selectListItem.getTextInfo());

        Drawable buttonImage = selectListItem.getButtonImage();
        if (null != buttonImage) {
            item.setCompoundDrawablesWithIntrinsicBounds(
                    ViewAttrsUtils.cloneDrawable(buttonImage), null, null, null);
        }

        Integer height = selectListItem.getHeight();
        Integer width = selectListItem.getWidth();

        // The layout params returned by ViewAttrsUtils.getLayoutParams are changed directly, and
        // only for the dimensions that are set.
        if (null != height || null != width) {
            ViewGroup.LayoutParams params = ViewAttrsUtils.getLayoutParams(item);

            if (null != height) {
                params.height = height;
            }

            if (null != width) {
                params.width = width;
            }
        }
    }


    @Nullable
    public static CSSSelectViewInfo newSelectViewInfo(ResourceManager resourceManager, AttrsMap attrs) {
        if (isEmpty(attrs)) {
            return null;
        }

        CSSViewInfo viewInfo = newBaseViewInfo(resourceManager, attrs);
        Integer separatorColor = getSeparatorColor(attrs);
        Integer separatorSize = getSeparatorSize(attrs);

        if (null == separatorColor && separatorSize != null) {
            separatorColor = ContextCompat.getColor(resourceManager.getAppProxy().getContext(), R.color.select_divider);
        }

        if (null != separatorColor && null == separatorSize) {
            separatorSize = MetricsUtil.dip2px(1.0F);
        }

        return new CSSSelectViewInfo(viewInfo, separatorColor, separatorSize);
    }

    @Nullable
    private static Integer getSeparatorColor(AttrsMap attrs) {
        // Normal-state separator colour, or null.
        return getNormalColorByID(attrs, SeparatorColor.ID);
    }

    @Nullable
    private static Integer getSeparatorSize(AttrsMap attrs) {
        // Normal-state separator size, from getFixSize, or null.
        return getSize(attrs, SeparatorSize.ID);
    }

    /**
     * 加载下拉选择窗口的属性
     */
    public static void loadSelectViewInfo(DialogFragment view, @Nullable CSSSelectViewInfo selectViewInfo) {
        if (null == selectViewInfo) {
            return;
        }

        loadBaseViewInfo(view, selectViewInfo.getViewInfo());
    }

    /**
     * 加载下拉选择值视图的属性
     */
    public static void loadSelectViewInfo(View view, @Nullable CSSSelectViewInfo selectViewInfo) {
        if (null == selectViewInfo) {
            return;
        }

        loadBaseViewInfo(view, selectViewInfo.getViewInfo());
    }

    /**
     * 加载分割线的属性
     */
    public static Drawable newSeparatorDrawable(Context context, @Nullable CSSSelectViewInfo selectViewInfo) {
        Drawable d = newSeparatorDrawable(selectViewInfo);
        if (d == null) {
            d = AppCompatResources.getDrawable(context, R.drawable.select_divider_vertical);
        }
        return d;
    }


    /**
     * Without a list item, the left inset comes from R.dimen.select_divider_vertical_padding_left
     * whenever a CSS separator exists.
     */
    public static Drawable newSeparatorLeftDrawable(Context context, @Nullable CSSSelectViewInfo selectViewInfo) {
        return newSeparatorLeftDrawable(context, selectViewInfo, null);
    }

    /**
     * 加载分割线的属性
     */
    public static Drawable newSeparatorLeftDrawable(Context context, @Nullable CSSSelectViewInfo selectViewInfo,
                                                    @Nullable CSSSelectListItem listItem) {
        Drawable ret = null;
        if (selectViewInfo != null) {
            Drawable d = newSeparatorDrawable(selectViewInfo);
            Integer left = null;
            if (listItem != null) {
                CSSViewInfo vi = listItem.getViewInfo();
                if (vi != null) {
                    Integer[] padding = vi.getPadding();
                    if (padding != null) {
                        left = padding[0];
                    }
                }
            }

            if (left == null && d != null) {
                Resources r = context.getResources();
                left = (int) r.getDimension(R.dimen.select_divider_vertical_padding_left);
            } else if (d == null) {
                d = AppCompatResources.getDrawable(context, R.drawable.select_divider_vertical);
            }

            if (left != null) {
                LayerDrawable layer = new LayerDrawable(new Drawable[]{d});
                ret = layer;
                layer.setLayerInset(0, left, 0, 0, 0);
            }
        }

        if (ret == null) {
            ret = AppCompatResources.getDrawable(context, R.drawable.select_divider_vertical_left);
        }
        return ret;
    }

    /**
     * Unlike the vertical variant, the separator size becomes the intrinsic width. The result
     * falls back to R.drawable.select_divider_horizontal unless both colour and size exist.
     */
    public static Drawable newSeparatorHorizontalDrawable(Context context, @Nullable CSSSelectViewInfo selectViewInfo) {
        Drawable drawable = null;
        if (selectViewInfo != null) {
            Integer color = selectViewInfo.getSeparatorColor();
            Integer size = selectViewInfo.getSeparatorSize();

            if (color != null && size != null) {
                ShapeDrawable shapeDrawable = new ShapeDrawable();
                shapeDrawable.getPaint().setColor(color);
                shapeDrawable.setShape(new RectShape());
                shapeDrawable.setIntrinsicWidth(size);
                drawable = shapeDrawable;
            }
        }

        if (drawable == null) {
            drawable = AppCompatResources.getDrawable(context, R.drawable.select_divider_horizontal);
        }

        return drawable;
    }

    @Nullable
    private static Drawable newSeparatorDrawable(@Nullable CSSSelectViewInfo selectViewInfo) {
        if (selectViewInfo != null) {
            Integer color = selectViewInfo.getSeparatorColor();
            Integer size = selectViewInfo.getSeparatorSize();

            if (color != null && size != null) {
                ShapeDrawable shapeDrawable = new ShapeDrawable();
                shapeDrawable.getPaint().setColor(color);
                shapeDrawable.setShape(new RectShape());
                shapeDrawable.setIntrinsicHeight(size);
                return shapeDrawable;
            }
        }

        return null;
    }

    @Nullable
    public static CSSRecyclerViewIndicatorInfo newRecyclerViewIndicatorInfo(ResourceManager resourceManager, @Nullable AttrsMap attrs) {
        if (isEmpty(attrs)) {
            return null;
        }

        CSSViewInfo viewInfo = newBaseViewInfo(resourceManager, attrs);
        Drawable drawable = null;
        if (viewInfo != null) {
            drawable = newBackDrawable(viewInfo, null, true);
        }

        CSSTextInfo textInfo = newTextInfo(attrs, Gravity.BOTTOM, Gravity.END);
        Integer height = getHeight(attrs);
        Integer width = getWidth(attrs);
        return new CSSRecyclerViewIndicatorInfo(drawable, height, width, textInfo);
    }

    /**
     * 加载RecyclerViewIndicator控件
     */
    public static void loadIndicatorItem(IRecyclerViewIndicatorImpl indicator, @Nullable CSSRecyclerViewIndicatorInfo viewInfo) {
        if (null == viewInfo) {
            return;
        }

        indicator.setIndicatorDrawable(viewInfo.getDrawable());
        indicator.setIndicatorHeight(viewInfo.getHeight());
        indicator.setIndicatorWidth(viewInfo.getWidth());

        if (indicator.getPaginationTv() != null) {
            loadTextInfo(indicator.getPaginationTv(), viewInfo.getTextInfo());
        }
    }

    /**
     * Treats null and zero states alike.
     */
    private static boolean isEmpty(@Nullable AttrsMap attrs) {
        return attrs == null || attrs.size() == 0;
    }

    /**
     * A node with no properties counts as missing.
     */
    private static boolean isEmpty(@Nullable CSSNode node) {
        return node == null || node.size() == 0;
    }

    @Nullable
    private static CSSProperty getLowPriorityStateValueByID(AttrsMap attrs, CSSState state, int id) {
        for (int i : state.lowPriorityStates) {
            CSSProperty value = getStateValueByID(attrs, i, id);
            if (value != null) {
                return value;
            }
        }

        return null;
    }

    @Nullable
    private static CSSProperty getStateValueByID(AttrsMap attrs, int state, int id) {
        CSSNode node = attrs.get(state);
        if (node != null) {
            CSSProperty value = node.get(id);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    /**
     * The constructor also registers the CSS property name in MAP, so creating an instance has a
     * side effect. Two constants with the same name would leave the later id in the map.
     */
    private static final class CSSAttrs {
        private final int ID;

        CSSAttrs(int id, String property) {
            this.ID = id;
            MAP.put(property, id);
        }
    }
}
