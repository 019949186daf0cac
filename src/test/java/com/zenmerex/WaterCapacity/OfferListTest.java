/*
 * Before each test, both server fields point at a local OfferServer serving a stub listing file.
 * The fields and the country code are restored afterwards, because they are statics shared with
 * other tests. The activities fetch the list off the main thread, so waitFor sleeps in real time
 * and idles the main looper until the result callbacks have set the adapter. A reward is stored as
 * a row of GameData2, and rewardRows counts the rows whose ID is REWARD.
 */
package com.zenmerex.WaterCapacity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import offerserver.OfferServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The offer list: NewGameActivity and NewGameEndActivity against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class OfferListTest {
	/**
	 * Used only as the opaque ID of reward rows in GameData2.
	 */
	static final String REWARD = "34522-53346-23234";
	/**
	 * Saved when the test object is made, so stop() can put the statics back.
	 */
	final String games = Common.GamesServer, sample = Common.SampleServer;
	final int country = Common.CountryCode;
	final OfferServer server = new OfferServer(Path.of("stubs/offers/games.txt"));

	@Before
	public void start() throws Exception {
		// Port 0 lets the system choose a free port, and the returned address serves both lists.
		String address = server.start(0);
		Common.GamesServer = address;
		Common.SampleServer = address;
		// Every test runs with country code 0; stop() restores the previous value.
		Common.CountryCode = 0;
	}

	@After
	public void stop() {
		Common.GamesServer = games;
		Common.SampleServer = sample;
		Common.CountryCode = country;
		server.stop();
	}

	/** Real time for the AsyncTasks, with the main looper idled, until done holds (5 s at most). */
	static void waitFor(BooleanSupplier done) {
		// Polls every 50 ms and fails once 5 s have passed.
		for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); ) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			// Idling the main looper runs the posted completion callbacks, which are what fill the
			// list.
			ShadowLooper.idleMainLooper();
		}
	}

	static ListView listOf(Activity a) {
		ListView list = a.findViewById(R.id.pointGameList);
		// The stub listing has three games, so the list is ready when three rows are present.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		return list;
	}

	/** Title, result text and points of a row, as its view shows them. */
	static String row(ListView list, int i) {
		// Passing a null convertView builds a new row view each time.
		View v = list.getAdapter().getView(i, null, list);
		return ((TextView) v.findViewById(R.id.longtext1)).getText() + " | "
				+ ((TextView) v.findViewById(R.id.longtext2)).getText() + " | "
				+ ((TextView) v.findViewById(R.id.text_point)).getText();
	}

	static String tap(ListView list, int i) {
		// Runs the list's item-click handler and returns the data of the intent it started. If
		// nothing was started, the chained call throws.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		Activity a = (Activity) list.getContext();
		return Shadows.shadowOf(a).getNextStartedActivity().getData().toString();
	}

	static void install(String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		// Registers the package with the shadow package manager, so the list treats that game as
		// installed.
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	static int rewardRows() {
		// Try-with-resources closes the cursor and then the helper.
		try (SQLite sqlite = new SQLite(RuntimeEnvironment.getApplication());
				Cursor c = sqlite.getReadableDatabase().rawQuery("select * from GameData2 where ID=?",
						new String[] { REWARD })) {
			return c.getCount();
		}
	}

	@Test
	public void listShowsTheGamesAndANotInstalledOneOpensItsStorePage() {
		NewGameActivity a = Robolectric.buildActivity(NewGameActivity.class).setup().get();
		ListView list = listOf(a);
		assertEquals("Bubble Lines | Download and Install | 3 hints", row(list, 0));
		assertEquals("Number Place | Download and Install | 3 hints", row(list, 1));
		assertEquals("Maze Runner | Download and Install | 5 hints", row(list, 2));
		// A game not installed opens its store page.
		assertEquals("market://details?id=com.example.bubblelines", tap(list, 0));
		// The second row's tap opens a store search instead of a details page.
		assertEquals("market://search?q=number place puzzle", tap(list, 1));
		// Tapping games that are not installed records no reward.
		assertEquals(0, rewardRows());
	}

	@Test
	public void installedGameTappedIsRewardedAndTheListReloadsAsCompleted() {
		install("com.example.mazerunner");
		ActivityController<NewGameActivity> c = Robolectric.buildActivity(NewGameActivity.class).setup();
		ListView list = listOf(c.get());
		// An installed game's row invites a tap for the hints.
		assertEquals("Maze Runner | Installation is complete - When you click on this tab, you get free hints"
				+ " | 5 hints", row(list, 2));
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		// The reward dialog comes from background work, so the test waits for it.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("Received free hints", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(1, rewardRows());

		// Pausing and resuming empties the list and fetches it again.
		c.pause().resume();
		assertEquals(0, list.getAdapter().getCount());	// emptied, then loaded again
		listOf(c.get());
		// After the reward, the same row reads Completed.
		assertEquals("Maze Runner | Completed | 5 hints", row(list, 2));
		assertEquals("Bubble Lines | Download and Install | 3 hints", row(list, 0));
		// Once rewarded, tapping the row only opens its store page.
		assertEquals("market://details?id=com.example.mazerunner", tap(list, 2));
	}

	@Test
	public void unreachableServerShowsNetworkError() throws Exception {
		// The socket is bound and then closed, so the port most likely has no listener and the
		// connection fails.
		try (ServerSocket s = new ServerSocket(0)) {
			Common.GamesServer = "http://127.0.0.1:" + s.getLocalPort();
		}
		NewGameActivity a = Robolectric.buildActivity(NewGameActivity.class).setup().get();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
		// The adapter is never set when the download fails.
		assertNull(((ListView) a.findViewById(R.id.pointGameList)).getAdapter());
	}

	@Test
	public void rowsShortOfSixFieldsAreLeftOut() throws Exception {
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		s.createContext("/", ex -> {
			// The body holds one six-field row, then a short fragment after '#' that must be
			// skipped.
			byte[] b = "maze@Maze Runner@NONE@5 hints@com.example.mazerunner@#Error".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		s.start();
		Common.GamesServer = Common.SampleServer = "http://127.0.0.1:" + s.getAddress().getPort();
		for (Class<? extends Activity> cls : List.of(NewGameActivity.class, NewGameEndActivity.class)) {
			ListView list = Robolectric.buildActivity(cls).setup().get().findViewById(R.id.pointGameList);
			waitFor(() -> list.getAdapter() != null);
			// Only the complete row is listed, in both activities.
			assertEquals(1, list.getAdapter().getCount());
			assertEquals("Maze Runner | Download and Install | 5 hints", row(list, 0));	// an empty keyword
		}
		// Stops the local server with no delay.
		s.stop(0);
	}

	@Test
	public void onceRewardedBothListsSayWaitAMinuteAndOkClosesThem() {
		try (SQLite sqlite = new SQLite(RuntimeEnvironment.getApplication())) {
			// A pre-stored reward row makes both lists treat the hints as already given.
			sqlite.getWritableDatabase().execSQL("INSERT INTO GameData2 values(null,?)", new Object[] { REWARD });
		}
		for (Class<? extends Activity> cls : List.of(NewGameActivity.class, NewGameEndActivity.class)) {
			Activity a = Robolectric.buildActivity(cls).setup().get();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(cls.getSimpleName(), "Wait a minute", Shadows.shadowOf(dialog).getTitle());
			assertFalse(a.isFinishing());
			// Clicking OK posts the dismiss handler, and idling the looper lets it finish the
			// activity.
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertTrue(cls.getSimpleName(), a.isFinishing());
		}
	}

	@Test
	public void endListShowsTheGamesCancelAndBackAnswer4444AndOkCloses() {
		NewGameEndActivity a = Robolectric.buildActivity(NewGameEndActivity.class).setup().get();
		assertEquals("Bubble Lines | Download and Install | 3 hints", row(listOf(a), 0));
		a.findViewById(R.id.Btn_Cancel).performClick();
		assertTrue(a.isFinishing());
		// Cancel finishes with result code 4444; the back key is checked the same way below.
		assertEquals(4444, Shadows.shadowOf(a).getResultCode());

		NewGameEndActivity back = Robolectric.buildActivity(NewGameEndActivity.class).setup().get();
		listOf(back);
		back.onBackPressed();
		assertTrue(back.isFinishing());
		assertEquals(4444, Shadows.shadowOf(back).getResultCode());

		NewGameEndActivity ok = Robolectric.buildActivity(NewGameEndActivity.class).setup().get();
		listOf(ok);
		ok.findViewById(R.id.Btn_Ok).performClick();
		assertTrue(ok.isFinishing());
		// OK finishes without 4444, leaving the default RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(ok).getResultCode());
	}
}
