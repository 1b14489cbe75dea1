/*
 * Checks on the UI thread that a target label given to a relationship after the diagram is already
 * showing turns up as a Label child of that relationship's figure. The nodes go into the model
 * before setContents, but the relationship and its label are made only afterwards, so the test
 * passes only if an edit part for the relationship appears in the registry and its figure picks up
 * the label without any explicit refresh.
 */
package oracle.eclipse.tools.common.ui.diagram;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;

import oracle.eclipse.tools.common.ui.diagram.model.Node;
import oracle.eclipse.tools.common.ui.diagram.model.NodeDiagramModel;
import oracle.eclipse.tools.common.ui.diagram.model.NodeRelationship;
import oracle.eclipse.tools.common.ui.diagram.parts.NodePartFactory;

import org.eclipse.draw2d.Label;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

class NodeDiagramHostTest
{
    @Test
    void theLabelOfAnArrowAddedToAShownDiagramIsDrawn()
    {
        final AtomicBoolean shown = new AtomicBoolean();
        Display.getDefault().syncExec( () -> {
            final Shell shell = new Shell();
            try
            {
                final ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
                viewer.createControl( shell );
                viewer.setEditPartFactory( new NodePartFactory( null ) );
                final NodeDiagramModel model = new NodeDiagramModel();
                final Node a = new Node( "a" );
                final Node b = new Node( "b" );
                model.addNode( a );
                model.addNode( b );
                viewer.setContents( model );
                // as the dependency viewer expands a node: the arrow, then its label
                final NodeRelationship r = new NodeRelationship( a, b );
                r.setTargetLabel( "2" );
                for( Object child : ( (GraphicalEditPart) viewer.getEditPartRegistry().get( r ) ).getFigure().getChildren() )
                {
                    // compareAndSet keeps true once any child has matched; later children that
                    // don't match cannot reset it.
                    shown.compareAndSet( false, child instanceof Label && "2".equals( ( (Label) child ).getText() ) );
                }
            }
            finally
            {
                // Disposing in finally frees the viewer's controls even when a lookup throws; the
                // assertion outside then sees false.
                shell.dispose();
            }
        } );
        assertTrue( shown.get() );
    }
}
