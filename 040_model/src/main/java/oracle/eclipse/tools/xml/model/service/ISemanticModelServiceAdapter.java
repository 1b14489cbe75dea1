package oracle.eclipse.tools.xml.model.service;

import oracle.eclipse.tools.xml.model.emfbinding.BoundEObject;

import org.w3c.dom.Node;

/**
 * A service extension for parse node adapters that provides access to an EMF based semantic model
 *
 */
public interface ISemanticModelServiceAdapter
{
    /**
     * Returns the same object on repeated calls for one node, or null when the node has no
     * semantic type.
     */
    BoundEObject getSemanticModel(final Node target);
}
