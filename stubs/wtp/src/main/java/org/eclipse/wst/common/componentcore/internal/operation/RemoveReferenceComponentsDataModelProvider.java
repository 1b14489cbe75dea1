/* Stand-in for the Web Tools Platform component core data models: only what the callers use. */
package org.eclipse.wst.common.componentcore.internal.operation;

/** Removes the references from a source component to target components. */
public class RemoveReferenceComponentsDataModelProvider extends CreateReferenceComponentsDataModelProvider {
	protected boolean remove() { return true; }
}
