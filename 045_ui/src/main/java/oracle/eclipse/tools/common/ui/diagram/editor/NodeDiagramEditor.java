/*
 * Hosts a GEF viewer below a tool bar pane in a one-column layout. createPartControl builds the
 * pane, lets the superclass create the viewer, then hands the viewer to the pane.
 * configureGraphicalViewer installs a scalable root, the edit part factory and the context menu,
 * and initializeGraphicalViewer shows the model given earlier to setModel. The scalable root's
 * ZoomManager reaches the pane's combo and the Zoom sub menu through getZoomManager and
 * getAdapter. Saving does nothing, and the editor never reports itself dirty.
 */
package oracle.eclipse.tools.common.ui.diagram.editor;

import oracle.eclipse.tools.common.ui.diagram.model.Node;
import oracle.eclipse.tools.common.ui.diagram.model.NodeDiagramModel;
import oracle.eclipse.tools.common.ui.diagram.parts.NodeDiagramPart;
import oracle.eclipse.tools.common.ui.diagram.parts.NodePartFactory;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.ui.parts.GraphicalEditor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * A read-only diagram of nodes and relationships with a tool bar above it, zooming, and a
 * context menu; subclasses supply the edit part factory, the tool bar and the menus.
 */
public abstract class NodeDiagramEditor extends GraphicalEditor
{
    private NodeDiagramModel model;
    private NodeDiagramToolbarPane toolbarPane;

    protected NodeDiagramEditor()
    {
        // GraphicalEditor adds its viewer to this domain when the part control is built, so the
        // domain is set here first.
        setEditDomain( new DefaultEditDomain( this ) );
    }

    public NodeDiagramModel getModel()
    {
        return this.model;
    }

    /**
     * Takes effect only if called before the viewer is initialized; later calls don't change what
     * the viewer shows.
     */
    public void setModel( final NodeDiagramModel model )
    {
        this.model = model;
    }

    public GraphicalViewer getViewer()
    {
        return getGraphicalViewer();
    }

    @Override
    public GraphicalViewer getGraphicalViewer()
    {
        return super.getGraphicalViewer();
    }

    /** The edit part of the whole diagram. */
    public NodeDiagramPart getModelEditPart()
    {
        // Null before the part control exists or when the contents aren't a NodeDiagramPart.
        final EditPart contents = getGraphicalViewer() == null ? null : getGraphicalViewer().getContents();
        return contents instanceof NodeDiagramPart ? (NodeDiagramPart) contents : null;
    }

    public NodePartFactory getNodePartFactory()
    {
        // Returns a new factory on each call; configureGraphicalViewer asks for one per viewer.
        return new NodePartFactory( this );
    }

    public NodeDiagramToolbarPane createToolbarPane( final Composite parent )
    {
        return new NodeDiagramToolbarPane( parent );
    }

    /** The context menu of the diagram; by default the canvas menu. */
    public MenuManager getContextMenuManager()
    {
        // The provider calls buildContextMenu each time the menu is about to show, so the entries
        // are rebuilt from the current state every time.
        return new ContextMenuProvider( getGraphicalViewer() )
        {
            @Override
            public void buildContextMenu( final IMenuManager menu )
            {
                populateCanvasContextMenu( menu );
            }
        };
    }

    /** The menu shown on the empty canvas; zoom entries by default. */
    public void populateCanvasContextMenu( final IMenuManager menu )
    {
        addZoomSubMenu( menu );
    }

    /** Adds a Zoom sub menu with the zoom levels. */
    protected void addZoomSubMenu( final IMenuManager menu )
    {
        final ZoomManager zm = getZoomManager();
        if( zm == null )
        {
            return;
        }
        final MenuManager zoom = new MenuManager( "Zoom" ); //$NON-NLS-1$
        // One radio entry per level, labelled by rounding to a percent: 0.5 gives "50%" and 1.5
        // gives "150%".
        for( final double level : zm.getZoomLevels() )
        {
            final Action a = new Action( Math.round( level * 100 ) + "%", IAction.AS_RADIO_BUTTON ) //$NON-NLS-1$
            {
                @Override
                public void run()
                {
                    // level is captured per entry, so each action sets its own zoom.
                    zm.setZoom( level );
                }
            };
            // Compared within a small tolerance rather than with ==, since two doubles for the
            // same level may differ in their last bits.
            a.setChecked( Math.abs( zm.getZoom() - level ) < 0.001 );
            zoom.add( a );
        }
        menu.add( zoom );
    }

    /** A file name for a picture of the diagram. */
    protected String getDefaultImageName( final String modelName )
    {
        // Each character other than a letter, digit, dot, underscore or hyphen becomes an
        // underscore: "My Model/v2" gives "My_Model_v2.png", and null or empty gives
        // "diagram.png".
        final String base = modelName == null || modelName.length() == 0 ? "diagram" : modelName.replaceAll( "[^A-Za-z0-9._-]", "_" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        return base + ".png"; //$NON-NLS-1$
    }

    /** Selects and reveals the node that shows the object. */
    public void selectObject( final Object obj )
    {
        if( this.model == null || getGraphicalViewer() == null )
        {
            return;
        }
        // The model maps the domain object to its node, and the viewer's registry, keyed by model
        // object, maps the node to its edit part. An object with no node or no part is ignored.
        final Node node = this.model.getModelObject( obj );
        final Object part = node == null ? null : getGraphicalViewer().getEditPartRegistry().get( node );
        if( part instanceof EditPart )
        {
            getGraphicalViewer().select( (EditPart) part );
            getGraphicalViewer().reveal( (EditPart) part );
        }
    }

    protected ZoomManager getZoomManager()
    {
        final Object root = getGraphicalViewer() == null ? null : getGraphicalViewer().getRootEditPart();
        // Null until configureGraphicalViewer has installed the ScalableFreeformRootEditPart, or
        // if the root is of another kind.
        return root instanceof ScalableFreeformRootEditPart ? ( (ScalableFreeformRootEditPart) root ).getZoomManager() : null;
    }

    @Override
    public void createPartControl( final Composite parent )
    {
        final Composite composite = new Composite( parent, SWT.NONE );
        // Tool bar above, viewer below; zero margins and spacing keep the two flush.
        final GridLayout gl = new GridLayout( 1, false );
        gl.marginWidth = 0;
        gl.marginHeight = 0;
        gl.verticalSpacing = 0;
        composite.setLayout( gl );
        this.toolbarPane = createToolbarPane( composite );
        final Composite viewerParent = new Composite( composite, SWT.NONE );
        viewerParent.setLayout( new org.eclipse.swt.layout.FillLayout() );
        viewerParent.setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, true ) );
        // The viewer is created inside viewerParent, which takes the remaining space and lets the
        // viewer control fill it.
        super.createPartControl( viewerParent );
        if( this.toolbarPane != null )
        {
            // Only now do the viewer and its ZoomManager exist, so the pane can fill its zoom
            // combo.
            this.toolbarPane.setEditor( this, getGraphicalViewer() );
        }
    }

    @Override
    protected void configureGraphicalViewer()
    {
        super.configureGraphicalViewer();
        final GraphicalViewer viewer = getGraphicalViewer();
        // This root provides the ZoomManager that getZoomManager, getAdapter and the tool bar all
        // depend on.
        viewer.setRootEditPart( new ScalableFreeformRootEditPart() );
        viewer.setEditPartFactory( getNodePartFactory() );
        final MenuManager menu = getContextMenuManager();
        if( menu != null )
        {
            viewer.setContextMenu( menu );
        }
    }

    @Override
    protected void initializeGraphicalViewer()
    {
        if( this.model != null )
        {
            // With no model set, the viewer stays empty.
            getGraphicalViewer().setContents( this.model );
        }
    }

    @SuppressWarnings( "rawtypes" )
    @Override
    public Object getAdapter( final Class type )
    {
        if( type == ZoomManager.class )
        {
            // Lets the tool bar pane, and anything else asking for the ZoomManager adapter, reach
            // the viewer's zoom.
            return getZoomManager();
        }
        return super.getAdapter( type );
    }

    @Override
    public void doSave( final IProgressMonitor monitor )
    {
    }

    @Override
    public boolean isDirty()
    {
        return false;
    }

    @Override
    public boolean isSaveAsAllowed()
    {
        return false;
    }
}
