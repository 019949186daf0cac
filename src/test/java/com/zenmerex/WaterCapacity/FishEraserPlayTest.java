package com.zenmerex.WaterCapacity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Fish bowls (category 6) and the one-stroke eraser (category 7), played by touch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class FishEraserPlayTest {
	Player p = new Player();

	@After
	public void stop() {
		p.stop();
	}

	// ---- Fish bowls: three bowls centred at design x 175, 385, 595, y 226 (screen y 254).

	static final int[] BOWL_X = { 175, 385, 595 };

	/** The stacks of the bowl codes, bottom first (puzzles.md): 1 FL, 2 CR, 3 FI, 4 SH. */
	static final List<String> STACKS = Arrays.asList("", "1", "11", "111", "14", "144", "114", "141", "2", "22",
			"222", "24", "244", "242", "3", "33", "333", "4", "44", "444", "41", "411", "414", "441", "42",
			"422", "424", "442", "224", "13", "133", "131", "113", "31", "311", "313", "331");

	GamePlay openFishStage1() {
		Common.Cata = 6;
		Common.NowStage = 1;
		Common.NowPage = 6;
		p.frames(0.1f);
		return (GamePlay) p.screen();
	}

	/** Drags bowl from over bowl to and drops it, then waits for the throw. */
	void throwFish(int from, int to) {
		p.frames(0.4f);
		p.drag(BOWL_X[from], 254, BOWL_X[to], 254);
		p.frames(0.6f);
	}

	/** The bowls after moving the top creature of from onto to, or null when no code has it. */
	static int[] move(int[] bowls, int from, int to) {
		String a = STACKS.get(bowls[from]), b = STACKS.get(bowls[to]);
		if (a.isEmpty() || !STACKS.contains(b + a.charAt(a.length() - 1))) return null;
		int[] next = bowls.clone();
		next[from] = STACKS.indexOf(a.substring(0, a.length() - 1));
		next[to] = STACKS.indexOf(b + a.charAt(a.length() - 1));
		return next;
	}

	/** The fewest moves from start to mission, as {from, to} pairs: breadth-first search. */
	static List<int[]> solve(int[] start, int[] mission) {
		Map<String, int[]> prev = new HashMap<>(), came = new HashMap<>();	// state -> state before, {from, to}
		ArrayDeque<int[]> queue = new ArrayDeque<>();
		queue.add(start);
		prev.put(Arrays.toString(start), null);
		while (!queue.isEmpty()) {
			int[] s = queue.poll();
			if (Arrays.equals(s, mission)) {
				List<int[]> moves = new ArrayList<>();
				for (String k = Arrays.toString(s); prev.get(k) != null; k = Arrays.toString(prev.get(k)))
					moves.add(0, came.get(k));
				return moves;
			}
			for (int from = 0; from < s.length; from++)
				for (int to = 0; to < s.length; to++) {
					int[] t = from == to ? null : move(s, from, to);
					if (t == null || prev.containsKey(Arrays.toString(t))) continue;
					prev.put(Arrays.toString(t), s);
					came.put(Arrays.toString(t), new int[] { from, to });
					queue.add(t);
				}
		}
		throw new AssertionError("mission unreachable");
	}

	@Test
	public void draggingABowlOverAnotherThrowsItsTopCreature() {
		GamePlay g = openFishStage1();
		assertArrayEquals(new int[] { 0, 29, 8 }, Arrays.copyOf(Common.StartBot, 3));	// -, FL FI, CR
		throwFish(2, 0);
		assertArrayEquals(new int[] { 8, 29, 0 }, Arrays.copyOf(Common.StartBot, 3));
		assertEquals(1, g.MoveCount);
	}

	@Test
	public void aRefusedPairShowsItsWarningAndNothingMoves() {
		GamePlay g = openFishStage1();
		p.frames(0.4f);
		p.drag(BOWL_X[1], 254, BOWL_X[2], 254);	// a fish onto a crab: refused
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
		List<int[]> moves = solve(start, mission);
		assertEquals(Common.FishBowlMin, moves.size());
		for (int[] m : moves) throwFish(m[0], m[1]);
		assertArrayEquals(mission, Arrays.copyOf(Common.StartBot, 3));
		assertEquals(moves.size(), g.MoveCount);
		assertFalse(p.scene().contains("Start.png"));
		p.frames(3f);
		assertTrue(p.scene(), p.scene().contains("sprite Clear3Start.png"));	// fewest moves: 3 stars
		SQLite sql = new SQLite(p.game);
		SQLiteDatabase db = sql.getReadableDatabase();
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
		p.tap(296 + 122 * cell[0], 480 - (417 - 123 * cell[1]));
	}

	/** Whether bar n of puzzles.md's numbering joins cells c and d of a 3x3 grid. */
	static boolean joins(int n, int[] c, int[] d) {
		int y = (n - 1) / 17, r = n - y * 17;
		int[] e, f;
		if (r <= 4) {
			e = new int[] { r - 1, y };
			f = new int[] { r, y };
		} else {
			int x = (r - 5) / 3, k = (r - 5) % 3;
			e = new int[] { k == 2 ? x + 1 : x, y };
			f = new int[] { k == 1 ? x + 1 : x, y + 1 };
		}
		return Arrays.equals(e, c) && Arrays.equals(f, d) || Arrays.equals(e, d) && Arrays.equals(f, c);
	}

	static boolean bar(int[] c, int[] d) {
		for (int n = 1; n < 90; n++) if (Common.LineCheck(n) == 1 && joins(n, c, d)) return true;
		return false;
	}

	/** A one-stroke order through all 9 cells of stage Common.NowStage, by depth-first search. */
	static List<int[]> stroke() {
		for (int s = 0; s < 9; s++) {
			List<int[]> path = new ArrayList<>();
			path.add(new int[] { s % 3, s / 3 });
			if (extend(path)) return path;
		}
		throw new AssertionError("no one-stroke order");
	}

	static boolean extend(List<int[]> path) {
		if (path.size() == 9) return true;
		for (int s = 0; s < 9; s++) {
			int[] c = { s % 3, s / 3 };
			if (path.stream().anyMatch(q -> Arrays.equals(q, c)) || !bar(path.get(path.size() - 1), c)) continue;
			path.add(c);
			if (extend(path)) return true;
			path.remove(path.size() - 1);
		}
		return false;
	}

	/** Erases the whole figure tap by tap, checking the board after each tap. */
	void eraseAll() {
		List<int[]> order = stroke();
		for (int i = 0; i < order.size(); i++) {
			tapBlock(order.get(i));
			int[] c = order.get(i);
			assertEquals(-1, Common.Board[c[0]][c[1]]);
			if (i > 0) assertEquals(-2, Common.Board[order.get(i - 1)[0]][order.get(i - 1)[1]]);
			if (i < 8) assertEquals(-3, Common.Board[order.get(i + 1)[0]][order.get(i + 1)[1]]);
		}
		assertFalse(p.scene().contains("Clear.png"));
		p.frames(2.6f);
		assertTrue(p.scene(), p.scene().contains("sprite Clear.png"));
	}

	@Test
	public void erasingAllShowsTheClearPageWithRetryNextAndList() {
		EraserPlay e = openEraser(1);
		eraseAll();
		SQLite sql = new SQLite(p.game);
		SQLiteDatabase db = sql.getReadableDatabase();
		assertEquals(2, sql.SearchStage(db, 0));
		db.close();

		p.tap(400, 240);	// retry
		assertNotSame(e, p.screen());
		assertTrue(p.screen() instanceof EraserPlay);
		assertEquals(1, Common.NowStage);
		assertEquals(1, Common.Board[1][1]);
		eraseAll();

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
		tapBlock(new int[] { 0, 0 });
		assertEquals(-1, Common.Board[0][0]);
		assertEquals(-2, Common.Board[1][0]);
		for (int[] col : Common.Board) for (int v : col) assertFalse(v < -2);
		p.tap(700, 240);
		for (int a = 0; a < 3; a++) for (int b = 0; b < 3; b++) assertEquals(1, Common.Board[a][b]);
	}

	@Test
	public void pauseCornerAsksToExitAndItsLeftHalfGoesToTheList() {
		openEraser(1);
		assertFalse(p.scene().contains("Exit_Eng.png"));
		p.tap(48, 40);
		assertTrue(p.scene(), p.scene().contains("sprite Exit_Eng.png"));
		p.tap(200, 240);
		assertTrue(p.screen() instanceof PlayMode);
		assertEquals(30, Common.NowPage);
	}
}
