/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.def;

import org.eclipse.sapphire.ui.forms.DialogDef;
import org.eclipse.sapphire.ui.forms.FormDef;
import org.eclipse.sapphire.ui.forms.WizardDef;

/**
 * Names a user interface definition: a definition file (NAME.sdef beside the context class, a
 * dotted name going down folders) and an id within it. The file is XML: a definition element
 * holding wizard, form, dialog and page (and diagram-page) elements, each with an id; a missing file or id leaves
 * the part to render its element's properties itself.
 */
public final class DefinitionLoader
{
    private final Class<?> context;
    private final String sdef;

    private DefinitionLoader( final Class<?> context, final String sdef )
    {
        this.context = context;
        this.sdef = sdef;
    }

    public static DefinitionLoader context( final Class<?> context )
    {
        return new DefinitionLoader( context, context.getSimpleName() );
    }

    public static DefinitionLoader sdef( final Class<?> cls )
    {
        return new DefinitionLoader( cls, cls.getSimpleName() );
    }

    public DefinitionLoader sdef( final String name )
    {
        return new DefinitionLoader( this.context, name );
    }

    public Reference<FormDef> form()
    {
        return form( null );
    }

    public Reference<FormDef> form( final String id )
    {
        return new Reference<FormDef>( loaded( new FormDef( this.sdef, id, find( "form", id ) ) ) );
    }

    public Reference<DialogDef> dialog()
    {
        return dialog( null );
    }

    public Reference<DialogDef> dialog( final String id )
    {
        return new Reference<DialogDef>( loaded( new DialogDef( this.sdef, id, find( "dialog", id ) ) ) );
    }

    public Reference<WizardDef> wizard()
    {
        return wizard( null );
    }

    public Reference<WizardDef> wizard( final String id )
    {
        return new Reference<WizardDef>( loaded( new WizardDef( this.sdef, id, find( "wizard", id ) ) ) );
    }

    public Reference<EditorPageDef> page()
    {
        return page( null );
    }

    public Reference<EditorPageDef> page( final String id )
    {
        return new Reference<EditorPageDef>( loaded( new EditorPageDef( this.sdef, id, find( "page", id ) ) ) );
    }

    private <D extends PartDef> D loaded( final D def )
    {
        def.loader = this.context.getClassLoader();
        return def;
    }

    /** The first element of a kind (a page: any kind of page, such as diagram-page) in the definition file with the id (any id when null). */
    private org.w3c.dom.Element find( final String kind, final String id )
    {
        final java.net.URL url = this.context.getResource( this.sdef.replace( '.', '/' ) + ".sdef" );
        if( url == null ) return null;
        try( java.io.InputStream in = url.openStream() )
        {
            final org.w3c.dom.Element root = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( in ).getDocumentElement();
            for( org.w3c.dom.Node n = root.getFirstChild(); n != null; n = n.getNextSibling() )
            {
                if( n instanceof org.w3c.dom.Element && ( n.getNodeName().equals( kind ) || n.getNodeName().endsWith( "-" + kind ) ) && ( id == null || id.equals( ( (org.w3c.dom.Element) n ).getAttribute( "id" ) ) ) ) return (org.w3c.dom.Element) n;
            }
        }
        catch( Exception e )
        {
            org.eclipse.sapphire.Sapphire.log( e );
        }
        return null;
    }

    public static final class Reference<T>
    {
        private final T definition;

        Reference( final T definition )
        {
            this.definition = definition;
        }

        public T resolve()
        {
            return this.definition;
        }

        public void dispose()
        {
        }
    }
}
