package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.DecoratedImageManager;

/**
 * Gives the debug decorations of the objects of a context to the object label providers.
 */
public interface IDecorationProvider {

	/**
	 * Returns the debug decorations of an object of the context.
	 * 
	 * @return the decoration handles, or null or an empty list for none
	 */
	List<DecoratedImageManager.DecorationHandle> computeDebugDecorationHandles(IOEPEContext context, IObject object);
}
