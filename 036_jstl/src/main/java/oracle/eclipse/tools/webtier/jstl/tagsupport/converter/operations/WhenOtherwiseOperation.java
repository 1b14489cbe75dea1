package oracle.eclipse.tools.webtier.jstl.tagsupport.converter.operations;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.jstl.JSTLPlugin;

import org.eclipse.core.runtime.Assert;
import org.w3c.dom.Element;

/**
 * This ops used by c:when and c:otherwise tags.
 * <p/>
 * The label heading is highlighted with style like:<br/>
 * <br/>
 * border-top: 1px solid red; border-bottom: 1px solid red;
 * <p/>
 * If an attr name parameter is given, the value of that attr is appended to
 * the label heading without parentheses.
 * 
 */
public class WhenOtherwiseOperation extends AbstractJSTLCheckTableTransformOperation
{
    /**
     * The inline style that is to be used for the div containing label text.
     * includes border values
     */
    private static final String DIV_STYLE_FOR_LABEL = "color:#999999; font-family:sans-serif; font-size:10pt; vertical-align:middle; white-space:nowrap; border-top: 1px solid red; border-bottom: 1px solid red; padding: 0; margin: 0"; //$NON-NLS-1$

    /**
     * @param srcElem
     *            elem to process to define label text
     * @param tableElement
     *            one of NO_ELEMENT, TABLE_ELEMENT, TABLE_ROW_ELEMENT
     */
    @Override
    protected Element renderDefault(final Element srcElem, final int tableElement)
    {
        // Only the image src is mandatory; the attribute name is optional.
        if (getParameters().length < 1)
        {
            final String message = WARNING_TOO_FEW_PARAMS_FOR_OP + getTransformOperationID();
            LoggingService.logError(JSTLPlugin.getPluginId(), message);
            return null;
        }

        // src value (param 1 of 2)
        String imgSrcValue = getParameters()[0];
        Assert.isNotNull(imgSrcValue);

        // attr name (param 2 of 2)
        String attrName = null;
        if (getParameters().length > 1)
        {
            attrName = getParameters()[1];
            Assert.isNotNull(attrName);
        }

        // create divEle container, and two child elements each styles with the
        // appropriate style values
        final Element divEle = createElement("div"); //$NON-NLS-1$

        // always the same style for entire div
        String style = "border:0; padding: 0; margin: 0"; //$NON-NLS-1$
        divEle.setAttribute("style", style); //$NON-NLS-1$

        // A block DIV is used instead of the span of the other label operations, so the red top
        // and bottom borders stretch across the full width.
        final Element div2 = appendChildElement("div", divEle); //$NON-NLS-1$
        div2.setAttribute("style", DIV_STYLE_FOR_LABEL); //$NON-NLS-1$

        // Add an image representing the tag
        final Element img = appendChildElement("img", div2); //$NON-NLS-1$

        String srcValue = resolveFileLocation("$nl$/" + imgSrcValue); //$NON-NLS-1$
        img.setAttribute("src", srcValue); //$NON-NLS-1$

        img.setAttribute("style", IMG_STYLE_FOR_LABEL); //$NON-NLS-1$

        // append text and child label content
        if (attrName != null)
        {
            // "false" turns parentheses off, so the attribute value follows the tag name bare.
            appendTagNameAsChildText(srcElem, div2, attrName, "false"); //$NON-NLS-1$
        }
        else
        {
            appendTagNameAsChildText(srcElem, div2, null, null);
        }

        // keep content separate from html label
        createElementAndCopyChildren(srcElem, divEle, tableElement);

        return divEle;
    }
}
