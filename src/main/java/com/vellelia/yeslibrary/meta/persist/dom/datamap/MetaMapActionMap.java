/*
 * Holds the single shared table that links each element name in a data-map document to the action
 * that loads and saves it; both MetaMapLoad and MetaMapSave use it. getActionLookupTable builds
 * new action objects on each call and pairs them with element names. getInstance creates the map
 * lazily on the first request.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;
import com.vellelia.yeslibrary.meta.persist.dom.datamap.split.MetaSplitAction;
import com.vellelia.yeslibrary.meta.persist.dom.datamap.split.MetaSplitGroupAction;
import com.vellelia.yeslibrary.meta.persist.dom.datamap.split.MetaSplitProcessAction;

public class MetaMapActionMap extends MetaActionMap{

	/**
	 * Created on the first getInstance call and reused after that; the private constructor forces
	 * callers to go through getInstance.
	 */
	private static MetaMapActionMap instance  = null;
	
	private MetaMapActionMap(){		
	}
	
	@Override
	protected Object[][] getActionLookupTable() {
		// One MetaBaseScriptAction instance serves PostTrigger, PostFormulaTrigger and
		// PostProcess, so any state it held would be shared by all three element names.
		MetaBaseScriptAction baseScriptAction = new MetaBaseScriptAction<>();
		// Each row is a two-element array holding an element name and its action. Names must match
		// the document exactly, for example "RelateDataMapColletion" as spelled here.
		return new Object[][] {
			{"Map", new MetaMapAction()},
			{"Feedback", new MetaFeedbackAction()},
			{"SourceField", new MetaSourceFieldAction()},
			{"SourceTable", new MetaSourceTableAction()},
			{"SourceTableCollection", new MetaSourceTableCollectionAction()},
			{"TargetField", new MetaTargetFieldAction()},
			{"TargetTable", new MetaTargetTableAction()},
			{"TargetTableCollection", new MetaTargetTableCollectionAction()},
			{"FeedbackCollection", new MetaFeedbackCollectionAction()},
			{"FeedbackObject", new MetaFeedbackObjectAction()},
			{"FeedbackTable", new MetaFeedbackTableAction()},
			{"FeedbackField", new MetaFeedbackFieldAction()},
			{"RelateDataMap", new MetaRelateDataMapAction()},
			{"RelateDataMapColletion", new MetaRelateDataMapCollectionAction()},
			
			{"Split", new MetaSplitAction()},
			{"SplitGroup", new MetaSplitGroupAction()},
			{"SplitProcess", new MetaSplitProcessAction()},
			//trigger
			{"PostTrigger", baseScriptAction},
			{"PostFormulaTrigger", baseScriptAction},
			{"PostProcess", baseScriptAction},
			//error info
			{"ErrorInfoCollection", new MetaDataMapErrorInfoCollectionAction()},
			{"ErrorInfo", new MetaDataMapErrorInfoAction()},
		};
	}

	public static MetaMapActionMap getInstance(){
		if(instance == null){
			instance = new MetaMapActionMap();
		}
		return instance;
	}

	@Override
	protected Object[][] getHostActionLookupTable() {
		return null;
	}
}
