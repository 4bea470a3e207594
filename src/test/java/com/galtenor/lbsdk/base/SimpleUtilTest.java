/*
 * Robolectric test of SimpleUtil's save-path lookup, network check and external-storage check.
 * Each is driven from the source it reads: a config file, the shadowed ConnectivityManager or the
 * shadowed storage state.
 */
package com.galtenor.lbsdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SimpleUtilTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes the XML to a new temporary file and returns its path, so each case reads a real file.
	 */
	private String config(String xml) throws Exception {
		File file = folder.newFile();
		FileWriter out = new FileWriter(file);
		out.write(xml);
		out.close();
		return file.getPath();
	}

	@Test
	public void savePathNetworkAndStorageFollowTheirSources() throws Exception {
		String saves = folder.newFolder("saves").getPath();
		// Expects only ginfo elements, matched regardless of case, to count, with paths that do
		// not exist skipped and the first existing path winning. So the missing path is passed
		// over, the other element's root path is ignored, and GINFO's folder is chosen before the
		// later ginfo root.
		assertEquals(saves, SimpleUtil.findSavePath(config("<config><ginfo savepath=\"/no/such\"/><other savepath=\"/\"/>"
				+ "<GINFO savepath=\"" + saves + "\"/><ginfo savepath=\"/\"/></config>")));
		// No ginfo element, an empty file and a missing file must each give null rather than an
		// exception.
		assertNull(SimpleUtil.findSavePath(config("<config><item savepath=\"/\"/></config>")));
		assertNull(SimpleUtil.findSavePath(config("")));
		assertNull(SimpleUtil.findSavePath(new File(folder.getRoot(), "missing.xml").getPath()));

		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// A connected Wi-Fi network counts as connected, while no active network or a null context
		// counts as not connected.
		assertTrue(SimpleUtil.isNetworkConnected(context));
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(SimpleUtil.isNetworkConnected(context));
		assertFalse(SimpleUtil.isNetworkConnected(null));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(SimpleUtil.hasExternalStorage());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(SimpleUtil.hasExternalStorage());
	}
}
