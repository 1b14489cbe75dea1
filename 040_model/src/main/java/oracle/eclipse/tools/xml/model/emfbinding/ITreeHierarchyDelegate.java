package oracle.eclipse.tools.xml.model.emfbinding;

import java.util.List;

/**
 * Describes how to key tree nodes into a parent index; the type parameters set the node, lookup
 * key and index types.
 */
public interface ITreeHierarchyDelegate<TreeNodeType,FindType,IndexType>
{
	/**
	 * Turns the nodes into a list of indices which will be used to index the parent node.
	 * 
	 * @param list list of nodes starting from the current parent node to the immediate
	 * 	ancestor.
	 */
	public List<FindType> getChildren( List<TreeNodeType> list );

	/**
     * Delegates to the tree index implementation for finding the index which will be used to
     * locate the parent node that the given child node will use for lookup. Generally the result
     * of this should never contain keys that were indexed, since the most specific key should
     * be added as a simple lookup below this node.
     * 
     * @param parentNode parent level
     * @param node node at the parent level
     * @return index which will be used to locate the parent node.
     */
	public FindType getChild( TreeNodeType parentNode, TreeNodeType node );
	
	/**
	 * Retrieves the key by which a tree node may be located in its parent.
	 * 
	 * @param node node which has an arbitrary number of child nodes.
	 */
	public FindType getParent( TreeNodeType node );
	
	/**
	 * Retrieves the index key by which a tree node may be located in its parent.
	 * 
	 * @param node node which has an arbitrary number of child nodes.
	 */
	public FindType getExisting( TreeNodeType node );
	
	/**
	 * Puts an actual element into the map using the parent as the key
	 * with which to index this element.
	 * 
	 * @param parentNode
	 * @param element
	 */
	public void put( TreeNodeType parentNode, FindType element );
}
