/*
 * Keeps a list of elements and the subset of them that is checked, and shows both as a check-box
 * table beside Select All and Deselect All buttons. Both live in the field itself, so setElements
 * and setViewerComparator may be called before or after doFillIntoGrid, and once the viewer exists
 * they are pushed to it as well. Check-box clicks and the two buttons update the checked set, and
 * getCheckedElements reads it back in element order.
 */
package oracle.eclipse.tools.common.ui.dialogs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.common.ui.util.SwtUtil;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A labelled list of check boxes with buttons to check or uncheck all; all elements start
 * checked.
 */
public class OEPECheckedListDialogField
{
    private final String label;
    private final ILabelProvider labelProvider;
    /**
     * Elements in the order given to setElements. This list is also the viewer's input, so a
     * refresh rereads this same list.
     */
    private final List<Object> elements = new ArrayList<Object>();
    /**
     * The checked elements. Being a set, checking an element twice has no effect. It is kept apart
     * from the viewer so that the state exists before the controls do.
     */
    private final java.util.Set<Object> checked = new java.util.LinkedHashSet<Object>();
    private CheckboxTableViewer viewer;
    /**
     * Held so that a comparator set before doFillIntoGrid is still applied when the viewer is
     * built.
     */
    private ViewerComparator comparator;

    public OEPECheckedListDialogField( final String label, final ILabelProvider labelProvider )
    {
        this.label = label;
        this.labelProvider = labelProvider;
    }

    /** Fills the parent's grid: a label row, then the list beside the buttons. */
    public void doFillIntoGrid( final Composite parent, final int columns )
    {
        if( this.label != null )
        {
            final Label l = new Label( parent, SWT.NONE );
            l.setText( this.label );
            // Spanning every column puts the label on a row of its own.
            l.setLayoutData( SwtUtil.hspan( SwtUtil.gdhfill(), columns ) );
        }
        this.viewer = CheckboxTableViewer.newCheckList( parent, SWT.BORDER | SWT.V_SCROLL );
        // The list takes all columns but one, leaving the last column for the buttons: with 3
        // columns the list spans 2. With one column, Math.max keeps the span at 1 and the buttons
        // wrap to the next row.
        this.viewer.getControl().setLayoutData( SwtUtil.hspan( SwtUtil.gdhhint( SwtUtil.gdfill(), 200 ), Math.max( 1, columns - 1 ) ) );
        this.viewer.setContentProvider( ArrayContentProvider.getInstance() );
        this.viewer.setLabelProvider( this.labelProvider );
        if( this.comparator != null )
        {
            this.viewer.setComparator( this.comparator );
        }
        this.viewer.setInput( this.elements );
        // Restores checks made before the controls existed, such as the full check done by
        // setElements.
        this.viewer.setCheckedElements( this.checked.toArray() );
        // Mirrors each user click into the checked set, so getCheckedElements never needs the
        // viewer.
        this.viewer.addCheckStateListener( e -> {
            if( e.getChecked() )
            {
                this.checked.add( e.getElement() );
            }
            else
            {
                this.checked.remove( e.getElement() );
            }
        } );

        final Composite buttons = new Composite( parent, SWT.NONE );
        buttons.setLayout( SwtUtil.glayout( 1, 0, 0 ) );
        buttons.setLayoutData( SwtUtil.valign( SwtUtil.gd(), SWT.TOP ) );
        final Button all = new Button( buttons, SWT.PUSH );
        all.setText( "Select All" ); //$NON-NLS-1$
        all.setLayoutData( SwtUtil.gdhfill() );
        all.addListener( SWT.Selection, e -> setAll( true ) );
        final Button none = new Button( buttons, SWT.PUSH );
        none.setText( "Deselect All" ); //$NON-NLS-1$
        none.setLayoutData( SwtUtil.gdhfill() );
        none.addListener( SWT.Selection, e -> setAll( false ) );
    }

    private void setAll( final boolean state )
    {
        // Clearing first means Select All adds exactly the current elements and Deselect All
        // leaves the set empty.
        this.checked.clear();
        if( state )
        {
            this.checked.addAll( this.elements );
        }
        // The viewer is absent until doFillIntoGrid runs, so only the set is updated before that.
        if( this.viewer != null )
        {
            this.viewer.setAllChecked( state );
        }
    }

    public void setViewerComparator( final ViewerComparator comparator )
    {
        this.comparator = comparator;
        if( this.viewer != null )
        {
            this.viewer.setComparator( comparator );
        }
    }

    public void setElements( final Collection<?> elements )
    {
        this.elements.clear();
        if( elements != null )
        {
            this.elements.addAll( elements );
        }
        if( this.viewer != null )
        {
            // The viewer's input is the same list, so refresh is enough to show the new contents.
            this.viewer.refresh();
        }
        // New elements always start all checked, and earlier checks are replaced.
        setAll( true );
    }

    public List<Object> getCheckedElements()
    {
        final List<Object> result = new ArrayList<Object>();
        // Walking the list rather than the set makes the result follow element order.
        for( Object o : this.elements )
        {
            if( this.checked.contains( o ) )
            {
                result.add( o );
            }
        }
        return result;
    }
}
