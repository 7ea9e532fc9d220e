/*
 * Names of metadata files and folders as plain string constants. Those ending in _FOLD hold bare
 * folder names. Those ending in _FILE hold file names with the .xml extension.
 */
package com.vellelia.yeslibrary.meta.persist.dom;

public class DomMetaConstants {
	/**
	 * LOCALDB has neither suffix and its value has no extension.
	 */
	public static final String LOCALDB = "LocalDB";
	public static final String COMPDICT_FOLD = "CompDict";
	public static final String SOLUTION_FILE = "Solution.xml";
	public static final String PROJECT_FILE = "Project.xml";
	public static final String I18N_FOLD = "i18n";
	public static final String DATAOBJECT_FOLD = "DataObject";
	public static final String TEMPLATE_FOLD = "Template";
	public static final String REPORT_FOLD = "Report";
	public static final String RIGHTS_FILE = "NoRights.xml";
	public static final String SETTING_FILE = "setting.xml";
	public static final String COMMON_DEF_FILE = "CommonDef.xml";
	public static final String DATAMIGRATION_FOLD = "DataMigration";
	public static final String MOBILE_DEF_FILE = "MobileDef.xml";
	public static final String FORM_FOLD = "Form";
	
	public static final String RELATION_FOLD = "Relation";
	/**
	 * The value here does not repeat the constant's name, unlike most _FILE entries.
	 */
	public static final String RELATION_FILE = "SecurityFilter.xml";
	
	public static final String RELATIONCHECK_FOLD = "RelationCheck";
	public static final String EXCELTEMPLATE_FOLD = "ExcelTemplate";
	
	public static final String BIZEXTEND_FOLD = "BizExtend";
	
	public static final String CLIENT_APP_DEF_FILE = "ClientAppDef.xml";
	
	public static final String DATA_NODE_FILE = "DataNode.xml";
	
	public static final String IOSETTING_FILE = "IOSetting.xml";
	public static final String DATAMAP_FOLD = "DataMap";
	
	//客户化扩展文件
	public static final String ENHANCE_FILE = "Enhance.xml";
	/**
	 * Entry.xml sits under the same customization heading as Enhance.xml.
	 */
	public static final String ENTRY_FILE = "Entry.xml";
	
	//分库分表的文件
	public static final String DB_SPILT_FILE = "DBSplit.xml";
	
	//BPM
	public static final String BPM_FOLD = "BPM";
	/**
	 * BPM_FOLD and BPM_FILE differ only by the .xml extension.
	 */
	public static final String BPM_FILE = "BPM.xml";
}
