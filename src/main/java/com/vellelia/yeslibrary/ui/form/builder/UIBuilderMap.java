/*
 * Picks the builder for one form component from its metadata by switching on the integer control
 * type, and returns a new IComponentBuilder on every call. getBuilder reads the control type once.
 * An outer switch handles the layout panels, CONTAINER and CUSTOM, and a nested switch in its
 * default branch handles every other type. The only shared state is the static mapCls field, which
 * swaps in another builder class for MAP components when it is set before the lookup runs. A type
 * that neither switch resolves ends in a ViewException that carries the component's key, and so
 * does an OTHER component whose class matches none of the four row or item classes.
 */
package com.vellelia.yeslibrary.ui.form.builder;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItem;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItemList;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.AttachmentBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.CalendarBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.ChartBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.ContainerBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.CountDownViewBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.CustomBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.EmptyBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.GIFImageBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.IconBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.ImageBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.ImageButtonBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.ImageListBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.MapBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.NavigationListBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.PopViewBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.ProgressIndicatorBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.RefreshControlBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.ScoreBarBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.ShrinkViewBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.TabGroupBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.ToolBarBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.ValidateBoxBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.WebBrowserBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.list.grid.GridBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.list.grid.GridRowBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.list.recyclerview.GalleryBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.list.recyclerview.ListViewBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.list.recyclerview.RotatorBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.list.recyclerview.RotatorListBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.list.recyclerview.TiledListBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.list.recyclerview.WaterFallBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.list.tableview.TableViewBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.list.tableview.TableViewRowBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.list.wizardlist.WizardListBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.list.wizardlist.WizardListItemBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.list.wizardlist.WizardListItemListBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.panel.PanelBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.panel.SlidingLayoutBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.progressbar.ProgressBarBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.progressbar.SliderBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.select_item.CheckListBoxBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.select_item.ComboBoxBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.select_item.SegmentedControlBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.CheckBoxBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.CountUpBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.DatePickerBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.DictBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.HyperLinkBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.LabelBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.RadioButtonBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.StepEditorBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.SwitchBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.button.ButtonBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.button.PopButtonBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.edit.NumberEditorBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.edit.NumberInfoEditorBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.edit.PasswordEditorBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.edit.TextAreaBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.edit.TextEditorBuilder;

/**
 * Holds only static members and no per-call state, so each lookup is independent apart from
 * whatever mapCls holds at that moment.
 */
public class UIBuilderMap {
    /**
     * Optional replacement for MapBuilder, read on every MAP lookup. Because it is public and
     * static, the value assigned last applies to all callers. The class needs a no-argument
     * constructor that this code can reach, because it is created through reflection. If it is
     * null or cannot be created, the code falls back to MapBuilder.
     */
    public static Class<? extends IComponentBuilder> mapCls;

    /**
     * metaComponent must be non-null, because getControlType is called on it before anything else.
     * The method never returns null: it either returns a newly created builder, which is never
     * cached or shared between components, or it throws ViewException.
     */
    public static IComponentBuilder getBuilder(MetaComponent metaComponent) {
        // Both switches dispatch on this one value, so the concrete class of metaComponent only
        // matters for the OTHER case further down.
        int controlType = metaComponent.getControlType();
        // The ten panel layout constants fall through to a single PanelBuilder. A new panel layout
        // that should share that builder needs its own case label added to this group.
        switch (controlType) {
            case ControlType.PANEL:
            case ControlType.COLUMNLAYOUTPANEL:
            case ControlType.GRIDLAYOUTPANEL:
            case ControlType.SPLITPANEL:
            case ControlType.TABPANEL:
            case ControlType.FLOWLAYOUTPANEL:
            case ControlType.BORDERLAYOUTPANEL:
            case ControlType.FLEXFLOWLAYOUTPANEL:
            case ControlType.FLUIDTABLELAYOUTPANEL:
            case ControlType.LINEARLAYOUTPANEL:
                return new PanelBuilder();
            case ControlType.CONTAINER:
                return new ContainerBuilder();
            case ControlType.CUSTOM:
                return new CustomBuilder();
            // The inner switch runs only for values the outer switch did not match. The twelve
            // constants handled above can never reach it, so a case for any of them added below
            // would never run.
            default:
                switch (controlType) {
                    // This sliding panel stays outside the panel group above and gets its own
                    // builder rather than PanelBuilder.
                    case ControlType.SLIDINGLAYOUTPANEL:
                        return new SlidingLayoutBuilder();
                    case ControlType.BUTTON:
                        return new ButtonBuilder();
                    case ControlType.CHECKBOX:
                        return new CheckBoxBuilder();
                    case ControlType.CHECKLISTBOX:
                        return new CheckListBoxBuilder();
                    case ControlType.COMBOBOX:
                        return new ComboBoxBuilder();
                    case ControlType.DATEPICKER:
                        return new DatePickerBuilder();
                    case ControlType.DICT:
                        return new DictBuilder();
                    case ControlType.HYPERLINK:
                        return new HyperLinkBuilder();
                    case ControlType.LABEL:
                        return new LabelBuilder();
                    case ControlType.NUMBEREDITOR:
                        return new NumberEditorBuilder();
                    case ControlType.IMAGE:
                        return new ImageBuilder();
                    case ControlType.PROGRESSBAR:
                        return new ProgressBarBuilder();
                    case ControlType.RADIOBUTTON:
                        return new RadioButtonBuilder();
                    case ControlType.TEXTEDITOR:
                        return new TextEditorBuilder();
                    case ControlType.LISTVIEW:
                        return new ListViewBuilder();
                    case ControlType.GRID:
                        return new GridBuilder();
                    case ControlType.IMAGELIST:
                        return new ImageListBuilder();
                    case ControlType.TOOLBAR:
                        return new ToolBarBuilder();
                    case ControlType.CALENDAR:
                        return new CalendarBuilder();
                    case ControlType.CHART:
                        return new ChartBuilder();
                    case ControlType.MAP:
                        // The override is used only when a class has been assigned. Otherwise the
                        // stock MapBuilder below is returned.
                        if (mapCls != null) {
                            try {
                                // Class.newInstance calls the no-argument constructor. Its two
                                // declared checked exceptions are caught below, but an exception
                                // thrown from inside the constructor itself is not caught here and
                                // reaches the caller.
                                return mapCls.newInstance();
                            } catch (InstantiationException e) {
                                // The failure is only logged, and control falls through to
                                // MapBuilder. The caller gets a working builder and no sign that
                                // the override was skipped. IllegalAccessException is handled the
                                // same way.
                                LogUtils.printStackTrace(e);
                            } catch (IllegalAccessException e) {
                                LogUtils.printStackTrace(e);
                            }
                        }
                        // Reached when mapCls is null, or when creating it threw one of the two
                        // caught exceptions.
                        return new MapBuilder();
                    case ControlType.WEBBROWSER:
                        return new WebBrowserBuilder();
                    case ControlType.PASSWORDEDITOR:
                        return new PasswordEditorBuilder();
                    case ControlType.ATTACHMENT:
                        return new AttachmentBuilder();
                    case ControlType.TEXTAREA:
                        return new TextAreaBuilder();
                    case ControlType.ROTATOR:
                        return new RotatorBuilder();
                    case ControlType.GALLERY:
                        return new GalleryBuilder();
                    case ControlType.TILEDLIST:
                        return new TiledListBuilder();
                    case ControlType.WATERFALL:
                        return new WaterFallBuilder();
                    case ControlType.SEGMENTEDCONTROL:
                        return new SegmentedControlBuilder();
                    case ControlType.TABGROUP:
                        return new TabGroupBuilder();
                    case ControlType.ROTATORLIST:
                        return new RotatorListBuilder();
                    case ControlType.TABLEVIEW:
                        return new TableViewBuilder();
                    case ControlType.STEPEDITOR:
                        return new StepEditorBuilder();
                    case ControlType.POPVIEW:
                        return new PopViewBuilder();
                    case ControlType.WIZARDLIST:
                        return new WizardListBuilder();
                    case ControlType.REFRESHCONTROL:
                        return new RefreshControlBuilder();
                    case ControlType.ICON:
                        return new IconBuilder();
                    case ControlType.IMAGEBUTTON:
                        return new ImageButtonBuilder();
                    case ControlType.NAVIGATIONLIST:
                        return new NavigationListBuilder();
                    case ControlType.SCOREBAR:
                        return new ScoreBarBuilder();
                    case ControlType.SWITCH:
                        return new SwitchBuilder();
                    case ControlType.POPBUTTON:
                        return new PopButtonBuilder();
                    case ControlType.SLIDER:
                        return new SliderBuilder();
                    case ControlType.NUMBERINFOEDITOR:
                        return new NumberInfoEditorBuilder();
                    case ControlType.PROGRESSINDICATOR:
                        return new ProgressIndicatorBuilder();
                    case ControlType.SHRINKVIEW:
                        return new ShrinkViewBuilder();
                    case ControlType.COUNTDOWNVIEW:
                        return new CountDownViewBuilder();
                    case ControlType.GIFIMAGE:
                        return new GIFImageBuilder();
                    case ControlType.VALIDATEBOX:
                        return new ValidateBoxBuilder();
                    case ControlType.EMPTY:
                        return new EmptyBuilder();
                    case ControlType.COUNTUP:
                        return new CountUpBuilder();
                    case ControlType.OTHER:
                        // Row-like components share this type; the concrete class picks the builder
                        if (metaComponent instanceof MetaTableRow) {
                            // The instanceof test also accepts subclasses of MetaTableRow, and it
                            // is checked first. A table row therefore gets TableViewRowBuilder
                            // whatever else its class might match.
                            return new TableViewRowBuilder();
                        } else if (metaComponent.getClass().equals(MetaWizardItem.class)) {
                            // These three checks compare exact classes, not instanceof. A subclass
                            // of MetaWizardItem, MetaWizardItemList or MetaGridRow matches none of
                            // them and ends in the exception below.
                            return new WizardListItemBuilder();
                        } else if (metaComponent.getClass().equals(MetaWizardItemList.class)) {
                            return new WizardListItemListBuilder();
                        } else if (metaComponent.getClass().equals(MetaGridRow.class)) {
                            return new GridRowBuilder();
                        }
                        // Reached when an OTHER component matches none of the four classes. The
                        // break leaves the switch and falls to the throw, not to any default
                        // builder.
                        break;
                    default:
                        // Any control type value with no case above, such as a constant that has
                        // no mapping in either switch yet, also breaks out to the throw.
                        break;
                }
        }

        // Only unmatched types arrive here, because every matched case returns. The ErrorInfo
        // pairs the NoBuilderDefined string resource with the component key, so the error names
        // the component that has no builder instead of only its numeric type.
        throw new ViewException(ViewException.NO_BUILDER_DEFINED, new ErrorInfo(R.string.NoBuilderDefined, metaComponent.getKey()));
    }

}
