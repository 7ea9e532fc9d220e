/*
 * Chart kind of embedded object: getType reports OutputEmbedType.Chart, and JSON handling passes
 * straight to OutputEmbedObject.
 */
package com.vellelia.yeslibrary.report.output;

import org.json.JSONObject;

public class OutputEmbedChart extends OutputEmbedObject {
	public OutputEmbedChart() {

	}

	@Override
	public JSONObject toJSON() throws Exception {
		return super.toJSON();
	}

	@Override
	public void fromJSON(JSONObject json) throws Exception {
		super.fromJSON(json);
	}

	@Override
	public int getType() {
		return OutputEmbedType.Chart;
	}
}
