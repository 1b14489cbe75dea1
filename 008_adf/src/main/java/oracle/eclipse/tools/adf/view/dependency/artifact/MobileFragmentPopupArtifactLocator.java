package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;

import org.eclipse.core.resources.IFile;

/**
 * Locates the popup of a fragment from a popup reference "fragmentId:popupId" of a view file:
 * the fragment id is declared by the view file (amx:fragment id) and leads to the fragment file
 * that declares the popup.
 */
public class MobileFragmentPopupArtifactLocator extends MobileNamedArtifactLocator {

    private static final long serialVersionUID = 1L;

    public MobileFragmentPopupArtifactLocator(String popupRef, IFile viewFile) {
        super(popupRef, viewFile);
    }

    @Override
    protected String getType() {
        return MobileFragmentPopupArtifact.TYPE;
    }

    @Override
    public IArtifact locateArtifact() {
        String ref = getName();
        int index = ref == null ? -1 : ref.lastIndexOf(':');
        if (index == -1) {
            return null;
        }
        String fragmentId = ref.substring(0, index);
        String popupId = ref.substring(index + 1);
        // a nested reference "outer:inner:popup" names the fragment by its last id
        fragmentId = fragmentId.substring(fragmentId.lastIndexOf(':') + 1);
        IArtifact fragmentIdArtifact = new ADFMobileFragmentIdArtifactLocator(fragmentId, getFile()).locateArtifact();
        if (fragmentIdArtifact != null) {
            for (IArtifactReference reference : fragmentIdArtifact.getReferences()) {
                IArtifact target = reference.getTargetArtifact();
                if (target instanceof ResourceArtifact && ((ResourceArtifact) target).getResource() instanceof IFile) {
                    IArtifact popup = locate((IFile) ((ResourceArtifact) target).getResource(), popupId);
                    if (popup != null) {
                        return popup;
                    }
                }
            }
        }
        return null;
    }

    /** Locates the id of a fragment used by a view file. */
    private static class ADFMobileFragmentIdArtifactLocator extends MobileNamedArtifactLocator {

        private static final long serialVersionUID = 1L;

        ADFMobileFragmentIdArtifactLocator(String fragmentId, IFile viewFile) {
            super(fragmentId, viewFile);
        }

        @Override
        protected String getType() {
            return ADFMobileFragmentIdArtifact.TYPE;
        }
    }
}
