/*
 * Drives the main screen under Robolectric and checks the player rows, the keypad rules, the bet
 * total, saving, updating and deleting entries, the 18-bet trial cap, navigation, exit by double
 * BACK, and the password wipe. Each test first builds its players through App.withPlayers or
 * App.start. It then enters bets with win, place and keys, and checks the widgets of
 * main.mostCurrent and the bets and players tables. A dialog reply has to be queued with answer
 * before the tap that opens the dialog.
 */
package callarex.sapphire;

import static callarex.sapphire.App.answer;
import static callarex.sapphire.App.keys;
import static callarex.sapphire.App.query;
import static callarex.sapphire.App.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * Rows follow the order the players were saved, so with Ann, Bob and Cy, row 0 is Ann and row
	 * 2 is Cy.
	 */
	private static TextView win(int row) {
		return main.mostCurrent._lblscrollwin[row].getObject();
	}

	private static TextView place(int row) {
		return main.mostCurrent._lblscrollplace[row].getObject();
	}

	private static void name(String name) {
		main.mostCurrent._txtentry.getObject().setText(name);
	}

	private static int keypad() {
		// VISIBLE while the keypad is open and GONE once it has closed.
		return main.mostCurrent._pnlscore.getObject().getVisibility();
	}

	/** Saves entry E1 with Ann win 5 and Cy place 3, answering Yes. */
	private static void saveE1() throws Exception {
		name("E1");
		tap(win(0));
		keys("5");
		tap(place(2));
		keys("3");
		answer(DialogInterface.BUTTON_POSITIVE);
		tap(main.mostCurrent._btnsave.getObject());
	}

	@Test
	public void rowsShowStoredPlayers() throws Exception {
		String screen = App.screen(App.withPlayers("Ann", "Bob").get());
		assertTrue(screen, screen.contains("spnEntry: Select Entry\n"));
		// screen prints unnamed TextViews as "-", and each player row shows its name, its win bet
		// and its place bet, both starting at 0.
		assertTrue(screen, screen.contains("-: Ann\n-: 0\n-: 0\n-: Bob\n-: 0\n-: 0\n"));
	}

	@Test
	public void keypadNeedsANameFirst() throws Exception {
		App.withPlayers("Ann");
		// With no entry name, the tap only shows a toast and the keypad stays hidden.
		tap(win(0));
		assertEquals("Please select or enter a name first", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, keypad());
	}

	@Test
	public void keypadDigitRules() throws Exception {
		App.withPlayers("Ann", "Bob");
		name("E1");
		tap(win(0));
		assertEquals(View.VISIBLE, keypad());
		assertEquals("Input Win Bet", main.mostCurrent._lblinputtitle.getText());
		keys("1");
		// A first "1" keeps the keypad open, and "7" then makes 17 and closes it. A lone "9"
		// closes the keypad at once, and "1" followed by "Ent" commits 1.
		assertEquals("a first 1 waits for a second digit", View.VISIBLE, keypad());
		keys("7");
		assertEquals("17", win(0).getText().toString());
		assertEquals(View.GONE, keypad());
		tap(place(1));
		assertEquals("Input Place Bet", main.mostCurrent._lblinputtitle.getText());
		keys("1", "Ent");
		assertEquals("1", place(1).getText().toString());
		tap(win(1));
		keys("9");
		assertEquals("9", win(1).getText().toString());
		tap(place(0));
		// Back closes the keypad and leaves the bet at 0, whether or not a digit had been pressed.
		keys("Back");
		assertEquals(View.GONE, keypad());
		assertEquals("0", place(0).getText().toString());
		tap(place(0));
		keys("1", "Back");
		assertEquals("0", place(0).getText().toString());
	}

	@Test
	public void totalShowsAllBetsAndBlankAtZero() throws Exception {
		App.withPlayers("Ann", "Bob");
		name("E1");
		tap(win(0));
		keys("4");
		tap(place(1));
		keys("1", "2");
		// The total is 4 on win plus 12 on place, which makes 16.
		assertEquals("16", main.mostCurrent._lblbet.getText());
		tap(win(0));
		keys("0");
		tap(place(1));
		keys("0");
		// Once both bets are set back to 0, the total is blank rather than "0".
		assertEquals("", main.mostCurrent._lblbet.getText());
	}

	@Test
	public void saveStoresABetRowPerPlayerAndListsTheEntryOnce() throws Exception {
		App.withPlayers("Ann", "Bob", "Cy");
		saveE1();
		// Only Ann and Cy have bets, so two rows are stored and Bob, at zero, gets none. After the
		// save the form clears.
		assertEquals("2", query("SELECT COUNT(*) FROM bets WHERE entry = 'E1'"));
		assertEquals("5", query("SELECT win FROM bets WHERE name = 'Ann' AND place = 0"));
		assertEquals("3", query("SELECT place FROM bets WHERE name = 'Cy' AND win = 0"));
		assertEquals(Arrays.asList("Select Entry", "E1"), App.items(main.mostCurrent._spnentry.getObject()));
		assertEquals("", main.mostCurrent._txtentry.getText());
		assertEquals("0", win(0).getText().toString());
	}

	@Test
	public void saveAnswersAndErrors() throws Exception {
		App.withPlayers("Ann");
		tap(main.mostCurrent._btnsave.getObject());
		assertEquals("Enter Name", ShadowToast.getTextOfLatestToast());
		name("E1");
		tap(win(0));
		keys("5");
		// Cancel keeps the screen as it was, and No clears it without storing anything.
		answer(DialogInterface.BUTTON_NEUTRAL);
		tap(main.mostCurrent._btnsave.getObject());
		assertEquals("Cancel keeps the screen", "E1", main.mostCurrent._txtentry.getText());
		assertEquals("5", win(0).getText().toString());
		answer(DialogInterface.BUTTON_NEGATIVE);
		tap(main.mostCurrent._btnsave.getObject());
		assertEquals("No clears the screen", "", main.mostCurrent._txtentry.getText());
		assertEquals("0", win(0).getText().toString());
		assertEquals("0", query("SELECT COUNT(*) FROM bets"));
	}

	@Test
	public void saveKeepsTheTrialCapOf18Bets() throws Exception {
		App.withPlayers("Ann", "Bob");
		// With 17 rows already stored, the two new bets would make 19, but only 18 rows remain.
		for (int i = 0; i < 17; i++)
			common._mysql.ExecNonQuery("INSERT INTO bets VALUES('Old" + i + "', 'Ann', 1, 0)");
		name("E1");
		tap(win(0));
		keys("2");
		tap(win(1));
		keys("3");
		answer(DialogInterface.BUTTON_POSITIVE);
		tap(main.mostCurrent._btnsave.getObject());
		assertEquals("18", query("SELECT COUNT(*) FROM bets"));
	}

	@Test
	public void choosingAnEntryFillsTheRows() throws Exception {
		App.withPlayers("Ann", "Bob", "Cy");
		saveE1();
		// Position 1 is E1, and its bets fill the rows and give a total of 5 + 3 = 8.
		App.choose(main.mostCurrent._spnentry.getObject(), 1);
		assertEquals("E1", main.mostCurrent._txtentry.getText());
		assertEquals("5", win(0).getText().toString());
		assertEquals("0", win(1).getText().toString());
		assertEquals("3", place(2).getText().toString());
		assertEquals("8", main.mostCurrent._lblbet.getText());
		assertEquals("Update", main.mostCurrent._btnsave.getText());
		assertEquals("Delete", main.mostCurrent._btnadmin.getText());
		App.choose(main.mostCurrent._spnentry.getObject(), 0);
		assertEquals("Save", main.mostCurrent._btnsave.getText());
		assertEquals("Admin", main.mostCurrent._btnadmin.getText());
		assertEquals("", main.mostCurrent._txtentry.getText());
		assertEquals("0", win(0).getText().toString());
	}

	@Test
	public void updateStoresChangesAddsNewBetsAndRenames() throws Exception {
		App.withPlayers("Ann", "Bob", "Cy");
		saveE1();
		App.choose(main.mostCurrent._spnentry.getObject(), 1);
		tap(win(0));
		keys("7");
		tap(place(1));
		keys("2");
		// The entry is renamed before Update, and no answer is queued because the update stores
		// without a dialog. E9 ends up with Ann win 7, Bob place 2 and Cy place 3.
		name("E9");
		tap(main.mostCurrent._btnsave.getObject());
		assertEquals("0", query("SELECT COUNT(*) FROM bets WHERE entry = 'E1'"));
		assertEquals("3", query("SELECT COUNT(*) FROM bets WHERE entry = 'E9'"));
		assertEquals("7", query("SELECT win FROM bets WHERE name = 'Ann'"));
		assertEquals("2", query("SELECT place FROM bets WHERE name = 'Bob'"));
		assertEquals(Arrays.asList("Select Entry", "E9"), App.items(main.mostCurrent._spnentry.getObject()));
	}

	@Test
	public void deleteRemovesTheEntryOnYesOnly() throws Exception {
		App.withPlayers("Ann", "Bob", "Cy");
		saveE1();
		App.choose(main.mostCurrent._spnentry.getObject(), 1);
		// While an entry is chosen, the Admin button reads Delete; Cancel keeps both rows, and Yes
		// removes them and shows a toast.
		answer(DialogInterface.BUTTON_NEUTRAL);
		tap(main.mostCurrent._btnadmin.getObject());
		assertEquals("2", query("SELECT COUNT(*) FROM bets"));
		answer(DialogInterface.BUTTON_POSITIVE);
		tap(main.mostCurrent._btnadmin.getObject());
		assertEquals("E1's Tote Entry Deleted", ShadowToast.getTextOfLatestToast());
		assertEquals("0", query("SELECT COUNT(*) FROM bets"));
		assertEquals(Arrays.asList("Select Entry"), App.items(main.mostCurrent._spnentry.getObject()));
	}

	@Test
	public void adminAndHelpButtonsOpenTheirScreens() throws Exception {
		ActivityController<main> m = App.start();
		tap(main.mostCurrent._btnhelp.getObject());
		ActivityController<help> h = App.follow(m, help.class);
		assertTrue(App.screen(h.get()).contains("Main screen"));
		// Help finishes on BACK, and main is then restarted and resumed to take the front again.
		h.get().onBackPressed();
		assertTrue(h.get().isFinishing());
		m.restart().resume();
		App.idle(10);
		tap(main.mostCurrent._btnadmin.getObject());
		// The Admin button finishes main before admin opens, and it sets common._badmin.
		assertTrue(m.get().isFinishing());
		App.follow(m, admin.class);
		assertTrue(common._badmin);
	}

	@Test
	public void backTwiceWithinTheTimerExits() throws Exception {
		main a = App.start().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		a.dispatchKeyEvent(back);
		App.idle(10);
		assertEquals("Double Click on BACK to exit ToteCalc", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		// Once 3000 ms have passed, the next press counts as a first press again and shows a
		// second toast; the third press, only 10 ms later, finishes main.
		App.idle(3000);
		a.dispatchKeyEvent(back);
		App.idle(10);
		assertEquals("after the tick a press is a first one", 2, ShadowToast.shownToastCount());
		assertFalse(a.isFinishing());
		a.dispatchKeyEvent(back);
		App.idle(10);
		assertTrue(a.isFinishing());
	}

	@Test
	public void longPressOnTitleClearsAllDataWithThePassword() throws Exception {
		ActivityController<main> m = App.withPlayers("Ann", "Bob", "Cy");
		saveE1();
		// A wrong password keeps all three players; "sapphire" then removes the players and bets
		// and finishes main.
		answer("secret", DialogInterface.BUTTON_POSITIVE);
		main.mostCurrent._lbltitle.getObject().performLongClick();
		assertEquals("3", query("SELECT COUNT(*) FROM players"));
		assertFalse(m.get().isFinishing());
		answer("sapphire", DialogInterface.BUTTON_POSITIVE);
		main.mostCurrent._lbltitle.getObject().performLongClick();
		assertEquals("0", query("SELECT COUNT(*) FROM players"));
		assertEquals("0", query("SELECT COUNT(*) FROM bets"));
		assertTrue(m.get().isFinishing());
	}
}
