// Stands in for the B4A runtime's LabelWrapper: a TextView, laid out or made in code.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class LabelWrapper extends TextViewWrapper<TextView> {
	/** Makes a new label whose events raise the subs named eventName_click, ... */
	public void Initialize(BA ba, String eventName) {
		setObject(new TextView(ba.context));
		getObject().setId(++lastId);
		innerInitialize(ba, eventName);
	}
}
