/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core.internal;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IPresetFactory;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.PresetDefinition;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/** The preset "default.configuration": the fixed facets, each in the latest version the primary runtime supports, else its default version. */
public final class DefaultConfigurationPresetFactory implements IPresetFactory {
	@SuppressWarnings("unchecked")
	public PresetDefinition createPreset(String presetId, Map<String, Object> context) throws CoreException {
		IRuntime runtime = (IRuntime) context.get(CONTEXT_KEY_PRIMARY_RUNTIME);
		Set<IProjectFacetVersion> facets = new LinkedHashSet<>();
		for (IProjectFacet f : (Set<IProjectFacet>) context.get(CONTEXT_KEY_FIXED_FACETS)) {
			IProjectFacetVersion fv = runtime == null ? null : f.getLatestSupportedVersion(runtime);
			facets.add(fv != null ? fv : f.getDefaultVersion());
		}
		return new PresetDefinition("Default Configuration", "The fixed facets in their default versions.", facets);
	}
}
