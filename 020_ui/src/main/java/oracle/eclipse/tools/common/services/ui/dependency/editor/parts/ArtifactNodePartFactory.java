/*
 * Maps each diagram model object to its edit part. The node diagram model gets a
 * DependencyDiagramPart, an artifact node gets an ArtifactNodePart bound to the editor, and a node
 * relationship gets an ArtifactNodeRelationshipPart. Any other model goes to the superclass
 * factory.
 */
package oracle.eclipse.tools.common.services.ui.dependency.editor.parts;

import oracle.eclipse.tools.common.services.ui.dependency.editor.model.ArtifactNode;
import oracle.eclipse.tools.common.services.ui.dependency.editor.model.ArtifactNodeRelationship;
import oracle.eclipse.tools.common.ui.diagram.editor.NodeDiagramEditor;
import oracle.eclipse.tools.common.ui.diagram.model.NodeDiagramModel;
import oracle.eclipse.tools.common.ui.diagram.parts.NodePartFactory;

import org.eclipse.gef.EditPart;

public class ArtifactNodePartFactory extends NodePartFactory {
	public ArtifactNodePartFactory(NodeDiagramEditor editor) {
		super(editor);
	}

	@Override
	public EditPart createEditPart(EditPart context, Object model) {
		// This is checked before the node types, so DependencyEditorModel, as a NodeDiagramModel,
		// gets the dependency diagram part.
		if (model instanceof NodeDiagramModel) {
			EditPart part = new DependencyDiagramPart();
			part.setModel(model);
			return part;
		}
		if (model instanceof ArtifactNode) {
			ArtifactNodePart part = new ArtifactNodePart(_diagramEditor);
			part.setModel(model);
			return part;
		}
		if (model instanceof ArtifactNodeRelationship) {
			ArtifactNodeRelationshipPart part = new ArtifactNodeRelationshipPart();
			part.setModel(model);
			return part;
		}
		return super.createEditPart(context, model);
	}
}
