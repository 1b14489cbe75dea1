package oracle.eclipse.tools.application.common.services.techextservices;

import oracle.eclipse.tools.common.services.techextservices.IDocumentBinderContext;

/**
 * This is an internal interface intended to be exposed from binder extensions implementing
 * IFieldsGenerator interface. Its only method is the setContext method.
 */
public interface IFieldsGeneratorContextSetter {

    /**
     * Passes the context information for the commands execution to the implementing classes.
     */
    public void setContext(IDocumentBinderContext context);

}
