/* Stand-in for the Web Tools Platform CSS core: only what the callers use. */
package org.eclipse.wst.css.core.internal.provisional.document;

import org.w3c.dom.css.CSSStyleDeclaration;

public interface ICSSStyleDeclaration extends CSSStyleDeclaration {
}
