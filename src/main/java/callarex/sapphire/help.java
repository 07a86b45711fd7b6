/*
 * Shows the help screen: it builds a full-screen, untitled BALayout, waits until Android has laid
 * it out, then creates an activity BA and raises the "activity_create" sub, which loads the "Help"
 * layout. The static fields are shared by every instance in the process, so a new instance can
 * finish an older one and event code can reach the current screen. The calls run in this order:
 * onCreate, then WaitForLayout, then afterFirstLayout, then _activity_create. onPause and onResume
 * switch the process BA's paused flag and mostCurrent.
 */
package callarex.sapphire;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Activity that shows the help text. It has no key handling of its own, so BACK closes it and
 * returns to the screen that started it.
 */
public class help extends Activity {
	/**
	 * Event subs such as _activity_create and WaitForLayout act on this instance; onCreate and
	 * onResume set it, and onPause clears it to null.
	 */
	public static help mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised, and that event
	 * receives it as _firsttime.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so the next onCreate can finish
     * it and leave a single help screen.
     */
    public static WeakReference<Activity> previousOne;
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFirst) {
			// Only the first creation in a process builds the process BA; loadHtSubs maps
			// _activity_create and _process_globals to the subs "activity_create" and
			// "process_globals".
			processBA = new BA(this.getApplicationContext(), null, null, "callarex.sapphire", "callarex.sapphire.help");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (help).");
				p.finish();
			}
		}
		if (!includeTitle) {
        	// requestFeature has to come before setContentView, or Android throws.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		mostCurrent = this;
        // Drops the old activity BA so nothing reaches it before afterFirstLayout sets the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then fixes its size and runs
	 * afterFirstLayout once.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			// With mostCurrent null the poll ends without reposting, so a paused screen stops
			// waiting.
			if (afterFirstLayout || mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// Because this BA is built from processBA, it shares processBA's sub table and sends its
		// events through processBA.
		activityBA = new BA(this, layout, processBA, "callarex.sapphire", "callarex.sapphire.help");
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        BA.LogInfo("** Activity (help) Create, isFirst = " + isFirst + " **");
        // allowDuringPause is true because the process BA is still marked paused here, and
        // raiseEvent2 would otherwise return null without running the sub.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after the event runs, so the first create still sees true.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
    }
    public static Class<?> getObject() {
		return help.class;
	}
	@Override
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, and then there is nothing to pause.
        if (_activity == null)
            return;
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A screen that is merely hidden is remembered; a finishing one is not.
        if (!isFinishing())
			previousOne = new WeakReference<Activity>(this);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
    }
	@Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // activityBA is null before the first layout, and afterFirstLayout unpauses the process BA
        // at that point instead.
        if (activityBA != null)
        	processBA.setActivityPaused(false);
	}

public static String  _activity_create(boolean _firsttime) throws Exception{
help.mostCurrent._activity.LoadLayout("Help",help.mostCurrent.activityBA);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
