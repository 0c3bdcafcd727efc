package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import zalroto.zalroto.ui.AddKidActivity;

/**
 * Stores the kid's picked date of birth and sends the add-kid request.
 */
public class KidDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final AddKidActivity owner;

    public KidDateSetListener(AddKidActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        AddKidActivity.setBirthYear(owner, year);
        AddKidActivity.setBirthMonth(owner, month);
        AddKidActivity.setBirthDay(owner, day);
        AddKidActivity.setBirthDate(owner, String.format("%04d-%02d-%02d", year, month + 1, day));
        owner.showDialog(100);
        owner.buildKidRequest();
        owner.startSync();
    }
}
