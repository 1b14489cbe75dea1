/*
 * Collects the element nodes with a given local name and namespace as a DOM visitor walks nodes,
 * resolving each node's namespace through the supplied namespace context. Matches accumulate
 * across visits until reset is called.
 */
package oracle.eclipse.tools.xml.model.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.common.services.dom.util.AbstractDOMNodeVisitor;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;

import org.w3c.dom.Node;

public class NodeFinder extends AbstractDOMNodeVisitor
{
    private final List<Node> _foundNodes;
    private final String _uri;
    private final String _elementName;
    private final INamespaceContext _nsContext;

    public NodeFinder(final String uri, final String elementName, INamespaceContext nsContext)
    {
        _foundNodes = new ArrayList<Node>();
        _uri = uri;
        _elementName = elementName;
        _nsContext = nsContext;
    }

    @Override
    public void visit(final Node node)
    {
        // Both _elementName and _uri must be non-null; a node whose getLocalName() is null never
        // matches.
        if (node.getNodeType() == Node.ELEMENT_NODE
                && _elementName.equals(node.getLocalName())
                && _uri.equals(_nsContext.getNamespace(node)))
        {
            _foundNodes.add(node);
        }
    }

    public final void reset()
    {
        _foundNodes.clear();
    }

    public final List<Node> getFoundNodes()
    {
        // A read-only view, not a copy, so it reflects later visits and reset.
        return Collections.unmodifiableList(_foundNodes);
        
    }
}
