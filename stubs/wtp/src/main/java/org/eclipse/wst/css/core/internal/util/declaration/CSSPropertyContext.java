/* Stand-in for the Web Tools Platform CSS core: only what the callers use. */
package org.eclipse.wst.css.core.internal.util.declaration;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclaration;

/** The properties of a style declaration, edited apart from it; the edited ones can be written back. */
public class CSSPropertyContext extends LinkedHashMap<String, String> {
	private static final long serialVersionUID = 1L;
	private final Set<String> modified = new HashSet<>();
	private boolean loading;

	public CSSPropertyContext() {
	}

	public CSSPropertyContext(ICSSStyleDeclaration decl) {
		initialize(decl);
	}

	public void initialize(ICSSStyleDeclaration decl) {
		loading = true;
		clear();
		if (decl != null) {
			for (int i = 0; i < decl.getLength(); i++) {
				put(decl.item(i), decl.getPropertyValue(decl.item(i)));
			}
		}
		loading = false;
		modified.clear();
	}

	public String put(String name, String value) {
		if (!loading) {
			modified.add(name);
		}
		return super.put(name, value);
	}

	public String get(String name) { String v = super.get(name); return v == null ? "" : v; }
	public void set(String name, String value) { put(name, value); }
	public boolean isModified() { return !modified.isEmpty(); }

	public void applyModified(ICSSStyleDeclaration decl) {
		for (String name : modified) {
			String v = super.get(name);
			if (v == null || v.isEmpty()) {
				decl.removeProperty(name);
			} else {
				decl.setProperty(name, v, "");
			}
		}
		modified.clear();
	}
}
