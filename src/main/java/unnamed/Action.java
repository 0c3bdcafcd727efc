package unnamed;

import android.content.DialogInterface;

/**
 * A dialog button's action: the clicked dialog is kept in dialog, then execute runs.
 */
public abstract class Action implements DialogInterface.OnClickListener {

	public DialogInterface dialog;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog = dialog;
		execute();
	}

	public abstract void execute();
}
