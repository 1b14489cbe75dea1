/*
 * A selection dialog whose content comes from an advisor: the title, the editing area, the tree
 * viewer, data binding, result computation and disposal. createDialogArea adds a message label,
 * then the advisor's editing area, then the tree inside that area. createContents then binds the
 * advisor to the message label and the status handling. Status updates decide both the OK button
 * state and what a double-click does: it accepts the dialog when the status is OK, and otherwise
 * expands or collapses the clicked node.
 */
package oracle.eclipse.tools.webtier.ui.bindedit;

import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;

import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionStatusDialog;

public class ChooseBeanBeanPropertyDialog extends SelectionStatusDialog
{
    /**
     * The empty message makes an OK status leave the status line blank.
     */
    private final IStatus OK_STATUS = new Status( IStatus.OK, "org.eclipse.ui", IStatus.OK, "", null ); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Because this starts as OK, a double-click before any status update closes the dialog with
     * OK.
     */
    private IStatus _currStatus = OK_STATUS;
    protected final ChooseBeanBeanPropertyDialogCreationAdvisor _advisor;

    private Label _messageArea;

    public ChooseBeanBeanPropertyDialog( Shell shell, ChooseBeanBeanPropertyDialogCreationAdvisor advisor )
    {
        super( shell );
        setTitle( advisor.getTitle() );

        _advisor = advisor;
    }

    // CREATION
    @Override
    protected Control createDialogArea( Composite parent )
    {
        Control createDialogArea = super.createDialogArea( parent );

        _messageArea = createMessageArea( (Composite) createDialogArea );

        Control createEditingArea = _advisor.createEditingArea( (Composite) createDialogArea );
        // The cast requires the advisor's editing area to be a Composite, and the tree is placed
        // inside it.
        this.createTreeViewer((Composite) createEditingArea);

        return createEditingArea;
    }

    protected TreeViewer createTreeViewer(Composite parent)
    {
        // The expand and collapse steps below reach the viewer again through
        // _advisor.getTreeViewer().
        TreeViewer viewer = _advisor.doCreateTreeViewer( parent );
        viewer.addDoubleClickListener( new IDoubleClickListener()
        {
            public void doubleClick( DoubleClickEvent event )
            {
                // A null status counts as not OK, so it toggles the node instead of accepting.
                if( _currStatus != null && _currStatus.isOK() )
                {
                    okPressed();
                }
                else
                {
                    ISelection selection = event.getSelection();
                    if( selection instanceof IStructuredSelection )
                    {
                        Object item = ( (IStructuredSelection) selection ).getFirstElement();
                        // Only one level is opened or closed, so each double-click moves the node
                        // one step.
                        if( _advisor.getTreeViewer().getExpandedState( item ) )
                        {
                            _advisor.getTreeViewer().collapseToLevel( item, 1 );
                        }
                        else
                        {
                            _advisor.getTreeViewer().expandToLevel( item, 1 );
                        }
                    }
                }
            }
        } );
        return viewer;
    }

    @Override
    protected Control createContents( Composite parent )
    {
        Control control = super.createContents( parent );

        // super.createContents has already run createDialogArea, which assigned _messageArea, so
        // the message observable can write to it.
        doBindData();

        return control;
    }

    // DATA BINDING
    protected void doBindData()
    {
        _advisor.bindData( new AbstractObservableValue()
        {
            @Override
            protected void doSetValue( Object value )
            {
                // The message is stored on the dialog and on the label. The parent is then laid
                // out again so the label resizes to fit the new text.
                setMessage( (String) value );
                _messageArea.setText( (String) value );
                _messageArea.getParent().layout( true );
            }

            @Override
            protected Object doGetValue()
            {
                return getMessage();
            }

            @Override
            public Object getValueType()
            {
                return String.class;
            }
        }, new AbstractDialogEditorCreationAdvisor.IStatusUpdater()
        {
            // This counter belongs to this updater. The first status it forwards gets 0, and later
            // ones get 1, 2, and so on.
            int _updateNum = 0;

            @Override
            public void updateStatus( IStatus status )
            {
                ChooseBeanBeanPropertyDialog.this.updateStatus( status, _updateNum++ );
            }
        } );
    }

    protected void computeResult()
    {
        // The advisor computes and holds the result; this dialog stores none of its own.
        _advisor.computeResult();
    }

    // CLEANING

    @Override
    public boolean close()
    {
        // The advisor is released before the dialog's widgets are disposed.
        _advisor.dispose();

        return super.close();
    }

    // UI

    protected void updateStatus( IStatus status, int updateNum )
    {
        // The first update (0) is not shown in the status line, but it is still recorded and still
        // sets the buttons. For example, an error reported while binding leaves the status line
        // blank, and the next error is displayed.
        if( updateNum > 0 )
        {
            if( status != null && status.isOK() )
            {
                // Any OK status is replaced by OK_STATUS, so its message is not shown.
                super.updateStatus( OK_STATUS );
            }
            else
            {
                super.updateStatus( status );
            }
        }
        _currStatus = status;

        updateButtonsEnableState( status );
    }
}
