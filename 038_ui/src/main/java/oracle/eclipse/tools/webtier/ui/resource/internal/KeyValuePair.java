package oracle.eclipse.tools.webtier.ui.resource.internal;

/**
 * A representation of a value dialog edit operation. This represents a key
 * resource value pair with a flag for updating the default bundle. The default
 * bundle is not included in this pair and can be determined from the
 * localization context.
 * <p>
 * This is immutable.
 */
public final class KeyValuePair
{
    private final String _key;

    private final String _value;

    private final boolean _updateDefaultBundle;

    /**
     * Creates a KeyValuePair with specified key, value, and the updateBundle
     * flag set to false which means that the specified key need not be added to
     * the default bundle.
     * 
     * @param key
     *            resource key string
     * @param value
     *            value string for resource key
     */
    public KeyValuePair(String key, String value)
    {
        _key = key;
        _value = value;
        _updateDefaultBundle = false;
    }

    /**
     * Creates a KeyValuePair with the specified key, value and the updateBundle
     * flag set accordingly.
     * 
     * @param key
     *            resource key string
     * @param value
     *            value string for resource key
     * @param updateDefaultBundle
     *            flag indicates if the specified key should be added to the
     *            default bundle.
     */
    public KeyValuePair(String key, String value, boolean updateDefaultBundle)
    {
        _key = key;
        _value = value;
        _updateDefaultBundle = updateDefaultBundle;
    }

    /**
     * Returns the key string
     * 
     * @return key string
     */
    public String getKey()
    {
        return _key;
    }

    /**
     * Returns the value string
     * 
     * @return value string
     */
    public String getValue()
    {
        return _value;
    }

    /**
     * Returns the update default bundle flag.
     * 
     * @return updateDefaultBundle flag. True if the specified key and value need
     *  to be added to the default bundle.
     *  false otherwise.
     */
    public boolean getUpdateDefaultBundle()
    {
        return _updateDefaultBundle;
    }

    @Override
    public String toString()
    {
        // Includes the identity text from Object, so two equal pairs print differently.
        return super.toString() + " key: " + getKey() + ", value: " + getValue() + //$NON-NLS-1$ //$NON-NLS-2$
                ", updateDefaultBundle: " + getUpdateDefaultBundle(); //$NON-NLS-1$
    }

    /**
     * Null-safe comparison of key, value and flag. Two null keys or two null values count as
     * equal.
     */
    @Override
    public boolean equals(Object obj)
    {
        if ( !(obj instanceof KeyValuePair))
            return false;
      
        KeyValuePair blob = (KeyValuePair) obj;
    
        return (
                         ((getKey() == null && blob.getKey() == null) || 
                            (getKey() != null && (getKey() == blob.getKey() || getKey().equals(blob.getKey()))))
                          &&
                       ((getValue() == null && blob.getValue() == null) || 
                             (getValue() != null && (getValue() == blob.getValue() || getValue().equals(blob.getValue()))))
                          &&
                       getUpdateDefaultBundle() == blob.getUpdateDefaultBundle()  
                          );
    }
    
    @Override
    public int hashCode()
    {
       // XOR of the three field hashes is consistent with equals. Swapping key and value keeps the
       // same hash, e.g. ("a","b") and ("b","a").
       int ret = 0;
       ret = ret ^ (getKey() == null ? 0 : getKey().hashCode());
       ret = ret ^ (getValue() == null ? 0 : getValue().hashCode());
       // Boolean hash codes are 1231 for true and 1237 for false, so the flag always changes the
       // result.
       ret = ret ^ (Boolean.valueOf(getUpdateDefaultBundle()).hashCode());
       
       return ret;
    }

}
