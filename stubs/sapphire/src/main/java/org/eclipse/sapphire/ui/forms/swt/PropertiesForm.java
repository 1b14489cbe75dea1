/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms.swt;

import java.util.Set;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.internal.ElementImpl;
import org.eclipse.sapphire.modeling.CapitalizationType;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * The plain form of the stand-in: one row per value property of the element (a check box for
 * booleans, a combo where there are possible values, else a text field; a derived or read-only
 * property is shown and not edited), and the value properties of implied child elements and of
 * the elements of lists below (with Add and Remove buttons); each control writes the property and follows its changes;
 * in an editor's page each value's validation is shown under its field.
 */
public final class PropertiesForm extends Composite
{
    public PropertiesForm( final Composite parent, final Element element )
    {
        this( parent, element, null );
    }

    /** The form where the hook draws the properties it takes (it answers true for those). */
    PropertiesForm( final Composite parent, final Element element, final java.util.function.BiPredicate<Composite,Property> hook )
    {
        super( parent, SWT.NONE );
        setLayout( new GridLayout( 2, false ) );
        setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, true ) );
        addRows( this, element, hook );
    }

    private static void addRows( final Composite composite, final Element element )
    {
        addRows( composite, element, null );
    }

    private static void addRows( final Composite composite, final Element element, final java.util.function.BiPredicate<Composite,Property> hook )
    {
        for( Property property : element.properties() )
        {
            if( property instanceof Value && ( hook == null || ! hook.test( composite, property ) ) ) createEditor( composite, property );
        }
        for( Property property : element.properties() )
        {
            if( property instanceof Value || hook != null && hook.test( composite, property ) ) continue;
            if( property.definition() instanceof ImpliedElementProperty )
            {
                final Element child = ( (ElementHandle<? extends Element>) property ).content( true );
                final Label heading = new Label( composite, SWT.NONE );
                heading.setText( property.definition().getLabel( false, CapitalizationType.TITLE_STYLE, false ) );
                heading.setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false, 2, 1 ) );
                addRows( composite, child, hook );
            }
            else if( property.definition() instanceof ElementProperty ) addElementRows( composite, (ElementHandle<? extends Element>) property, null, ( c, e ) -> addRows( c, e, hook ) );
            else if( property instanceof ElementList ) addListRows( composite, (ElementList<?>) property, hook );
        }
    }

    /**
     * The rows of each element of a list, each with a Remove button, under the list's label and its Add
     * button (one per type the list may hold); drawn again when the list's elements change.
     */
    private static void addListRows( final Composite composite, final ElementList<?> list, final java.util.function.BiPredicate<Composite,Property> hook )
    {
        final Label heading = new Label( composite, SWT.NONE );
        heading.setText( list.definition().getLabel( false, CapitalizationType.TITLE_STYLE, false ) );
        final Composite buttons = new Composite( composite, SWT.NONE );
        buttons.setLayout( new org.eclipse.swt.layout.RowLayout( SWT.HORIZONTAL ) );
        // the buttons wrap in the form's width
        final GridData gd = new GridData( SWT.FILL, SWT.CENTER, true, false );
        gd.widthHint = 250;
        buttons.setLayoutData( gd );
        for( org.eclipse.sapphire.ElementType type : list.types() )
        {
            final Button add = new Button( buttons, SWT.PUSH );
            add.setText( list.types().size() > 1 ? "Add " + type.getLabel( false, CapitalizationType.TITLE_STYLE, false ) : "Add" );
            add.addListener( SWT.Selection, e -> list.insert( type ) );
        }
        final Composite rows = new Composite( composite, SWT.NONE );
        rows.setLayout( new GridLayout( 2, false ) );
        rows.setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, false, 2, 1 ) );
        DefinitionForm.follow( rows, list.element(), () ->
        {
            for( Control b : buttons.getChildren() ) b.setEnabled( list.enabled() );
            final java.util.List<Element> now = new java.util.ArrayList<Element>( list );
            if( now.equals( rows.getData() ) ) return;
            // the first rows are laid out with the form; later ones lay the form out again
            final boolean drawn = rows.getData() != null;
            rows.setData( now );
            for( Control c : rows.getChildren() ) c.dispose();
            for( Element item : now )
            {
                addRows( rows, item, hook );
                final Button remove = new Button( rows, SWT.PUSH );
                remove.setText( "Remove " + item.type().getLabel( false, CapitalizationType.TITLE_STYLE, false ) );
                remove.setLayoutData( new GridData( SWT.LEFT, SWT.CENTER, false, false, 2, 1 ) );
                remove.addListener( SWT.Selection, e -> list.remove( item ) );
            }
            if( drawn ) relayout( composite );
        } );
    }

    /**
     * Lays the shell out again, and the scrolled composite the control is in, for rows added or removed;
     * a shell with no scrolled composite around the control (a dialog) grows to the rows' height.
     */
    static void relayout( final Control control )
    {
        final org.eclipse.swt.widgets.Shell shell = control.getShell();
        for( Composite p = control.getParent(); p != null; p = p.getParent() )
        {
            if( p instanceof org.eclipse.swt.custom.ScrolledComposite && ( (org.eclipse.swt.custom.ScrolledComposite) p ).getContent() != null )
            {
                shell.layout( true, true );
                final Control content = ( (org.eclipse.swt.custom.ScrolledComposite) p ).getContent();
                ( (org.eclipse.swt.custom.ScrolledComposite) p ).setMinSize( content.computeSize( SWT.DEFAULT, SWT.DEFAULT ) );
                return;
            }
        }
        final int height = shell.computeSize( shell.getClientArea().width, SWT.DEFAULT ).y;
        if( height > shell.getSize().y ) shell.setSize( shell.getSize().x, height );
        shell.layout( true, true );
    }

    /** A check box that makes or removes an optional child element, and the child's rows below it while it is there. */
    static void addElementRows( final Composite composite, final ElementHandle<? extends Element> handle, final String label, final java.util.function.BiConsumer<Composite,Element> addRows )
    {
        final Button check = new Button( composite, SWT.CHECK );
        check.setText( label != null ? label : handle.definition().getLabel( false, CapitalizationType.FIRST_WORD_ONLY, false ) );
        check.setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false, 2, 1 ) );
        final Composite rows = new Composite( composite, SWT.NONE );
        rows.setLayout( new GridLayout( 2, false ) );
        rows.setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, false, 2, 1 ) );
        final Runnable update = () ->
        {
            final Element child = handle.content();
            check.setSelection( child != null );
            if( rows.getData() == child ) return;
            rows.setData( child );
            for( Control c : rows.getChildren() ) c.dispose();
            if( child != null ) addRows.accept( rows, child );
            composite.getShell().layout( true, true );
        };
        check.addListener( SWT.Selection, e ->
        {
            if( check.getSelection() ) handle.content( true );
            else handle.clear();
            update.run();
        } );
        update.run();
        check.setEnabled( handle.enabled() );
        follow( handle, check, update );
    }

    /** A label and an editing control for a value property, in two columns of a grid. */
    public static Control createEditor( final Composite composite, final Property property )
    {
        return createEditor( composite, property, null, false );
    }

    /** The same with the label given (null for the property's) and the value only shown when read-only (or derived). */
    static Control createEditor( final Composite composite, final Property property, final String labelText, final boolean readOnlyHint )
    {
        if( ! ( property instanceof Value ) ) return null;
        final Value<?> value = (Value<?>) property;
        final String label = labelText != null ? labelText : property.definition().getLabel( false, CapitalizationType.FIRST_WORD_ONLY, false );
        final Class<?> type = property.definition().getTypeClass();
        final boolean readOnly = readOnlyHint || property.definition().isDerived() || property.definition().isReadOnly();
        final Control control;
        if( type == Boolean.class )
        {
            final Button check = new Button( composite, SWT.CHECK );
            check.setText( label );
            check.setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false, 2, 1 ) );
            check.setSelection( Boolean.TRUE.equals( value.content() ) );
            check.addListener( SWT.Selection, e -> value.write( String.valueOf( check.getSelection() ) ) );
            control = check;
            follow( value, control, readOnly, () -> check.setSelection( Boolean.TRUE.equals( value.content() ) ) );
        }
        else
        {
            new Label( composite, SWT.NONE ).setText( label + ":" );
            final Set<String> possible = possible( value, type );
            if( type != null && type.isEnum() && ! readOnly )
            {
                // the constants shown by their labels
                final java.util.Map<String,String> labels = new java.util.LinkedHashMap<String,String>();
                for( Object constant : type.getEnumConstants() ) labels.put( org.eclipse.sapphire.internal.Conversions.toText( constant, value.definition() ), enumLabel( (Enum<?>) constant ) );
                final Combo combo = new Combo( composite, SWT.DROP_DOWN | SWT.READ_ONLY );
                combo.setItems( labels.values().toArray( new String[ labels.size() ] ) );
                // the value's constant, else its default
                final Runnable show = () -> combo.select( new java.util.ArrayList<String>( labels.keySet() ).indexOf( shown( value ) ) );
                show.run();
                combo.addListener( SWT.Selection, e -> value.write( new java.util.ArrayList<String>( labels.keySet() ).get( combo.getSelectionIndex() ) ) );
                control = combo;
                follow( value, control, readOnly, show );
            }
            else if( ! possible.isEmpty() && ! readOnly )
            {
                final Combo combo = new Combo( composite, SWT.DROP_DOWN );
                combo.setItems( possible.toArray( new String[ possible.size() ] ) );
                combo.setText( text( value ) );
                combo.addListener( SWT.Modify, e -> { if( ! combo.getText().equals( text( value ) ) ) value.write( combo.getText() ); } );
                control = combo;
                follow( value, control, readOnly, () -> { if( ! combo.isFocusControl() && ! combo.getText().equals( text( value ) ) ) combo.setText( text( value ) ); } );
            }
            else
            {
                final Text text = new Text( composite, SWT.BORDER | ( readOnly ? SWT.READ_ONLY : 0 ) | ( property.definition().hasAnnotation( org.eclipse.sapphire.modeling.annotations.SensitiveData.class ) ? SWT.PASSWORD : 0 ) );
                text.setText( readOnly ? shown( value ) : text( value ) );
                // an empty field shows the default value that stands for it, in grey
                if( value.getDefaultText() != null ) text.setMessage( value.getDefaultText() );
                if( ! readOnly ) text.addListener( SWT.Modify, e -> { if( ! text.getText().equals( text( value ) ) ) value.write( text.getText() ); } );
                control = text;
                follow( value, control, readOnly, () -> { if( readOnly ) text.setText( shown( value ) ); else if( ! text.isFocusControl() && ! text.getText().equals( text( value ) ) ) text.setText( text( value ) ); } );
            }
            final GridData gd = new GridData( SWT.FILL, SWT.CENTER, true, false );
            // wide enough for a path where the form alone decides the width (a dialog)
            gd.widthHint = 250;
            control.setLayoutData( gd );
        }
        control.setEnabled( value.enabled() && ! ( readOnly && control instanceof Button ) );
        if( showsValidation( composite ) ) validation( composite, value );
        return control;
    }

    /**
     * The key of the data that marks a composite whose forms show each value's validation under its
     * field (an editor's page; a wizard or dialog shows the validation of its form as its message).
     */
    public static final String SHOWS_VALIDATION = "org.eclipse.sapphire.ui.showsValidation";

    private static boolean showsValidation( final Composite composite )
    {
        for( Composite c = composite; c != null; c = c.getParent() ) if( c.getData( SHOWS_VALIDATION ) != null ) return true;
        return false;
    }

    /**
     * A line under a value's field that shows its validation, an error's or a warning's image and its
     * message, while it has one; it follows the value's element and the value's validation services
     * (which tell when what they check changes outside the model, as a page file deleted).
     */
    private static void validation( final Composite composite, final Value<?> value )
    {
        final CLabel line = new CLabel( composite, SWT.NONE );
        final GridData gd = new GridData( SWT.FILL, SWT.CENTER, true, false, 2, 1 );
        line.setLayoutData( gd );
        final Runnable update = () ->
        {
            final Status status = value.disposed() ? Status.createOkStatus() : value.validation();
            final boolean shown = status.severity() == Status.Severity.ERROR || status.severity() == Status.Severity.WARNING;
            line.setImage( ! shown ? null : PlatformUI.getWorkbench().getSharedImages().getImage(
                status.severity() == Status.Severity.ERROR ? ISharedImages.IMG_OBJS_ERROR_TSK : ISharedImages.IMG_OBJS_WARN_TSK ) );
            line.setText( shown ? status.message() : "" );
            if( gd.exclude != shown ) return;
            gd.exclude = ! shown;
            line.setVisible( shown );
            // the first state is laid out with the form; a later one lays the form out again
            if( line.getData() != null ) relayout( composite );
        };
        update.run();
        line.setData( update );
        final Listener listener = new Listener()
        {
            @Override
            public void handle( final org.eclipse.sapphire.Event event )
            {
                if( ! line.isDisposed() ) line.getDisplay().asyncExec( () -> { if( ! line.isDisposed() ) update.run(); } );
            }
        };
        final java.util.List<ValidationService> services = ElementImpl.of( value.element() ).servicesOf( value, ValidationService.class );
        for( ValidationService s : services ) s.attach( listener );
        line.addListener( SWT.Dispose, e -> { for( ValidationService s : services ) s.detach( listener ); } );
        follow( value, line, update );
    }

    /** An enum constant's label, else its name. */
    private static String enumLabel( final Enum<?> constant )
    {
        try
        {
            final org.eclipse.sapphire.modeling.annotations.Label label = constant.getDeclaringClass().getField( constant.name() ).getAnnotation( org.eclipse.sapphire.modeling.annotations.Label.class );
            if( label != null ) return ModelProperty.capitalize( label.standard(), CapitalizationType.FIRST_WORD_ONLY );
        }
        catch( NoSuchFieldException e )
        {
            // a constant is a field
        }
        return constant.name();
    }

    /** The text a read-only field shows: the value's, else its default. */
    private static String shown( final Value<?> value )
    {
        final String text = value.text();
        return text == null ? "" : text;
    }

    private static Set<String> possible( final Value<?> value, final Class<?> type )
    {
        final Set<String> values = new java.util.LinkedHashSet<String>( value.possibleValues() );
        if( values.isEmpty() && type != null && type.isEnum() )
        {
            for( Object constant : type.getEnumConstants() ) values.add( org.eclipse.sapphire.internal.Conversions.toText( constant, value.definition() ) );
        }
        return values;
    }

    private static String text( final Value<?> value )
    {
        final String text = value.text( false );
        return text == null ? "" : text;
    }

    /**
     * Updates the control when any property of the value's element changes (its text, its
     * enablement); a field being typed in keeps its text, so the model's form of the text (trimmed)
     * does not move the caret.
     */
    private static void follow( final Property value, final Control control, final Runnable update )
    {
        follow( value, control, false, update );
    }

    private static void follow( final Property value, final Control control, final boolean readOnly, final Runnable update )
    {
        final Element element = value.element();
        final FilteredListener<PropertyContentEvent> listener = new FilteredListener<PropertyContentEvent>()
        {
            @Override
            protected void handleTypedEvent( final PropertyContentEvent event )
            {
                if( control.isDisposed() ) return;
                control.getDisplay().asyncExec( () ->
                {
                    if( control.isDisposed() || element.disposed() ) return;
                    update.run();
                    control.setEnabled( value.enabled() && ! ( readOnly && control instanceof Button ) );
                } );
            }
        };
        element.attach( listener );
        control.addListener( SWT.Dispose, e -> element.detach( listener ) );
    }
}
