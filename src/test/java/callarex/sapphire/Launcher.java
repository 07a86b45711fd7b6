package callarex.sapphire;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as Android does and prints what the main screen shows (README: start command). */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void start() throws Exception {
		// Prints each visible view as "name: text", one per line.
		System.out.print(App.screen(App.start().get()));
	}
}
