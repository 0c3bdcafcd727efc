// Stand-in for androidx ArrayMap.
package unnamed;

import java.util.HashMap;

public class RequestMap extends HashMap {
}
