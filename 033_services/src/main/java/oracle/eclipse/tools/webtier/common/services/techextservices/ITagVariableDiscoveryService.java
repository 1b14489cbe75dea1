package oracle.eclipse.tools.webtier.common.services.techextservices;

import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.common.services.variables.Variable;

/**
 * ITagVariableDiscoveryService.java
 *
 * This service will allow an expected internal tag processor to 
 * discover available tag variables used within the 
 * tech extension.
 * 
 */
public interface ITagVariableDiscoveryService 
{
  /**
   * Get a list of tag declared variable from the given IDocument
   * 
   * @param document
   * @return the tag declared variables
   */
  public List<? extends Variable> getTagDeclaredVariables(IDocument document);
}
