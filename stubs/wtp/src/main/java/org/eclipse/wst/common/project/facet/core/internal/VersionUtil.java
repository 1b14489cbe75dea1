/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core.internal;

/** Compares dotted versions and matches version expressions ("1.0,2.0", "[1.0-2.0)", "[1.0", "2.*", "*"). */
public final class VersionUtil {
	private VersionUtil() {
	}

	public static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
			int c;
			try {
				c = Long.compare(Long.parseLong(p), Long.parseLong(q));
			} catch (NumberFormatException e) {
				c = p.compareTo(q);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	public static boolean matches(String expr, String version) {
		if (expr == null || expr.trim().isEmpty() || expr.trim().equals("*")) {
			return true;
		}
		for (String part : expr.split(",")) {
			part = part.trim();
			if (part.startsWith("[") || part.startsWith("(")) {
				boolean lowIn = part.startsWith("[");
				String body = part.substring(1);
				String high = null;
				boolean highIn = false;
				int dash = body.indexOf('-');
				if (dash >= 0) {
					high = body.substring(dash + 1);
					body = body.substring(0, dash);
					highIn = high.endsWith("]");
					high = high.replaceAll("[\\])]$", "");
				}
				int lo = compare(version, body);
				if ((lowIn ? lo >= 0 : lo > 0) && (high == null || high.isEmpty()
						|| (highIn ? compare(version, high) <= 0 : compare(version, high) < 0))) {
					return true;
				}
			} else if (part.endsWith("*")) {
				if (version.startsWith(part.substring(0, part.length() - 1))) {
					return true;
				}
			} else if (compare(part, version) == 0) {
				return true;
			}
		}
		return false;
	}
}
