package oracle.eclipse.tools.webtier.jstl.tagsupport.converter.operations;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.jstl.JSTLPlugin;

import org.eclipse.core.runtime.Assert;
import org.w3c.dom.Element;

/**
 * Operation to render a label and image for a tag at design time based on the
 * following params (in a sorted order):<br/>
 * s: src <br/>
 * s: attr name <br/>
 * (optional) b: use parentheses
 * <p/>
 * When rendered in designer mode an image and a label with the tag name and
 * attribute value are rendered ahead of the tag's children.
 * <p/>
 * When rendered in preview mode, only a plain div holding the children is
 * created.
 * 
 */
public class LabelWithImgAndAttrTextOperation extends AbstractJSTLCheckTableTransformOperation
{

    /**
     * @param srcElem
     *            elem to process to define label text
     * @param tableElement
     *            one of NO_ELEMENT, TABLE_ELEMENT, TABLE_ROW_ELEMENT
     */
    @Override
    protected Element renderDefault(final Element srcElem, final int tableElement)
    {

        // The src and attribute name are both required; with fewer than two parameters nothing is
        // rendered and null is returned.
        if (getParameters().length < 2)
        {
            final String message = WARNING_TOO_FEW_PARAMS_FOR_OP + getTransformOperationID();
            LoggingService.logError(JSTLPlugin.getPluginId(), message);
            return null;
        }

        // src value (param 1 of 3)
        String imgSrcValue = getParameters()[0];
        Assert.isNotNull(imgSrcValue);

        // attr name (param 2 of 3)
        String attrName = getParameters()[1];
        Assert.isNotNull(attrName);

        String parensParam = null;

        // use parentheses (param 3 of  3)
        if (getParameters().length == 3)
        {
            parensParam = getParameters()[2];
            Assert.isNotNull(parensParam);
        }

        // create divEle container, and two child elements each styles with the
        // appropriate style values
        final Element divEle = createElement("div"); //$NON-NLS-1$

        // always the same style for entire div
        String style = "border:0; padding: 0; margin: 0"; //$NON-NLS-1$
        divEle.setAttribute("style", style); //$NON-NLS-1$

        final Element span = appendChildElement("span", divEle); //$NON-NLS-1$
        span.setAttribute("style", AbstractJSTLCheckTableTransformOperation.SPAN_STYLE_FOR_LABEL); //$NON-NLS-1$

        // Add an image representing the tag
        final Element img = appendChildElement("img", span); //$NON-NLS-1$
        // The $nl$ prefix lets the image be looked up in locale-specific folders of the plugin
        // bundle.
        img.setAttribute("src", resolveFileLocation("$nl$/" + imgSrcValue)); //$NON-NLS-1$ //$NON-NLS-2$
        img.setAttribute("style", AbstractJSTLCheckTableTransformOperation.IMG_STYLE_FOR_LABEL); //$NON-NLS-1$

        // append text and child label content
        appendTagNameAsChildText(srcElem, span, attrName, parensParam);

        // keep content separate from html label
        createElementAndCopyChildren(srcElem, divEle, tableElement);

        return divEle;
    }
}
