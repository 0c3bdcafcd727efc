// Stand-in for androidx JobIntentService's work item.
package unnamed;

import android.content.Intent;

public interface WorkItem {
    Intent getIntent();

    void complete();
}
