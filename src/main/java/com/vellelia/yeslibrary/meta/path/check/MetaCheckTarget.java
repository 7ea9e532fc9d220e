/*
 * Base for the check targets that a relation check holds: each subclass builds its own key by
 * joining a tag and its fields with the separator below, and copies the blacklist flag in its
 * clone. The targets are leaves: child creation yields nothing and no children are listed.
 */
package com.vellelia.yeslibrary.meta.path.check;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public abstract class MetaCheckTarget extends KeyPairMetaObject{

	// separator between the parts of a check target key
	protected static final String SPILT = "#*#";
	
	/**
	 * Blacklist flag, false by default; every subclass clone carries it over to the copy.
	 */
	private boolean blacklist = false;

	public boolean isBlacklist() {
		return blacklist;
	}

	public void setBlacklist(boolean blacklist) {
		this.blacklist = blacklist;
	}

	/**
	 * Returns null for any tag, so a target never gets child objects while it is read.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env,
			Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {
		return null;
	}

	/**
	 * Adds nothing to the list, since a target has no children.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> plist) {
		
	}
	
	
	

}
