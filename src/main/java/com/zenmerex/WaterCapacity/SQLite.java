package com.zenmerex.WaterCapacity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Arrays;
import java.util.Random;

class SQLite extends SQLiteOpenHelper {
	
	public SQLite(Context context) {
		super(context, "water.db", null, 1);
	}
	
		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("create table IDData(id integer primary key autoincrement, nick text)");
			db.execSQL("create table ReplyOnOff(id integer primary key autoincrement, onoff integer)");
			db.execSQL("create table GameData2(num integer primary key autoincrement, ID text)");
			// One row per open stage of a category (a stage is open when it has a row). bot1..bot5
			// to maxmin hold the water puzzle (categories 1-5); maxmin is also the fish bowl
			// stage's fewest moves. best, star and clear are the player's record.
			db.execSQL("create table StageData(cata integer not null, stage integer not null, "
					+ "bot1 integer not null default 0, bot2 integer not null default 0, "
					+ "bot3 integer not null default 0, bot4 integer not null default 0, "
					+ "bot5 integer not null default 0, solve integer not null default 0, "
					+ "solve2 integer not null default 0, redbot integer not null default 0, "
					+ "corkbot integer not null default 0, water integer not null default 0, "
					+ "maxmin integer not null default 0, best integer not null default 0, "
					+ "star integer not null default 0, clear integer not null default 0, "
					+ "primary key(cata, stage))");
			// Settings by name: sound (1 on, 0 off), chapter (page to open on), version.
			db.execSQL("create table Setting(name text primary key, value integer not null)");
			StoneData(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

		public int SelectIntQuery(SQLiteDatabase db, String query) {
			int result = 0;
			Cursor cur = db.rawQuery(query, null);
			if (cur.getCount() == 0) {
				cur.close();
			} else {
				cur.moveToFirst();
				result = cur.getInt(0);
				cur.close();
			}
			return result;
		}

		public String SelectStringQuery(SQLiteDatabase db, String query) {
			String result;
			Cursor cur = db.rawQuery(query, null);
			if (cur.getCount() == 0) {
				result = " ";
				cur.close();
			} else {
				cur.moveToFirst();
				result = cur.getString(0);
				cur.close();
			}
			return result;
		}

		public void PutData(SQLiteDatabase db,String m_Nick){
			String q;
			q = "INSERT INTO IDData values(null,?)";
			db.execSQL(q, new Object[] { m_Nick });
		}
		public void PutDataReply(SQLiteDatabase db){
			String q;
			q = "INSERT INTO ReplyOnOff values(null,1)";
			db.execSQL(q);
		}

		// Stages per category (1-6) and in the eraser (7); the version stored, in hundredths.
		static final int MAX_STAGE = 280;
		static final int ERASER_STAGES = 8;
		static final int VERSION = 100;

		// First value of the query's first row, 0 when there is no row (or it is null).
		private int SelectInt(SQLiteDatabase db, String q, Object... args) {
			String[] sargs = new String[args.length];
			for (int i = 0; i < args.length; i++) sargs[i] = String.valueOf(args[i]);
			int result = 0;
			Cursor cur = db.rawQuery(q, sargs);
			if (cur.moveToFirst()) result = cur.getInt(0);
			cur.close();
			return result;
		}

		private int GetSetting(SQLiteDatabase db, String name) {
			return SelectInt(db, "select value from Setting where name=?", name);
		}

		private void SetSetting(SQLiteDatabase db, String name, int value) {
			db.execSQL("INSERT OR REPLACE INTO Setting(name, value) values(?, ?)", new Object[] { name, value });
		}

		private boolean StageOpen(SQLiteDatabase db, int cata, int stage) {
			return SelectInt(db, "select count(*) from StageData where cata=? and stage=?", cata, stage) > 0;
		}

		// Opens a stage with no puzzle; an open stage keeps its row.
		private void OpenStage(SQLiteDatabase db, int cata, int stage) {
			db.execSQL("INSERT OR IGNORE INTO StageData(cata, stage) values(?, ?)", new Object[] { cata, stage });
		}

		// The StageData column GetBot reads for a key.
		private static String StageColumn(int key) {
			switch (key) {
			case 1: return "bot1";
			case 2: return "bot2";
			case 3: return "bot3";
			case 4: return "bot4";
			case 5: return "bot5";
			case 100: return "solve";
			case 101: return "solve2";
			case 102: return "redbot";
			case 1001: return "maxmin";
			case 1002: return "best";
			case 200: return "best";
			case 1005: return "star";
			case 1007: return "corkbot";
			case 1008: return "water";
			default: return null;
			}
		}

		// A value of the current stage (Common.Cata, Common.NowStage), or the sound (300) or
		// chapter (5553) setting; 0 where there is none.
		public int GetBot(SQLiteDatabase db, int key) {
			if (key == 300) return GetSetting(db, "sound");
			if (key == 5553) return GetSetting(db, "chapter");
			return SelectInt(db, "select " + StageColumn(key) + " from StageData where cata=? and stage=?", Common.Cata, Common.NowStage);
		}

		// 1003: best move count, 1004: stars of the current stage.
		public void PutData(SQLiteDatabase db, int key, int value) {
			String col = (key == 1003) ? "best" : "star";
			db.execSQL("UPDATE StageData set " + col + "=? where cata=? and stage=?", new Object[] { value, Common.Cata, Common.NowStage });
		}

		// 1006: the current stage is cleared; in category 7 this opens the next stage.
		public void PutData(SQLiteDatabase db, int key) {
			db.execSQL("UPDATE StageData set clear=1 where cata=? and stage=?", new Object[] { Common.Cata, Common.NowStage });
			if (Common.Cata == 7 && Common.NowStage < ERASER_STAGES) OpenStage(db, 7, Common.NowStage + 1);
		}

		// Open stage n of category 1..5 with its puzzle. Writing it again replaces the puzzle
		// (the same one: it is made from the category and stage) and keeps the record.
		public void PutStageData(SQLiteDatabase db, int n) {
			PutWaterStage(db, 1, n);
		}

		public void PutStageData2(SQLiteDatabase db, int n) {
			PutWaterStage(db, 2, n);
		}

		public void PutStageData3(SQLiteDatabase db, int n) {
			PutWaterStage(db, 3, n);
		}

		public void PutStageData4(SQLiteDatabase db, int n) {
			PutWaterStage(db, 4, n);
		}

		public void PutStageData5(SQLiteDatabase db, int n) {
			PutWaterStage(db, 5, n);
		}

		private void PutWaterStage(SQLiteDatabase db, int cata, int n) {
			if (n > MAX_STAGE) return;
			int[] p = MakeWaterStage(cata, n);
			OpenStage(db, cata, n);
			db.execSQL("UPDATE StageData set bot1=?, bot2=?, bot3=?, bot4=?, bot5=?, solve=?, solve2=?, "
					+ "redbot=?, corkbot=?, water=?, maxmin=? where cata=? and stage=?",
					new Object[] { p[0], p[1], p[2], p[3], p[4], p[P_SOLVE], p[P_SOLVE2], p[P_RED], p[P_CORK],
							p[P_WATER], p[P_MAXMIN], cata, n });
		}

		// Fish bowl stage n is cleared: keep Common.FishBowlMin as its fewest moves and open
		// stage n+1.
		public void PutStageData6(SQLiteDatabase db, int n) {
			OpenStage(db, 6, n);
			db.execSQL("UPDATE StageData set maxmin=? where cata=? and stage=?", new Object[] { Common.FishBowlMin, 6, n });
			if (n < MAX_STAGE) OpenStage(db, 6, n + 1);
		}

		// The highest open stage of category n, or of Common.Cata when n is 0; 0 when none is open.
		public int SearchStage(SQLiteDatabase db, int n) {
			int cata = (n > 0) ? n : Common.Cata;
			return SelectInt(db, "select max(stage) from StageData where cata=?", cata);
		}

		// The chapter page to open on (GetBot 5553).
		public void SetChapter(SQLiteDatabase db, int n) {
			SetSetting(db, "chapter", n);
		}

		// Sound on (1) or off (0) (GetBot 300).
		public void PutSoundCheck(SQLiteDatabase db, int v) {
			SetSetting(db, "sound", v);
		}

		public String GetNick(SQLiteDatabase db) {
			return SelectStringQuery(db, "select nick from IDData order by id limit 1");
		}

		public void SetNick(SQLiteDatabase db, String nick) {
			db.execSQL("UPDATE IDData set nick=? where id=(select min(id) from IDData)", new Object[] { nick });
		}

		// Writes the starting data that is missing: nickname, sound on, chapter 1, the version,
		// and stage 1 of every category (with its puzzle in 1-5). Calling it again adds nothing.
		public void StoneData(SQLiteDatabase db) {
			if (SelectInt(db, "select count(*) from IDData") == 0) PutData(db, "돌머리");
			db.execSQL("INSERT OR IGNORE INTO Setting(name, value) values(?, ?)", new Object[] { "sound", 1 });
			db.execSQL("INSERT OR IGNORE INTO Setting(name, value) values(?, ?)", new Object[] { "chapter", 1 });
			db.execSQL("INSERT OR IGNORE INTO Setting(name, value) values(?, ?)", new Object[] { "version", VERSION });
			for (int cata = 1; cata <= 7; cata++) {
				if (StageOpen(db, cata, 1)) continue;
				if (cata <= 5) PutWaterStage(db, cata, 1);
				else OpenStage(db, cata, 1);
			}
		}

		// The stored version in hundredths (100 is 1.0).
		public int GetVersion(SQLiteDatabase db) {
			return GetSetting(db, "version");
		}

		// ---- The water puzzles of categories 1-5 ----
		// Bottles are indexed from 0 here (slot 1 is index 0); every bottle starts empty. The moves
		// are GamePlay's: fill a bottle from the tap (not in category 5, never the red bottle),
		// empty a bottle (never the red or the corked one; in category 5 that water is lost), pour
		// one bottle into another until the source is empty or the target full (the red bottle
		// only receives, the corked one neither gives nor takes), and in category 5 fill every
		// uncorked bottle from the water left (only when it covers their total shortfall) or move
		// the cork to another bottle.

		// Index of each value in the array MakeWaterStage returns; 0..4 are slots 1..5.
		static final int P_SOLVE = 5, P_SOLVE2 = 6, P_RED = 7, P_CORK = 8, P_WATER = 9, P_MAXMIN = 10;

		// The fewest moves wanted at a stage: from 2 at stage 1 up to 14 at the last stage (12 in
		// category 4; 3 up to 15 in categories 3 and 5). With the tap and two bottles the fewest
		// moves are always even (and odd counts are rare with three), so categories 1, 2 and 4
		// step by two.
		static int WaterGoal(int cata, int stage) {
			if (cata == 3 || cata == 5) return 3 + (12 * (stage - 1) + (MAX_STAGE - 1) / 2) / (MAX_STAGE - 1);
			int steps = (cata == 4) ? 5 : 6;
			return 2 + 2 * ((steps * (stage - 1) + (MAX_STAGE - 1) / 2) / (MAX_STAGE - 1));
		}

		// The puzzle of a stage: { slot 1..5 capacities, Solve, Solve2, red slot, cork slot, total
		// water, MaxMin }, the same for the same category and stage. Capacities grow with the
		// stage (3 up to 15), and the targets are chosen so that MaxMin is WaterGoal when some
		// candidate reaches it, else the nearest found.
		static int[] MakeWaterStage(int cata, int stage) {
			Random rnd = new Random(cata * 1000L + stage);
			int goal = WaterGoal(cata, stage);
			int capMax = 5 + 10 * (stage - 1) / (MAX_STAGE - 1);
			int[] best = null;
			int bestErr = Integer.MAX_VALUE;
			for (int attempt = 0; attempt < 200 && bestErr > 0; attempt++) {
				// Categories 3 and 5 always have three bottles; elsewhere three get likelier with
				// the stage.
				int k = 3;
				if (cata != 3 && cata != 5 && rnd.nextInt(MAX_STAGE + 80) >= stage + 40) k = 2;
				int[] cap = new int[k];
				for (int i = 0; i < k; i++) {
					boolean again = true;
					while (again) {
						cap[i] = 3 + rnd.nextInt(capMax - 2);
						again = false;
						for (int j = 0; j < i; j++) if (cap[j] == cap[i]) again = true;
					}
				}
				int red = (cata == 3) ? 2 : -1;
				int cork = (cata == 5) ? rnd.nextInt(3) : -1;
				int water = 0;
				if (cata == 5) {
					int need = 0;
					for (int i = 0; i < k; i++) if (i != cork) need += cap[i];
					water = need + rnd.nextInt(need + 1);
				}
				int[] dist = WaterSearch(cata, cap, red, cork, water);
				// fewest[s1][s2]: the fewest moves to slot 1 holding s1 (and, in category 3, slot
				// 2 holding s2). With distinct capacities this is what ClearCheck tests.
				int[][] fewest = new int[cap[0] + 1][cap[1] + 1];
				for (int[] row : fewest) Arrays.fill(row, -1);
				int[] st = new int[5];
				for (int s = 0; s < dist.length; s++) {
					if (dist[s] < 0) continue;
					WaterState(cata, cap, water, s, st);
					int s2 = (cata == 3) ? st[1] : 0;
					if (fewest[st[0]][s2] < 0 || dist[s] < fewest[st[0]][s2]) fewest[st[0]][s2] = dist[s];
				}
				// Targets: never empty or full (1..capacity-1); pick among those nearest the goal.
				int err = Integer.MAX_VALUE, count = 0;
				int[] pick = null;
				for (int s1 = 1; s1 < cap[0]; s1++) {
					for (int s2 = (cata == 3) ? 1 : 0; s2 < ((cata == 3) ? cap[1] : 1); s2++) {
						int f = fewest[s1][s2];
						if (f < 1) continue;
						int e = Math.abs(f - goal);
						if (e < err) {
							err = e;
							count = 0;
						}
						if (e == err) {
							count++;
							if (rnd.nextInt(count) == 0) pick = new int[] { s1, s2 };
						}
					}
				}
				if (pick == null || err >= bestErr) continue;
				int[] p = new int[11];
				for (int i = 0; i < k; i++) p[i] = cap[i];
				p[P_SOLVE] = pick[0];
				p[P_SOLVE2] = pick[1];
				p[P_RED] = red + 1;
				p[P_CORK] = cork + 1;
				p[P_WATER] = water;
				p[P_MAXMIN] = fewest[pick[0]][pick[1]];
				best = p;
				bestErr = err;
			}
			return best;
		}

		// A state's index: (((w0 * (cap1 + 1) + w1) * (cap2 + 1) + w2) * corks + cork) * (water + 1)
		// + water left, where corks and water count only in category 5.
		static int WaterIndex(int cata, int[] cap, int water, int[] st) {
			int c2 = cap.length > 2 ? cap[2] + 1 : 1;
			int nc = (cata == 5) ? cap.length : 1;
			int nr = (cata == 5) ? water + 1 : 1;
			return (((st[0] * (cap[1] + 1) + st[1]) * c2 + st[2]) * nc + st[3]) * nr + st[4];
		}

		// Decodes index s into st: water of bottles 0..2, cork bottle, water left.
		static void WaterState(int cata, int[] cap, int water, int s, int[] st) {
			int c2 = cap.length > 2 ? cap[2] + 1 : 1;
			int nc = (cata == 5) ? cap.length : 1;
			int nr = (cata == 5) ? water + 1 : 1;
			st[4] = s % nr;
			s /= nr;
			st[3] = s % nc;
			s /= nc;
			st[2] = s % c2;
			s /= c2;
			st[1] = s % (cap[1] + 1);
			st[0] = s / (cap[1] + 1);
		}

		// Breadth-first search from the start over the moves the category allows: the fewest
		// moves to every state by index, -1 where it can't be reached.
		static int[] WaterSearch(int cata, int[] cap, int red, int cork, int water) {
			int k = cap.length;
			int[] st = new int[5];
			st[3] = (cata == 5) ? cork : 0;
			st[4] = (cata == 5) ? water : 0;
			int size = WaterIndex(cata, cap, water, new int[] { cap[0], cap[1], k > 2 ? cap[2] : 0,
					(cata == 5) ? k - 1 : 0, (cata == 5) ? water : 0 }) + 1;
			int[] dist = new int[size];
			Arrays.fill(dist, -1);
			int[] queue = new int[size];
			int head = 0, tail = 0;
			int start = WaterIndex(cata, cap, water, st);
			dist[start] = 0;
			queue[tail++] = start;
			int[] nx = new int[5];
			int[] next = new int[3 * k + k * k + 3];
			while (head < tail) {
				int s = queue[head++];
				WaterState(cata, cap, water, s, st);
				int corked = (cata == 5) ? st[3] : -1;
				int n = 0;
				for (int i = 0; i < k; i++) {
					if (i == red) continue;
					if (cata != 5 && st[i] < cap[i]) {
						// fill from the tap
						System.arraycopy(st, 0, nx, 0, 5);
						nx[i] = cap[i];
						next[n++] = WaterIndex(cata, cap, water, nx);
					}
					if (i == corked || st[i] == 0) continue;
					// empty it
					System.arraycopy(st, 0, nx, 0, 5);
					nx[i] = 0;
					next[n++] = WaterIndex(cata, cap, water, nx);
					// pour it into j
					for (int j = 0; j < k; j++) {
						if (j == i || j == corked) continue;
						int amount = Math.min(st[i], cap[j] - st[j]);
						if (amount == 0) continue;
						System.arraycopy(st, 0, nx, 0, 5);
						nx[i] -= amount;
						nx[j] += amount;
						next[n++] = WaterIndex(cata, cap, water, nx);
					}
				}
				if (cata == 5) {
					// fill every uncorked bottle from the water left
					int shortfall = 0;
					for (int i = 0; i < k; i++) if (i != corked) shortfall += cap[i] - st[i];
					if (shortfall > 0 && st[4] >= shortfall) {
						System.arraycopy(st, 0, nx, 0, 5);
						for (int i = 0; i < k; i++) if (i != corked) nx[i] = cap[i];
						nx[4] -= shortfall;
						next[n++] = WaterIndex(cata, cap, water, nx);
					}
					// move the cork
					for (int j = 0; j < k; j++) {
						if (j == corked) continue;
						System.arraycopy(st, 0, nx, 0, 5);
						nx[3] = j;
						next[n++] = WaterIndex(cata, cap, water, nx);
					}
				}
				for (int m = 0; m < n; m++) {
					if (dist[next[m]] >= 0) continue;
					dist[next[m]] = dist[s] + 1;
					queue[tail++] = next[m];
				}
			}
			return dist;
		}
}
