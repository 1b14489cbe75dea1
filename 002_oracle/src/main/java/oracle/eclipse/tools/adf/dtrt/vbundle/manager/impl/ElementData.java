package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.net.URI;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.IManagedFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

/**
 * What the manager keeps on a model element: its type, the file it is loaded from (whose platform
 * resource URI identifies the element) and, while it is managed, its managed file. Two element
 * data are equal when their type and file are.
 */
final class ElementData {
    private final ElementType<?> type;
    private final IFile file;
    private IManagedFile<?, ?> managedFile;

    ElementData(ElementType<?> type, IFile file) {
        assert type != null && file != null;
        this.type = type;
        this.file = file;
    }

    /**
     * @return the file of the element of the given type with the given URI (a platform resource
     *         URI of a workspace file), or <code>null</code>
     */
    static IFile computeElementFile(ElementType<?> type, URI uri) {
        if (uri != null && "platform".equals(uri.getScheme()) && uri.getPath() != null //$NON-NLS-1$
                && uri.getPath().startsWith("/resource/")) { //$NON-NLS-1$
            return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.getPath().substring("/resource".length()))); //$NON-NLS-1$
        }
        return null;
    }

    ElementType<?> getType() {
        return type;
    }

    IFile getFile() {
        return file;
    }

    URI getURI() {
        return DTRTUtil.toPlatformResourceURI(file);
    }

    IManagedFile<?, ?> getManagedFile() {
        return managedFile;
    }

    void setManagedFile(IManagedFile<?, ?> managedFile) {
        this.managedFile = managedFile;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ElementData && type == ((ElementData) obj).type && file.equals(((ElementData) obj).file);
    }

    @Override
    public int hashCode() {
        return 31 * type.hashCode() + file.hashCode();
    }

    @Override
    public String toString() {
        return type + " " + file.getFullPath(); //$NON-NLS-1$
    }
}
