/*
 * Stand-in for PyDev's navigator element for a Python file.
 */
package org.python.pydev.navigator.elements;

import org.eclipse.core.resources.IFile;

public class PythonFile
{
  private final IFile file;

  public PythonFile(IFile file)
  {
    this.file = file;
  }

  public Object getActualObject()
  {
    return file;
  }
}
