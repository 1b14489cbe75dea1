/*
 * Base for expression generators used by the expression builder dialog, bound to one document. The
 * constructor builds a deferred EL script handler from a file position context on the document's
 * file, and subclasses reach it through getHandler(). Subclasses implement generateEL;
 * generateContext helps them by deciding whether generated expressions need a scope prefix. It
 * sets ADD_PREFIX to "true" when the selection holds a VariableGroup whose string form ends in
 * "Scope", and to "false" otherwise.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import oracle.eclipse.tools.application.common.services.documentservices.AdfDeferredElScriptHandler;
import oracle.eclipse.tools.application.common.services.documentservices.IScriptHandlerWithContext;
import oracle.eclipse.tools.application.common.services.techextservices.DocumentBinderContext;
import oracle.eclipse.tools.application.common.services.variables.VariableGroup;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.techextservices.IDocumentBinderContext;
import oracle.eclipse.tools.common.ui.dialogs.ExpressionBuilderDialog;

/**
 * Custom ELGenerator that also contains the context for the generating document.
 * 
 */
public abstract class AbstractElGeneratorWithContext 
    implements ExpressionBuilderDialog.IELGenerator
{
    private IScriptHandlerWithContext _handler;
    
    public AbstractElGeneratorWithContext(IDocument doc) 
    {
        // The document must be non-null, because its file is read immediately.
        _handler = new AdfDeferredElScriptHandler(new FilePositionContext(doc.getFile()));
    }
    
    protected IScriptHandlerWithContext getHandler()
    {
        return _handler;
    }
    
    abstract public String generateEL(Object[] selectedObjects);
    
    protected IDocumentBinderContext generateContext(Object[] selectedObjects)
    {
        IDocumentBinderContext context = new DocumentBinderContext();
        // Note: Assuming default value and scope will be last object in array
        //       if such a value is present.
        for (int i = selectedObjects.length-1; i > -1; i--) 
        {
            if (selectedObjects[i] instanceof VariableGroup && 
                selectedObjects[i].toString() != null &&
                selectedObjects[i].toString().endsWith("Scope")) 
            {            
                context.put(IDocumentBinderContext.Key.ADD_PREFIX, "true");
                return context;
            }
        }
        context.put(IDocumentBinderContext.Key.ADD_PREFIX, "false");
        return context;
    }
}
