/*
 * Plays one game page to check sound: Common.NowPage 6 and a few frames bring up GamePlay, a drag
 * fills the first bottle with the water sound, the corner menu turns sound off, then emptying the
 * bottle must stay silent. Each test builds a fresh Player, and the @After cancels its timer
 * thread.
 */
package com.zenmerex.WaterCapacity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class SoundTest {
	Player p = new Player();

	@After
	public void stop() {
		p.stop();
	}

	@Test
	public void soundsPlayUntilTheMenuTurnsThemOff() {
		Common.NowPage = 6;
		p.frames(0.1f);
		GamePlay game = (GamePlay) p.screen();
		Bottle first = game.BlockList.get(0);

		p.frames(0.4f);
		p.drag(282, 240, 120, 240);		// to the tap: fills
		assertEquals(first.MaxMuGe, first.MuGe);
		ShadowSoundPool pool = Shadows.shadowOf(Common.Sound);
		assertTrue(pool.wasResourcePlayed(R.raw.water1));

		p.tap(25, 100);					// corner menu
		assertTrue(pool.wasResourcePlayed(R.raw.click));
		p.tap(80, 380);					// sound off
		p.tap(200, 240);				// closes the menu
		assertEquals(0, Common.SoundPlay);

		// Forgets earlier plays, so the water3 check below only sees sounds made after sound was
		// turned off.
		pool.clearPlayed();
		p.frames(0.4f);
		p.tap(282, 240);
		p.tap(282, 240);				// a quick second tap empties
		assertEquals(0, first.MuGe);
		assertFalse(pool.wasResourcePlayed(R.raw.water3));

		// Common.SoundPlay is set to 0 again only if the game reads it back from what it saved.
		Common.NowPage = 7;				// restart: the setting was saved
		p.frames(0.1f);
		assertEquals(0, Common.SoundPlay);
	}
}
