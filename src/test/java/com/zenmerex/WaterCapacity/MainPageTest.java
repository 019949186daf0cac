/*
 * Taps on the main page are checked for which screen or activity they open. A popup covers the
 * page at first, so most tests close it with its corner before tapping. started() reads what the
 * tap launched from the activity's shadow.
 */
package com.zenmerex.WaterCapacity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class MainPageTest {
	Player p = new Player();

	@After
	public void stop() {
		p.stop();
	}

	Intent started() {
		// getNextStartedActivity removes the oldest started intent and returns null when nothing
		// was started.
		p.timer();
		return Shadows.shadowOf(p.game).getNextStartedActivity();
	}

	@Test
	public void popupCornerClosesItAndTopButtonOpensTheChapterPages() {
		assertTrue(p.scene().contains("sprite watergame2_Eng.png"));
		// This corner closes the popup and launches nothing.
		p.tap(700, 100);
		assertFalse(p.scene().contains("watergame2"));
		assertNull(started());
		p.tap(400, 180);
		assertTrue(p.screen() instanceof SelectPrevMode);
		assertEquals(32, Common.NowPage);
	}

	@Test
	public void popupCentreAndRankingOpenTheStoreListing() {
		// With the popup still up, its centre opens the store listing.
		p.tap(300, 250);
		assertEquals("market://details?id=com.example.water2", started().getData().toString());
		p.tap(400, 350);	// ranking
		assertEquals("market://details?id=com.example.water2", started().getData().toString());
	}

	@Test
	public void shopOpensTheOfferListThroughOptionActive() {
		p.tap(700, 100);
		p.tap(720, 280);
		Intent option = started();
		assertEquals(OptionActive.class.getName(), option.getComponent().getClassName());
		// Building OptionActive with the captured intent runs onCreate. It sees NowOptionSet 10,
		// starts NewGameActivity and finishes.
		OptionActive active = Robolectric.buildActivity(OptionActive.class, option).setup().get();
		assertEquals(NewGameActivity.class.getName(),
				Shadows.shadowOf(active).getNextStartedActivity().getComponent().getClassName());
		assertTrue(active.isFinishing());
	}

	@Test
	public void settingsOpensNothing() {
		p.tap(700, 100);
		CCLayer main = p.screen();
		p.tap(90, 120);
		// The same screen object is still shown and NowPage is still 1, so settings changed
		// nothing.
		assertSame(main, p.screen());
		assertEquals(1, Common.NowPage);
		assertNull(started());
	}
}
