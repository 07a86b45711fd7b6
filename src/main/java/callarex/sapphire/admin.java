/*
 * Runs an admin screen for a betting pool. It adds, renames and deletes player names, clears the
 * recorded bets, and lists the stakes and the win and place payouts as rows in a scroll view. The
 * lifecycle code builds a process-wide BA once and lays out a BALayout. A runnable polls until
 * that layout has a size, then creates the per-instance BA and raises the globals, create and
 * resume events through processBA. The static underscore methods handle those events and all reach
 * the views through admin.mostCurrent, so they only work while an instance is current. _calc
 * rebuilds every result row from the database after each edit or placing change, using the row
 * fields that _addresult reads.
 */
package callarex.sapphire;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.ref.WeakReference;

/**
 * Only one instance is current at a time, held in mostCurrent. The static fields keep state for
 * the whole process, while the instance fields hold the BA, wrapper and views of one instance.
 */
public class admin extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. Every static handler below dereferences
	 * it, so they must only run while an instance is in the foreground.
	 */
	public static admin mostCurrent;
	/**
	 * False from onCreate until WaitForLayout sees a measured layout. Once true it stops later
	 * posted polls from running creation twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised. It decides whether
	 * processBA is built and is passed to the create handler as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * A weak reference to an instance that paused without finishing. The next onCreate finishes
     * it, so an old and a new instance do not stay alive together.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Built once per process, on the first onCreate. Events, the paused flag and activity results
     * all go through it.
     */
    public static BA processBA;
    /**
     * Per-instance and null until afterFirstLayout runs; onResume relies on that null to tell a
     * first creation from a return to the screen.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem and read by onCreateOptionsMenu; it stays null when no items
     * were added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
    /**
     * Null until the first key press, then caches whether a keypress handler exists, so the lookup
     * happens once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the first creation in the process builds processBA and records the screen density
		// used to scale layouts. Later creations reuse both.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "callarex.sapphire", "callarex.sapphire.admin");
			// Registers this class's handler methods with processBA so the events raised below can
			// find them by name.
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// The weak reference may already be cleared, or may point at this same instance; both
			// cases are skipped.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (admin).");
				p.finish();
			}
		}
		// requestFeature has to happen before setContentView, which is why the window setup
		// precedes the content being set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		// Set before the poll is posted so WaitForLayout can find this instance.
		mostCurrent = this;
        // Drops the link to the previous instance's BA until afterFirstLayout installs the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The first poll runs after 5 ms. WaitForLayout reposts itself until the layout has been
        // measured.
        BA.handler.postDelayed(new WaitForLayout(), 5);
        
	}
	/**
	 * Polls every 5 ms until the layout reports a non-zero width. It then pins the layout params
	 * to the measured pixels and continues creation. It stops quietly if creation already finished
	 * or no instance is current, for example after an early pause.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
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
	/**
	 * The order matters: the activity BA and wrapper first, then the process and module globals,
	 * then the create event, then the resume event. The create handler uses the view wrappers that
	 * the globals step builds.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the poll waited; only the current one
        // continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "callarex.sapphire", "callarex.sapphire.admin");
        
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance's layout will create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the create call is also announced as SHELL and CREATE events carrying the
        // runtime objects, and the activity wrapper is reinitialized afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "callarex.sapphire.admin", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals of the main module run first, then this module's globals, which resets
        // the static fields and builds fresh wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (admin) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may start another screen or finish this one, leaving this instance no
		// longer current. In that case no resume event is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (admin) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is rebuilt by reflection so items added during
        // create appear. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the stored event name plus _click with the item title as sender, and always reports
	 * the click as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
        public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class itself; the StartActivity calls in this file pass the same form for the
     * other screens.
     */
    public static Class<?> getObject() {
		return admin.class;
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // A null result from the handler counts as handled, as does true; only an explicit
            // false lets the system see the key.
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
    /**
     * Runs the keypress handler and maps its result. True or null consumes the key; false on Back
     * finishes the activity; false on any other key returns false so the caller passes it on. Here
     * _activity_keypress returns true for Back, so the finish branch is not reached for this
     * screen.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
                
        }
    }
	 @Override
	 public void onPause() {
		
		 super.onPause();
         if (_activity == null)
             return;
		 anywheresoftware.b4a.Msgbox.dismiss(true);
         BA.LogInfo("** Activity (admin) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // An instance paused without finishing is remembered, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Holds its activity weakly and raises activity_resume only if that activity is still the
     * current one when the message runs. A pause or a newer instance in between makes it do
     * nothing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (admin) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Results from started activities are forwarded to processBA, which routes them to
		// whatever requested them.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals for this module.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Calls the main module's static initializeProcessGlobals by reflection, built from the
     * package name. Any failure is rethrown unchecked, which stops the creation of this screen.
     */
    public static void initializeProcessGlobals() {
    	try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }

/**
 * _sresult, _iwin and _iplace hold the label and amounts of the next row; _addresult reads them,
 * so callers set them right before each call.
 */
public static String _sresult = "";
public static float _iwin = 0f;
public static float _iplace = 0f;
/**
 * Index of the last row placed. _calc resets it to 0 and _addresult increments it before placing a
 * row.
 */
public static int _iline = 0;
/**
 * Top of the results header saved by _lbltitle_click before enlarging the list, used to restore
 * it.
 */
public static int _itopsaved = 0;
/**
 * Result of the last confirmation dialog, compared against DialogResponse.POSITIVE.
 */
public static int _dresponse = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Four parallel arrays, one label per row for each column: name, win, place and total. Index i in
 * each belongs to the same row.
 */
public anywheresoftware.b4a.objects.LabelWrapper[] _lblscrollresults = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lblscrollwin = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lblscrollplace = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lblscrolltotal = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndelete = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsave = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblplayer = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblplayername = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsecond = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblthird = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblwinner = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spnplayers = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spnsecond = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spnthird = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spnwinner = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtplayername = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblresults = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblwin = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblplace = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltotal = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svcalc = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnclear = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnhelp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblback = null;
/**
 * Module references used to start the main and help screens and to reach shared state in common,
 * such as the database, the scale factors and the admin flag.
 */
public callarex.sapphire.main _main = null;
public callarex.sapphire.common _common = null;
public callarex.sapphire.help _help = null;
/**
 * Loads the Admin layout and stores scale factors in common that the shared helpers use to size
 * every view. It then colours the spinners, fills them and draws the results. For example, a 720
 * by 1280 screen with scale 1.5 gives horizontal 720/(480*1.5)=1.0 and vertical
 * 1280/(800*1.5)≈1.067.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
LayoutValues _lv = null;
_lv = new anywheresoftware.b4a.keywords.LayoutValues();
_lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(admin.mostCurrent.activityBA);
admin.mostCurrent._activity.LoadLayout("Admin",admin.mostCurrent.activityBA);
 // scale factors relative to the 480x800 base layout
admin.mostCurrent._common._scaleh = (float) (_lv.Width/(double)(480*_lv.Scale));
admin.mostCurrent._common._scalev = (float) (_lv.Height/(double)(800*_lv.Scale));
admin.mostCurrent._common._scaled = _lv.Scale;
// Text is scaled with the horizontal factor.
admin.mostCurrent._common._scalet = admin.mostCurrent._common._scaleh;
admin.mostCurrent._common._scalelabel(admin.mostCurrent.activityBA,admin.mostCurrent._lblplayer);
admin.mostCurrent._common._scalelabel(admin.mostCurrent.activityBA,admin.mostCurrent._lblplayername);
admin.mostCurrent._common._scalelabel(admin.mostCurrent.activityBA,admin.mostCurrent._lblsecond);
admin.mostCurrent._common._scalelabel(admin.mostCurrent.activityBA,admin.mostCurrent._lblthird);
admin.mostCurrent._common._scalelabel(admin.mostCurrent.activityBA,admin.mostCurrent._lblwinner);
admin.mostCurrent._common._scalelabel(admin.mostCurrent.activityBA,admin.mostCurrent._lblresults);
admin.mostCurrent._common._scalelabel(admin.mostCurrent.activityBA,admin.mostCurrent._lblwin);
admin.mostCurrent._common._scalelabel(admin.mostCurrent.activityBA,admin.mostCurrent._lblplace);
admin.mostCurrent._common._scalelabel(admin.mostCurrent.activityBA,admin.mostCurrent._lbltotal);
admin.mostCurrent._common._scaletext(admin.mostCurrent.activityBA,admin.mostCurrent._txtplayername);
admin.mostCurrent._common._scalelabel(admin.mostCurrent.activityBA,admin.mostCurrent._lbltitle);
admin.mostCurrent._common._scalebutton(admin.mostCurrent.activityBA,admin.mostCurrent._btnsave);
admin.mostCurrent._common._scalebutton(admin.mostCurrent.activityBA,admin.mostCurrent._btndelete);
admin.mostCurrent._common._scalespinner(admin.mostCurrent.activityBA,admin.mostCurrent._spnplayers);
admin.mostCurrent._common._scalespinner(admin.mostCurrent.activityBA,admin.mostCurrent._spnwinner);
admin.mostCurrent._common._scalespinner(admin.mostCurrent.activityBA,admin.mostCurrent._spnsecond);
admin.mostCurrent._common._scalespinner(admin.mostCurrent.activityBA,admin.mostCurrent._spnthird);
// The scroll view is converted to a plain view wrapper so the generic view scaling helper can size
// it.
admin.mostCurrent._common._scaleview(admin.mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(admin.mostCurrent._svcalc.getObject())));
admin.mostCurrent._common._scalebutton(admin.mostCurrent.activityBA,admin.mostCurrent._btnclear);
admin.mostCurrent._common._scalebutton(admin.mostCurrent.activityBA,admin.mostCurrent._btnhelp);
admin.mostCurrent._common._scalelabel(admin.mostCurrent.activityBA,admin.mostCurrent._lblback);
// Each of the four spinners gets a blue body and dropdown with yellow dropdown text.
admin.mostCurrent._spnplayers.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
admin.mostCurrent._spnplayers.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
admin.mostCurrent._spnplayers.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
admin.mostCurrent._spnwinner.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
admin.mostCurrent._spnwinner.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
admin.mostCurrent._spnwinner.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
admin.mostCurrent._spnsecond.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
admin.mostCurrent._spnsecond.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
admin.mostCurrent._spnsecond.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
admin.mostCurrent._spnthird.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
admin.mostCurrent._spnthird.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
admin.mostCurrent._spnthird.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
// The lists are filled before _calc because _calc reads the three placing spinners' selections.
_refreshlists();
_calc();
return "";
}
/**
 * Back opens the main screen, finishes this one and reports the key handled. Every other key
 * returns false so the default handling applies.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_lblback_click();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Adds one row to the scroll panel at index _iline+1, so row 0 is never used. Each row takes font,
 * gravity and column position from the matching header label. A row past the end of the label
 * arrays built in _globals makes all four arrays grow to hold it.
 */
public static String  _addresult(int _mycolour,boolean _header) throws Exception{
// The index grows before use; with _iline at 0 the first row lands at index 1.
_iline = (int) (_iline+1);
// Growth happens one row at a time. When _iline reaches 50, each array is copied to length 51 and
// only the new slot gets a fresh wrapper, because copyOf leaves it null.
if (_iline>=admin.mostCurrent._lblscrollresults.length) { 
admin.mostCurrent._lblscrollresults = java.util.Arrays.copyOf(admin.mostCurrent._lblscrollresults,_iline+1);
admin.mostCurrent._lblscrollwin = java.util.Arrays.copyOf(admin.mostCurrent._lblscrollwin,_iline+1);
admin.mostCurrent._lblscrollplace = java.util.Arrays.copyOf(admin.mostCurrent._lblscrollplace,_iline+1);
admin.mostCurrent._lblscrolltotal = java.util.Arrays.copyOf(admin.mostCurrent._lblscrolltotal,_iline+1);
admin.mostCurrent._lblscrollresults[_iline] = new anywheresoftware.b4a.objects.LabelWrapper();
admin.mostCurrent._lblscrollwin[_iline] = new anywheresoftware.b4a.objects.LabelWrapper();
admin.mostCurrent._lblscrollplace[_iline] = new anywheresoftware.b4a.objects.LabelWrapper();
admin.mostCurrent._lblscrolltotal[_iline] = new anywheresoftware.b4a.objects.LabelWrapper();
 };
// Each call initializes the wrapper again with an event name ending in the row index, giving it a
// new label view for this row.
admin.mostCurrent._lblscrollresults[_iline].Initialize(admin.mostCurrent.activityBA,"lblResults"+BA.NumberToString(_iline));
admin.mostCurrent._lblscrollresults[_iline].setText(admin.mostCurrent._sresult);
admin.mostCurrent._lblscrollresults[_iline].setGravity(admin.mostCurrent._lblresults.getGravity());
admin.mostCurrent._lblscrollresults[_iline].setTextColor(_mycolour);
admin.mostCurrent._lblscrollresults[_iline].setTextSize(admin.mostCurrent._lblresults.getTextSize());
admin.mostCurrent._lblscrollresults[_iline].setTypeface(admin.mostCurrent._lblresults.getTypeface());
 // header rows span the full scroll view width and show no amounts
if (_header==anywheresoftware.b4a.keywords.Common.True) { 
// Rows are 30 layout units apart, scaled by the vertical factor and density. With scalev 1.0 and
// scaled 1.5 a row is 45 px below the previous one, so row 3 sits 135 px below the header's
// offset.
admin.mostCurrent._svcalc.getPanel().AddView((android.view.View)(admin.mostCurrent._lblscrollresults[_iline].getObject()),(int) (admin.mostCurrent._lblresults.getLeft()-admin.mostCurrent._svcalc.getLeft()),(int) (admin.mostCurrent._lblresults.getTop()-admin.mostCurrent._svcalc.getTop()+_iline*30*admin.mostCurrent._common._scalev*admin.mostCurrent._common._scaled),admin.mostCurrent._svcalc.getWidth(),admin.mostCurrent._lblresults.getHeight());
 }else {
// Positions are relative to the scroll view, so the header label's left and top minus the scroll
// view's left and top place each column under its header.
admin.mostCurrent._svcalc.getPanel().AddView((android.view.View)(admin.mostCurrent._lblscrollresults[_iline].getObject()),(int) (admin.mostCurrent._lblresults.getLeft()-admin.mostCurrent._svcalc.getLeft()),(int) (admin.mostCurrent._lblresults.getTop()-admin.mostCurrent._svcalc.getTop()+_iline*30*admin.mostCurrent._common._scalev*admin.mostCurrent._common._scaled),admin.mostCurrent._lblresults.getWidth(),admin.mostCurrent._lblresults.getHeight());
admin.mostCurrent._lblscrollwin[_iline].Initialize(admin.mostCurrent.activityBA,"lblWin"+BA.NumberToString(_iline));
// NumberFormat with at least one integer digit and at most two decimals, so 12.5 shows as 12.5 and
// 0.333 as 0.33.
admin.mostCurrent._lblscrollwin[_iline].setText(anywheresoftware.b4a.keywords.Common.NumberFormat(_iwin,(int) (1),(int) (2)));
admin.mostCurrent._lblscrollwin[_iline].setGravity(admin.mostCurrent._lblwin.getGravity());
admin.mostCurrent._lblscrollwin[_iline].setTextColor(_mycolour);
admin.mostCurrent._lblscrollwin[_iline].setTextSize(admin.mostCurrent._lblwin.getTextSize());
admin.mostCurrent._lblscrollwin[_iline].setTypeface(admin.mostCurrent._lblwin.getTypeface());
admin.mostCurrent._svcalc.getPanel().AddView((android.view.View)(admin.mostCurrent._lblscrollwin[_iline].getObject()),(int) (admin.mostCurrent._lblwin.getLeft()-admin.mostCurrent._svcalc.getLeft()),(int) (admin.mostCurrent._lblwin.getTop()-admin.mostCurrent._svcalc.getTop()+_iline*30*admin.mostCurrent._common._scalev*admin.mostCurrent._common._scaled),admin.mostCurrent._lblwin.getWidth(),admin.mostCurrent._lblwin.getHeight());
admin.mostCurrent._lblscrollplace[_iline].Initialize(admin.mostCurrent.activityBA,"lblPlace"+BA.NumberToString(_iline));
admin.mostCurrent._lblscrollplace[_iline].setText(anywheresoftware.b4a.keywords.Common.NumberFormat(_iplace,(int) (1),(int) (2)));
admin.mostCurrent._lblscrollplace[_iline].setGravity(admin.mostCurrent._lblplace.getGravity());
admin.mostCurrent._lblscrollplace[_iline].setTextColor(_mycolour);
admin.mostCurrent._lblscrollplace[_iline].setTextSize(admin.mostCurrent._lblplace.getTextSize());
admin.mostCurrent._lblscrollplace[_iline].setTypeface(admin.mostCurrent._lblplace.getTypeface());
admin.mostCurrent._svcalc.getPanel().AddView((android.view.View)(admin.mostCurrent._lblscrollplace[_iline].getObject()),(int) (admin.mostCurrent._lblplace.getLeft()-admin.mostCurrent._svcalc.getLeft()),(int) (admin.mostCurrent._lblplace.getTop()-admin.mostCurrent._svcalc.getTop()+_iline*30*admin.mostCurrent._common._scalev*admin.mostCurrent._common._scaled),admin.mostCurrent._lblplace.getWidth(),admin.mostCurrent._lblplace.getHeight());
admin.mostCurrent._lblscrolltotal[_iline].Initialize(admin.mostCurrent.activityBA,"lblTotal"+BA.NumberToString(_iline));
// The total column is the sum of the win and place amounts for the same row, for example 20 and 12
// giving 32.
admin.mostCurrent._lblscrolltotal[_iline].setText(anywheresoftware.b4a.keywords.Common.NumberFormat(_iwin+_iplace,(int) (1),(int) (2)));
admin.mostCurrent._lblscrolltotal[_iline].setGravity(admin.mostCurrent._lbltotal.getGravity());
admin.mostCurrent._lblscrolltotal[_iline].setTextColor(_mycolour);
admin.mostCurrent._lblscrolltotal[_iline].setTextSize(admin.mostCurrent._lbltotal.getTextSize());
admin.mostCurrent._lblscrolltotal[_iline].setTypeface(admin.mostCurrent._lbltotal.getTypeface());
admin.mostCurrent._svcalc.getPanel().AddView((android.view.View)(admin.mostCurrent._lblscrolltotal[_iline].getObject()),(int) (admin.mostCurrent._lbltotal.getLeft()-admin.mostCurrent._svcalc.getLeft()),(int) (admin.mostCurrent._lbltotal.getTop()-admin.mostCurrent._svcalc.getTop()+_iline*30*admin.mostCurrent._common._scalev*admin.mostCurrent._common._scaled),admin.mostCurrent._lbltotal.getWidth(),admin.mostCurrent._lbltotal.getHeight());
 };
return "";
}
/**
 * Does nothing unless common flags admin mode. On confirmation it deletes every bet row, leaves
 * the players in place, and redraws the lists and results.
 */
public static String  _btnclear_click() throws Exception{
if (admin.mostCurrent._common._badmin) { 
_dresponse = anywheresoftware.b4a.keywords.Common.Msgbox2("Are you sure you want to clear all the tote entries?","Tote Calculator Trial","Yes","Cancel","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),admin.mostCurrent.activityBA);
if (_dresponse==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
admin.mostCurrent._common._mysql.ExecNonQuery("DELETE FROM bets");
_refreshlists();
_calc();
 };
 };
return "";
}
/**
 * Only in admin mode and after confirmation, it deletes the player whose name is selected in the
 * players spinner. It changes only the players table, then redraws.
 */
public static String  _btndelete_click() throws Exception{
if (admin.mostCurrent._common._badmin) { 
_dresponse = anywheresoftware.b4a.keywords.Common.Msgbox2("Are you sure you want to delete this player?","Tote Calculator Trial","Yes","Cancel","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),admin.mostCurrent.activityBA);
if (_dresponse==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
admin.mostCurrent._common._mysql.ExecNonQuery2("DELETE FROM players WHERE name = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{admin.mostCurrent._spnplayers.getSelectedItem()}));
_refreshlists();
_calc();
 };
 };
return "";
}
/**
 * Opens the help screen without finishing this one.
 */
public static String  _btnhelp_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(admin.mostCurrent.activityBA,(Object)(admin.mostCurrent._help.getObject()));
return "";
}
/**
 * Only in admin mode. An empty name shows a toast and changes nothing. The button caption chooses
 * the action: Save inserts a new name, and any other caption renames the selected player. After
 * either action the lists and results are redrawn.
 */
public static String  _btnsave_click() throws Exception{
if (admin.mostCurrent._common._badmin) { 
if ((admin.mostCurrent._txtplayername.getText()).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Enter Player Name",anywheresoftware.b4a.keywords.Common.True);
 }else {
if((admin.mostCurrent._btnsave.getText()).equals("Save")) { 
 // at most six players
if (Double.parseDouble(admin.mostCurrent._common._mysql.ExecQuerySingleResult("SELECT COUNT(name) FROM players"))<6) { 
admin.mostCurrent._common._mysql.ExecNonQuery2("INSERT INTO players VALUES(?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{admin.mostCurrent._txtplayername.getText()}));
 };
 }else {
admin.mostCurrent._common._mysql.ExecNonQuery2("UPDATE players SET name = ? WHERE name = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{admin.mostCurrent._txtplayername.getText(),admin.mostCurrent._spnplayers.getSelectedItem()}));
 };
_refreshlists();
_calc();
 };
 };
return "";
}
/**
 * Rebuilds the whole results panel from the bets table. If any bets exist it shows the total
 * pools, then a row per player with their win and place sums. When all three placings are chosen
 * it adds the winning stakes and each entry's share. Example: a win pool of 100 over 20 staked on
 * the winner gives ratio 5, and a place pool of 60 over 30 staked on the three placed players
 * gives ratio 2. An entry with 4 win and 6 place on them gets 20 and 12.
 */
public static String  _calc() throws Exception{
int _ip = 0;
List _betplayers = null;
String[] _s = null;
int _ix = 0;
List _payoutentries = null;
float _tote_placestake = 0f;
float _tote_winstake = 0f;
float _payout_ratio_win = 0f;
float _payout_ratio_place = 0f;
float _payout_totalwin = 0f;
float _payout_totalplace = 0f;
int _x = 0;
_iline = (int) (0);
{
final int step1 = -1;
final int limit1 = (int) (0);
// Views are removed from the last index down so removing one never shifts the index of those still
// to be removed.
_ip = (int) (admin.mostCurrent._svcalc.getPanel().getNumberOfViews()-1) ;
for (;_ip >= limit1 ;_ip = _ip + step1 ) {
admin.mostCurrent._svcalc.getPanel().RemoveViewAt(_ip);
 }
};
if (Double.parseDouble(admin.mostCurrent._common._mysql.ExecQuerySingleResult("SELECT COUNT(entry) FROM bets"))>0) { 
_sresult = "Total Tote";
// Sums over all bet rows form the win and place pools, shown first in green.
_iwin = (float) (Double.parseDouble(admin.mostCurrent._common._mysql.ExecQuerySingleResult("SELECT SUM(win) FROM bets")));
_iplace = (float) (Double.parseDouble(admin.mostCurrent._common._mysql.ExecQuerySingleResult("SELECT SUM(place) FROM bets")));
_addresult(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (255),(int) (0)),anywheresoftware.b4a.keywords.Common.False);
 // total win and place pools, shared out among the winning bets below
_tote_winstake = _iwin;
_tote_placestake = _iplace;
_sresult = "Amounts bet on each player";
_addresult(anywheresoftware.b4a.keywords.Common.Colors.Cyan,anywheresoftware.b4a.keywords.Common.True);
_betplayers = new anywheresoftware.b4a.objects.collections.List();
_s = new String[(int) (0)];
java.util.Arrays.fill(_s,"");
// Each element of the returned list is a String array holding one result row, whose first column
// is the player name.
_betplayers = admin.mostCurrent._common._executememorytable(admin.mostCurrent.activityBA,admin.mostCurrent._common._mysql,"SELECT DISTINCT name FROM bets",(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0));
{
final int step42 = 1;
final int limit42 = (int) (_betplayers.getSize()-1);
_ix = (int) (0) ;
for (;_ix <= limit42 ;_ix = _ix + step42 ) {
_s = (String[])(_betplayers.Get(_ix));
_sresult = _s[(int) (0)];
_iwin = (float) (Double.parseDouble(admin.mostCurrent._common._mysql.ExecQuerySingleResult2("SELECT SUM(win) FROM bets WHERE name = ?",new String[]{_sresult})));
_iplace = (float) (Double.parseDouble(admin.mostCurrent._common._mysql.ExecQuerySingleResult2("SELECT SUM(place) FROM bets WHERE name = ?",new String[]{_sresult})));
_addresult(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.False);
 }
};
 // the payout is only shown once winner, second and third are all chosen
if (admin.mostCurrent._spnwinner.getSelectedIndex()>0 && admin.mostCurrent._spnsecond.getSelectedIndex()>0 && admin.mostCurrent._spnthird.getSelectedIndex()>0) { 
// The extra increment leaves an empty row between the per-player list and the winning stakes.
_iline = (int) (_iline+1);
_sresult = "Winning Stakes";
// If a query or the parse fails, the exception is recorded on processBA and the amount counts as
// 0, so the calculation continues.
try {
_iwin = (float) (Double.parseDouble(admin.mostCurrent._common._mysql.ExecQuerySingleResult2("SELECT SUM(win) FROM bets WHERE name = ?",new String[]{admin.mostCurrent._spnwinner.getSelectedItem()})));
 } 
       catch (Exception e52) {
			processBA.setLastException(e52);
_iwin = (float) (0);
 };
try {
_iplace = (float) (Double.parseDouble(admin.mostCurrent._common._mysql.ExecQuerySingleResult2("SELECT SUM(place) FROM bets WHERE name = ?",new String[]{admin.mostCurrent._spnwinner.getSelectedItem()})));
 } 
       catch (Exception e57) {
			processBA.setLastException(e57);
_iplace = (float) (0);
 };
try {
_iplace = (float) (_iplace+Double.parseDouble(admin.mostCurrent._common._mysql.ExecQuerySingleResult2("SELECT SUM(place) FROM bets WHERE name = ?",new String[]{admin.mostCurrent._spnsecond.getSelectedItem()})));
 } 
       catch (Exception e62) {
			processBA.setLastException(e62);
_iplace = (float) (_iplace+0);
 };
try {
_iplace = (float) (_iplace+Double.parseDouble(admin.mostCurrent._common._mysql.ExecQuerySingleResult2("SELECT SUM(place) FROM bets WHERE name = ?",new String[]{admin.mostCurrent._spnthird.getSelectedItem()})));
 } 
       catch (Exception e67) {
			processBA.setLastException(e67);
_iplace = (float) (_iplace+0);
 };
_addresult(anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.False);
_iline = (int) (_iline+1);
// Each pool is divided by the stake that won it. Each winning unit then returns ratio units, for
// example 100/20=5 for win.
_payout_ratio_win = (float) (_tote_winstake/(double)_iwin);
_payout_ratio_place = (float) (_tote_placestake/(double)_iplace);
_sresult = "Payout for each winning Bet";
_addresult(anywheresoftware.b4a.keywords.Common.Colors.Cyan,anywheresoftware.b4a.keywords.Common.True);
_payout_totalwin = 0f;
_payout_totalplace = 0f;
// Entries that bet on any of the three placed players, each listed once.
_payoutentries = admin.mostCurrent._common._executememorytable(admin.mostCurrent.activityBA,admin.mostCurrent._common._mysql,"SELECT DISTINCT entry FROM bets WHERE name = ? or name = ? or name = ?",new String[]{admin.mostCurrent._spnwinner.getSelectedItem(),admin.mostCurrent._spnsecond.getSelectedItem(),admin.mostCurrent._spnthird.getSelectedItem()},(int) (0));
{
final int step150 = 1;
final int limit150 = (int) (_payoutentries.getSize()-1);
_x = (int) (0) ;
for (;_x <= limit150 ;_x = _x + step150 ) {
_s = (String[])(_payoutentries.Get(_x));
_sresult = _s[(int) (0)];
try {
// The win share counts only win bets on the winner, while the place share below counts place bets
// on any of the three placed players.
_iwin = (float) (Double.parseDouble(admin.mostCurrent._common._mysql.ExecQuerySingleResult2("SELECT SUM(win) FROM bets WHERE entry = ? AND name = ?",new String[]{_sresult,admin.mostCurrent._spnwinner.getSelectedItem()})));
 } 
       catch (Exception e160) {
			processBA.setLastException(e160);
_iwin = (float) (0);
 };
try {
_iplace = (float) (Double.parseDouble(admin.mostCurrent._common._mysql.ExecQuerySingleResult2("SELECT SUM(place) FROM bets WHERE entry = ? AND (name = ? or name = ? or name = ?)",new String[]{_sresult,admin.mostCurrent._spnwinner.getSelectedItem(),admin.mostCurrent._spnsecond.getSelectedItem(),admin.mostCurrent._spnthird.getSelectedItem()})));
 } 
       catch (Exception e169) {
			processBA.setLastException(e169);
_iplace = (float) (0);
 };
_iwin = (float) (_iwin*_payout_ratio_win);
_iplace = (float) (_iplace*_payout_ratio_place);
// Rounds to cents by scaling up, rounding and scaling down, so 12.3456 becomes 1234.56, then 1235,
// then 12.35.
_iwin = (float) (anywheresoftware.b4a.keywords.Common.Round(_iwin*100f)/100.0);
_iplace = (float) (anywheresoftware.b4a.keywords.Common.Round(_iplace*100f)/100.0);
// Entries whose rounded payout is zero get no row and add nothing to the totals.
if (_iwin+_iplace>0) { 
_payout_totalwin = (float) (_payout_totalwin+_iwin);
_payout_totalplace = (float) (_payout_totalplace+_iplace);
_addresult(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.False);
 };
 }
};
// Another blank row separates the entries from the total, which sums the rounded payouts actually
// shown.
_iline = (int) (_iline+1);
_sresult = "Total Payout";
_iwin = _payout_totalwin;
_iplace = _payout_totalplace;
_addresult(anywheresoftware.b4a.keywords.Common.Colors.Cyan,anywheresoftware.b4a.keywords.Common.False);
 };
// Panel height covers every row index plus 20 px; 10 rows at scalev 1.0 and scaled 1.5 give 470
// px. It is only set when bets exist, so with no bets the rows are removed but the old height
// stays.
admin.mostCurrent._svcalc.getPanel().setHeight((int) (_iline*30*admin.mostCurrent._common._scalev*admin.mostCurrent._common._scaled+20));
 };
return "";
}
/**
 * Resets the module state and creates fresh wrappers on each activity creation. The four row
 * arrays start with 50 labels each.
 */
public static String  _globals() throws Exception{
_sresult = "";
_iwin = (float) (0);
_iplace = (float) (0);
_iline = (int) (0);
_itopsaved = (int) (0);
_dresponse = 0;
// Every slot is filled so _addresult can initialize any index below 50 without a null check.
admin.mostCurrent._lblscrollresults = new anywheresoftware.b4a.objects.LabelWrapper[(int) (50)];
{
int d0 = admin.mostCurrent._lblscrollresults.length;
for (int i0 = 0;i0 < d0;i0++) {
admin.mostCurrent._lblscrollresults[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
admin.mostCurrent._lblscrollwin = new anywheresoftware.b4a.objects.LabelWrapper[(int) (50)];
{
int d0 = admin.mostCurrent._lblscrollwin.length;
for (int i0 = 0;i0 < d0;i0++) {
admin.mostCurrent._lblscrollwin[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
admin.mostCurrent._lblscrollplace = new anywheresoftware.b4a.objects.LabelWrapper[(int) (50)];
{
int d0 = admin.mostCurrent._lblscrollplace.length;
for (int i0 = 0;i0 < d0;i0++) {
admin.mostCurrent._lblscrollplace[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
admin.mostCurrent._lblscrolltotal = new anywheresoftware.b4a.objects.LabelWrapper[(int) (50)];
{
int d0 = admin.mostCurrent._lblscrolltotal.length;
for (int i0 = 0;i0 < d0;i0++) {
admin.mostCurrent._lblscrolltotal[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
// Fresh wrappers replace any left by an earlier instance of this screen.
admin.mostCurrent._btndelete = new anywheresoftware.b4a.objects.ButtonWrapper();
admin.mostCurrent._btnsave = new anywheresoftware.b4a.objects.ButtonWrapper();
admin.mostCurrent._lblplayer = new anywheresoftware.b4a.objects.LabelWrapper();
admin.mostCurrent._lblplayername = new anywheresoftware.b4a.objects.LabelWrapper();
admin.mostCurrent._lblsecond = new anywheresoftware.b4a.objects.LabelWrapper();
admin.mostCurrent._lblthird = new anywheresoftware.b4a.objects.LabelWrapper();
admin.mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
admin.mostCurrent._lblwinner = new anywheresoftware.b4a.objects.LabelWrapper();
admin.mostCurrent._spnplayers = new anywheresoftware.b4a.objects.SpinnerWrapper();
admin.mostCurrent._spnsecond = new anywheresoftware.b4a.objects.SpinnerWrapper();
admin.mostCurrent._spnthird = new anywheresoftware.b4a.objects.SpinnerWrapper();
admin.mostCurrent._spnwinner = new anywheresoftware.b4a.objects.SpinnerWrapper();
admin.mostCurrent._txtplayername = new anywheresoftware.b4a.objects.EditTextWrapper();
admin.mostCurrent._lblresults = new anywheresoftware.b4a.objects.LabelWrapper();
admin.mostCurrent._lblwin = new anywheresoftware.b4a.objects.LabelWrapper();
admin.mostCurrent._lblplace = new anywheresoftware.b4a.objects.LabelWrapper();
admin.mostCurrent._lbltotal = new anywheresoftware.b4a.objects.LabelWrapper();
admin.mostCurrent._svcalc = new anywheresoftware.b4a.objects.ScrollViewWrapper();
admin.mostCurrent._btnclear = new anywheresoftware.b4a.objects.ButtonWrapper();
admin.mostCurrent._btnhelp = new anywheresoftware.b4a.objects.ButtonWrapper();
admin.mostCurrent._lblback = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Goes back to the main screen and finishes this one, so Back and this label behave the same.
 */
public static String  _lblback_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(admin.mostCurrent.activityBA,(Object)(admin.mostCurrent._main.getObject()));
admin.mostCurrent._activity.Finish();
return "";
}
public static String  _lbltitle_click() throws Exception{
 // toggles between the full admin view and an enlarged results list
if (admin.mostCurrent._lblresults.getTop()==admin.mostCurrent._lbltitle.getTop()+admin.mostCurrent._lbltitle.getHeight()) { 
admin.mostCurrent._lblresults.setTop(_itopsaved);
admin.mostCurrent._lblwin.setTop(admin.mostCurrent._lblresults.getTop());
admin.mostCurrent._lblplace.setTop(admin.mostCurrent._lblresults.getTop());
admin.mostCurrent._lbltotal.setTop(admin.mostCurrent._lblresults.getTop());
// New height is old height plus old top minus the new header bottom, which keeps the scroll view's
// bottom edge fixed. Example: top 140 and height 560 with the header returned to top 400 and
// height 40 gives 560+140-440=260, a new top of 440, and a bottom still at 700.
admin.mostCurrent._svcalc.setHeight((int) (admin.mostCurrent._svcalc.getHeight()+admin.mostCurrent._svcalc.getTop()-admin.mostCurrent._lblresults.getTop()-admin.mostCurrent._lblresults.getHeight()));
admin.mostCurrent._svcalc.setTop((int) (admin.mostCurrent._lblresults.getTop()+admin.mostCurrent._lblresults.getHeight()));
admin.mostCurrent._lblplayer.setVisible(anywheresoftware.b4a.keywords.Common.True);
admin.mostCurrent._spnplayers.setVisible(anywheresoftware.b4a.keywords.Common.True);
admin.mostCurrent._lblplayername.setVisible(anywheresoftware.b4a.keywords.Common.True);
admin.mostCurrent._txtplayername.setVisible(anywheresoftware.b4a.keywords.Common.True);
admin.mostCurrent._btndelete.setVisible(anywheresoftware.b4a.keywords.Common.True);
admin.mostCurrent._btnclear.setVisible(anywheresoftware.b4a.keywords.Common.True);
admin.mostCurrent._btnsave.setVisible(anywheresoftware.b4a.keywords.Common.True);
admin.mostCurrent._lblwinner.setVisible(anywheresoftware.b4a.keywords.Common.True);
admin.mostCurrent._lblsecond.setVisible(anywheresoftware.b4a.keywords.Common.True);
admin.mostCurrent._lblthird.setVisible(anywheresoftware.b4a.keywords.Common.True);
admin.mostCurrent._spnwinner.setVisible(anywheresoftware.b4a.keywords.Common.True);
admin.mostCurrent._spnsecond.setVisible(anywheresoftware.b4a.keywords.Common.True);
admin.mostCurrent._spnthird.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_itopsaved = admin.mostCurrent._lblresults.getTop();
admin.mostCurrent._lblresults.setTop((int) (admin.mostCurrent._lbltitle.getTop()+admin.mostCurrent._lbltitle.getHeight()));
admin.mostCurrent._lblwin.setTop(admin.mostCurrent._lblresults.getTop());
admin.mostCurrent._lblplace.setTop(admin.mostCurrent._lblresults.getTop());
admin.mostCurrent._lbltotal.setTop(admin.mostCurrent._lblresults.getTop());
admin.mostCurrent._svcalc.setHeight((int) (admin.mostCurrent._svcalc.getHeight()+admin.mostCurrent._svcalc.getTop()-admin.mostCurrent._lblresults.getTop()-admin.mostCurrent._lblresults.getHeight()));
admin.mostCurrent._svcalc.setTop((int) (admin.mostCurrent._lblresults.getTop()+admin.mostCurrent._lblresults.getHeight()));
admin.mostCurrent._lblplayer.setVisible(anywheresoftware.b4a.keywords.Common.False);
admin.mostCurrent._spnplayers.setVisible(anywheresoftware.b4a.keywords.Common.False);
admin.mostCurrent._lblplayername.setVisible(anywheresoftware.b4a.keywords.Common.False);
admin.mostCurrent._txtplayername.setVisible(anywheresoftware.b4a.keywords.Common.False);
admin.mostCurrent._btndelete.setVisible(anywheresoftware.b4a.keywords.Common.False);
admin.mostCurrent._btnclear.setVisible(anywheresoftware.b4a.keywords.Common.False);
admin.mostCurrent._btnsave.setVisible(anywheresoftware.b4a.keywords.Common.False);
admin.mostCurrent._lblwinner.setVisible(anywheresoftware.b4a.keywords.Common.False);
admin.mostCurrent._lblsecond.setVisible(anywheresoftware.b4a.keywords.Common.False);
admin.mostCurrent._lblthird.setVisible(anywheresoftware.b4a.keywords.Common.False);
admin.mostCurrent._spnwinner.setVisible(anywheresoftware.b4a.keywords.Common.False);
admin.mostCurrent._spnsecond.setVisible(anywheresoftware.b4a.keywords.Common.False);
admin.mostCurrent._spnthird.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _lbltitle_longclick() throws Exception{
// Asks for a password through common's input box. Only an exact match with the fixed value makes
// common clear all tables and finish this screen; anything else does nothing.
if ((admin.mostCurrent._common._inputbox(admin.mostCurrent.activityBA,"Enter Password To Totally Clear All Data","Tote Calculator Trial","","")).equals("sapphire")) { 
admin.mostCurrent._common._cleartables(admin.mostCurrent.activityBA);
admin.mostCurrent._activity.Finish();
 };
return "";
}
/**
 * This module keeps no process-level variables of its own, so there is nothing to reset.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Rebuilds the player list with a placeholder at index 0 followed by the first column of each
 * players row. The same list goes into all four spinners, and the form is then reset to new-player
 * mode.
 */
public static String  _refreshlists() throws Exception{
List _players = null;
List _playerlist = null;
String[] _s = null;
int _i = 0;
_players = new anywheresoftware.b4a.objects.collections.List();
_playerlist = new anywheresoftware.b4a.objects.collections.List();
_playerlist.Initialize();
_playerlist.Add((Object)("Select Player"));
_s = new String[(int) (0)];
java.util.Arrays.fill(_s,"");
_players = admin.mostCurrent._common._executememorytable(admin.mostCurrent.activityBA,admin.mostCurrent._common._mysql,"SELECT * FROM players",(String[]) anywheresoftware.b4a.keywords.Common.Null,(int) (0));
{
final int step6 = 1;
final int limit6 = (int) (_players.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_s = (String[])(_players.Get(_i));
_playerlist.Add((Object)(_s[(int) (0)]));
 }
};
// All four spinners are emptied before refilling, so no stale names remain after a rename or
// delete.
admin.mostCurrent._spnplayers.Clear();
admin.mostCurrent._spnwinner.Clear();
admin.mostCurrent._spnsecond.Clear();
admin.mostCurrent._spnthird.Clear();
 // after the loop _i holds the number of players read
if (_i>0) { 
admin.mostCurrent._spnplayers.AddAll(_playerlist);
admin.mostCurrent._spnwinner.AddAll(_playerlist);
admin.mostCurrent._spnsecond.AddAll(_playerlist);
admin.mostCurrent._spnthird.AddAll(_playerlist);
 };
admin.mostCurrent._btnsave.setText("Save");
admin.mostCurrent._txtplayername.setText("");
// Index 0 is the placeholder, matching the reset of the button caption and the name field above.
admin.mostCurrent._spnplayers.setSelectedIndex((int) (0));
return "";
}
/**
 * Picking the placeholder returns the form to adding a new player. Picking a name switches the
 * button to Update and copies the name into the text field for editing.
 */
public static String  _spnplayers_itemclick(int _position,Object _value) throws Exception{
if (_position==0) { 
admin.mostCurrent._btnsave.setText("Save");
admin.mostCurrent._txtplayername.setText("");
 }else {
admin.mostCurrent._btnsave.setText("Update");
admin.mostCurrent._txtplayername.setText(admin.mostCurrent._spnplayers.getSelectedItem());
 };
return "";
}
/**
 * Any change to second, third or winner reruns _calc. The payout part appears only once all three
 * spinners are past their placeholder.
 */
public static String  _spnsecond_itemclick(int _position,Object _value) throws Exception{
_calc();
return "";
}
public static String  _spnthird_itemclick(int _position,Object _value) throws Exception{
_calc();
return "";
}
public static String  _spnwinner_itemclick(int _position,Object _value) throws Exception{
_calc();
return "";
}
}
