/* Stand-in for the Web Tools Platform CSS core: only what the callers use. */
package org.eclipse.wst.css.core.internal.provisional.document;

public interface ICSSDocument {
	ICSSModel getModel();
	String getCssText();
}
