/*
 * A node part that also holds the editor passed in by the factory, for code that needs it from the
 * part; requests and adapters go to NodePart unchanged.
 */
package oracle.eclipse.tools.common.ui.diagram.parts;

import oracle.eclipse.tools.common.ui.diagram.editor.NodeDiagramEditor;

import org.eclipse.gef.Request;

/**
 * The edit part of a top-level node; knows the editor it is shown in.
 */
public class RootNodePart extends NodePart
{
    private final NodeDiagramEditor diagramEditor;

    public RootNodePart( final NodeDiagramEditor editor )
    {
        this.diagramEditor = editor;
    }

    public NodeDiagramEditor getDiagramEditor()
    {
        return this.diagramEditor;
    }

    @Override
    public void performRequest( final Request req )
    {
        super.performRequest( req );
    }

    @SuppressWarnings( "rawtypes" )
    @Override
    public Object getAdapter( final Class adapter )
    {
        return super.getAdapter( adapter );
    }
}
