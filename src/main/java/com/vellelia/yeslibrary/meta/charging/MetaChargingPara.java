package com.vellelia.yeslibrary.meta.charging;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

/**
 * A parameter of a charging rule group: a key and caption, with the formula that gives its value
 * as the script content.
 */
public class MetaChargingPara extends MetaBaseScript {
	public static final String TAG_NAME = "ChargingPara";

	private String caption = "";

	public MetaChargingPara() {
		super(TAG_NAME);
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	@Override
	public MetaChargingPara clone() {
		MetaChargingPara obj = (MetaChargingPara) super.clone();
		obj.setCaption(this.caption);
		return obj;
	}

	@Override
	public MetaChargingPara newInstance() {
		return new MetaChargingPara();
	}
}
