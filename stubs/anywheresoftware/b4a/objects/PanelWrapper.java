// Stands in for the B4A runtime's PanelWrapper: an absolute-position panel (BALayout).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class PanelWrapper extends ViewWrapper<ViewGroup> {
	/** Raises eventName_touch(action, x, y) where that sub exists; its result says if it consumed the touch. */
	@Override
	public void innerInitialize(final BA ba, String eventName) {
		super.innerInitialize(ba, eventName);
		final String sub = eventName.toLowerCase(BA.cul) + "_touch";
		if (ba.subExists(sub))
			getObject().setOnTouchListener((v, e) -> Boolean.TRUE.equals(ba.raiseEvent(v, sub, e.getAction(), e.getX(), e.getY())));
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	public int getNumberOfViews() {
		return getObject().getChildCount();
	}

	public void RemoveViewAt(int index) {
		getObject().removeViewAt(index);
	}
}
