/*
 * Stand-in for PyDev's template completion: only the context factory.
 */
package org.python.pydev.editor.codecompletion.templates;

import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.templates.TemplateContextType;

public class PyTemplateCompletionProcessor
{
  public static PyDocumentTemplateContext createContext(TemplateContextType contextType, ITextViewer viewer, IRegion region)
  {
    return new PyDocumentTemplateContext(contextType, viewer.getDocument(), region.getOffset(), region.getLength());
  }
}
