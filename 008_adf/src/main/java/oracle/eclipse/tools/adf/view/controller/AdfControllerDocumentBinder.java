package oracle.eclipse.tools.adf.view.controller;

import oracle.eclipse.tools.application.common.services.document.AbstractSimpleDocumentBindingService;
import oracle.eclipse.tools.application.common.services.documentservices.AdfDeferredElScriptHandler;
import oracle.eclipse.tools.application.common.services.documentservices.IScriptHandler;
import oracle.eclipse.tools.application.common.services.variables.MethodReference;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.techextservices.IDocumentBinder;

/**
 * Binds ADF controller document attributes to both value and method references and parses them
 * with a deferred-EL script handler. It reports plugin type "oracle.adf.controller" and priority 4
 * to whatever ranks document binders. The script handler is built once in the constructor from the
 * document's file, and the inherited binding service gets that same instance through
 * getScriptHandler.
 */
public class AdfControllerDocumentBinder extends AbstractSimpleDocumentBindingService
    implements IDocumentBinder
{
  /**
   * Returned by getPriority; how this number is ranked against other binders is decided by the
   * caller.
   */
  private static final int SORT_PRIORITY = 4;

  private final AdfDeferredElScriptHandler _deferredScriptingHandler;

  public AdfControllerDocumentBinder(IDocument doc)
  {
    super(doc);
    // The handler's position context is bound to the document's file, so one binder serves only
    // the document passed here.
    _deferredScriptingHandler = new AdfDeferredElScriptHandler(
        new FilePositionContext(doc.getFile()));
  }

  /* (non-Javadoc)
   * @see oracle.eclipse.tools.common.services.techextservices.IDocumentBinder#getPluginType()
   */
  public String getPluginType()
  {
    // Identifies this binder to the document-binding framework.
    return "oracle.adf.controller";
  }

  /* (non-Javadoc)
   * @see oracle.eclipse.tools.common.services.techextservices.IDocumentBinder#getPriority()
   */
  public int getPriority()
  {
    return SORT_PRIORITY;
  }

  // ADFc controller code allows mixing expression in constants 
  // and method expressions, so both kinds of reference are bindable.
  /* (non-Javadoc)
   * @see oracle.eclipse.tools.application.common.services.document.AbstractSimpleDocumentBindingService#canBindToValRef(oracle.eclipse.tools.application.common.services.variables.ValueReference)
   */
  @Override
  protected boolean canBindToValRef(ValueReference valueRef)
  {
    // No value reference is rejected, whatever its type or source.
    return true;
  }

  /* (non-Javadoc)
   * @see oracle.eclipse.tools.application.common.services.document.AbstractSimpleDocumentBindingService#canBindToMethodRef(oracle.eclipse.tools.application.common.services.variables.MethodReference)
   */
  @Override
  protected boolean canBindToMethodRef(MethodReference methodRef)
  {
    // Method references are accepted unconditionally too, so the base service never filters by
    // reference kind.
    return true;
  }

  /* (non-Javadoc)
   * @see oracle.eclipse.tools.application.common.services.document.AbstractSimpleDocumentBindingService#getScriptHandler()
   */
  @Override
  protected IScriptHandler getScriptHandler()
  {
    // Returns the single handler made in the constructor rather than a new one per call.
    return _deferredScriptingHandler;
  }
}
