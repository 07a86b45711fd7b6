// Stands in for the B4A runtime's ViewWrapper: a view's position, size, visibility, tag and events.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Left and Top are read from and written to the view's layout params, so that they hold before any
 * layout pass.
 */
@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	/** Hooks the view's events to the subs named eventName_click, eventName_longclick, ... */
	public void innerInitialize(final BA ba, final String eventName) {
		final String prefix = eventName.toLowerCase(BA.cul);
		View view = getObject();
		if (ba.subExists(prefix + "_click"))
			view.setOnClickListener(v -> ba.raiseEvent(v, prefix + "_click"));
		if (ba.subExists(prefix + "_longclick"))
			view.setOnLongClickListener(v -> {
				ba.raiseEvent(v, prefix + "_longclick");
				return true;
			});
	}

	private AbsoluteLayout.LayoutParams position() {
		return (AbsoluteLayout.LayoutParams) getObject().getLayoutParams();
	}

	private void relayout() {
		getObject().setLayoutParams(getObject().getLayoutParams());
	}

	public int getLeft() {
		return position().x;
	}

	public int getTop() {
		return position().y;
	}

	public void setLeft(int left) {
		position().x = left;
		relayout();
	}

	public void setTop(int top) {
		position().y = top;
		relayout();
	}

	public int getWidth() {
		return getObject().getLayoutParams().width;
	}

	public int getHeight() {
		return getObject().getLayoutParams().height;
	}

	public void setWidth(int width) {
		getObject().getLayoutParams().width = width;
		relayout();
	}

	public void setHeight(int height) {
		getObject().getLayoutParams().height = height;
		relayout();
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public void RemoveView() {
		ViewGroup parent = (ViewGroup) getObject().getParent();
		if (parent != null)
			parent.removeView(getObject());
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}
}
