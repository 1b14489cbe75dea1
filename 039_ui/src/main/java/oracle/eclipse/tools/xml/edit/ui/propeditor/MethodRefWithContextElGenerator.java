/*
 * Builds an EL string for a method reference picked in an expression builder, but only when the
 * picked path has at least two elements, starts with a variable group and ends with a method
 * reference; any other input yields null. A binder context built from the whole path is set on the
 * shared handler for this single computation only.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import oracle.eclipse.tools.application.common.services.variables.MethodReference;
import oracle.eclipse.tools.application.common.services.variables.VariableGroup;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.techextservices.IDocumentBinderContext;
import oracle.eclipse.tools.common.ui.dialogs.ExpressionBuilderDialog;

public class MethodRefWithContextElGenerator extends AbstractElGeneratorWithContext implements 
ExpressionBuilderDialog.IELGenerator 
{

    public MethodRefWithContextElGenerator(IDocument doc) 
    {
        super(doc);
    }

    public String generateEL(Object[] objects) 
    {
        String s = null;
        if (objects.length > 1 && objects[0] instanceof VariableGroup && 
                objects[objects.length-1] instanceof MethodReference) 
        {
            final MethodReference methodRef = (MethodReference)objects[objects.length-1];            
            final IDocumentBinderContext context = generateContext(objects);            
            getHandler().setContext(context);
            s = getHandler().computeExpression(methodRef);
            // Clearing the context keeps this path's context from affecting later expressions that
            // the same handler computes.
            getHandler().setContext(null);
        }
        return s;
    }
}
