/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.sets;

import org.w3c.dom.NodeList;

/** The nodes of a node list as an axiomatic set. */
public class NodeSet extends ConcreteAxiomaticSet {
    private static final long serialVersionUID = 1L;

    /** @param nodes the nodes */
    @SuppressWarnings("unchecked")
    public NodeSet(NodeList nodes) {
        for (int i = 0; i < nodes.getLength(); i++) {
            add(nodes.item(i));
        }
    }
}
