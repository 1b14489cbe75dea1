package oracle.eclipse.tools.webtier.javawebapp.resource;

import oracle.eclipse.tools.application.common.services.resource.ResourceBundleKeyPair;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Writes a bundle key into a tag attribute whose bundle is the localization context in force at
 * the tag: the attribute holds the key alone.
 */
public class ResourceBundleKeyPairToStringLocalizationContextConverter extends Converter {
    public ResourceBundleKeyPairToStringLocalizationContextConverter() {
        super(ResourceBundleKeyPair.class, String.class);
    }

    public Object convert(final Object fromObject) {
        return fromObject instanceof ResourceBundleKeyPair ? ((ResourceBundleKeyPair) fromObject).getKey() : null;
    }
}
