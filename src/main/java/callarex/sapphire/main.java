/*
 * The main screen of a betting tote calculator. The Android lifecycle methods build a process-wide
 * BA context, wait for the first layout pass, and then raise the named subs in order: globals,
 * activity_create, activity_resume. activity_create opens the SQL database, loads and scales two
 * layouts, and builds one name/win/place label row per stored player inside a scroll view. Tapping
 * a win or place cell opens a keypad panel. The shared statics _iscore, _bwin, _inc and _tempscore
 * carry the chosen cell and the digits typed so far until _putscore or the enter key writes the
 * value and _calcbet totals it. Save/Update and Delete write or remove rows of the bets table, and
 * the spinner reloads a stored entry into the cells.
 */
package callarex.sapphire;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Timer;

import java.lang.ref.WeakReference;

//Activity module
@SuppressWarnings("deprecation")
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static event subs reach every view
	 * through it, so they only work while an instance is current.
	 */
	public static main mostCurrent;
	/**
	 * Stays false until WaitForLayout sees a non-zero width; it stops the first-layout setup from
	 * running twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it decides whether
	 * onCreate builds processBA, and it is passed to activity_create as FirstTime.
	 */
	static boolean isFirst = true;
    /**
     * Keeps initializeProcessGlobals to a single run per process, even across recreated
     * activities.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide context through which every raiseEvent/raiseEvent2 call reaches the subs by
	 * name.
	 */
	public static BA processBA;
    /**
     * Per-instance context, built only in afterFirstLayout; onResume relies on it being null
     * before that point.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; null means onCreateOptionsMenu shows no menu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * A paused instance that was not finishing; the next onCreate finishes it so that only one
     * main stays alive.
     */
    public static WeakReference<Activity> previousOne;
    public Common __c = null;
    /**
     * Created in _process_globals and initialized in activity_create with a 3000 ms interval; its
     * tick clears _exitflag.
     */
    public static Timer _exittimer = null;
/**
 * True from the first BACK press until the timer ticks; while it is true, a second BACK press
 * closes the activity.
 */
public static boolean _exitflag = false;
/**
 * Used as the loop counter in activity_create, and it is left equal to the number of player rows;
 * every later loop over rows uses it as the row count.
 */
public static int _iplayer = 0;
/**
 * Row index of the cell being edited, read from the tapped label's tag.
 */
public static int _iscore = 0;
public static int _dresponse = 0;
/**
 * True while the keypad edits a win cell and false while it edits a place cell.
 */
public static boolean _bwin = false;
/**
 * _inputscore is the last digit pressed and _tempscore is the value being built. _inc is 1 while
 * the first digit is awaited and 2 while a second digit is awaited.
 */
public static int _inputscore = 0;
public static int _tempscore = 0;
public static int _inc = 0;
/**
 * Each of the three arrays has 50 slots, allocated by _globals; slot i holds row i's name, win or
 * place label.
 */
public anywheresoftware.b4a.objects.LabelWrapper[] _lblscrollplayer = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lblscrollwin = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lblscrollplace = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlscore = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbackground = null;
public anywheresoftware.b4a.objects.ButtonWrapper _lblinput1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _lblinput2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _lblinput3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _lblinput4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _lblinput5 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _lblinput6 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _lblinput7 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _lblinput8 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _lblinput9 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _lblinputent = null;
public anywheresoftware.b4a.objects.ButtonWrapper _lblinput0 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _lblinputback = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinputtitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spnentry = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svplayers = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbet = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblwinbet = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblplacebet = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblplayer = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblwin = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblplace = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtentry = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsave = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnadmin = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnhelp = null;
/**
 * Other modules of the program, reached through this instance's fields.
 */
public callarex.sapphire.common _common = null;
public callarex.sapphire.admin _admin = null;
public callarex.sapphire.help _help = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window calls below must come before setContentView, because Android rejects
		// requestFeature once content has been added.
		super.onCreate(savedInstanceState);
		
		//if this is the process first invocation then we need to initialize the BA instance
        //otherwise we can set the activity context to this instance.
        if (isFirst) {
			// First run in the process: the application context is used, so processBA outlives any
			// single activity instance.
			processBA = new BA(this.getApplicationContext(), null, null, "callarex.sapphire", "callarex.sapphire.main");
			processBA.loadHtSubs(this.getClass());
            // The screen density is handed to BALayout, which uses it to scale the layouts.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// A newer instance replacing an older paused one finishes the old one, which keeps
			// mostCurrent and previousOne pointing at a single live activity.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
			}
		}
        // Clears the link to any old activity context until afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// mostCurrent is set before the layout poll starts, because WaitForLayout stops polling
		// when it finds it null.
		mostCurrent = this;
        layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Setup is deferred until the view has a measured size; WaitForLayout keeps re-posting
        // itself every 5 ms until then.
        BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls the root layout on the main handler. Once its width is non-zero, it pins the layout
	 * params to the measured pixel size and runs afterFirstLayout once. If the activity was paused
	 * meanwhile, mostCurrent is null and polling simply stops.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout == false && mostCurrent != null) {
				if (mostCurrent.layout.getWidth() == 0) {
					BA.handler.postDelayed(this, 5);
				}
				else {
					mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
                    mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
                    afterFirstLayout = true;
                    mostCurrent.afterFirstLayout();
				}
			}
		}

	}
    /**
     * Builds the activity context and wrapper, then raises process globals, globals,
     * activity_create and activity_resume in that order. Globals must come first because it
     * allocates the label arrays and view wrappers that activity_create fills. It returns early if
     * another instance became current during the layout wait.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "callarex.sapphire", "callarex.sapphire.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids for this instance are numbered again from 0.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "callarex.sapphire.main", processBA, activityBA, _activity,
                    anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run only once per process; the per-activity globals below run on every
        // create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after the create event, so FirstTime is true exactly once per process.
		isFirst = false;
		// activity_create may have started another activity or finished this one; in that case the
		// resume event is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11 on, so it is called by reflection to
        // rebuild the menu from items added during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Items accumulate in call order; duplicates are not filtered out.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Returning false with no items keeps the options menu from showing at all.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // setShowAsAction is also reached by reflection because it exists only from API 11 on;
            // only items flagged addToBar are put on the action bar.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lower-cased with BA.cul so that it matches the lower-case sub
            // names used by raiseEvent; the click raises "<name>_click" with the item title as
            // sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when the sub exists; no activity_windowfocuschanged sub appears
       // in this module.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Cache of subExists lookups; null means the lookup has not been done yet.
	 */
	private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeySubExist == null)
                onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later, BACK is consumed at once and the keypress sub runs afterwards
            // from the handler, outside the key callback.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
        int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result for BACK
		 * finishes the activity. Trace: the first BACK finds _exitflag false, so the sub returns
		 * true and the key is consumed. A second BACK within 3000 ms finds the flag true, so the
		 * sub returns false and finish() runs.
		 */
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
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // Same consume rule as keypress; no activity_keyup sub exists here, so this branch is
            // skipped after the first lookup.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Makes later getIntent calls return the newest intent rather than the one that first
		// created the activity.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has run has no wrapper, so no pause event is raised.
        if (_activity == null)
            return;
		// Open message boxes are closed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing is passed as UserClosed, and _activity_pause uses it to choose between
        // Finish and stopping the exit timer.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here until onResume, isAnyActivityVisible counts this activity as hidden.
        mostCurrent = null;

        // Only an instance that is not finishing is remembered, so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted, so it runs after onResume returns. During first creation
        	// activityBA is still null, and afterFirstLayout raises resume itself.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Raises activity_resume only if the instance that posted it is still current when the message
     * runs; a pause or a newer instance in between cancels it.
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
            BA.LogInfo("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// Results are forwarded to processBA, which dispatches them to whatever started the
		// request.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		// Raises the "globals" sub, which is _globals below.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * True when main, admin or help has a current instance, each checked through its own
     * mostCurrent.
     */
    public static boolean isAnyActivityVisible() {
        boolean vis = false;
        vis = vis | (main.mostCurrent != null);
vis = vis | (admin.mostCurrent != null);
vis = vis | (help.mostCurrent != null);
return vis;}

public static void initializeProcessGlobals() {
    	 // The flag is set before the calls, so a failure part-way through is not retried; checked
    	 // exceptions are rethrown unchecked.
    	 if (processGlobalsRun == false) {
    		 processGlobalsRun = true;
    		 try {
		        		_process_globals();
common._process_globals();
admin._process_globals();
help._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    	 }
	}
/**
 * Runs on every creation. It opens the database on the first run only, loads the two layouts,
 * scales the views, builds the player rows, and then resets the form through _refreshlists.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
LayoutValues _lv = null;
anywheresoftware.b4a.objects.collections.List _players = null;
String[] _player = null;
_lv = new LayoutValues();
if (_firsttime) { 
// The database file totecalc.db in internal storage is opened once per process and kept in common
// for later calls.
mostCurrent._common._mysql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"totecalc.db",anywheresoftware.b4a.keywords.Common.True);
 };
// Called on every create, not only on the first one.
mostCurrent._common._createtables(mostCurrent.activityBA);
_lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
mostCurrent._activity.LoadLayout("Start",mostCurrent.activityBA);
mostCurrent._activity.LoadLayout("Bet",mostCurrent.activityBA);
// scale factors relative to a 480x800 design layout
mostCurrent._common._scaleh = (float) (_lv.Width/(double)(480*_lv.Scale));
mostCurrent._common._scalev = (float) (_lv.Height/(double)(800*_lv.Scale));
// Example: a 720x1280 screen at Scale 1.5 gives scaleh = 720/(480*1.5) = 1.0 and scalev =
// 1280/(800*1.5) ≈ 1.067. Text scaling reuses the horizontal factor.
mostCurrent._common._scaled = _lv.Scale;
mostCurrent._common._scalet = mostCurrent._common._scaleh;
mostCurrent._common._scalepanel(mostCurrent.activityBA,mostCurrent._pnlscore);
mostCurrent._common._scalepanel(mostCurrent.activityBA,mostCurrent._pnlbackground);
mostCurrent._common._scalebutton(mostCurrent.activityBA,mostCurrent._lblinput1);
mostCurrent._common._scalebutton(mostCurrent.activityBA,mostCurrent._lblinput2);
mostCurrent._common._scalebutton(mostCurrent.activityBA,mostCurrent._lblinput3);
mostCurrent._common._scalebutton(mostCurrent.activityBA,mostCurrent._lblinput4);
mostCurrent._common._scalebutton(mostCurrent.activityBA,mostCurrent._lblinput5);
mostCurrent._common._scalebutton(mostCurrent.activityBA,mostCurrent._lblinput6);
mostCurrent._common._scalebutton(mostCurrent.activityBA,mostCurrent._lblinput7);
mostCurrent._common._scalebutton(mostCurrent.activityBA,mostCurrent._lblinput8);
mostCurrent._common._scalebutton(mostCurrent.activityBA,mostCurrent._lblinput9);
mostCurrent._common._scalebutton(mostCurrent.activityBA,mostCurrent._lblinputent);
mostCurrent._common._scalebutton(mostCurrent.activityBA,mostCurrent._lblinput0);
mostCurrent._common._scalebutton(mostCurrent.activityBA,mostCurrent._lblinputback);
mostCurrent._common._scalelabel(mostCurrent.activityBA,mostCurrent._lblinputtitle);
mostCurrent._common._scalelabel(mostCurrent.activityBA,mostCurrent._lbltitle);
mostCurrent._common._scalelabel(mostCurrent.activityBA,mostCurrent._lblname);
mostCurrent._common._scalelabel(mostCurrent.activityBA,mostCurrent._lblbet);
mostCurrent._common._scalelabel(mostCurrent.activityBA,mostCurrent._lblwinbet);
mostCurrent._common._scalelabel(mostCurrent.activityBA,mostCurrent._lblplacebet);
mostCurrent._common._scalelabel(mostCurrent.activityBA,mostCurrent._lblplayer);
mostCurrent._common._scalelabel(mostCurrent.activityBA,mostCurrent._lblwin);
mostCurrent._common._scalelabel(mostCurrent.activityBA,mostCurrent._lblplace);
mostCurrent._common._scalespinner(mostCurrent.activityBA,mostCurrent._spnentry);
// The scroll view is wrapped as a generic view so that the generic view scaler can size it.
mostCurrent._common._scaleview(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._svplayers.getObject()))));
mostCurrent._common._scaletext(mostCurrent.activityBA,mostCurrent._txtentry);
mostCurrent._common._scalebutton(mostCurrent.activityBA,mostCurrent._btnadmin);
mostCurrent._common._scalebutton(mostCurrent.activityBA,mostCurrent._btnsave);
mostCurrent._common._scalebutton(mostCurrent.activityBA,mostCurrent._btnhelp);
mostCurrent._spnentry.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._spnentry.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._spnentry.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
// The event prefix ExitTimer routes each tick to _exittimer_tick; the timer stays disabled until
// activity_resume enables it.
_exittimer.Initialize(processBA,"ExitTimer",(long) (3000));
_exitflag = anywheresoftware.b4a.keywords.Common.False;
// the layout labels only serve as templates for the per-player rows
mostCurrent._lblplayer.RemoveView();
mostCurrent._lblwin.RemoveView();
mostCurrent._lblplace.RemoveView();
_players = new anywheresoftware.b4a.objects.collections.List();
// Each row comes back as a String[], and only column 0 is used, as the player name.
_players = mostCurrent._common._executememorytable(mostCurrent.activityBA,mostCurrent._common._mysql,"SELECT * FROM players",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0));
_player = new String[(int) (0)];
java.util.Arrays.fill(_player,"");
{
final int step27 = 1;
final int limit27 = (int) (_players.getSize()-1);
_iplayer = (int) (0) ;
// Each player gets three labels that copy the template's style. Each is placed at the template's
// offset inside the scroll view plus i*60*scalev*scaled pixels. Example: with scalev 1.067 and
// scaled 1.5 the row step is 96 px, so row 2 sits 192 px below row 0.
for (;_iplayer <= limit27 ;_iplayer = _iplayer + step27 ) {
_player = (String[])(_players.Get(_iplayer));
// Name labels get a per-row event prefix. All win labels share lblWin and all place labels share
// lblPlace, so a single handler serves each column and the tag tells the rows apart.
mostCurrent._lblscrollplayer[_iplayer].Initialize(mostCurrent.activityBA,"lblPlayer"+anywheresoftware.b4a.keywords.Common.NumberToString(_iplayer));
mostCurrent._lblscrollplayer[_iplayer].setText(_player[(int) (0)]);
mostCurrent._lblscrollplayer[_iplayer].setGravity(mostCurrent._lblplayer.getGravity());
mostCurrent._lblscrollplayer[_iplayer].setTextColor(mostCurrent._lblplayer.getTextColor());
mostCurrent._lblscrollplayer[_iplayer].setTextSize(mostCurrent._lblplayer.getTextSize());
mostCurrent._lblscrollplayer[_iplayer].setTypeface(mostCurrent._lblplayer.getTypeface());
mostCurrent._svplayers.getPanel().AddView((android.view.View)(mostCurrent._lblscrollplayer[_iplayer].getObject()),(int) (mostCurrent._lblplayer.getLeft()-mostCurrent._svplayers.getLeft()),(int) (mostCurrent._lblplayer.getTop()-mostCurrent._svplayers.getTop()+_iplayer*60*mostCurrent._common._scalev*mostCurrent._common._scaled),mostCurrent._lblplayer.getWidth(),mostCurrent._lblplayer.getHeight());
mostCurrent._lblscrollwin[_iplayer].Initialize(mostCurrent.activityBA,"lblWin");
// The tag is the row index that _lblwin_click and _lblplace_click read back into _iscore.
mostCurrent._lblscrollwin[_iplayer].setTag((Object)(_iplayer));
mostCurrent._lblscrollwin[_iplayer].setText((Object)("0"));
mostCurrent._lblscrollwin[_iplayer].setGravity(mostCurrent._lblwin.getGravity());
mostCurrent._lblscrollwin[_iplayer].setTextColor(mostCurrent._lblwin.getTextColor());
mostCurrent._lblscrollwin[_iplayer].setTextSize(mostCurrent._lblwin.getTextSize());
mostCurrent._lblscrollwin[_iplayer].setTypeface(mostCurrent._lblwin.getTypeface());
mostCurrent._svplayers.getPanel().AddView((android.view.View)(mostCurrent._lblscrollwin[_iplayer].getObject()),(int) (mostCurrent._lblwin.getLeft()-mostCurrent._svplayers.getLeft()),(int) (mostCurrent._lblwin.getTop()-mostCurrent._svplayers.getTop()+_iplayer*60*mostCurrent._common._scalev*mostCurrent._common._scaled),mostCurrent._lblwin.getWidth(),mostCurrent._lblwin.getHeight());
mostCurrent._lblscrollplace[_iplayer].Initialize(mostCurrent.activityBA,"lblPlace");
mostCurrent._lblscrollplace[_iplayer].setTag((Object)(_iplayer));
mostCurrent._lblscrollplace[_iplayer].setText((Object)("0"));
mostCurrent._lblscrollplace[_iplayer].setGravity(mostCurrent._lblplace.getGravity());
mostCurrent._lblscrollplace[_iplayer].setTextColor(mostCurrent._lblplace.getTextColor());
mostCurrent._lblscrollplace[_iplayer].setTextSize(mostCurrent._lblplace.getTextSize());
mostCurrent._lblscrollplace[_iplayer].setTypeface(mostCurrent._lblplace.getTypeface());
mostCurrent._svplayers.getPanel().AddView((android.view.View)(mostCurrent._lblscrollplace[_iplayer].getObject()),(int) (mostCurrent._lblplace.getLeft()-mostCurrent._svplayers.getLeft()),(int) (mostCurrent._lblplace.getTop()-mostCurrent._svplayers.getTop()+_iplayer*60*mostCurrent._common._scalev*mostCurrent._common._scaled),mostCurrent._lblplace.getWidth(),mostCurrent._lblplace.getHeight());
 }
};
// After the loop, _iplayer equals the player count. Example: 5 rows with a 96 px step give 5*96+20
// = 500 px; no players give 20 px.
mostCurrent._svplayers.getPanel().setHeight((int) (_iplayer*60*mostCurrent._common._scalev*mostCurrent._common._scaled+20));
// With no players there are no rows to reset, so the refresh is skipped.
if (_iplayer!=0) { 
_refreshlists();
 };
return "";
}
/**
 * Returning true consumes the key. Returning false lets HandleKeyDelayed finish the activity when
 * the key is BACK.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _result = false;
_result = anywheresoftware.b4a.keywords.Common.False;
// BACK has to be pressed twice within the exit timer interval to leave
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_exitflag) { 
// A second BACK while the flag is still set returns false, which ends the activity.
_result = anywheresoftware.b4a.keywords.Common.False;
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Double Click on BACK to exit ToteCalc",anywheresoftware.b4a.keywords.Common.True);
// The flag is cleared again by the timer tick 3000 ms later.
_exittimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_exitflag = anywheresoftware.b4a.keywords.Common.True;
_result = anywheresoftware.b4a.keywords.Common.True;
 };
 };
return _result;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// A user close ends the activity outright; any other pause stops the exit timer.
if (_userclosed==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._activity.Finish();
 }else {
_exittimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _activity_resume() throws Exception{
// Enabled on every resume, so a tick follows 3000 ms later and clears _exitflag.
_exittimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * The button reads "Delete" while a stored entry is selected in the spinner and "Admin" otherwise.
 * Delete asks for confirmation and, only on Yes, removes every bets row for the name in the text
 * box. Admin sets common's flag, starts the admin activity and closes this one.
 */
public static String  _btnadmin_click() throws Exception{
if ((mostCurrent._btnadmin.getText()).equals("Delete")) { 
// Msgbox2 blocks until answered and returns the DialogResponse of the pressed button; "No" is the
// negative answer and does nothing.
_dresponse = anywheresoftware.b4a.keywords.Common.Msgbox2("Are you sure you want to delete "+mostCurrent._txtentry.getText()+"'s tote entry?","Tote Calculator Trial","Yes","Cancel","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_dresponse==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
 }else if(_dresponse==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._txtentry.getText()+"'s Tote Entry Deleted",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._common._mysql.ExecNonQuery2("DELETE FROM bets WHERE entry = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {mostCurrent._txtentry.getText()}));
_refreshlists();
 };
 }else {
mostCurrent._common._badmin = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._admin.getObject()));
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _btnhelp_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._help.getObject()));
return "";
}
/**
 * An empty name is rejected. In Save mode, each player with a non-zero win or place is inserted
 * under the typed name. In Update mode, each player's row under the selected entry is inserted or
 * updated. Both paths end in _refreshlists, except when Cancel is pressed.
 */
public static String  _btnsave_click() throws Exception{
int _i = 0;
if ((mostCurrent._txtentry.getText()).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Enter Name",anywheresoftware.b4a.keywords.Common.True);
 }else {
if ((mostCurrent._btnsave.getText()).equals("Save")) { 
_dresponse = anywheresoftware.b4a.keywords.Common.Msgbox2("Are you sure you want to add this tote entry?","Tote Calculator Trial","Yes","Cancel","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_dresponse==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
// Cancel leaves the typed values on screen; "No" falls through to _refreshlists and clears them
// without saving.
if (true) return "";
 };
if (_dresponse==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
{
final int step7 = 1;
final int limit7 = (int) (_iplayer-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
// only players with a win or place bet are stored
if ((mostCurrent._lblscrollwin[_i].getText()).equals("0") && (mostCurrent._lblscrollplace[_i].getText()).equals("0")) { 
 }else {
// the trial version holds at most 18 bets
if ((double)(Double.parseDouble(mostCurrent._common._mysql.ExecQuerySingleResult("SELECT COUNT(entry) FROM bets")))<18) { 
mostCurrent._common._mysql.ExecNonQuery2("INSERT INTO bets VALUES(?, ?,"+mostCurrent._lblscrollwin[_i].getText()+","+mostCurrent._lblscrollplace[_i].getText()+")",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {mostCurrent._txtentry.getText(),mostCurrent._lblscrollplayer[_i].getText()}));
 };
 };
 }
};
 };
 }else {
{
final int step22 = 1;
final int limit22 = (int) (_iplayer-1);
_i = (int) (0) ;
for (;_i <= limit22 ;_i = _i + step22 ) {
// The count comes back as text and is compared with "0" to decide between inserting and updating.
if ((mostCurrent._common._mysql.ExecQuerySingleResult2("SELECT COUNT(entry) FROM bets WHERE entry = ? AND name = ?",new String[] {BA.ObjectToString(mostCurrent._spnentry.getSelectedItem()),mostCurrent._lblscrollplayer[_i].getText()})).equals(anywheresoftware.b4a.keywords.Common.NumberToString(0))) { 
// Rows with no stored bet and both cells at 0 are skipped, but stored rows whose cells are now 0
// are still updated to 0 rather than deleted.
if ((mostCurrent._lblscrollwin[_i].getText()).equals("0") && (mostCurrent._lblscrollplace[_i].getText()).equals("0")) { 
 }else {
mostCurrent._common._mysql.ExecNonQuery2("INSERT INTO bets VALUES(?, ?,"+mostCurrent._lblscrollwin[_i].getText()+","+mostCurrent._lblscrollplace[_i].getText()+")",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {mostCurrent._txtentry.getText(),mostCurrent._lblscrollplayer[_i].getText()}));
 };
 }else {
// The entry column is also set to the typed name, so editing the name in the text box renames
// every updated row of that entry.
mostCurrent._common._mysql.ExecNonQuery2("UPDATE bets SET entry = ?, win = "+mostCurrent._lblscrollwin[_i].getText()+", place = "+mostCurrent._lblscrollplace[_i].getText()+" WHERE entry = ? AND name = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {mostCurrent._txtentry.getText(),BA.ObjectToString(mostCurrent._spnentry.getSelectedItem()),mostCurrent._lblscrollplayer[_i].getText()}));
 };
 }
};
 };
_refreshlists();
 };
return "";
}
/**
 * Sums win plus place over all rows and shows the total, or an empty label when the total is 0.
 * Example: rows with win 5/place 12 and win 3/place 0 give 20. Each cell is parsed as a double and
 * the running sum is truncated to int at each step.
 */
public static String  _calcbet() throws Exception{
int _totbet = 0;
int _i = 0;
_totbet = (int) (0);
{
final int step2 = 1;
final int limit2 = (int) (_iplayer-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_totbet = (int) ((int) (_totbet+Double.parseDouble(mostCurrent._lblscrollwin[_i].getText()))+Double.parseDouble(mostCurrent._lblscrollplace[_i].getText()));
 }
};
if (_totbet>0) { 
mostCurrent._lblbet.setText((Object)(_totbet));
 }else {
mostCurrent._lblbet.setText((Object)(""));
 };
return "";
}
/**
 * Ends the double-BACK window and stops the timer until the next resume.
 */
public static String  _exittimer_tick() throws Exception{
_exitflag = anywheresoftware.b4a.keywords.Common.False;
_exittimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Resets the keypad state, with _inc = 1 awaiting a first digit. It allocates the three 50-slot
 * label arrays with a fresh wrapper in every slot, and gives each view field a new wrapper before
 * activity_create loads the layouts.
 */
public static String  _globals() throws Exception{
_exitflag = false;
_iplayer = 0;
_iscore = 0;
_dresponse = 0;
_bwin = false;
mostCurrent._lblscrollplayer = new anywheresoftware.b4a.objects.LabelWrapper[(int) (50)];
{
int d0 = mostCurrent._lblscrollplayer.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lblscrollplayer[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
mostCurrent._lblscrollwin = new anywheresoftware.b4a.objects.LabelWrapper[(int) (50)];
{
int d0 = mostCurrent._lblscrollwin.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lblscrollwin[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
mostCurrent._lblscrollplace = new anywheresoftware.b4a.objects.LabelWrapper[(int) (50)];
{
int d0 = mostCurrent._lblscrollplace.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lblscrollplace[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_inputscore = 0;
_tempscore = 0;
_inc = 1;
mostCurrent._pnlscore = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlbackground = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblinput1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblinput2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblinput3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblinput4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblinput5 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblinput6 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblinput7 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblinput8 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblinput9 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblinputent = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblinput0 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblinputback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblinputtitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._spnentry = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._svplayers = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lblname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbet = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblwinbet = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblplacebet = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblplayer = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblwin = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblplace = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtentry = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnsave = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnadmin = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnhelp = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Each digit button stores its digit in _inputscore and lets _putscore decide whether to wait or
 * commit.
 */
public static String  _lblinput0_click() throws Exception{
_inputscore = (int) (0);
_putscore();
return "";
}
public static String  _lblinput1_click() throws Exception{
_inputscore = (int) (1);
_putscore();
return "";
}
public static String  _lblinput2_click() throws Exception{
_inputscore = (int) (2);
_putscore();
return "";
}
public static String  _lblinput3_click() throws Exception{
_inputscore = (int) (3);
_putscore();
return "";
}
public static String  _lblinput4_click() throws Exception{
_inputscore = (int) (4);
_putscore();
return "";
}
public static String  _lblinput5_click() throws Exception{
_inputscore = (int) (5);
_putscore();
return "";
}
public static String  _lblinput6_click() throws Exception{
_inputscore = (int) (6);
_putscore();
return "";
}
public static String  _lblinput7_click() throws Exception{
_inputscore = (int) (7);
_putscore();
return "";
}
public static String  _lblinput8_click() throws Exception{
_inputscore = (int) (8);
_putscore();
return "";
}
public static String  _lblinput9_click() throws Exception{
_inputscore = (int) (9);
_putscore();
return "";
}
/**
 * Closes the keypad without writing anything, and resets the digit state so the next cell starts
 * fresh.
 */
public static String  _lblinputback_click() throws Exception{
mostCurrent._pnlscore.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlbackground.setVisible(anywheresoftware.b4a.keywords.Common.False);
_inputscore = (int) (0);
_tempscore = (int) (0);
_inc = (int) (1);
return "";
}
/**
 * Commits whatever has been typed. This is how a single 1 gets stored, since _putscore keeps
 * waiting for a second digit after a leading 1.
 */
public static String  _lblinputent_click() throws Exception{
if (_bwin==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._lblscrollwin[_iscore].setText((Object)(_tempscore));
 }else {
mostCurrent._lblscrollplace[_iscore].setText((Object)(_tempscore));
 };
_inc = (int) (1);
mostCurrent._pnlscore.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlbackground.setVisible(anywheresoftware.b4a.keywords.Common.False);
_calcbet();
return "";
}
/**
 * A name must be present first. The tapped label's tag selects the row, and _bwin false directs
 * keypad input to the place column.
 */
public static String  _lblplace_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _lbl = null;
if ((mostCurrent._txtentry.getText()).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Please select or enter a name first",anywheresoftware.b4a.keywords.Common.True);
 }else {
_lbl = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_lbl.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// the tag holds the player row index
_iscore = (int)(BA.ObjectToNumber(_lbl.getTag()));
_bwin = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lblinputtitle.setText((Object)("Input Place Bet"));
mostCurrent._pnlscore.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlbackground.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _lbltitle_longclick() throws Exception{
// The typed text is compared with a fixed string; a match clears all tables through common and
// closes the activity.
if ((mostCurrent._common._inputbox(mostCurrent.activityBA,"Enter Password To Totally Clear All Data","Tote Calculator Trial","","")).equals("sapphire")) { 
mostCurrent._common._cleartables(mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Same as _lblplace_click, except that _bwin true directs keypad input to the win column.
 */
public static String  _lblwin_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _lbl = null;
if ((mostCurrent._txtentry.getText()).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Please select or enter a name first",anywheresoftware.b4a.keywords.Common.True);
 }else {
_lbl = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_lbl.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// the tag holds the player row index
_iscore = (int)(BA.ObjectToNumber(_lbl.getTag()));
_bwin = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lblinputtitle.setText((Object)("Input Win Bet"));
mostCurrent._pnlscore.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlbackground.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Both touch handlers return false, so they do not consume the touch.
 */
public static boolean  _pnlbackground_touch(int _action,float _x,float _y) throws Exception{
return false;
}
public static boolean  _pnlscore_touch(int _action,float _x,float _y) throws Exception{
return false;
}
public static String  _process_globals() throws Exception{
// The timer object is created once per process; activity_create initializes it on each creation.
_exittimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Builds a value of at most two digits for the cell chosen by _iscore and _bwin, writes it, hides
 * the keypad and re-totals. _calcbet also runs after a first digit that is still waiting.
 */
public static String  _putscore() throws Exception{
if (_inc==1) { 
_tempscore = _inputscore;
_inc = (int) (_inc+1);
// a leading 1 waits for a second digit; any other digit is taken at once
if (_tempscore>1 || _tempscore==0) { 
if (_bwin==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._lblscrollwin[_iscore].setText((Object)(_tempscore));
 }else {
mostCurrent._lblscrollplace[_iscore].setText((Object)(_tempscore));
 };
_inc = (int) (1);
mostCurrent._pnlscore.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlbackground.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
// Second digit: the value is tens plus units. Example: 1 then 5 gives 1*10+5 = 15, which is
// written, and the keypad closes with _inc back at 1.
_tempscore = (int) (_tempscore*10+_inputscore);
if (_bwin==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._lblscrollwin[_iscore].setText((Object)(_tempscore));
 }else {
mostCurrent._lblscrollplace[_iscore].setText((Object)(_tempscore));
 };
_inc = (int) (1);
mostCurrent._pnlscore.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlbackground.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_calcbet();
return "";
}
/**
 * Rebuilds the spinner from the distinct stored entry names, with "Select Entry" at index 0. It
 * puts the buttons back in Save/Admin mode, empties the name, sets every row's win and place to
 * "0" and clears the total.
 */
public static String  _refreshlists() throws Exception{
anywheresoftware.b4a.objects.collections.List _entries = null;
anywheresoftware.b4a.objects.collections.List _entryrows = null;
String[] _entry = null;
int _i = 0;
_entryrows = new anywheresoftware.b4a.objects.collections.List();
_entryrows = mostCurrent._common._executememorytable(mostCurrent.activityBA,mostCurrent._common._mysql,"SELECT DISTINCT entry FROM bets",(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0));
_entries = new anywheresoftware.b4a.objects.collections.List();
_entries.Initialize();
_entries.Add((Object)("Select Entry"));
_entry = new String[(int) (0)];
java.util.Arrays.fill(_entry,"");
{
final int step5 = 1;
final int limit5 = (int) (_entryrows.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_entry = (String[])(_entryrows.Get(_i));
_entries.Add((Object)(_entry[(int) (0)]));
 }
};
// Clear before AddAll keeps the list from growing on each refresh.
mostCurrent._spnentry.Clear();
mostCurrent._spnentry.AddAll(_entries);
mostCurrent._btnsave.setText((Object)("Save"));
mostCurrent._txtentry.setText((Object)(""));
mostCurrent._spnentry.setSelectedIndex((int) (0));
mostCurrent._btnadmin.setText((Object)("Admin"));
{
final int step17 = 1;
final int limit17 = (int) (_iplayer-1);
_i = (int) (0) ;
for (;_i <= limit17 ;_i = _i + step17 ) {
mostCurrent._lblscrollwin[_i].setText((Object)("0"));
mostCurrent._lblscrollplace[_i].setText((Object)("0"));
 }
};
mostCurrent._lblbet.setText((Object)(""));
return "";
}
/**
 * Index 0 clears the form back to Save/Admin mode. Any other index loads that entry's stored win
 * and place values per player, switches the buttons to Update/Delete, and re-totals.
 */
public static String  _spnentry_itemclick(int _position,Object _value) throws Exception{
int _i = 0;
// position 0 is the "Select Entry" placeholder
if (_position==0) { 
mostCurrent._btnsave.setText((Object)("Save"));
mostCurrent._txtentry.setText((Object)(""));
mostCurrent._btnadmin.setText((Object)("Admin"));
{
final int step5 = 1;
final int limit5 = (int) (_iplayer-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
mostCurrent._lblscrollwin[_i].setText((Object)("0"));
mostCurrent._lblscrollplace[_i].setText((Object)("0"));
 }
};
mostCurrent._lblbet.setText((Object)(""));
 }else {
mostCurrent._btnsave.setText((Object)("Update"));
mostCurrent._txtentry.setText((Object)(mostCurrent._spnentry.getSelectedItem()));
mostCurrent._btnadmin.setText((Object)("Delete"));
{
final int step13 = 1;
final int limit13 = (int) (_iplayer-1);
_i = (int) (0) ;
for (;_i <= limit13 ;_i = _i + step13 ) {
// Each cell costs one query per player and column, keyed by the selected entry name and the row's
// player name.
mostCurrent._lblscrollwin[_i].setText((Object)(mostCurrent._common._mysql.ExecQuerySingleResult2("SELECT win FROM bets WHERE entry = ? AND name = ?",new String[] {BA.ObjectToString(mostCurrent._spnentry.getSelectedItem()),mostCurrent._lblscrollplayer[_i].getText()})));
// players without a bet in this entry show "null"
if (mostCurrent._lblscrollwin[_i].getText().equals("null")) { 
mostCurrent._lblscrollwin[_i].setText((Object)("0"));
 };
mostCurrent._lblscrollplace[_i].setText((Object)(mostCurrent._common._mysql.ExecQuerySingleResult2("SELECT place FROM bets WHERE entry = ? AND name = ?",new String[] {BA.ObjectToString(mostCurrent._spnentry.getSelectedItem()),mostCurrent._lblscrollplayer[_i].getText()})));
if (mostCurrent._lblscrollplace[_i].getText().equals("null")) { 
mostCurrent._lblscrollplace[_i].setText((Object)("0"));
 };
 }
};
// The total shown reflects the values just loaded.
_calcbet();
 };
return "";
}
}
