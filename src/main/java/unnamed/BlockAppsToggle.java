/*
 * Handles a change to the block-all-apps preference: it records the new value on the settings
 * activity, shows dialog 100 and saves the setting as 1 or 0.
 */
package unnamed;

import zalroto.zalroto.ui.RestrictSettingsActivity;

public class BlockAppsToggle extends PreferenceAction {
	
	public final RestrictSettingsActivity activity;
    
    public BlockAppsToggle(final RestrictSettingsActivity activity) {
    	this.activity = activity;
    }
    
    @Override
    public boolean handleChange()
    {
    	// newValue is cast to Boolean, so any other value type throws ClassCastException.
    	activity.checked = (Boolean)newValue;
    	activity.pendingKey = "block_all_apps";
    	activity.showDialog(100);
		activity.saveSetting(activity.checked ? 1 : 0);
		
        return true;
    }
}
