package com.zenmerex.WaterCapacity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Saved progress and the puzzles: a new install's open stages, the clearing rules the
 * play tests don't reach, and every puzzle checked by a search of its own over the game's moves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class PuzzleTest {
	Player p;	// only where a screen is needed
	SQLite sl = new SQLite(RuntimeEnvironment.getApplication());
	SQLiteDatabase db = sl.getWritableDatabase();

	@After
	public void stop() {
		db.close();
		if (p != null) p.stop();
		Common.Cata = 1;
		Common.NowStage = 1;
	}

	int get(int cata, int stage, int key) {
		Common.Cata = cata;
		Common.NowStage = stage;
		return sl.GetBot(db, key);
	}

	void openWater(int cata, int n) {
		switch (cata) {
		case 1: sl.PutStageData(db, n); break;
		case 2: sl.PutStageData2(db, n); break;
		case 3: sl.PutStageData3(db, n); break;
		case 4: sl.PutStageData4(db, n); break;
		default: sl.PutStageData5(db, n);
		}
	}

	@Test
	public void aNewInstallOpensStageOneOfEveryCategory() {
		for (int cata = 1; cata <= 7; cata++) assertEquals("cata " + cata, 1, sl.SearchStage(db, cata));
		for (int cata = 1; cata <= 5; cata++) {
			assertTrue("cata " + cata, get(cata, 1, 1) > 0 && get(cata, 1, 2) > 0 && get(cata, 1, 100) > 0);
			assertTrue("cata " + cata, get(cata, 1, 1001) >= 1);
		}
	}

	@Test
	public void clearingRatesByBandsKeepsTheBestAndOpensUpToTheLastStage() {
		p = new Player();
		int[] extra = { 1, 3, 4, 1 }, stars = { 3, 2, 1, 3 };	// moves over MaxMin in categories 2-5: the band edges
		GamePlay g = null;
		for (int cata = 2; cata <= 5; cata++) {
			Common.Cata = cata;
			Common.NowStage = 1;
			Common.NowPage = 6;
			p.frames(0.1f);
			g = (GamePlay) p.screen();
			g.MoveCount = get(cata, 1, 1001) + extra[cata - 2];
			g.ClearPage();
			String c = "cata " + cata;
			assertEquals(c, stars[cata - 2], get(cata, 1, 1005));
			assertTrue(c, get(cata, 2, 1001) >= 1 && get(cata, 2, 100) > 0);	// the next stage, with its puzzle
		}
		Common.NowStage = 1;	// a worse clear keeps the record and opens nothing more
		g.MoveCount += 5;
		g.ClearPage();
		assertEquals(g.MoveCount - 5, get(5, 1, 1002));
		assertEquals(2, sl.SearchStage(db, 5));

		Common.FishBowlMin = 9;	// the last fish bowl stage keeps its fewest moves and opens nothing further
		sl.PutStageData6(db, 280);
		assertEquals(280, sl.SearchStage(db, 6));
		assertEquals(9, get(6, 280, 1001));
		Common.Cata = 7;
		for (int s = 1; s <= 8; s++) {	// nor does the last eraser stage
			Common.NowStage = s;
			sl.PutData(db, 1006);
		}
		assertEquals(8, sl.SearchStage(db, 7));
	}

	/** A shortest path of states from start to a goal state, start first; null when none is reached. */
	static <S> List<S> bfs(S start, Predicate<S> goal, Function<S, List<S>> next) {
		Map<S, S> prev = new HashMap<>();
		ArrayDeque<S> queue = new ArrayDeque<>();
		prev.put(start, start);
		queue.add(start);
		while (!queue.isEmpty()) {
			S s = queue.poll();
			if (goal.test(s)) {
				List<S> path = new ArrayList<>();
				for (S t = s; !t.equals(start); t = prev.get(t)) path.add(0, t);
				path.add(0, start);
				return path;
			}
			for (S t : next.apply(s)) if (prev.putIfAbsent(t, s) == null) queue.add(t);
		}
		return null;
	}

	static List<Integer> list(int[] a) {
		List<Integer> l = new ArrayList<>();
		for (int v : a) l.add(v);
		return l;
	}

	// A water state: the water of each bottle, then the corked bottle (-1: none), then the water left.
	static List<List<Integer>> waterMoves(int cata, int[] cap, int red, List<Integer> s) {
		int k = cap.length, cork = s.get(k), left = s.get(k + 1);
		List<List<Integer>> out = new ArrayList<>();
		int[] w = new int[k + 2];
		for (int i = 0; i < k + 2; i++) w[i] = s.get(i);
		for (int i = 0; i < k; i++) {
			if (i == red) continue;
			if (cata != 5) {	// fill from the tap
				int[] t = w.clone();
				t[i] = cap[i];
				out.add(list(t));
			}
			if (i == cork || w[i] == 0) continue;
			int[] t = w.clone();	// empty
			t[i] = 0;
			out.add(list(t));
			for (int j = 0; j < k; j++) {	// pour i into j
				if (j == i || j == cork) continue;
				int[] u = w.clone();
				int m = Math.min(w[i], cap[j] - w[j]);
				u[i] -= m;
				u[j] += m;
				out.add(list(u));
			}
		}
		if (cata == 5) {
			int shortfall = 0;
			for (int i = 0; i < k; i++) if (i != cork) shortfall += cap[i] - w[i];
			if (left >= shortfall) {	// refill every uncorked bottle
				int[] t = w.clone();
				for (int i = 0; i < k; i++) if (i != cork) t[i] = cap[i];
				t[k + 1] -= shortfall;
				out.add(list(t));
			}
			for (int j = 0; j < k; j++) {	// move the cork
				if (j == cork) continue;
				int[] t = w.clone();
				t[k] = j;
				out.add(list(t));
			}
		}
		return out;
	}

	// GamePlay.ClearCheck.
	static boolean cleared(int[] cap, int red, int solve, int solve2, List<Integer> w) {
		int chk = 0;
		for (int i = 0; i < cap.length; i++) {
			if (i == red) continue;
			if (solve2 > 0) {
				if (cap[i] == cap[0] && w.get(i) == solve) chk++;
				if (cap[i] == cap[1] && w.get(i) == solve2) chk++;
			} else if (cap[i] == cap[0] && w.get(i) == solve) return true;
		}
		return chk == 2;
	}

	int[] waterPuzzle(int cata, int s) {
		int[] keys = { 1, 2, 3, 4, 5, 100, 101, 102, 1007, 1008, 1001 }, v = new int[keys.length];
		for (int i = 0; i < keys.length; i++) v[i] = get(cata, s, keys[i]);
		return v;
	}

	@Test
	public void everyWaterPuzzleTakesExactlyItsFewestMoves() {
		for (int category = 1; category <= 5; category++) {
			int cata = category, first = 0;
			for (int s : new int[] { 1, 70, 140, 210, 280 }) {
				String c = "cata " + cata + " stage " + s;
				openWater(cata, s);
				int[] v = waterPuzzle(cata, s);
				openWater(cata, s);
				assertArrayEquals(c, v, waterPuzzle(cata, s));
				int k = (v[2] > 0) ? 3 : 2;
				assertTrue(c + " " + Arrays.toString(v), v[0] >= 3 && v[1] >= 3 && v[3] == 0 && v[4] == 0);
				int[] cap = Arrays.copyOf(v, k);
				boolean extras = cata == 3 || cata == 5;	// GamePlay reads Solve2 and the red slot only there
				int solve = v[5], solve2 = extras ? v[6] : 0, red = extras ? v[7] - 1 : -1;
				int cork = (cata == 5 && k == 3) ? v[8] - 1 : -1;
				int[] start = new int[k + 2];
				start[k] = cork;
				start[k + 1] = (cata == 5) ? v[9] : 0;
				List<List<Integer>> path = bfs(list(start), w -> cleared(cap, red, solve, solve2, w), st -> waterMoves(cata, cap, red, st));
				int d = path.size() - 1;
				assertTrue(c, d >= 1);
				assertEquals(c + " " + Arrays.toString(v), d, v[10]);
				if (s == 1) first = d;
				else if (s == 280) assertTrue(c + ": harder than stage 1", d > first);
			}
		}
	}

	// Bowl codes as stacks, bottom first: F FL, C CR, I FI, S SH.
	static final List<String> STACKS = Arrays.asList("", "F", "FF", "FFF", "FS", "FSS", "FFS", "FSF", "C", "CC",
			"CCC", "CS", "CSS", "CSC", "I", "II", "III", "S", "SS", "SSS", "SF", "SFF", "SFS", "SSF", "SC", "SCC",
			"SCS", "SSC", "CCS", "FI", "FII", "FIF", "FFI", "IF", "IFF", "IFI", "IIF");

	static List<List<Integer>> fishMoves(List<Integer> s) {
		List<List<Integer>> out = new ArrayList<>();
		for (int a = 0; a < s.size(); a++) {
			String from = STACKS.get(s.get(a));
			if (from.isEmpty()) continue;
			for (int b = 0; b < s.size(); b++) {
				int to = STACKS.indexOf(STACKS.get(s.get(b)) + from.charAt(from.length() - 1));
				if (b == a || to < 0) continue;
				List<Integer> t = new ArrayList<>(s);
				t.set(a, STACKS.indexOf(from.substring(0, from.length() - 1)));
				t.set(b, to);
				out.add(t);
			}
		}
		return out;
	}

	@Test
	public void everyFishBowlMissionTakesExactlyItsFewestMoves() {
		int first = 0;
		for (int s : new int[] { 1, 60, 120, 121, 200, 280 }) {
			String c = "stage " + s;
			Common.NowStage = s;
			Common.GetFishBowlStage();
			int n = Common.FishBowlNum, min = Common.FishBowlMin;
			int[] start = Arrays.copyOf(Common.StartBot, n), mission = Arrays.copyOf(Common.MissionBot, n);
			Common.GetFishBowlStage();
			assertEquals(c, min, Common.FishBowlMin);
			assertArrayEquals(c, start, Arrays.copyOf(Common.StartBot, n));
			assertArrayEquals(c, mission, Arrays.copyOf(Common.MissionBot, n));
			assertTrue(c, n == 3 || n == 4);
			assertNotEquals(c, list(start), list(mission));
			List<Integer> goal = list(mission);
			assertEquals(c, min, bfs(list(start), goal::equals, PuzzleTest::fishMoves).size() - 1);
			if (s == 1) first = min;
			else if (s == 280) assertTrue(c + ": harder than stage 1", min > first);
		}
	}

	@Test
	public void everyEraserFigureHasAOneStrokePath() {
		for (int s = 1; s <= 8; s++) {
			Common.NowStage = s;
			assertNotNull("stage " + s, stroke());
		}
	}

	/** The bars of eraser stage Common.NowStage as joins between its cells, y * 3 + x of its 3-wide grid. */
	static boolean[][] joins() {
		int w = 3, h = (Common.NowStage == 8) ? 4 : 3;
		boolean[][] join = new boolean[w * h][w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				bar(join, w, h, y * 17 + x + 1, x, y, x + 1, y);
				bar(join, w, h, y * 17 + x * 3 + 5, x, y, x, y + 1);
				bar(join, w, h, y * 17 + x * 3 + 6, x, y, x + 1, y + 1);
				bar(join, w, h, y * 17 + x * 3 + 7, x + 1, y, x, y + 1);
			}
		}
		return join;
	}

	static void bar(boolean[][] join, int w, int h, int n, int x1, int y1, int x2, int y2) {
		if (Common.LineCheck(n) != 1) return;
		assertTrue("bar " + n + " leaves the grid", x1 < w && x2 < w && y1 < h && y2 < h);
		join[y1 * w + x1][y2 * w + x2] = join[y2 * w + x2][y1 * w + x1] = true;
	}

	/** A one-stroke order through every cell of stage Common.NowStage's figure, null when there is none. */
	static List<Integer> stroke() {
		boolean[][] join = joins();
		for (int c = 0; c < join.length; c++) {
			List<Integer> path = new ArrayList<>(List.of(c));
			if (stroke(join, path)) return path;
		}
		return null;
	}

	// Depth-first: can the stroke in path go on through all the cells?
	static boolean stroke(boolean[][] join, List<Integer> path) {
		if (path.size() == join.length) return true;
		int c = path.get(path.size() - 1);
		for (int d = 0; d < join.length; d++) {
			if (!join[c][d] || path.contains(d)) continue;
			path.add(d);
			if (stroke(join, path)) return true;
			path.remove(path.size() - 1);
		}
		return false;
	}
}
