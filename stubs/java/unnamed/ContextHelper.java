// Stand-in for the library's context helper.
package unnamed;

import android.content.Context;

public class ContextHelper {
    public ContextHelper(Context context) {
    }
}
