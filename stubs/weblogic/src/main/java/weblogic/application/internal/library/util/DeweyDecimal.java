/* Stand-in for the WebLogic server library (DeweyDecimal): a version of dot-separated numbers, written back in normal form. */
package weblogic.application.internal.library.util;

public class DeweyDecimal {
	private final int[] parts;

	public DeweyDecimal(String version) {
		String[] s = version.trim().split("\\.");
		parts = new int[s.length];
		for (int i = 0; i < s.length; i++)
			parts[i] = Integer.parseInt(s[i].trim());
	}

	public String toString() {
		StringBuilder b = new StringBuilder();
		for (int p : parts)
			b.append(b.length() > 0 ? "." : "").append(p);
		return b.toString();
	}
}
