/*
 * Click handler for a SignupActivity that records female as true or false from its female and male
 * buttons; the female button is checked first, and if neither is checked the stored value stays
 * unchanged.
 */
package unnamed;

import android.view.View;

import zalroto.zalroto.ui.SignupActivity;

public class ToggleClickListener implements View.OnClickListener {

    public final SignupActivity owner;

    public ToggleClickListener(SignupActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SignupActivity ref = owner;
        if (SignupActivity.getFemaleButton(ref).isChecked()) {
            SignupActivity.setFemale(ref, true);
        } else if (SignupActivity.getMaleButton(ref).isChecked()) {
            SignupActivity.setFemale(ref, false);
        }
    }
}
