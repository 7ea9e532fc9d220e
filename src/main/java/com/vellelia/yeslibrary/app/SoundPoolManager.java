/*
 * Loads the sound items of every project's mobile definition, plus the definition fetched with a
 * null key, into one SoundPool, then plays, pauses and releases them by project key and sound key.
 * init releases any earlier pool and builds soundMap. play looks sounds up there, falls back to
 * the null-key sounds, and records each started stream in soundStreamIDMap so pause can stop one
 * sound's streams. release clears all three fields.
 */
package com.vellelia.yeslibrary.app;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;

import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;
import com.vellelia.yeslibrary.meta.mobiledef.MetaSoundItem;
import com.vellelia.yeslibrary.meta.mobiledef.MetaSoundPool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

public class SoundPoolManager {

	@Nullable
	private SoundPool soundPool;

	/**
	 * Outer key is the project key, null for the shared definition; inner key is the item's key,
	 * so a later item with the same keys replaces the earlier one.
	 */
	@Nullable
	private HashMap<String, HashMap<String, Pair<Integer, MetaSoundItem>>> soundMap;

	/**
	 * Stream IDs returned by play, grouped by the project key passed to play and then by sound
	 * key; created on first successful play and emptied by pause().
	 */
	@Nullable
	private HashMap<String, HashMap<String, HashSet<Integer>>> soundStreamIDMap;

	@SuppressWarnings("deprecation")
	public void init(Context context, IMetaFactory metaFactory) {
		release();
		ArrayList<Pair<String, MetaSoundPool>> metaSoundPools = null;
		int size = 0;
		try {
			Collection<String> keys = metaFactory.getProjectKeys();
			MetaMobileDef metaMobileDef;
			MetaSoundPool metaSoundPool;
			for (String key : keys) {
				metaMobileDef = metaFactory.getMobileDef(key);
				if (metaMobileDef != null) {
					metaSoundPool = metaMobileDef.getSoundPool();
					if (metaSoundPool != null) {
						if (metaSoundPool.size() > 0) {
							if (metaSoundPools == null) {
								metaSoundPools = new ArrayList<>();
							}
							metaSoundPools.add(new Pair<>(key, metaSoundPool));
							// size totals every item and becomes the stream limit, so all sounds
							// can sound at once; two projects with 3 and 2 items give 5 streams.
							size = size + metaSoundPool.size();
						}
					}
				}
			}
			// This definition is stored under a null key, which play uses as the fallback.
			metaMobileDef = metaFactory.getMobileDef(null);
			if (metaMobileDef != null) {
				metaSoundPool = metaMobileDef.getSoundPool();
				if (metaSoundPool != null) {
					if (metaSoundPool.size() > 0) {
						if (metaSoundPools == null) {
							metaSoundPools = new ArrayList<>();
						}
						metaSoundPools.add(new Pair<>(null, metaSoundPool));
						size = size + metaSoundPool.size();
					}
				}
			}
		} catch (Exception e) {
			// A failure is only logged; pools collected before it are still loaded below.
			LogUtils.printStackTrace(e);
		}
		SoundPool soundPool = null;
		HashMap<String, HashMap<String, Pair<Integer, MetaSoundItem>>> soundMap = null;
		if (metaSoundPools != null && size > 0) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				soundPool = new SoundPool.Builder().setMaxStreams(size).build();
			} else {
				soundPool = new SoundPool(size, AudioManager.STREAM_MUSIC, 0);
			}
			soundMap = new HashMap<>();
			HashMap<String, Pair<Integer, MetaSoundItem>> map;
			int soundID;
			for (Pair<String, MetaSoundPool> metaSoundPool : metaSoundPools) {
				map = new HashMap<>();
				soundMap.put(metaSoundPool.first, map);
				for (MetaSoundItem metaSoundItem : metaSoundPool.second) {
					// load returns at once and decodes in the background, so a play right after
					// init may find the sound not ready yet.
					soundID = soundPool.load(AppProxyHelper.getResourceFilePath(context, metaSoundItem.getPath()), 1);
					map.put(metaSoundItem.getKey(), new Pair<>(soundID, metaSoundItem));
				}
			}
		}
		this.soundPool = soundPool;
		this.soundMap = soundMap;
		this.soundStreamIDMap = null;
	}

	public boolean play(String projectKey, String soundKey) {
		if (this.soundPool != null && this.soundMap != null) {
			Pair<Integer, MetaSoundItem> pair = null;
			HashMap<String, Pair<Integer, MetaSoundItem>> map = soundMap.get(projectKey);
			if (map != null) {
				pair = map.get(soundKey);
			}
			if (pair == null) {
				map = soundMap.get(null);
				if (map != null) {
					pair = map.get(soundKey);
				}
				if (pair == null) {
					return false;
				}
			}
			float left = pair.second.getLeftVolume();
			float right = pair.second.getRightVolume();
			int priority = pair.second.getPriority();
			int loop = pair.second.getLoop();
			// The item's loop is a total play count while SoundPool counts extra repeats: -1 or
			// below loops forever, 0 plays nothing, and 3 becomes 2, giving three plays.
			if (loop <= -1) {
				loop = -1;
			} else if (loop == 0) {
				return false;
			} else {
				loop = loop - 1;
			}
			float rate = pair.second.getRate();
			int streamID = this.soundPool.play(pair.first, left, right, priority, loop, rate);
			// SoundPool returns 0 when no stream starts, so only real streams are recorded, under
			// the requested project key even when the sound came from the fallback map.
			if (streamID != 0) {
				HashMap<String, HashSet<Integer>> streamIDMap;
				HashSet<Integer> set;
				if (this.soundStreamIDMap == null) {
					this.soundStreamIDMap = new HashMap<>();
					streamIDMap = null;
					set = null;
				} else {
					streamIDMap = this.soundStreamIDMap.get(projectKey);
					set = null;
				}
				if (streamIDMap == null) {
					streamIDMap = new HashMap<>();
					this.soundStreamIDMap.put(projectKey, streamIDMap);
				} else {
					set = streamIDMap.get(soundKey);
				}
				if (set == null) {
					set = new HashSet<>();
					streamIDMap.put(soundKey, set);
				}
				set.add(streamID);
				return true;
			}
		}
		return false;
	}

	public void pause(String projectKey, @Nullable String soundKey) {
		if (this.soundPool != null) {
			if (TextUtils.isEmpty(soundKey)) {
				pause();
			} else {
				if (soundMap != null && soundStreamIDMap != null) {
					HashMap<String, HashSet<Integer>> map = soundStreamIDMap.get(projectKey);
					if (map != null) {
						HashSet<Integer> set = map.get(soundKey);
						if (set != null) {
							// The entry is removed before pausing, so these IDs are forgotten and
							// a second pause of the same key does nothing; an emptied project map
							// is dropped as well.
							map.remove(soundKey);
							if (map.size() == 0) {
								soundStreamIDMap.remove(projectKey);
							}
							for (Integer i : set) {
								if (i != null) {
									soundPool.pause(i.intValue());
								}
							}
						}
					}
				}
			}
		}
	}

	public void pause() {
		if (this.soundPool != null) {
			this.soundPool.autoPause();
			if (this.soundStreamIDMap != null) {
				this.soundStreamIDMap.clear();
			}
		}
	}

	public void release() {
		if (this.soundPool != null) {
			this.soundPool.release();
			this.soundPool = null;
		}
		this.soundMap = null;
		this.soundStreamIDMap = null;
	}
}
