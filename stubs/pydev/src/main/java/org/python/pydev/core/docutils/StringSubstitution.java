/*
 * Stand-in for PyDev's string substitution: replaces a project's ${NAME} variables, then the
 * workbench's string variables.
 */
package org.python.pydev.core.docutils;

import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.variables.VariablesPlugin;
import org.python.pydev.core.IPythonNature;

public class StringSubstitution
{
  private final IPythonNature nature;

  public StringSubstitution(IPythonNature nature)
  {
    this.nature = nature;
  }

  public String performStringSubstitution(String expression) throws CoreException
  {
    if (nature != null)
    {
      for (Map.Entry<String, String> variable : nature.getVariableSubstitution().entrySet())
      {
        expression = expression.replace("${" + variable.getKey() + '}', variable.getValue()); //$NON-NLS-1$
      }
    }
    return VariablesPlugin.getDefault().getStringVariableManager().performStringSubstitution(expression, false);
  }
}
