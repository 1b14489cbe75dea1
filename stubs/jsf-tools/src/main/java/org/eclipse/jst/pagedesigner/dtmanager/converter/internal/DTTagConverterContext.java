/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.dtmanager.converter.internal;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/** The state of a tag conversion: its mode (0 designer, 1 preview) and the document it builds into. */
public class DTTagConverterContext {
    private final int mode;
    private Document document;

    /** @param mode 0 designer, 1 preview */
    public DTTagConverterContext(int mode) {
        this(mode, null);
    }

    /**
     * @param mode 0 designer, 1 preview
     * @param document the output document, null for a new one
     */
    public DTTagConverterContext(int mode, Document document) {
        this.mode = mode;
        this.document = document;
    }

    /** @return the output document */
    public Document getDocument() {
        if (document == null) {
            try {
                document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            } catch (ParserConfigurationException e) {
                throw new IllegalStateException(e);
            }
        }
        return document;
    }

    /**
     * @param tagName a tag name
     * @return a new element of the output document
     */
    public Element createElement(String tagName) {
        return getDocument().createElement(tagName);
    }

    /**
     * @param text a text
     * @return a new text node of the output document
     */
    public Text createText(String text) {
        return getDocument().createTextNode(text);
    }

    /**
     * @param srcElem the source element
     * @param curElem the element built: gets copies of the source's children
     */
    public void copyChildren(Element srcElem, Element curElem) {
        for (Node n = srcElem.getFirstChild(); n != null; n = n.getNextSibling()) {
            curElem.appendChild(curElem.getOwnerDocument() == srcElem.getOwnerDocument() ? n.cloneNode(true)
                : curElem.getOwnerDocument().importNode(n, true));
        }
    }

    /** @return the mode */
    public int getMode() {
        return mode;
    }
}
