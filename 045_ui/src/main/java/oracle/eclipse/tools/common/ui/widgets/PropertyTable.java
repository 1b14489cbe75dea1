/*
 * Composite holding a JFace table viewer whose rows are Property records kept in a map in
 * insertion order. defineProperty adds a row and resets the viewer input; setProperty and
 * getProperty read and write values without firing events. An edit in the value column goes
 * through the editing support, which stores the value and notifies the registered modify
 * listeners. Selecting a read-only row that has a message shows it through the optional message
 * display, and any other selection clears it.
 */
package oracle.eclipse.tools.common.ui.widgets;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.common.ui.util.SwtUtil;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;

/**
 * A two column table of named properties whose values can be edited in place, unless a
 * property is marked read-only; selecting a read-only property shows why.
 */
public class PropertyTable extends Composite
{
    /** Where the table shows its messages. */
    public interface IMessageDisplay
    {
        void displayMessage( String message );

        void clearMessage();
    }

    /**
     * One row: modifiable starts true, and a null value is shown and edited as an empty string.
     */
    private static final class Property
    {
        final String name;
        String value;
        boolean modifiable = true;
        String readOnlyMessage;

        Property( final String name )
        {
            this.name = name;
        }
    }

    /**
     * Rows keep definition order; redefining a name puts a fresh Property at the old position,
     * dropping its value and read-only setting.
     */
    private final Map<String, Property> properties = new LinkedHashMap<String, Property>();
    private final List<ModifyListener> listeners = new ArrayList<ModifyListener>();
    private final TableViewer viewer;
    private IMessageDisplay messageDisplay;

    public PropertyTable( final Composite parent )
    {
        super( parent, SWT.NONE );
        setLayout( SwtUtil.glayout( 1, 0, 0 ) );
        this.viewer = new TableViewer( this, SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION );
        final Table table = this.viewer.getTable();
        table.setHeaderVisible( true );
        table.setLinesVisible( true );
        // Fills the parent and asks for 80 pixels as its preferred height.
        table.setLayoutData( SwtUtil.gdhhint( SwtUtil.gdfill(), 80 ) );
        this.viewer.setContentProvider( ArrayContentProvider.getInstance() );

        final TableViewerColumn nameCol = new TableViewerColumn( this.viewer, SWT.NONE );
        nameCol.getColumn().setText( "Property" ); //$NON-NLS-1$
        nameCol.getColumn().setWidth( 150 );
        nameCol.setLabelProvider( new ColumnLabelProvider()
        {
            @Override
            public String getText( final Object element )
            {
                return ( (Property) element ).name;
            }
        } );

        final TableViewerColumn valueCol = new TableViewerColumn( this.viewer, SWT.NONE );
        valueCol.getColumn().setText( "Value" ); //$NON-NLS-1$
        valueCol.getColumn().setWidth( 250 );
        valueCol.setLabelProvider( new ColumnLabelProvider()
        {
            @Override
            public String getText( final Object element )
            {
                final String v = ( (Property) element ).value;
                return v == null ? "" : v; //$NON-NLS-1$
            }
        } );
        valueCol.setEditingSupport( new EditingSupport( this.viewer )
        {
            private final TextCellEditor editor = new TextCellEditor( table );

            @Override
            protected CellEditor getCellEditor( final Object element )
            {
                return this.editor;
            }

            @Override
            protected boolean canEdit( final Object element )
            {
                // Checked each time an edit starts, so setModifiable and setEnabled take effect on
                // the next edit.
                return PropertyTable.this.isEnabled() && ( (Property) element ).modifiable;
            }

            @Override
            protected Object getValue( final Object element )
            {
                final String v = ( (Property) element ).value;
                return v == null ? "" : v; //$NON-NLS-1$
            }

            @Override
            protected void setValue( final Object element, final Object value )
            {
                final Property p = (Property) element;
                // An empty entry is stored as null, so an unset value and a cleared one compare
                // equal; e.g. committing "" over a null value changes nothing and fires no event.
                final String v = value == null || value.toString().length() == 0 ? null : value.toString();
                if( v == null ? p.value != null : !v.equals( p.value ) )
                {
                    p.value = v;
                    // The row refreshes and listeners hear only about real changes.
                    PropertyTable.this.viewer.update( p, null );
                    fireModified();
                }
            }
        } );
        this.viewer.addSelectionChangedListener( e -> {
            // With SWT.SINGLE at most one row is selected; an empty selection gives null and
            // clears the message.
            final Property p = (Property) ( (IStructuredSelection) e.getSelection() ).getFirstElement();
            if( this.messageDisplay != null )
            {
                if( p != null && !p.modifiable && p.readOnlyMessage != null )
                {
                    this.messageDisplay.displayMessage( p.readOnlyMessage );
                }
                else
                {
                    this.messageDisplay.clearMessage();
                }
            }
        } );
        // Starts with an empty list so the viewer has input before any property is defined.
        this.viewer.setInput( new ArrayList<Property>() );
    }

    private void fireModified()
    {
        // ModifyEvent is built from an untyped SWT Event, here carrying this composite as its
        // widget.
        final Event e = new Event();
        e.widget = this;
        final ModifyEvent me = new ModifyEvent( e );
        // Iterates over a copy so a listener may add or remove listeners while being notified.
        for( ModifyListener l : new ArrayList<ModifyListener>( this.listeners ) )
        {
            l.modifyText( me );
        }
    }

    /** Adds a row for the property. */
    public void defineProperty( final String name )
    {
        this.properties.put( name, new Property( name ) );
        // The whole input is replaced on each definition, rebuilding every row.
        this.viewer.setInput( new ArrayList<Property>( this.properties.values() ) );
    }

    public String getProperty( final String name )
    {
        final Property p = this.properties.get( name );
        return p == null ? null : p.value;
    }

    public void setProperty( final String name, final String value )
    {
        final Property p = this.properties.get( name );
        if( p != null )
        {
            // Unlike an edit, this stores the value as given, an empty string included, and
            // notifies no listener; unknown names are ignored.
            p.value = value;
            this.viewer.update( p, null );
        }
    }

    /** Allows or forbids editing the property; the message tells why it cannot be edited. */
    public void setModifiable( final String name, final boolean modifiable, final String readOnlyMessage )
    {
        final Property p = this.properties.get( name );
        if( p != null )
        {
            p.modifiable = modifiable;
            // Neither the viewer nor the message display is refreshed, so a new message appears on
            // the row's next selection.
            p.readOnlyMessage = readOnlyMessage;
        }
    }

    public void setMessageDisplay( final IMessageDisplay display )
    {
        this.messageDisplay = display;
    }

    public void addModifyListener( final ModifyListener listener )
    {
        this.listeners.add( listener );
    }

    public void removeModifyListener( final ModifyListener listener )
    {
        this.listeners.remove( listener );
    }

    public void clearSelection()
    {
        this.viewer.setSelection( StructuredSelection.EMPTY );
    }

    @Override
    public void setEnabled( final boolean enabled )
    {
        super.setEnabled( enabled );
        // The inner table is set too so its own state matches the composite's.
        this.viewer.getTable().setEnabled( enabled );
    }
}
