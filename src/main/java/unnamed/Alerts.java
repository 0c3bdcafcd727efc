package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.util.Linkify;
import android.widget.TextView;
import android.widget.TimePicker;

import zalroto.accountability.R;

/**
 * Alert dialogs shown over the activity in front. The application keeps currentActivity up to
 * date; screens may also name themselves in activity or resultListener.
 */
public class Alerts {

	public static Activity currentActivity;
	public static Activity activity;
	public static DialogResultListener resultListener;

	public static Activity host() {
		if (currentActivity != null) {
			return currentActivity;
		}
		if (activity != null) {
			return activity;
		}
		return (Activity) resultListener;
	}

	/** A message with an OK button. */
	public static AlertDialog showAlert(String message) {
		return new AlertDialog.Builder(host()).setMessage(message).setPositiveButton(R.string.ok, null).show();
	}

	public static AlertDialog showMessage(String message) {
		return showAlert(message);
	}

	/** A message with OK and Cancel. */
	public static AlertDialog showAlert(String message, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
		return new AlertDialog.Builder(host()).setMessage(message).setPositiveButton(R.string.ok, ok)
				.setNegativeButton(R.string.cancel, cancel).show();
	}

	public static AlertDialog showConfirm(String message, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
		return showAlert(message, ok, cancel);
	}

	/** OK and Cancel both go to the one listener, which tells them apart by the button. */
	public static AlertDialog confirm(String message, DialogInterface.OnClickListener listener) {
		return new AlertDialog.Builder(host()).setMessage(message).setCancelable(false)
				.setPositiveButton(R.string.ok, listener).setNegativeButton(R.string.cancel, listener).show();
	}

	/**
	 * Title and message with OK and Cancel; links of the linkify kinds are made clickable in the
	 * message.
	 */
	public static AlertDialog showDialog(String title, String message, DialogInterface.OnClickListener ok,
			DialogInterface.OnClickListener cancel, int linkify, boolean cancelable) {
		AlertDialog dialog = new AlertDialog.Builder(host()).setTitle(title).setMessage(message)
				.setCancelable(cancelable).setPositiveButton(R.string.ok, ok)
				.setNegativeButton(R.string.cancel, cancel).show();
		TextView text = (TextView) dialog.findViewById(android.R.id.message);
		if (text != null) {
			Linkify.addLinks(text, linkify);
		}
		return dialog;
	}

	public static AlertDialog showConfirmDialog(String title, String message, DialogInterface.OnClickListener ok,
			DialogInterface.OnClickListener cancel, int linkify, boolean cancelable) {
		return showDialog(title, message, ok, cancel, linkify, cancelable);
	}

	public static AlertDialog showAlert(String title, String message, DialogInterface.OnClickListener ok,
			DialogInterface.OnClickListener cancel, int linkify, boolean cancelable) {
		return showDialog(title, message, ok, cancel, linkify, cancelable);
	}

	/** A time picker opening at the action's hours and minutes; OK runs the action. */
	public static AlertDialog showDialog(String title, DialogAction action) {
		Activity host = host();
		TimePicker picker = new TimePicker(host);
		picker.setIs24HourView(true);
		picker.setHour(action.hours);
		picker.setMinute(action.minutes);
		picker.setOnTimeChangedListener(action);
		return new AlertDialog.Builder(host).setTitle(title).setView(picker)
				.setPositiveButton(R.string.ok, new ApplyAction(action)).setNegativeButton(R.string.cancel, null).show();
	}

	public static AlertDialog showActionAlert(String title, DialogAction action) {
		return showDialog(title, action);
	}

	/** OK of a time picker: hands the dialog to the action and applies it. */
	public static class ApplyAction implements DialogInterface.OnClickListener {
		public final DialogAction action;

		public ApplyAction(DialogAction action) {
			this.action = action;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			action.dialog = (Dialog) dialog;
			action.apply();
		}
	}
}
