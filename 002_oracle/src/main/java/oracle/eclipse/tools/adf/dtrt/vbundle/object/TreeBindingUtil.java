/*
 * Builds an in-memory graph that relates a tree binding's node definitions to the data-control
 * structure they are bound to. getClosure seeds a TreeBindingClosure keyed by view definition name
 * and makes the first node definition the primary. It then walks the accessor names depth first
 * from the target binding's definition, linking NodeInfo objects in both directions through
 * NodePath edges. An accessor named by a binding but absent from the structure becomes an
 * InvalidNodeInfo, and an accessor type with no node definition becomes a MissingNodeInfo built on
 * a new raw type binding element. NodeAccessor presents a node's structure accessors, filtered by
 * selection and validity, with dotted paths for an editor table, and the remaining helpers create
 * raw and facade type bindings and set up the primary rule.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import oracle.adf.model.adapter.dataformat.AccessorDef;
import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.adfdt.model.util.JSR227Util;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DTRTDataControl;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.EMFObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBinding;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.TreeDrivenTablePropertyEditor;
import oracle.eclipse.tools.common.util.StringUtil;

import org.eclipse.emf.ecore.impl.EStoreEObjectImpl;
import org.w3c.dom.Element;

public class TreeBindingUtil {

	/**
	 * Shared instance, also used by the nested node classes to create type bindings and compute
	 * node accessors.
	 */
	public final static TreeBindingUtil INSTANCE = new TreeBindingUtil();

	/**
	 * Returns a closure whose map always holds every node definition of the tree, and is filled
	 * further only when the target binding is a DataControlChild that decorates a NamedDefinition.
	 * Node definitions that share a view definition name overwrite one another in the map, so only
	 * the last one is kept.
	 */
	public TreeBindingClosure getClosure(ICtrlHier iCtrlHier) {
		List<ICtrlHierTypeBinding> nodes = iCtrlHier.getNodeDefinitions();
		TreeBindingClosure closure = new TreeBindingClosure();
		// Must precede setPrimary, because the primary node's map key is computed from the
		// parent's target binding.
		closure.setParent(iCtrlHier);
		for (int i = 0; i < nodes.size(); i++) {
			ICtrlHierTypeBinding iCtrlHierTypeBinding = nodes.get(i);
			if (i == 0) {
				closure.setPrimary(iCtrlHierTypeBinding);
			} else {
				closure.addNode(iCtrlHierTypeBinding);
			}
		}

		NodeInfo curNode = closure.getPrimary();
		if (curNode != null) {
			Set<String> visited = new HashSet<String>();
			Stack<String> path = new Stack<String>();
			// Throws ClassCastException if the target binding is not an IDataControlObject.
			IDataControlObject targetBinding = (IDataControlObject) iCtrlHier.getTargetBinding();
			curNode.setDataControlObject(targetBinding);
			if (targetBinding instanceof DataControlChild) {
				DataControlChild dc = (DataControlChild) targetBinding;
				Object decoratedObject = dc.getDecoratedObject();
				if (decoratedObject instanceof NamedDefinition) {
					NamedDefinition sDef = (NamedDefinition) decoratedObject;
					curNode.setAccDefn(sDef);
					// Self-reference with an empty path, so the primary's primaryPath gets a full
					// path of just the root name, e.g. ["Dept"];
					// PrimaryNodeInfo.getSelectedAccessors skips this edge because its path is
					// empty.
					closure.addReference(curNode, curNode, path, sDef.getName(), false);
					// Marks the root type as visited, so an accessor that leads back to the same
					// type is recorded as seen and is not walked again.
					visited.add(getTypeName(sDef));
					calc(closure, curNode, path, sDef, visited);
				}
			}
		}
		return closure;
	}

	/**
	 * Depth-first walk that stops at cycles: each structure type is expanded only at its first
	 * visit. The accessor name of the current node is pushed on entry and popped on exit, so every
	 * edge recorded in the loop carries the names from the root down to curNode. Example: a root
	 * named "Dept" whose binding lists "Emps" of type EmpVO records the edge Dept->EmpVO with path
	 * ["Dept"] and child "Emps", then recurses with ["Dept","Emps"].
	 */
	private void calc(TreeBindingClosure closure, NodeInfo curNode, Stack<String> path, NamedDefinition namedDef, Set<String> visitedNames) {
		// Returns before the push, which keeps push and pop balanced; a node with no binding or no
		// accessor list is treated as a leaf.
		if (curNode.getBinding() == null || curNode.getBinding().getAccessorNamesArray() == null) {
			return;
		}
		String accName = namedDef.getName();
		path.push(accName);

		for (String childAccName : curNode.getBinding().getAccessorNamesArray()) {
			if (childAccName == null) {
				// robustness
				continue;
			}
			// Finds the matching data-control child by accessor name so the child node can carry
			// it; null when the current node has no data-control object.
			IDataControlChild dataControlChild = curNode.getDataControlObject() == null ? null : (IDataControlChild) DTRTObjectUtil.find(curNode.getDataControlObject().getChildren(), childAccName);
			// Depends only on namedDef, so it gives the same result on every pass; when it is
			// null, every accessor of this node is skipped.
			StructureDefinition sDef = getStructuredDefinition(namedDef);
			if (sDef == null) {
				continue;
			}
			// A definition found here that is neither null nor an AccessorDefinition matches no
			// branch below and adds nothing.
			Definition child = sDef.getAccessorDefinitions().find(childAccName);
			if (child == null) {
				// the binding names an accessor the structure does not have
				InvalidNodeInfo addInvalidNode = closure.addInvalidNode(childAccName, curNode);
				closure.addReference(curNode, addInvalidNode, path, childAccName, true);
			} else if (child instanceof AccessorDefinition) {
				String typeName = getTypeName((AccessorDefinition) child);
				// The structure's full name is the same key that node definitions use as their
				// view definition name, so an existing node definition for this type is reused.
				NodeInfo node = closure.find(typeName);
				// The type has no node definition: a missing node is created and registered under
				// the type name, so later accessors of the same type find and share it.
				if (node == null) {
					node = new MissingNodeInfo(typeName, childAccName, closure.getParent(), closure);
					closure.addMissingNode(typeName, node);
				}
				// Overwritten each time the type is reached, so the last accessor visited sets the
				// data-control object and the accessor definition.
				node.setDataControlObject(dataControlChild);
				node.setAccDefn((AccessorDefinition) child);
				// A repeat visit still records an edge but leaves the target's primaryPath alone,
				// so the order of the accessor names decides which path becomes primary.
				boolean seenBefore = visitedNames.contains(typeName);
				closure.addReference(curNode, node, path, childAccName, seenBefore);
				if (!seenBefore) {
					visitedNames.add(typeName);
					calc(closure, node, path, (AccessorDefinition) child, visitedNames);
				}
			}
		}
		path.pop();
	}

	/**
	 * Returns the definition itself when it is already a structure; otherwise resolves the
	 * structure through ADFBindingUtils.
	 */
	public static StructureDefinition getStructuredDefinition(NamedDefinition def) {
		if (def instanceof StructureDefinition) {
			return (StructureDefinition) def;
		} else {
			return ADFBindingUtils.getStructureDefinition(def);
		}
	}

	/**
	 * Gives the structure's full name, which is the key used for nodes in the closure, or null
	 * when the definition has no structure.
	 */
	public String getTypeName(NamedDefinition def) {
		StructureDefinition sDef = getStructuredDefinition(def);
		if (sDef != null) {
			return sDef.getFullName();
		} else {
			return null;
		}
	}

	/**
	 * Fluent filter options for calcNodeAccessors; both flags start false.
	 */
	public static class NodeFilterConfig {
		private boolean includeUnselected;
		private boolean includeInvalid;

		public NodeFilterConfig includeUnselected(boolean include) {
			this.includeUnselected = include;
			return this;
		}

		public NodeFilterConfig includeInvalid(boolean include) {
			this.includeInvalid = include;
			return this;
		}

		public boolean isIncludeUnselected() {
			return includeUnselected;
		}

		public boolean isIncludeInvalid() {
			return includeInvalid;
		}
	}

	/**
	 * Creates one NodeAccessor for each AccessorDefinition in the structure, in container order,
	 * then appends the invalid accessors. Each accessor's path is parentPathFromRoot plus its own
	 * name. A null definition yields an empty immutable list.
	 */
	public List<NodeAccessor> calcNodeAccessors(NodeInfo parent, NamedDefinition sDef, NodeFilterConfig nodeFilterConfig, List<String> parentPathFromRoot) {
		if (sDef == null) {
			return Collections.emptyList();
		}

		List<NodeAccessor> allAccessors = new ArrayList<NodeAccessor>();

		// Takes an accessor's structure; any other definition is cast as is, which throws
		// ClassCastException if it is not a StructureDefinition.
		StructureDefinition structure = (StructureDefinition) ((sDef instanceof AccessorDefinition) ? ((AccessorDefinition) sDef).getStructure() : sDef);
		if (structure != null) {
			DefinitionContainer accessorContainer = structure.getAccessorDefinitions();
			if (accessorContainer != null) {
				Iterator accessors = accessorContainer.iterator();
				// Read once per call; for a primary node the self-reference is already excluded.
				Set<String> selectedAccessors = parent.getSelectedAccessors();
				while (accessors.hasNext()) {
					Object obj = accessors.next();
					if (obj instanceof AccessorDefinition) {
						String name = ((AccessorDefinition) obj).getName();
						// With unselected accessors excluded, only names that appear as the child
						// accessor name on one of the parent's outgoing edges remain.
						if (!nodeFilterConfig.isIncludeUnselected()) {
							if (!selectedAccessors.contains(name)) {
								// ignore
								continue;
							}
						}
						NodeAccessor nodeAccessor = new NodeAccessor(parent, (AccessorDefinition) obj, parentPathFromRoot);
						allAccessors.add(nodeAccessor);
					}
				}
			}
		}

		// Invalid accessors come from the parent's edges, not from the structure, so they are
		// appended whatever the selection filter says.
		if (nodeFilterConfig.isIncludeInvalid()) {
			for (InvalidNodeInfo invalidNodeInfo : parent.getInvalidAccessors()) {
				NodeAccessor nAcc = new NodeAccessor(parent, invalidNodeInfo, parentPathFromRoot);
				allAccessors.add(nAcc);
			}
		}
		return allAccessors;
	}

	/**
	 * Holds every node of one tree binding in a map keyed by view definition name, type full name,
	 * invalid-accessor message or generated key; setParent must be called before setPrimary.
	 */
	public static class TreeBindingClosure {

		private final Map<String, NodeInfo> nodes = new HashMap<String, NodeInfo>();
		private NodeInfo primary;
		private ICtrlHier parent;

		public void setParent(ICtrlHier parent) {
			this.parent = parent;
		}

		/**
		 * Keyed by the message string, so a second invalid accessor with the same name replaces
		 * the first one in the map.
		 */
		public InvalidNodeInfo addInvalidNode(String accessorName, NodeInfo curNode) {
			String type = getMessageForInvalidAccessor(accessorName);
			InvalidNodeInfo invalidNodeInfo = new InvalidNodeInfo(accessorName, type, parent, this);
			nodes.put(type, invalidNodeInfo);
			return invalidNodeInfo;
		}

		public ICtrlHier getParent() {
			return parent;
		}

		public void setPrimary(ICtrlHierTypeBinding primary) {
			this.primary = addPrimaryNode(primary);
		}

		private NodeInfo addPrimaryNode(ICtrlHierTypeBinding node) {
			NodeInfo nodeInfo = new PrimaryNodeInfo(node, this);
			// The key comes from the parent's target binding through
			// PrimaryNodeInfo.getViewDefName.
			nodes.put(nodeInfo.getViewDefName(), nodeInfo);
			return nodeInfo;
		}

		public NodeInfo getPrimary() {
			return primary;
		}

		public void addMissingNode(String viewDefNode, NodeInfo node) {
			nodes.put(viewDefNode, node);
		}

		public NodeInfo addNode(ICtrlHierTypeBinding node) {
			NodeInfo nodeInfo = new NodeInfo(node, this);
			String viewDefName = nodeInfo.getViewDefName();
			// getViewDefName returns "" rather than null, so this check catches every unnamed
			// binding.
			if (viewDefName.isEmpty()) {
				// no view definition name, so use a generated unique key
				viewDefName = TreeBindingUtil.TreeBindingClosure.getUniqueNodeKeyForMissing(nodes);
			}
			nodes.put(viewDefName, nodeInfo);
			return nodeInfo;
		}

		/**
		 * Tries "**UnknownType_1", "**UnknownType_2" and so on. The post-increment compares the
		 * old value, so the exception is thrown only after keys 1 to 32767 are all taken.
		 */
		private static String getUniqueNodeKeyForMissing(Map<String, NodeInfo> nodes) {
			int key = 0;
			String newKey;
			do {
				if (key++ >= Short.MAX_VALUE) {
					throw new IllegalStateException();
				}
				newKey = String.format("**UnknownType_%d", key);
			} while (nodes.keySet().contains(newKey));
			return newKey;
		}

		public NodeInfo getNode(ICtrlHierTypeBinding binding) {
			return nodes.get(binding.getViewDefName());
		}

		protected NodeInfo getOrCreateNode(ICtrlHierTypeBinding binding) {
			NodeInfo node = getNode(binding);
			if (node == null) {
				node = addNode(binding);
			}
			return node;
		}

		/**
		 * The source node stores the forward edge and the target node stores the back edge.
		 */
		public void addReference(NodeInfo fromNode, NodeInfo toNode, List<String> pathFromRoot, String childAccName, boolean seenBefore) {
			fromNode.addReference(pathFromRoot, childAccName, toNode, seenBefore);
		}

		public NodeInfo find(String viewDefName) {
			return nodes.get(viewDefName);
		}

		public int getNumNodes() {
			return nodes.size();
		}

		/**
		 * A read-only view that reflects nodes added later.
		 */
		public Collection<NodeInfo> getNodes() {
			return Collections.unmodifiableCollection(nodes.values());
		}
	}

	/**
	 * Builds "_" + accessor name + "_" + a localized label; the result serves as both the map key
	 * and the invalid node's type and view definition name.
	 */
	public static String getMessageForInvalidAccessor(String accessorName) {
		return String.format("_%s_%s", accessorName, EditorLabelMessages.TreeBindingUtil_InvalidNode);
	}

	/**
	 * The primary node takes its name from the tree's target binding rather than from the name
	 * stored on its binding.
	 */
	public static class PrimaryNodeInfo extends NodeInfo {

		public PrimaryNodeInfo(ICtrlHierTypeBinding node, TreeBindingClosure treeBindingClosure) {
			super(node, treeBindingClosure);
		}

		@Override
		public String getViewDefName() {
			TreeBindingClosure closure = getOwner();
			ICtrlHier parent = closure.getParent();
			String calcPrimaryViewDefName = calcPrimaryViewDefName(parent);
			// When no name can be computed, the primary is keyed by the empty string.
			return calcPrimaryViewDefName != null ? calcPrimaryViewDefName : "";
		}

		/**
		 * Edges with an empty path are left out; only the self-reference added by getClosure has
		 * one, since every other edge from the primary starts with the root name.
		 */
		@Override
		public Set<String> getSelectedAccessors() {
			Set<String> selectedAccessors = new HashSet<String>();
			for (NodePath nodePath : getReferencingBindings()) {
				if (!nodePath.getPathFromRoot().isEmpty()) {
					selectedAccessors.add(nodePath.childAccName);
				}
			}
			return selectedAccessors;
		}
	}

	/**
	 * One node of the closure graph: a type binding, the definition and data-control object it
	 * resolved to, and its outgoing and incoming edges.
	 */
	public static class NodeInfo {
		private IDataControlObject dataControlObject;
		private final ICtrlHierTypeBinding binding;
		/**
		 * Outgoing edges to child nodes; created lazily, like referencedFrom.
		 */
		private List<NodePath> referencingBindings;
		/**
		 * Incoming edges, whose node is the referring parent.
		 */
		private List<NodePath> referencedFrom;
		private NamedDefinition accDefn;
		/**
		 * The incoming edge recorded when this node was first reached, i.e. with seenBefore false.
		 */
		private NodePath primaryPath;
		private TreeBindingClosure owner;

		/**
		 * Leaves binding and owner null, so getViewDefName returns "" and find would throw
		 * NullPointerException.
		 */
		protected NodeInfo() {
			binding = null;
		}

		public TreeBindingClosure getOwner() {
			return owner;
		}

		/**
		 * Collects the targets of outgoing edges that are invalid nodes.
		 */
		public List<InvalidNodeInfo> getInvalidAccessors() {
			List<InvalidNodeInfo> nodeInfos = new ArrayList<TreeBindingUtil.InvalidNodeInfo>(getReferencingBindings().size());
			for (NodePath nodePath : getReferencingBindings()) {
				NodeInfo node = nodePath.getNode();
				if (node.isInvalid()) {
					nodeInfos.add((InvalidNodeInfo) node);
				}
			}
			return nodeInfos;
		}

		public NodePath getPrimaryPath() {
			return primaryPath;
		}

		/**
		 * Rejects a null binding, so missing and invalid nodes fail here with
		 * IllegalArgumentException when no binding could be created for them.
		 */
		public NodeInfo(ICtrlHierTypeBinding binding, TreeBindingClosure treeBindingClosure) {
			if (binding == null) {
				throw new IllegalArgumentException("binding cannot be null");
			}
			this.binding = binding;
			this.owner = treeBindingClosure;
		}

		/**
		 * Each edge gets its own copy of the path, because calc keeps pushing and popping the same
		 * Stack after this call.
		 */
		public void addReference(List<String> pathFromRoot, String childAccName, NodeInfo ref, boolean seenBefore) {
			internalGetReferencingBindings().add(new NodePath(clonePath(pathFromRoot), childAccName, ref));
			NodePath referencedFrom = new NodePath(clonePath(pathFromRoot), childAccName, this);
			ref.internalGetReferencedFrom().add(referencedFrom);
			if (!seenBefore) {
				// Replaced on every call with seenBefore false; calc passes false only once per
				// type, except for the root self-reference.
				ref.primaryPath = referencedFrom;
			}
		}

		protected List<String> clonePath(List<String> pathFromRoot) {
			List<String> dest = new ArrayList<String>(pathFromRoot);
			return dest;
		}

		public ICtrlHierTypeBinding getBinding() {
			return binding;
		}

		protected List<NodePath> internalGetReferencingBindings() {
			if (referencingBindings == null) {
				referencingBindings = new ArrayList<NodePath>(2);
			}
			return referencingBindings;
		}

		protected List<NodePath> internalGetReferencedFrom() {
			if (referencedFrom == null) {
				referencedFrom = new ArrayList<NodePath>(2);
			}
			return referencedFrom;
		}

		public List<NodePath> getReferencingBindings() {
			return Collections.unmodifiableList(internalGetReferencingBindings());
		}

		public List<NodePath> getReferencedFrom() {
			return Collections.unmodifiableList(internalGetReferencedFrom());
		}

		public boolean isMissing() {
			return false;
		}

		public boolean isInvalid() {
			return false;
		}

		public void setDataControlObject(IDataControlObject dataControlChild) {
			this.dataControlObject = dataControlChild;
		}

		public IDataControlObject getDataControlObject() {
			return dataControlObject;
		}

		/**
		 * Null when no definition is set or it is neither an accessor nor a structure.
		 */
		public StructureDefinition getStructure() {
			NamedDefinition namedDefn = getAccDefn();
			if (namedDefn instanceof AccessorDefinition) {
				return ((AccessorDefinition) namedDefn).getStructure();
			} else if (namedDefn instanceof StructureDefinition) {
				return (StructureDefinition) namedDefn;
			}
			return null;
		}

		public NamedDefinition getAccDefn() {
			return accDefn;
		}

		public void setAccDefn(NamedDefinition accDefn) {
			this.accDefn = accDefn;
		}

		/**
		 * Starts from an empty path, so each resulting accessor's path is just its own name, e.g.
		 * ["Emps"].
		 */
		public List<NodeAccessor> getNodeAccessors(boolean includeUnselected, boolean includeInvalid) {
			NamedDefinition sDef = getAccDefn();
			return INSTANCE.calcNodeAccessors(this, sDef, new NodeFilterConfig().includeInvalid(includeInvalid).includeUnselected(includeUnselected), new ArrayList<String>());
		}

		/**
		 * Names on every outgoing edge, invalid ones included.
		 */
		public Set<String> getSelectedAccessors() {
			Set<String> selectedAccessors = new HashSet<String>();
			for (NodePath nodePath : getReferencingBindings()) {
				selectedAccessors.add(nodePath.childAccName);
			}
			return selectedAccessors;
		}

		public NodeInfo find(String typeName) {
			return owner.find(typeName);
		}

		/**
		 * Equality and hash code both use the view definition name, which is never null here, so
		 * any two nodes with the same name are equal.
		 */
		@Override
		public boolean equals(Object other) {
			if (other == this) {
				return true;
			}
			if (!(other instanceof NodeInfo)) {
				return false;
			}
			return getViewDefName() != null ? (getViewDefName().equals(((NodeInfo) other).getViewDefName())) : ((NodeInfo) other).getViewDefName() == null;
		}

		public String getViewDefName() {
			return binding != null ? (binding.getViewDefName() != null ? binding.getViewDefName() : "") : "";
		}

		@Override
		public int hashCode() {
			return getViewDefName().hashCode();
		}
	}

	/**
	 * One accessor row under a parent node for the tree-driven table editor, with its path from
	 * the starting node.
	 */
	public static class NodeAccessor implements TreeDrivenTablePropertyEditor.ITreeReference {
		private final NodeInfo parent;
		private final AccessorDefinition accDefinition;

		private List<String> pathFromRoot;
		private InvalidNodeInfo invalidNodeInfo;

		public NodeAccessor(NodeInfo parent, InvalidNodeInfo invalidNode, List<String> parentPathFromRoot) {
			this(parent, new InvalidAccessorDefinition(invalidNode.getAccessorName(), parent.getStructure(), false), parentPathFromRoot);
			this.invalidNodeInfo = invalidNode;
		}

		public NodeAccessor(NodeInfo parent, AccessorDefinition accDefinition, List<String> parentPathFromRoot) {
			this.parent = parent;
			this.accDefinition = accDefinition;
			// Copies the parent path before appending, so the caller's list is left unchanged.
			this.pathFromRoot = new ArrayList<String>(parentPathFromRoot);
			this.pathFromRoot.add(accDefinition.getName());
		}

		public NodeInfo getParent() {
			return parent;
		}

		public AccessorDefinition getAccDefinition() {
			return accDefinition;
		}

		/**
		 * Matches only when this accessor's path is built like calc's paths: for example, a parent
		 * path ["Dept"] plus "Emps" matches a node whose primary full path is ["Dept","Emps"].
		 */
		public boolean isPrimaryReference() {
			NodeInfo find = getNode();
			if (find != null) {
				NodePath primaryPath = find.getPrimaryPath();
				if (primaryPath != null) {
					List<String> primaryFullPath = primaryPath.getFullPathFromRoot();
					return pathFromRoot.equals(primaryFullPath);
				}
			}
			return false;
		}

		public boolean isNodeMissing() {
			NodeInfo find = getNode();
			if (find != null) {
				return find.isMissing();
			}
			return false;
		}

		public boolean isNodeInvalid() {
			if (invalidNodeInfo != null) {
				return true;
			}
			return false;
		}

		/**
		 * An invalid accessor maps to its own node; any other accessor maps by the structure's
		 * full name, the same key calc uses for both existing and missing nodes.
		 */
		public NodeInfo getNode() {
			if (invalidNodeInfo != null) {
				return invalidNodeInfo;
			}

			StructureDefinition structure = accDefinition.getStructure();
			if (structure != null) {
				return parent.find(structure.getFullName());
			}
			return null;
		}

		/**
		 * True when the parent's binding lists this accessor's name.
		 */
		public boolean isReferenced() {
			ICtrlHierTypeBinding binding = parent.getBinding();
			if (binding.getAccessorNamesArray() == null) {
				return false;
			}
			for (String accName : binding.getAccessorNamesArray()) {
				if ((accName != null) && (accName.equals(accDefinition.getName()))) {
					return true;
				}
			}

			return false;
		}

		@Override
		public String toString() {
			return getPaths();
		}

		/**
		 * One string for each incoming edge of the parent: that edge's path, which excludes the
		 * edge's own child name, joined by dots, followed by this accessor's name. Example: the
		 * path ["Dept"] and the accessor "Addr" give "Dept.Addr"; an empty path gives just "Addr".
		 * The strings are joined by commas.
		 */
		private String getPaths() {
			List<NodePath> referencedFrom = parent.getReferencedFrom();
			List<String> listOfPaths = new ArrayList<String>();
			for (NodePath nodePath : referencedFrom) {
				List<String> pathFromRoot = nodePath.getPathFromRoot();
				if (pathFromRoot != null) {
					String path = StringUtil.join(pathFromRoot, '.');
					if (path != null && !path.isEmpty()) {
						path += ".";
					}
					path += accDefinition.getName();
					listOfPaths.add(path);
				}
			}
			return StringUtil.join(listOfPaths, ',');
		}

		public List<String> getPathFromRoot() {
			return Collections.unmodifiableList(this.pathFromRoot);
		}

		/**
		 * Equal when the parent view definition name, the path and the accessor full name all
		 * match; hashCode XORs the same three values.
		 */
		@Override
		public boolean equals(Object other) {
			if (other == this) {
				return true;
			}
			if (!(other instanceof NodeAccessor)) {
				return false;
			}
			NodeAccessor otherNodeAccessor = (NodeAccessor) other;
			if (otherNodeAccessor.parent.getViewDefName().equals(this.parent.getViewDefName()) && otherNodeAccessor.pathFromRoot.equals(this.pathFromRoot)) {
				if (otherNodeAccessor.accDefinition.getFullName().equals(this.accDefinition.getFullName())) {
					return true;
				}
			}
			return false;

		}

		@Override
		public int hashCode() {
			int code = parent.getViewDefName() != null ? parent.getViewDefName().hashCode() : 0;
			code ^= pathFromRoot != null ? pathFromRoot.hashCode() : 0;
			code ^= (accDefinition.getFullName() != null ? accDefinition.getFullName().hashCode() : 0);
			return code;
		}
	}

	/**
	 * One directed edge: the path of accessor names leading to the source node, the child accessor
	 * name, and the node at the other end of the edge.
	 */
	public static class NodePath {

		private final NodeInfo node;
		private final List<String> pathFromRoot;
		private final String childAccName;

		public NodePath(List<String> pathFromRoot, String childAccName, NodeInfo node) {
			this.node = node;
			this.pathFromRoot = pathFromRoot;
			this.childAccName = childAccName;
		}

		public NodeInfo getNode() {
			return node;
		}

		public List<String> getPathFromRoot() {
			return Collections.unmodifiableList(pathFromRoot);
		}

		/**
		 * Adds the child name to the path, e.g. ["Dept"] with "Emps" gives ["Dept","Emps"].
		 */
		public List<String> getFullPathFromRoot() {
			List<String> fullPath = new ArrayList<String>(pathFromRoot);
			fullPath.add(childAccName);
			return Collections.unmodifiableList(fullPath);
		}

		@Override
		public String toString() {
			return getFullPath();
		}

		private String getFullPath() {
			return StringUtil.join(getFullPathFromRoot(), '.');
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((childAccName == null) ? 0 : childAccName.hashCode());
			// The node's hash is based on its view definition name, so edges to equally named
			// nodes hash alike.
			result = prime * result + ((node == null) ? 0 : node.hashCode());
			result = prime * result + ((pathFromRoot == null) ? 0 : pathFromRoot.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (!(obj instanceof NodePath))
				return false;
			NodePath other = (NodePath) obj;
			return DTRTUtil.equals(node, other.node) && DTRTUtil.equals(pathFromRoot, other.pathFromRoot) && DTRTUtil.equals(childAccName, other.childAccName);

		}
	}

	/**
	 * Stands for an accessor type that has no node definition; its binding is created with the
	 * type's full name, and accName is the accessor through which it was first reached.
	 */
	public static class MissingNodeInfo extends NodeInfo {
		private final String accName;

		public MissingNodeInfo(String fullName, String accName, ICtrlHier parent, TreeBindingClosure owner) {
			super(createMissingCtrlHierTypeBinding(fullName, parent), owner);
			this.accName = accName;
		}

		/**
		 * Builds a raw element in the parent's document, wraps it in a facade that shares the
		 * parent's store, and names it. Returns null when the parent has no decorated object,
		 * which makes the NodeInfo constructor throw.
		 */
		private static ICtrlHierTypeBinding createMissingCtrlHierTypeBinding(String fullName, ICtrlHier parent) {
			CtrlHier decoratedObject = (CtrlHier) parent.getDecoratedObject();
			if (decoratedObject != null) {
				CtrlHierTypeBinding ctrlHierTypeBinding = INSTANCE.createRawCtrlHierTypeBinding(
				// extract raw ctrlhier from the facade
						(CtrlHier) parent.getDecoratedObject(), fullName);
				// create the EMF adaptable for the facade
				ICtrlHierTypeBinding missingBinding = INSTANCE.createICtrlHierTypeBinding(parent, ctrlHierTypeBinding);

				// connect raw
				missingBinding.setDecoratedObject(ctrlHierTypeBinding);
				// share the document store
				((EStoreEObjectImpl) missingBinding).eSetStore(((EStoreEObjectImpl) parent).eStore());
				missingBinding.setViewDefName(fullName);
				return missingBinding;
			}
			return null;
		}

		@Override
		public boolean isMissing() {
			return true;
		}

		public String getAccName() {
			return accName;
		}
	}

	/**
	 * Stands for an accessor named by a binding but absent from the structure; type is the message
	 * key, which is also used as the binding's view definition name.
	 */
	public static class InvalidNodeInfo extends NodeInfo {
		private final String accessorName;
		private final String type;

		public InvalidNodeInfo(String accessorName, String type, ICtrlHier parent, TreeBindingClosure treeBindingClosure) {
			super(createInvalidCtrlHierTypeBinding(type, parent), treeBindingClosure);
			this.accessorName = accessorName;
			this.type = type;
		}

		@Override
		public boolean isInvalid() {
			return true;
		}

		public String getAccessorName() {
			return accessorName;
		}

		private static ICtrlHierTypeBinding createInvalidCtrlHierTypeBinding(String fullName, ICtrlHier parent) {
			CtrlHier decoratedObject = (CtrlHier) parent.getDecoratedObject();
			if (decoratedObject != null) {
				CtrlHierTypeBinding ctrlHierTypeBinding = INSTANCE.createRawCtrlHierTypeBinding(
				// extract raw ctrlhier from the facade
						(CtrlHier) parent.getDecoratedObject(), fullName);
				// create the EMF adaptable for the facade
				ICtrlHierTypeBinding missingBinding = INSTANCE.createICtrlHierTypeBinding(parent, ctrlHierTypeBinding);

				// connect raw
				missingBinding.setDecoratedObject(ctrlHierTypeBinding);
				// share the document store
				((EStoreEObjectImpl) missingBinding).eSetStore(((EStoreEObjectImpl) parent).eStore());
				missingBinding.setViewDefName(fullName);
				return missingBinding;
			}
			return null;
		}

		/**
		 * Replaces the view-definition-name equality with equality of accessor name and type, each
		 * compared null-safely; hashCode XORs the same two values.
		 */
		@Override
		public boolean equals(Object other) {
			if (other == this) {
				return true;
			}
			if (!(other instanceof InvalidNodeInfo)) {
				return false;
			}
			if (getAccessorName() != null) {
				if (getAccessorName().equals(((InvalidNodeInfo) other).getAccessorName()) && typesEqual(this, (InvalidNodeInfo) other)) {
					return true;
				} else {
					return false;
				}
			} else {
				if (((InvalidNodeInfo) other).getAccessorName() == null && typesEqual(this, (InvalidNodeInfo) other)) {
					return true;
				} else {
					return false;
				}
			}
		}

		private boolean typesEqual(InvalidNodeInfo invalidNodeInfo, InvalidNodeInfo other) {
			return (invalidNodeInfo.getType() == null) ? (other.getType() == null) : (invalidNodeInfo.getType().equals(other.getType()));
		}

		@Override
		public int hashCode() {
			int hash = 0;
			hash ^= getAccessorName() != null ? getAccessorName().hashCode() : 0;
			hash ^= getType() != null ? getType().hashCode() : 0;
			return hash;
		}

		public String getType() {
			return type;
		}
	}

	/**
	 * Null when the definition has no structure.
	 */
	public ICtrlHierTypeBinding findNodeDefinition(AccessorDefinition accDefinition, ICtrlHier iCtrlHier) {
		String accessorTypeName = getTypeName(accDefinition);
		if (accessorTypeName != null) {
			return findNodeDefinition(accessorTypeName, iCtrlHier);
		}
		return null;
	}

	/**
	 * Linear scan that returns the first node definition whose view definition name equals the
	 * type name, or null.
	 */
	public ICtrlHierTypeBinding findNodeDefinition(String accessorTypeName, ICtrlHier iCtrlHier) {
		ICtrlHierTypeBinding matchBinding = null;
		if (accessorTypeName != null) {
			for (ICtrlHierTypeBinding nodeDef : iCtrlHier.getNodeDefinitions()) {
				if (accessorTypeName.equals(nodeDef.getViewDefName())) {
					matchBinding = nodeDef;
					break;
				}
			}
		}
		return matchBinding;
	}

	/**
	 * Creates a type binding element in the parent's DOM document, using the binding's namespace
	 * and tag, and initializes it with the parent's transaction manager; the type name may be
	 * null.
	 */
	public CtrlHierTypeBinding createRawCtrlHierTypeBinding(CtrlHier parent, String accessorTypeName) {
		// create a raw type binding element in the parent's document
		CtrlHierTypeBinding newRule = new CtrlHierTypeBinding();
		Element newRuleElem = parent.getDocument().createElementNS(//
				newRule.getNameSpaceUrl(), newRule.getXMLElementTag());
		newRule.initializeFromElement(parent.getTransactionManager(), //
				newRuleElem);
		newRule.setViewDefName(accessorTypeName);
		return newRule;
	}

	public ICtrlHierTypeBinding createICtrlHierTypeBinding(ICtrlHier parent, CtrlHierTypeBinding newRule) {
		// The facade shares the parent's EMF store.
		ICtrlHierTypeBinding typeBinding = EMFObjectTranslator.INSTANCE.createCtrlHierTypeBinding(parent, newRule);
		((EStoreEObjectImpl) typeBinding).eSetStore(((EStoreEObjectImpl) parent).eStore());
		return typeBinding;
	}

	/**
	 * Makes sure the tree has at least one node definition, then sets the first one's view
	 * definition name to the primary name and its type binding name to the id plus "0" ("tree1"
	 * gives "tree10"), or "" when the id is null. Returns the binding only when it had to be
	 * created here, otherwise null.
	 */
	public ICtrlHierTypeBinding initializePrimaryRule(ICtrlHier tree) {
		boolean wasMissing = tree.getNodeDefinitions().isEmpty();

		if (wasMissing) {
			CtrlHier rawCtrlHier = (CtrlHier) tree.getDecoratedObject();
			CtrlHierTypeBinding binding = createRawCtrlHierTypeBinding(rawCtrlHier, null);
			ICtrlHierTypeBinding ibinding = createICtrlHierTypeBinding(tree, binding);
			tree.getNodeDefinitions().add(ibinding);
		}

		ICtrlHierTypeBinding iCtrlHierTypeBinding = tree.getNodeDefinitions().get(0);

		iCtrlHierTypeBinding.setViewDefName(null);
		iCtrlHierTypeBinding.setViewDefName(calcPrimaryViewDefName(tree));
		iCtrlHierTypeBinding.setTypebindingName(tree.getId() != null ? tree.getId() + "0" : ""); //$NON-NLS-1$
		if (wasMissing) {
			return iCtrlHierTypeBinding;
		}
		return null;
	}

	/**
	 * Reads the definition behind a DTRTDataControl or DataControlChild target. A non-scalar
	 * definition with a structure yields the structure's full name; otherwise the definition's own
	 * full name is used; the result is null when the target decorates no NamedDefinition.
	 */
	private static String calcPrimaryViewDefName(ICtrlHier tree) {
		String result = null;
		IStructuredTypeObject<?> dataControl = tree.getTargetBinding();
		Object decoratedObject = null;
		if (dataControl instanceof DTRTDataControl) {
			decoratedObject = ((DTRTDataControl) dataControl).getDecoratedObject();
		} else if (dataControl instanceof DataControlChild) {
			decoratedObject = ((DataControlChild) dataControl).getDecoratedObject();
		}

		if (decoratedObject instanceof NamedDefinition) {
			if (JSR227Util.isScalarCollection((NamedDefinition) decoratedObject) == false) {
				StructureDefinition structureDef = TreeBindingUtil.getStructuredDefinition((NamedDefinition) decoratedObject);
				if (structureDef != null) {
					return structureDef.getFullName();
				}
			}
			// scalar collections and definitions without a structure use
			// the definition's own name
			result = ((NamedDefinition) decoratedObject).getFullName();

		}
		return result;
	}

	/**
	 * Accessor definition created for an accessor that does not exist, attached to the parent
	 * resolved to its structure.
	 */
	public static class InvalidAccessorDefinition extends AccessorDef {
		public InvalidAccessorDefinition(String id, NamedDefinition parent, boolean isCollection) {
			super(id, TreeBindingUtil.getStructuredDefinition(parent), isCollection);
		}
	}
}
