package unnamed;

import android.view.View;

import zalroto.zalroto.ui.AddKidActivity;

/**
 * Clear button: empties the kid's name fields.
 */
public class KidClearClickListener implements View.OnClickListener {

    public final AddKidActivity owner;

    public KidClearClickListener(AddKidActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AddKidActivity.getFirstNameField(owner).setText("");
        AddKidActivity.getLastNameField(owner).setText("");
    }
}
