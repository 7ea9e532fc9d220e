package com.vellelia.yeslibrary.ui.form.builder;

import com.vellelia.yeslibrary.R;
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
 * Maps a component's control type code to the builder that creates its view. Every call returns a
 * new builder instance, so builders are never shared between components.
 */
public class UIBuilderMap {
    /**
     * Optional override for control type 227 only. The class needs an accessible no-argument
     * constructor. If instantiation fails, the default MapBuilder is used instead. The field is
     * static, so setting it affects every later lookup in the process.
     */
    public static Class<? extends IComponentBuilder> mapCls;

    /**
     * The component must not be null, since its control type is read first. Codes with no mapping,
     * such as 4, 13 or 203, end in a ViewException that carries the component key.
     */
    public static IComponentBuilder getBuilder(MetaComponent metaComponent) {
        int controlType = metaComponent.getControlType();
        // The first switch covers the panel codes, 228 and 10000. Any other code, including the
        // small code 15, falls through to the second switch, so each code should appear in only
        // one of the two switches.
        switch (controlType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
            case 7:
            case 8:
            case 9:
            case 12:
            case 14:
                return new PanelBuilder();
            case 228:
                return new ContainerBuilder();
            case 10000:
                return new CustomBuilder();
            default:
                // Adding a code here that is already listed in the first switch has no effect. The
                // first switch catches it before execution gets here.
                switch (controlType) {
                    case 15:
                        return new SlidingLayoutBuilder();
                    case 200:
                        return new ButtonBuilder();
                    case 201:
                        return new CheckBoxBuilder();
                    case 202:
                        return new CheckListBoxBuilder();
                    case 204:
                        return new ComboBoxBuilder();
                    case 205:
                        return new DatePickerBuilder();
                    case 206:
                        return new DictBuilder();
                    case 208:
                        return new HyperLinkBuilder();
                    case 209:
                        return new LabelBuilder();
                    case 210:
                        return new NumberEditorBuilder();
                    case 211:
                        return new ImageBuilder();
                    case 212:
                        return new ProgressBarBuilder();
                    case 213:
                        return new RadioButtonBuilder();
                    case 215:
                        return new TextEditorBuilder();
                    case 216:
                        return new ListViewBuilder();
                    case 217:
                        return new GridBuilder();
                    case 218:
                        return new ImageListBuilder();
                    case 223:
                        return new ToolBarBuilder();
                    case 224:
                        return new CalendarBuilder();
                    case 226:
                        return new ChartBuilder();
                    case 227:
                        // When mapCls is null, the default MapBuilder is returned.
                        if (mapCls != null) {
                            try {
                                // Class.newInstance lets any exception thrown by the constructor
                                // itself propagate. Only the two exceptions below are caught and
                                // turned into the fallback.
                                return mapCls.newInstance();
                            } catch (InstantiationException e) {
                                // The failure is only logged. Execution continues to the default
                                // builder below, so the caller still gets a usable MapBuilder.
                                LogUtils.printStackTrace(e);
                            } catch (IllegalAccessException e) {
                                LogUtils.printStackTrace(e);
                            }
                        }
                        return new MapBuilder();
                    case 233:
                        return new WebBrowserBuilder();
                    case 234:
                        return new PasswordEditorBuilder();
                    case 245:
                        return new AttachmentBuilder();
                    case 246:
                        return new TextAreaBuilder();
                    case 256:
                        return new RotatorBuilder();
                    case 257:
                        return new GalleryBuilder();
                    case 258:
                        return new TiledListBuilder();
                    case 259:
                        return new WaterFallBuilder();
                    case 260:
                        return new SegmentedControlBuilder();
                    case 262:
                        return new TabGroupBuilder();
                    case 263:
                        return new RotatorListBuilder();
                    case 264:
                        return new TableViewBuilder();
                    case 265:
                        return new StepEditorBuilder();
                    case 266:
                        return new PopViewBuilder();
                    case 267:
                        return new WizardListBuilder();
                    case 268:
                        return new RefreshControlBuilder();
                    case 270:
                        return new IconBuilder();
                    case 271:
                        return new ImageButtonBuilder();
                    case 272:
                        return new NavigationListBuilder();
                    case 273:
                        return new ScoreBarBuilder();
                    case 274:
                        return new SwitchBuilder();
                    case 275:
                        return new PopButtonBuilder();
                    case 276:
                        return new SliderBuilder();
                    case 277:
                        return new NumberInfoEditorBuilder();
                    case 278:
                        return new ProgressIndicatorBuilder();
                    case 279:
                        return new ShrinkViewBuilder();
                    case 280:
                        return new CountDownViewBuilder();
                    case 281:
                        return new GIFImageBuilder();
                    case 282:
                        return new ValidateBoxBuilder();
                    case 283:
                        return new EmptyBuilder();
                    case 284:
                        return new CountUpBuilder();
                    case 20002:
                        // Row-like components share this type; the concrete class picks the builder
                        if (metaComponent instanceof MetaTableRow) {
                            return new TableViewRowBuilder();
                        } else if (metaComponent.getClass().equals(MetaWizardItem.class)) {
                            return new WizardListItemBuilder();
                        } else if (metaComponent.getClass().equals(MetaWizardItemList.class)) {
                            return new WizardListItemListBuilder();
                        } else if (metaComponent.getClass().equals(MetaGridRow.class)) {
                            return new GridRowBuilder();
                        }
                        // A type-20002 component of any other class leaves the switch here and
                        // reaches the exception below.
                        break;
                    default:
                        break;
                }
        }

        // This is the single failure point for every unmapped code or unrecognized row class. The
        // exception uses error code 89 and the NoBuilderDefined message together with the
        // component key, which identifies the component that could not be built.
        throw new ViewException(ViewException.NO_BUILDER_DEFINED, new ErrorInfo(R.string.NoBuilderDefined, metaComponent.getKey()));
    }

}
