/*
 * Ties each element tag name in a solution document to the DOM action that loads and saves it. The
 * tags cover the solution itself, projects, toolbars, mid-process flows, working calendars, BPM
 * settings, start and preload items, languages, schedule jobs, triggers and apps. MetaSolutionLoad
 * and MetaSolutionSave each create one through getActionMap. A shared copy is also available from
 * getInstance.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.app.MetaAppAction;
import com.vellelia.yeslibrary.meta.persist.dom.app.MetaAppsAction;
import com.vellelia.yeslibrary.meta.persist.dom.app.MetaRefProjectAction;
import com.vellelia.yeslibrary.meta.persist.dom.calendar.MetaDayAction;
import com.vellelia.yeslibrary.meta.persist.dom.calendar.MetaVacationAction;
import com.vellelia.yeslibrary.meta.persist.dom.calendar.MetaWorkingCalendarAction;
import com.vellelia.yeslibrary.meta.persist.dom.calendar.MetaWorkingCalendarCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaInplaceToolbarAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaInplaceToolbarCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaMidProcessAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaMidProcessFlowAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaMidProcessFlowCollectionAction;

public class MetaSolutionMap extends MetaActionMap {
	/**
	 * Cached map for getInstance. It starts null and is assigned on the first call.
	 */
	private static MetaSolutionMap instance = null;

	public MetaSolutionMap() {
	}

	/**
	 * Each row is a pair of tag name and action instance, 26 rows in all, and each call builds all
	 * 26 action objects anew. Collection tags sit beside their item tags, for example
	 * StartItemCollection and StartItem, or ScheduleJobCollection and ScheduleJob. Project is
	 * handled by MetaProjectProfileAction, while ProjectCollection has its own action.
	 */
	protected Object[][] getActionLookupTable() {
		return new Object[][]{{"Solution", new MetaSolutionAction()}, 
                              {"ProjectCollection", new MetaProjectCollectionAction()}, 
				              {"Project", new MetaProjectProfileAction()}, 
		                      {"InplaceToolbarCollection", new MetaInplaceToolbarCollectionAction()}, 
                              {"InplaceToolbar", new MetaInplaceToolbarAction()}, 
		                      {"MidProcessFlowCollection", new MetaMidProcessFlowCollectionAction()}, 
                              {"MidProcessFlow", new MetaMidProcessFlowAction()}, 
		                      {"MidProcess", new MetaMidProcessAction()}, 
		                      {"Day", new MetaDayAction()}, {"Vacation", new MetaVacationAction()}, 
		                      {"WorkingCalendar", new MetaWorkingCalendarAction()}, 
		                      {"WorkingCalendarCollection", new MetaWorkingCalendarCollectionAction()}, 
		                      {"BPMSetting", new MetaBPMSettingAction()}, 
		                      {"ClientBPMAction", new MetaClientBPMActionAction()}, 
		                      {"StartItemCollection", new MetaStartItemCollectionAction()}, 
		                      {"StartItem", new MetaStartItemAction()}, 
		                      {"PreLoadItemCollection", new MetaPreLoadItemCollectionAction()}, 
		                      {"PreLoadItem", new MetaPreLoadItemAction()}, 
		                      {"Lang", new MetaLangAction()}, 
		                      {"LangConfig", new MetaLangConfigAction()}, 
		                      {"ScheduleJobCollection", new MetaScheduleJobCollectionAction()}, 
		                      {"ScheduleJob", new MetaScheduleJobAction()}, 
		                      {"Trigger", new MetaTriggerAction()},
		                      {"App", new MetaAppAction()},
		                      {"Apps", new MetaAppsAction()},
		                      {"RefProject", new MetaRefProjectAction()}
		                      };
	}

	/**
	 * Creates the map on the first call and returns that same object afterwards. MetaSolutionLoad
	 * and MetaSolutionSave do not go through here; each builds its own map.
	 */
	public static MetaSolutionMap getInstance() {
		if (instance == null) {
			instance = new MetaSolutionMap();
		}
		return instance;
	}

	/**
	 * Supplies no host table at all, returning null rather than an empty array.
	 */
	protected Object[][] getHostActionLookupTable() {
		return (Object[][]) null;
	}
}
