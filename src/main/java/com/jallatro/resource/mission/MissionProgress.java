/*
 * Keeps thirty mission slot values, split into three mission types of ten slots each, stored as
 * one "#"-separated string of integers under preference key "400". loadFromStore reads that string
 * into slotValues and saveToStore writes it back. savedData holds a second copy of the string in
 * the same format: updateSlot copies one entry from it into storage after writing a level file,
 * and reportMissionInfo compares one entry from it with storage. The lazily created instance is
 * shared by the static updateSlot and by callers of getInstance.
 */
package com.jallatro.resource.mission;

import android.util.Log;

import com.nortetra.CsManager;
import com.jallatro.gameplay.LevelLoader;
import com.jallatro.main.GameManager;
import com.jallatro.riskSnipe2.ResourceLoader;
import com.jallatro.tools.EmptyHolder;
import com.jallatro.tools.Prefs;

import java.io.IOException;

public final class MissionProgress {
	private static MissionProgress instance = null;
	private int[] slotValues;
	private String savedData;
	private String[] slotNames;

	{
		slotValues = new int[30];
		savedData = null;
		slotNames = new String[30];
	}

	/**
	 * Starts with savedData from storage, or thirty zeros if the key is missing.
	 */
	MissionProgress() {
		EmptyHolder prefs = GameManager.getInstance().prefs;
		savedData = Prefs.getString("400",
				"0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0");
	}

	public static MissionProgress getInstance() {
		if (instance == null) {
			instance = new MissionProgress();
		}
		return instance;
	}

	public static void updateSlot(int index, String slotValue) {
		int missionType = 0;
		if (index >= 30 || index < 0) {
			Log.e("CS", "---" + index);
			return;
		}
		// Maps the index to mission type and slot, for example 23 becomes type 2 and slot 3.
		if (index >= 10) {
			if (index < 20) {
				missionType = 1;
			} else if (index < 30) {
				missionType = 2;
			}
		}
		try {
			ResourceLoader.writeFile(
					LevelLoader.getLevelFileName(missionType, index % 10),
					slotValue);
		} catch (IOException e) {
			e.printStackTrace();
			// When writing the file fails, the stored slot values are left unchanged.
			return;
		}

		if (instance == null) {
			instance = new MissionProgress();
		}
		MissionProgress progress = instance;
		progress.loadFromStore();
		// Only this slot is taken from savedData; the other twenty-nine keep their stored values.
		progress.slotValues[index] = progress.savedData != null ? Integer
				.valueOf(progress.savedData.split("#")[index]) : 0;
		progress.saveToStore();

	}

	// Ten slots per mission type
	private static int slotOffset(int missionType, int missionSlot) {
		// For example, type 1 with slot 4 gives 14; an unknown type always gives slot 0.
		switch (missionType) {
		case 0:
			break;
		case 1:
			missionSlot += 10;
			break;
		case 2:
			missionSlot += 20;
			break;
		default:
			missionSlot = 0;
			break;
		}
		return missionSlot;
	}

	private void loadFromStore() {
		EmptyHolder prefs = GameManager.getInstance().prefs;
		String value = Prefs
				.getString("400",
						"0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0");
		String[] splited = value.split("#");
		// A stored string without exactly thirty fields is ignored, and slotValues keeps its
		// earlier contents.
		if (splited.length == this.slotValues.length) {
			for (int idx = 0; idx < this.slotValues.length; idx++) {
				this.slotValues[idx] = Integer.valueOf(splited[idx]);
			}
		}
	}

	private void saveToStore() {
		String saved = "";
		// Adds "#" after every value except the last, giving the same thirty-field form that
		// loadFromStore reads.
		for (int idx = 0; idx < this.slotValues.length; idx++) {
			saved += this.slotValues[idx] + "";
			saved = saved + (idx == this.slotValues.length - 1 ? "" : "#");
		}
		EmptyHolder prefs = GameManager.getInstance().prefs;
		Prefs.putString("400", saved);
	}

	public final void resetSlot(int missionType, int missionSlot) {
		loadFromStore();
		missionSlot = slotOffset(missionType, missionSlot);
		this.slotValues[missionSlot] = 0;
		saveToStore();
	}

	public final void setSavedData(String value) {
		Log.v("CS", this.savedData);
		// A value is accepted only when it has exactly thirty fields; otherwise the stored string
		// is used.
		if ((value != null) && (value.split("#").length == this.slotValues.length)) {
			this.savedData = value;
		} else {
			EmptyHolder prefs = GameManager.getInstance().prefs;
			this.savedData = Prefs
					.getString("400",
							"0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0");
		}
	}

	public final void reportMissionInfo() {
		Log.v("CS", this.savedData);
		// The map index is used as the mission type and the stage index as the slot within it.
		int slotNum = slotOffset(GameManager.getGameState().getMapIndex(), GameManager.getGameState().getStageIndex());
		EmptyHolder prefs = GameManager.getInstance().prefs;
		String stored = Prefs
				.getString("400",
						"0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0#0");
		String[] splited = stored.split("#");
		int storedValue = splited.length == this.slotValues.length ? Integer.valueOf(splited[slotNum]) : 0;
		int savedValue = this.savedData != null ? Integer.valueOf(this.savedData.split("#")[slotNum]) : 0;

		// A difference between storage and savedData for the current slot is passed on by slot
		// number.
		if (storedValue != savedValue) {
			CsManager.getInstance(GameManager.getMainActivity().context).csMissionInfo(slotNum);
		}
	}
}
