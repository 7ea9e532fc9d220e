/*
 * Looks up localized UI text in metadata string tables, falling back through progressively wider
 * scopes. For form strings, the order is the form's own table, then the table of the form named by
 * its "FormKey" parameter, then its project's, then the solution's. Data-object strings search the
 * object's table, then its project's, then the solution's. The locale is read from the app data.
 * Public methods return the caller's default text when every table misses, except getLocaleString,
 * which returns null.
 */
package com.vellelia.yeslibrary.common.util;

import android.text.TextUtils;

import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.solution.MetaProject;
import com.vellelia.yeslibrary.meta.solution.MetaSolution;
import com.vellelia.yeslibrary.meta.strings.MetaStringTable;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.base.IForm;

public class ViewI18NUtil {

    public static String checkString(IForm form, String formKey, String key, String text) throws Exception {
        // Tables are consulted only when MetaUtil.isEnableMultiLang(form) is true; otherwise the
        // text comes back unchanged.
        if (MetaUtil.isEnableMultiLang(form))
            return getString(form, formKey, key, text);

        return text;
    }

    /**
     * Tries the app's current locale first, then the solution's default language through the same
     * chain. If both miss, the result is null and no fallback text is applied.
     */
    public static String getLocaleString(IForm form, String formKey, String key) throws Exception {
        IAppProxy proxy = form.getAppProxy();
        String local = proxy.getAppData().getLocale();
        String language = getLangString(local, form, formKey, key);
        if (language == null) {
            String defaultLang = proxy.getMetaFactory().getSolution().getDefaultLang();
            language = getLangString(defaultLang, form, formKey, key);
        }
        return language;
    }

    public static String checkComponentCaption(IForm form, MetaComponent component, String formkey, String key,
            String caption) throws Exception {
        if (MetaUtil.isEnableMultiLang(form)) {
            IAppData appData = form.getAppProxy().getAppData();
            String locale = appData.getLocale();
            // A caption from the meta form's UI language captions for this locale and key wins
            // over the string-table chain. The passed caption is used only after both miss.
            String langString = form.getMetaForm().getUILangCaption(locale, key);
            if (langString != null)
                return langString;
            return getString(form, formkey, key, caption);
        }
        return caption;
    }

    /**
     * Searches only the solution-level table, with tableKey as the group. No multi-language check
     * is made here.
     */
    public static String getSolutionString(IAppProxy appProxy, String tableKey, String key, String defaultValue)
            throws Exception {
        IMetaFactory metaFactory = appProxy.getMetaFactory();
        MetaSolution solution = metaFactory.getSolution();
        MetaStringTable stringTable = solution.getStrings();
        String str = null;
        if (stringTable != null) {
            String local = appProxy.getAppData().getLocale();
            str = stringTable.getString(local, tableKey, key);
        }

        return str == null ? defaultValue : str;
    }

    public static String getDataObjectString(IAppProxy appProxy, String key, String defaultValue) throws Exception {
        IMetaFactory metaFactory = appProxy.getMetaFactory();
        MetaSolution solution = metaFactory.getSolution();
        if (!solution.isEnableMultiLang())
            return defaultValue;
        String local = appProxy.getAppData().getLocale();

        String str = null;
        MetaDataObject dataObject = metaFactory.getDataObject(key);
        // The key must have an entry in the data object list; that entry supplies the form key
        // deciding which table is searched first.
        String formKey = metaFactory.getDataObjectList().get(key).getFormKey();
        // With a form key, the form's string table for the current locale is used; otherwise the
        // data object's own table is used.
        MetaStringTable objectStringTable = TextUtils.isEmpty(formKey) ? metaFactory.getDataObjMetaStringTable(key)
                : metaFactory.getMetaStringTable(formKey, local);
        if (objectStringTable != null)
            str = objectStringTable.getString(local, "DataObj", key);

        if (str == null) {
            MetaProject project = metaFactory.getMetaProject(dataObject.getProject().getKey());
            MetaStringTable stringTable = project.getStrings();
            if (stringTable != null)
                str = stringTable.getString(local, "DataObj", key);
            // The solution table is read only if the project table also missed.
            stringTable = solution.getStrings();
            if (str == null && stringTable != null)
                str = stringTable.getString(local, "DataObj", key);
        }

        return str == null ? defaultValue : str;
    }

    public static String getDataObjectColumnString(IAppProxy appProxy, String tableKey, String columnKey, String key,
            String defaultValue) throws Exception {
        IMetaFactory metaFactory = appProxy.getMetaFactory();
        MetaSolution solution = metaFactory.getSolution();
        if (!solution.isEnableMultiLang())
            return defaultValue;

        String local = appProxy.getAppData().getLocale();

        String str = null;
        MetaDataObject dataObject = metaFactory.getDataObject(tableKey);
        String formKey = metaFactory.getDataObjectList().get(tableKey).getFormKey();
        MetaStringTable objectStringTable = TextUtils.isEmpty(formKey) ? metaFactory.getDataObjMetaStringTable(tableKey)
                : metaFactory.getMetaStringTable(formKey, local);
        if (objectStringTable != null)
            str = objectStringTable.getString(local, "DataObj_Column_" + columnKey, key);

        if (str == null) {
            MetaProject project = metaFactory.getMetaProject(dataObject.getProject().getKey());
            MetaStringTable stringTable = project.getStrings();
            if (stringTable != null)
                str = stringTable.getString(local, "DataObj_Column", key);
            stringTable = solution.getStrings();
            if (str == null && stringTable != null)
                str = stringTable.getString(local, "DataObj_Column", key);
        }

        return str == null ? defaultValue : str;
    }

    /**
     * Without a multi-language check, searches the project named by projectKey, then the solution,
     * both under groupKey.
     */
    public static String getProjectString(IAppProxy appProxy, String projectKey, String groupKey, String key,
            String defaultValue) throws Exception {
        IMetaFactory metaFactory = appProxy.getMetaFactory();
        MetaSolution solution = metaFactory.getSolution();
        String local = appProxy.getAppData().getLocale();

        String str = null;

        MetaProject project = solution.getProject(projectKey);

        MetaStringTable stringTable = project.getStrings();
        if (stringTable != null)
            str = stringTable.getString(local, groupKey, key);

        if (str == null) {
            stringTable = solution.getStrings();
            if (stringTable != null)
                str = stringTable.getString(local, groupKey, key);
        }

        return str == null ? defaultValue : str;
    }

    /**
     * Runs the same four-step chain as getString for a given locale but returns null on a total
     * miss. This lets getLocaleString retry with the default language.
     */
    private static String getLangString(String local, IForm form, String formKey, String key) throws Exception {
        String str = null;

        MetaForm metaForm = form.getMetaForm();
        MetaStringTable stringTable = metaForm.getStrings();
        if (stringTable != null)
            str = stringTable.getString(local, formKey, key);

        if (str == null) {
            // A null "FormKey" parameter becomes "" through TypeConvertor.toString, so isEmpty
            // skips this step.
            String openFormKey = TypeConvertor.toString(form.getParameter("FormKey"));
            if (!TextUtils.isEmpty(openFormKey)) {
                IMetaFactory factory = form.getAppProxy().getMetaFactory();
                MetaForm opendForm = factory.getMetaForm(openFormKey);
                stringTable = opendForm.getStrings();
                if (stringTable != null)
                    str = stringTable.getString(local, formKey, key);
            }
        }

        if (str == null) {
            MetaProject project = (MetaProject) metaForm.getProject();
            stringTable = project.getStrings();
            if (stringTable != null)
                str = stringTable.getString(local, formKey, key);
        }

        if (str == null) {
            IMetaFactory metaFactory = form.getAppProxy().getMetaFactory();
            MetaSolution solution = metaFactory.getSolution();
            stringTable = solution.getStrings();
            if (stringTable != null) {
                str = stringTable.getString(local, formKey, key);
            }
        }
        return str;
    }

    /**
     * Runs the form lookup chain for the app's current locale, always using formKey as the group.
     * At each step a table that is absent is skipped, and a found string stops the search.
     */
    private static String getString(IForm form, String formKey, String key, String text) throws Exception {
        IAppData appData = form.getAppProxy().getAppData();
        String local = appData.getLocale();

        String str = null;

        MetaForm metaForm = form.getMetaForm();
        MetaStringTable stringTable = metaForm.getStrings();
        if (stringTable != null) {
            str = stringTable.getString(local, formKey, key);
        }

        if (str == null) {
            String openFormKey = TypeConvertor.toString(form.getParameter("FormKey"));
            if (!TextUtils.isEmpty(openFormKey)) {
                IMetaFactory factory = appData.getMetaFactory();
                MetaForm opendForm = factory.getMetaForm(openFormKey);
                stringTable = opendForm.getStrings();
                if (stringTable != null) {
                    str = stringTable.getString(local, formKey, key);
                }
            }
        }

        if (str == null) {
            // The form's project must be a MetaProject, otherwise this cast throws
            // ClassCastException.
            MetaProject project = (MetaProject) metaForm.getProject();
            stringTable = project.getStrings();
            if (stringTable != null) {
                str = stringTable.getString(local, formKey, key);
            }
        }

        if (str == null) {
            IMetaFactory metaFactory = appData.getMetaFactory();
            MetaSolution solution = metaFactory.getSolution();
            stringTable = solution.getStrings();
            if (stringTable != null)
                str = stringTable.getString(local, formKey, key);
        }

        // The caller's text is the last resort, so the result is null only if text is null.
        if (str == null)
            str = text;
        return str;
    }
}
