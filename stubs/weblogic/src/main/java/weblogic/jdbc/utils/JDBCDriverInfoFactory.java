/* Stand-in for the WebLogic server library (JDBCDriverInfoFactory): the drivers read, by database vendor. */
package weblogic.jdbc.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JDBCDriverInfoFactory {
	private final Map<String, List<JDBCDriverInfo>> byVendor = new LinkedHashMap<>();

	void add(JDBCDriverInfo info) {
		byVendor.computeIfAbsent(String.valueOf(info.getDbmsVendor()), k -> new ArrayList<>()).add(info);
	}

	public String[] getDBMSVendorNames() { return byVendor.keySet().toArray(new String[0]); }

	public JDBCDriverInfo[] getDriverInfos(String vendor) {
		return byVendor.getOrDefault(vendor, List.of()).toArray(new JDBCDriverInfo[0]);
	}
}
