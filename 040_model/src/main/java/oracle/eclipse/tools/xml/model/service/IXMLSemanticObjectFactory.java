/*
 * Narrows the semantic object factory to DOM nodes, each turned into a bound EMF object.
 */
package oracle.eclipse.tools.xml.model.service;

import oracle.eclipse.tools.xml.model.emfbinding.BoundEObject;

import org.w3c.dom.Node;

public interface IXMLSemanticObjectFactory extends ISemanticObjectFactory<Node>
{
    @Override
    public BoundEObject createBoundEObject(Node nodeObj);
}
