/*
 * Maps a component's control type to the CSS tag name its styles are looked up under. The static
 * block fills a SparseArray from control type to tag record: each DEF call creates a
 * ComponentDefTag whose constructor registers itself, so the returned objects go unused. getTag
 * reads the component's control type and picks the alternate tag for down-pull components of style
 * 1 or 2, otherwise the show-only or normal tag. Entries are only added during class
 * initialization.
 */
package com.vellelia.yeslibrary.ui.css;

import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.IMetaDownPull;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;

class ComponentDefTagHelper {
    /**
     * One table entry: CSS_TAG is the normal tag, SHOW_TAG is used when the component is
     * show-only, OTHER_TAG is the alternate for down-pull styles 1 and 2.
     */
    private static class ComponentDefTag {
        private final String CSS_TAG;
        private final String SHOW_TAG;
        @Nullable
        private final String OTHER_TAG;

        /**
         * Without includeLabel the show-only tag equals the normal tag.
         */
        private ComponentDefTag(int defineType, String tag) {
            this(defineType, tag, false);
        }

        /**
         * With includeLabel but no otherTag, OTHER_TAG stays null.
         */
        private ComponentDefTag(int defineType, String tag, boolean includeLabel) {
            this(defineType, tag, includeLabel, null);
        }

        /**
         * Registration happens in the constructor, so creating an entry is enough to make it
         * visible to getTag.
         */
        private ComponentDefTag(int defineType, String tag, boolean includeLabel, @Nullable String otherTag) {
            this.CSS_TAG = tag;
            // Types built with includeLabel true, such as text-editor, are styled as 'label' when
            // show-only.
            this.SHOW_TAG = includeLabel ? "label" : tag;
            this.OTHER_TAG = otherTag;
            TagMap.put(defineType, this);
        }
    }

    /**
     * Static initializers run in textual order, so this must stay above the static block;
     * otherwise the constructors would call put on null.
     */
    private static final SparseArray<ComponentDefTag> TagMap = new SparseArray<>();

    /**
     * The DEF overloads forward to the matching constructors; the returned entry is not needed
     * since registration has already happened.
     */
    private static ComponentDefTag DEF(int defineType, String tag) {
        return new ComponentDefTag(defineType, tag);
    }

    private static ComponentDefTag DEF(int defineType, String tag, boolean includeLabel) {
        return new ComponentDefTag(defineType, tag, includeLabel);
    }

    private static ComponentDefTag DEF(int defineType, String tag, boolean includeLabel, String otherTag) {
        return new ComponentDefTag(defineType, tag, includeLabel, otherTag);
    }

    /**
     * Types missing from the table, such as 11, give "". A down-pull of style 1 or 2 gets
     * OTHER_TAG even when show-only, and that is null for types registered without one. For COMBOBOX:
     * style 1 gives "combo-box-tag", show-only gives "label", otherwise "combo-box".
     */
    static String getTag(ComponentMetaData componentMetaData) {
        MetaComponent metaComponent = componentMetaData.getMeta();
        int defineType = metaComponent.getControlType();
        // Keyed by the meta's control type; a type never registered gives null and falls through
        // to the empty tag.
        ComponentDefTag tag = TagMap.get(defineType);
        if (tag != null) {
            // Components that are not IMetaDownPull never reach OTHER_TAG.
            if (metaComponent instanceof IMetaDownPull) {
                int style = ((IMetaDownPull) metaComponent).getStyle();
                if (style == 1 || style == 2) {
                    return tag.OTHER_TAG;
                }
            }
            // Example: a show-only date-picker gives 'label', an editable one gives 'date-picker',
            // and a show-only button gives 'button'.
            return componentMetaData.isOnlyShow() ? tag.SHOW_TAG : tag.CSS_TAG;
        }
        return "";
    }

    static {
        //面板：std,
        DEF(ControlType.PANEL, "panel");
        // Panel types get plain tags: show-only panels keep the same tag and none has an
        // alternate.
        DEF(ControlType.COLUMNLAYOUTPANEL, "column-layout-panel");
        DEF(ControlType.GRIDLAYOUTPANEL, "grid-layout-panel");
        DEF(ControlType.SPLITPANEL, "split-panel");
        DEF(ControlType.PAGEPANEL, "page-panel");
        DEF(ControlType.TABPANEL, "tab-panel");
        DEF(ControlType.HTMLPANEL, "html-panel");
        DEF(ControlType.FLOWLAYOUTPANEL, "flow-layout-panel");
        DEF(ControlType.BORDERLAYOUTPANEL, "border-layout-panel");
        DEF(ControlType.FLEXFLOWLAYOUTPANEL, "flex-flow-layout-panel");
        DEF(ControlType.TABLELAYOUTPANEL, "table-layout-panel");
        DEF(ControlType.FLUIDTABLELAYOUTPANEL, "fluid-table-layout-panel");
        DEF(ControlType.WIZARDPANEL, "wizard-panel");
        DEF(ControlType.LINEARLAYOUTPANEL, "linear-layout-panel");
        DEF(ControlType.SLIDINGLAYOUTPANEL, "sliding-layout-panel");
        //控件：std
        DEF(ControlType.BUTTON, "button");                  //按钮
        // In the control group, DEF with true means show-only components are styled as 'label';
        // the two-argument entries keep their own tag either way.
        DEF(ControlType.CHECKBOX, "check-box");               //复选框
        // CHECKLISTBOX and COMBOBOX are the two entries with an alternate tag, used when the meta
        // is a down-pull of style 1 or 2.
        DEF(ControlType.CHECKLISTBOX, "check-list-box", true, "check-list-box-tag");         //复选列表
        DEF(ControlType.COLORPICKER, "color-picker");            //底纹
        DEF(ControlType.COMBOBOX, "combo-box", true, "combo-box-tag");           //组合框
        // Input-type entries marked true switch to the 'label' tag when show-only, so a show-only
        // editor shares label styling.
        DEF(ControlType.DATEPICKER, "date-picker", true);             //日期选择
        DEF(ControlType.DICT, "dict", true);                    //字典
        DEF(ControlType.FONTPICKER, "font-picker");            //字体设置
        DEF(ControlType.HYPERLINK, "hyper-link");              //外部链接
        // LABEL's normal tag is already 'label', so show-only does not change it.
        DEF(ControlType.LABEL, "label");                   //标签
        DEF(ControlType.NUMBEREDITOR, "number-editor", true);           //数字编辑
        DEF(ControlType.IMAGE, "image");                   //图片
        DEF(ControlType.PROGRESSBAR, "progress-bar");            //进度条
        DEF(ControlType.RADIOBUTTON, "radio-button");            //选项按钮
        DEF(ControlType.TEXTBUTTON, "text-button");             //文本按钮
        // TEXTEDITOR, PASSWORDEDITOR and TEXTAREA, all true, resolve to 'label' when show-only,
        // the same tag LABEL always uses.
        DEF(ControlType.TEXTEDITOR, "text-editor", true);             //文本编辑
        DEF(ControlType.LISTVIEW, "list-view");               //列表视图
        DEF(ControlType.GRID, "grid");                    //网格
        DEF(ControlType.IMAGELIST, "image-list");              //图片列表视图
        DEF(ControlType.MASKEDITOR, "mask-editor");             //掩码编辑
        DEF(ControlType.TREEVIEW, "tree-view");               //树形视图
        DEF(ControlType.MENUBAR, "menu-bar");                //菜单栏
        DEF(ControlType.TREEMENUBAR, "tree-menu-bar");           //树形菜单栏
        DEF(ControlType.TOOLBAR, "tool-bar");                //工具栏
        DEF(ControlType.CALENDAR, "calendar");                //日历
        DEF(ControlType.RICHEDITOR, "rich-editor");             //富文本编辑框
        DEF(ControlType.CHART, "chart");                   //图表
        DEF(ControlType.MAP, "map");                     //地图
        DEF(ControlType.CONTAINER, "container");               //容器
        DEF(ControlType.STATUSBAR, "status-bar");              //状态栏
        DEF(ControlType.BUTTON_GROUP, "button-group");            //按钮组
        DEF(ControlType.SEPARATOR, "separator");               //分隔条
        DEF(ControlType.TOGGLEBUTTON, "toggle-button");           //开关按钮
        DEF(ControlType.WEBBROWSER, "web-browser");             //浏览器
        DEF(ControlType.PASSWORDEDITOR, "password-editor", true);          //密码控件
        DEF(ControlType.TREEMENU, "tree-menu");              //树形菜单
        DEF(ControlType.SPLITBUTTON, "split-button");               //工具栏分割按钮
        DEF(ControlType.DROPDOWNBUTTON, "dropdown-button");            //下拉型按钮
        DEF(ControlType.BPM_GRAPH, "bpm-graph");                  //工作流
        DEF(ControlType.UPLOADBUTTON, "upload-button");               //上传按钮
        DEF(ControlType.DYNAMICDICT, "dynamic-dict");                //动态字典
        DEF(ControlType.COMPDICT, "comp-dict");                    //组件字典
        DEF(ControlType.STATELIST, "state-list");                 //状态表格
        DEF(ControlType.DICTVIEW, "dict-view");                 //动态字典树
        DEF(ControlType.ATTACHMENT, "attachment");                 //附件框
        DEF(ControlType.TEXTAREA, "text-area", true);            //文本框
        DEF(ControlType.SUBDETAIL, "sub-detail");                 //表头表体
        DEF(ControlType.DIALOG, "dialog");                 //对话框
        DEF(ControlType.SUBFORM, "sub-form");                 //子单据
        DEF(ControlType.FILECHOOSER, "file-chooser");                 //文件选择
        DEF(ControlType.GRIDDESIGNER, "grid-designer");                 //通用网格设计
        DEF(ControlType.EMBED, "embed");                 //外置子单据
        // The UTC date picker uses its own tag and, unlike date-picker, keeps it when show-only.
        DEF(ControlType.UTCDATEPICKER, "utc-date-picker");                 //utc时区的日期选择器

        //宽屏适应
        DEF(ControlType.SEARCHBOX, "search-box");                 //输入框输入型搜索
        // In the wide-screen group every entry is plain except NUMBERINFOEDITOR, which shows as
        // 'label'.
        DEF(ControlType.ROTATOR, "rotator");                 //轮播
        DEF(ControlType.GALLERY, "gallery");                 //轮播群
        DEF(ControlType.TILEDLIST, "tiled-list");                  //单列平铺式列表
        DEF(ControlType.WATERFALL, "water-fall");                //无序网格
        DEF(ControlType.SEGMENTEDCONTROL, "segmented-control");                 //分段控制符
        DEF(ControlType.TABGROUP, "tab-group");                  //分页控制符
        DEF(ControlType.ROTATORLIST, "rotator-list");               //无序网格+轮播
        DEF(ControlType.TABLEVIEW, "table-view");                  //流布局网格
        DEF(ControlType.STEPEDITOR, "step-editor");                  //步骤条
        DEF(ControlType.POPVIEW, "pop-view");                  //弹出框
        DEF(ControlType.WIZARDLIST, "wizard-list");                //向导列表
        DEF(ControlType.REFRESHCONTROL, "refresh-control");            //刷新控制符
        DEF(ControlType.GANTT, "gantt");                  //甘特图
        DEF(ControlType.ICON, "icon");                   //字体图标
        DEF(ControlType.IMAGEBUTTON, "image-button");           //图片按钮
        DEF(ControlType.NAVIGATIONLIST, "navigation-list");           //导航列表
        DEF(ControlType.SCOREBAR, "score-bar");           //评分条
        DEF(ControlType.SWITCH, "switch");           //开关
        DEF(ControlType.POPBUTTON, "pop-button");           //通用弹出型按钮
        DEF(ControlType.SLIDER, "slider");           //滑块
        DEF(ControlType.NUMBERINFOEDITOR, "number-info-editor", true);           //范围输入型
        DEF(ControlType.PROGRESSINDICATOR, "progress-indicator");           //进度条/级联进度条
        DEF(ControlType.SHRINKVIEW, "shrink-view");           //缩放控制符

        //定制控件
        DEF(ControlType.CUSTOM, "custom");                        //custom
        //特殊控件
        DEF(ControlType.BLOCK, "block");            //锚点
        // BLOCK and DYNAMIC get ordinary tags; getTag does not treat them differently.
        DEF(ControlType.DYNAMIC, "dynamic");          //动态生成

        //移动化
        DEF(ControlType.COUNTDOWNVIEW, "countdown-view");     //逆向计时控件
        // Mobile group: plain tags only, so each type keeps its tag in show-only mode.
        DEF(ControlType.GIFIMAGE, "gif-image");     //gif 图片
        DEF(ControlType.VALIDATEBOX, "validate-box");     //校验文本框
        DEF(ControlType.EMPTY, "empty");     //空组件
        // Registers CALENDAR again with the same tag; SparseArray.put replaces, so the last DEF for a
        // type wins.
        DEF(ControlType.CALENDAR, "calendar");     //日历控件
        // A new type is added with one DEF line here; a type left out gets '' from getTag.
        DEF(ControlType.COUNTUP, "count-up");     //正向计时器
    }
}
