/*
 * Marker subtype created from a DOM document and a project, with no state of its own.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import oracle.eclipse.tools.common.services.project.Project;

import org.w3c.dom.Document;

public class ElemMarker extends Marker
{
   public ElemMarker(final Document document, final Project project)
   {
   }
}
