/*
 * Marker built from a DOM document and a project, neither of which it keeps.
 */
package oracle.eclipse.tools.application.common.services.variables;

import oracle.eclipse.tools.common.services.project.Project;

import org.w3c.dom.Document;

public class ElemMarker extends Marker
{

  public ElemMarker( final Document document, final Project project )
  {
  }

}
