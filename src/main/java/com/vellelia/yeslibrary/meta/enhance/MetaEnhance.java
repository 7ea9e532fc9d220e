/*
 * Holds the enhancement section of metadata as eight child collections: services, mid functions,
 * UI functions, start listeners, import, export and post-export services, and system services.
 * While a document is read, createChildMetaObject maps a child tag name to a fresh collection,
 * stores it in the matching field and returns it for the caller to fill. getChildMetaObjects
 * reports all eight fields through the base class's addAll2. clone copies each non-null section
 * through that section's own clone.
 */
package com.vellelia.yeslibrary.meta.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaEnhance extends AbstractMetaObject  {
	
	public static final String TAG_NAME = "Enhance";
	
	private MetaExtService metaExtSvr;
	private MetaExtMidFunction metaExtMidFunc;
	private MetaExtUIFunction metaExtUIFunc;
	private MetaExtStartListener startListener;
	private MetaExtImportService metaExtImportService;
	private MetaExtPostExportService metaExtPostExportService;
	private MetaExtSysService metaExtSysSvr;
	private MetaExtExportService metaExtExportService;
	
	/**
	 * Six sections start as empty collections. The export and post-export fields stay null until
	 * their tags are read or clone sets them, so getExtExportService and getPostExportService can
	 * return null.
	 */
	public MetaEnhance() {
		this.metaExtSvr = new MetaExtService();
		this.metaExtMidFunc = new MetaExtMidFunction();
		this.metaExtUIFunc = new MetaExtUIFunction();
		this.startListener = new MetaExtStartListener();
		this.metaExtImportService = new MetaExtImportService();
		this.metaExtSysSvr = new MetaExtSysService();
	}
	
    @Override
	public void getChildMetaObjects(LinkedList<Object> coll) {
    	// All eight fields are passed, including export and post-export, which may still be null
    	// at this point.
    	this.addAll2(coll, this.metaExtSvr, this.metaExtMidFunc, this.metaExtUIFunc, this.startListener, this.metaExtImportService, this.metaExtPostExportService, this.metaExtSysSvr, this.metaExtExportService);
	}

    public MetaExtService getMetaExtService() {
    	return this.metaExtSvr;
    }

	public MetaExtImportService getExtImportService() {
		return this.metaExtImportService;
	}
	
	public MetaExtExportService getExtExportService() {
		return this.metaExtExportService;
	}
	
	public MetaExtPostExportService getPostExportService() {
		return this.metaExtPostExportService;
	}
	
    public MetaExtMidFunction getMetaExtMidFunction() {
    	return this.metaExtMidFunc;
    }
    
    public MetaExtUIFunction getMetaExtUIFunction() {
    	return this.metaExtUIFunc;
    }
    
    public MetaExtStartListener getStartListener() {
    	return this.startListener;
    }
    
    public MetaExtSysService getMetaExtSysSvr() {
    	return this.metaExtSysSvr;
    }
    
    @Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject;
		// Each recognised tag replaces its field with a new empty collection. If the same tag
		// occurs twice, the field ends up referring only to the last one read.
		if(MetaExtService.TAG_NAME.equals(tagName)) {
			this.metaExtSvr = new MetaExtService();
			metaObject = this.metaExtSvr;
		} else if(MetaExtMidFunction.TAG_NAME.equals(tagName)) {
			this.metaExtMidFunc = new MetaExtMidFunction();
			metaObject = this.metaExtMidFunc;
		} else if(MetaExtUIFunction.TAG_NAME.equals(tagName)) {
			this.metaExtUIFunc = new MetaExtUIFunction();
			metaObject = this.metaExtUIFunc;
		} else if(MetaExtStartListener.TAG_NAME.equals(tagName)) {
			this.startListener = new MetaExtStartListener();
			metaObject = this.startListener;
		} else if(MetaExtImportService.TAG_NAME.equals(tagName)) {
			this.metaExtImportService = new MetaExtImportService();
			metaObject = this.metaExtImportService;
		} else if(MetaExtExportService.TAG_NAME.equals(tagName)) {
			this.metaExtExportService = new MetaExtExportService();
			metaObject = this.metaExtExportService;
		} else if(MetaExtPostExportService.TAG_NAME.equals(tagName)) {
			this.metaExtPostExportService = new MetaExtPostExportService();
			metaObject = this.metaExtPostExportService;
		} else if(MetaExtSysService.TAG_NAME.equals(tagName)) {
			this.metaExtSysSvr = new MetaExtSysService();
			metaObject = this.metaExtSysSvr;
		} else {
			// Tags not listed above yield null rather than an exception.
			return null;
		}
		return metaObject;
	}

	@Override
	public MetaEnhance clone() {
		// The constructor has already made six empty sections, but every field is overwritten
		// below, so a null section in the source stays null in the copy. The export and system
		// service clones need no cast because those classes narrow clone's return type.
		MetaEnhance e = new MetaEnhance();
		e.metaExtSvr = this.metaExtSvr == null ? null : (MetaExtService) this.metaExtSvr.clone();
		e.metaExtMidFunc = this.metaExtMidFunc == null ? null : (MetaExtMidFunction) this.metaExtMidFunc.clone();
		e.metaExtUIFunc = this.metaExtUIFunc == null ? null : (MetaExtUIFunction) this.metaExtUIFunc.clone();
		e.startListener = this.startListener == null ? null : (MetaExtStartListener) this.startListener.clone();
		e.metaExtImportService = this.metaExtImportService == null ? null : (MetaExtImportService) this.metaExtImportService.clone();
		e.metaExtExportService = this.metaExtExportService == null ? null : this.metaExtExportService.clone();
		e.metaExtPostExportService = this.metaExtPostExportService == null ? null : (MetaExtPostExportService) this.metaExtPostExportService.clone();
		e.metaExtSysSvr = this.metaExtSysSvr == null ? null : this.metaExtSysSvr.clone();
		return e;
	}

	@Override
	public MetaEnhance newInstance() {
		// Returns an enhancement with default sections, not a copy of this one.
		return new MetaEnhance();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
