/*
 * Base template context that pairs a template context type with the DOM document the template is
 * evaluated against, exposing that document read-only to subclasses and resolvers.
 */
package oracle.eclipse.tools.application.common.services.document.variable;

import org.eclipse.jface.text.templates.TemplateContext;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public abstract class DOMDocumentTemplateContext extends TemplateContext
{
    private final IDOMDocument fDocument;

    protected DOMDocumentTemplateContext(TemplateContextType type, IDOMDocument document)
    {
        super(type);
        // Stored once and never reassigned; a null document is kept as given.
        fDocument= document;
    }

    /**
     * Returns the document.
     *
     * @return the document
     */
    public IDOMDocument getDocument()
    {
        return fDocument;
    }
}
