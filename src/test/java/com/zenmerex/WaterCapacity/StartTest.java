/*
 * Checks the first screen and the Back key: the main page with its title sprites, version label
 * and attached banner AdView, then Back from a chapter page and from a running game. Each test
 * gets a fresh Player, whose constructor resets the game's static state, and the @After cancels
 * SimpleGame's timer thread.
 */
package com.zenmerex.WaterCapacity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.ads.AdView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class StartTest {
	Player p = new Player();

	@After
	public void stop() {
		p.stop();
	}

	/**
	 * Sends Back straight to SimpleGame.onKeyDown, then runs 0.1 s of frames so the page switch it
	 * triggers takes effect before the next assertion.
	 */
	void back() {
		p.game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		p.frames(0.1f);
	}

	@Test
	public void startsOnTheMainPage() {
		String scene = p.scene();
		assertTrue(p.screen() instanceof MainPage);
		assertTrue(scene, scene.contains("sprite newmain.png"));
		assertTrue(scene, scene.contains("sprite Title_Eng.png"));
		assertTrue(scene, scene.contains("label \"Ver.1.0\""));
		// The banner is a view added through the window manager, so it is found in Robolectric's
		// list of those views rather than in the scene.
		List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(p.game.getSystemService(Context.WINDOW_SERVICE))).getViews();
		assertTrue(windows.stream().anyMatch(v -> v instanceof AdView && v.isAttachedToWindow()));	// the banner
	}

	@Test
	public void backLeavesTheChapterPagesAndRestartsAGame() {
		p.tap(700, 100);	// closes the start popup
		p.tap(400, 180);	// top button
		p.frames(0.5f);
		assertTrue(p.screen() instanceof SelectPrevMode);
		back();
		assertTrue(p.screen() instanceof MainPage);

		Common.Cata = 1;
		Common.NowStage = 1;
		Common.NowPage = 6;
		p.frames(0.1f);
		CCLayer game = p.screen();
		assertTrue(game instanceof GamePlay);
		back();
		assertTrue(p.screen() instanceof GamePlay);
		// A different GamePlay instance shows the page was built anew rather than kept, and
		// NowPage 8 is the page this Back leads to.
		assertNotSame(game, p.screen());
		assertEquals(8, Common.NowPage);
	}
}
