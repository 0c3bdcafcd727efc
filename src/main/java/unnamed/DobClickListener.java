package unnamed;

import android.view.View;

import zalroto.zalroto.ui.SignupActivity;

/**
 * "Set date of birth": opens the date picker (dialog 102), at today while no date has been chosen.
 */
public class DobClickListener implements View.OnClickListener {

    public final SignupActivity owner;

    public DobClickListener(SignupActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (SignupActivity.dobYear == 0) {
            SignupActivity.dobYear = SignupActivity.getCurrentYear(owner);
            SignupActivity.dobMonth = SignupActivity.getCurrentMonth(owner);
            SignupActivity.dobDay = SignupActivity.getCurrentDay(owner);
        }
        owner.showDialog(102);
    }
}
