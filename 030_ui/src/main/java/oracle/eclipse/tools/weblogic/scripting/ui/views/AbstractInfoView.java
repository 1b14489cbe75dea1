/*
 * Base for a workbench view that follows its window's post-selection events and shows information
 * on the selected part. The final createPartControl fixes the order: the subclass control,
 * background and foreground colors, actions, toolbar, a context menu rebuilt on each show, the
 * post-selection listener, then the optional help context. Subclasses supply the control, the
 * colors and the input computed from a part. setLinkingEnabled recomputes from the active part
 * when linking is turned on. dispose removes the listener before the subclass cleanup.
 */
package oracle.eclipse.tools.weblogic.scripting.ui.views;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * A view that shows information about what is selected in the workbench: subclasses compute the
 * input from the selection and render it in their control; linking with the selection can be
 * switched off.
 */
public abstract class AbstractInfoView extends ViewPart implements ISelectionListener, IMenuListener
{
    /**
     * Starts on. Nothing here reads it when the selection changes, so selectionChanged
     * implementations consult isLinkingEnabled.
     */
    private boolean linking = true;

    protected abstract void internalCreatePartControl( Composite parent );

    protected abstract void setForeground( Color color );

    protected abstract void setBackground( Color color );

    protected abstract void computeAndSetInput( IWorkbenchPart part );

    protected abstract void doSetInput( Object input );

    protected abstract String getBackgroundColorKey();

    protected abstract void internalDispose();

    abstract Control getControl();

    @Override
    public final void createPartControl( Composite parent )
    {
        internalCreatePartControl( parent );
        // Uses the registry color under the subclass key, or the system info background when the
        // key has none.
        Color background = JFaceResources.getColorRegistry().get( getBackgroundColorKey() );
        setBackground( background != null ? background : parent.getDisplay().getSystemColor( org.eclipse.swt.SWT.COLOR_INFO_BACKGROUND ) );
        setForeground( parent.getDisplay().getSystemColor( org.eclipse.swt.SWT.COLOR_INFO_FOREGROUND ) );
        createActions();
        fillActionBars( getViewSite().getActionBars() );
        MenuManager menuManager = new MenuManager();
        // Items are removed before each show, so menuAboutToShow adds the two separators afresh
        // and they never pile up.
        menuManager.setRemoveAllWhenShown( true );
        menuManager.addMenuListener( this );
        // The menu, and the help context below, attach to getControl, which has to return the
        // control made by internalCreatePartControl.
        getControl().setMenu( menuManager.createContextMenu( getControl() ) );
        // Registered last, once the control and actions exist.
        getSite().getWorkbenchWindow().getSelectionService().addPostSelectionListener( this );
        if( getHelpContextId() != null )
        {
            PlatformUI.getWorkbench().getHelpSystem().setHelp( getControl(), getHelpContextId() );
        }
    }

    /** Subclasses make their actions here, after the control exists. */
    protected void createActions()
    {
    }

    protected void fillActionBars( IActionBars actionBars )
    {
        fillToolBar( actionBars.getToolBarManager() );
        actionBars.updateActionBars();
    }

    protected void fillToolBar( IToolBarManager toolBarManager )
    {
    }

    public void menuAboutToShow( IMenuManager menu )
    {
        menu.add( new Separator( "group.goto" ) ); //$NON-NLS-1$
        menu.add( new Separator( IWorkbenchActionConstants.MB_ADDITIONS ) );
    }

    protected String getHelpContextId()
    {
        return null;
    }

    protected boolean isLinkingEnabled()
    {
        return this.linking;
    }

    /** Turning linking on shows the information of the active part at once. */
    protected void setLinkingEnabled( boolean enabled )
    {
        this.linking = enabled;
        if( enabled )
        {
            IWorkbenchPart part = getSite().getPage().getActivePart();
            // Skips a missing active part and the view itself, so input comes only from another
            // part.
            if( part != null && part != this )
            {
                computeAndSetInput( part );
            }
        }
    }

    public abstract void selectionChanged( IWorkbenchPart part, ISelection selection );

    @Override
    public void dispose()
    {
        // Removed first, so no selection reaches the subclass after internalDispose.
        getSite().getWorkbenchWindow().getSelectionService().removePostSelectionListener( this );
        internalDispose();
        super.dispose();
    }
}
