/* Stand-in for the Web Tools Platform validation framework: only what the callers use. */
package org.eclipse.wst.validation.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.wst.validation.IMutableValidator;
import org.eclipse.wst.validation.internal.model.FilterGroup;
import org.eclipse.wst.validation.internal.model.FilterRule;

/**
 * A validator registered with org.eclipse.wst.validation.validatorV2: its include and exclude rules
 * (file extensions, file names, content types, facets, natures) and its settings.
 */
public class ValidatorMutable implements IMutableValidator {
	private final IConfigurationElement element;
	private final String id;
	private final List<FilterGroup> groups = new ArrayList<>();
	private final List<IConfigurationElement> includes = new ArrayList<>();
	private final List<IConfigurationElement> excludes = new ArrayList<>();
	/**
	 * Both flags start true and the extension's build and manual attributes are never read,
	 * whereas the real framework takes a validator's defaults from those attributes.
	 */
	private boolean build = true;
	private boolean manual = true;

	public ValidatorMutable(IConfigurationElement element) {
		this.element = element;
		this.id = element.getDeclaringExtension().getUniqueIdentifier() != null
				? element.getDeclaringExtension().getUniqueIdentifier() : element.getAttribute("class");
		for (IConfigurationElement g : element.getChildren()) {
			boolean ex = g.getName().equals("exclude");
			if (!ex && !g.getName().equals("include")) {
				continue;
			}
			List<FilterRule> rules = new ArrayList<>();
			for (IConfigurationElement rs : g.getChildren("rules")) {
				for (IConfigurationElement r : rs.getChildren()) {
					boolean cs = "true".equals(r.getAttribute("caseSensitive"));
					if (r.getName().equals("fileext")) {
						rules.add(FilterRule.createFileExt(r.getAttribute("ext"), cs));
					} else if (r.getName().equals("file")) {
						String t = r.getAttribute("type");
						rules.add(FilterRule.createFile(r.getAttribute("name"), cs, "folder".equals(t) ? FilterRule.FILE_TYPE_FOLDER
								: "full".equals(t) ? FilterRule.FILE_TYPE_FULL : FilterRule.FILE_TYPE_FILE));
					} else {
						(ex ? excludes : includes).add(r);
					}
				}
			}
			if (!rules.isEmpty()) {
				groups.add(FilterGroup.create(ex, rules.toArray(new FilterRule[0])));
			}
		}
	}

	public String getId() { return id; }

	public String getName() {
		String n = element.getDeclaringExtension().getLabel();
		return n == null || n.isEmpty() ? id : n;
	}

	public boolean isBuildValidation() { return build; }
	public void setBuildValidation(boolean b) { build = b; }
	public boolean isManualValidation() { return manual; }
	public void setManualValidation(boolean m) { manual = m; }
	public FilterGroup[] getGroups() { return groups.toArray(new FilterGroup[0]); }
	public void add(FilterGroup group) { groups.add(group); }
	public void remove(FilterGroup group) { groups.remove(group); }
	public Object createValidator() throws CoreException { return element.createExecutableExtension("class"); }
	public String getMarkerId() { return element.getAttribute("markerId"); }

	private static boolean other(IConfigurationElement r, IResource res) {
		try {
			switch (r.getName()) {
			case "contentType":
				IContentType t = org.eclipse.core.runtime.Platform.getContentTypeManager().getContentType(r.getAttribute("id"));
				if (t != null && "false".equals(r.getAttribute("exactMatch")) && res instanceof org.eclipse.core.resources.IFile) {
					// the content type or one derived from it
					org.eclipse.core.runtime.content.IContentDescription d = ((org.eclipse.core.resources.IFile) res).getContentDescription();
					return d != null && d.getContentType() != null && d.getContentType().isKindOf(t);
				}
				return t != null && t.isAssociatedWith(res.getName());
			case "facet":
				return org.eclipse.wst.common.project.facet.core.FacetedProjectFramework.hasProjectFacet(res.getProject(),
						r.getAttribute("id"), r.getAttribute("version"));
			case "projectNature":
				return res.getProject().hasNature(r.getAttribute("id"));
			default:
				return false;
			}
		} catch (CoreException e) {
			return false;
		}
	}

	/** Whether the validator looks at the resource: some include rule matches, no exclude rule does. */
	public boolean shouldValidate(IResource r) {
		boolean hasIncludes = !includes.isEmpty();
		boolean included = false;
		for (IConfigurationElement e : includes) {
			included |= other(e, r);
		}
		for (FilterGroup g : groups) {
			if (g.isExclude()) {
				if (g.matches(r)) {
					return false;
				}
			} else {
				hasIncludes = true;
				included |= g.matches(r);
			}
		}
		for (IConfigurationElement e : excludes) {
			if (other(e, r)) {
				return false;
			}
		}
		return !hasIncludes || included;
	}
}
