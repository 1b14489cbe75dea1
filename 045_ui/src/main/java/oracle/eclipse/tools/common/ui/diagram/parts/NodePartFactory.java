/*
 * Maps each model object to a new edit part chosen by its runtime type and attaches the model to
 * it; objects of any other type get null.
 */
package oracle.eclipse.tools.common.ui.diagram.parts;

import oracle.eclipse.tools.common.ui.diagram.editor.NodeDiagramEditor;
import oracle.eclipse.tools.common.ui.diagram.model.Node;
import oracle.eclipse.tools.common.ui.diagram.model.NodeDiagramModel;
import oracle.eclipse.tools.common.ui.diagram.model.NodeRelationship;
import oracle.eclipse.tools.common.ui.diagram.model.RootNode;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

/**
 * Makes the edit parts of diagram models, nodes and relationships.
 */
public class NodePartFactory implements EditPartFactory
{
    protected final NodeDiagramEditor _diagramEditor;

    public NodePartFactory( final NodeDiagramEditor editor )
    {
        this._diagramEditor = editor;
    }

    public EditPart createEditPart( final EditPart context, final Object model )
    {
        final EditPart part;
        // Order matters: RootNode is a Node, so it must be tested before Node, or top-level nodes
        // would get a plain NodePart without the editor.
        if( model instanceof NodeDiagramModel )
        {
            part = new NodeDiagramPart();
        }
        else if( model instanceof RootNode )
        {
            part = new RootNodePart( this._diagramEditor );
        }
        else if( model instanceof Node )
        {
            part = new NodePart();
        }
        else if( model instanceof NodeRelationship )
        {
            part = new NodeRelationshipPart();
        }
        else
        {
            return null;
        }
        // The model is attached here so the part can read it from its first use by the viewer.
        part.setModel( model );
        return part;
    }
}
