/*
 * Describes an Archive element: timing settings (time type, time argument, cycle type and a
 * real-time flag), a default-archive flag, and two optional child collections.
 * createChildMetaObject matches child tags without regard to case, stores a new
 * ExceptionCollection or ArchiveRoleCollection in the matching field and then pre-processes it.
 * The getters expose these collections and return null if the tag never appeared.
 */
package com.vellelia.yeslibrary.meta.archive;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaArchive extends AbstractMetaObject {
	public static final String TAG_NAME = "Archive";
	public static final String ROLE_TYPE = "RoleType";
	public static final String PREFIX = "Prefix";
	public static final String DEFAULT_ROLE = "Default";
	
	public static final String STR_DEFAULT_ARCHIVE = "DefaultArchive"; 
	public static final String STR_TIME_TYPE = "TimeType"; 
	public static final String STR_TIME_ARG = "TimeArg";
	public static final String STR_REAL_TIME = "RealTime"; 
	public static final String STR_COLUMN_KEY = "ColumnKey";
	public static final String STR_CONDITION_TYPE = "ConditionType";
	public static final String STR_CYCLE_TYPE = "CycleType";
	

	
	public void setTimeType(int timeType) {
		this.timeType = timeType;
	}

	public int getTimeType() {
		return timeType;
	}

	public void setTimeArg(String timeArg) {
		this.timeArg = timeArg;
	}

	public String getTimeArg() {
		return timeArg;
	}

	public void setRealTime(boolean realTime) {
		this.realTime = realTime;
	}

	public boolean getRealTime() {
		return realTime;
	}

	private MetaArchiveExceptionCollection exceptionCollection = null;
	private MetaArchiveRoleCollection archiveRoleCollection = null;
	/**
	 * defaultArchive starts true, timeType and cycleType start at -1, timeArg starts empty and
	 * realTime starts false. Code reading an archive that never set these values sees these
	 * defaults.
	 */
	private boolean defaultArchive = true;
	private int timeType = -1;
	private String timeArg = "";
	private int cycleType = -1;
	private boolean realTime = false;
	
	public MetaArchiveExceptionCollection getExceptionCollection() {
        return exceptionCollection;
    }

    public MetaArchiveRoleCollection getArchiveRoleCollection() {
        return archiveRoleCollection;
    }

	public boolean getDefaultArchive() {
		return defaultArchive;
	}

	public void setDefaultArchive(boolean defaultArchive) {
		this.defaultArchive = defaultArchive;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject = null;
        // The field is assigned before pre-processing, so a MetaException from
        // preProcessMetaObject still leaves the partly processed collection in the field. A
        // repeated tag replaces the collection stored earlier.
        if (tagName.equalsIgnoreCase("ExceptionCollection")) {
        	metaObject = new MetaArchiveExceptionCollection();
			this.exceptionCollection = (MetaArchiveExceptionCollection)metaObject;
		}
        else if (tagName.equalsIgnoreCase("ArchiveRoleCollection")) {
        	metaObject = new MetaArchiveRoleCollection();
			this.archiveRoleCollection = (MetaArchiveRoleCollection)metaObject;
		}
		else {
			// Unknown tags return null at once and are never pre-processed.
			return null;
		}
        // The field is assigned first, then the new collection is processed with the same arguments.
        metaObject.preProcessMetaObject(env, doc, node, flag, runType);
        return metaObject;
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {

	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

	public void setCycleType(int cycleType) {
		this.cycleType = cycleType;
	}

	public int getCycleType() {
		return cycleType;
	}

}
