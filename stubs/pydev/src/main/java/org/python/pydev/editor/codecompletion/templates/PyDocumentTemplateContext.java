/*
 * Stand-in for PyDev's template context: a template applied to a range of a Python document.
 */
package org.python.pydev.editor.codecompletion.templates;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.templates.DocumentTemplateContext;
import org.eclipse.jface.text.templates.TemplateContextType;

public class PyDocumentTemplateContext extends DocumentTemplateContext
{
  public PyDocumentTemplateContext(TemplateContextType type, IDocument document, int offset, int length)
  {
    super(type, document, offset, length);
  }
}
