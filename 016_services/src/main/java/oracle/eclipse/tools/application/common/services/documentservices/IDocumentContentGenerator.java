/*
 * Pairs a display name with an EMF object fragment that implementations supply.
 */
package oracle.eclipse.tools.application.common.services.documentservices;

import org.eclipse.emf.ecore.EObject;

public interface IDocumentContentGenerator
{
  public abstract String getDisplayName();
  
  public abstract EObject getFragment();     
}
