package oracle.eclipse.tools.adf.dtrt.util;

import org.eclipse.core.runtime.IAdaptable;

/**
 * An adaptable element that tells in advance whether it adapts to a given type.
 */
public interface IDTRTAdaptable extends IAdaptable {

	boolean isAdaptableTo(Class<?> adapter);
}
