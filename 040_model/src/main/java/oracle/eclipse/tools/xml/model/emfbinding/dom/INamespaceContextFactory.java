package oracle.eclipse.tools.xml.model.emfbinding.dom;

import org.eclipse.core.resources.IFile;

/**
 * A factory providing the namespace context for a file.
 */
public interface INamespaceContextFactory
{
    /**
     * Get the namespace context for the given file.
     * 
     * @param file
     *            the file being managed.
     * @return the namespace context for the file.
     */
    public INamespaceContext getNamespaceContext(IFile file);

}
