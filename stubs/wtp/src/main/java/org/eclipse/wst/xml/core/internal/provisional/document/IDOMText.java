/* Stand-in for the Web Tools Platform class of this name: only what the callers use. */
package org.eclipse.wst.xml.core.internal.provisional.document;

public interface IDOMText {
}
