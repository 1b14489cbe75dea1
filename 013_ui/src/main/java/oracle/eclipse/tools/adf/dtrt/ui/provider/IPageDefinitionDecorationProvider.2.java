package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.DecoratedImageManager;

/**
 * The page definition decoration provider.
 * <p>
 * Provides to the content providers the debug decoration handles for the objects used in those content providers.
 */
public interface IPageDefinitionDecorationProvider {
		
	// -- Public interface methods -------------------------------------------
	  
	void setContext(IPageDefinitionContext context);
	
	/**
	 * Returns the debug decorations for an object, based on the context set through setContext.
	 */
	List<DecoratedImageManager.DecorationHandle> computeDebugDecorationHandles(IObject object);
	
}
