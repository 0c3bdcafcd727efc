/*
 * Executing this action only dismisses the inherited dialog field.
 */
package unnamed;

public class DismissAction extends Action {
    public DismissAction(DialogHost host) {
    }

    @Override
    public void execute() {
        dialog.dismiss();
    }
}
