package oracle.eclipse.tools.webtier.ui.resource;

/**
 * A key resource value pair. This represents a resource key from an existing
 * resource bundle. The bundle is not included in this pair and can be
 * determined from the localization context.
 */
public interface IKeyValuePair
{
    /**
     * Returns the resource key string
     * 
     * @return resource key string
     */
    public String getResourceKey();
}
