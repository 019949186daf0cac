package com.zenmerex.WaterCapacity;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Random;

import org.cocos2d.nodes.CCDirector;

/**
 * State shared by the screens, the sounds and the helpers they call.
 */
public class Common {

	public static String m_Country = "";
	public static int CountryCode = 0;

	// Requests from the screens: GameLayer acts on NowPage, SimpleGame on NowPageActive.
	public static int NowPage = 1;
	public static int NowPageActive = 0;
	public static int NowOptionSet = 0;

	public static int NowStage = 1;
	public static int Cata = 1;
	public static int PlayMode = 1;
	public static int ClassMaxStage = 280;
	public static int CurrentPage = 1;

	// 2: sound comes on with the first touch, 1: on, 0: off.
	public static int SoundPlay = 2;

	public static int NewPopup = 0;
	public static int TStore = 0;
	public static int Status = 0;
	public static int ADStatus = 0;
	public static String ADID = "";

	public static int[] MissionBot = new int[4];
	public static int[] StartBot = new int[4];
	public static int HiddenOpen = 0;
	public static int FishBowlNum = 3;
	public static int FishBowlMin = 0;

	public static int[][] Board = new int[27][19];
	public static int[] m_BarColor = new int[90];
	public static int TotalBlockCount = 0;

	// Offer-list servers of NewGameActivity and NewGameEndActivity; a system property points
	// them elsewhere.
	public static String GamesServer = System.getProperty("zenmerex.games.server", "http://203.0.113.27");
	public static String SampleServer = System.getProperty("zenmerex.sample.server", "http://203.0.113.10");

	static SoundPool Sound;
	static Activity SoundOwner;
	static int[] SoundId;

	static void PlaySound(int n) {
		if (SoundPlay != 1) return;
		Activity act = CCDirector.sharedDirector().getActivity();
		if (Sound == null || SoundOwner != act) {
			int[] res = { R.raw.click, R.raw.bomb, R.raw.water1, R.raw.water2, R.raw.water3,
					R.raw.water4, R.raw.fail, R.raw.drop, R.raw.cork, R.raw.block };
			Sound = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
			SoundOwner = act;
			SoundId = new int[res.length];
			for (int i = 0; i < res.length; i++) SoundId[i] = Sound.load(act, res[i], 1);
		}
		Sound.play(SoundId[n], 1, 1, 0, 0, 1);
	}

	public static void PlayClickSound() { PlaySound(0); }
	public static void PlayBombSound() { PlaySound(1); }
	public static void PlayWater1Sound() { PlaySound(2); }
	public static void PlayWater2Sound() { PlaySound(3); }
	public static void PlayWater3Sound() { PlaySound(4); }
	public static void PlayWater4Sound() { PlaySound(5); }
	public static void PlayFailSound() { PlaySound(6); }
	public static void PlayDropSound() { PlaySound(7); }
	public static void PlayCorkSound() { PlaySound(8); }
	public static void PlayBlockSound() { PlaySound(9); }

	public static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String downloadUrl(String strUrl) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(strUrl).openConnection();
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + conn.getResponseCode() + " " + strUrl);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
			in.close();
			return out.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	// Fish bowl stage NowStage: bowl count, start, mission and fewest moves.
	public static void GetFishBowlStage() {
		int stage = NowStage;
		Random rnd = new Random(6 * 1000L + stage);
		int bowls = (stage <= FISH_STAGES_3) ? 3 : 4;
		int goal = FishGoal(stage);
		int[] start = null, mission = null;
		int fewest = 0, err = Integer.MAX_VALUE;
		byte[] dist = new byte[FishStates(bowls)];
		for (int attempt = 0; attempt < 200 && err > 0; attempt++) {
			int[] bowl = FishRandomBowls(rnd, bowls, FishCreatures(stage, bowls));
			int[] order = FishSearch(FishPack(bowl), bowls, dist);
			// The missions nearest the goal; one of them at random.
			int e = Integer.MAX_VALUE, count = 0, pick = -1;
			for (int s : order) {
				int d = dist[s] - 1;
				if (d == 0) continue;
				int de = Math.abs(d - goal);
				if (de < e) {
					e = de;
					count = 0;
				}
				if (de == e) {
					count++;
					if (rnd.nextInt(count) == 0) pick = s;
				}
			}
			if (pick >= 0 && e < err) {
				err = e;
				start = bowl;
				mission = FishUnpack(pick, bowls);
				fewest = dist[pick] - 1;
			}
			for (int s : order) dist[s] = 0;
		}
		FishBowlNum = bowls;
		for (int i = 0; i < StartBot.length; i++) StartBot[i] = (i < bowls) ? start[i] : 0;
		for (int i = 0; i < MissionBot.length; i++) MissionBot[i] = (i < bowls) ? mission[i] : 0;
		FishBowlMin = fewest;
	}

	// Fish bowl stages, and how many of the first have three bowls (the rest four).
	private static final int FISH_STAGES = 280;
	private static final int FISH_STAGES_3 = 120;

	// The stack of creatures of each bowl code, bottom first: 1 FL, 2 CR, 3 FI, 4 SH (the kinds
	// GamePlay's MoveBottle names). A move takes the top creature of one bowl onto another when
	// the stack it makes there is one of these.
	private static final String[] FISH_STACKS = { "", "1", "11", "111", "14", "144", "114", "141", "2", "22",
			"222", "24", "244", "242", "3", "33", "333", "4", "44", "444", "41", "411", "414", "441", "42",
			"422", "424", "442", "224", "13", "133", "131", "113", "31", "311", "313", "331" };
	private static final int FISH_CODES = FISH_STACKS.length;

	// FISH_PUSH[code][kind]: the code after a creature of that kind lands on the bowl (-1: not
	// allowed); FISH_POP[code] and FISH_TOP[code]: the code and the kind after taking off the top
	// creature (-1 and 0 for an empty bowl).
	private static final int[][] FISH_PUSH = new int[FISH_CODES][5];
	private static final int[] FISH_POP = new int[FISH_CODES];
	private static final int[] FISH_TOP = new int[FISH_CODES];
	static {
		for (int c = 0; c < FISH_CODES; c++) {
			String st = FISH_STACKS[c];
			FISH_PUSH[c][0] = -1;
			for (int kind = 1; kind <= 4; kind++) FISH_PUSH[c][kind] = FishCode(st + kind);
			FISH_POP[c] = st.isEmpty() ? -1 : FishCode(st.substring(0, st.length() - 1));
			FISH_TOP[c] = st.isEmpty() ? 0 : st.charAt(st.length() - 1) - '0';
		}
	}

	// The fewest moves wanted: 2 at stage 1 up to 11 at the last three-bowl stage, then 11 up to
	// 16 with four bowls.
	private static int FishGoal(int stage) {
		if (stage <= FISH_STAGES_3) return 2 + (9 * (stage - 1) + (FISH_STAGES_3 - 1) / 2) / (FISH_STAGES_3 - 1);
		int n = FISH_STAGES - FISH_STAGES_3 - 1;
		return 11 + (5 * (stage - FISH_STAGES_3 - 1) + n / 2) / n;
	}

	// Creatures placed at a stage: 3 up to 6 with three bowls, 7 and then 8 with four.
	private static int FishCreatures(int stage, int bowls) {
		if (bowls == 3) return 3 + 3 * (stage - 1) / (FISH_STAGES_3 - 1);
		return 7 + (stage - FISH_STAGES_3 - 1) / 80;
	}

	// The code of a stack, -1 when no bowl code has it.
	private static int FishCode(String stack) {
		for (int c = 0; c < FISH_STACKS.length; c++) {
			if (FISH_STACKS[c].equals(stack)) return c;
		}
		return -1;
	}

	// The number of states of that many bowls; a state packs the bowls base 37, bowl 0 lowest.
	private static int FishStates(int bowls) {
		int n = 1;
		for (int i = 0; i < bowls; i++) n *= FISH_CODES;
		return n;
	}

	private static int FishPack(int[] bowl) {
		int s = 0;
		for (int i = bowl.length - 1; i >= 0; i--) s = s * FISH_CODES + bowl[i];
		return s;
	}

	private static int[] FishUnpack(int s, int bowls) {
		int[] bowl = new int[bowls];
		for (int i = 0; i < bowls; i++) {
			bowl[i] = s % FISH_CODES;
			s /= FISH_CODES;
		}
		return bowl;
	}

	// Up to n creatures dropped one by one onto random bowls where the stack stays a code.
	private static int[] FishRandomBowls(Random rnd, int bowls, int n) {
		int[] bowl = new int[bowls];
		for (int placed = 0; placed < n; placed++) {
			for (int tries = 0; tries < 50; tries++) {
				int b = rnd.nextInt(bowls);
				int c = FISH_PUSH[bowl[b]][1 + rnd.nextInt(4)];
				if (c < 0) continue;
				bowl[b] = c;
				break;
			}
		}
		return bowl;
	}

	// Breadth-first search from start over the moves (the top creature of one bowl onto another
	// where the stack it makes is a code): returns the states reached in that order, and sets
	// dist[state] to its fewest moves + 1 (dist must be all 0 before; the caller clears it).
	private static int[] FishSearch(int start, int bowls, byte[] dist) {
		int[] pow = new int[bowls];
		pow[0] = 1;
		for (int i = 1; i < bowls; i++) pow[i] = pow[i - 1] * FISH_CODES;
		int[] order = new int[64];
		int tail = 0;
		order[tail++] = start;
		dist[start] = 1;
		for (int head = 0; head < tail; head++) {
			int s = order[head];
			for (int from = 0; from < bowls; from++) {
				int a = (s / pow[from]) % FISH_CODES;
				if (a == 0) continue;
				for (int to = 0; to < bowls; to++) {
					if (to == from) continue;
					int b = (s / pow[to]) % FISH_CODES;
					int c = FISH_PUSH[b][FISH_TOP[a]];
					if (c < 0) continue;
					int t = s + (FISH_POP[a] - a) * pow[from] + (c - b) * pow[to];
					if (dist[t] != 0) continue;
					dist[t] = (byte) (dist[s] + 1);
					if (tail == order.length) order = Arrays.copyOf(order, tail * 2);
					order[tail++] = t;
				}
			}
		}
		return Arrays.copyOf(order, tail);
	}

	// 1 where bar n exists on eraser stage NowStage, else 0.
	public static int LineCheck(int n) {
		for (int bar : ERASER_BARS[NowStage - 1]) {
			if (bar == n) return 1;
		}
		return 0;
	}

	// The bars of eraser stages 1-8, numbered as EraserPlay numbers them: row y owns y*17 on;
	// y*17+x joins cells (x-1, y) and (x, y), y*17+x*3+5 joins (x, y) and (x, y+1), y*17+x*3+6
	// joins (x, y) and (x+1, y+1), y*17+x*3+7 joins (x+1, y) and (x, y+1). Stages 1-7 are 3x3
	// cells, stage 8 is 3 wide and 4 tall. Each figure has a path along its bars through every
	// cell once; later ones have more bars and fewer ways through.
	private static final int[][] ERASER_BARS = {
		{ 1, 2, 11, 18, 19, 22, 35, 36 },
		{ 1, 2, 5, 11, 18, 19, 22, 35, 36 },
		{ 1, 2, 5, 8, 11, 18, 19, 24, 35, 36 },
		{ 1, 6, 9, 10, 11, 22, 23, 27, 28, 35, 36 },
		{ 1, 2, 5, 6, 9, 10, 23, 25, 26, 28, 35, 36 },
		{ 1, 2, 5, 6, 7, 11, 18, 22, 23, 25, 26, 27, 28 },
		{ 1, 2, 5, 6, 8, 9, 18, 19, 23, 24, 26, 27, 28, 35 },
		{ 1, 2, 5, 6, 9, 11, 18, 19, 22, 23, 24, 25, 26, 36, 39, 41, 43, 44, 45 },
	};
}
