/*
 * Interface for a script handler that is also given an IDocumentBinderContext, which it can store
 * and return.
 */
package oracle.eclipse.tools.application.common.services.documentservices;

import oracle.eclipse.tools.common.services.techextservices.IDocumentBinderContext;

public interface IScriptHandlerWithContext extends IScriptHandler
{
  public void setContext(IDocumentBinderContext docBinderContext);
  
  public IDocumentBinderContext getContext();
}
