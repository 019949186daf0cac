package com.zenmerex.WaterCapacity;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.cocos2d.nodes.CCDirector;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts SimpleGame as Android does and plays it: touches on its view in screen pixels (y from
 * the top), game time on the main looper, real time for SimpleGame's timer thread.
 */
class Player {
	final ActivityController<SimpleGame> controller;
	final SimpleGame game;
	long downTime;

	Player() {
		// The game's static state outlives a test; start each one as a fresh install does.
		Common.NowPage = 1;
		Common.NowPageActive = 0;
		Common.NowOptionSet = 0;
		Common.Status = 0;
		Common.NewPopup = 0;
		Common.SoundPlay = 2;
		Common.Cata = 1;
		Common.NowStage = 1;
		Common.Sound = null;
		controller = Robolectric.buildActivity(SimpleGame.class).setup();
		game = controller.get();
		frames(0.5f);
	}

	/** Game time: frames of 16 ms. */
	void frames(float seconds) {
		for (int t = 0; t < seconds * 1000; t += 16) ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
	}

	/**
	 * Waits, some 10 s of real time at most, until SimpleGame's 100 ms timer thread has made a
	 * whole run that began after this call (its task's time changes as each run begins, so two
	 * changes), then a frame for what it did.
	 */
	void timer() {
		TimerTask task = task();
		long seen = task.scheduledExecutionTime();
		for (int begun = 0, waits = 0; begun < 2; waits++) {
			if (waits == 2000) throw new AssertionError("SimpleGame's timer thread does not run");
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			if (task.scheduledExecutionTime() != seen) {
				seen = task.scheduledExecutionTime();
				begun++;
			}
		}
		frames(0.05f);
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) downTime = now;
		MotionEvent e = MotionEvent.obtain(downTime, now, action, x, y, 0);
		game._glSurfaceView.dispatchTouchEvent(e);
		e.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(0.05f);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(0.1f);
	}

	void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 5; i++) {
			frames(0.03f);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(0.1f);
	}

	/** The screen GameLayer shows. */
	CCLayer screen() {
		return ((GameLayer) CCDirector.sharedDirector().getRunningScene().getChildren().get(0)).Screen;
	}

	String scene() {
		return CCDirector.sharedDirector().describeScene();
	}

	/** SimpleGame's timer task. */
	TimerTask task() {
		try {
			Field f = SimpleGame.class.getDeclaredField("second");
			f.setAccessible(true);
			return (TimerTask) f.get(game);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Stops SimpleGame's timer thread, which would otherwise outlive the test. */
	void stop() {
		task().cancel();
	}
}
