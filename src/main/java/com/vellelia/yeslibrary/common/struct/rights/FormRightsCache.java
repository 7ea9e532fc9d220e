/*
 * Maps form keys to cached FormRights in a plain HashMap with no locking of its own;
 * RightsProvider wraps its accesses in its lock. getFormRights returns null for an unknown key.
 */
package com.vellelia.yeslibrary.common.struct.rights;

import java.util.HashMap;

public class FormRightsCache {
	private HashMap<String, FormRights> caches = new HashMap<String, FormRights>();
	
	public FormRights getFormRights(String formKey){
		return this.caches.get(formKey);
	}
	
	public boolean containsKey(String formKey) {
		return this.caches.containsKey(formKey);
	}
	
	public void put(String formKey, FormRights rights) {
		this.caches.put(formKey, rights);
	}
	
	public void remove(String formKey){
		if (this.caches.containsKey(formKey)) {
			this.caches.remove(formKey);
		}
	}
}
