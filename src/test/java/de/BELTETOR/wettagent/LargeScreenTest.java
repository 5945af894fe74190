/*
 * Starts the app under the xlarge qualifier and checks that the side menu gets the larger
 * dimensions, 260 dp wide with 28 sp text, compared with 160 dp and 18 sp on the default screen.
 */
package de.BELTETOR.wettagent;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/* Eigene JVM (reuseForks=false), da MyScreen die Größe einmal liest */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge")
public class LargeScreenTest {
	@Test
	public void xlargeScreenUsesLargeLayouts() {
		ListView menu = Robolectric.buildActivity(MainActivity.class).setup().get()
				.findViewById(R.id.lv_frag_left);
		assertEquals("260.0 28.0", MainActivityTest.size(menu));
	}
}
