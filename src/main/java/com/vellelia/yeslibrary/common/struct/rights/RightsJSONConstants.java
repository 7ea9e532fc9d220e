/*
 * Shared string keys for rights JSON and for rights SQL parameters. BaseFormRights reads and
 * writes the form keys. Several values repeat across groups, such as "allRights" for both entry
 * and dict rights, so a key's meaning depends on the object it belongs to.
 */
package com.vellelia.yeslibrary.common.struct.rights;

public class RightsJSONConstants {
	//formRights
	public static final String RIGHTS_NEEDCACHE			= "needCache";
	public static final String FORMRIGHTS_FORMKEY 		= "formKey";
	public static final String FORMRIGHTS_ALLOPTRIGHTS 	= "allOptRights";
	public static final String FORMRIGHTS_OPTRIGHTS 		= "optRights";
	public static final String FORMRIGHTS_ALLENABLERIGHTS = "allEnableRights";
	public static final String FORMRIGHTS_ENABLERIGHTS 	= "enableRights";
	public static final String FORMRIGHTS_ALLVISIBLERIGHTS = "allVisibleRights";
	public static final String FORMRIGHTS_VISIBLERIGHTS 	= "visibleRights";
	
	//entryRights
	public static final String ENTRYRIGHTS_USERID		 	= "userID";
	public static final String ENTRYRIGHTS_ALLRIGHTS		= "allRights";
	public static final String ENTRYRIGHTS_ENTRYKEYS		= "entryKeys";
	
	//dictRights
	public static final String DICTRIGHTS_ALLRIGHTS	= "allRights"; 
	public static final String DICTRIGHTS_IDS 			= "ids";
	public static final String DICTRIGHTS_ITEMKEY		= "itemKey";
	
	// rights sql params
	public static final String RIGHTSSQLPARAM_INSERT  		= "insertParam";
	public static final String RIGHTSSQLPARAM_UPDATE_SET 	= "updateSetParam";
	public static final String RIGHTSSQLPARAM_UPDATE_WHERE 	= "updateWhereParam";
	public static final String RIGHTSSQLPARAM_DELETE  		= "deleteParam";
	public static final String RIGHTSSQLPARAM_LOAD       	= "load";
	public static final String RIGHTSSQLPARAM_ROLEID        = "roleID";
	public static final String RIGHTSSQLPARAM_RIGHTSTYPE 	= "rightsType";
}
