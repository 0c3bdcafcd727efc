package unnamed;

import android.view.View;

import zalroto.zalroto.ui.Ffby;

public class ToggleClickListener implements View.OnClickListener {

    public final Ffby owner;

    public ToggleClickListener(Ffby owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Ffby ref = owner;
        // Female is checked first and wins. If neither button is checked, the setting stays
        // unchanged.
        if (Ffby.getFemaleButton(ref).isChecked()) {
            Ffby.setFemale(ref, true);
        } else if (Ffby.getMaleButton(ref).isChecked()) {
            Ffby.setFemale(ref, false);
        }
    }
}
