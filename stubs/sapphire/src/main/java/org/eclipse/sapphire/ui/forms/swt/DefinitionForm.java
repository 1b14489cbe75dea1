/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms.swt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.Sapphire;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.CapitalizationType;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.SapphireAction;
import org.eclipse.sapphire.ui.SapphireActionHandler;
import org.eclipse.sapphire.ui.SapphireActionHandlerFilter;
import org.eclipse.sapphire.ui.def.ActionHandlerDef;
import org.eclipse.sapphire.ui.def.PartDef;
import org.eclipse.sapphire.ui.forms.FormComponentPart;
import org.eclipse.sapphire.ui.forms.FormPart;
import org.eclipse.sapphire.ui.forms.PropertyEditorPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * Draws the content of a definition (a form, a wizard page, a dialog, an editor page) over an
 * element, in two columns. The content elements:
 * <ul>
 * <li>property name= [label=] [read-only="true"] [editor=class]: the property's editor (a value's
 * field, a list's items, an optional element's check box), or the presentation the editor class
 * (a property editor presentation or its factory) makes; its action children are buttons below it,
 * its custom children drawn after it;</li>
 * <li>element property= [label=]: the content inside it over the child element, under a heading
 * (under a check box that makes or removes an optional one);</li>
 * <li>section label=: a titled group of content;</li>
 * <li>custom class=: a form component part of the project's own;</li>
 * <li>content: every property of the element, as the plain form shows them; a property inside it
 * (name= [type=element type or a super type]) is drawn as the property element says wherever the form meets it;</li>
 * <li>action label= [id=] [handler=class] [filter=class]: a button that runs the handler, its part the
 * outline node of the element (on a list property, Sapphire.Add and Sapphire.Delete without a handler
 * add an item, of the type= named, and remove the selected one; a filter keeps only the handlers it
 * accepts).</li>
 * </ul>
 * The properties it shows are kept, so that the page, dialog or wizard can show their validation.
 */
public final class DefinitionForm
{
    private final FormComponentPart part;
    private final PartDef definition;
    private final List<Object> shown = new ArrayList<Object>();

    public DefinitionForm( final FormComponentPart part, final PartDef definition )
    {
        this.part = part;
        this.definition = definition;
    }

    /** Draws the definition's content over the element in a new two-column composite. */
    public Composite render( final Composite parent, final Element element )
    {
        final Composite composite = new Composite( parent, SWT.NONE );
        composite.setLayout( new GridLayout( 2, false ) );
        composite.setLayoutData( new GridData( SWT.FILL, SWT.FILL, true, true ) );
        content( composite, element, this.definition.xml() );
        return composite;
    }

    /** The validation of what the form shows: its errors first, then its warnings. */
    public Status validation()
    {
        final Status.CompositeStatusFactory factory = Status.factoryForComposite();
        for( Object o : this.shown )
        {
            if( o instanceof Property && ! ( (Property) o ).disposed() ) factory.merge( ( (Property) o ).validation() );
            else if( o instanceof Element && ! ( (Element) o ).disposed() ) factory.merge( ( (Element) o ).validation() );
        }
        return factory.create();
    }

    private static List<org.w3c.dom.Element> children( final org.w3c.dom.Element xml )
    {
        final List<org.w3c.dom.Element> list = new ArrayList<org.w3c.dom.Element>();
        for( org.w3c.dom.Node n = xml.getFirstChild(); n != null; n = n.getNextSibling() )
        {
            if( n instanceof org.w3c.dom.Element ) list.add( (org.w3c.dom.Element) n );
        }
        return list;
    }

    private static String attr( final org.w3c.dom.Element xml, final String name )
    {
        return xml.hasAttribute( name ) ? xml.getAttribute( name ) : null;
    }

    private static GridData span()
    {
        return new GridData( SWT.FILL, SWT.FILL, true, false, 2, 1 );
    }

    private void content( final Composite composite, final Element element, final org.w3c.dom.Element xml )
    {
        for( org.w3c.dom.Element item : children( xml ) )
        {
            switch( item.getNodeName() )
            {
                case "property": property( composite, element, item ); break;
                case "element": element( composite, element, item ); break;
                case "section":
                {
                    final Group group = new Group( composite, SWT.NONE );
                    group.setText( item.getAttribute( "label" ) );
                    group.setLayout( new GridLayout( 2, false ) );
                    group.setLayoutData( span() );
                    content( group, element, item );
                    // a section of properties the element does not have is not shown
                    if( group.getChildren().length == 0 ) group.dispose();
                    break;
                }
                case "custom": custom( composite, element, item ); break;
                case "content":
                {
                    final Composite c = new Composite( composite, SWT.NONE );
                    c.setLayout( new org.eclipse.swt.layout.FillLayout() );
                    c.setLayoutData( span() );
                    // a property inside content is drawn as it says wherever the plain form meets it (on elements of its type, when it names one)
                    new PropertiesForm( c, element, ( rows, property ) ->
                    {
                        for( org.w3c.dom.Element o : children( item ) )
                        {
                            if( o.getAttribute( "name" ).equals( property.name() )
                                && ( ! o.hasAttribute( "type" ) || is( property.element().type().getModelElementClass(), o.getAttribute( "type" ) ) ) )
                            {
                                property( rows, property.element(), o );
                                return true;
                            }
                        }
                        return false;
                    } );
                    this.shown.add( element );
                    break;
                }
                case "action":
                {
                    // the actions of a list property are the list's buttons, not each item's
                    if( xml.getNodeName().equals( "property" ) ) break;
                    final FormPart actionPart = new org.eclipse.sapphire.ui.forms.MasterDetailsContentNodePart();
                    actionPart.init( this.part, element, null );
                    new Label( composite, SWT.NONE );
                    buttons( composite, actionPart, Collections.singletonList( item ), null, null );
                    break;
                }
                default: break;
            }
        }
    }

    private void property( final Composite composite, final Element element, final org.w3c.dom.Element xml )
    {
        final Property property = element.property( xml.getAttribute( "name" ) );
        if( property == null ) return;
        this.shown.add( property );
        final String label = attr( xml, "label" );
        final PropertyEditorPart editorPart = new PropertyEditorPart();
        editorPart.init( this.part, element, null );
        editorPart.setProperty( property.definition() );
        final String editor = attr( xml, "editor" );
        final List<org.w3c.dom.Element> actions = new ArrayList<org.w3c.dom.Element>();
        for( org.w3c.dom.Element c : children( xml ) ) if( c.getNodeName().equals( "action" ) ) actions.add( c );
        org.eclipse.swt.widgets.List items = null;
        if( editor != null )
        {
            final Composite c = new Composite( composite, SWT.NONE );
            c.setLayout( new GridLayout( 1, false ) );
            c.setLayoutData( span() );
            try
            {
                final Class<?> cls = this.definition.loadClass( editor );
                final FormComponentPresentation parent = new FormComponentPresentation( this.part, null, c );
                final PropertyEditorPresentation presentation = PropertyEditorPresentationFactory.class.isAssignableFrom( cls )
                    ? ( (PropertyEditorPresentationFactory) make( cls ) ).create( editorPart, parent, c )
                    : (PropertyEditorPresentation) cls.getConstructor( PropertyEditorPart.class, SwtPresentation.class, Composite.class ).newInstance( editorPart, parent, c );
                presentation.render();
            }
            catch( Exception e )
            {
                Sapphire.log( e );
            }
        }
        else if( property instanceof Value )
        {
            PropertiesForm.createEditor( composite, property, label, "true".equals( attr( xml, "read-only" ) ) );
        }
        else if( property instanceof ElementList && actions.size() < children( xml ).size() )
        {
            items( composite, (ElementList<?>) property, label, xml );
            if( ! actions.isEmpty() )
            {
                new Label( composite, SWT.NONE );
                buttons( composite, editorPart, actions, attr( xml, "filter" ), null );
            }
            return;
        }
        else if( property instanceof ElementList && ! property.possibleValues().isEmpty() )
        {
            checks( composite, (ElementList<?>) property, label, property.possibleValues() );
        }
        else if( property instanceof ElementList )
        {
            items = list( composite, (ElementList<?>) property, label, editorPart );
        }
        else if( property instanceof ElementHandle )
        {
            element( composite, element, xml );
            return;
        }
        if( ! actions.isEmpty() )
        {
            new Label( composite, SWT.NONE );
            buttons( composite, editorPart, actions, attr( xml, "filter" ), items );
        }
        for( org.w3c.dom.Element c : children( xml ) ) if( c.getNodeName().equals( "custom" ) ) custom( composite, element, c );
    }

    /**
     * Each item of a list with the content inside the list's property (and a Remove button where the
     * property has actions), under the list's label; drawn again when the list changes.
     */
    private void items( final Composite composite, final ElementList<?> list, final String label, final org.w3c.dom.Element xml )
    {
        final Label heading = new Label( composite, SWT.NONE );
        heading.setText( label != null ? label : list.definition().getLabel( false, CapitalizationType.FIRST_WORD_ONLY, false ) );
        heading.setLayoutData( span() );
        final Composite rows = new Composite( composite, SWT.NONE );
        rows.setLayout( new GridLayout( 2, false ) );
        rows.setLayoutData( span() );
        follow( rows, list.element(), () ->
        {
            final List<Element> now = new ArrayList<Element>( list );
            if( now.equals( rows.getData() ) ) return;
            // the first rows are laid out with the form; later ones lay the form out again
            final boolean drawn = rows.getData() != null;
            rows.setData( now );
            for( org.eclipse.swt.widgets.Control c : rows.getChildren() ) c.dispose();
            for( Element item : now )
            {
                content( rows, item, xml );
                // a list the user adds to has a Remove button per item, as the plain form's lists
                if( xml.getElementsByTagName( "action" ).getLength() == 0 ) continue;
                final Button remove = new Button( rows, SWT.PUSH );
                remove.setText( "Remove " + item.type().getLabel( false, CapitalizationType.TITLE_STYLE, false ) );
                remove.setLayoutData( new GridData( SWT.LEFT, SWT.CENTER, false, false, 2, 1 ) );
                remove.addListener( SWT.Selection, e -> list.remove( item ) );
            }
            if( drawn ) PropertiesForm.relayout( composite );
        } );
    }

    /** The items of a list, each shown by its first value that has text; the selected one is the editor part's list selection. */
    private static org.eclipse.swt.widgets.List list( final Composite composite, final ElementList<?> list, final String label, final PropertyEditorPart part )
    {
        final Label heading = new Label( composite, SWT.NONE );
        heading.setText( ( label != null ? label : list.definition().getLabel( false, CapitalizationType.FIRST_WORD_ONLY, false ) ) + ":" );
        heading.setLayoutData( new GridData( SWT.LEFT, SWT.TOP, false, false ) );
        final org.eclipse.swt.widgets.List items = new org.eclipse.swt.widgets.List( composite, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL );
        final GridData gd = new GridData( SWT.FILL, SWT.FILL, true, true );
        gd.heightHint = 120;
        items.setLayoutData( gd );
        final Runnable update = () ->
        {
            final List<String> texts = new ArrayList<String>();
            for( Element item : list )
            {
                String text = "";
                for( Property p : item.properties() )
                {
                    if( p instanceof Value && ( (Value<?>) p ).text() != null )
                    {
                        text = ( (Value<?>) p ).text();
                        break;
                    }
                }
                texts.add( text );
            }
            items.setItems( texts.toArray( new String[ texts.size() ] ) );
        };
        update.run();
        items.setData( update );
        items.addListener( SWT.Selection, e ->
        {
            final int index = items.getSelectionIndex();
            part.service( org.eclipse.sapphire.ui.ListSelectionService.class ).select( index >= 0 && index < list.size()
                ? Collections.<Element>singletonList( list.get( index ) ) : null );
        } );
        final FilteredListener<PropertyContentEvent> listener = new FilteredListener<PropertyContentEvent>()
        {
            @Override
            protected void handleTypedEvent( final PropertyContentEvent event )
            {
                items.getDisplay().asyncExec( () -> { if( ! items.isDisposed() ) update.run(); } );
            }
        };
        list.element().attach( listener );
        items.addListener( SWT.Dispose, e -> list.element().detach( listener ) );
        return items;
    }

    private void element( final Composite composite, final Element element, final org.w3c.dom.Element xml )
    {
        final String name = xml.hasAttribute( "property" ) ? xml.getAttribute( "property" ) : xml.getAttribute( "name" );
        final Property property = element.property( name );
        if( ! ( property instanceof ElementHandle ) ) return;
        @SuppressWarnings( "unchecked" ) final ElementHandle<? extends Element> handle = (ElementHandle<? extends Element>) property;
        this.shown.add( property );
        final boolean plain = children( xml ).isEmpty();
        if( property.definition() instanceof ImpliedElementProperty )
        {
            if( xml.hasAttribute( "label" ) )
            {
                final Label heading = new Label( composite, SWT.NONE );
                heading.setText( xml.getAttribute( "label" ) );
                heading.setLayoutData( span() );
            }
            final Element child = handle.content( true );
            if( plain )
            {
                final Composite c = new Composite( composite, SWT.NONE );
                c.setLayout( new org.eclipse.swt.layout.FillLayout() );
                c.setLayoutData( span() );
                new PropertiesForm( c, child );
                this.shown.add( child );
            }
            else content( composite, child, xml );
        }
        else if( handle.types().size() > 1 ) choice( composite, handle, xml, plain );
        else
        {
            PropertiesForm.addElementRows( composite, handle, attr( xml, "label" ), ( rows, child ) ->
            {
                if( plain )
                {
                    new PropertiesForm( rows, child );
                    this.shown.add( child );
                }
                else content( rows, child, xml );
            } );
        }
    }

    /** A radio button for each type the element may be, and the content over the element of the chosen type. */
    private void choice( final Composite composite, final ElementHandle<? extends Element> handle, final org.w3c.dom.Element xml, final boolean plain )
    {
        final Label heading = new Label( composite, SWT.NONE );
        heading.setText( ( xml.hasAttribute( "label" ) ? xml.getAttribute( "label" ) : handle.definition().getLabel( false, CapitalizationType.FIRST_WORD_ONLY, false ) ) + ":" );
        final Composite radios = new Composite( composite, SWT.NONE );
        radios.setLayout( new RowLayout( SWT.HORIZONTAL ) );
        final Composite rows = new Composite( composite, SWT.NONE );
        rows.setLayout( new GridLayout( 2, false ) );
        rows.setLayoutData( span() );
        final Map<Button,org.eclipse.sapphire.ElementType> buttons = new HashMap<Button,org.eclipse.sapphire.ElementType>();
        for( org.eclipse.sapphire.ElementType type : handle.types() )
        {
            final Button radio = new Button( radios, SWT.RADIO );
            radio.setText( type.getLabel( false, CapitalizationType.FIRST_WORD_ONLY, false ) );
            buttons.put( radio, type );
            radio.addListener( SWT.Selection, e -> { if( radio.getSelection() ) handle.content( true, type ); } );
        }
        follow( rows, handle.element(), () ->
        {
            final Element child = handle.content();
            for( Map.Entry<Button,org.eclipse.sapphire.ElementType> b : buttons.entrySet() ) b.getKey().setSelection( child != null && child.type() == b.getValue() );
            if( rows.getData() == child ) return;
            rows.setData( child );
            for( org.eclipse.swt.widgets.Control c : rows.getChildren() ) c.dispose();
            if( child != null && plain ) new PropertiesForm( rows, child );
            else if( child != null ) content( rows, child, xml );
            if( child != null ) this.shown.add( child );
            composite.getShell().layout( true, true );
        } );
    }

    /** A check box for each possible value of a list whose items hold one value: checked while an item holds it. */
    private static void checks( final Composite composite, final ElementList<?> list, final String label, final java.util.Set<String> values )
    {
        final Label heading = new Label( composite, SWT.NONE );
        heading.setText( ( label != null ? label : list.definition().getLabel( false, CapitalizationType.FIRST_WORD_ONLY, false ) ) + ":" );
        heading.setLayoutData( new GridData( SWT.LEFT, SWT.TOP, false, false ) );
        final org.eclipse.swt.widgets.Table table = new org.eclipse.swt.widgets.Table( composite, SWT.BORDER | SWT.CHECK | SWT.V_SCROLL );
        final GridData gd = new GridData( SWT.FILL, SWT.FILL, true, false );
        gd.heightHint = 60;
        table.setLayoutData( gd );
        for( String v : values ) new org.eclipse.swt.widgets.TableItem( table, SWT.NONE ).setText( v );
        final Runnable update = () ->
        {
            final java.util.Set<String> held = new java.util.HashSet<String>();
            for( Element item : list ) held.add( ( (Value<?>) item.properties().get( 0 ) ).text() );
            for( org.eclipse.swt.widgets.TableItem item : table.getItems() ) item.setChecked( held.contains( item.getText() ) );
        };
        table.addListener( SWT.Selection, e ->
        {
            if( e.detail != SWT.CHECK ) return;
            final org.eclipse.swt.widgets.TableItem item = (org.eclipse.swt.widgets.TableItem) e.item;
            if( item.getChecked() ) ( (Value<?>) list.insert().properties().get( 0 ) ).write( item.getText() );
            else for( Element i : list ) if( item.getText().equals( ( (Value<?>) i.properties().get( 0 ) ).text() ) ) { list.remove( i ); break; }
        } );
        follow( table, list.element(), update );
    }

    private void custom( final Composite composite, final Element element, final org.w3c.dom.Element xml )
    {
        try
        {
            final FormComponentPart custom = (FormComponentPart) make( this.definition.loadClass( xml.getAttribute( "class" ) ) );
            custom.init( this.part, element, Collections.<String,String>emptyMap() );
            final Composite c = new Composite( composite, SWT.NONE );
            c.setLayout( new GridLayout( 1, false ) );
            c.setLayoutData( span() );
            custom.createPresentation( new FormComponentPresentation( this.part, null, c ), c ).render();
        }
        catch( Exception e )
        {
            Sapphire.log( e );
        }
    }

    /** A row of buttons, one per handler the filter keeps; each runs its handler on the part. */
    private void buttons( final Composite composite, final FormComponentPart actionPart, final List<org.w3c.dom.Element> actions, final String filterClass,
                          final org.eclipse.swt.widgets.List items )
    {
        final Composite row = new Composite( composite, SWT.NONE );
        row.setLayout( new RowLayout( SWT.HORIZONTAL ) );
        row.setLayoutData( new GridData( SWT.FILL, SWT.CENTER, true, false ) );
        SapphireActionHandlerFilter filter = null;
        try
        {
            if( filterClass != null ) filter = (SapphireActionHandlerFilter) make( this.definition.loadClass( filterClass ) );
        }
        catch( Exception e )
        {
            Sapphire.log( e );
        }
        final Map<Button,SapphireActionHandler> handlers = new HashMap<Button,SapphireActionHandler>();
        for( org.w3c.dom.Element a : actions )
        {
            final String id = a.hasAttribute( "id" ) ? a.getAttribute( "id" ) : a.getAttribute( "handler" );
            final SapphireActionHandler handler;
            try
            {
                handler = a.hasAttribute( "handler" ) ? (SapphireActionHandler) make( this.definition.loadClass( a.getAttribute( "handler" ) ) )
                    : items != null && "Sapphire.Delete".equals( id ) ? new RemoveHandler( items ) : "Sapphire.Add".equals( id ) ? new AddHandler( attr( a, "type" ) ) : null;
            }
            catch( Exception e )
            {
                Sapphire.log( e );
                continue;
            }
            if( handler == null ) continue;
            handler.init( new SapphireAction( actionPart, id ), new ActionHandlerDef( id, null ) );
            if( filter != null && ! filter.check( handler ) ) continue;
            final Button button = new Button( row, SWT.PUSH );
            button.setText( a.hasAttribute( "label" ) ? a.getAttribute( "label" ) : handler.getLabel() != null ? handler.getLabel() : id );
            handlers.put( button, handler );
            button.addListener( SWT.Selection, e ->
            {
                handler.execute( new FormComponentPresentation( actionPart, null, row ) );
                if( items != null && ! items.isDisposed() ) ( (Runnable) items.getData() ).run();
                refresh( handlers );
            } );
        }
        refresh( handlers );
        final Element element = actionPart.getModelElement();
        final FilteredListener<PropertyContentEvent> listener = new FilteredListener<PropertyContentEvent>()
        {
            @Override
            protected void handleTypedEvent( final PropertyContentEvent event )
            {
                row.getDisplay().asyncExec( () -> { if( ! row.isDisposed() ) refresh( handlers ); } );
            }
        };
        element.attach( listener );
        row.addListener( SWT.Dispose, e ->
        {
            element.detach( listener );
            for( SapphireActionHandler h : handlers.values() ) h.dispose();
        } );
        if( items != null ) items.addListener( SWT.Selection, e -> refresh( handlers ) );
    }

    private static void refresh( final Map<Button,SapphireActionHandler> handlers )
    {
        for( Map.Entry<Button,SapphireActionHandler> entry : handlers.entrySet() )
        {
            if( entry.getKey().isDisposed() ) continue;
            entry.getValue().refreshEnablementState();
            entry.getKey().setEnabled( entry.getValue().isEnabled() );
        }
    }

    private static ElementList<?> list( final SapphireActionHandler handler )
    {
        return (ElementList<?>) ( (PropertyEditorPart) handler.getPart() ).property();
    }

    /** Adds an item to the list, of the type named (by its simple name) when the list holds several. */
    private static final class AddHandler extends SapphireActionHandler
    {
        private final String type;

        AddHandler( final String type )
        {
            this.type = type;
        }

        @Override
        protected Object run( final Presentation context )
        {
            for( org.eclipse.sapphire.ElementType t : list( this ).types() ) if( t.getSimpleName().equals( this.type ) ) return list( this ).insert( t );
            return list( this ).insert();
        }
    }

    /** Removes the selected item of the list. */
    private static final class RemoveHandler extends SapphireActionHandler
    {
        private final org.eclipse.swt.widgets.List items;

        RemoveHandler( final org.eclipse.swt.widgets.List items )
        {
            this.items = items;
        }

        @Override
        protected boolean computeEnablementState()
        {
            return this.items.isDisposed() || this.items.getSelectionIndex() >= 0;
        }

        @Override
        protected Object run( final Presentation context )
        {
            final int index = this.items.getSelectionIndex();
            final ElementList<?> list = list( this );
            return index >= 0 && index < list.size() ? list.remove( index ) : null;
        }
    }

    /** Shows the form's validation on a preference or property page, which is valid while it has no error. */
    public void report( final org.eclipse.jface.preference.PreferencePage page, final org.eclipse.swt.widgets.Control control, final Element element )
    {
        follow( control, element, () ->
        {
            // a page of a dialog that has closed shows nothing more
            if( page.getContainer() instanceof org.eclipse.jface.window.Window && ( (org.eclipse.jface.window.Window) page.getContainer() ).getShell() == null ) return;
            final Status status = validation();
            final boolean error = status.severity() == Status.Severity.ERROR;
            page.setErrorMessage( error ? status.message() : null );
            page.setMessage( status.severity() == Status.Severity.WARNING ? status.message() : null, org.eclipse.jface.dialogs.IMessageProvider.WARNING );
            page.setValid( ! error );
        } );
    }

    /** Runs the update now and after each change of the element, while the control and the element live. */
    public static void follow( final org.eclipse.swt.widgets.Control control, final Element element, final Runnable update )
    {
        final FilteredListener<PropertyContentEvent> listener = new FilteredListener<PropertyContentEvent>()
        {
            @Override
            protected void handleTypedEvent( final PropertyContentEvent event )
            {
                if( ! control.isDisposed() ) control.getDisplay().asyncExec( () -> { if( ! control.isDisposed() && ! element.disposed() ) update.run(); } );
            }
        };
        element.attach( listener );
        control.addListener( SWT.Dispose, e -> element.detach( listener ) );
        update.run();
    }

    /** Whether the class or one of its super types has the simple name. */
    private static boolean is( final Class<?> cls, final String name )
    {
        if( cls == null ) return false;
        if( cls.getSimpleName().equals( name ) || is( cls.getSuperclass(), name ) ) return true;
        for( Class<?> i : cls.getInterfaces() ) if( is( i, name ) ) return true;
        return false;
    }

    private static Object make( final Class<?> cls ) throws Exception
    {
        final java.lang.reflect.Constructor<?> constructor = cls.getDeclaredConstructor();
        constructor.setAccessible( true );
        return constructor.newInstance();
    }
}
