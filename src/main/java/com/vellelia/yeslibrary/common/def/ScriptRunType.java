/*
 * Converts where a script runs between codes 0–2 and names, with Undefined as the fallback in both
 * directions.
 */
package com.vellelia.yeslibrary.common.def;

public class ScriptRunType {
	public static final int Undefined = 0;
	public static final int Client = 1;
	public static final int Server = 2;

	public static final String STR_Undefined = "Undefined";
	public static final String STR_Client = "Client";
	public static final String STR_Server = "Server";

	public static int parse(String ret) {
		// Only Client and Server are tested; "Undefined", null or any other text all give 0.
		return STR_Client.equalsIgnoreCase(ret) ? Client : STR_Server.equalsIgnoreCase(ret) ? Server : Undefined;
	}

	public static String toString(int ret) {
		String strvalue = STR_Undefined;
		switch (ret) {
		case Client:
			strvalue = STR_Client;
			break;
		case Server:
			strvalue = STR_Server;
			break;
		}
		return strvalue;
	}
}
