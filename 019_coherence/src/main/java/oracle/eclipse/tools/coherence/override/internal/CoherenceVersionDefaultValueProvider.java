package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.facets.CoherenceFacet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.modeling.IEclipseFileModelStore;
import org.eclipse.sapphire.modeling.ModelStore;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProviderImpl;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Default value provider for coherence version.
 * 
 * The default value of this property is taken
 * from the version of Coherence facet, applied
 * to the project where descriptor is located.
 * 
 */
public final class CoherenceVersionDefaultValueProvider extends DefaultValueProviderImpl {
	@Override
	public String getDefaultValue() {
		final ModelStore modelStore = this.getModelElement().getModel().getModelStore();
		if (modelStore instanceof IEclipseFileModelStore) {
			final IFile file = ((IEclipseFileModelStore) modelStore).getEclipseFile();
			if (file != null) {
				final IProject proj = file.getProject();
				final IProjectFacetVersion version = CoherenceFacet.getProjectFacet(proj);
				if (version != null) {
					return version.getVersionString();
				}
			}
		}
		return null;
	}
}
