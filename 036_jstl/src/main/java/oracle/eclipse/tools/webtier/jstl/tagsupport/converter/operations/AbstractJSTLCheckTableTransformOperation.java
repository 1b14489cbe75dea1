package oracle.eclipse.tools.webtier.jstl.tagsupport.converter.operations;

import org.eclipse.jst.pagedesigner.converter.ConvertPosition;
import org.eclipse.jst.pagedesigner.converter.ITagConverter;
import org.eclipse.jst.pagedesigner.dtmanager.DTManager;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base class for all transform operations dealing with rendering based on the
 * where the tag is appearing with respect to parent table elements.
 * 
 */
public abstract class AbstractJSTLCheckTableTransformOperation extends AbstractJSTLTransformOperation
{

    /**
     * The inline style that is to be used for the span containing label text.
     */
    protected static final String SPAN_STYLE_FOR_LABEL = "border:0; padding: 0; margin: 0; color:#999999; font-family:sans-serif; font-size:10pt; vertical-align:middle; white-space:nowrap;"; //$NON-NLS-1$

    /**
     * The inline style that is to be used for an IMG containing an image
     * identifying the label.
     */
    protected static final String IMG_STYLE_FOR_LABEL = "border:0; padding: 0; margin:0px 3px 0px 0px; vertical-align:middle;"; //$NON-NLS-1$

    /**
     * Constant to use when indicating that there is no html element to create
     */
    private static final int NO_ELEMENT = 0;

    /**
     * Constant to use when indicating that an html table element is to be
     * created.
     */
    private static final int TABLE_ELEMENT = 1;

    /**
     * Constant to use when indicating that an html table and tr element are to
     * be created.
     */
    private static final int TABLE_ROW_ELEMENT = 2;

    /**
     * {@inheritDoc}
     */
    public Element transform(final Element srcElem, final Element curElem)
    {
        if (isPreviewMode())
        {
            return transformForPreview(srcElem, curElem);
        }
        return transformForDesigner(srcElem, curElem);
    }

    /**
     * Render the tag for preview mode: a plain DIV holding the copied children.
     */
    protected Element transformForPreview(final Element srcElem, final Element curElem)
    {
        final Element divEle = createElement("div"); //$NON-NLS-1$
        // always the same style for entire preview mode
        final String style = "border:none; padding: 0; margin: 0"; //$NON-NLS-1$
        divEle.setAttribute("style", style); //$NON-NLS-1$
        copyChildren(srcElem, divEle);
        return divEle;
    }

    /**
     * Create a label and embed it into a DIV element. Render html based on
     * where the tag is appearing with respect to parent table elements.
     */
    public Element transformForDesigner(final Element srcElem, final Element curElem)
    {
        // Passing null as the child asks where srcElem itself lands in its parent's converted
        // html; null comes back at html or body, or when no converting ancestor renders as html.
        final Node containingElement = findConvertedParentElement(srcElem, null);

        String name = null;
        if (containingElement != null)
        {
            name = containingElement.getNodeName();
        }

        if (name != null)
        {
            // A tag whose converted parent is a table, tbody or tfoot cannot hold a DIV directly,
            // so it is wrapped in a TR with one TD, and its children go into a nested table.
            if ("table".equalsIgnoreCase(name) || "tbody".equalsIgnoreCase(name) || "tfoot" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    .equalsIgnoreCase(name))
            {
                return renderAsTableRow(srcElem, false, TABLE_ELEMENT);
            }
            else if ("thead".equalsIgnoreCase(name)) //$NON-NLS-1$
            {
                // Under thead the single cell is a TH instead of a TD; the children still go into
                // a nested table.
                return renderAsTableRow(srcElem, true, TABLE_ELEMENT);
            }
            else if ("tr".equalsIgnoreCase(name)) //$NON-NLS-1$
            {
                // Directly under a TR only a cell is added, and the children are copied into a TR
                // of a nested table.
                return renderAsTableCell(srcElem, false, TABLE_ROW_ELEMENT);
            }
        }

        // default
        return renderDefault(srcElem, NO_ELEMENT);
    }

    /**
     * Render this label explicitly for designer mode rendering. Render as a
     * label with the provided src image.<br/>
     * <br/>
     * <b>TO BE IMPLEMENTED BY SUBCLASS</b>
     * 
     * @param srcElem
     *            elem to process to define label text
     * @param tableElement
     *            one of NO_ELEMENT, TABLE_ELEMENT, TABLE_ROW_ELEMENT
     * @return the rendered element
     */
    protected abstract Element renderDefault(Element srcElem, int tableElement);

    /**
     * Render a TR element holding a single cell.
     * 
     * @param srcElement
     * @param isHeader
     * @param tableElement
     *            one of NO_ELEMENT, TABLE_ELEMENT, TABLE_ROW_ELEMENT
     * @return the created tr element
     */
    private Element renderAsTableRow(final Element srcElement, final boolean isHeader, final int tableElement)
    {
        final Element trElem = createElement("tr"); //$NON-NLS-1$
        final Element tdElem = renderAsTableCell(srcElement, isHeader, tableElement);
        trElem.appendChild(tdElem);
        return trElem;
    }

    /**
     * Render a TD (or TH for headers) element holding the default rendering.
     * 
     * @param srcElement
     * @param isHeader
     * @param tableElement
     *            one of NO_ELEMENT, TABLE_ELEMENT, TABLE_ROW_ELEMENT
     * @return the created td or th element
     */
    private Element renderAsTableCell(final Element srcElement, final boolean isHeader, final int tableElement)
    {
        Element tdElem = null;
        if (isHeader)
        {
            tdElem = createElement("th"); //$NON-NLS-1$
        }
        else
        {
            tdElem = createElement("td"); //$NON-NLS-1$
        }

        // renderDefault may return null when parameters are missing; that null is passed straight
        // to appendChild.
        tdElem.appendChild(renderDefault(srcElement, tableElement));

        return tdElem;
    }

    /**
     * Create an element and copy children into it.
     * 
     * @param srcElem
     *            elem to process
     * @param curElem
     *            parent of the element that will be created
     * @param tableElement
     *            one of NO_ELEMENT, TABLE_ELEMENT, TABLE_ROW_ELEMENT
     */
    protected void createElementAndCopyChildren(final Element srcElem, final Element curElem, final int tableElement)
    {
        Element elem = null;

        // if html create table to keep label from bumping into other tags
        switch (tableElement)
        {
            case TABLE_ELEMENT:
                elem = createElement("table"); //$NON-NLS-1$
                elem.setAttribute("border", "0"); //$NON-NLS-1$ //$NON-NLS-2$
                elem.setAttribute("cellspacing", "0"); //$NON-NLS-1$ //$NON-NLS-2$
                elem.setAttribute("cellpadding", "0"); //$NON-NLS-1$ //$NON-NLS-2$
                elem.setAttribute("style", "border:none; border-spacing:0; margin: 0; padding: 0"); //$NON-NLS-1$ //$NON-NLS-2$
                // Children are copied straight into the TABLE with no TR, matching a parent that
                // expects rows.
                copyChildren(srcElem, elem);
                break;
            case TABLE_ROW_ELEMENT:
                elem = createElement("table"); //$NON-NLS-1$
                elem.setAttribute("border", "0"); //$NON-NLS-1$ //$NON-NLS-2$
                elem.setAttribute("cellspacing", "0"); //$NON-NLS-1$ //$NON-NLS-2$
                elem.setAttribute("cellpadding", "0"); //$NON-NLS-1$ //$NON-NLS-2$

                // add tr element
                final Element trElem = createElement("tr"); //$NON-NLS-1$

                // The TR is attached before the children are copied, so the copied children end up
                // inside the nested table's row.
                elem.appendChild(trElem);

                // copy children to tr element
                copyChildren(srcElem, trElem);
                break;
            case NO_ELEMENT:
            default:
                elem = createElement("div"); //$NON-NLS-1$
                elem.setAttribute("style", "border:0; margin: 0; padding: 0"); //$NON-NLS-1$ //$NON-NLS-2$
                copyChildren(srcElem, elem);
                break;
        }

        // add created element to cur elem
        curElem.appendChild(elem);
    }

    /**
     * Find the parent node of the position the provided element takes within
     * its parent's <b>CONVERTED</b> html.
     * 
     * NOTE: The "converted" element is the element that results from the
     * processed HTML of the srcElement's converted parent when in designer
     * mode.
     * 
     * @param srcElem
     * @param childElem
     *            null for "top" elements
     * @return parent node of the converted position. may return null if no
     *         results can be found
     */
    protected static Node findConvertedParentElement(final Element srcElem, final Element childElem)
    {
        final Node parent = srcElem.getParentNode();

        // Only element parents are walked; a document or other non-element parent ends the search
        // with null.
        if (parent != null && parent instanceof Element)
        {
            final String name = parent.getNodeName();

            // Reaching html or body means no table context exists above the tag, so the default
            // layout applies.
            if ("html".equalsIgnoreCase(name) || "body".equalsIgnoreCase(name)) //$NON-NLS-1$ //$NON-NLS-2$
            {
                // terminal condition - top of the document
                return null;
            }

            // find out where element would be positioned as html
            final ITagConverter converter = createTagConverter((Element) parent);
            // A converter that does not render as html has no visual child positions to ask about.
            if (!converter.isVisualByHTML())
            {
                // only supported for converters that render as html
                return null;
            }

            // refresh so that the child visual positions are available
            converter.convertRefresh(null);

            ConvertPosition position = null;
            // On a recursive call, childElem is the element one level down that started the walk.
            // Its position is tried first, and the parent's own position is the fallback.
            if (childElem != null)
            {
                position = converter.getChildVisualPosition(childElem);
            }

            if (position == null)
            {
                position = converter.getChildVisualPosition(srcElem);
            }

            if (position != null)
            {
                return position.getParentNode();
            }

            // No position was found here, so the walk moves one level up and passes the current
            // element as the child to locate.
            return findConvertedParentElement((Element) parent, srcElem);
        }

        return null;
    }

    /**
     * Create a tag converter for the provided element in designer mode
     * 
     * @param elem
     * @return the tag converter
     */
    private static ITagConverter createTagConverter(final Element elem)
    {
        // Mode 0 asks for the designer-mode converter, which matches the design-time layout this
        // walk mirrors.
        return DTManager.getInstance().getTagConverter(elem, 0, null);
    }
}
