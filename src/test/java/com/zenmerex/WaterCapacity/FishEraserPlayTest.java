/*
 * The game is driven through Player frames, taps and drags. Each test checks Common's shared
 * arrays (StartBot, MissionBot, Board) and the scene dump. The expected shortest fish path and
 * erase order come from PuzzleTest. Because screens read and write Common statics, every test
 * first sets Cata, NowStage and NowPage and then runs frames so GameLayer opens the screen.
 */
package com.zenmerex.WaterCapacity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Fish bowls (category 6) and the one-stroke eraser (category 7), played by touch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class FishEraserPlayTest {
	/**
	 * A fresh Player is made for each test and stopped in stop().
	 */
	Player p = new Player();

	@After
	public void stop() {
		// Stops the player so the next test starts from a new one.
		p.stop();
	}

	// ---- Fish bowls: three bowls centred at design x 175, 385, 595, y 226 (screen y 254).

	static final int[] BOWL_X = { 175, 385, 595 };

	GamePlay openFishStage1() {
		Common.Cata = 6;
		Common.NowStage = 1;
		Common.NowPage = 6;
		// A tenth of a second of frames lets PageCheck see request 6 and build GamePlay.
		p.frames(0.1f);
		return (GamePlay) p.screen();
	}

	/** Drags bowl from over bowl to and drops it, then waits for the throw. */
	void throwFish(int from, int to) {
		p.frames(0.4f);
		// Both ends use the same y, so only the x values pick the two bowls.
		p.drag(BOWL_X[from], 254, BOWL_X[to], 254);
		p.frames(0.6f);
	}

	/** Throws the creature that moves between two states of a path: from the bowl that loses one to the one that gains it. */
	void throwFish(List<Integer> before, List<Integer> after) {
		// A move shifts one top creature, so between neighbouring states exactly one bowl gets
		// shorter and one gets longer.
		int from = 0, to = 0;
		for (int b = 0; b < before.size(); b++) {
			// The stack string holds one character per creature, so the length difference is -1
			// for the source bowl and +1 for the target.
			int d = PuzzleTest.STACKS.get(after.get(b)).length() - PuzzleTest.STACKS.get(before.get(b)).length();
			if (d < 0) from = b;
			if (d > 0) to = b;
		}
		throwFish(from, to);
	}

	@Test
	public void draggingABowlOverAnotherThrowsItsTopCreature() {
		GamePlay g = openFishStage1();
		// The stage is generated from a fixed seed, so stage 1 always starts with these codes.
		assertArrayEquals(new int[] { 0, 29, 8 }, Arrays.copyOf(Common.StartBot, 3));	// -, FL FI, CR
		// Throwing the crab from bowl 2 onto empty bowl 0 swaps the codes to 8 and 0.
		throwFish(2, 0);
		assertArrayEquals(new int[] { 8, 29, 0 }, Arrays.copyOf(Common.StartBot, 3));
		// Only accepted moves are counted.
		assertEquals(1, g.MoveCount);
	}

	@Test
	public void aRefusedPairShowsItsWarningAndNothingMoves() {
		GamePlay g = openFishStage1();
		p.frames(0.4f);
		p.drag(BOWL_X[1], 254, BOWL_X[2], 254);	// a fish onto a crab: refused
		// The warning is checked right after the drop, before any frames run.
		assertTrue(g.s_Alert2.getVisible());
		assertTrue(p.scene(), p.scene().contains("sprite Alert2_Eng.png"));
		p.frames(0.6f);
		assertArrayEquals(new int[] { 0, 29, 8 }, Arrays.copyOf(Common.StartBot, 3));
		assertEquals(0, g.MoveCount);
	}

	@Test
	public void meetingTheMissionClearsTheStageAndOpensTheNext() {
		GamePlay g = openFishStage1();
		int[] start = Arrays.copyOf(Common.StartBot, 3), mission = Arrays.copyOf(Common.MissionBot, 3);
		// bfs returns the states from start to mission along a shortest path.
		List<List<Integer>> path = PuzzleTest.bfs(PuzzleTest.list(start), PuzzleTest.list(mission)::equals, PuzzleTest::fishMoves);
		// The path length minus one must equal FishBowlMin, the fewest moves the stage generator
		// recorded.
		assertEquals(Common.FishBowlMin, path.size() - 1);
		for (int i = 1; i < path.size(); i++) throwFish(path.get(i - 1), path.get(i));
		assertArrayEquals(mission, Arrays.copyOf(Common.StartBot, 3));
		assertEquals(path.size() - 1, g.MoveCount);
		// The result page is not shown yet; it needs the 3 s of frames below.
		assertFalse(p.scene().contains("Start.png"));
		p.frames(3f);
		// Clearing in the fewest moves earns three stars.
		assertTrue(p.scene(), p.scene().contains("sprite Clear3Start.png"));	// fewest moves: 3 stars
		SQLite sql = new SQLite(p.game);
		SQLiteDatabase db = sql.getReadableDatabase();
		// The clear is written to the database: SearchStage reads 2 afterwards.
		assertEquals(2, sql.SearchStage(db, 0));
		db.close();
	}

	// ---- Eraser: block (a, b) of the 3x3 grid at design x 251+122a..342+122a, y 376-123b..458-123b.

	EraserPlay openEraser(int stage) {
		Common.Cata = 7;
		Common.NowStage = stage;
		Common.NowPage = 1001;
		p.frames(0.1f);
		return (EraserPlay) p.screen();
	}

	void tapBlock(int[] cell) {
		// Taps the block centre: x 296 is the middle of 251 to 342, and design y 417 is flipped as
		// 480 - y. For example, block (1, 2) is tapped at (418, 309).
		p.tap(296 + 122 * cell[0], 480 - (417 - 123 * cell[1]));
	}

	/** Erases the whole figure tap by tap, checking the board after each tap. */
	void eraseAll() {
		List<int[]> order = new ArrayList<>();
		// Stroke cells are numbered x + 3y, so for example 5 becomes column 2, row 1.
		for (int c : PuzzleTest.stroke()) order.add(new int[] { c % 3, c / 3 });
		for (int i = 0; i < order.size(); i++) {
			tapBlock(order.get(i));
			int[] c = order.get(i);
			// After each tap the tapped cell holds -1, the one before it -2, and the next cell of
			// the stroke -3.
			assertEquals(-1, Common.Board[c[0]][c[1]]);
			if (i > 0) assertEquals(-2, Common.Board[order.get(i - 1)[0]][order.get(i - 1)[1]]);
			// The ninth and last cell has no next cell, hence i < 8.
			if (i < 8) assertEquals(-3, Common.Board[order.get(i + 1)[0]][order.get(i + 1)[1]]);
		}
		assertFalse(p.scene().contains("Clear.png"));
		// The clear page appears only after 2.6 s of frames.
		p.frames(2.6f);
		assertTrue(p.scene(), p.scene().contains("sprite Clear.png"));
	}

	@Test
	public void erasingAllShowsTheClearPageWithRetryNextAndList() {
		EraserPlay e = openEraser(1);
		// A source rectangle at x 26 is digit 1 of the 26-pixel digit strip.
		assertTrue(p.scene(), p.scene().contains("sprite Number.png[26,0,26,26] at (204, 32)"));	// stage 1
		eraseAll();
		// Each digit's rectangle starts at 26 times its value, so a time of 4 reads [104,0,26,26].
		assertTrue(p.scene(), p.scene().contains("sprite Number3.png[" + 26 * e.m_EndTime + ",0,26,26] at (265, 195)"));	// time
		assertTrue(p.scene(), p.scene().contains("sprite Number.png[" + 26 * e.m_BestScore + ",0,26,26] at (265, 211)"));	// best
		SQLite sql = new SQLite(p.game);
		SQLiteDatabase db = sql.getReadableDatabase();
		assertEquals(2, sql.SearchStage(db, 0));
		db.close();

		// Retry builds a new EraserPlay for the same stage, with every block back at 1.
		p.tap(400, 240);	// retry
		assertNotSame(e, p.screen());
		assertTrue(p.screen() instanceof EraserPlay);
		assertEquals(1, Common.NowStage);
		assertEquals(1, Common.Board[1][1]);
		eraseAll();

		// Next moves NowStage on to 2.
		p.tap(510, 240);	// next
		assertTrue(p.screen() instanceof EraserPlay);
		assertEquals(2, Common.NowStage);
		eraseAll();

		p.tap(290, 240);	// list
		assertTrue(p.screen() instanceof PlayMode);
		assertEquals(30, Common.NowPage);
	}

	@Test
	public void aStuckPathResetsOnTheNextRelease() {
		openEraser(1);
		// Stage 1 is a snake (0,0)-(1,0)-(2,0)-...: from (1,0) to (0,0) the path dead-ends.
		tapBlock(new int[] { 1, 0 });
		// Going from (1,0) to (0,0) leaves no unvisited neighbour, so no cell is marked -3.
		tapBlock(new int[] { 0, 0 });
		assertEquals(-1, Common.Board[0][0]);
		assertEquals(-2, Common.Board[1][0]);
		for (int[] col : Common.Board) for (int v : col) assertFalse(v < -2);
		// A tap outside the grid ends the stuck path, and every block returns to 1.
		p.tap(700, 240);
		for (int a = 0; a < 3; a++) for (int b = 0; b < 3; b++) assertEquals(1, Common.Board[a][b]);
	}

	@Test
	public void pauseCornerAsksToExitAndItsLeftHalfGoesToTheList() {
		openEraser(1);
		assertFalse(p.scene().contains("Exit_Eng.png"));
		// Tapping the top-left corner opens the exit question.
		p.tap(48, 40);
		assertTrue(p.scene(), p.scene().contains("sprite Exit_Eng.png"));
		// A tap in the dialog's left half answers with the stage list.
		p.tap(200, 240);
		assertTrue(p.screen() instanceof PlayMode);
		assertEquals(30, Common.NowPage);
	}
}
