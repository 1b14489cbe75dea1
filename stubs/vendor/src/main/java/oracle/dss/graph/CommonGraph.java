/* Stand-in for the vendor's graph library (CommonGraph): graph sub types by number. Each name is
 * numbered the first time it is seen (from 1000 up); GraphUtils answers from the name. */
package oracle.dss.graph;

import java.util.ArrayList;
import java.util.List;

public class CommonGraph {
	static final int BASE = 1000;
	static final List<String> NAMES = new ArrayList<>();

	public static synchronized int convertGraphTypeToInt(String subType) {
		int i = NAMES.indexOf(subType);
		if (i < 0) {
			i = NAMES.size();
			NAMES.add(subType);
		}
		return BASE + i;
	}

	static synchronized String name(int type) {
		int i = type - BASE;
		return i >= 0 && i < NAMES.size() ? NAMES.get(i) : "";
	}
}
