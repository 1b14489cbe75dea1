package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.DecoratedImageManager;

/**
 * Interface that must be implemented by classes that provide image decorations
 * for page definition objects
 */
public interface IPageDefinitionDecorationProvider
{
  /**
   * Sets the page definition context for which the decorations
   * are being provided
   */
  void setContext(IPageDefinitionContext pageDefinitionContext);
  
  /**
   * Computes the debug decorations for the specified object
   */
  List<DecoratedImageManager.DecorationHandle> computeDebugDecorationHandles(IObject pageDefinitionObject);
}
