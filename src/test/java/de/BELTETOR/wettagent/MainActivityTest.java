/*
 * Drives the whole activity in Robolectric and checks, through the menu ListView and a shadow of
 * the WebView, how menu choices, the back key, refresh, outbound links and destruction affect the
 * web page. Each test gets a fresh activity from the field initialisers. START and TIPPS are the
 * pages expected for menu positions 0 and 1.
 */
package de.BELTETOR.wettagent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowWebView;

import de.BELTETOR.wettagent.TEST.Links;

/* Startet die App in ihrem Host: mvn test -Dtest=MainActivityTest */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static final String START = "http://sportportal.example/App/updateNews.php";
	static final String TIPPS = "http://sportportal.example/App/mobileTipps.php";

	/**
	 * setup() takes the activity through create, start and resume, so both fragments are attached
	 * before the views below are looked up.
	 */
	final ActivityController<MainActivity> controller = Robolectric
			.buildActivity(MainActivity.class).setup();
	final MainActivity activity = controller.get();
	final ListView menu = activity.findViewById(R.id.lv_frag_left);
	final WebView web = activity.findViewById(R.id.wv_frag_webseite);
	/**
	 * The shadow records loaded URLs, goBack calls and cache clearing for the assertions to read.
	 */
	final ShadowWebView shadowWeb = shadowOf(web);

	/* Prüft die Markierung und gibt die Titel der Zeilen zurück */
	static String rows(ListView menu, int marked) {
		String titles = "";
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			// Rows are built anew with a null convertView, so this checks the adapter's output
			// rather than the views on screen.
			View row = menu.getAdapter().getView(i, null, menu);
			TextView title = row.findViewById(R.id.tv_row_title);
			// Each title is followed by a space, so the result ends with one, as the expected
			// strings do.
			titles += title.getText() + " ";
			// Only the marked row may have a white background with black text, and every other row
			// must be red with white text.
			assertEquals(i == marked ? Color.WHITE : Color.parseColor("#cc0000"),
					((ColorDrawable) row.findViewById(R.id.ll_menu_row).getBackground()).getColor());
			assertEquals(i == marked ? Color.BLACK : Color.WHITE, title.getCurrentTextColor());
		}
		return titles;
	}

	/* Breite des Menüs in dp und Textgröße seiner Zeilen in sp */
	static String size(ListView menu) {
		DisplayMetrics metrics = menu.getResources().getDisplayMetrics();
		TextView title = menu.getAdapter().getView(0, null, menu).findViewById(R.id.tv_row_title);
		// The integer width of the parent divided by density gives dp as a float, e.g. 320 px at
		// density 2 gives "160.0". The text size divided by scaledDensity gives sp.
		return ((View) menu.getParent()).getLayoutParams().width / metrics.density + " "
				+ title.getTextSize() / metrics.scaledDensity;
	}

	@Test
	public void startShowsMenuBesideStartPage() {
		assertEquals("STARTSEITE TIPPS US-TIPPS ANBIETER BONUS ", rows(menu, 0));
		assertEquals("160.0 18.0", size(menu));
		// The first section loads at start without any click.
		assertEquals(START, shadowWeb.getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, web.getSettings().getCacheMode());
	}

	@Test
	public void choosingSectionLoadsItsPageOnce() {
		// Position 1 is the second row, which must load TIPPS and move the marking there.
		menu.performItemClick(null, 1, 1);
		assertEquals(TIPPS, shadowWeb.getLastLoadedUrl());
		rows(menu, 1);
		// After a blank page is loaded, clicking the same section again must not reload it, so the
		// last URL stays about:blank.
		web.loadUrl("about:blank");
		menu.performItemClick(null, 1, 1);
		assertEquals("about:blank", shadowWeb.getLastLoadedUrl());
	}

	@Test
	public void menuMadeForSectionMarksIt() {
		// Links(2) builds a menu already marked at position 2. executePendingTransactions makes
		// its list findable at once.
		activity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_left, new Links(2)).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		rows((ListView) activity.findViewById(R.id.lv_frag_left), 2);
	}

	@Test
	public void backStepsThroughHistoryThenCloses() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		shadowWeb.pushEntryToHistory(START);
		shadowWeb.pushEntryToHistory(TIPPS);
		// With one step of history, the first back goes back inside the page and leaves the
		// activity running.
		activity.dispatchKeyEvent(back);
		assertEquals(1, shadowWeb.getGoBackInvocations());
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(back);
		// With no history left, the default handling finishes the activity only once the matching
		// ACTION_UP is dispatched.
		activity.dispatchKeyEvent(KeyEvent.changeAction(back, KeyEvent.ACTION_UP));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void linkOpensOutside() {
		// The client claims the link and hands it to the system as an ACTION_VIEW intent, so the
		// page opens outside the app.
		assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, TIPPS));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(TIPPS, intent.getDataString());
	}

	@Test
	public void refreshClearsCacheAndReloadsShownSection() {
		menu.performItemClick(null, 1, 1);
		web.loadUrl("about:blank");
		assertFalse(shadowWeb.wasClearCacheCalled());
		Menu options = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(options));
		MenuItem refresh = options.getItem(0);
		assertEquals("Aktualisieren", refresh.getTitle());
		// Refresh clears the cache and reloads the section kept in aktuelle_seite, not the blank
		// page currently shown.
		activity.onOptionsItemSelected(refresh);
		assertTrue(shadowWeb.wasClearCacheCalled());
		assertEquals(TIPPS, shadowWeb.getLastLoadedUrl());
	}

	@Test
	public void leavingClearsCache() {
		assertFalse(shadowWeb.wasClearCacheCalled());
		// Destroying runs onDestroy, which must clear the WebView cache.
		controller.destroy();
		assertTrue(shadowWeb.wasClearCacheCalled());
	}
}
