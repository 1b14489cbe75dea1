/*
 * Recognizes DOM elements that include another page and wraps each match with the name of the
 * attribute holding the include URI and whether the include happens at request time or at
 * translation time. Two static factories do the matching: one is driven by tag metadata and the
 * other by the fixed JSP include forms. Each factory returns null unless the element has a
 * non-empty URI. An instance keeps the element itself, not the URI text, so attribute reads always
 * reflect the element's current state.
 */
package oracle.eclipse.tools.webtier.common.services.jsp.include;

import oracle.eclipse.tools.xml.model.emfbinding.dom.INodeReader;
import oracle.eclipse.tools.xml.model.metadata.TagMetadata;
import oracle.eclipse.tools.xml.model.metadata.tlei.InclusionUriType;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/**
 * Encapsulates a possible include. Instantiated via one of the static checkFor
 * methods.
 */
public class IncludeElement
{
    private final Element _element;
    private final String _uriAttrName;
    private final boolean _isRuntimeInclude;

    /**
     * @param element
     *            the element that performs the include
     * @param uriAttrName
     *            the name of the attribute which carries the include URI
     * @param isRuntimeInclude
     *            true if the include is a runtime include, false otherwise (for
     *            a compile time include)
     */
    private IncludeElement(final Element element,
            final String uriAttrName,
            final boolean isRuntimeInclude)
    {
        _element = element;
        _uriAttrName = uriAttrName;
        _isRuntimeInclude = isRuntimeInclude;
    }

    /**
     * Reads the attribute from the element on every call, so edits made after construction show
     * up; an empty value is reported as null, the same as a missing one.
     */
    public String getIncludeURI()
    {
        final INodeReader reader = INodeReader.INSTANCE;
        final String attrValue = reader.getAttributeValue(_element, _uriAttrName);
        if (attrValue != null && attrValue.length() > 0)
        {
            return attrValue;
        }
        return null;
    }

    /**
     * Returns the attribute node rather than its text, looked up by the same stored name as
     * getIncludeURI.
     */
    public Attr getURIAttribute()
    {
        final INodeReader reader = INodeReader.INSTANCE;
        return reader.getAttribute(_element, _uriAttrName);
    }

    public boolean isRuntimeInclude()
    {
        return _isRuntimeInclude;
    }

    /**
     * The metadata names the attribute that carries the URI for this element; with no such name or
     * an empty value, null is returned. Only IDOMElement instances are considered because the
     * metadata lookups take that type.
     */
    public static IncludeElement checkForIncludeElement(
            final TagMetadata tagMetadata,
            final Element element)
    {
        IncludeElement includeElem = null;
        if (tagMetadata != null && element != null && element instanceof IDOMElement)
        {
            String includeURI = null;
            IDOMElement domElem = (IDOMElement) element;
            final String attrName = tagMetadata.getIncludeUriAttribute(domElem);
            if (attrName != null && attrName.length() > 0)
            {
                final INodeReader reader = INodeReader.INSTANCE;
                final String attrValue = reader.getAttributeValue(element, attrName);
                if (attrValue != null && attrValue.length() > 0)
                {
                    includeURI = attrValue;
                }
            }
            if (includeURI != null)
            {
                final InclusionUriType inclusionUriType = tagMetadata.getInclusionUriType(
                        domElem, attrName);
                // A missing inclusion type counts as runtime, so only an explicit non-runtime type
                // yields a compile-time include.
                final boolean isRuntimeInclude = inclusionUriType == null
                        || inclusionUriType == InclusionUriType.RUNTIME;
                includeElem = new IncludeElement(element, attrName, isRuntimeInclude);
            }
        }
        return includeElem;
    }

    /**
     * Matches on the qualified node name: jsp:include reads its page attribute and is a runtime
     * include, while jsp:directive.include reads its file attribute and is compile-time. Any other
     * element, or an empty or absent attribute, gives null.
     */
    public static IncludeElement checkForJSPIncludeElement(final IDOMElement element)
    {
        IncludeElement includeElem = null;
        if (element != null)
        {
            String includeURI = null;
            String attrName = null;
            boolean isRuntimeInclude = true;
            final INodeReader reader = INodeReader.INSTANCE;
            if ("jsp:include".equals(element.getNodeName()))
            {
                attrName = "page";
                final String attrValue = reader.getAttributeValue(element, attrName);
                if (attrValue != null && attrValue.length() > 0)
                {
                    includeURI = attrValue;
                }
            }
            else if ("jsp:directive.include".equals(element.getNodeName()))
            {
                attrName = "file";
                final String attrValue = reader.getAttributeValue(element, attrName);
                if (attrValue != null && attrValue.length() > 0)
                {
                    includeURI = attrValue;
                    // Set only when a URI was found; when none was found no instance is built, so
                    // the default of true never reaches a directive include.
                    isRuntimeInclude = false;
                }
            }
            if (includeURI != null)
            {
                includeElem = new IncludeElement(element, attrName, isRuntimeInclude);
            }
        }
        return includeElem;
    }
}
