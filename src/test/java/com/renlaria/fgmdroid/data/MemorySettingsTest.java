/*
 * Checks that dumping the in-memory settings to the log writes the given header first, then one
 * name=value line for each setting, once the settings are reset to their defaults.
 */
package com.renlaria.fgmdroid.data;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemorySettingsTest {

	@Test
	public void showMemoryLogsTheHeaderAndEverySetting() {
		// Resetting first makes the expected default values hold regardless of what earlier tests
		// changed.
		MemorySettings.MemorySettingsPersistDefault();
		// Clearing the log keeps older entries under the same tag from taking index 0 ahead of the
		// header.
		ShadowLog.clear();
		MemorySettings.ShowMemoryIntoLogCat("cabecalho");
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MemorySettings")) {
			lines.add(item.msg);
		}
		assertEquals("cabecalho", lines.get(0));
		String all = String.join("\n", lines);
		// Entries ending in "=" check only that the setting's name is logged, not its value.
		for (String setting : new String[] { "cFPS=30", "cImageBackgroundPath=nd", "cSetBackgroundImage=false", "cSetEffects=false",
				"cObjectsToBeDrawn=" + MemorySettings.retornaObjetosDefaultTobedraw(), "cObjectsScale=1.0", "cTrackSelectedInt=1",
				"cTrackSelectedTXT=track01.txt", "cTrackSelectedDrawableName=track01", "cEyesZoom=2.6", "cEyesHorizontal=0.0",
				"cEyesVertical=0.0", "cScreenWidth=", "cTrackSelectedIntOld=", "cRotacaoGrausOld=" }) {
			assertTrue(setting, all.contains(setting));
		}
	}
}
