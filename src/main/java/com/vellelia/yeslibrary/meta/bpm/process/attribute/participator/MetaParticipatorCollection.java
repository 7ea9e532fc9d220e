/*
 * Builds the participants of a BPM process as a keyless collection, choosing the Participator
 * subclass from each tag name.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.participator;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.bpm.AbstractBPMNoKeyCollection;

/**
 * BPM中的参与者集合
 */
public class MetaParticipatorCollection extends AbstractBPMNoKeyCollection<Participator> {
	@Override
	protected Participator createChildMetaElement(String tagName) {
		Participator p = null;
		// Checks run in order and ignore case. Dictionary, MidFormula, Query and Relation each map
		// to one subclass, and any other tag gives null. Dictionary is matched by a literal string
		// rather than a TAG_NAME constant.
		if (tagName.equalsIgnoreCase("Dictionary")) {
			p = new MetaDictionary();
		} else if (tagName.equalsIgnoreCase(MetaMidFormula.TAG_NAME)) {
			p = new MetaMidFormula();
		} else if (tagName.equalsIgnoreCase(MetaQuery.TAG_NAME)) {
			p = new MetaQuery();
		} else if (tagName.equalsIgnoreCase(MetaRelation.TAG_NAME)) {
			p = new MetaRelation();
		}

		return p;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaParticipatorCollection();
	}

	public static final String TAG_NAME = "ParticipatorCollection";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
