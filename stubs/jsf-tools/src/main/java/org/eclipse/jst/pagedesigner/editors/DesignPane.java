/*
 * The stand-in's plain design pane of the web page editor: the page as the registered tag
 * converters convert it (DTManager), shown as plain text; no rendering engine.
 */
package org.eclipse.jst.pagedesigner.editors;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.jst.pagedesigner.dtmanager.DTManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** A read-only text of what the converters make of the page (designer mode). */
class DesignPane {
    private final StyledText text;

    /** @param parent the editor's page container */
    DesignPane(Composite parent) {
        text = new StyledText(parent, SWT.READ_ONLY | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
    }

    /** @return the pane's control */
    StyledText getControl() {
        return text;
    }

    /** @param model the page, converted again; null shows nothing */
    void refresh(IDOMModel model) {
        if (model == null) {
            text.setText(""); //$NON-NLS-1$
            return;
        }
        Document out;
        try {
            out = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
        Element root = out.createElement("div"); //$NON-NLS-1$
        convertChildren(model.getDocument(), root);
        text.setText(root.getTextContent().replaceAll("[ \\t]*\\n\\s*", "\n").trim()); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** Appends the texts and the converted elements of a source node; an element converted empty gets its children. */
    private static void convertChildren(Node src, Element out) {
        for (Node n = src.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.TEXT_NODE) {
                out.appendChild(out.getOwnerDocument().createTextNode(n.getNodeValue()));
            } else if (n instanceof Element) {
                Element result = DTManager.getInstance().getTagConverter((Element) n, 0, out.getOwnerDocument())
                    .getResultElement();
                if (result != null) {
                    if (!result.hasChildNodes()) {
                        convertChildren(n, result);
                    }
                    out.appendChild(result);
                }
            }
        }
    }
}
