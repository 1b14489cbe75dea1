/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core.internal;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * The projectFacet property: "facet" or "facet:version expression", tested on a resource (its
 * project has the facet) or on a facet version (the library provider's requesting facet).
 */
public final class FacetedProjectPropertyTester extends PropertyTester {
	public boolean test(Object receiver, String property, Object[] args, Object expected) {
		String value = String.valueOf(expected);
		int colon = value.indexOf(':');
		String id = colon < 0 ? value : value.substring(0, colon);
		String versions = colon < 0 ? null : value.substring(colon + 1);
		if (receiver instanceof IProjectFacetVersion) {
			IProjectFacetVersion fv = (IProjectFacetVersion) receiver;
			return fv.getProjectFacet().getId().equals(id) && VersionUtil.matches(versions, fv.getVersionString());
		}
		try {
			return receiver instanceof IResource && ((IResource) receiver).getProject() != null
					&& FacetedProjectFramework.hasProjectFacet(((IResource) receiver).getProject(), id, versions);
		} catch (CoreException e) {
			return false;
		}
	}
}
