package oracle.eclipse.tools.webtier.ui.resource.internal;

import oracle.eclipse.tools.application.common.services.resource.IResourceBundleExt;
import oracle.eclipse.tools.application.common.services.resource.ResourceBundleKeyPair;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Converts from a KeyValuePair to a ResourceBundleKeyPair by creating a new key
 * in the resource bundle extension
 */
public class CreateResourceBundleKeyPairConverter extends Converter
{
    private final IResourceBundleExt _bundleExt;
    
    public CreateResourceBundleKeyPairConverter(IResourceBundleExt bundleExt)
    {
        super(KeyValuePair.class, ResourceBundleKeyPair.class);
        _bundleExt = bundleExt;
    }

    /**
     * Converting has a side effect: the key is added to the bundle extension on every call.
     */
    public Object convert(Object fromObject)
    {
        // have to have a KeyValuePair
        if (!(fromObject instanceof KeyValuePair))
        {
            // Anything other than a KeyValuePair, or a pair with a null key, yields null and
            // leaves the bundle untouched.
            return null;
         }
        KeyValuePair kvPair = (KeyValuePair) fromObject;

        // have to have a key
        String key = kvPair.getKey();
        if (key == null)
        {
            return null;
        }
        
        // get the value
        String value = kvPair.getValue();
        
        // if the value is null, just add the key
        if (value == null)
        {
            // A pair with no value adds the key alone.
            _bundleExt.addKey(key); 
        }
        // otherwise, the value is non-null, so set it
        else
        {
            _bundleExt.addKey(key, value);
        }
            
        return new ResourceBundleKeyPair(_bundleExt, key);
    }
}
