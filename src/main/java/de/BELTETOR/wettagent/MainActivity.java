/*
 * Hosts a two-pane screen with the menu fragment Links in fl_left and the content fragment Rechts
 * in fl_right. The activity passes menu clicks, the back key, its single refresh option and
 * teardown to static methods on Rechts. aktuelle_seite keeps the last chosen position so that
 * refresh reloads that same section.
 */
package de.BELTETOR.wettagent;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import de.BELTETOR.wettagent.TEST.Links;
import de.BELTETOR.wettagent.TEST.Rechts;

public class MainActivity extends FragmentActivity implements
		Links.OnSideMenuClickedListener {
	private int aktuelle_seite = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Fragments are added only on a fresh start, because after recreation the fragment manager
		// restores them itself and a second add would stack duplicates.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fl_left, new Links())
					.add(R.id.fl_right, new Rechts()).commit();
		}
	}

	@Override
	public void onSideMenuClicked(int position) {
		aktuelle_seite = position;
		Rechts.loadWebpage(position);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only when Rechts reports that it handled the key. Otherwise the default
		// handling finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && Rechts.onBackButton(keyCode)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("Aktualisieren");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Rechts.refreshWebpage(aktuelle_seite);
		return true;
	}

	@Override
	protected void onDestroy() {
		Rechts.destroyFragment();
		super.onDestroy();
	}
}
