/* Stand-in for the Web Tools Platform Java EE tools: only what the callers use. */
package org.eclipse.jst.j2ee.internal.common;

/** Version numbers as ints: "2.5" is 25; web module versions map to their Java EE versions. */
public class J2EEVersionUtil {
	public static int convertVersionStringToInt(String version) {
		String[] p = version.split("\\.");
		return Integer.parseInt(p[0]) * 10 + (p.length > 1 ? Integer.parseInt(p[1].substring(0, 1)) : 0);
	}

	public static String convertVersionIntToString(int version) {
		return version / 10 + "." + version % 10;
	}

	public static int convertWebVersionStringToJ2EEVersionID(String version) {
		switch (version) {
		case "2.2": return 12;
		case "2.3": return 13;
		case "2.4": return 14;
		case "2.5": return 50;
		case "3.0": return 60;
		case "3.1": return 70;
		default: return 80;
		}
	}
}
