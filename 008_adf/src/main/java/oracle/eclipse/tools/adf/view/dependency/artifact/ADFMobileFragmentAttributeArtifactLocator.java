package oracle.eclipse.tools.adf.view.dependency.artifact;

import org.eclipse.core.resources.IFile;

/**
 * Locates an attribute of a mobile AMX fragment by its name in the fragment file that declares the attribute.
 */
public class ADFMobileFragmentAttributeArtifactLocator extends MobileNamedArtifactLocator {

    private static final long serialVersionUID = 1L;

    public ADFMobileFragmentAttributeArtifactLocator(String name, IFile fragmentFile) {
        super(name, fragmentFile);
    }

    @Override
    protected String getType() {
        return ADFMobileFragmentAttributeArtifact.TYPE;
    }
}
