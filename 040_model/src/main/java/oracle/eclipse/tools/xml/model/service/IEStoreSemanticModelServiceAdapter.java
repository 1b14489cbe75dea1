/*
 * Gives access to the EStore-backed EObject bound to a given DOM Node.
 */
package oracle.eclipse.tools.xml.model.service;

import oracle.eclipse.tools.xml.model.emfbinding.dom.NodeAdapterEStoreEObjectImpl;

import org.w3c.dom.Node;

public interface IEStoreSemanticModelServiceAdapter
{
    NodeAdapterEStoreEObjectImpl getSemanticModel(final Node target);
}
