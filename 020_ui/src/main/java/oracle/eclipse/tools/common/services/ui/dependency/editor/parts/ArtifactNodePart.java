/*
 * Provides the edit part for one artifact node in the dependency diagram. It opens the artifact's
 * file on a double-click open request, expands or collapses neighbours by changing the
 * DependencyEditorModel and then refreshing the diagram, and supplies a context menu and a
 * property source through getAdapter. It also builds the draw2d graph node that the tree layout
 * places. The node and model are reached through getModel() and the owning diagram editor.
 */
package oracle.eclipse.tools.common.services.ui.dependency.editor.parts;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.ui.dependency.editor.DependencyEditor;
import oracle.eclipse.tools.common.services.ui.dependency.editor.DependencyEditorMessages;
import oracle.eclipse.tools.common.services.ui.dependency.editor.action.CollapseAction;
import oracle.eclipse.tools.common.services.ui.dependency.editor.action.ExpandAction;
import oracle.eclipse.tools.common.services.ui.dependency.editor.action.OpenResourceLocationAction;
import oracle.eclipse.tools.common.services.ui.dependency.editor.action.ShowDependencyAction;
import oracle.eclipse.tools.common.services.ui.dependency.editor.figures.ArtifactNodeFigure;
import oracle.eclipse.tools.common.services.ui.dependency.editor.model.ArtifactNode;
import oracle.eclipse.tools.common.services.ui.dependency.editor.model.ArtifactNodeRelationship;
import oracle.eclipse.tools.common.services.ui.dependency.editor.model.DependencyEditorModel;
import oracle.eclipse.tools.common.services.ui.dependency.editor.property.AbstractArtifactPropertySourceProviderFactory;
import oracle.eclipse.tools.common.services.ui.dependency.editor.property.ArtifactPropertySource;
import oracle.eclipse.tools.common.services.ui.dependency.editor.property.ArtifactPropertySourceProviderFactoryLoader;
import oracle.eclipse.tools.common.services.ui.dependency.editor.property.VirtualArtifactPropertySource;
import oracle.eclipse.tools.common.ui.diagram.editor.NodeDiagramEditor;
import oracle.eclipse.tools.common.ui.diagram.model.IMenuProvider;
import oracle.eclipse.tools.common.ui.diagram.parts.RootNodePart;

import org.eclipse.core.resources.IFile;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.graph.Subgraph;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;

public class ArtifactNodePart extends RootNodePart {
	/**
	 * These are null until first asked. They hold whether the model has unfiltered references or
	 * referers for this node and feed the expand and collapse menu states.
	 */
	private Boolean _hasReferences;
	private Boolean _hasReferers;

	public ArtifactNodePart(NodeDiagramEditor editor) {
		super(editor);
	}

	public ArtifactNode getArtifactNode() {
		return (ArtifactNode) getModel();
	}

	public IArtifact getArtifact() {
		return getArtifactNode().getArtifact();
	}

	@Override
	protected IFigure createFigure() {
		return new ArtifactNodeFigure(this, getArtifactNode());
	}

	@Override
	public void performRequest(Request req) {
		// Only an existing workspace file is opened. The open request then still goes to the
		// superclass.
		if (req.getType().equals(RequestConstants.REQ_OPEN)) {
			ResourceLocation location = getArtifact().getLocation();
			Action openAction = new OpenResourceLocationAction(location, DependencyEditorMessages.open, null);
			IFile file = null;
			if (location != null && location.getResource() instanceof IFile)
				file = (IFile) location.getResource();
			if (file != null && file.exists())
				openAction.run();
		}
		super.performRequest(req);
	}

	/**
	 * The model is changed first so that refresh() finds the new nodes and relationships.
	 * refreshModel then updates the whole diagram, because the new nodes belong to the diagram
	 * part, not to this part.
	 */
	public void addReferences() {
		DependencyEditorModel model = (DependencyEditorModel) getDiagramEditor().getModel();
		model.addReferences(getArtifactNode());
		getArtifactNode().setRightExpanded(true);
		refresh();
		refreshModel();
	}

	public void removeReferences() {
		DependencyEditorModel model = (DependencyEditorModel) getDiagramEditor().getModel();
		model.removeReferences(getArtifactNode());
		getArtifactNode().setRightExpanded(false);
		refresh();
		refreshModel();
	}

	public void addReferers() {
		DependencyEditorModel model = (DependencyEditorModel) getDiagramEditor().getModel();
		model.addReferers(getArtifactNode());
		getArtifactNode().setLeftExpanded(true);
		refresh();
		refreshModel();
	}

	public void removeReferers() {
		DependencyEditorModel model = (DependencyEditorModel) getDiagramEditor().getModel();
		model.removeReferers(getArtifactNode());
		getArtifactNode().setLeftExpanded(false);
		refresh();
		refreshModel();
	}

	/**
	 * Refreshes the diagram's edit part and invalidates and then validates its figure, so the
	 * layout runs again for the changed set of nodes. The artifact is selected afterwards so the
	 * user's selection stays on the node that was expanded or collapsed.
	 */
	private void refreshModel() {
		getDiagramEditor().getModelEditPart().refresh();
		getDiagramEditor().getModelEditPart().getFigure().invalidate();
		getDiagramEditor().getModelEditPart().getFigure().validate();
		getDiagramEditor().selectObject(getArtifact());

	}

	public boolean hasReferences() {
		// Computed on the first call and kept for the life of this edit part, so the model is
		// asked at most once per part.
		if (_hasReferences == null) {
			DependencyEditorModel model = (DependencyEditorModel) getDiagramEditor().getModel();
			_hasReferences = model.hasReferences(getArtifactNode()) ? Boolean.TRUE : Boolean.FALSE;
		}
		return _hasReferences;
	}

	public boolean hasReferers() {
		if (_hasReferers == null) {
			DependencyEditorModel model = (DependencyEditorModel) getDiagramEditor().getModel();
			_hasReferers = model.hasReferers(getArtifactNode()) ? Boolean.TRUE : Boolean.FALSE;
		}
		return _hasReferers;
	}

	@Override
	public void deactivate() {
		// The node figure's destroy is called before the superclass deactivates the part.
		if (getFigure() != null)
			((ArtifactNodeFigure) getFigure()).destroy();
		super.deactivate();
	}

	/**
	 * Gives the graph layout a node whose width is at least 160: a preferred width of 120 becomes
	 * 160, and 200 stays 200. The height comes from the figure's preferred height. Insets(6, 24,
	 * 6, 24) pads 6 above and below and 24 left and right.
	 */
	public org.eclipse.draw2d.graph.Node newNodeForEditPart(Subgraph parent) {
		org.eclipse.draw2d.graph.Node node = new org.eclipse.draw2d.graph.Node(this, parent);
		Dimension nodeD = getFigure().getPreferredSize(-1, -1);
		node.width = nodeD.width > 160 ? nodeD.width : 160;
		node.height = nodeD.height;
		node.setPadding(new Insets(6, 24, 6, 24));
		node.setRowConstraint(0);
		return node;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object getAdapter(Class adapter) {
		// A new menu provider is returned on each request.
		if (adapter == IMenuProvider.class) {
			return new ArtifactNodeMenuProvider();
		} else if (adapter == IPropertySource.class) {
			// The first registered factory that returns a provider decides the property source.
			// Only when none does is the choice made by artifact kind.
			for (AbstractArtifactPropertySourceProviderFactory factory : ArtifactPropertySourceProviderFactoryLoader.INSTANCE
					.getExtensions()) {
				IPropertySourceProvider provider = factory.createProvider(getArtifact());
				if (provider != null) {
					return provider.getPropertySource(getArtifact());
				}
			}
			if (getArtifact() instanceof IVirtualArtifact)
				return new VirtualArtifactPropertySource(getArtifact());
			return new ArtifactPropertySource(getArtifact());
		}
		return super.getAdapter(adapter);
	}

	/**
	 * Builds the node's context menu. It holds the open action, a show-dependency action, a
	 * submenu of reference details, and expand and collapse actions.
	 */
	private class ArtifactNodeMenuProvider implements IMenuProvider {
		public void buildContextMenu(IMenuManager menuMgr) {
			ResourceLocation location = getArtifact().getLocation();
			Action openAction = new OpenResourceLocationAction(location, DependencyEditorMessages.open, null);
			IFile file = null;
			if (location != null && location.getResource() instanceof IFile)
				file = (IFile) location.getResource();
			// The open action stays in the menu but is disabled unless the location is an existing
			// file.
			if (file == null || !file.exists()) {
				openAction.setEnabled(false);
			}
			menuMgr.add(openAction);
			menuMgr.add(new Separator());
			DependencyEditor editor = (DependencyEditor) getDiagramEditor();
			Action showDependencyAction = new ShowDependencyAction(editor, getArtifactNode().getArtifact());
			// The node already at the centre of the diagram cannot be made the focus again.
			if (getArtifactNode().isFocal())
				showDependencyAction.setEnabled(false);
			menuMgr.add(showDependencyAction);
			MenuManager referencesMenuMgr = new MenuManager(DependencyEditorMessages.reference_detail);
			referencesMenuMgr.setParent(menuMgr);
			menuMgr.add(referencesMenuMgr);
			// Outgoing connections add their details only when the reference sits at the source.
			// Incoming connections add theirs only when it does not. Each relationship is listed
			// under the menu of the node that holds the reference.
			for (Object conn : getSourceConnections()) {
				if (conn instanceof ArtifactNodeRelationshipPart) {
					ArtifactNodeRelationship relationship = ((ArtifactNodeRelationshipPart) conn)
							.getArtifactNodeRelationship();
					if (relationship.isReferenceAtSrc()) {
						IMenuProvider menuProvider = (IMenuProvider) relationship.getAdapter(IMenuProvider.class);
						if (menuProvider != null)
							menuProvider.buildContextMenu(referencesMenuMgr);
					}
				}
			}
			for (Object conn : getTargetConnections()) {
				if (conn instanceof ArtifactNodeRelationshipPart) {
					ArtifactNodeRelationship relationship = ((ArtifactNodeRelationshipPart) conn)
							.getArtifactNodeRelationship();
					if (!relationship.isReferenceAtSrc()) {
						IMenuProvider menuProvider = (IMenuProvider) relationship.getAdapter(IMenuProvider.class);
						if (menuProvider != null)
							menuProvider.buildContextMenu(referencesMenuMgr);
					}
				}
			}
			menuMgr.add(new Separator());
			Action expandAction = new ExpandAction(ArtifactNodePart.this);
			ArtifactNode node = getArtifactNode();
			boolean expandEnabled = false;
			// Expand is enabled when at least one side shows an expander, has unfiltered
			// neighbours and is still collapsed. Collapse below uses the same test, except that
			// the side must be expanded.
			if ((node.isShowLeftExpander() && hasReferers() && !node.isLeftExpanded())
					|| (node.isShowRightExpander() && hasReferences() && !node.isRightExpanded()))
				expandEnabled = true;
			expandAction.setEnabled(expandEnabled);
			menuMgr.add(expandAction);
			Action collapseAction = new CollapseAction(ArtifactNodePart.this);
			boolean collapseEnabled = false;
			if ((node.isShowLeftExpander() && hasReferers() && node.isLeftExpanded())
					|| (node.isShowRightExpander() && hasReferences() && node.isRightExpanded()))
				collapseEnabled = true;
			collapseAction.setEnabled(collapseEnabled);
			menuMgr.add(collapseAction);
		}
	}
}
