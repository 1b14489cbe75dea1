package oracle.eclipse.tools.webtier.ui.tagdrop;

/**
 * A tag drop overrider has the power to modify the tag
 * library URI and tag identifier as they are found in the palette. The
 * resulting modification will be used in the URI and tag insertion for the
 * tag drop.
 *
 */
public interface ITagDropOverrider
{
    /**
     * Gets the override URI for the tag library.
     * @return the URI.
     */
    public String getUriOverride();
    
    /**
     * Gets the override tag name.
     * @return the override tag name
     */
    public String getTagNameOverride();

    
    /**
     * The default implementation of the override, which just encapsulates
     * the URI and tag name overrides
     *
     */
    public static class DefaultTagDropOverrider implements ITagDropOverrider
    {
        private final String _tagNameOverrride;
        private final String _uriOverride;
        
        /**
         * Note the argument order: URI first, then tag name, which is the reverse of the field
         * order.
         */
        public DefaultTagDropOverrider(String uriOverride, String tagNameOverride)
        {
            _tagNameOverrride = tagNameOverride;
            _uriOverride = uriOverride;
        }
        
        public String getTagNameOverride()
        {
            return _tagNameOverrride;
        }
        public String getUriOverride()
        {
            return _uriOverride;
        }
    }
}
