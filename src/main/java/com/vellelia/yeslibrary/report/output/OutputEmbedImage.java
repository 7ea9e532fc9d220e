/*
 * Image kind of embedded object: getType reports OutputEmbedType.Image, and JSON handling passes
 * straight to OutputEmbedObject.
 */
package com.vellelia.yeslibrary.report.output;

import org.json.JSONObject;

public class OutputEmbedImage extends OutputEmbedObject {
	public OutputEmbedImage() {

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
		return OutputEmbedType.Image;
	}
}
