package com.zenmerex.WaterCapacity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The chapter pages and the stage list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class ListsTest {
	Player p = new Player();

	@After
	public void stop() {
		p.stop();
	}

	void open(int page) {
		Common.NowPage = page;
		p.frames(0.5f);	// the lists take touches 0.4 s after they are built
	}

	@Test
	public void chapterPagesTurnAndPickACategory() {
		open(26);
		p.drag(600, 240, 300, 240);
		assertEquals(2, Common.CurrentPage);
		p.tap(760, 240);	// right edge
		assertEquals(3, Common.CurrentPage);
		p.tap(40, 240);		// left edge
		assertEquals(2, Common.CurrentPage);
		p.tap(530, 230);	// right tile of page 2
		assertEquals(4, Common.Cata);
		assertTrue(p.screen() instanceof PlayMode);
		assertEquals(30, Common.NowPage);
	}

	@Test
	public void chapterCornerReturnsToTheMainPage() {
		open(26);
		p.tap(40, 440);
		assertTrue(p.screen() instanceof MainPage);
	}

	@Test
	public void stageListShowsStarsAndLocksAndStartsAStage() {
		SQLite sqlite = new SQLite(p.game);
		SQLiteDatabase db = sqlite.getReadableDatabase();
		Common.Cata = 1;
		Common.NowStage = 1;
		sqlite.PutData(db, 1004, 3);
		sqlite.PutStageData(db, 2);
		db.close();

		open(33);
		String scene = p.scene();
		assertTrue(scene, scene.contains("sprite Button3.png at (55, 112)"));	// stage 1, three stars
		assertTrue(scene, scene.contains("sprite Button.png at (155, 112)"));	// stage 2, none yet
		assertTrue(scene, scene.contains("sprite Lock.png at (255, 94)"));		// stage 3
		assertFalse(scene, scene.contains("sprite Lock.png at (155, 94)"));
		assertEquals(scene, 1, scene.split("sprite Lock.png at \\(655, 352\\)", -1).length - 1);	// stage 28 only

		p.tap(290, 60);		// stage 3 is locked
		assertEquals(30, Common.NowPage);
		p.drag(130, 60, 85, 60);	// a short swipe from stage 1 opens nothing
		assertEquals(30, Common.NowPage);
		assertEquals(1, Common.CurrentPage);
		p.drag(600, 240, 300, 240);
		assertEquals(2, Common.CurrentPage);
		p.frames(0.5f);
		p.drag(300, 240, 600, 240);
		p.frames(0.5f);
		p.tap(190, 60);		// stage 2
		assertTrue(p.screen() instanceof GamePlay);
		assertEquals(2, Common.NowStage);
	}

	@Test
	public void eraserListStartsTheEraserAndLinksTheOfferList() {
		Common.Cata = 7;
		open(33);
		p.tap(400, 300);	// the link
		p.timer();
		assertEquals(OptionActive.class.getName(),
				Shadows.shadowOf(p.game).getNextStartedActivity().getComponent().getClassName());
		assertEquals(12, Common.NowOptionSet);
		p.tap(90, 60);		// stage 1
		assertTrue(p.screen() instanceof EraserPlay);
	}

	@Test
	public void stageListCornerReturnsToTheChapterPages() {
		open(33);
		p.tap(40, 440);
		assertTrue(p.screen() instanceof SelectPrevMode);
		assertEquals(32, Common.NowPage);

		Common.Cata = 7;	// from the eraser's list to its chapter page, the fourth
		open(33);
		p.tap(40, 440);
		assertTrue(p.scene(), p.scene().contains("sprite Chapter4.png at (0, 480)"));
		assertTrue(p.scene(), p.scene().contains("sprite Chapter4_EngMSG.png at (0, 480)"));

		Common.Cata = 5;	// category 5's list goes back to the fourth page, whose left tile opens the eraser
		open(33);
		p.tap(40, 440);
		assertTrue(p.scene(), p.scene().contains("sprite Chapter4.png at (0, 480)"));
		p.frames(0.5f);
		p.tap(250, 240);
		assertEquals(7, Common.Cata);
		assertTrue(p.screen() instanceof PlayMode);
		assertEquals(8, Common.ClassMaxStage);
	}

	@Test
	public void selectModeSwipeTurnsThePage() {	// no screen opens it: its handlers are called as the engine does
		SelectMode s = new SelectMode();
		s.ccTouchesBegan(touch(MotionEvent.ACTION_DOWN, 600));
		for (int x = 500; x >= 200; x -= 100) s.ccTouchesMoved(touch(MotionEvent.ACTION_MOVE, x));
		s.ccTouchesEnded(touch(MotionEvent.ACTION_UP, 200));
		assertEquals(2, s.currentScreen_);
	}

	static MotionEvent touch(int action, float x) {
		return MotionEvent.obtain(0, 0, action, x, 240, 0);
	}
}
