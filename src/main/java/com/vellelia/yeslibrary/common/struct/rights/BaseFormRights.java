/*
 * Holds one form's rights as three separate checks: the visible and enable lists name component
 * keys that are denied, while the operation list names keys that are granted. Each kind has an
 * all-rights flag that, when true, overrides its list so every check passes. The add methods clear
 * or recompute these flags and the setAll methods reset them. toJSON and fromJSON write and read
 * the same flag-then-list layout, using the keys in RightsJSONConstants.
 */
package com.vellelia.yeslibrary.common.struct.rights;

import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.common.json.SerializationException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseFormRights implements JSONSerializable {
    protected String formKey								= null;
    /**
     * Granted operation keys, consulted only while hasAllOptRights is false.
     */
    protected final List<String> optRights					= new ArrayList<String>();
    protected final List<String> visibleRights				= new ArrayList<String>();
    protected final List<String> enableRights				= new ArrayList<String>();
    protected boolean hasAllOptRights						= true;	// 默认都有所有权限
    protected boolean hasAllEnableRights					= true; // 默认都有所有权限
    protected boolean hasAllVisibleRights					= true; // 默认都有所有权限
    protected boolean needCache								= true;	// 权限是否需要缓存
    
    public void setFormKey(String formKey) {
    	this.formKey = formKey;
    }
    
    public String getFormKey() {
    	return this.formKey;
	}

	public boolean hasVisibleRights(String componentKey) {
		if (this.hasAllVisibleRights) {
			return true;
		} else {
			// A listed key is denied and any other key is visible, so this list works as a deny
			// list.
			return !this.visibleRights.contains(componentKey);
		}
	}

	/**
	 * The first call clears the all-visible flag, which turns on list checking; duplicates are
	 * kept.
	 */
	public void addVisibleRights(String componentKey) {
		if (this.hasAllVisibleRights) {
			this.hasAllVisibleRights = false;
		}
		
		this.visibleRights.add(componentKey);
	}

	public void addVisibleRightsList(List<String> componentKey) {
		if (componentKey != null) {
			this.visibleRights.addAll(componentKey);
		}
		// The flag is recomputed from the whole list rather than set to false, so null or an empty
		// list leaves an unrestricted instance unrestricted; e.g. [] stays all-visible, while
		// ["btn1"] hides btn1.
		this.hasAllVisibleRights = this.visibleRights.isEmpty();
	}
	
	/**
	 * Returns the internal list itself, so changes made by the caller alter these rights.
	 */
	public List<String> getVisibleRights() {
		return this.visibleRights;
	}
	public boolean hasEnableRights(String componentKey) {
		if (this.hasAllEnableRights) {
			return true;
		} else {
			return !this.enableRights.contains(componentKey);
		}
	}

	public void addEnableRights(String componentKey) {    
		if (this.hasAllEnableRights) {
			this.hasAllEnableRights = false;
		}
		
		this.enableRights.add(componentKey);
	}
	
	public void addEnableRightsList(ArrayList<String> componentKey) {
		if (componentKey != null) {
			this.enableRights.addAll(componentKey);			
		}		
		this.hasAllEnableRights = this.enableRights.isEmpty();
	}

	public boolean hasOptRights(String optKey) {
		if (this.hasAllOptRights) {
			return true;
		} else {
			// Unlike the visible and enable checks, a listed key is granted here and an unlisted
			// one is refused.
			return this.optRights.contains(optKey);
		}
	}
	
	public List<String> getEnableRights() {
		return this.enableRights;
	}

	/**
	 * Appends without touching hasAllOptRights, so the added keys matter only once that flag is
	 * false.
	 */
	public void addOptRights(List<String> optKey) {
		if (optKey != null) {
			this.optRights.addAll(optKey);
		}
	}

	public void addOptRights(String optKey) {
		// The wildcard "*" grants every operation instead of being stored; optKey must be non-null
		// because equalsIgnoreCase is called on it.
		if (optKey.equalsIgnoreCase("*")) {
			this.hasAllOptRights = true;
		} else {
			if (!this.optRights.contains(optKey)) {
				this.optRights.add(optKey);
			}
		}
	}

	public List<String> getOptRights() {
		return this.optRights;
	}

	public void setAllVisibleRights() {
		hasAllVisibleRights = true;
        visibleRights.clear();
	}

	public void setAllEnableRights() {
		hasAllEnableRights = true;
        enableRights.clear();
	}

	/**
	 * Passing false empties the granted list, so the form has no operation rights until keys are
	 * added; passing true keeps the list but stops it from being consulted.
	 */
	public void setAllOptRights(boolean hasAllRights) {
		if (!hasAllRights) {
			optRights.clear();
		}
		this.hasAllOptRights = hasAllRights;
	}

	public boolean hasAllVisibleRights() {
		return hasAllVisibleRights;
	}

	public boolean hasAllEnableRights() {
		return hasAllEnableRights;
	}

	public boolean hasAllOptRights() {
		return hasAllOptRights;
	}
	
	public boolean needCache(){
		return this.needCache;
	}
	
	public void setNeedCache(boolean needCache){
		this.needCache = needCache;
	}

	@Override
	public JSONObject toJSON() throws SerializationException, JSONException {
		JSONObject json = new JSONObject();

		JSONHelper.writeToJSON(json, RightsJSONConstants.FORMRIGHTS_FORMKEY, this.formKey, "");
		json.put(RightsJSONConstants.RIGHTS_NEEDCACHE, this.needCache);

		// Each list is written only when its flag is false, so an unrestricted kind appears as
		// just its flag.
		if (hasAllOptRights) {
			json.put(RightsJSONConstants.FORMRIGHTS_ALLOPTRIGHTS, true);
		} else {
			json.put(RightsJSONConstants.FORMRIGHTS_ALLOPTRIGHTS, false);
			JSONArray jsArray = new JSONArray();

			for (String s : optRights) {
				jsArray.put(s);
			}

			json.put(RightsJSONConstants.FORMRIGHTS_OPTRIGHTS, jsArray);
		}

		if (hasAllEnableRights) {
			json.put(RightsJSONConstants.FORMRIGHTS_ALLENABLERIGHTS, true);
		} else {
			json.put(RightsJSONConstants.FORMRIGHTS_ALLENABLERIGHTS, false);
			JSONArray jsArray = new JSONArray();

			for (String s : enableRights) {
				jsArray.put(s);
			}

			json.put(RightsJSONConstants.FORMRIGHTS_ENABLERIGHTS, jsArray);
		}

		if (hasAllVisibleRights) {
			json.put(RightsJSONConstants.FORMRIGHTS_ALLVISIBLERIGHTS, true);
		} else {
			json.put(RightsJSONConstants.FORMRIGHTS_ALLVISIBLERIGHTS, false);
			JSONArray jsArray = new JSONArray();

			for (String s : visibleRights) {
				jsArray.put(s);
			}

			json.put(RightsJSONConstants.FORMRIGHTS_VISIBLERIGHTS, jsArray);
		}

		return json;
	}

	@Override
	public void fromJSON(JSONObject jsonObj) throws SerializationException,
			JSONException {
		this.formKey = JSONHelper.readFromJSON(jsonObj, RightsJSONConstants.FORMRIGHTS_FORMKEY, "");
		// getBoolean throws JSONException when the key is absent, so the input must carry
		// needCache and all three flags.
		this.needCache = jsonObj.getBoolean(RightsJSONConstants.RIGHTS_NEEDCACHE);

		this.hasAllOptRights = jsonObj.getBoolean(RightsJSONConstants.FORMRIGHTS_ALLOPTRIGHTS);
		// The list is cleared and refilled only when the flag is false; when the flag is true,
		// existing entries stay but the checks ignore them.
		if (!hasAllOptRights) {
			JSONArray jsArray = jsonObj.getJSONArray(RightsJSONConstants.FORMRIGHTS_OPTRIGHTS);
			this.optRights.clear();

			for (int i = 0; i < jsArray.length(); i++) {
				String s = jsArray.getString(i);
				optRights.add(s);
			}
		}

		this.hasAllEnableRights = jsonObj.getBoolean(RightsJSONConstants.FORMRIGHTS_ALLENABLERIGHTS);
		if (!hasAllEnableRights) {
			JSONArray jsArray = jsonObj.getJSONArray(RightsJSONConstants.FORMRIGHTS_ENABLERIGHTS);
			this.enableRights.clear();

			for (int i = 0; i < jsArray.length(); i++) {
				String s = jsArray.getString(i);
				enableRights.add(s);
			}
		}

		this.hasAllVisibleRights = jsonObj.getBoolean(RightsJSONConstants.FORMRIGHTS_ALLVISIBLERIGHTS);
		if (!hasAllVisibleRights) {
			JSONArray jsArray = jsonObj.getJSONArray(RightsJSONConstants.FORMRIGHTS_VISIBLERIGHTS);
			this.visibleRights.clear();

			for (int i = 0; i < jsArray.length(); i++) {
				String s = jsArray.getString(i);
				visibleRights.add(s);
			}
		}
	}
}
