/*
 * Stand-in for PyDev's template context type: Python code templates with the global
 * template variables.
 */
package org.python.pydev.editor.templates;

import org.eclipse.jface.text.templates.GlobalTemplateVariables;
import org.eclipse.jface.text.templates.TemplateContextType;

public class PyContextType extends TemplateContextType
{
  public static final String PY_CONTEXT_TYPE = "org.python.pydev.editor.templates.python"; //$NON-NLS-1$

  public PyContextType()
  {
    this(PY_CONTEXT_TYPE);
  }

  PyContextType(String id)
  {
    super(id);
    addResolver(new GlobalTemplateVariables.Cursor());
    addResolver(new GlobalTemplateVariables.WordSelection());
    addResolver(new GlobalTemplateVariables.LineSelection());
    addResolver(new GlobalTemplateVariables.Dollar());
    addResolver(new GlobalTemplateVariables.Date());
    addResolver(new GlobalTemplateVariables.Year());
    addResolver(new GlobalTemplateVariables.Time());
    addResolver(new GlobalTemplateVariables.User());
  }
}
