/* Stand-in for the Web Tools Platform CSS core: only what the callers use. */
package org.eclipse.wst.css.core.internal.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSDocument;

/** Collects the class names that the selectors of a style sheet use. */
public class CSSClassTraverser {
	private static final Pattern CLASS = Pattern.compile("\\.(-?[_a-zA-Z][_a-zA-Z0-9-]*)");
	private final Set<String> names = new LinkedHashSet<>();

	public void apply(ICSSDocument document) {
		String text = document.getCssText().replaceAll("(?s)/\\*.*?\\*/", "");
		int depth = 0;
		StringBuilder selectors = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (c == '{') {
				depth++;
			} else if (c == '}') {
				depth = Math.max(0, depth - 1);
			} else if (depth == 0) {
				selectors.append(c);
			}
		}
		Matcher m = CLASS.matcher(selectors);
		while (m.find()) {
			names.add(m.group(1));
		}
	}

	public List<String> getClassNames() { return new ArrayList<>(names); }
}
