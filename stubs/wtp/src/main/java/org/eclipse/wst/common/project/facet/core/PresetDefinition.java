/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core;

import java.util.Set;

public final class PresetDefinition {
	private final String label;
	private final String description;
	private final Set<IProjectFacetVersion> facets;

	public PresetDefinition(String label, String description, Set<IProjectFacetVersion> facets) {
		this.label = label;
		this.description = description;
		this.facets = facets;
	}

	public String getLabel() { return label; }
	public String getDescription() { return description; }
	public Set<IProjectFacetVersion> getProjectFacets() { return facets; }
}
