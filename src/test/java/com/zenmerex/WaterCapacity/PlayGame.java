package com.zenmerex.WaterCapacity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;

import offerserver.OfferServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command, not a test: runs the game on an 800x480 landscape screen and replays the
 * script given in -Dscript (a file, or the lines themselves separated by newlines or ';'):
 * tap X Y | drag X1 Y1 X2 Y2 | back | wait S | show. X and Y are screen pixels, y from the top.
 * It prints the game's log and, on show and at the end, what the screen shows. The screens the
 * game starts are opened as Android does; store links are printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class PlayGame {
	Player player;
	Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		OfferServer server = new OfferServer(Path.of("stubs/offers/games.txt"));
		String address = server.start(0);
		Common.GamesServer = address;
		Common.SampleServer = address;

		player = new Player();
		String script = System.getProperty("script", "");
		if (!script.isEmpty() && Files.isRegularFile(Path.of(script))) script = Files.readString(Path.of(script));
		for (String line : script.split("[\n;]")) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty()) continue;
			System.out.println("> " + line.trim());
			float[] n = new float[w.length];
			for (int i = 1; i < w.length; i++) n[i] = Float.parseFloat(w[i]);
			if (w[0].equals("tap")) tap(n[1], n[2]);
			else if (w[0].equals("drag")) drag(n[1], n[2], n[3], n[4]);
			else if (w[0].equals("wait")) { player.frames(n[1]); player.timer(); }
			else if (w[0].equals("show")) show();
			else if (w[0].equals("back")) {
				if (!back()) break;
			}
			else System.out.println("unknown command: " + line);
			player.timer();
			follow();
		}
		show();
		player.stop();
		server.stop();
	}

	void tap(float x, float y) {
		if (screens.isEmpty()) {
			player.tap(x, y);
			return;
		}
		long t = SystemClock.uptimeMillis();
		View root = screens.peek().get().getWindow().getDecorView();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		player.frames(0.1f);
	}

	void drag(float x1, float y1, float x2, float y2) {
		if (screens.isEmpty()) player.drag(x1, y1, x2, y2);
	}

	/** The Back key; false when it would end the game (Back on the main page exits the process). */
	boolean back() {
		if (!screens.isEmpty()) {
			screens.peek().get().onBackPressed();
			return true;
		}
		if (Common.NowPage == 1) {
			System.out.println("Back on the main page ends the game.");
			return false;
		}
		player.game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		player.frames(0.1f);
		return true;
	}

	/** Opens what the top screen started and closes what finished, as Android does. */
	void follow() throws Exception {
		for (boolean changed = true; changed;) {
			changed = false;
			Activity top = screens.isEmpty() ? player.game : screens.peek().get();
			Intent next = Shadows.shadowOf(top).getNextStartedActivity();
			if (next != null && next.getComponent() == null) System.out.println("store link: " + next.getData());
			boolean opens = next != null && next.getComponent() != null;
			if (!screens.isEmpty() && top.isFinishing()) {
				System.out.println("closes " + top.getClass().getSimpleName());
				screens.pop().pause().stop().destroy();
				if (!opens && screens.isEmpty()) player.controller.restart().resume();
				else if (!opens) screens.peek().restart().resume();
				changed = true;
			} else if (opens && screens.isEmpty()) {
				player.controller.pause().stop();
			} else if (opens) {
				screens.peek().pause().stop();
			}
			if (opens) {
				Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				System.out.println("opens " + cls.getSimpleName());
				screens.push(Robolectric.buildActivity(cls, next).setup());
				changed = true;
			}
			if (changed) player.timer();
		}
	}

	void show() {
		if (screens.isEmpty()) {
			System.out.println("[screen]\n" + player.scene());
			return;
		}
		Activity top = screens.peek().get();
		System.out.println("[" + top.getClass().getSimpleName() + "]");
		texts(top.getWindow().getDecorView());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			ShadowAlertDialog d = Shadows.shadowOf(dialog);
			System.out.println("dialog: " + d.getTitle() + " / " + d.getMessage());
		}
		if (ShadowToast.getTextOfLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}

	void texts(View v) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			int[] at = new int[2];
			v.getLocationOnScreen(at);
			System.out.println("text \"" + ((TextView) v).getText() + "\" at (" + at[0] + ", " + at[1] + ")");
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i));
		}
	}
}
