/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core.util;

public interface IEventListener<E> {
	void handleEvent(E event);
}
