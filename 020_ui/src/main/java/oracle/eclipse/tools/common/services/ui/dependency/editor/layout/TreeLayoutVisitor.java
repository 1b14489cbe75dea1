package oracle.eclipse.tools.common.services.ui.dependency.editor.layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.common.services.ui.dependency.editor.model.ArtifactNode;
import oracle.eclipse.tools.common.services.ui.dependency.editor.parts.ArtifactNodePart;
import oracle.eclipse.tools.common.ui.diagram.parts.NodeDiagramPart;
import oracle.eclipse.tools.common.ui.diagram.parts.NodeRelationshipPart;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;

/**
 * Algorithm (tree):
 * 
 * Input: diagram layout model
 * Output: rectangle size and location for all artifact nodes in the
 * model.
 * 
 * 1. Construct tree nodes and its dependency
 * 2. Build node levels by horizontal/vertical level
 * 3. Adjust level to fix gap caused by children of children.
 * 4. Find maximum column width
 * 5. Find maximum child span, and find expected center row
 * 6. Calculate node x,y based on level and row
 */
class TreeLayoutVisitor {

	/**
	 * Insets order is top, left, bottom, right, so rows get 6 pixels above and below and columns
	 * get 24 pixels on each side. A row is therefore 6 + node height + 6 pixels tall.
	 */
	private static final org.eclipse.draw2d.geometry.Insets PADDING = new Insets(6, 24, 6, 24);

	/**
	 * Holds only the ArtifactNodeParts; every other child of the diagram is skipped and gets no
	 * bounds from this layout.
	 */
	private Map<ArtifactNodePart,TreeNode> _partToTreeNodesMap;
	private int _height;

	/**
	 * Lays out the left side (target connections) and the right side (source connections) as two
	 * trees that share the focal node. Both sides are positioned, then every figure's bounds are
	 * set.
	 */
	public void layoutDiagram(NodeDiagramPart diagram) {
		_partToTreeNodesMap = new HashMap<ArtifactNodePart,TreeNode>();
		
		/*
		 * 1 Construct tree nodes and its dependency
		 */
		buildTreeNodes(diagram);
		
		/*
		 * 1.1 Lay left side
		 */
		// 1.2 Find focal node
		TreeNode focal = getFocalNode();
		
		// special case for a focal node connected from multiple nodes
		focal._eldest = true;
		// The focal node is both first and last of its own single-member group, so layoutColumn
		// and optimizeParent can close a group on it in column 0.
		focal._youngest = true;
		// All rows use the focal node's height, so taller nodes on either side are clipped to it.
		_height = focal._height;

		// 1.3,1.4, 2.1 Generate level map, find eldest and youngest child
		List<List<TreeNode>> leftColumns = new ArrayList<List<TreeNode>>();
		buildEdges(focal, 0, false, leftColumns);

		/*
		 * 2 Build node levels by horizontal/vertical level
		 */
		layoutNodes(leftColumns);
		
		// The focal row is read now because building the right side resets focal._row and re-adds
		// the focal node to the right side's column 0.
		int leftFocalRow = leftColumns.get(0).get(0)._row;
		
		/*
		 * 1.1 Lay right side
		 */
		// 1.3,1.4, 2.1 Generate level map, find eldest and youngest child
		List<List<TreeNode>> columns = new ArrayList<List<TreeNode>>();
		// The same TreeNode objects are reused, so _parent, _children, _row and the
		// eldest/youngest flags from the left pass are overwritten where the sides share nodes.
		buildEdges(focal, 0, true, columns);

		/*
		 * 2 Build node levels by horizontal/vertical level
		 */
		layoutNodes(columns); // center node right siding nodes
		
		/*
		 * 3 Align the focal node row between the left and right sides
		 */
		placeFocalNode(leftFocalRow, leftColumns, columns);
		
		/*
		 * 6 Calculate node x,y based on level and row
		 */
		int x = revertPlaceNodes(leftColumns);
		// Column 0 of the right side is skipped, so the focal node keeps the rectangle set by
		// revertPlaceNodes and appears once, between the two sides.
		placeNodes(x, columns);
		
		// Throws NullPointerException if any artifact part was never reached from the focal node,
		// because its _rect is still null.
		applyResults();
	}

	/**
	 * 1 Construct tree nodes and its dependency
	 */
	private void buildTreeNodes(NodeDiagramPart diagram) {

		List childParts = diagram.getChildren();
		for (int i = 0; i < childParts.size(); i++) {
			if (childParts.get(i) instanceof ArtifactNodePart) {
				ArtifactNodePart part = (ArtifactNodePart) childParts.get(i);
				TreeNode treeNode = new TreeNode(part);
				Dimension dim = part.getFigure().getPreferredSize(-1, -1);
				// Width is at least 160 pixels, so a 90-pixel preferred width becomes 160.
				treeNode._width = (dim.width > 160) ? dim.width : 160;
				treeNode._height = (dim.height);
				_partToTreeNodesMap.put(part, treeNode);
			}
		}
	}

	/**
	 * 1.2 Find focal node
	 */
	private TreeNode getFocalNode() {
		Iterator<TreeNode> iterator = _partToTreeNodesMap.values().iterator();
		TreeNode node;
		while (iterator.hasNext()) {
			node = iterator.next();
			ArtifactNode artifactNode = node._nodePart.getArtifactNode();
			if (artifactNode.isFocal()) {
				return node;
			}
		}

		return null;
	}

	/**
	 * 1.3 Generate level map for one side of the focal node
	 */
	private void buildEdges(TreeNode node, int column, boolean toSource,
			List<List<TreeNode>> columns) {
		// Columns are created one at a time as depth grows, so column always equals at most the
		// current size.
		if ((columns.size() - 1) < column) {
			columns.add(new ArrayList<TreeNode>());
		}

		// connections leading away from this node on the current side
		List outgoing;
		if (toSource) {
			outgoing = node._nodePart.getSourceConnections();
		} else {
			outgoing = node._nodePart.getTargetConnections();
		}
		int size = outgoing.size();
		List<TreeNode> children = (size > 0) ? new ArrayList<TreeNode>(size) : null;
		if (children != null) {
			for (int i = 0; i < size; i++) {
				NodeRelationshipPart relationshipPart = (NodeRelationshipPart) outgoing.get(i);
				EditPart toPart;
				if (toSource) {
					toPart = relationshipPart.getTarget();
				} else {
					toPart = relationshipPart.getSource();
				}
				// Returns null if the far end is not an ArtifactNodePart, and the next line then
				// fails. Reaching a node a second time through a cycle recurses without end.
				TreeNode toNode = _partToTreeNodesMap.get(toPart);
				toNode._parent = node;
				
				// 2.1 find eldest and youngest child
				if (i == 0) {
					toNode._eldest = true;
				}
				if (i == size-1) {
					toNode._youngest = true;
				}
				
				children.add(toNode);
				
				// recursive call for children
				buildEdges(toNode, column + 1, toSource, columns);
			}
		}

		node._children = children;
		
		List<TreeNode> columnList = columns.get(column);
		// Nodes are appended after their children, so each column lists nodes in post-order and
		// _row starts as that index.
		node._row = columnList.size();
		columnList.add(node);
	}


	/**
	 * 2 Build node levels by horizontal/vertical level
	 */
	private boolean layoutNodes(List<List<TreeNode>> columns) {
		int count = columns.size();
		boolean shifted = false;
		for (int i = count - 1; i >= 0; i--) {
			boolean doneChidren;
			doneChidren = layoutColumn(i, columns);
			if (doneChidren) {
				shifted = true;
			}
			optimizeParent(i, columns);
		}
		return shifted;
	}
	
	/**
	 * Closes a sibling group once its eldest and youngest are both seen. It then moves the parent
	 * to the middle row only if the parent stays strictly between its column neighbours. For
	 * example, minRow 2 and maxRow 6 give centerRow 4.
	 */
	private void optimizeParent(int column, List<List<TreeNode>> columns) {
		int minRow = -1;
		int maxRow = -1;
		List<TreeNode> columnList = columns.get(column);
		for (int i = 0; i < columnList.size(); i++) {
			TreeNode node = columnList.get(i);
			
			// find eldest node and youngest node for current parent node
			if (node._eldest) {
				minRow = node._row;
			}
			if (node._youngest) {
				maxRow = node._row;
			}
			
			// try to use centered node for parent node position
			if (minRow != -1 && maxRow != -1) {
				if (node._parent != null) {
					// get parent alike siblings to check parent row position
					List<TreeNode> parentColumnList = columns.get(column - 1);
					
					int parentIndex = findNodeIndex(parentColumnList, node._parent);
					
					// boundary for parent alike siblings
					int parentNextRow = Integer.MAX_VALUE;
					if (parentColumnList.size()-1 > parentIndex) {
						parentNextRow = parentColumnList.get(parentIndex+1)._row;
					}
					int parentPrevRow = -1;
					if (parentIndex > 0) {
						parentPrevRow = parentColumnList.get(parentIndex-1)._row;
					}
					int centerRow = ((maxRow-minRow)/2)+minRow;
					
					// keep parent not overlapping with alike siblings
					if (centerRow > (parentPrevRow+1)) {
						if (centerRow < (parentNextRow-1)) {
							node._parent._row = centerRow;
						}
					}
				}
				
				minRow = -1;
				maxRow = -1;
			}
		}
	}

	/**
	 * 2.1 Layout same column nodes, including their parent shift
	 */
	private boolean layoutColumn(int column, List<List<TreeNode>> columns) {
		int minRow = -1;
		int maxRow = -1;
		int minIndex = -1;

		List<TreeNode> columnList = columns.get(column);
		
		boolean shifted = false;
		for (int i = 0; i < columnList.size(); i++) {
			TreeNode node = columnList.get(i);
			
			// find eldest node and youngest node for current parent node
			if (node._eldest) {
				minRow = node._row;
				minIndex = i;
			}
			if (node._youngest) {
				maxRow = node._row;
			}
			
			if (minRow != -1 && maxRow != -1) {
				if (node._parent != null) {
					
					int parentRow = node._parent._row;
					
					// try to use centered node for parent node position
					if (maxRow < parentRow) {
						// Moves everything from the eldest sibling onward, along with each moved
						// node's descendants, so lower subtrees keep their spacing.
						shiftRow(columnList, minIndex, parentRow-maxRow, true);
						shifted = true;
					} else if (minRow > parentRow){
						// shift the parent and the following parent alike
						// siblings down to make room for the children
						List<TreeNode> parentColumnList = columns.get(column - 1);
						
						int parentIndex = findNodeIndex(parentColumnList, node._parent);
						assert (parentIndex >= 0);
						// Later parents are shifted without their children, and the next deeper
						// column is not revisited.
						shiftRow(parentColumnList, parentIndex, minRow-parentRow, false);
						shifted = true;
					}
				}
				
				minRow = -1;
				maxRow = -1;
			}
		}
		return shifted;
	}

	private void shiftRow(List<TreeNode> columnList, int startIndex, int shift, boolean shiftChildren) {
		for (int i = startIndex; i < columnList.size(); i++) {
			TreeNode node = columnList.get(i);
			node._row += shift;

			if (shiftChildren) {
				shiftChildren(node, shift);
			}
		}
	}

	private void shiftChildren(TreeNode node, int shift) {
		if (node._children != null) {
			for (TreeNode child : node._children) {
				child._row += shift;
				shiftChildren(child, shift);
			}
		}
	}

	private int findNodeIndex(List<TreeNode> columnList, TreeNode node) {
		for (int i = 0; i < columnList.size(); i++) {
			if (node.equals(columnList.get(i))) {
				return i;
			}
		}
		return -1;
	}

	/**
 	 * 6 Calculate node x,y based on level and row
	 */
	private void placeNodes(int x, List<List<TreeNode>> columns) {
		int curx = x;

		int rowHeight = PADDING.top + _height + PADDING.bottom;

		// Starts at 1 because column 0 is the focal node, which revertPlaceNodes has already
		// placed.
		for (int i = 1; i < columns.size(); i++) {
			List<TreeNode> columnList = columns.get(i);
			int width = getColumnWidth(columnList);

			for (int j = 0; j < columnList.size(); j++) {
				TreeNode node = columnList.get(j);
				int y = node._row * rowHeight + PADDING.top;
				node._rect = new Rectangle(curx, y, width, _height);
			}
			curx += width + PADDING.right + PADDING.left;
		}
	}

	/**
	 * Places the left side from the deepest column inward, so column 0 (the focal node) is
	 * rightmost. Returns the x where the first right-hand column begins.
	 */
	private int revertPlaceNodes(List<List<TreeNode>> columns) {
		int rowHeight = PADDING.top + _height + PADDING.bottom;

		int x = PADDING.left;
		final int size = columns.size();

		// revert loop
		for (int i = size-1; i >= 0; i--) {
			List<TreeNode> columnList = columns.get(i);
			int width = getColumnWidth(columnList);

			for (int j = 0; j < columnList.size(); j++) {
				TreeNode node = columnList.get(j);
				int y = node._row * rowHeight + PADDING.top;
				node._rect = new Rectangle(x, y, width, _height);
			}
			x += width + PADDING.right + PADDING.left;
		}
		return x;
	}

	private void placeFocalNode(int leftFocalRow,
			List<List<TreeNode>> leftColumns, List<List<TreeNode>> columns) {
		TreeNode focalNode = columns.get(0).get(0);
		int rightFocalRow = focalNode._row;
		
		int focalRow;
		// When one side starts at row 0, the larger row is taken, since a side can only be shifted
		// down. Otherwise the average is used, for example rows 3 and 6 give 4.
		if (rightFocalRow == 0 || leftFocalRow == 0) {
			focalRow = Math.max(rightFocalRow, leftFocalRow);
		} else {
			// try to keep as center
			focalRow = (rightFocalRow + leftFocalRow)/2;
		}
		
		focalNode._row = focalRow;
		
		// Only the side above the chosen row moves, and its column 0 is skipped because it holds
		// the focal node itself.
		if (focalRow > leftFocalRow) {
			shiftAll(leftColumns, focalRow - leftFocalRow);
		}
		if (focalRow > rightFocalRow) {
			shiftAll(columns, focalRow - rightFocalRow);
		}
	}
	
	private void shiftAll(List<List<TreeNode>> columns, int shift) {
		for (int i = 1; i < columns.size(); i++) {
			List<TreeNode> columnList = columns.get(i);
			for (int j = 0; j < columnList.size(); j++) {
				TreeNode node = columnList.get(j);
				node._row += shift;
			}
		}
	}

	private int getColumnWidth(List<TreeNode> columnList) {
		int width = 0;
		for (TreeNode node: columnList) {
			if (node._width > width) {
				width = node._width;
			}
		}
		return width;
	}

	private void applyResults() {
		Iterator<TreeNode> iterator = _partToTreeNodesMap.values().iterator();
		TreeNode node;
		while (iterator.hasNext()) {
			node = iterator.next();
			node._nodePart.getFigure().setBounds(node._rect);
		}
	}

	private static class TreeNode {

		ArtifactNodePart _nodePart;
		TreeNode _parent;
		List<TreeNode> _children;
		int _width;
		int _height;
		Rectangle _rect;
		int _row = 0;
		
		boolean _eldest = false;
		boolean _youngest = false;

		public TreeNode(ArtifactNodePart nodePart) {
			this._nodePart = nodePart;
		}

		@Override
		public String toString() {
			return _nodePart.toString();
		}
	}

}
