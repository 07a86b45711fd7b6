/*
 * Drives the admin screen through App's helpers under Robolectric and checks the players table,
 * the four player spinners, the results panel, clearing of bets, the enlarged results view,
 * navigation and the password wipe. Every test starts the app with App.start or App.admin, which
 * resets the isFirst flags, and then reads state through admin.mostCurrent, main.mostCurrent and
 * common._mysql. A dialog reply has to be queued with answer before the tap that opens the dialog.
 * The queued reply runs on the main looper during that tap's idle, once the dialog is showing.
 */
package callarex.sapphire;

import static callarex.sapphire.App.answer;
import static callarex.sapphire.App.choose;
import static callarex.sapphire.App.items;
import static callarex.sapphire.App.query;
import static callarex.sapphire.App.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdminTest {
	private static void name(String name) {
		// Sets the text only; the player is stored when Save is tapped.
		admin.mostCurrent._txtplayername.getObject().setText(name);
	}

	/** The texts of the results, in the order they were drawn. */
	private static String results() {
		// Each result is a TextView child of the scroll view's panel, so an empty panel gives "".
		ViewGroup panel = admin.mostCurrent._svcalc.getPanel().getObject();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < panel.getChildCount(); i++)
			sb.append(i == 0 ? "" : "|").append(((TextView) panel.getChildAt(i)).getText());
		return sb.toString();
	}

	/** On main: enters the entry's bets by keypad (row, "w" or "p", keys ...) and saves it with Yes. */
	private static void entry(String name, Object... bets) throws Exception {
		main.mostCurrent._txtentry.getObject().setText(name);
		// Bets come in triples. For example, entry("Ann", 0, "w", "10", 0, "p", "4") taps win row
		// 0 and presses "1" then "0", because split("") breaks the string into its single
		// characters, and then taps place row 0 and presses "4".
		for (int i = 0; i < bets.length; i += 3) {
			int row = (Integer) bets[i];
			tap((bets[i + 1].equals("w") ? main.mostCurrent._lblscrollwin : main.mostCurrent._lblscrollplace)[row].getObject());
			App.keys(((String) bets[i + 2]).split(""));
		}
		// Queued before the Save tap, because the dialog that the answer presses only appears
		// during that tap.
		answer(DialogInterface.BUTTON_POSITIVE);
		tap(main.mostCurrent._btnsave.getObject());
	}

	/** Opens main anew, as after the data changed, and goes to admin with its Admin button. */
	private static void reopenAdmin() throws Exception {
		ActivityController<main> m = App.open(main.class, new android.content.Intent());
		tap(main.mostCurrent._btnadmin.getObject());
		// follow checks that the intent main started is for admin before opening it.
		App.follow(m, admin.class);
	}

	@Test
	public void addedPlayerIsListedInEverySpinner() throws Exception {
		App.admin("Ann", "Bob");
		assertEquals("2", query("SELECT COUNT(*) FROM players"));
		for (anywheresoftware.b4a.objects.SpinnerWrapper s : new anywheresoftware.b4a.objects.SpinnerWrapper[] {admin.mostCurrent._spnplayers,
				admin.mostCurrent._spnwinner, admin.mostCurrent._spnsecond, admin.mostCurrent._spnthird})
			assertEquals(Arrays.asList("Select Player", "Ann", "Bob"), items(s.getObject()));
		assertEquals("", admin.mostCurrent._txtplayername.getText());
	}

	@Test
	public void addPlayerNeedsANameAndKeepsTheTrialCapOf6() throws Exception {
		// Seven saves, but the seventh is refused, so the table keeps six rows and no P7.
		App.admin("P1", "P2", "P3", "P4", "P5", "P6", "P7");
		assertEquals("6", query("SELECT COUNT(*) FROM players"));
		assertEquals("0", query("SELECT COUNT(*) FROM players WHERE name = 'P7'"));
		tap(admin.mostCurrent._btnsave.getObject());
		assertEquals("Enter Player Name", ShadowToast.getTextOfLatestToast());
		assertEquals("6", query("SELECT COUNT(*) FROM players"));
	}

	@Test
	public void choosingAPlayerRenamesIt() throws Exception {
		App.admin("Ann", "Bob");
		// Position 2 is Bob because position 0 is the prompt; choosing a player switches the
		// button to Update and fills the name box.
		choose(admin.mostCurrent._spnplayers.getObject(), 2);
		assertEquals("Update", admin.mostCurrent._btnsave.getText());
		assertEquals("Bob", admin.mostCurrent._txtplayername.getText());
		choose(admin.mostCurrent._spnplayers.getObject(), 0);
		assertEquals("Save", admin.mostCurrent._btnsave.getText());
		assertEquals("", admin.mostCurrent._txtplayername.getText());
		choose(admin.mostCurrent._spnplayers.getObject(), 1);
		name("Anna");
		tap(admin.mostCurrent._btnsave.getObject());
		assertEquals(Arrays.asList("Select Player", "Anna", "Bob"), items(admin.mostCurrent._spnplayers.getObject()));
		assertEquals("Save", admin.mostCurrent._btnsave.getText());
	}

	@Test
	public void deleteRemovesTheChosenPlayerOnYes() throws Exception {
		App.admin("Ann", "Bob");
		choose(admin.mostCurrent._spnplayers.getObject(), 1);
		// No leaves both players in place; only the later Yes removes Ann.
		answer(DialogInterface.BUTTON_NEGATIVE);
		tap(admin.mostCurrent._btndelete.getObject());
		assertEquals("2", query("SELECT COUNT(*) FROM players"));
		answer(DialogInterface.BUTTON_POSITIVE);
		tap(admin.mostCurrent._btndelete.getObject());
		assertEquals(Arrays.asList("Select Player", "Bob"), items(admin.mostCurrent._spnwinner.getObject()));
		// Bets stay when their player goes, and with no player left the results still show them.
		common._mysql.ExecNonQuery("INSERT INTO bets VALUES('E1', 'Bob', 5, 0)");
		choose(admin.mostCurrent._spnplayers.getObject(), 1);
		answer(DialogInterface.BUTTON_POSITIVE);
		tap(admin.mostCurrent._btndelete.getObject());
		// Bob's lone bet, win 5 and place 0, appears as the tote 5|0|5 and as Bob's row 5|0|5,
		// even though no players remain.
		assertEquals("Total Tote|5|0|5|Amounts bet on each player|Bob|5|0|5", results());
	}

	@Test
	public void resultsShowTheToteStakesAndPayouts() throws Exception {
		App.withPlayers("A", "B", "C", "D");
		entry("Ann", 0, "w", "10", 0, "p", "4", 1, "p", "6");
		entry("Bob", 0, "w", "5", 2, "p", "5", 3, "w", "5");
		reopenAdmin();
		// The win stakes on A are 10 + 5 = 15 and the place stakes on A are 4, so A's row is
		// 15|4|19. The tote is 20 on win and 4 + 6 + 5 = 15 on place, for 35 in all.
		String amounts = "Total Tote|20|15|35|Amounts bet on each player|A|15|4|19|B|0|6|6|C|0|5|5|D|5|0|5";
		assertEquals(amounts, results());
		// Positions 1, 2 and 3 are A, B and C, since position 0 is the prompt.
		choose(admin.mostCurrent._spnwinner.getObject(), 1);
		choose(admin.mostCurrent._spnsecond.getObject(), 2);
		assertEquals("no payout before the third is chosen", amounts, results());
		choose(admin.mostCurrent._spnthird.getObject(), 3);
		// The winning stakes are the win stakes on A, 15, and the place stakes on A, B and C, 4 +
		// 6 + 5 = 15. Win payouts share the 20 pool: Ann 10/15 × 20 = 13.33 and Bob 5/15 × 20 =
		// 6.67. The place pool of 15 over 15 winning stakes pays 1 to 1: Ann 4 + 6 = 10 and Bob 5.
		assertEquals(amounts + "|Winning Stakes|15|15|30|Payout for each winning Bet"
				+ "|Ann|13.33|10|23.33|Bob|6.67|5|11.67|Total Payout|20|15|35", results());
	}

	@Test
	public void resultsKeepEveryRowPastTheFirst50() throws Exception {
		App.start();
		common._mysql.ExecNonQuery("INSERT INTO players VALUES('A')");
		// Renamed players keep their old names in bets, so the amounts list can grow past 50 rows.
		for (int i = 1; i <= 60; i++)
			common._mysql.ExecNonQuery2("INSERT INTO bets VALUES('E1', ?, 1, 0)", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {"P" + i}));
		reopenAdmin();
		String results = results();
		// P1 comes first, and P60 is still present, so the list is not cut off after 50 rows.
		assertTrue(results.startsWith("Total Tote|60|0|60|Amounts bet on each player|P1|1|0|1|"));
		assertTrue(results.contains("|P60|1|0|1"));
	}

	@Test
	public void clearRemovesEveryBetOnYes() throws Exception {
		App.start();
		common._mysql.ExecNonQuery("INSERT INTO players VALUES('A')");
		common._mysql.ExecNonQuery("INSERT INTO bets VALUES('E1', 'A', 3, 0)");
		reopenAdmin();
		assertTrue(results().startsWith("Total Tote|3|0|3|"));
		// Yes is queued for the confirm dialog that the Clear tap opens.
		answer(DialogInterface.BUTTON_POSITIVE);
		tap(admin.mostCurrent._btnclear.getObject());
		assertEquals("0", query("SELECT COUNT(*) FROM bets"));
		assertEquals("", results());
	}

	@Test
	public void titleTapEnlargesAndRestoresTheResults() throws Exception {
		App.admin("Ann");
		TextView title = admin.mostCurrent._lbltitle.getObject();
		// The results label's top is saved so it can be compared after the second tap restores the
		// view.
		int top = admin.mostCurrent._lblresults.getTop();
		tap(title);
		// When enlarged, the results start directly under the title and the player spinner is
		// hidden.
		assertEquals(admin.mostCurrent._lbltitle.getTop() + admin.mostCurrent._lbltitle.getHeight(), admin.mostCurrent._lblresults.getTop());
		assertEquals(View.GONE, admin.mostCurrent._spnplayers.getObject().getVisibility());
		tap(title);
		assertEquals(top, admin.mostCurrent._lblresults.getTop());
		assertEquals(View.VISIBLE, admin.mostCurrent._spnplayers.getObject().getVisibility());
	}

	@Test
	public void backAndHelpLeaveTheScreen() throws Exception {
		ActivityController<admin> a = App.admin();
		tap(admin.mostCurrent._btnhelp.getObject());
		ActivityController<help> h = App.follow(a, help.class);
		// Help has no key handling of its own, so the default BACK handling finishes it.
		h.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		h.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(h.get().isFinishing());
		// Brings admin back to the front after help closes.
		a.restart().resume();
		App.idle(10);
		tap(admin.mostCurrent._lblback.getObject());
		assertTrue(a.get().isFinishing());
		App.follow(a, main.class);
		tap(main.mostCurrent._btnadmin.getObject());
		admin second = App.open(admin.class, shadowOf(main.mostCurrent).getNextStartedActivity()).get();
		// A single ACTION_DOWN on admin is enough to finish it and start main, as the next-started
		// intent shows.
		second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		App.idle(10);
		assertTrue(second.isFinishing());
		assertEquals(main.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void longPressOnTitleClearsAllDataWithThePassword() throws Exception {
		ActivityController<admin> a = App.admin("Ann");
		// A wrong password keeps the player and leaves admin open.
		answer("wrong", DialogInterface.BUTTON_POSITIVE);
		admin.mostCurrent._lbltitle.getObject().performLongClick();
		assertEquals("1", query("SELECT COUNT(*) FROM players"));
		assertFalse(a.get().isFinishing());
		answer("sapphire", DialogInterface.BUTTON_POSITIVE);
		admin.mostCurrent._lbltitle.getObject().performLongClick();
		assertEquals("0", query("SELECT COUNT(*) FROM players"));
		assertTrue(a.get().isFinishing());
	}
}
