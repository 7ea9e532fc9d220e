/*
 * Holds the string keys that name the BPM process and action node parameters.
 */
package com.vellelia.yeslibrary.bpm;

public class BPMInplaceKeys {
	public static final String BPM_ACTION_NODE_KEY = "BPM_ACTION_NODE_KEY";
	public static final String BPM_PROCESS_KEY = "BPM_PROCESS_KEY";
}
