// Stand-in for the phenotype flag source (a content URI).
package unnamed;

import android.net.Uri;

public class FlagSource {
    public FlagSource(Uri uri) {
    }
}
