/*
 * Builds the diagram model for one artifact: a focal node in the middle, the artifacts it
 * references or owns to its right, and the artifacts that refer to it to its left. Nodes are
 * created on demand by addReferences and addReferers and removed recursively by removeReferences
 * and removeReferers. All of these use the same DependencyFilter and ArtifactController.
 * _artifactNodeMap links each artifact to the node last created for it, which is how
 * getModelObject turns an artifact back into a node. Sibling nodes are sorted by artifact type and
 * then by label before they are added.
 */
package oracle.eclipse.tools.common.services.ui.dependency.editor.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactController;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactOwnershipReference;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactTypeFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.ui.dependency.ArtifactLabelProvider;
import oracle.eclipse.tools.common.services.ui.dependency.editor.DependencyFilter;
import oracle.eclipse.tools.common.ui.diagram.model.Node;
import oracle.eclipse.tools.common.ui.diagram.model.NodeDiagramModel;
import oracle.eclipse.tools.common.ui.diagram.model.NodeRelationship;

import org.eclipse.core.resources.IProject;

public class DependencyEditorModel extends NodeDiagramModel {
	private IArtifact _artifact;
	/**
	 * Each add puts a new entry and replaces any earlier node for the same artifact, so a lookup
	 * returns the most recent node.
	 */
	private HashMap<IArtifact, ArtifactNode> _artifactNodeMap = new HashMap<IArtifact, ArtifactNode>();
	private DependencyFilter _filter;
	private ArtifactController _controller;

	/**
	 * One label provider is created lazily and shared by every model instance; the comparator uses
	 * it for labels.
	 */
	private static ArtifactLabelProvider _labelProvider;

	private static ArtifactLabelProvider getArtifactLabelProvider() {
		if (_labelProvider == null) {
			_labelProvider = new ArtifactLabelProvider();
		}
		return _labelProvider;
	}

	public DependencyEditorModel(ArtifactController controller, IArtifact artifact, DependencyFilter filter,
			boolean updateFilter) {
		_controller = controller;
		_artifact = artifact;
		_filter = filter;
		// When updateFilter is set, the ids of the project's type filters that return false from
		// shouldShowType(null) are collected and handed to the dependency filter before any node
		// is built. The filter therefore already applies to the first build.
		if (updateFilter) {
			List<String> types = new ArrayList<String>();
			Set<ArtifactTypeFilter> typeFilters = getArtifactTypeFilter();
			for (ArtifactTypeFilter flt : typeFilters) {
				if (!flt.shouldShowType(null)) {
					types.add(flt.getId());
					flt.setShouldShowType(null, false);
				}
			}
			_filter.setTypes(types);
		}
		// buildModel must run after the filter is set, because it filters the first ring of
		// neighbours.
		setModelName(artifact.getName());
		buildModel();
	}

	public Set<ArtifactTypeFilter> getArtifactTypeFilter() {
		IProject project = _artifact.getProject();
		return _controller.getFilters(project);
	}

	/**
	 * Returns null for a null argument; otherwise it returns the node mapped for that artifact, or
	 * null if none has been built.
	 */
	public Node getModelObject(Object obj) {
		if (obj == null)
			return null;
		assert (obj instanceof IArtifact);
		return _artifactNodeMap.get(obj);
	}

	/**
	 * The focal node shows both expanders as already expanded and is put in the map before its
	 * neighbours are added. Its references are then added on the right and its referers on the
	 * left.
	 */
	private void buildModel() {
		ArtifactNode node = new ArtifactNode(_artifact);
		node.setFocal(true);
		node.setShowLeftExpander(true);
		node.setLeftExpanded(true);
		node.setShowRightExpander(true);
		node.setRightExpanded(true);
		_artifactNodeMap.put(_artifact, node);
		if (_artifact.isMissing())
			node.setHasError(true);
		addNode(node);
		addReferences(node);
		addReferers(node);
	}

	/**
	 * Gathers two kinds of right-hand neighbours: targets of the artifact's own references, and
	 * children that the controller reports, each wrapped in an ownership reference. Null and
	 * filtered targets are skipped. All of them are sorted together before any is added, so the
	 * diagram order does not depend on which source produced a node.
	 */
	public void addReferences(ArtifactNode node) {
		List<ArtifactNode> nodes = new ArrayList<ArtifactNode>();
		for (IArtifactReference ref : node.getArtifact().getReferences()) {
			IArtifact targetArtifact = ref.getTargetArtifact();
			if (targetArtifact == null)
				continue;
			if (_filter != null && _filter.isFiltered(targetArtifact))
				continue;
			// may have a problem, cane there be two refs between same two
			// nodes?
			ArtifactNode targetNode = new ArtifactNode(targetArtifact, ref);
			_artifactNodeMap.put(targetArtifact, targetNode);
			if (ref.isMissing() || targetArtifact.isMissing())
				targetNode.setHasError(true);
			nodes.add(targetNode);
		}
		for (IArtifact child : _controller.getArtifactChildren(node.getArtifact())) {
			if (child == null)
				continue;
			if (_filter != null && _filter.isFiltered(child))
				continue;
			ArtifactNode targetNode = new ArtifactNode(child, new ArtifactOwnershipReference(child, node.getArtifact()));
			_artifactNodeMap.put(child, targetNode);
			if (child.isMissing())
				targetNode.setHasError(true);
			nodes.add(targetNode);
		}
		// Nodes are sorted first so that addNode is called in comparator order.
		Collections.sort(nodes, _comparator);
		for (ArtifactNode targetNode : nodes) {
			addNode(targetNode);
			targetNode.setShowRightExpander(true);
			// The relationship is not kept here. It receives both nodes, the reference that links
			// them and false, where referer edges pass true.
			new ArtifactNodeRelationship(node, targetNode, findArtifactReference(targetNode.getArtifact(), node
					.getArtifact()), false, _filter);
		}
	}

	/**
	 * Looks first among the controller's referers of the target for one whose owner is the source.
	 * If none matches, it makes an ownership reference when the target is owned by the source, and
	 * otherwise returns null. For example, a child found only through getArtifactChildren resolves
	 * in the second step.
	 */
	private IArtifactReference findArtifactReference(IArtifact targetArtifact, IArtifact srcArtifact) {
		for (IArtifactReference ref : _controller.getArtifactReferers(targetArtifact)) {
			IArtifact owner = ref.getOwner();
			if (owner.equals(srcArtifact))
				return ref;
		}
		IArtifact ownerOfTarget = targetArtifact.getOwner();
		if (ownerOfTarget != null && ownerOfTarget.equals(srcArtifact))
			return new ArtifactOwnershipReference(targetArtifact, ownerOfTarget);
		return null;
	}

	/**
	 * Works depth first. Each target is detached from the incoming relation, its own references
	 * are removed, and then the node itself is removed. At the end the node's reference list is
	 * cleared, which collapses the whole right-hand subtree.
	 */
	public void removeReferences(Node node) {
		for (NodeRelationship relation : node.getReferences()) {
			Node refNode = relation.getTarget();
			refNode.removeReferer(relation);
			removeReferences(refNode);
			removeNode(refNode);
		}
		node.removeAllReferences();
	}

	/**
	 * Applies the same filter checks as addReferences but builds no nodes. It returns true at the
	 * first reference or child that passes the filter.
	 */
	public boolean hasReferences(ArtifactNode node) {
		for (IArtifactReference ref : node.getArtifact().getReferences()) {
			IArtifact targetArtifact = ref.getTargetArtifact();
			if (_filter != null && _filter.isFiltered(targetArtifact))
				continue;
			return true;
		}
		for (IArtifact child : _controller.getArtifactChildren(node.getArtifact())) {
			if (_filter != null && _filter.isFiltered(child))
				continue;
			return true;
		}
		return false;
	}

	/**
	 * Uses the owner of each referring reference as the neighbour. Each edge runs from the referer
	 * node to this node and carries the referer node's own reference.
	 */
	public void addReferers(ArtifactNode node) {
		List<ArtifactNode> nodes = new ArrayList<ArtifactNode>();
		for (IArtifactReference ref : _controller.getArtifactReferers(node.getArtifact())) {
			IArtifact refererArtifact = ref.getOwner();
			if (_filter != null && _filter.isFiltered(refererArtifact))
				continue;
			// may have a problem, cane there be two refs between same two
			// nodes?
			ArtifactNode refererNode = new ArtifactNode(refererArtifact, ref);
			_artifactNodeMap.put(refererArtifact, refererNode);
			nodes.add(refererNode);
		}
		Collections.sort(nodes, _comparator);
		for (ArtifactNode refererNode : nodes) {
			addNode(refererNode);
			refererNode.setShowLeftExpander(true);
			new ArtifactNodeRelationship(refererNode, node, refererNode.getArtifactReference(), true, _filter);
		}
	}

	/**
	 * Mirrors removeReferences toward the left: sources are detached, stripped of their own
	 * referers recursively, and removed.
	 */
	public void removeReferers(Node node) {
		for (NodeRelationship relation : node.getReferers()) {
			Node refNode = relation.getSrc();
			refNode.removeReference(relation);
			removeReferers(refNode);
			removeNode(refNode);
		}
		node.removeAllReferers();
	}

	public boolean hasReferers(ArtifactNode node) {
		for (IArtifactReference ref : _controller.getArtifactReferers(node.getArtifact())) {
			IArtifact refererArtifact = ref.getOwner();
			if (_filter != null && _filter.isFiltered(refererArtifact))
				continue;
			return true;
		}
		return false;
	}

	/**
	 * Orders nodes by artifact type string and, within one type, by label text. Both comparisons
	 * use String.compareTo, which is case-sensitive: for the same type, "Beta" sorts before
	 * "alpha" because 'B' (66) is less than 'a' (97).
	 */
	private final Comparator<ArtifactNode> _comparator = new Comparator<ArtifactNode>() {
		public int compare(ArtifactNode node1, ArtifactNode node2) {
			IArtifact artifact1 = node1.getArtifact();
			IArtifact artifact2 = node2.getArtifact();
			String type1 = artifact1.getType();
			String type2 = artifact2.getType();
			if (type1.equals(type2)) {
				String text1 = getArtifactLabelProvider().getText(artifact1);
				String text2 = getArtifactLabelProvider().getText(artifact2);
				return text1.compareTo(text2);
			} else {
				return type1.compareTo(type2);
			}
		}

	};

	public DependencyFilter getDependencyFilter() {
		return _filter;
	}

	public IArtifact getArtifact() {
		return _artifact;
	}
}
