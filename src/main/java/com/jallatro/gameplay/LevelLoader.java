/*
 * Loads a level's unit definitions and spawn schedule from JSON files whose first row is skipped.
 * loadEntries fills a map from unit key to UnitData, which findEntry and findEntryOrDefault read,
 * and queueLevels appends raw '#'-separated spawn lines to a queue. pollNextLevel releases the
 * queue head as a SpawnEntry only once every condition in it is met by the kill counters of
 * GameManager's game data, so entries come out strictly in file order.
 */
package com.jallatro.gameplay;

import java.util.ArrayList;
import java.util.HashMap;

import junit.framework.AssertionFailedError;

import org.json.JSONArray;
import org.json.JSONException;

import com.jallatro.ai.UnitData;
import com.jallatro.main.GameManager;
import com.jallatro.tools.TextFileReader;

public final class LevelLoader {
	private HashMap entries = new HashMap();
	/**
	 * Raw spawn lines waiting in file order; only pollNextLevel removes them.
	 */
	private ArrayList pending = new ArrayList();

	/**
	 * Level indices are zero-based, so mode 0 with index 0 gives "Easy_1.json"; any mode other
	 * than 0 to 2 gives null.
	 */
	public static String getLevelFileName(int mode, int levelIndex) {
		String result = null;
		switch (mode) {
		case 0:
			result = "Easy_" + (levelIndex + 1) + ".json";
			break;
		case 1:
			result = "Hard_" + (levelIndex + 1) + ".json";
			break;
		case 2:
			result = "Nightmare_" + (levelIndex + 1) + ".json";
		}
		return result;
	}

	public final UnitData findEntry(long key) {
		return (UnitData) entries.get(key);
	}

	/**
	 * Row 0 is skipped, and every cell must come back from JSONArray as an Integer or the cast
	 * throws ClassCastException.
	 */
	public static ArrayList parseLevelKeys(String json) throws JSONException {
		ArrayList semicolonKeys = new ArrayList();
		JSONArray rows = new JSONArray(json);
		semicolonKeys.clear();
		for (int i = 1; i < rows.length(); i++) {
			JSONArray args = rows.getJSONArray(i);
			long[] keys = new long[args.length()];
			for (int j = 0; j < keys.length; j++) {
				keys[j] = ((Integer) args.get(j)).intValue();
			}
			semicolonKeys.add(keys);
		}
		return semicolonKeys;
	}

	public final SpawnEntry pollNextLevel() {
		if (pending.size() > 0) {
			// Fields 1 and 3 hold the two unit keys, field 5 the spawn count, and fields 6 onward
			// the conditions; the other fields are not read.
			String[] endKeys = ((String) pending.get(0)).split("#");
			Long startKey = UnitData.parseKey(endKeys[1]);
			Long endKey = UnitData.parseKey(endKeys[3]);
			int spawnCount = Integer.valueOf(endKeys[5]);
			// every condition "type-index-(born|death)-count" must be reached before the entry is released
			for (int i = 6, len = endKeys.length; i < len; i++) {
				String[] conditionParts = endKeys[i].split("-");
				Long ck = UnitData.makeKey(UnitData.parseType(conditionParts[0]), Integer.valueOf(conditionParts[1]).intValue());
				// The third part picks the born or dead tally, and a count of 3 waits until that
				// tally reaches 3. A keyword matching neither string never blocks. Counters come
				// from getKillCounter, which creates missing ones at zero. An unmet condition
				// returns null and leaves the head queued, holding back every later entry.
				if (conditionParts[2].equalsIgnoreCase("\u51fa\u751f")
						&& GameManager.getGameData().getKillCounter(ck).getBorn() < Integer.valueOf(conditionParts[3]).intValue())
					return null;

				if (conditionParts[2].equalsIgnoreCase("\u6b7b\u4ea1")
						&& GameManager.getGameData().getKillCounter(ck).getDead() < Integer.valueOf(conditionParts[3]).intValue())
					return null;
			}
			// The head leaves the queue only once all its conditions hold.
			pending.remove(0);
			return new SpawnEntry(startKey, endKey, spawnCount);
		}
		return null;
	}

	/**
	 * Keys already in the map from earlier calls count as duplicates too. A duplicate aborts the
	 * load with an AssertionFailedError naming the row, and the rows before it stay in the map.
	 */
	public final boolean loadEntries(String filename) throws JSONException {
		String json = null;
		try {
			json = TextFileReader.readTextFile(filename);
			JSONArray rows = new JSONArray(json);
			for (int i = 1; i < rows.length(); i++) {
				JSONArray data = rows.getJSONArray(i);
				UnitData unit = new UnitData(data.getString(1));
				if (entries.containsKey(unit.getKey())) throw new AssertionFailedError(
						"there has two same key in line ---" + i);
				entries.put(unit.getKey(), unit);
			}
			return 1 != 0;
		} catch (Throwable t) {
			// Any failure, checked or not, is rethrown unchanged through sneakyThrow.
			throw sneakyThrow(t);
		}
	}

	/**
	 * The cast to T is erased, so a checked exception escapes without being declared; the
	 * RuntimeException return type lets callers put throw in front of the call.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}

	/**
	 * Reduces the key with UnitData.typeOf and falls back to the entry under key 1; if neither
	 * exists, the result is null.
	 */
	public final UnitData findEntryOrDefault(long encodedKey) {
		long baseKey = UnitData.typeOf(encodedKey);
		return (UnitData) (entries.containsKey(baseKey) ? entries.get(baseKey)
				: entries.get(Long.valueOf(1L)));
	}

	/**
	 * Appends without clearing, so loading the same file twice queues every line twice; column 1
	 * of each row after the header is stored unparsed.
	 */
	public final void queueLevels(String filename) throws JSONException {
		String json = null;
		json = TextFileReader.readTextFile(filename);
		JSONArray rows = new JSONArray(json);
		for (int i = 1; i < rows.length(); i++) {
			JSONArray data = rows.getJSONArray(i);
			pending.add(data.getString(1));
		}
	}
}
