/*
 * A resizable dialog for choosing an ordered subset. Setters configure titles, inputs and
 * providers before open. One list, selected, is the only state: the right table shows it directly,
 * the left table hides everything in it, and every button changes only this list and then
 * refreshes both tables. The initial selection is loaded when the area is built, so
 * getSelectedItems is empty until then.
 */
package oracle.eclipse.tools.common.ui.dialogs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.ui.util.SwtUtil;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Picks an ordered subset of items: the available items on the left, the chosen ones on the
 * right, buttons to move items across and to reorder the chosen ones.
 */
public class ListShuttleDialog<T> extends Dialog
{
    private String title;
    private Object allItemsInput;
    private Object initiallySelectedInput;
    /**
     * The default ArrayContentProvider accepts arrays and collections as input.
     */
    private IStructuredContentProvider availableContentProvider = ArrayContentProvider.getInstance();
    /**
     * Used only to read the initial selection; the right table always shows selected through
     * ArrayContentProvider.
     */
    private IStructuredContentProvider selectedContentProvider = ArrayContentProvider.getInstance();
    private IBaseLabelProvider availableLabelProvider;
    private IBaseLabelProvider selectedLabelProvider;
    /**
     * The right table's input is this list itself, so a refresh shows every add, remove and swap.
     */
    private final List<T> selected = new ArrayList<T>();
    private TableViewer availableViewer;
    private TableViewer selectedViewer;

    public ListShuttleDialog( final Shell parent )
    {
        super( parent );
        setShellStyle( getShellStyle() | SWT.RESIZE );
    }

    public void setTitle( final String title )
    {
        this.title = title;
    }

    public void setAllItemsInput( final Object input )
    {
        this.allItemsInput = input;
    }

    public void setInitiallySelectedItemsInput( final Object input )
    {
        this.initiallySelectedInput = input;
    }

    public void setAvailableItemsContentProvider( final IStructuredContentProvider provider )
    {
        this.availableContentProvider = provider;
    }

    public void setSelectedItemsContentProvider( final IStructuredContentProvider provider )
    {
        this.selectedContentProvider = provider;
    }

    public void setAvailableItemsLabelProvider( final IBaseLabelProvider provider )
    {
        this.availableLabelProvider = provider;
    }

    public void setSelectedItemsLabelProvider( final IBaseLabelProvider provider )
    {
        this.selectedLabelProvider = provider;
    }

    /** The chosen items in their order (after OK). */
    public List<T> getSelectedItems()
    {
        // A copy, so callers cannot change the dialog's list.
        return new ArrayList<T>( this.selected );
    }

    @Override
    protected void configureShell( final Shell shell )
    {
        super.configureShell( shell );
        if( this.title != null )
        {
            shell.setText( this.title );
        }
    }

    @SuppressWarnings( "unchecked" )
    @Override
    protected Control createDialogArea( final Composite parent )
    {
        final Composite area = (Composite) super.createDialogArea( parent );
        // Four columns: the left table, the move buttons, the right table and the order buttons.
        area.setLayout( SwtUtil.glayout( 4 ) );

        if( this.initiallySelectedInput != null )
        {
            for( Object o : this.selectedContentProvider.getElements( this.initiallySelectedInput ) )
            {
                // Unchecked cast: the provider must return elements of type T.
                this.selected.add( (T) o );
            }
        }

        this.availableViewer = new TableViewer( area, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL );
        this.availableViewer.getControl().setLayoutData( SwtUtil.gdwhint( SwtUtil.gdhhint( SwtUtil.gdfill(), 250 ), 200 ) );
        this.availableViewer.setContentProvider( this.availableContentProvider );
        if( this.availableLabelProvider != null )
        {
            this.availableViewer.setLabelProvider( this.availableLabelProvider );
        }
        this.availableViewer.addFilter( new ViewerFilter()
        {
            @Override
            public boolean select( final Viewer viewer, final Object parentElement, final Object element )
            {
                // Hides chosen items, so each item shows in one table only; contains compares with
                // equals.
                return !ListShuttleDialog.this.selected.contains( element );
            }
        } );
        this.availableViewer.setInput( this.allItemsInput );

        final Composite moveButtons = new Composite( area, SWT.NONE );
        moveButtons.setLayout( SwtUtil.glayout( 1, 0, 0 ) );
        moveButtons.setLayoutData( SwtUtil.valign( SwtUtil.gd(), SWT.CENTER ) );
        button( moveButtons, CommonImages.DESC_BUTTON_MOVE_RIGHT, () -> moveRight( selection( this.availableViewer ) ) );
        // Takes the items the left table shows now, that is after the filter, in table order.
        button( moveButtons, CommonImages.DESC_BUTTON_MOVE_ALL_RIGHT, () -> moveRight( Arrays.asList( this.availableViewer.getTable().getItems() ).stream()
            .map( i -> (T) i.getData() ).collect( java.util.stream.Collectors.toList() ) ) );
        button( moveButtons, CommonImages.DESC_BUTTON_MOVE_LEFT, () -> moveLeft( selection( this.selectedViewer ) ) );
        // Passes a copy, because removeAll changes the list being read.
        button( moveButtons, CommonImages.DESC_BUTTON_MOVE_ALL_LEFT, () -> moveLeft( new ArrayList<T>( this.selected ) ) );

        this.selectedViewer = new TableViewer( area, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL );
        this.selectedViewer.getControl().setLayoutData( SwtUtil.gdwhint( SwtUtil.gdhhint( SwtUtil.gdfill(), 250 ), 200 ) );
        this.selectedViewer.setContentProvider( ArrayContentProvider.getInstance() );
        if( this.selectedLabelProvider != null )
        {
            this.selectedViewer.setLabelProvider( this.selectedLabelProvider );
        }
        this.selectedViewer.setInput( this.selected );

        final Composite orderButtons = new Composite( area, SWT.NONE );
        orderButtons.setLayout( SwtUtil.glayout( 1, 0, 0 ) );
        orderButtons.setLayoutData( SwtUtil.valign( SwtUtil.gd(), SWT.CENTER ) );
        button( orderButtons, CommonImages.DESC_BUTTON_MOVE_UP, () -> shift( -1 ) );
        button( orderButtons, CommonImages.DESC_BUTTON_MOVE_DOWN, () -> shift( 1 ) );

        new Label( area, SWT.NONE );
        return area;
    }

    private void button( final Composite parent, final ImageDescriptor image, final Runnable action )
    {
        final Button b = new Button( parent, SWT.PUSH );
        b.setImage( CommonImages.createImage( image ) );
        b.setLayoutData( SwtUtil.gdhfill() );
        // Each button runs its action and then refreshes both tables: the left filter is checked
        // again, and the right table shows the new order.
        b.addListener( SWT.Selection, e -> {
            action.run();
            this.availableViewer.refresh();
            this.selectedViewer.refresh();
        } );
    }

    @SuppressWarnings( "unchecked" )
    private List<T> selection( final TableViewer viewer )
    {
        // Copies the viewer's selection so that later changes do not alter it.
        return new ArrayList<T>( ( (IStructuredSelection) viewer.getSelection() ).toList() );
    }

    private void moveRight( final List<T> items )
    {
        for( T item : items )
        {
            // Items already chosen are skipped; new ones are appended in the order given.
            if( !this.selected.contains( item ) )
            {
                this.selected.add( item );
            }
        }
    }

    private void moveLeft( final List<T> items )
    {
        // Removes every element equal to one of the items.
        this.selected.removeAll( items );
    }

    private void shift( final int delta )
    {
        final List<T> items = selection( this.selectedViewer );
        // Only a single selected item can be moved; with none or several, nothing happens.
        if( items.size() != 1 )
        {
            return;
        }
        final int i = this.selected.indexOf( items.get( 0 ) );
        final int j = i + delta;
        // Example: for [a, b, c] with b selected, shift(-1) gives i=1, j=0 and the list [b, a, c];
        // shift(1) on c gives j=3, which is out of range, so nothing moves.
        if( i >= 0 && j >= 0 && j < this.selected.size() )
        {
            // Swaps the two neighbours: the one at j takes slot i, then the moved item takes slot
            // j.
            this.selected.set( i, this.selected.get( j ) );
            this.selected.set( j, items.get( 0 ) );
        }
    }
}
