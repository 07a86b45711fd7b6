// Stands in for the B4A runtime's Msgbox: modal dialogs that wait, dispatching the main looper's
// messages, until a button is pressed.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static AlertDialog visible;

	/** Ends a modal dialog that is showing, as if cancelled. */
	public static void dismiss(boolean closing) {
		if (visible != null)
			visible.cancel();
	}

	/**
	 * Shows the dialog with the given buttons (an empty text leaves a button out) and returns the
	 * pressed one as a DialogResponse: POSITIVE, CANCEL (also for BACK) or NEGATIVE.
	 */
	public static int showModal(AlertDialog.Builder builder, String positive, String cancel, String negative) {
		final int[] result = {0};
		DialogInterface.OnClickListener onClick = (d, which) -> result[0] = which;
		if (positive.length() > 0)
			builder.setPositiveButton(positive, onClick);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, onClick);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, onClick);
		builder.setOnCancelListener(d -> result[0] = DialogInterface.BUTTON_NEUTRAL);
		AlertDialog dialog = builder.create();
		AlertDialog outer = visible;
		visible = dialog;
		dialog.show();
		try {
			MessageQueue queue = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (result[0] == 0) {
				Message msg = (Message) next.invoke(queue);
				if (msg == null)
					break;
				msg.getTarget().dispatchMessage(msg);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			visible = outer;
			if (dialog.isShowing())
				dialog.dismiss();
		}
		return result[0] == 0 ? DialogInterface.BUTTON_NEUTRAL : result[0];
	}
}
