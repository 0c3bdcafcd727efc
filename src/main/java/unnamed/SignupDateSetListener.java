package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import zalroto.zalroto.ui.SignupActivity;

/**
 * Stores the picked date of birth and shows it.
 */
public class SignupDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final SignupActivity owner;

    public SignupDateSetListener(SignupActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        SignupActivity.dobYear = year;
        SignupActivity.dobMonth = month;
        SignupActivity.dobDay = day;
        SignupActivity.refreshDateLabel(owner);
    }
}
