// Stands in for the B4A runtime's SpinnerWrapper: a Spinner of strings that raises eventName_itemclick
// on the user's choice.
package anywheresoftware.b4a.objects;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private int dropdownTextColor = Color.BLACK, dropdownBackgroundColor = Color.WHITE;
	/** The selection that code made or that was last raised; a listener call for it is no choice. */
	private int known;

	@Override
	public void innerInitialize(final BA ba, String eventName) {
		super.innerInitialize(ba, eventName);
		final String sub = eventName.toLowerCase(BA.cul) + "_itemclick";
		setItems(new java.util.ArrayList<String>());
		getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position == known)
					return;
				known = position;
				ba.raiseEvent(getObject(), sub, position, parent.getItemAtPosition(position));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/** A new adapter, so the selection starts again at the first item. */
	private void setItems(java.util.ArrayList<String> items) {
		getObject().setAdapter(new ArrayAdapter<String>(getObject().getContext(), android.R.layout.simple_spinner_item, items) {
			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				TextView tv = (TextView) super.getDropDownView(position, convertView, parent);
				tv.setTextColor(dropdownTextColor);
				tv.setBackgroundColor(dropdownBackgroundColor);
				return tv;
			}
		});
		known = items.isEmpty() ? AdapterView.INVALID_POSITION : 0;
	}

	@SuppressWarnings("unchecked")
	private ArrayAdapter<String> adapter() {
		return (ArrayAdapter<String>) getObject().getAdapter();
	}

	public void Clear() {
		setItems(new java.util.ArrayList<String>());
	}

	public void AddAll(List list) {
		java.util.ArrayList<String> items = new java.util.ArrayList<String>();
		for (int i = 0; i < adapter().getCount(); i++)
			items.add(adapter().getItem(i));
		for (int i = 0; i < list.getSize(); i++)
			items.add(String.valueOf(list.Get(i)));
		setItems(items);
	}

	public int getSelectedIndex() {
		return getObject().getSelectedItemPosition();
	}

	/** Sets the selection without raising itemclick. */
	public void setSelectedIndex(int index) {
		known = index;
		getObject().setSelection(index);
	}

	public String getSelectedItem() {
		int i = getSelectedIndex();
		return i < 0 || i >= adapter().getCount() ? null : adapter().getItem(i);
	}

	public void setDropdownTextColor(int color) {
		dropdownTextColor = color;
	}

	public void setDropdownBackgroundColor(int color) {
		dropdownBackgroundColor = color;
	}
}
