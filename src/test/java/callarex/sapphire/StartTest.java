/*
 * Starts the app as a new process and checks that main's title and buttons appear, that both
 * tables are empty and that the keypad is hidden.
 */
package callarex.sapphire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startOpensDatabaseAndShowsMainScreen() throws Exception {
		// screen lists each visible view as its resource name and text, one per line.
		String screen = App.screen(App.start().get());
		assertTrue(screen, screen.contains("lblTitle: Tote Calculator\n"));
		assertTrue(screen, screen.contains("btnSave: Save\nbtnAdmin: Admin\nbtnHelp: Help\n"));
		assertEquals("0", App.query("SELECT COUNT(*) FROM players"));
		assertEquals("0", App.query("SELECT COUNT(*) FROM bets"));
		assertEquals(View.GONE, main.mostCurrent._pnlscore.getObject().getVisibility());
	}
}
