package oracle.eclipse.tools.application.common.services.documentservices;

import java.util.List;

import oracle.eclipse.tools.application.common.services.techextservices.EnumVarGenerator;
import oracle.eclipse.tools.application.common.services.techextservices.FieldsGenerator;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.common.services.document.IDocumentService;

/**
 * Extensible service used to provide additional document artifacts not
 * indigenous to or discovered from the workspace 
 * 
 */
public interface IDocumentContentProvider extends IDocumentService 
{
  /**
   * Ranks providers against each other when more than one supplies content.
   */
  public abstract int getPriority();  
  
  /**
   * Both generator lookups are scoped to the value reference given as context.
   */
  public abstract List<EnumVarGenerator> getEnumVarGenerators(ValueReference context);
  
  public abstract List<FieldsGenerator> getFieldGenerators(ValueReference context);
  
}
