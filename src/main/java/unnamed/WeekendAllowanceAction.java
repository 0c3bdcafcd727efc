/*
 * Preference click handler that opens a dialog titled with the weekend allowance string, whose
 * confirm action is a WeekendTimePickerConfirmAction seeded with the first two allowance values;
 * returning true marks the click as handled.
 */
package unnamed;

import zalroto.accountability.R;
import zalroto.zalroto.ui.AllowanceSettingsActivity;

public class WeekendAllowanceAction extends PreferenceClickAdapter {

    public final AllowanceSettingsActivity owner;
    public final int[] allowances;

    public WeekendAllowanceAction(AllowanceSettingsActivity owner, final int[] allowances) {
        this.owner = owner;
        this.allowances = allowances;
    }

    @Override
    public boolean handleClick() {
        // allowances must hold at least two elements; only the array reference is kept, so values
        // changed in it before a click are the ones used.
        WeekendTimePickerConfirmAction listener = new WeekendTimePickerConfirmAction(
                this,
                allowances[0],
                allowances[1]);
        Alerts.showDialog(AppSettings.getStringRes(R.string.set_allowance_title_weekend), listener);
        return true;
    }
}
