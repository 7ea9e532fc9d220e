/*
 * Holds the tag-to-action table used to load and save mobile definition documents, as one shared
 * instance. Each row pairs an element tag name with the action that reads and writes that element.
 * The rows cover the mobile definition and navigation bar parts, event definitions, background
 * tasks, vibrator and sound definitions, and the animation types. The load and save classes in
 * this package both fetch this map through getInstance, so a tag registered here serves both
 * directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.meta.anim.Item.MetaAlphaAnim;
import com.vellelia.yeslibrary.meta.anim.Item.MetaAnimSet;
import com.vellelia.yeslibrary.meta.anim.Item.MetaLayoutAnim;
import com.vellelia.yeslibrary.meta.anim.Item.MetaScaleAnim;
import com.vellelia.yeslibrary.meta.anim.Item.MetaTranslateAnim;
import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.anim.MetaAnimCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.anim.item.MetaAlphaAnimAction;
import com.vellelia.yeslibrary.meta.persist.dom.anim.item.MetaAnimSetAction;
import com.vellelia.yeslibrary.meta.persist.dom.anim.item.MetaLayoutAnimAction;
import com.vellelia.yeslibrary.meta.persist.dom.anim.item.MetaRotateAnimAction;
import com.vellelia.yeslibrary.meta.persist.dom.anim.item.MetaScaleAnimAction;
import com.vellelia.yeslibrary.meta.persist.dom.anim.item.MetaTranslateAnimAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.MetaNavigationBarAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.MetaNavigationBarItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.MetaNavigationBarLeftButtonAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.MetaNavigationBarRightButtonAction;

public class MetaMobileDefActionMap extends MetaActionMap {

	private static MetaMobileDefActionMap instance = null;

	/**
	 * The constructor is private, so instances come only through getInstance.
	 */
	private MetaMobileDefActionMap() {

	}

	@Override
	protected Object[][] getActionLookupTable() {
		// Each call builds new action objects. Several tag names come from the anim classes'
		// TAG_NAME constants rather than literals, so changing such a constant changes the tag
		// matched here.
		return new Object[][] { 
				{ "MobileDef", new MetaMobileDefAction() }, 
				{ "NavigationBar", new MetaNavigationBarAction() },
				{ "LeftButton", new MetaNavigationBarLeftButtonAction() },
				{ "RightButton", new MetaNavigationBarRightButtonAction() },
				{ "BarItem", new MetaNavigationBarItemAction() },
				{ "EventDefCollection", new MetaEventDefCollectionAction() }, 
				{ "EventDef", new MetaEventDefAction() },
				{ "BackgroundTaskCollection", new MetaBackgroundTaskCollectionAction() }, 
				{ "GPSLocationTask", new MetaGPSLocationTaskAction() }, 
				{ "PushRegistTask", new MetaPushRegistTaskAction() },
				{ "VibratorDef", new MetaVibratorDefAction() }, 
				{ "VibratorItem", new MetaVibratorItemAction() }, 
				{ "SoundPool", new MetaSoundPoolAction() },
				{ "SoundItem", new MetaSoundItemAction() }, 
				{ "AnimCollection", new MetaAnimCollectionAction() },
				{ MetaAlphaAnim.TAG_NAME, new MetaAlphaAnimAction() },
				{ "RotateAnim", new MetaRotateAnimAction() },
				{ MetaScaleAnim.TAG_NAME, new MetaScaleAnimAction() },
				{ MetaTranslateAnim.TAG_NAME, new MetaTranslateAnimAction()},
				{ MetaAnimSet.TAG_NAME, new MetaAnimSetAction() },
				{ MetaLayoutAnim.TAG_NAME, new MetaLayoutAnimAction() }
				};
	}

	/**
	 * The map is created on the first call, and later calls return the same map.
	 */
	public static MetaMobileDefActionMap getInstance() {
		if (instance == null) {
			instance = new MetaMobileDefActionMap();
		}
		return instance;
	}

	@Override
	protected Object[][] getHostActionLookupTable() {
		return null;
	}

}
