/*
 * Navigator view whose input is the singleton Root, which the content provider expands into the
 * connections. The tool bar's New action opens ConnectionDialog empty, Edit opens it for the
 * selected connection, and Remove deletes the selected connection by name. Each of these refreshes
 * the whole tree when it succeeds. refresh and setExpandedElements let other code update the tree
 * and do nothing when the viewer is absent or its control is disposed.
 */
package oracle.eclipse.tools.cloud.ui.profile;

import oracle.eclipse.tools.cloud.CloudConnection;
import oracle.eclipse.tools.cloud.OracleCloudTools;
import oracle.eclipse.tools.cloud.ui.profile.internal.ConnectionDialog;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonNavigator;

/**
 * The cloud view: connections, their services, the projects of a developer service and the
 * projects' services. Other bundles add content below these through the navigator content of
 * this viewer. The tool bar adds, edits and removes connections.
 */
public class CloudProfileView extends CommonNavigator
{
    /**
     * The id that getFromActivePerspective passes to findView.
     */
    public static final String ID = "oracle.eclipse.tools.cloud.ui.profile.CloudProfileView"; //$NON-NLS-1$

    /**
     * The input of the view; its children are the connections.
     */
    public static final class Root
    {
        /**
         * A single instance, so the viewer input, the content provider's Root check and a
         * connection's parent all refer to the same object.
         */
        public static final Root INSTANCE = new Root();

        private Root()
        {
        }
    }

    /**
     * The view in the active page of the active window, or null when it is not open there.
     */
    public static CloudProfileView getFromActivePerspective()
    {
        // A missing active window, a missing active page or a view that is not open each give null
        // instead of an exception.
        final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        final IWorkbenchPage page = window == null ? null : window.getActivePage();
        final Object view = page == null ? null : page.findView( ID );
        return view instanceof CloudProfileView ? (CloudProfileView) view : null;
    }

    @Override
    protected Object getInitialInput()
    {
        return Root.INSTANCE;
    }

    @Override
    public void createPartControl( final Composite parent )
    {
        // The superclass creates the common viewer first, which selectedConnection and refresh
        // rely on.
        super.createPartControl( parent );
        final IToolBarManager toolBar = getViewSite().getActionBars().getToolBarManager();
        final ISharedImages images = PlatformUI.getWorkbench().getSharedImages();
        final Action add = new Action( "New Connection" ) //$NON-NLS-1$
        {
            @Override
            public void run()
            {
                edit( null );
            }
        };
        // Only the add and remove actions get shared images; the edit action shows as its text.
        add.setImageDescriptor( images.getImageDescriptor( ISharedImages.IMG_OBJ_ADD ) );
        final Action edit = new Action( "Edit Connection" ) //$NON-NLS-1$
        {
            @Override
            public void run()
            {
                final CloudConnection c = selectedConnection();
                if( c != null )
                {
                    edit( c );
                }
            }
        };
        final Action remove = new Action( "Remove Connection" ) //$NON-NLS-1$
        {
            @Override
            public void run()
            {
                final CloudConnection c = selectedConnection();
                if( c != null )
                {
                    // The root's children change, so the whole tree is refreshed rather than a
                    // single element.
                    OracleCloudTools.removeConnection( c.name() );
                    refresh( null );
                }
            }
        };
        remove.setImageDescriptor( images.getImageDescriptor( ISharedImages.IMG_TOOL_DELETE ) );
        toolBar.add( add );
        toolBar.add( edit );
        toolBar.add( remove );
        // The action bars are updated after the three actions are added, so the tool bar shows
        // them.
        getViewSite().getActionBars().updateActionBars();
    }

    private CloudConnection selectedConnection()
    {
        // Only the first selected element counts; a selection that is not a connection gives null,
        // and the edit and remove actions then do nothing.
        final Object first = ( (IStructuredSelection) getCommonViewer().getSelection() ).getFirstElement();
        return first instanceof CloudConnection ? (CloudConnection) first : null;
    }

    private void edit( final CloudConnection connection )
    {
        final ConnectionDialog dialog = new ConnectionDialog( getSite().getShell(), connection );
        // ConnectionDialog keeps itself open on invalid input, so OK means the profile was
        // written; Cancel leaves the tree as it was.
        if( dialog.open() == Window.OK )
        {
            refresh( null );
        }
    }

    /**
     * Shows the element, or with null the whole tree, again as its model now is.
     */
    public void refresh( final Object element )
    {
        // Calls made before the viewer exists or after its control is disposed are ignored instead
        // of failing.
        if( getCommonViewer() != null && !getCommonViewer().getControl().isDisposed() )
        {
            if( element == null )
            {
                getCommonViewer().refresh();
            }
            else
            {
                getCommonViewer().refresh( element );
            }
        }
    }

    public void setExpandedElements( final Object[] elements )
    {
        if( getCommonViewer() != null && !getCommonViewer().getControl().isDisposed() )
        {
            for( Object element : elements )
            {
                // Each given element is expanded on its own.
                getCommonViewer().setExpandedState( element, true );
            }
        }
    }
}
