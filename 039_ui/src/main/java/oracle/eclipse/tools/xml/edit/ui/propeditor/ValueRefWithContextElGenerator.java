package oracle.eclipse.tools.xml.edit.ui.propeditor;

import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.VariableGroup;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.techextservices.IDocumentBinderContext;
import oracle.eclipse.tools.common.ui.dialogs.ExpressionBuilderDialog;

/**
 * ValueRefWithContextElGenerator is the base class for generating EL expression for
 * input ValueReference and ExpressionContext
 */
public class ValueRefWithContextElGenerator
  extends AbstractElGeneratorWithContext
  implements ExpressionBuilderDialog.IELGenerator
{
  /**
   * The constructor
   * @param doc context document
   */
  public ValueRefWithContextElGenerator(IDocument doc)
  {
    super(doc);
  }
  
  /**
   * @see oracle.eclipse.tools.common.ui.dialogs.ExpressionBuilderDialog.IELGenerator#generateEL()
   * @return the EL expression, or null if the User should not be permitted to proceed
   */
  public String generateEL(Object[] objects) 
  {
    // A path of at least two elements is needed, beginning at a variable group and ending at the
    // chosen reference; anything else returns null so the user cannot proceed.
    if (objects.length > 1)
    {
      if (objects[0] instanceof VariableGroup && objects[objects.length - 1] instanceof ValueReference)
      {
        ValueReference valRef = (ValueReference) objects[objects.length - 1];
        IDocumentBinderContext context = generateContext(objects);
        
        // The handler's context is set only while the expression is computed and then cleared; if
        // computeExpression throws, the context is not cleared.
        getHandler().setContext(context);
        String el = getHandler().computeExpression(valRef);
        getHandler().setContext(null);
        
        return el;
      }
    }
    
    return null;
  }

}
