// Stands in for the B4A runtime's ActivityWrapper: loads designer layouts into the activity and
// finishes it.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends ViewWrapper<ViewGroup> {
	public ActivityWrapper(BA ba, String eventName) {
		setObject(ba.vg);
	}

	public void reinitializeForShell(BA ba, String eventName) {
	}

	/**
	 * Inflates res/layout/name.xml into the activity, then sets the module's field _id of each
	 * view with an id to wrap that view, with the id as the prefix of its events.
	 */
	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		ViewGroup root = getObject();
		int first = root.getChildCount();
		// This stub inflates an Android XML layout resource, while B4A reads a designer .bal file
		// from the assets.
		int id = ba.context.getResources().getIdentifier(layoutFile.toLowerCase(BA.cul), "layout", ba.context.getPackageName());
		LayoutInflater.from(ba.context).inflate(id, root, true);
		for (int i = first; i < root.getChildCount(); i++)
			bind(root.getChildAt(i), ba);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void bind(View view, BA ba) throws Exception {
		if (view.getId() != View.NO_ID) {
			String name = view.getResources().getResourceEntryName(view.getId());
			Field field = ba.activity.getClass().getField("_" + name.toLowerCase(BA.cul));
			ViewWrapper wrapper = (ViewWrapper) field.get(ba.activity);
			wrapper.setObject(view);
			wrapper.innerInitialize(ba, name);
		}
		if (view instanceof ViewGroup && !(view instanceof android.widget.AdapterView))
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				bind(((ViewGroup) view).getChildAt(i), ba);
	}

	public void Finish() {
		((android.app.Activity) getObject().getContext()).finish();
	}
}
