package oracle.eclipse.tools.webtier.ui.resource.internal;

import oracle.eclipse.tools.application.common.services.resource.IResourceBundleExt;
import oracle.eclipse.tools.application.common.services.resource.ResourceBundleKeyPair;
import oracle.eclipse.tools.application.common.services.resource.ResourceBundleUtil;

import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Converts a key to a <code>ResourceBundleKeyPair</code>. The resource bundle
 * extension is located from the localization context of the given object and
 * feature.
 */
public class KeyToResourceBundleKeyPairConverter extends Converter 
{
    private final EObject _eObject;
    private final EStructuralFeature _eFeature;

    /**
     * Constructs a String to ResourceBundleKeyPair converter.
     * 
     * @param eObject
     *            used to locate the resource bundle extension
     * @param eFeature
     *            used to locate the resource bundle extension
     */
    public KeyToResourceBundleKeyPairConverter(EObject eObject, EStructuralFeature eFeature)
    {
        super(String.class, ResourceBundleKeyPair.class);
        _eObject = eObject;
        _eFeature = eFeature;
    }

    /**
     * Any non-String input, including null, yields null. An empty string is passed through as a
     * key.
     */
    public Object convert(Object fromObject)
    {
        if (!(fromObject instanceof String))
        {
            return null;
         }

        String key = (String) fromObject;
        // The bundle extension is looked up on every conversion, so the result follows the current
        // localization context of the object and feature.
        IResourceBundleExt bundleExt = ResourceBundleUtil.INSTANCE.getBundleExtFromLocalizationContext(_eObject, _eFeature);
        return new ResourceBundleKeyPair(bundleExt, key);
    }
}
