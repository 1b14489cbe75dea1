/* Stand-in for the Web Tools Platform validation framework: only what the callers use. */
package org.eclipse.wst.validation.internal.model;

/** Matches a resource by its name or extension. */
public final class FilterRule {
	public static final int FILE_TYPE_FILE = 1;
	public static final int FILE_TYPE_FOLDER = 2;
	public static final int FILE_TYPE_FULL = 3;

	private final String pattern;
	private final boolean caseSensitive;
	private final int type;
	private final boolean extension;

	private FilterRule(String pattern, boolean caseSensitive, int type, boolean extension) {
		this.pattern = pattern;
		this.caseSensitive = caseSensitive;
		this.type = type;
		this.extension = extension;
	}

	public static FilterRule createFile(String pattern, boolean caseSensitive, int type) {
		return new FilterRule(pattern, caseSensitive, type, false);
	}

	public static FilterRule createFileExt(String ext, boolean caseSensitive) {
		return new FilterRule(ext, caseSensitive, FILE_TYPE_FILE, true);
	}

	public String getPattern() { return pattern; }
	public int getType() { return type; }

	public boolean matches(org.eclipse.core.resources.IResource r) {
		// A folder rule here matches only when the resource's direct parent has exactly that path,
		// whereas the real framework's folder rule also matches resources nested deeper.
		String s = extension ? r.getFileExtension() : type == FILE_TYPE_FULL ? r.getProjectRelativePath().toString()
				: type == FILE_TYPE_FOLDER ? r.getParent().getProjectRelativePath().toString() : r.getName();
		return s != null && (caseSensitive ? s.equals(pattern) : s.equalsIgnoreCase(pattern));
	}
}
