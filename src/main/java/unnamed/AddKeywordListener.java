package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import zalroto.accountability.R;
import zalroto.zalroto.ui.KeywordListActivity;

/**
 * The add button of the keyword screen: asks for a phrase and, on OK, sends it to the server as the
 * pending add (op 0). Offline it only says so.
 */
public class AddKeywordListener implements View.OnClickListener, DialogInterface.OnClickListener {
	public final KeywordListActivity activity;
	public EditText input;

	public AddKeywordListener(KeywordListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.online) {
			Alerts.showAlert(AppSettings.getStringRes(R.string.need_network));
			return;
		}
		input = new EditText(activity);
		input.setSingleLine();
		new AlertDialog.Builder(activity)
				.setTitle(R.string.label_keyword)
				.setView(input)
				.setPositiveButton(R.string.ok, this)
				.setNegativeButton(R.string.cancel, null)
				.show();
	}

	// OK of the input dialog. An empty entry sends nothing.
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String phrase = input.getText().toString().trim();
		if (phrase.length() == 0)
			return;
		KeywordListActivity.pendingKeyword = phrase;
		KeywordListActivity.pendingOp = 0;
		activity.sendKeywordRequest();
	}
}
