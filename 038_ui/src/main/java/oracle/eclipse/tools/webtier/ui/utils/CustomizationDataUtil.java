package oracle.eclipse.tools.webtier.ui.utils;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage;

import oracle.eclipse.tools.xml.model.emfbinding.ExtendedEcoreUtil;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.jst.jsf.core.internal.tld.TagIdentifierFactory;
import org.eclipse.jst.pagedesigner.itemcreation.customizer.CustomizationDataImpl;
import org.eclipse.jst.pagedesigner.itemcreation.customizer.ICustomizationData;

/**
 * Turns a tag model built by a drop wizard into the customization data the page editor creates
 * the tag from: the attributes set on the tag, and its child tags, recursively.
 */
@SuppressWarnings("restriction")
public final class CustomizationDataUtil
{
    /** The uri of a child that stands for a text node (its tag name is the text), as the customization commands read it. */
    private static final String TEXT_NODE = "_TEXTNODE_"; //$NON-NLS-1$

    private CustomizationDataUtil()
    {
    }

    public static void createTagElementCustomizationData(final EObject tag, final ICustomizationData data)
    {
        for (final EAttribute attribute : tag.eClass().getEAllAttributes())
        {
            // the base tag features (mixed content, template text) are not tag attributes
            if (attribute.getEContainingClass().getEPackage() == JsptagbasePackage.eINSTANCE
                || attribute.isMany() || attribute.isTransient() || !tag.eIsSet(attribute))
            {
                continue;
            }
            final Object value = tag.eGet(attribute);
            if (value != null && ExtendedEcoreUtil.INSTANCE.isTextContentFeature(attribute))
            {
                // the tag's text content (a JSP expression's) is a text child, not an attribute
                data.getChildrenData().addChild(new CustomizationDataImpl(
                    TagIdentifierFactory.createJSPTagWrapper(TEXT_NODE, String.valueOf(value))));
            }
            else if (value != null)
            {
                data.getAttributeData().addAttribute(ExtendedMetaData.INSTANCE.getName(attribute), String.valueOf(value));
            }
        }
        if (tag instanceof AbstractBaseTag)
        {
            for (final AbstractBaseTag child : ((AbstractBaseTag) tag).getChildTags())
            {
                if (child instanceof AbstractJSPTag)
                {
                    final AbstractJSPTag jspChild = (AbstractJSPTag) child;
                    final CustomizationDataImpl childData = new CustomizationDataImpl(
                        TagIdentifierFactory.createJSPTagWrapper(jspChild.getNamespaceUri(), jspChild.getTagName()));
                    createTagElementCustomizationData(child, childData);
                    data.getChildrenData().addChild(childData);
                }
            }
        }
    }
}
