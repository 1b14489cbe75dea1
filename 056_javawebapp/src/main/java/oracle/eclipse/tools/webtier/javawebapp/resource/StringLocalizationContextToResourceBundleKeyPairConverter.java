package oracle.eclipse.tools.webtier.javawebapp.resource;

import oracle.eclipse.tools.application.common.services.resource.ResourceBundleKeyPair;
import oracle.eclipse.tools.application.common.services.resource.ResourceBundleUtil;

import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Reads a tag attribute that holds a bundle key of the localization context in force at the tag:
 * the key paired with that context's bundle (null bundle when the document has none there).
 */
public class StringLocalizationContextToResourceBundleKeyPairConverter extends Converter {
    private final EObject tag;

    private final EStructuralFeature attribute;

    public StringLocalizationContextToResourceBundleKeyPairConverter(final EObject tag, final EStructuralFeature attribute) {
        super(String.class, ResourceBundleKeyPair.class);
        this.tag = tag;
        this.attribute = attribute;
    }

    public Object convert(final Object fromObject) {
        if (!(fromObject instanceof String)) {
            return null;
        }
        return new ResourceBundleKeyPair(ResourceBundleUtil.INSTANCE.getBundleExtFromLocalizationContext(this.tag, this.attribute),
            ((String) fromObject).trim());
    }
}
