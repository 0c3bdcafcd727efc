package unnamed;

import android.app.AlertDialog;
import android.view.View;

import zalroto.accountability.R;
import zalroto.zalroto.ui.AddKidActivity;

/**
 * Add-kid button: needs both names, then asks son or daughter, then the date of birth (dialog 102),
 * whose listener sends the request. The kid's account gets the guardian's password.
 */
public class KidSignupClickListener implements View.OnClickListener {

    public final AddKidActivity owner;

    public KidSignupClickListener(AddKidActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AddKidActivity.setFirstName(owner, AddKidActivity.getFirstNameField(owner).getText().toString().trim());
        AddKidActivity.setLastName(owner, AddKidActivity.getLastNameField(owner).getText().toString().trim());
        if (AddKidActivity.getFirstName(owner).length() == 0 || AddKidActivity.getLastName(owner).length() == 0) {
            owner.statusText.setText(R.string.kid_empty_name);
            return;
        }
        AddKidActivity.setPassword(owner, AppSettings.getUserPref(AppSettings.getCurrentGuardian()));
        new AlertDialog.Builder(owner).setMessage(R.string.kid_relationship)
                .setPositiveButton(R.string.label_son, (dialog, which) -> choose("Son", false))
                .setNegativeButton(R.string.label_daughter, (dialog, which) -> choose("Daughter", true))
                .show();
    }

    private void choose(String relationship, boolean female) {
        AddKidActivity.setRelationship(owner, relationship);
        AddKidActivity.setFemale(owner, female);
        owner.showDialog(102);
    }
}
