package callarex.sapphire;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app as Android and a user would: starts, taps, answers dialogs. */
class App {
	/** Starts main as the first activity of a new process. */
	static ActivityController<main> start() throws Exception {
		// These static flags outlive a test. Resetting them, and main's private processGlobalsRun,
		// makes each start act as a new process.
		main.isFirst = admin.isFirst = help.isFirst = true;
		Field run = main.class.getDeclaredField("processGlobalsRun");
		run.setAccessible(true);
		run.setBoolean(null, false);
		return open(main.class, new Intent());
	}

	/** Starts the app, opens the admin screen with main's Admin button and stores the players there. */
	static ActivityController<admin> admin(String... players) throws Exception {
		ActivityController<main> m = start();
		tap(main.mostCurrent._btnadmin.getObject());
		ActivityController<admin> a = follow(m, admin.class);
		for (String name : players) {
			admin.mostCurrent._txtplayername.getObject().setText(name);
			tap(admin.mostCurrent._btnsave.getObject());
		}
		return a;
	}

	/** As admin(players), then back to main with the Back label. */
	static ActivityController<main> withPlayers(String... players) throws Exception {
		ActivityController<admin> a = admin(players);
		tap(admin.mostCurrent._lblback.getObject());
		return follow(a, main.class);
	}

	static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
		// setup runs create, start and resume. The 100 ms idle lets WaitForLayout's 5 ms polls and
		// Activity_Create run.
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		idle(100);
		return c;
	}

	/** Opens the activity that the current one started; the current one pauses, and goes if it finished. */
	static <T extends Activity> ActivityController<T> follow(ActivityController<?> from, Class<T> cls) {
		Intent intent = shadowOf(from.get()).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// Pauses and stops the old screen as Android would, and destroys it only if it finished.
		from.pause().stop();
		if (from.get().isFinishing())
			from.destroy();
		ActivityController<T> c = open(cls, intent);
		// The new screen is task root only where the one it came from finished.
		shadowOf(c.get()).setIsTaskRoot(from.get().isFinishing());
		return c;
	}

	static void idle(long ms) {
		// The main looper is paused, so delayed posts run only when it is idled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void tap(View v) {
		v.performClick();
		// The 10 ms let anything the click posted run.
		idle(10);
	}

	/** Presses main's keypad keys: digits, "Ent" or "Back". */
	static void keys(String... keys) throws Exception {
		for (String k : keys) {
			// Each key maps to a field name, e.g. "Ent" gives _lblinputent.
			String field = "_lblinput" + k.toLowerCase();
			tap(((anywheresoftware.b4a.objects.ButtonWrapper) main.class.getField(field).get(main.mostCurrent)).getObject());
		}
	}

	/** Queues the press of a dialog button, for the dialog that the next tap opens. */
	static void answer(int button) {
		answer(null, button);
	}

	/** Queues typing text into the next dialog's text box, then pressing the button. */
	static void answer(String text, int button) {
		// This runs during the idle after the next tap, once the dialog exists. With no tap it
		// stays queued.
		new Handler(Looper.getMainLooper()).post(() -> {
			AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
			if (text != null)
				((EditText) find(d.getWindow().getDecorView(), EditText.class)).setText(text);
			d.getButton(button).performClick();
		});
	}

	static java.util.List<String> items(android.widget.Spinner s) {
		java.util.List<String> items = new java.util.ArrayList<String>();
		for (int i = 0; i < s.getCount(); i++)
			items.add(String.valueOf(s.getItemAtPosition(i)));
		return items;
	}

	/** Chooses an item of a spinner as a user does. */
	static void choose(android.widget.Spinner s, int position) {
		s.setSelection(position);
		idle(10);
	}

	static String query(String sql) {
		return common._mysql.ExecQuerySingleResult(sql);
	}

	static View find(View v, Class<?> type) {
		if (type.isInstance(v))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), type);
				if (f != null)
					return f;
			}
		return null;
	}

	/** What the screen shows: each visible view's name and text, a line each. */
	static String screen(Activity a) {
		StringBuilder sb = new StringBuilder();
		print(a.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void print(View v, StringBuilder sb) {
		// A hidden view hides its whole subtree.
		if (v.getVisibility() != View.VISIBLE)
			return;
		// Ids of the app's resources start with package 0x7f and have entry names. Other views
		// print as "-".
		String name = v.getId() > 0x7f000000 ? v.getResources().getResourceEntryName(v.getId()) : null;
		if (v instanceof android.widget.Spinner)
			sb.append(name).append(": ").append(java.util.Objects.toString(((android.widget.Spinner) v).getSelectedItem(), "")).append('\n');
		else if (v instanceof TextView)
			sb.append(name == null ? "-" : name).append(": ").append(((TextView) v).getText()).append('\n');
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), sb);
	}
}
