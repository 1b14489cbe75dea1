package oracle.eclipse.tools.adf.dtrt.util;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;

/**
 * Gives the context of an object (an editor ...).
 */
public interface IContextProvider<T> {

	IOEPEContext getContext(T object);
}
