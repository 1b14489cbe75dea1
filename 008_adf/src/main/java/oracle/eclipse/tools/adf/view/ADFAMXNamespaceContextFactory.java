/*
 * Creates a new AMX namespace context for a file associated with either the AMX page or the AMX
 * fragment content type, and returns null for any other file.
 */
package oracle.eclipse.tools.adf.view;

import oracle.eclipse.tools.xml.model.emfbinding.dom.AbstractNamespaceContextFactory;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;

import org.eclipse.core.resources.IFile;

/**
 * ADF namespace context factory for content types associated to AMX
 * pages and AMX fragments.
 */
public class ADFAMXNamespaceContextFactory extends AbstractNamespaceContextFactory 
{
    public ADFAMXNamespaceContextFactory() 
    {
    }

    public INamespaceContext getNamespaceContext(IFile file) 
    {
        // Both content types are tested; a file tied to neither falls through to null.
        if (isAssociatedWithContentType(file, "oracle.adf.mobile.amx") || 
            isAssociatedWithContentType(file, "oracle.adf.mobile.amxf"))
        {
          return new ADFAMXNameSpaceContext();
        }
        return null;
    }
}
