package oracle.eclipse.tools.webtier.jstl.tagsupport.converter.operations;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.jstl.JSTLPlugin;

import org.eclipse.core.runtime.Assert;
import org.w3c.dom.Element;

/**
 * Operation to render a label and image for a tag at design time.<br/>
 * The following params (in a sorted order) are required:<br/>
 * s: src <br/>
 * <p/>
 * When rendered in designer mode an image and a label with the tag name are
 * rendered ahead of the tag's children.
 * <p/>
 * When rendered in preview mode, only a plain div holding the children is
 * created.
 * <p/>
 * NOTE: if an attr name parameter is necessary, consider reusing
 * {@link LabelWithImgAndAttrTextOperation}
 * 
 */
public class LabelWithImgOperation extends AbstractJSTLCheckTableTransformOperation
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
        // With no image parameter the label cannot be built, so an error is logged and null is
        // returned.
        if (getParameters().length < 1)
        {
            final String message = WARNING_TOO_FEW_PARAMS_FOR_OP + getTransformOperationID();
            LoggingService.logError(JSTLPlugin.getPluginId(), message);
            return null;
        }

        // src value (param 1 of 1)
        String imgSrcValue = getParameters()[0];
        Assert.isNotNull(imgSrcValue);

        // create divEle container, and two child elements each styles with the
        // appropriate style
        // values
        final Element divEle = createElement("div"); //$NON-NLS-1$

        // always the same style for entire div
        String style = "border:0; padding: 0; margin: 0"; //$NON-NLS-1$
        divEle.setAttribute("style", style); //$NON-NLS-1$

        final Element span = appendChildElement("span", divEle); //$NON-NLS-1$
        span.setAttribute("style", AbstractJSTLCheckTableTransformOperation.SPAN_STYLE_FOR_LABEL); //$NON-NLS-1$

        // Add an image representing the tag
        final Element img = appendChildElement("img", span); //$NON-NLS-1$
        img.setAttribute("src", resolveFileLocation("$nl$/" + imgSrcValue)); //$NON-NLS-1$ //$NON-NLS-2$
        img.setAttribute("style", AbstractJSTLCheckTableTransformOperation.IMG_STYLE_FOR_LABEL); //$NON-NLS-1$

        // append text and child label content
        appendTagNameAsChildText(srcElem, span, null, null);

        // keep content separate from html label
        createElementAndCopyChildren(srcElem, divEle, tableElement);

        return divEle;
    }
}
