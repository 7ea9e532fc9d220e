/*
 * Declares the single access point for one solution's metadata. Callers fetch the solution, its
 * projects and each kind of definition by key: forms, data objects, relations, maps, migrations,
 * processes, reports, Excel templates, charging rules and string tables. They can also open raw
 * resources as streams. Most lookups declare Exception, so callers must handle load failures; the
 * getters for solution-wide objects such as settings, rights, archive, search and the relation
 * list declare none.
 */
package com.vellelia.yeslibrary.meta.factory;

import com.vellelia.yeslibrary.meta.app.MetaClientAppDef;
import com.vellelia.yeslibrary.meta.archive.MetaArchive;
import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.bpm.process.MetaProcess;
import com.vellelia.yeslibrary.meta.bpm.total.MetaBPM;
import com.vellelia.yeslibrary.meta.charging.MetaChargingObject;
import com.vellelia.yeslibrary.meta.charging.MetaChargingObjectList;
import com.vellelia.yeslibrary.meta.charging.MetaChargingRuleGroup;
import com.vellelia.yeslibrary.meta.charging.MetaChargingRuleGroupList;
import com.vellelia.yeslibrary.meta.commondef.MetaCommonDef;
import com.vellelia.yeslibrary.meta.datamap.MetaDataMapList;
import com.vellelia.yeslibrary.meta.datamap.MetaMap;
import com.vellelia.yeslibrary.meta.datamigration.MetaDataMigration;
import com.vellelia.yeslibrary.meta.datamigration.MetaDataMigrationList;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObjectList;
import com.vellelia.yeslibrary.meta.enhance.MetaEnhance;
import com.vellelia.yeslibrary.meta.entry.MetaEntry;
import com.vellelia.yeslibrary.meta.entry.MetaEntryItem;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelWorkbook;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.MetaFormList;
import com.vellelia.yeslibrary.meta.form.component.grid.dynamic.MetaCellTypeTable;
import com.vellelia.yeslibrary.meta.iosetting.MetaIOSetting;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;
import com.vellelia.yeslibrary.meta.path.MetaRelationList;
import com.vellelia.yeslibrary.meta.path.MetaRelationPath;
import com.vellelia.yeslibrary.meta.path.MetaSecurityFilter;
import com.vellelia.yeslibrary.meta.path.check.MetaRelationCheck;
import com.vellelia.yeslibrary.meta.report.MetaReport;
import com.vellelia.yeslibrary.meta.report.MetaReportSubList;
import com.vellelia.yeslibrary.meta.rights.MetaRightsDefinition;
import com.vellelia.yeslibrary.meta.search.MetaElasticSearch;
import com.vellelia.yeslibrary.meta.setting.MetaSetting;
import com.vellelia.yeslibrary.meta.solution.MetaProject;
import com.vellelia.yeslibrary.meta.solution.MetaSolution;
import com.vellelia.yeslibrary.meta.strings.MetaStringTable;

import java.io.InputStream;
import java.util.List;

/**
 * Gives the metadata of one solution: the solution and its projects, and forms, data objects,
 * maps, processes, reports and the other definitions by key. DefaultMetaFactory loads them from
 * the solution folder.
 */
public interface IMetaFactory {

	/**
	 * The root folder the solution's metadata is loaded from.
	 */
	String getSolutionPath();

	MetaSolution getSolution() throws Exception;

	void init() throws Exception;

	MetaProject getMetaProject(String projectKey) throws Exception;

	MetaFormList getMetaFormList() throws Exception;

	boolean hasMetaForm(String formKey) throws Exception;

	MetaForm getMetaForm(String formKey) throws Exception;

	MetaRelationList getRelationList();

	MetaRelationPath getMetaRelationPath(String relationKey) throws Exception;

	MetaSecurityFilter getSecurityFilter(String projectKey) throws Exception;

	MetaCommonDef getCommonDef(String projectKey) throws Exception;

	MetaEnhance getEnhance(String projectKey) throws Exception;

	MetaEntry getMetaEntry(String projectKey) throws Exception;

	MetaEntryItem getMetaEntryItem(String MetaEntryItemPath) throws Exception;

	/**
	 * Pairs with putExtendMetaFactory: a module stores its IExtendMetaFactory under a name and
	 * gets it back by that same name.
	 */
	IExtendMetaFactory getExtendMetaFactory(String extendName) throws Exception;

	void putExtendMetaFactory(String extendName, IExtendMetaFactory extendFactory) throws Exception;

	/**
	 * Opens a resource by path; loadInputStream below opens one by project key and resource key
	 * instead.
	 */
	InputStream loadResource(String path) throws Exception;

	MetaDataObject getDataObject(String dataObjectKey) throws Exception;

	MetaDataMigration getDataMigration(String dataMigrationKey) throws Exception;

	MetaDataMigrationList getDataMigrationList() throws Exception;

	MetaDataObjectList getDataObjectList() throws Exception;

	MetaRelationCheck getRelationCheck();

	MetaDataMapList getDataMapList();

	MetaMap getDataMap(String dataMapKey) throws Exception;

	InputStream loadInputStream(String projectKey, String resourceKey) throws Exception;

	MetaBPM getMetaBPM() throws Exception;

	/**
	 * Processes are found either by deploy key or, in the next method, by process key plus version
	 * number.
	 */
	MetaProcess getProcessDefinationByDeployKey(String deployKey) throws Exception;

	MetaProcess getProcessDefinationBy(String processKey, int version) throws Exception;

	MetaReportSubList getReportSubList(String formKey) throws Exception;

	/**
	 * A single report needs project, form and report key. getReportSubList above gives all reports
	 * of a form by form key alone.
	 */
	MetaReport getReport(String projectKey, String formKey, String reportKey) throws Exception;

	/**
	 * Gives the parsed MetaExcelWorkbook of a template, found by the key of its project and the
	 * key of the template.
	 */
	MetaExcelWorkbook getExcelTemplate(String projectKey, String templateKey) throws Exception;

	MetaSetting getSetting();

	MetaClientAppDef getClientAppDef();

	MetaRightsDefinition getRightsDefinition();

	/**
	 * These two rights checks return a plain boolean and declare no exception, unlike most lookups
	 * here.
	 */
	boolean hasAllFormRights(String formKey);

	boolean hasAllDictRights(String dictKey);

	/**
	 * Gives the IMetaResolver used for a project's files; MetaResourceResolver is an
	 * implementation that reads below a base folder.
	 */
	IMetaResolver getProjectResolver(String projectKey);

	/**
	 * The keys returned here are the ones the per-project lookups such as getMetaProject and
	 * getProjectResolver take.
	 */
	List<String> getProjectKeys();

	MetaArchive getArchive();

	MetaElasticSearch getElasticSearch();

	void reloadMetaForm(String formKey) throws Exception;

	void replaceMetaForm(String formKey, MetaForm form) throws Exception;

	MetaIOSetting getIOSetting();

	MetaCellTypeTable getCellTypeTable();

	MetaChargingObjectList getChargingObjectList();

	MetaChargingObject getChargingObject(String key) throws Exception;

	MetaChargingRuleGroupList getChargingRuleGroupList();

	MetaChargingRuleGroup getChargingRuleGroup(String key) throws Exception;

	void reloadDataObject(String doKey) throws Exception;

	void preLoadEntity() throws Exception;

	MetaEntry getEntryList(String appKey) throws Exception;

	MetaMobileDef getMobileDef(String projectKey) throws Exception;

	/**
	 * Form string tables are chosen by form key and language; the process and data object tables
	 * below take only a key.
	 */
	MetaStringTable getMetaStringTable(String formKey, String lang) throws Exception;

	MetaStringTable getProcessMetaStringTable(String processKey) throws Exception;

	MetaStringTable getDataObjMetaStringTable(String key) throws Exception;
}
