package oracle.eclipse.tools.application.common.services.techextservices;

import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.document.IDocument;

/**
 * Interface used to get a detailed list of variables 
 * for a tag-declared variable or variables.
 * 
 * In some cases the Variable.getDeclaringType 
 * will point to the file where the variable is declared.  
 * This interface may be implemented to get the 
 * file offset information from which we can determine 
 * where this variable is declared.
 * 
 * If this is not implemented, then the Variable.FilePositionContext  
 * will be the entry point (offset=0) of the file.
 * 
 */

public interface ITagVariableDiscoveryService {
  
  /**
   * Returns the variables declared by tags in the given document, with positions that say where
   * each one is declared.
   */
  List<? extends Variable> getTagDeclaredVariables(IDocument file);

}
