package oracle.eclipse.tools.adf.view.dependency.artifact;

import org.eclipse.core.resources.IFile;

/**
 * Locates a facet of a mobile AMX fragment by its name in the fragment file that declares the facet.
 */
public class MobileAMXFragmentFacetArtifactLocator extends MobileNamedArtifactLocator {

    private static final long serialVersionUID = 1L;

    public MobileAMXFragmentFacetArtifactLocator(String name, IFile fragmentFile) {
        super(name, fragmentFile);
    }

    @Override
    protected String getType() {
        return MobileAMXFragmentFacetArtifact.TYPE;
    }
}
