/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.context;

/** A context inside a document. */
public interface IDocumentContext extends IModelContext {
}
