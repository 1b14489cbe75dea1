package oracle.eclipse.tools.adf.dtrt.jdt;

/**
 * The resolved type of a member: its name as written in source (qualified, with the type
 * arguments and the array dimensions) and its class name.
 */
public final class TypeInfo {

	private final String sourceName;

	public TypeInfo(String sourceName) {
		this.sourceName = sourceName;
	}

	/**
	 * @return the qualified name with type arguments and array dimensions, for example
	 *         <code>java.util.List&lt;java.lang.String&gt;[]</code>.
	 */
	public String getSourceName() {
		return this.sourceName;
	}

	/**
	 * @return the class name of the source name.
	 */
	public String getClassName() {
		return toClassName(this.sourceName);
	}

	/**
	 * @return the source name without its type arguments and array dimensions.
	 */
	public static String toClassName(String sourceName) {
		if (sourceName == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		int depth = 0;
		for (char c : sourceName.toCharArray()) {
			if (c == '<') {
				depth++;
			} else if (c == '>') {
				depth--;
			} else if (depth == 0 && c != '[' && c != ']' && !Character.isWhitespace(c)) {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * @return the number of array dimensions of the source name.
	 */
	public static int sourceNameNumberOfArrayDimensions(String sourceName) {
		int count = 0;
		if (sourceName != null) {
			for (int i = sourceName.lastIndexOf('>') + 1; i < sourceName.length(); i++) {
				if (sourceName.charAt(i) == '[') {
					count++;
				}
			}
		}
		return count;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof TypeInfo && String.valueOf(this.sourceName).equals(String.valueOf(((TypeInfo) obj).sourceName));
	}

	@Override
	public int hashCode() {
		return String.valueOf(this.sourceName).hashCode();
	}

	@Override
	public String toString() {
		return this.sourceName;
	}
}
