package com.zenmerex.WaterCapacity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * Plays the water stages (categories 1-5, stage 1 of each, open on a new install) through
 * GamePlay's touch handlers. Stage 1 puzzles: category 1 bottles 5/4, target 4 in the 5;
 * 2: 4/3, target 1 in the 4; 3: 5/4/red 3, targets 1 in the 5 and 1 in the 4; 4: 4/3, target 3
 * in the 4; 5: 4/5/3 with the 3 corked, 12 water, target 1 in the 4.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class WaterPlayTest {
	Player p = new Player();

	@After
	public void stop() {
		p.stop();
	}

	GamePlay open(int cata, int stage) {
		Common.Cata = cata;
		Common.NowStage = stage;
		Common.NowPage = 6;
		p.frames(0.1f);
		return (GamePlay) p.screen();
	}

	/** GetBot(key) of the current stage; key 0: the highest open stage of the category. */
	int saved(int key) {
		SQLite sl = new SQLite(p.game);
		SQLiteDatabase db = sl.getReadableDatabase();
		int v = key == 0 ? sl.SearchStage(db, 0) : sl.GetBot(db, key);
		db.close();
		return v;
	}

	/** A tap at design coordinates (y from the bottom). */
	void tap(float x, float y) {
		p.tap(x, 480 - y);
	}

	// Moves, each after the bottles are back in place and >= 300 ms after the last touch-down.
	void fill(Bottle b) {
		p.frames(0.7f);
		p.drag(b.getPosition().x, 240, 40, 240);	// its centre passes x 200 before the last step
	}

	void pour(Bottle from, Bottle to) {
		p.frames(0.7f);
		p.drag(from.getPosition().x, 240, to.getPosition().x, 180);	// source centre at design y 300
	}

	void empty(Bottle b) {
		p.frames(0.7f);
		p.tap(b.getPosition().x, 240);
		p.tap(b.getPosition().x, 240);
	}

	/** Stage 1 of category 1 in the fewest moves (2): fill the 4, pour it into the 5. */
	GamePlay clearStage1() {
		GamePlay g = open(1, 1);
		fill(g.BlockList.get(1));
		pour(g.BlockList.get(1), g.BlockList.get(0));
		p.frames(4);
		return g;
	}

	/** Whether a bottle's water or number shows. */
	boolean amountsShown(GamePlay g) {
		String scene = p.scene();
		for (Bottle b : g.BlockList)
			if (scene.matches("(?s).*sprite Number3\\.png\\[[0-9,]*\\] at \\(" + Math.round(b.getPosition().x) + ", 240\\).*")) return true;
		return scene.contains("sprite Water.png");
	}

	@Test
	public void category1FillEmptyPourAndClear() {
		GamePlay g = open(1, 1);
		Bottle five = g.BlockList.get(0), four = g.BlockList.get(1);
		assertEquals(5, five.MaxMuGe);
		assertEquals(4, four.MaxMuGe);
		assertEquals(4, g.Solve);

		fill(four);
		assertEquals(4, four.MuGe);
		assertEquals(1, g.MoveCount);
		empty(four);
		assertEquals(0, four.MuGe);
		assertEquals(2, g.MoveCount);
		fill(four);
		pour(four, five);
		assertEquals(0, four.MuGe);
		assertEquals(4, five.MuGe);
		assertEquals(4, g.MoveCount);
		assertTrue(Shadows.shadowOf(Common.Sound).wasResourcePlayed(R.raw.water4));

		p.frames(1);
		assertEquals(1, g.GameClear);
		assertFalse(p.scene().contains("Start.png"));
		p.frames(3);
		// MaxMin 2: 4 moves earn two stars.
		assertTrue(p.scene(), p.scene().contains("sprite Clear2Start.png"));
		assertEquals(4, saved(1002));
		assertEquals(2, saved(1005));
		assertEquals(2, saved(0));
	}

	@Test
	public void clearPageRestartsListsAndOpensTheNextStage() {
		GamePlay g = clearStage1();
		assertTrue(p.scene(), p.scene().contains("sprite Clear3Start.png"));
		assertEquals(2, saved(1002));
		tap(295, 165);	// restart
		assertTrue(p.screen() instanceof GamePlay);
		assertNotSame(g, p.screen());
		assertEquals(8, Common.NowPage);

		clearStage1();
		tap(400, 165);	// stage list
		assertTrue(p.screen() instanceof PlayMode);

		clearStage1();
		tap(500, 165);	// next
		assertTrue(p.screen() instanceof GamePlay);
		assertEquals(2, Common.NowStage);
		assertEquals(2, ((GamePlay) p.screen()).BlockList.size());
	}

	@Test
	public void cornerMenuRestartsListsAndSwitchesTheSound() {
		GamePlay g = open(1, 1);
		tap(30, 380);
		tap(80, 345);	// restart
		assertNotSame(g, p.screen());
		assertTrue(p.screen() instanceof GamePlay);

		tap(30, 380);
		tap(80, 230);	// stage list
		assertTrue(p.screen() instanceof PlayMode);

		g = open(1, 1);
		tap(30, 380);
		p.frames(0.4f);
		assertTrue(p.scene().contains("sprite SubMenu.png"));
		tap(80, 116);	// sound off (SoundTest checks that the setting is kept)
		assertEquals(0, Common.SoundPlay);
		assertTrue(p.scene().contains("sprite Mute.png"));
		tap(80, 116);	// on
		assertEquals(1, Common.SoundPlay);
		assertFalse(p.scene().contains("sprite Mute.png"));

		tap(200, 240);	// a release at x 160-230 closes it
		p.frames(0.5f);
		assertEquals(0, g.m_SubMenu);
		assertFalse(p.scene().contains("sprite SubMenu.png"));
		fill(g.BlockList.get(0));
		assertEquals(5, g.BlockList.get(0).MuGe);
	}

	@Test
	public void fuseBurnsDownAndTheBombFailsTheStage() {
		GamePlay g = open(2, 1);
		float pace = g.SpeedTimer;
		assertEquals(saved(1001) * 6 / 14f * 1.3f, pace, 0.001f);
		float start = g.FP.getPosition().x;
		p.frames(3 * pace);
		assertTrue(g.FP.getPosition().x < start);
		// The fuse takes 21 steps; the failure page comes 2 s after the bomb.
		p.frames(17 * pace);
		assertEquals(0, g.MissionFail);
		p.frames(pace + 2.5f);
		assertEquals(2, g.MissionFail);
		assertTrue(p.scene().contains("sprite MissionFailure.png"));
		assertTrue(Shadows.shadowOf(Common.Sound).wasResourcePlayed(R.raw.bomb));
		tap(400, 190);	// stage list
		assertTrue(p.screen() instanceof PlayMode);

		g = open(2, 1);
		p.frames(21 * pace + 2.5f);
		tap(300, 190);	// retry
		assertTrue(p.screen() instanceof GamePlay);
		assertNotSame(g, p.screen());

		// Reaching the target stops the fuse: fill the 4, pour it into the 3.
		g = (GamePlay) p.screen();
		fill(g.BlockList.get(0));
		pour(g.BlockList.get(0), g.BlockList.get(1));
		p.frames(21 * pace + 2.5f);
		assertEquals(0, g.MissionFail);
		assertTrue(p.scene().contains("sprite Clear3Start.png"));
	}

	@Test
	public void category3NeedsBothTargetsAndTheRedBottleStays() {
		GamePlay g = open(3, 1);
		Bottle five = g.BlockList.get(0), four = g.BlockList.get(1), red = g.BlockList.get(2);
		assertEquals(3, saved(102));
		assertEquals(3, red.RedBot);
		tap(25, 380);		// the corner menu, opened and closed
		tap(200, 240);
		p.frames(0.5f);
		for (int shown = 1; shown <= 2; shown++) {	// its message, each time it is tapped
			p.frames(3);
			tap(647, 240);
			p.frames(0.5f);
			assertTrue(p.scene().contains("sprite RedBotMsg_Eng.png"));
			assertFalse(p.scene().contains("sprite SubMenu.png"));
		}
		p.frames(0.7f);
		p.touch(MotionEvent.ACTION_DOWN, 647, 240);
		p.frames(0.05f);
		p.touch(MotionEvent.ACTION_MOVE, 647, 100);
		assertEquals(240, red.getPosition().y, 0.5f);	// not lifted
		p.touch(MotionEvent.ACTION_UP, 647, 100);

		fill(five);
		pour(five, four);
		p.frames(1);
		assertEquals(1, five.MuGe);	// the first target alone does not clear
		assertEquals(0, g.GameClear);
		pour(four, red);
		assertEquals(1, four.MuGe);
		assertEquals(3, red.MuGe);
		p.frames(4);
		assertTrue(p.scene().contains("sprite Clear3Start.png"));
	}

	@Test
	public void category4HidesAmountsUntilAHint() {
		GamePlay g = open(4, 1);
		Bottle four = g.BlockList.get(0), three = g.BlockList.get(1);
		fill(three);
		assertEquals(3, three.MuGe);
		assertFalse(p.scene(), amountsShown(g));

		String[] hints = { "Hint3.png", "Hint2.png", "Hint1.png", "Hint0.png" };
		for (int h = 1; h <= 3; h++) {
			assertTrue(p.scene().contains("sprite " + hints[h - 1]));
			p.frames(0.4f);
			tap(755, 436);
			assertTrue(p.scene().contains("sprite " + hints[h]));
			assertFalse(p.scene().contains("sprite " + hints[h - 1]));
			assertTrue(amountsShown(g));
			if (h == 1) empty(three);
			if (h == 2) fill(three);
			if (h == 3) pour(three, four);
			assertFalse(amountsShown(g));
		}
		p.frames(0.4f);
		tap(755, 436);	// no hint left
		assertFalse(amountsShown(g));
		assertEquals(3, four.MuGe);
	}

	@Test
	public void category5RefillsFromTheWaterLeftAndMovesTheCork() {
		GamePlay g = open(5, 1);
		Bottle four = g.BlockList.get(0), five = g.BlockList.get(1), three = g.BlockList.get(2);
		assertEquals(3, saved(1007));
		assertEquals(1, three.Coke);
		assertEquals(12, g.RemainWater);

		tap(75, 240);	// refill: shortfall 9 of 12
		assertTrue(p.scene(), p.scene().contains("sprite BackPaticle.png at (608, 152)"));	// its effect over the third bottle
		assertEquals(3, g.RemainWater);
		assertEquals(4, four.MuGe);
		assertEquals(5, five.MuGe);
		assertEquals(0, three.MuGe);
		assertEquals(1, g.MoveCount);

		empty(four);
		p.frames(0.7f);
		tap(75, 240);	// shortfall 4 of 3
		assertTrue(p.scene().contains("sprite NoWater_Eng.png"));
		assertEquals(3, g.RemainWater);
		assertEquals(0, four.MuGe);
		assertEquals(2, g.MoveCount);

		p.frames(0.7f);
		p.drag(650, 480 - 360, 255, 480 - 335);	// the cork near the top of the 4
		assertEquals(0, three.Coke);
		assertEquals(1, four.Coke);
		assertEquals(3, g.MoveCount);

		p.frames(0.7f);
		tap(75, 240);	// shortfall 3 of 3, the corked 4 stays empty
		assertEquals(0, g.RemainWater);
		assertEquals(3, three.MuGe);
		assertEquals(0, four.MuGe);
		assertEquals(4, g.MoveCount);
	}

	@Test
	@Config(qualifiers = "w1600dp-h960dp-land")
	public void category5HintStandsByTheCorkedBottleOnALargerScreen() {
		open(5, 1);
		assertTrue(p.scene(), p.scene().contains("sprite Touch.png at (1114, 360)"));	// 90 units left of the third bottle
	}
}
