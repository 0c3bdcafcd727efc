/*
 * Supplies a Google API Result on request.
 */
package unnamed;

import com.google.android.gms.common.api.Result;

public interface ResultSource {
    Result getResult();
}
