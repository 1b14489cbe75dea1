/* Stand-in for the Web Tools Platform validation framework: only what the callers use. */
package org.eclipse.wst.validation.internal.model;

/** Rules that include or exclude resources from a validator. */
public final class FilterGroup {
	private final boolean exclude;
	private final FilterRule[] rules;

	private FilterGroup(boolean exclude, FilterRule[] rules) {
		this.exclude = exclude;
		this.rules = rules;
	}

	public static FilterGroup create(boolean exclude, FilterRule[] rules) { return new FilterGroup(exclude, rules); }
	public boolean isExclude() { return exclude; }
	public FilterRule[] getRules() { return rules.clone(); }

	public boolean matches(org.eclipse.core.resources.IResource r) {
		for (FilterRule rule : rules) {
			if (rule.matches(r)) {
				return true;
			}
		}
		return false;
	}
}
