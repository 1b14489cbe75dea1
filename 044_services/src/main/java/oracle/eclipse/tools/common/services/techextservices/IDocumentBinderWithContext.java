package oracle.eclipse.tools.common.services.techextservices;

/**
 * A binder that takes settings from its client.
 */
public interface IDocumentBinderWithContext extends IDocumentBinder
{
    void setContext( IDocumentBinderContext context );

    IDocumentBinderContext getContext();
}
