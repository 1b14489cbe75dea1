/*
 * Content provider that follows the variables model fed to its viewer and refreshes that viewer
 * when the model reports changes. inputChanged moves the listener from the old model to the new
 * one and keeps the viewer. refresh then schedules a viewer refresh on the display thread.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import oracle.eclipse.tools.application.common.services.variables.IVariablesListener;
import oracle.eclipse.tools.common.services.document.IFilePositionContext;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.PossibleVariablesMatcher;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

/**
 * ValueReferenceTreeContentProvider subclass that refreshes its viewer when the variables model
 * indicates there have been changes.
 */
public class RefreshingValueReferenceTreeContentProvider extends ValueReferenceTreeContentProvider
                implements IVariablesListener
{
    private StructuredViewer _viewer;

    /**
     * @param context The context to use
     */
    public RefreshingValueReferenceTreeContentProvider( IFilePositionContext context,
                    PossibleVariablesMatcher possibleVariablesMatcher )
    {
        super( context, possibleVariablesMatcher );
    }

    /**
     * @param context The context to use
     */
    public RefreshingValueReferenceTreeContentProvider( IFilePositionContext context )
    {
        super( context );
    }

    @Override
    public void inputChanged( Viewer viewer, Object oldInput, Object newInput )
    {
        super.inputChanged( viewer, oldInput, newInput );
        // The viewer is remembered for refresh; an event arriving before any inputChanged call
        // would find it null.
        _viewer = (StructuredViewer)viewer;
        // Detaching from the old model stops a replaced model from still driving refreshes of this
        // viewer.
        if( oldInput instanceof VariablesModel )
        {
            ((VariablesModel)oldInput).removeListener( this );
        }
        if( newInput instanceof VariablesModel )
        {
            ((VariablesModel)newInput).addListener( this );
        }
    }

    @Override
    public void refresh( VariableChangeEvent event )
    {
        // SWT widgets may only be touched on the display thread, so the refresh is posted with
        // asyncExec whatever thread raised the event.
        Display.getDefault().asyncExec( new Runnable()
        {
            @Override
            public void run()
            {
                Control control = _viewer.getControl();
                // By the time the runnable runs the viewer may have been disposed, so a missing or
                // disposed control skips the refresh.
                if( control != null && !control.isDisposed() )
                {
                    // Passing false refreshes structure without forcing label updates of elements
                    // already shown.
                    _viewer.refresh( false );
                }
            }
        } );
    }
}
