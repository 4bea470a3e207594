/*
 * Launches the game's main activity under Robolectric and checks its startup work: the voice SDK's
 * app id, the current-activity reference, WeChat registration, and the spid read from resources.
 * It also checks that GameDataSubmit passes an event to MobclickAgent.
 */
package com.telrozo.maala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.obvilor.hzyzq.R;
import com.telrozo.maala.util.GameDataSubmit;
import com.telrozo.maala.util.TelrozoConfig;
import com.telrozo.plugin.WxJniUtils;
import com.umeng.analytics.MobclickAgent;
import com.yunva.im.sdk.lib.YvLoginInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameShellTest {

	@Test
	public void launchRunsApplicationAndMain_spidAndAnalyticsFollow() {
		MaalaPanxi main = Robolectric.buildActivity(MaalaPanxi.class).setup().get();

		assertEquals("YOUR_APP_ID", YvLoginInit.initAppId);
		assertSame(main, MaalaPanxi.mCurrentActivity);
		// registered with WeChat: the plug-in can ask for it (it isn't installed here)
		assertFalse(WxJniUtils.isWxAppInstalled());
		// TelrozoConfig's spid must equal the spid string resource parsed as an integer.
		assertEquals(Integer.parseInt(main.getString(R.string.spid)), TelrozoConfig.getSpid());

		GameDataSubmit.JavaSubmit("level_up");
		// The newest event is the last one in the recorded list.
		assertEquals("level_up", MobclickAgent.events.get(MobclickAgent.events.size() - 1));
	}
}
