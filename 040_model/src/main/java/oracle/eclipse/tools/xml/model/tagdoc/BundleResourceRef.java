/*
 * Immutable triple that locates a documentation resource: the bundle holding it, an optional
 * context root, and a path. HelpTopic and TagContextHelp turn it into help links.
 */
package oracle.eclipse.tools.xml.model.tagdoc;

public final class BundleResourceRef
{
    private final String bundleId;
    private final String contextRoot;
    /**
     * The path is relative to the context root and never includes the bundle id.
     */
    private final String path;
    
    public BundleResourceRef( final String bundleId,
                              final String contextRoot,
                              final String path )
    {
        this.bundleId = bundleId;
        this.contextRoot = contextRoot;
        this.path = path;
    }

    public String getBundleId()
    {
        return this.bundleId;
    }
    
    public String getContextRoot()
    {
        return this.contextRoot;
    }
    
    public String getPath()
    {
        return this.path;
    }
    
}
