/*
 * Finds the search-region artifact for a given id inside a given page-definition file by querying
 * the shared dependency model. locateArtifact turns the file path into the page definition's
 * dotted name. It then looks up the page-definition artifact owned by the file's resource
 * artifact, and finally looks up the search region owned by that page definition. Instances are
 * compared and hashed on the file and id, and serialization writes and restores those two final
 * fields in a fixed order.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModel;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

@SuppressWarnings("restriction")
public class ADFMPageDefSearchRegionArtifactLocator implements IArtifactLocator {
    
    private static final long serialVersionUID = 1L;
    
    private final String searchRegionId;
    private final IFile pageDefFile;
    
    /** For quick access */
    private volatile int hashCode = 0;
    
    /**
     * The id and file are kept exactly as given, and both may be null.
     */
    public ADFMPageDefSearchRegionArtifactLocator(final String id, final IFile pageDefFile) {
        this.searchRegionId = id;
        this.pageDefFile = pageDefFile;
    }

    @Override
    public IArtifact locateArtifact() {
        final IDependencyModel model = DependencyModelManager.getInstance().getModel();
        if (pageDefFile != null) {
            // The first project-relative segment and the extension are dropped and slashes become
            // dots. For example, src/view/pageDefs/searchPageDef.xml becomes
            // view/pageDefs/searchPageDef and then view.pageDefs.searchPageDef, which is the name
            // looked up below.
            final IPath path = pageDefFile.getProjectRelativePath().removeFirstSegments(1).removeFileExtension();
            final String pathName = path.toString().replace('/', '.');
            
            // A file that does not exist ends the search with null before any resource artifact is
            // requested for it.
            if (pageDefFile != null && pageDefFile.exists()) {
                final ResourceArtifact ra = model.ensureResourceArtifact(pageDefFile);
                // First level of the lookup: the page definition, found by its owning resource
                // artifact, dotted name and the adf-pagedef type; if none is found, the method
                // falls through to null.
                final IArtifact pageDefnArtifact = model.queryArtifactsByOwnerNameAndType(ra, pathName, "adf-pagedef");
                if (pageDefnArtifact != null) {
                    // Second level: the search region, found by its owning page definition, the id
                    // and the search-region type constant.
                    return model.queryArtifactsByOwnerNameAndType(pageDefnArtifact, searchRegionId, ADFMPageDefSearchRegionArtifact.TYPE);
                }
            }
        }
        // Null means the target was not found in the current dependency model.
        return null;
    }
    
    @Override
    public boolean equals(final Object obj) {
        // Only another search-region locator can be equal, and the comparison covers just the file
        // and the id.
        if (obj instanceof ADFMPageDefSearchRegionArtifactLocator) {
            final ADFMPageDefSearchRegionArtifactLocator otherLocator = (ADFMPageDefSearchRegionArtifactLocator) obj;
            // Equal when each field is null on both sides or non-null and equal on both sides.
            if ((this.pageDefFile == null ? otherLocator.pageDefFile == null : this.pageDefFile.equals(otherLocator.pageDefFile)) &&
                (this.searchRegionId == null ? otherLocator.searchRegionId == null : this.searchRegionId.equals(otherLocator.searchRegionId))) {
                return true;
            }
            else if ((otherLocator.pageDefFile != null && otherLocator.pageDefFile.equals(pageDefFile)) &&
            		 (otherLocator.searchRegionId != null && otherLocator.searchRegionId.equals(searchRegionId))) {
            	return true;
            }
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // Zero means not yet computed; the hash covers the same two fields that equals compares,
        // so equal locators hash alike.
        if (hashCode == 0) {
            final HashCodeUtil hcu = HashCodeUtil.newInstance();
            hcu.hash(pageDefFile);
            hcu.hash(searchRegionId);
            hashCode = hcu.getHashCode();
        }
        return hashCode;
    }
    
    /**
     * Underlying structures are final and final field serialization is not supported, we need to implement readObject to fill them in.
     * @see java.io.Serializable
     */    
    private void writeObject(final ObjectOutputStream out) throws IOException {
        // The id is written before the file, and readObject must read them back in that same
        // order.
        out.writeObject(searchRegionId);
        final SerializationUtil su = SerializationUtil.forOutput(out);
        su.writeResource(pageDefFile);
    }
    
    /**
     * @see java.io.Serializable
     * @see #writeObject(ObjectOutputStream)
     */
    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException {
        final SerializationUtil su = SerializationUtil.forInput(in);
        // Final fields are set by their names, so renaming searchRegionId or pageDefFile means
        // changing these strings too.
        su.readFinalFieldFromStream(this, "searchRegionId", String.class);
        su.readFinalResourceFromStream(this, "pageDefFile");
    }

}
