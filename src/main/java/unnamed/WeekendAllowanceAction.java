package unnamed;

import zalroto.accountability.R;
import zalroto.zalroto.ui.Ffbaf;

public class WeekendAllowanceAction extends PreferenceClickAdapter {

    public final Ffbaf owner;
    public final int[] allowances;

    public WeekendAllowanceAction(Ffbaf owner, final int[] allowances) {
        this.owner = owner;
        this.allowances = allowances;
    }

    @Override
    public boolean handleClick() {
        final int[] allowances = this.allowances;
        // The first two entries of allowances are passed to the dialog listener, so the array must
        // hold at least two values.
        AllowanceListener listener = new AllowanceListener(
                this,
                allowances[0],
                allowances[1]);
        Alerts.showDialog(AppSettings.getStringRes(R.string.set_allowance_title_weekend), listener);
        return true;
    }
}
