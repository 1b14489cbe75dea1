/* Stand-in for the Web Tools Platform class of this name: only what the callers use. */
package org.eclipse.wst.css.core.internal.util.declaration;

public class CSSPropertyContext {
}
