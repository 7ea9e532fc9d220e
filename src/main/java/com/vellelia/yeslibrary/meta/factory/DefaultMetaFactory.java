/*
 * Loads a metadata solution from a directory tree and serves its parts on demand, implementing
 * IMetaFactory. loadSolution reads the solution-wide XML files. For each project listed in
 * Solution.xml it creates a resolver rooted at that project's folder and runs scan loaders that
 * fill shared profile lists for forms, data objects, migrations, maps, BPM, reports, relations,
 * Excel templates and business extensions. Profiles record a project and a resource; the getters
 * later parse the full object through the owning project's resolver. Forms, data objects, reports,
 * Excel templates and process definitions are cached back on their profile. Several getters read
 * the solution field and the resolver map directly, so init or getSolution must run before any
 * project lookup.
 */
package com.vellelia.yeslibrary.meta.factory;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.FormType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.app.MetaApp;
import com.vellelia.yeslibrary.meta.app.MetaApps;
import com.vellelia.yeslibrary.meta.app.MetaClientAppDef;
import com.vellelia.yeslibrary.meta.archive.MetaArchive;
import com.vellelia.yeslibrary.meta.base.AbstractCompositeObject;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.base.IMetaResourceFilter;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.biz.MetaBizExtend;
import com.vellelia.yeslibrary.meta.bpm.process.MetaBPMReferenceScanLoad;
import com.vellelia.yeslibrary.meta.bpm.process.MetaProcess;
import com.vellelia.yeslibrary.meta.bpm.process.ProcessDefinitionProfile;
import com.vellelia.yeslibrary.meta.bpm.total.MetaBPM;
import com.vellelia.yeslibrary.meta.bpm.total.MetaProcessDeployInfo;
import com.vellelia.yeslibrary.meta.charging.MetaChargingObject;
import com.vellelia.yeslibrary.meta.charging.MetaChargingObjectList;
import com.vellelia.yeslibrary.meta.charging.MetaChargingRuleGroup;
import com.vellelia.yeslibrary.meta.charging.MetaChargingRuleGroupList;
import com.vellelia.yeslibrary.meta.commondef.MetaCommonDef;
import com.vellelia.yeslibrary.meta.datamap.MetaDataMapList;
import com.vellelia.yeslibrary.meta.datamap.MetaDataMapProfile;
import com.vellelia.yeslibrary.meta.datamap.MetaMap;
import com.vellelia.yeslibrary.meta.datamigration.MetaDataMigration;
import com.vellelia.yeslibrary.meta.datamigration.MetaDataMigrationList;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObjectList;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObjectProfile;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataSource;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.enhance.MetaEnhance;
import com.vellelia.yeslibrary.meta.entry.MetaEntry;
import com.vellelia.yeslibrary.meta.entry.MetaEntryItem;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelTemplateList;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelTemplateProfile;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelTemplateSubList;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelWorkbook;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.MetaFormList;
import com.vellelia.yeslibrary.meta.form.MetaFormProfile;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDictProperties;
import com.vellelia.yeslibrary.meta.form.component.grid.dynamic.MetaCellTypeTable;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;
import com.vellelia.yeslibrary.meta.iosetting.MetaIOSetting;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;
import com.vellelia.yeslibrary.meta.path.MetaRelationList;
import com.vellelia.yeslibrary.meta.path.MetaRelationLoad;
import com.vellelia.yeslibrary.meta.path.MetaRelationPath;
import com.vellelia.yeslibrary.meta.path.MetaRelationPathLoad;
import com.vellelia.yeslibrary.meta.path.MetaRelationProfile;
import com.vellelia.yeslibrary.meta.path.MetaRelationScanLoad;
import com.vellelia.yeslibrary.meta.path.MetaSecurityFilter;
import com.vellelia.yeslibrary.meta.path.check.MetaRelationCheck;
import com.vellelia.yeslibrary.meta.persist.dom.app.MetaClientAppDefLoad;
import com.vellelia.yeslibrary.meta.persist.dom.archive.MetaArchiveLoad;
import com.vellelia.yeslibrary.meta.persist.dom.biz.MetaBizExtendScanLoad;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.MetaProcessLoad;
import com.vellelia.yeslibrary.meta.persist.dom.charging.MetaChargingObjectLoad;
import com.vellelia.yeslibrary.meta.persist.dom.charging.MetaChargingObjectProfile;
import com.vellelia.yeslibrary.meta.persist.dom.charging.MetaChargingRuleGroupLoad;
import com.vellelia.yeslibrary.meta.persist.dom.charging.MetaChargingRuleGroupProfile;
import com.vellelia.yeslibrary.meta.persist.dom.commondef.MetaCommonDefLoad;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaDataObjectLoad;
import com.vellelia.yeslibrary.meta.persist.dom.enhance.MetaEnhanceLoad;
import com.vellelia.yeslibrary.meta.persist.dom.entry.MetaEntryLoad;
import com.vellelia.yeslibrary.meta.persist.dom.excel.MetaExcelTemplateLoad;
import com.vellelia.yeslibrary.meta.persist.dom.form.MetaFormLoad;
import com.vellelia.yeslibrary.meta.persist.dom.iosetting.MetaIOSettingLoad;
import com.vellelia.yeslibrary.meta.persist.dom.mobiledef.MetaMobileDefLoad;
import com.vellelia.yeslibrary.meta.persist.dom.report.MetaReportLoad;
import com.vellelia.yeslibrary.meta.persist.dom.rights.MetaRightsDefinitionLoad;
import com.vellelia.yeslibrary.meta.persist.dom.search.MetaElasticSearchLoad;
import com.vellelia.yeslibrary.meta.persist.dom.setting.MetaSettingLoad;
import com.vellelia.yeslibrary.meta.persist.dom.solution.MetaDataMapScanLoad;
import com.vellelia.yeslibrary.meta.persist.dom.solution.MetaDataMigrationScanLoad;
import com.vellelia.yeslibrary.meta.persist.dom.solution.MetaDataObjectI18NScanLoad;
import com.vellelia.yeslibrary.meta.persist.dom.solution.MetaDataObjectScanLoad;
import com.vellelia.yeslibrary.meta.persist.dom.solution.MetaExcelTemplateScanLoad;
import com.vellelia.yeslibrary.meta.persist.dom.solution.MetaFormScanLoad;
import com.vellelia.yeslibrary.meta.persist.dom.solution.MetaI18NScanLoad;
import com.vellelia.yeslibrary.meta.persist.dom.solution.MetaProcessI18NScanLoad;
import com.vellelia.yeslibrary.meta.persist.dom.solution.MetaProjectLoad;
import com.vellelia.yeslibrary.meta.persist.dom.solution.MetaReportScanLoad;
import com.vellelia.yeslibrary.meta.persist.dom.solution.MetaSolutionLoad;
import com.vellelia.yeslibrary.meta.process.MetaDataObjectTemplateProcess;
import com.vellelia.yeslibrary.meta.process.MetaFormTemplateProcess;
import com.vellelia.yeslibrary.meta.report.MetaReport;
import com.vellelia.yeslibrary.meta.report.MetaReportList;
import com.vellelia.yeslibrary.meta.report.MetaReportProfile;
import com.vellelia.yeslibrary.meta.report.MetaReportSubList;
import com.vellelia.yeslibrary.meta.rights.MetaRightsDefinition;
import com.vellelia.yeslibrary.meta.search.MetaElasticSearch;
import com.vellelia.yeslibrary.meta.setting.MetaSetting;
import com.vellelia.yeslibrary.meta.solution.MetaProject;
import com.vellelia.yeslibrary.meta.solution.MetaProjectCollection;
import com.vellelia.yeslibrary.meta.solution.MetaProjectProfile;
import com.vellelia.yeslibrary.meta.solution.MetaSolution;
import com.vellelia.yeslibrary.meta.strings.MetaStringTable;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DefaultMetaFactory implements IMetaFactory{
	/**
	 * Root returned by getSolution; stays null until init or the first getSolution call stores the
	 * result of loadSolution.
	 */
	private MetaSolution solution = null;
	
	/**
	 * Solution-level CommonDef and Enhance, returned by getCommonDef and getEnhance when the
	 * project key is null or empty; either stays null if its load yields no root object.
	 */
	private MetaCommonDef solutionCommonDef = null;
	private MetaEnhance solutionEnhance = null;

	/**
	 * Root directory; loadSolution builds every resolver path from it, such as solutionPath +
	 * "/Archive" and solutionPath/projectKey/.
	 */
	private String solutionPath = null;
	/**
	 * Resolver on the solution root; besides Solution.xml it serves loadResource, process
	 * definition loading and the BPM reference scan for every project.
	 */
	private IMetaResolver solutionResourceResolver = null;
	
	// 映射每个项目对应的Resolver
	private HashMap<String, IMetaResolver> projectResolverMap = null;

	/**
	 * Profile registries filled by the scan loaders in loadSolution and shared by all projects;
	 * each profile records its project and resource so the getters can parse the full object
	 * later.
	 */
	private MetaFormList formList = null;
	private MetaDataObjectList dataObjectList = null;
	private MetaDataMigrationList migrationList = null;
	private MetaDataMapList dataMapList = null;
	private MetaBPM metaBPM = null;
	private MetaReportList reportList = null;
	private MetaRelationList relationList = null;
	private MetaSecurityFilter solutionFilter = null;
	private MetaExcelTemplateList excelTemplateList = null;
	private MetaSetting setting = null;
	private MetaIOSetting IOSetting = null;
	private MetaClientAppDef clientAppDef = null;
	private MetaRightsDefinition rightsDefinition = null;
	private MetaArchive archive = null;
	private MetaElasticSearch metaES = null;
	private MetaCellTypeTable cellTypeTable = null;
	private MetaBizExtend bizExtend = null;
	private MetaRelationCheck relationCheck = null;
	private MetaMobileDef solutionMobileDef = null;

	/**
	 * Extension factories registered by name through putExtendMetaFactory; a later put with the
	 * same name replaces the earlier one.
	 */
	private HashMap<String, IExtendMetaFactory> extendMap = new HashMap<String, IExtendMetaFactory>();

	/** i18n字符串表 */
	private final Map<String, MetaStringTable> stringTableMap;
	/**
	 * Process and data object string tables filled during loadSolution from each project's i18n
	 * folder; all projects write into these same two maps.
	 */
	private final Map<String, MetaStringTable> processStringTableMap;
	private final Map<String, MetaStringTable> dataObjStringTableMap;

	/**
	 * Only creates empty containers; nothing is read from disk until init or getSolution runs
	 * loadSolution.
	 */
	public DefaultMetaFactory(String solutionPath) {
		
		this.solutionPath = solutionPath;
		projectResolverMap = new HashMap<String, IMetaResolver>();
		
		formList = new MetaFormList();
		dataObjectList = new MetaDataObjectList();
		migrationList = new MetaDataMigrationList();
		dataMapList = new MetaDataMapList();
		metaBPM = new MetaBPM();
		reportList = new MetaReportList();
		relationList = new MetaRelationList();
		excelTemplateList = new MetaExcelTemplateList();
		cellTypeTable = new MetaCellTypeTable();
		bizExtend = new MetaBizExtend();

		relationCheck = new MetaRelationCheck();
		stringTableMap = new HashMap<String, MetaStringTable>();

		processStringTableMap = new HashMap<String, MetaStringTable>();
		dataObjStringTableMap = new HashMap<String, MetaStringTable>();
	}

	@Override
	public String getSolutionPath() {
		return this.solutionPath;
	}

	// 加载Solution结构，不包括项目里面的具体信息
	private synchronized MetaSolution loadSolution() throws Exception {

		// Start timestamp, paired with the log call at the end so the duration of the whole load
		// can be read from the log.
		LogUtils.i("==loadSolution=", "" + new Date());
		
		MetaResourceResolver resourceResolver = null;
		MetaArchiveLoad metaArchiveLoad = null;

		// Archive.xml is read from the Archive subfolder, while every other solution-level file is
		// read from the root directory itself.
		resourceResolver = new MetaResourceResolver(solutionPath + "/Archive");
		metaArchiveLoad = new MetaArchiveLoad(1);
		metaArchiveLoad.load(resourceResolver, "Archive.xml");
		archive = (MetaArchive) metaArchiveLoad.getRootMetaObject();

		MetaElasticSearchLoad elasticSearchLoad = null;

		resourceResolver = new MetaResourceResolver(solutionPath);
		elasticSearchLoad = new MetaElasticSearchLoad(1);
		elasticSearchLoad.load(resourceResolver, "ElasticSearch.xml");
		metaES = (MetaElasticSearch) elasticSearchLoad.getRootMetaObject();

		// Load Solution.xml
		solutionResourceResolver = new MetaResourceResolver(solutionPath);

		MetaSolutionLoad solutionLoad = new MetaSolutionLoad(1);
		solutionLoad.load(solutionResourceResolver, "Solution.xml");

		MetaSolution solution = (MetaSolution) solutionLoad.getRootMetaObject();
		
		// Solution.xml is the only file whose absence of a root aborts the load, raising
		// INVALID_SOLUTION_PATH with the path; each later file may yield null and its field is
		// then simply left null.
		if (solution == null) {
			throw new MetaException(MetaException.INVALID_SOLUTION_PATH, new ErrorInfo(R.string.InvalidSolutionPath, Arrays.asList(solutionPath)));
		}

		// Load setting.xml
		MetaSettingLoad metaSettingLoad = new MetaSettingLoad(1);
		metaSettingLoad.load(solutionResourceResolver, "setting.xml");
		this.setting = (MetaSetting) metaSettingLoad.getRootMetaObject();

		// Load CommonDef.xml
		MetaCommonDefLoad commonDefLoad = new MetaCommonDefLoad(1);
		commonDefLoad.load(solutionResourceResolver, "CommonDef.xml");

		solutionCommonDef = (MetaCommonDef) commonDefLoad.getRootMetaObject();
		// Post-processing runs only when the load produced a root, so a missing CommonDef leaves
		// the field null without an error here.
		if (solutionCommonDef != null) {
			solutionCommonDef.doPostProcess(0, null);
		}

		// Load IOSetting.xml
		MetaIOSettingLoad metaIOSettingLoad = new MetaIOSettingLoad(1);
		metaIOSettingLoad.load(solutionResourceResolver, "IOSetting.xml");
		this.IOSetting = (MetaIOSetting) metaIOSettingLoad.getRootMetaObject();

		// load SecurityFilter.xml
		MetaRelationLoad solutionFilterLoad = new MetaRelationLoad(1);
		solutionFilterLoad.load(solutionResourceResolver, "SecurityFilter.xml");

		solutionFilter = (MetaSecurityFilter) solutionFilterLoad.getRootMetaObject();

		// load NoRights.xml
		MetaRightsDefinitionLoad rightsDefinitionLoad = new MetaRightsDefinitionLoad(1);
		rightsDefinitionLoad.load(solutionResourceResolver, "NoRights.xml");

		rightsDefinition = (MetaRightsDefinition) rightsDefinitionLoad.getRootMetaObject();
		if (rightsDefinition != null) {
			rightsDefinition.doPostProcess(0, null);
		}

		// Load Enhance.xml
		MetaEnhanceLoad enhanceLoad = new MetaEnhanceLoad(1);
		enhanceLoad.load(solutionResourceResolver, "Enhance.xml");

		solutionEnhance = (MetaEnhance) enhanceLoad.getRootMetaObject();
		if (solutionEnhance != null) {
			solutionEnhance.doPostProcess(0, null);
		}

		// Load ClientAppDef.xml
		MetaClientAppDefLoad clientAppLoad = new MetaClientAppDefLoad(1);
		clientAppLoad.load(solutionResourceResolver, "ClientAppDef.xml");

		clientAppDef = (MetaClientAppDef) clientAppLoad.getRootMetaObject();

		// for mobile def
		MetaMobileDefLoad metaMobileDefLoad = new MetaMobileDefLoad(1);
		metaMobileDefLoad.load(solutionResourceResolver, "MobileDef.xml");
		solutionMobileDef = (MetaMobileDef) metaMobileDefLoad.getRootMetaObject();
		if (solutionMobileDef != null) {
			solutionMobileDef.doPostProcess(100, null);
		}
		
		// Load solution stringTale
		MetaStringTable metaStringTable = new MetaStringTable();
		// The string table is attached to the solution before scanning, so the scan fills the same
		// instance the solution exposes.
		solution.setStrings(metaStringTable);
		MetaI18NScanLoad metaSolutionI18NScanLoad = new MetaI18NScanLoad(metaStringTable, solutionResourceResolver, null,
				null);

		// Only resources whose names start with "strings-" are read as string tables; other files
		// in the root are ignored by this scan.
		metaSolutionI18NScanLoad.setFilter(new IMetaResourceFilter() {
			@Override
			public boolean isAccepted(String resource) {
				return resource.startsWith("strings-");
			}
		});

		metaSolutionI18NScanLoad.load();

		// 项目序列处理
		MetaProjectCollection projectCollection = solution.getProjectCollection();
		// Without a project collection the solution loads with no projects, and all profile lists
		// stay empty.
		if (projectCollection != null) {
			
			for (MetaProjectProfile projectProfile : projectCollection) {

				// locate resource
				String key = projectProfile.getKey();

				// For key "Sales" and root "/sol" this gives "/sol/Sales/" with a trailing
				// separator; the same path is reused below to locate the project's i18n folder.
				String fullPath = this.solutionPath + File.separatorChar + key + File.separatorChar;
				MetaResourceResolver resolver = new MetaResourceResolver(fullPath);
				// The resolver is registered before Project.xml is read, so a project whose
				// Project.xml yields no root is still listed by getProjectKeys and
				// getProjectResolver even though none of its loaders run.
				this.projectResolverMap.put(key, resolver);

				// Project.xml load
				MetaProjectLoad projectLoad = new MetaProjectLoad(1);
				projectLoad.load(resolver, "Project.xml");

				MetaProject myProject = (MetaProject) projectLoad.getRootMetaObject();
				
				if (myProject == null) {
					continue;
				}
				
				// Links both ways: the profile reaches its project, and the project reaches the
				// solution.
				projectProfile.setProject(myProject);
				myProject.setSolution(solution);

				// entry.xml load
				MetaEntryLoad entryLoad = new MetaEntryLoad(1);
				entryLoad.load(resolver, "Entry.xml");

				projectProfile.setEntry((MetaEntry) entryLoad.getRootMetaObject());

				// 当前项目的表单，数据对象列表
				MetaFormScanLoad formScanLoad = new MetaFormScanLoad(formList, cellTypeTable, resolver, myProject, null);
				// Each scan appends this project's profiles to the shared lists; the form scan
				// also fills the shared cell type table.
				formScanLoad.load();

				MetaDataObjectScanLoad dataObjectScanLoader = new MetaDataObjectScanLoad(dataObjectList, resolver,
						myProject, null);
				dataObjectScanLoader.load();

				MetaDataMigrationScanLoad dataMigrationScanLoader = new MetaDataMigrationScanLoad(migrationList, resolver,
						myProject, null, 1);
				dataMigrationScanLoader.load();

				MetaDataMapScanLoad metaDataMapScanLoad = new MetaDataMapScanLoad(this.dataMapList, resolver, myProject,
						null, 1);
				metaDataMapScanLoad.load();

				// The BPM scan receives the solution resolver rather than this project's resolver,
				// matching loadProcess, which also reads definitions from the solution root.
				MetaBPMReferenceScanLoad bpmScanLoader = new MetaBPMReferenceScanLoad(metaBPM, this.solutionResourceResolver,
						myProject, null, 1);
				bpmScanLoader.load();

				MetaReportScanLoad reportScanLoad = new MetaReportScanLoad(reportList, resolver, myProject, null);
				reportScanLoad.load();

				// The relation scan also receives relationCheck, one instance shared across
				// projects and exposed by getRelationCheck.
				MetaRelationScanLoad relationScanLoad = new MetaRelationScanLoad(this.relationCheck, relationList, resolver,
						myProject, null, 1);
				relationScanLoad.load();

				MetaExcelTemplateScanLoad metaTemplateScanLoad = new MetaExcelTemplateScanLoad(excelTemplateList, resolver,
						myProject, null);
				metaTemplateScanLoad.load();

				MetaBizExtendScanLoad metaBizExtendScanLoad = new MetaBizExtendScanLoad(this.bizExtend, resolver, myProject,
						null);
				metaBizExtendScanLoad.load();
				
				 // load project i18n string table
                MetaStringTable metaProjectStringTable = new MetaStringTable();
                // Each project gets its own string table, filtered by the same "strings-" prefix
                // as the solution-level one.
                myProject.setStrings(metaProjectStringTable);
                MetaI18NScanLoad metaProjectI18NScanLoad = new MetaI18NScanLoad(metaProjectStringTable, resolver,
                        myProject, null);

                metaProjectI18NScanLoad.setFilter(new IMetaResourceFilter() {
                    @Override
                    public boolean isAccepted(String resource) {
                        return resource.startsWith("strings-");
                    }
                });

                metaProjectI18NScanLoad.load();

				// process string table
				String processPath = fullPath + "i18n" + File.separatorChar;
				// Process and data object string tables come from the project's i18n subfolder,
				// for example /sol/Sales/i18n/, and feed the factory-wide maps read by
				// getProcessMetaStringTable and getDataObjMetaStringTable.
				MetaResourceResolver processResolver = new MetaResourceResolver(processPath);
				MetaProcessI18NScanLoad metaProcessI18NScanLoad = new MetaProcessI18NScanLoad(this.processStringTableMap,
						processResolver, null, null);
				metaProcessI18NScanLoad.load();

				MetaDataObjectI18NScanLoad metaDataObjectI18NScanLoad = new MetaDataObjectI18NScanLoad(this.dataObjStringTableMap,
						processResolver, null, null);
				metaDataObjectI18NScanLoad.load();

			}
		}

		LogUtils.i("==loadSolution===", "" + new Date());
		
		return solution;

	}

	@Override
	public MetaSolution getSolution() throws Exception {
		// Lazy: the first call loads the solution and later calls return the stored root, whereas
		// init always reruns the load.
		if (solution == null) {
			solution = loadSolution();
		}
		return solution;
	}

	@Override
	public void init() throws Exception {
		// The profile lists and resolver map are created only in the constructor, so each call
		// here scans into the same containers.
		solution = loadSolution();
	}

	@Override
	public MetaProject getMetaProject(String projectKey) throws Exception {
		// Reads the solution field directly, so init or getSolution must have run and the key must
		// name a project from Solution.xml.
		return solution.getProjectCollection().get(projectKey).getProject();
	}

	@Override
	public MetaFormList getMetaFormList() throws Exception {
		return this.formList;
	}

	private boolean isEntityForm(MetaFormProfile profile) {
		// Entity, Dict and ChainDict forms are the ones whose embedded data objects getMetaForm
		// registers, and the only forms preLoadEntity loads.
		return profile.getFormType() == FormType.Entity
				|| profile.getFormType() == FormType.Dict
				|| profile.getFormType() == FormType.ChainDict;
	}

	@Override
	public boolean hasMetaForm(String formKey) throws Exception {
		// Checks only the scanned profile registry; the form itself may not have been parsed yet.
		return this.formList.containsKey(formKey);
	}

	@Override
	public MetaForm getMetaForm(String formKey) throws Exception {

		MetaForm form = null;

		// When the profile already holds a parsed form it is returned as is; otherwise the form is
		// parsed once from the owning project's resolver and stored on the profile.
		MetaFormProfile formProfile = this.formList.get(formKey);

		// for profile is cached
		if (formProfile != null) {
			form = formProfile.getForm();
		}

		if (form == null && formProfile != null) {
			
			final MetaProject myProject = (MetaProject) formProfile.getProject();

			// The profile's project key selects the resolver registered in loadSolution, so a form
			// always loads relative to its own project folder.
			IMetaResolver resolver = this.projectResolverMap.get(myProject.getKey());

			MetaFormLoad formLoad = new MetaFormLoad(1);
			formLoad.load(resolver, formProfile.getResource());

			form = (MetaForm) formLoad.getRootMetaObject();
			form.setProject(myProject);
			form.setResource(formProfile.getResource());

			MetaDataSource ds = form.getDataSource();
			if (ds != null) {
				MetaDataObject dataObject = ds.getDataObject();

				// 根据表单上的数据源信息的处理(实体表单、参照数据对象、文档表单、扩展单据级别...)
				if ((dataObject == null)) {
					// A data source without an embedded object may refer to another data object by
					// key; that object is fetched through getDataObject, which parses and caches
					// it, and attached to the source. A blank reference leaves the source without
					// a data object.
					String refObjKey = ds.getRefObjectKey();

					// 对于引用的数据对象只保存引用....
					if ((refObjKey != null && !refObjKey.isEmpty())) {
						dataObject = getDataObject(refObjKey);
						ds.setDataObject(dataObject);
					}
				} else {
					// An embedded data object takes the form's project so its own later lookups
					// resolve against the same folder.
					dataObject.setProject(myProject);
				}
			}
			// 字段扩展

			MetaFormTemplateProcess templateProcess = new MetaFormTemplateProcess(this, form);
			// Template processing runs before post-processing, so the callbacks below work on the
			// form as MetaFormTemplateProcess left it.
			templateProcess.process();

			// The form is cached before post-processing, so a lookup of this key made during
			// post-processing gets this instance instead of starting a second load; the catch
			// below clears it again on failure.
			formProfile.setForm(form);

			try {
				// The callback lets dictionary properties compute their item key from the owning
				// project key and lets tables set up their i18n columns through this factory.
				form.doPostProcess(0, new Callback<AbstractMetaObject, Boolean>() {
					@Override
					public Boolean call(AbstractMetaObject arg) throws Exception {
						if (arg instanceof MetaDictProperties) {
							((MetaDictProperties) arg).calItemKey(myProject.getKey());
						} else if (arg instanceof MetaTable) {
							((MetaTable) arg).initI18nColumn(DefaultMetaFactory.this);
						}
						return true;
					}
				});
				
				
				// 内联数据对象登记
				if (isEntityForm(formProfile)) {
					// Registration comes after successful post-processing; a duplicate data object
					// key throws here, and the catch removes the cached form so the next call
					// retries the whole load.
					addInlineDataObject(formProfile, form);
				}

			} catch (Exception e) {
				// Clearing the cache on failure keeps a half-processed form from being returned
				// later as if it were complete.
				formProfile.setForm(null);
				throw e;
			}

		}

		// Reached when formKey has no profile, raising NO_FORM_DEFINED with the key.
		if (form == null) {
			throw new MetaException(MetaException.NO_FORM_DEFINED, new ErrorInfo(R.string.NoFormDefined, Arrays.asList(formKey)));
		}

		return form;
	}

	@Override
	public MetaRelationList getRelationList() {
		return this.relationList;
	}

	public boolean hasMetaRelation(String relationKey) {
		return this.relationList.containsKey(relationKey);
	}

	@Override
	public MetaRelationPath getMetaRelationPath(String relationKey) throws Exception {

		// An unknown key returns this fresh, empty path rather than null.
		MetaRelationPath path = new MetaRelationPath();

		MetaRelationProfile relationProfile = this.relationList.get(relationKey);

		// for profile is cached
		if (relationProfile != null) {
			path = relationProfile.getRelationPath();
		}

		// The parsed path is returned without being stored on the profile, so each call for such a
		// profile reads the resource again.
		if (path == null && relationProfile != null) {
			final MetaProject myProject = (MetaProject) relationProfile.getProject();

			IMetaResolver resolver = this.projectResolverMap.get(myProject.getKey());

			MetaRelationPathLoad pathLoad = new MetaRelationPathLoad(1);
			pathLoad.load(resolver, relationProfile.getResource());

			path = (MetaRelationPath) pathLoad.getRootMetaObject();
		}

		return path;
	}

	@Override
	public MetaSecurityFilter getSecurityFilter(String projectKey) throws Exception {
		MetaSecurityFilter securityFilter = null;

		// A null or empty key selects the solution-level filter; otherwise the project's own
		// SecurityFilter.xml is parsed and post-processed on first use and stored on the project.
		if (projectKey == null || projectKey.isEmpty()) {
			securityFilter = solutionFilter;
		} else {
			// 根据项目得到项目的过滤器..
			MetaProject myProject = this.getMetaProject(projectKey);

			if (myProject != null) {
				securityFilter = myProject.getSecurityFilter();

				if (securityFilter == null) {
					IMetaResolver resolver = this.projectResolverMap.get(projectKey);

					// load SecurityFilter.xml
					MetaRelationLoad securityFilterLoad = new MetaRelationLoad(1);
					securityFilterLoad.load(resolver, "SecurityFilter.xml");

					securityFilter = (MetaSecurityFilter) securityFilterLoad.getRootMetaObject();
					if (securityFilter != null) {
						securityFilter.doPostProcess(0, null);
					}
					myProject.setSecurityFilter(securityFilter);
				}
			}

		}

		return securityFilter;
	}

	/**
	 * Turns the embedded data object of an entity form into a profile in the shared
	 * dataObjectList, so getDataObject and key references can find it. Forms that refer to a data
	 * object by key add nothing here.
	 */
	private void addInlineDataObject(MetaFormProfile formProfile, MetaForm form) throws Exception {
		MetaDataSource metaDataSource = form.getDataSource();

		if (metaDataSource != null) {
			String refObjKey = metaDataSource.getRefObjectKey();

			if (refObjKey == null || refObjKey.isEmpty()) {
				MetaDataObject dataObject = metaDataSource.getDataObject();

				if (dataObject != null) {
					IMetaProject myProject = formProfile.getProject();
					dataObject.setProject(formProfile.getProject());
					
					// 内联数据对象
					MetaDataObjectProfile p = new MetaDataObjectProfile();
					p.setProject(myProject);
					p.setKey(dataObject.getKey());
					p.setCaption(dataObject.getCaption());
					p.setDataObject(dataObject);
					// formKey marks the profile as inline and names the owning form, which the
					// duplicate error below reports.
					p.setFormKey(formProfile.getKey());// 记录是哪个表单的内联数据对象
					p.setPrimaryType(dataObject.getPrimaryType());
					p.setSecondaryType(dataObject.getSecondaryType());

					// A key already present, whether from a scanned data object file or from
					// another form, raises REPEAT_DATAOBJECT_DEFINED naming both projects and
					// forms; reloadMetaForm and replaceMetaForm remove the old entry first so
					// re-registration does not hit this.
					if (this.dataObjectList.containsKey(p.getKey())) {

						MetaDataObjectProfile myProfile = this.dataObjectList.get(p.getKey());
						IMetaProject myProfileProject = myProfile.getProject();

						throw new MetaException(MetaException.REPEAT_DATAOBJECT_DEFINED, new ErrorInfo(R.string.RepeatDataObjectDefined, Arrays.asList(myProject.getKey(),
								formProfile.getKey(), p.getKey(), myProfileProject.getKey(), myProfile.getFormKey())));
					}

					this.dataObjectList.add(p);
				}
			}
		}
	}

	@Override
	public MetaCommonDef getCommonDef(String projectKey) throws Exception {
		MetaCommonDef commonDef = null;

		// Same pattern as getSecurityFilter: an empty key gives the solution CommonDef, otherwise
		// the project's CommonDef.xml is parsed, post-processed and stored on the project at first
		// use.
		if (projectKey == null || projectKey.isEmpty()) {
			commonDef = this.solutionCommonDef;
		} else {
			// 根据项目得到项目的常量定义..
			MetaProject myProject = this.getMetaProject(projectKey);

			if (myProject != null) {
				commonDef = myProject.getCommonDef();

				if (commonDef == null) {
					IMetaResolver resolver = this.projectResolverMap.get(projectKey);

					MetaCommonDefLoad commonDefLoad = new MetaCommonDefLoad(1);
					commonDefLoad.load(resolver, "CommonDef.xml");

					commonDef = (MetaCommonDef) commonDefLoad.getRootMetaObject();
					if (commonDef != null) {
						commonDef.doPostProcess(0, null);
					}
					myProject.setCommonDef(commonDef);
				}
			}

		}

		return commonDef;
	}

	@Override
	public MetaEnhance getEnhance(String projectKey) throws Exception {
		MetaEnhance enhance = null;

		// Same pattern for Enhance.xml, with the solution-level Enhance for an empty key.
		if (projectKey == null || projectKey.isEmpty()) {
			enhance = this.solutionEnhance;
		} else {
			// 根据项目得到项目的增强定义..
			MetaProject myProject = this.getMetaProject(projectKey);

			if (myProject != null) {
				enhance = myProject.getEnhance();

				if (enhance == null) {
					IMetaResolver resolver = this.projectResolverMap.get(projectKey);

					MetaEnhanceLoad enhanceLoad = new MetaEnhanceLoad(1);
					enhanceLoad.load(resolver, "Enhance.xml");

					enhance = (MetaEnhance) enhanceLoad.getRootMetaObject();
					if (enhance != null) {
						enhance.doPostProcess(0, null);
					}

					myProject.setEnhance(enhance);
				}
			}

		}

		return enhance;
	}

	@Override
	public MetaEntry getMetaEntry(String projectKey) throws Exception {
		// Returns the entry parsed from the project's Entry.xml during loadSolution; the key must
		// name a known project.
		return this.solution.getProjectCollection().get(projectKey).getEntry();
	}

	@Override
	public MetaEntryItem getMetaEntryItem(String MetaEntryItemPath) throws Exception {

		// 项目key对应MetaProjectProfile,复用MetaProjectProfile中的entry作为根目录元素
		String[] keys = MetaEntryItemPath.split("[/]");

		String projectKey = keys[0];
		MetaProjectProfile projectProfile = this.solution.getProjectCollection().get(projectKey);

		// An unknown project gives null rather than an exception.
		if (projectProfile == null) {
			return null;
		}

		MetaEntry metaEntry = projectProfile.getEntry();
		MetaEntryItem item = null;

		// Returns null when a segment is missing, when an entry item appears before the last
		// segment, or when a child is neither kind; a path ending on an entry, or a bare project
		// key, also returns null because item is set only for an entry item at the final segment.
		for (int i = 1; i < keys.length; i++) {
			AbstractCompositeObject obj = metaEntry.findChild(keys[i]);

			if (obj == null) {
				break;
			}

			if (obj.getCompositeType() == MetaEntryItem.ENTRY) {
				metaEntry = (MetaEntry) obj;
			} else if (obj.getCompositeType() == MetaEntryItem.ENTRY_ITEM) {
				if (i != keys.length - 1) {
					break;
				}

				item = (MetaEntryItem) obj;
			} else {
				break;
			}
		}

		return item;

	}

	@Override
	public IExtendMetaFactory getExtendMetaFactory(String extendName) throws Exception {
		// Returns null when no factory was registered under the name.
		return extendMap.get(extendName);
	}

	@Override
	public void putExtendMetaFactory(String extendName, IExtendMetaFactory extendFactory) throws Exception {
		this.extendMap.put(extendName, extendFactory);
	}

	@Override
	public InputStream loadResource(String path) throws Exception {
		// The path is resolved by the solution-root resolver, so it is relative to the solution
		// directory, not to any project.
		return solutionResourceResolver.read(path, -1);
	}

	@Override
	public MetaDataObject getDataObject(String dataObjectKey) throws Exception {

		// Unknown keys return null rather than throwing. Inline profiles added by
		// addInlineDataObject already hold their object, which is returned directly without
		// parsing.
		MetaDataObjectProfile dataObjectProfile = this.dataObjectList.get(dataObjectKey);
		MetaDataObject obj = null;

		if (dataObjectProfile != null) {

			obj = dataObjectProfile.getDataObject();

			if (obj == null) {
				final MetaProject myProject = (MetaProject) dataObjectProfile.getProject();

				IMetaResolver resolver = this.projectResolverMap.get(myProject.getKey());

				MetaDataObjectLoad dataObjectLoad = new MetaDataObjectLoad(1);
				dataObjectLoad.load(resolver, dataObjectProfile.getResource());

				obj = (MetaDataObject) dataObjectLoad.getRootMetaObject();
				obj.setProject(myProject);

				// 处理单据级扩展
				MetaDataObjectTemplateProcess dobjectTemplateProcess = new MetaDataObjectTemplateProcess(this, obj);
				// Template processing comes before post-processing, as in getMetaForm.
				dobjectTemplateProcess.process();

				// Data objects compute their migration extension through this factory and tables
				// set up i18n columns. The object is cached only after post-processing succeeds,
				// so a failure leaves the profile empty and the next call parses again.
				obj.doPostProcess(0, new Callback<AbstractMetaObject, Boolean>() {
					@Override
					public Boolean call(AbstractMetaObject arg) throws Exception {

						if (arg instanceof MetaDataObject) {
							((MetaDataObject) arg).calcMigrationExtension(DefaultMetaFactory.this);
						} else if (arg instanceof MetaTable) {
							((MetaTable) arg).initI18nColumn(DefaultMetaFactory.this);
						}
						return true;
					}
				});

				// 缓存之
				dataObjectProfile.setDataObject(obj);
			}
		}

		return obj;
	}

	@Override
	public MetaDataMigration getDataMigration(String dataMigrationKey) throws Exception {
		// Returns the migration held by the profile the migration scan created; nothing is parsed
		// here.
		return this.migrationList.get(dataMigrationKey).getDataMigration();
	}

	@Override
	public MetaDataMigrationList getDataMigrationList() throws Exception {
		return this.migrationList;
	}

	@Override
	public MetaDataObjectList getDataObjectList() throws Exception {
		return this.dataObjectList;
	}

	@Override
	public MetaRelationCheck getRelationCheck() {
		return this.relationCheck;
	}

	@Override
	public MetaDataMapList getDataMapList() {
		return this.dataMapList;
	}

	@Override
	public MetaMap getDataMap(String dataMapKey) throws Exception {

		// Unlike getDataObject, an unknown map key throws NO_DATAMAP; a known key returns the map
		// held by its profile.
		MetaDataMapProfile profile = this.dataMapList.get(dataMapKey);

		if (profile == null) {
			throw new MetaException(MetaException.NO_DATAMAP, new ErrorInfo(R.string.NoDataMap, Arrays.asList(dataMapKey)));
		}
		return profile.getDataMap();
	}

	@Override
	public InputStream loadInputStream(String projectKey, String resourceKey) throws Exception {

		// resourceKey is resolved relative to the given project's folder.
		IMetaResolver resolver = this.projectResolverMap.get(projectKey);
		return resolver.read(resourceKey, -1);
	}

	@Override
	public MetaBPM getMetaBPM() throws Exception {
		return this.metaBPM;
	}

	@Override
	public MetaProcess getProcessDefinationByDeployKey(String deployKey) throws Exception {

		MetaProcessDeployInfo deployInfo = this.metaBPM.getMetaBPMDeployInfoCollection().get(deployKey);
		if (deployInfo == null) {
			return null;
		}

		// Profiles are keyed by process key, "_V" and version, so deployed key "Leave" at version
		// 3 is looked up as "Leave_V3"; a missing deploy record or profile gives null.
		String processProfileKey = deployInfo.getKey() + "_V" + deployInfo.getVersion();

		ProcessDefinitionProfile processDefinationProfile = (ProcessDefinitionProfile) this.metaBPM.getProfileMap().get(processProfileKey);
		if (processDefinationProfile == null) {
			return null;
		}

		// The definition is parsed on first request and stored on the profile for later calls.
		if (processDefinationProfile.getDefination() == null) {
			processDefinationProfile.setDefination(loadProcess(processDefinationProfile.getResource()));
		}

		return processDefinationProfile.getDefination();
	}

	@Override
	public MetaProcess getProcessDefinationBy(String processKey, int version) throws Exception {

		// Same key scheme as getProcessDefinationByDeployKey, with the caller's version instead of
		// the deployed one.
		String processProfileKey = processKey + "_V" + version;

		ProcessDefinitionProfile processDefinationProfile = (ProcessDefinitionProfile) this.metaBPM.getProfileMap().get(processProfileKey);
		if (processDefinationProfile == null) {
			return null;
		}

		if (processDefinationProfile.getDefination() == null) {
			processDefinationProfile.setDefination(loadProcess(processDefinationProfile.getResource()));
		}

		return processDefinationProfile.getDefination();
	}

	private MetaProcess loadProcess(String resource) throws Exception {
		MetaProcessLoad definationLoad = new MetaProcessLoad(1);
		// Process resources are resolved from the solution root, the same resolver the BPM scan
		// received in loadSolution.
		definationLoad.load(solutionResourceResolver, resource);
		return (MetaProcess) definationLoad.getRootMetaObject();
	}

	@Override
	public MetaReportSubList getReportSubList(String formKey) throws Exception {
		return this.reportList.get(formKey);
	}

	@Override
	public MetaReport getReport(String projectKey, String formKey, String reportKey) throws Exception {
		// Report profiles are grouped by form key; inside that group a profile matches when its
		// group equals projectKey and its form key equals formKey, ignoring case.
		Iterator<MetaReportProfile> it = this.reportList.get(formKey).iterator();
		MetaReportProfile profile = null;
		while (it.hasNext()) {
			profile = it.next();
			if (projectKey.equalsIgnoreCase(profile.getGroup()) && formKey.equalsIgnoreCase(profile.getFormKey())) {
				// An empty reportKey picks the profile marked default; otherwise the first profile
				// whose key matches, ignoring case, is taken.
				if (reportKey.isEmpty() && profile.isDefault()) {
					break;
				}
				if (reportKey.equalsIgnoreCase(profile.getKey())) {
					break;
				}
			}
			// Reset so that a non-matching last profile is not mistaken for a match once the loop
			// ends.
			profile = null;
		}

		MetaReport report = null;
		if (profile != null) {
			report = profile.getReport();

			// Parsed from the profile's own project folder on first use and cached on the profile.
			if (report == null) {
				final MetaProject myProject = (MetaProject) profile.getProject();

				IMetaResolver resolver = this.projectResolverMap.get(myProject.getKey());

				MetaReportLoad reportLoad = new MetaReportLoad(1);
				reportLoad.load(resolver, profile.getResource());

				report = (MetaReport) reportLoad.getRootMetaObject();

				// 缓存
				profile.setReport(report);
			}
		}

		return report;
	}

	@Override
	public MetaExcelWorkbook getExcelTemplate(String projectKey, String templateKey) throws Exception {
		// Excel templates are grouped by project key and matched by template key, ignoring case;
		// the workbook is parsed from that project's folder on first use and cached on the
		// profile.
		Iterator<MetaExcelTemplateProfile> it = this.excelTemplateList.get(projectKey).iterator();
		MetaExcelTemplateProfile profile = null;
		while (it.hasNext()) {
			profile = it.next();
			if (profile.getKey().equalsIgnoreCase(templateKey)) {
				break;
			}
			profile = null;
		}

		MetaExcelWorkbook template = null;
		if (profile != null) {
			template = profile.getWorkbook();

			if (template == null) {
				IMetaResolver resolver = this.projectResolverMap.get(projectKey);

				MetaExcelTemplateLoad templateLoad = new MetaExcelTemplateLoad(1);
				templateLoad.load(resolver, profile.getResource());

				template = (MetaExcelWorkbook) templateLoad.getRootMetaObject();

				// 缓存
				profile.setWorkbook(template);
			}
		}

		return template;
	}

	@Override
	public MetaSetting getSetting() {
		return setting;
	}

	@Override
	public MetaClientAppDef getClientAppDef() {
		return clientAppDef;
	}

	@Override
	public MetaRightsDefinition getRightsDefinition() {
		return this.rightsDefinition;
	}

	@Override
	public boolean hasAllFormRights(String formKey) {
		// Without a NoRights.xml root no form is granted all rights; hasAllDictRights follows the
		// same rule for dictionaries.
		return this.rightsDefinition == null ? false : this.rightsDefinition.hasAllFormRights(formKey);
	}

	@Override
	public boolean hasAllDictRights(String dictKey) {
		return this.rightsDefinition == null ? false : this.rightsDefinition.hasAllDictRights(dictKey);
	}

	@Override
	public IMetaResolver getProjectResolver(String projectKey) {
		return projectResolverMap.get(projectKey);
	}

	@Override
	public List<String> getProjectKeys() {
		// A fresh list on each call, including projects whose Project.xml produced no root; order
		// follows HashMap iteration and is unspecified.
		List<String> keys = new ArrayList<String>();
		keys.addAll(this.projectResolverMap.keySet());
		return keys;
	}

	@Override
	public MetaArchive getArchive() {
		return this.archive;
	}

	@Override
	public MetaElasticSearch getElasticSearch() {
		return this.metaES;
	}

	@Override
	public void reloadMetaForm(String formKey) throws Exception {
		// Getting the form first loads it if needed, so its inline data object can be found and
		// removed from dataObjectList; clearing the cached form then makes the next getMetaForm
		// parse again and re-register the object without a duplicate-key error.
		MetaFormProfile formProfile = this.formList.get(formKey);
		if (formProfile != null) {
			MetaForm form = this.getMetaForm(formKey);
			MetaDataSource dataSource = form.getDataSource();
			if (dataSource != null) {
				String refObjKey = dataSource.getRefObjectKey();
				if (refObjKey == null || refObjKey.isEmpty()) {
					MetaDataObject dataObject = dataSource.getDataObject();
					if (dataObject != null) {
						this.dataObjectList.remove(dataObject.getKey());
					}
				}
			}
			formProfile.setForm(null);
		}
	}

	@Override
	public void replaceMetaForm(String formKey, MetaForm form) throws Exception {
		// Installs a prepared form in place of the cached one, and swaps its inline data object
		// into dataObjectList through addInlineDataObject. The given form is not
		// template-processed or post-processed here.
		MetaFormProfile formProfile = this.formList.get(formKey);
		if (formProfile != null) {
			formProfile.setForm(form);
			form.setProject(formProfile.getProject());

			MetaDataSource dataSource = form.getDataSource();
			if (dataSource != null) {
				String refObjKey = dataSource.getRefObjectKey();
				if (refObjKey == null || refObjKey.isEmpty()) {
					MetaDataObject dataObject = dataSource.getDataObject();
					if (dataObject != null) {
						this.dataObjectList.remove(dataObject.getKey());
						this.addInlineDataObject(formProfile, form);
					}
				}
			}
		}
	}

	@Override
	public MetaIOSetting getIOSetting() {
		return IOSetting;
	}

	@Override
	public MetaCellTypeTable getCellTypeTable() {
		return this.cellTypeTable;
	}

	@Override
	public MetaChargingObjectList getChargingObjectList() {
		// Charging lists are held by the business extension filled by the scan in loadSolution.
		return this.bizExtend.getCharginbObjectList();
	}

	@Override
	public MetaChargingObject getChargingObject(String key) throws Exception {
		// Each call parses the charging object again from its project folder, and nothing is
		// stored on the profile; an unknown key gives null.
		MetaChargingObjectProfile chargingObjectProfile = this.bizExtend.getCharginbObjectList().get(key);
		MetaChargingObject chargingObject = null;

		if (chargingObjectProfile != null) {
			final MetaProject myProject = (MetaProject) chargingObjectProfile.getProject();
			IMetaResolver resolver = this.projectResolverMap.get(myProject.getKey());

			MetaChargingObjectLoad metaChargingObjectLoad = new MetaChargingObjectLoad(1);
			metaChargingObjectLoad.load(resolver, chargingObjectProfile.getResource());

			chargingObject = (MetaChargingObject) metaChargingObjectLoad.getRootMetaObject();
		}

		return chargingObject;
	}

	@Override
	public MetaChargingRuleGroupList getChargingRuleGroupList() {
		return this.bizExtend.getChargingRuleGroupList();
	}

	@Override
	public MetaChargingRuleGroup getChargingRuleGroup(String key) throws Exception {
		// Same as getChargingObject, for rule groups.
		MetaChargingRuleGroupProfile chargingRuleGroupProfile = this.bizExtend.getChargingRuleGroupList().get(key);
		MetaChargingRuleGroup chargingRuleGroup = null;

		if (chargingRuleGroupProfile != null) {
			final MetaProject myProject = (MetaProject) chargingRuleGroupProfile.getProject();
			IMetaResolver resolver = this.projectResolverMap.get(myProject.getKey());

			MetaChargingRuleGroupLoad metaChargingRuleGroupLoad = new MetaChargingRuleGroupLoad(1);
			metaChargingRuleGroupLoad.load(resolver, chargingRuleGroupProfile.getResource());

			chargingRuleGroup = (MetaChargingRuleGroup) metaChargingRuleGroupLoad.getRootMetaObject();
		}

		return chargingRuleGroup;
	}

	@Override
	public void reloadDataObject(String doKey) throws Exception {

	}

	@Override
	public void preLoadEntity() throws Exception {
		// Loads every Entity, Dict and ChainDict form so their inline data objects get registered;
		// a failure is logged and the loop moves on to the next form.
		Iterator<MetaFormProfile> iterator = formList.iterator();
		while (iterator.hasNext()) {
			MetaFormProfile formProfile = iterator.next();
			if (isEntityForm(formProfile)) {
				try {
					getMetaForm(formProfile.getKey());
				} catch (Exception e) {
					LogUtils.printStackTrace(e);
				}
			}
		}
	}

	@Override
	public MetaEntry getEntryList(String appKey) throws Exception {
		MetaEntry metaEntry = new MetaEntry();
		// An empty appKey merges the top-level items of every project's entry into one new
		// MetaEntry.
		if (appKey == null || appKey.isEmpty()) {// 获取所有的条目信息
			MetaProjectCollection projectCollection = solution.getProjectCollection();
			for (MetaProjectProfile profile : projectCollection) {
				MetaEntry entry = getMetaEntry(profile.getKey());
				if (entry != null) {
					int size = entry.size();
					for (int i = 0; i < size; i++) {
						metaEntry.add(entry.get(i));
					}
				}
			}
		} else {
			// Otherwise the app with a matching key lists project keys, and only those projects'
			// entries are merged; an unknown appKey returns an empty entry.
			MetaApps metaApps = solution.getApps();
			int size = metaApps.size();
			for (int i = 0; i < size; i++) {
				MetaApp metaApp = metaApps.get(i);
				if (metaApp.getKey().equals(appKey)) {
					int metaAppSize = metaApp.size();
					for (int j = 0; j < metaAppSize; j++) {
						String key = metaApp.get(j).getKey();
						MetaEntry entry = getMetaEntry(key);
						if (entry != null) {
							int itemSize = entry.size();
							for (int k = 0; k < itemSize; k++) {
								metaEntry.add(entry.get(k));
							}
						}
					}
					return metaEntry;
				}
			}
		}
		return metaEntry;
	}

	@Override
	public MetaMobileDef getMobileDef(String projectKey) throws Exception {
		MetaMobileDef mobileDef = null;

		// Same lazy per-project pattern as getCommonDef, for MobileDef.xml.
		if (projectKey == null || projectKey.isEmpty()) {
			mobileDef = this.solutionMobileDef;
		} else {
			// 根据项目得到项目的移动端定义..
			MetaProject myProject = this.getMetaProject(projectKey);

			if (myProject != null) {
				mobileDef = myProject.getMobileDef();

				if (mobileDef == null) {
					IMetaResolver resolver = this.projectResolverMap.get(projectKey);

					MetaMobileDefLoad metaMobileDefLoad = new MetaMobileDefLoad(1);
					metaMobileDefLoad.load(resolver, "MobileDef.xml");
					mobileDef = (MetaMobileDef) metaMobileDefLoad.getRootMetaObject();
					if (mobileDef != null) {
						mobileDef.doPostProcess(200, null);
					}
					myProject.setMobileDef(mobileDef);
				}
			}

		}

		return mobileDef;
	}

	@Override
	public MetaStringTable getMetaStringTable(String formKey, String lang) throws Exception {
		MetaStringTable mt = null;

		// 缓存表单的string table
		mt = stringTableMap.get(formKey);
		// The form is loaded first so its project key is known, so an unknown formKey throws
		// NO_FORM_DEFINED before any table is made. One table per form is cached, and each
		// language is loaded into it the first time it is requested.
		MetaForm metaForm = getMetaForm(formKey);
		if (null == mt) {
			// 加载表单的string table
			mt = new MetaStringTable();
			mt.load(lang, this, metaForm.getProject().getKey(), formKey);
			stringTableMap.put(formKey, mt);
		} else {
			// 第一次获取当前语言的string
			if (!mt.containsLang(lang)) {
				mt.load(lang, this, metaForm.getProject().getKey(), formKey);
			}
		}

		return mt;
	}

	/**
	 * 根据流程的键值获取流程的字符串表
	 * 
	 * @param processKey
	 */
	@Override
	public MetaStringTable getProcessMetaStringTable(String processKey) throws Exception {
		// Returns null when no process string table was loaded under this key.
		return this.processStringTableMap.get(processKey);
	}
	
	@Override
    public MetaStringTable getDataObjMetaStringTable(String key) throws Exception {
	    // Data object string tables from the same i18n scan; null for an unknown key.
	    return this.dataObjStringTableMap.get(key);
    }
     

}
