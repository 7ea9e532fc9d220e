package com.vellelia.yeslibrary.meta.bpm.process;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of process definition files in the BPM scan, with the profiles of the files it holds.
 */
public class ProcessDefinitionFolder {

	private String key = "";
	private String caption = "";
	private String path = "";
	private List<ProcessDefinitionProfile> profileList = new ArrayList<ProcessDefinitionProfile>();

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public List<ProcessDefinitionProfile> getProfileList() {
		return profileList;
	}
}
