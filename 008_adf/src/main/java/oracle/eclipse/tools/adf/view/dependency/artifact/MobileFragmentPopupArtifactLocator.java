package oracle.eclipse.tools.adf.view.dependency.artifact;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.IWebRootResolver;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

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
        int index = ref == null ? -1 : ref.indexOf(':');
        if (index == -1) {
            return null;
        }
        String fragmentId = ref.substring(0, index);
        String popupId = ref.substring(index + 1);
        IFile fragmentFile = getFragmentFile(getFile(), fragmentId);
        return fragmentFile == null ? null : locate(fragmentFile, popupId);
    }

    /**
     * The fragment file that the fragment use of that id of a view file refers to (amx:fragment
     * src): through the web root resolver of the project, else beside the view file, else in the
     * project.
     */
    static IFile getFragmentFile(IFile viewFile, String fragmentId) {
        if (viewFile == null || !viewFile.exists()) {
            return null;
        }
        String src = null;
        try (InputStream in = viewFile.getContents(true)) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            NodeList fragments = factory.newDocumentBuilder().parse(in).getElementsByTagNameNS("*", "fragment"); //$NON-NLS-1$ //$NON-NLS-2$
            for (int i = 0; i < fragments.getLength() && src == null; i++) {
                Element fragment = (Element) fragments.item(i);
                if (fragmentId.equals(fragment.getAttribute("id")) && fragment.hasAttribute("src")) { //$NON-NLS-1$ //$NON-NLS-2$
                    src = fragment.getAttribute("src"); //$NON-NLS-1$
                }
            }
        } catch (Exception e) {
            return null;
        }
        if (src == null) {
            return null;
        }
        Project project = viewFile.getProject().getAdapter(Project.class);
        IWebRootResolver resolver = project == null ? null : project.getAppService(IWebRootResolver.class);
        IResource resource = resolver == null ? null : resolver.getResourceForPath(src);
        if (resource instanceof IFile && resource.exists()) {
            return (IFile) resource;
        }
        IFile beside = viewFile.getParent().getFile(new Path(src));
        return beside.exists() ? beside : viewFile.getProject().getFile(src);
    }
}
