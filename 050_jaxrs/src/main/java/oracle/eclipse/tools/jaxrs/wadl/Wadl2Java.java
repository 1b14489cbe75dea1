/*
 * Collects the settings through the setters; execute then parses the WADL and indexes every
 * element that has an id, so local href references can be resolved. For each resources element it
 * builds the whole class text in a StringBuilder and writes it as UTF-8. writeResources recurses
 * through nested resources and hands each class's set of member names to writeMethod, so accessors
 * and methods never share a name. The ids map is shared state filled before any writing, and deref
 * depends on it.
 */
package oracle.eclipse.tools.jaxrs.wadl;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.lang.model.SourceVersion;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes a Java client of the JAX-RS 2.0 client API for a WADL description (either WADL
 * namespace): one class per {@code <resources>} element, named after its base URI, with a nested
 * class per {@code <resource>} and a method per {@code <method>} and response media type. Query
 * and header parameters become method parameters, template parameters arguments of the resource
 * accessor, a request representation an {@code input} entity.
 */
public class Wadl2Java implements IWadl2Java
{
    /**
     * Captures a URI template name. Leading spaces are skipped, and the name ends at a colon, a
     * space or the closing brace. For example, group 1 of "{ id : \d+}" is "id", and group 1 of
     * "{name}" is "name".
     */
    private static final Pattern TEMPLATE = Pattern.compile( "\\{\\s*([^}:\\s]+)[^}]*\\}" ); //$NON-NLS-1$

    private URI description;
    private String packageName;
    private File target;
    /**
     * Elements by their id attribute, refilled on each execute, so an href of "#id" on a method or
     * representation resolves to an element anywhere in the document.
     */
    private final Map<String, Element> ids = new HashMap<String, Element>();

    /**
     * Clears every setting and the id index so the object can be reused for another description.
     */
    public void init()
    {
        this.description = null;
        this.packageName = null;
        this.target = null;
        this.ids.clear();
    }

    public void setDescription( final URI description )
    {
        this.description = description;
    }

    public void setPackage( final String packageName )
    {
        this.packageName = packageName;
    }

    public void setTarget( final File target )
    {
        this.target = target;
    }

    public void execute() throws Exception
    {
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for getLocalName, which the name checks here and in
        // children rely on.
        factory.setNamespaceAware( true );
        // No external entities, external DTDs or XIncludes are loaded. setFeature throws if the
        // parser does not support a feature.
        factory.setFeature( "http://xml.org/sax/features/external-general-entities", false ); //$NON-NLS-1$
        factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false ); //$NON-NLS-1$
        factory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false ); //$NON-NLS-1$
        factory.setXIncludeAware( false );
        final Document doc = factory.newDocumentBuilder().parse( this.description.toString() );
        final Element app = doc.getDocumentElement();
        // Only the local name is checked, so a root element named application is accepted in
        // either WADL namespace.
        if( !"application".equals( app.getLocalName() ) ) //$NON-NLS-1$
        {
            throw new IOException( "Not a WADL application: " + this.description ); //$NON-NLS-1$
        }
        // Cleared again so that ids from an earlier run cannot resolve hrefs in this document.
        this.ids.clear();
        collectIds( app );
        // A null or empty package writes straight into the target folder, with no package line.
        final boolean pkg = this.packageName != null && this.packageName.length() > 0;
        // For example, the package org.example.client becomes target/org/example/client.
        final File dir = pkg ? new File( this.target, this.packageName.replace( '.', File.separatorChar ) ) : this.target;
        // Class names used so far in this run. A clash gets a number starting at 2: two bases with
        // the same host and last segment give Localhost_Api and Localhost_Api2.
        final Set<String> names = new LinkedHashSet<String>();
        for( Element resources : children( app, "resources" ) ) //$NON-NLS-1$
        {
            final String base = resources.getAttribute( "base" ); //$NON-NLS-1$
            String name = className( base );
            for( int i = 2; !names.add( name ); i++ )
            {
                name = className( base ) + i;
            }
            final StringBuilder out = new StringBuilder();
            if( pkg )
            {
                out.append( "package " ).append( this.packageName ).append( ";\n\n" ); //$NON-NLS-1$ //$NON-NLS-2$
            }
            out.append( "import javax.ws.rs.client.Client;\nimport javax.ws.rs.client.ClientBuilder;\n" ) //$NON-NLS-1$
               .append( "import javax.ws.rs.client.Entity;\nimport javax.ws.rs.client.WebTarget;\nimport javax.ws.rs.core.Response;\n\n" ) //$NON-NLS-1$
               .append( "/** The client of the resources at " ).append( base ).append( ". */\npublic class " ).append( name ).append( "\n{\n" ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
               .append( "    public static final String BASE_URI = \"" ).append( base ).append( "\";\n\n" ) //$NON-NLS-1$ //$NON-NLS-2$
               .append( "    private final WebTarget target;\n\n" ) //$NON-NLS-1$
               .append( "    public " ).append( name ).append( "()\n    {\n        this( ClientBuilder.newClient() );\n    }\n\n" ) //$NON-NLS-1$ //$NON-NLS-2$
               .append( "    public " ).append( name ).append( "( Client client )\n    {\n        this.target = client.target( BASE_URI );\n    }\n" ); //$NON-NLS-1$ //$NON-NLS-2$
            // Nested resources start one indentation level in, with no enclosing class names yet.
            writeResources( out, resources, "    ", new LinkedHashSet<String>() ); //$NON-NLS-1$
            out.append( "}\n" ); //$NON-NLS-1$
            // Existing folders are fine, and Files.newBufferedWriter by default truncates and
            // overwrites an existing file of the same name.
            dir.mkdirs();
            try( Writer w = Files.newBufferedWriter( new File( dir, name + ".java" ).toPath(), StandardCharsets.UTF_8 ) ) //$NON-NLS-1$
            {
                w.write( out.toString() );
            }
        }
    }

    /**
     * Walks the whole tree depth first. When ids repeat, the element that comes later in document
     * order replaces the earlier one.
     */
    private void collectIds( final Element e )
    {
        if( e.hasAttribute( "id" ) ) //$NON-NLS-1$
        {
            this.ids.put( e.getAttribute( "id" ), e ); //$NON-NLS-1$
        }
        for( Element c : children( e, null ) )
        {
            collectIds( c );
        }
    }

    /** The element itself, or the one its local href ("#id") points at. */
    private Element deref( final Element e )
    {
        // getAttribute returns "" for a missing href, so the element itself is used. An unknown or
        // non-local href also falls back to the element.
        final String href = e.getAttribute( "href" ); //$NON-NLS-1$
        final Element ref = href.startsWith( "#" ) ? this.ids.get( href.substring( 1 ) ) : null; //$NON-NLS-1$
        return ref == null ? e : ref;
    }

    /**
     * The accessors and nested classes (named after the path, ending in Resource, none like an
     * enclosing one) of the child resources, then the methods of the element.
     */
    private void writeResources( final StringBuilder out, final Element parent, final String indent, final Set<String> outer )
    {
        // used holds the enclosing class names plus those of siblings written so far. members is
        // passed on to writeMethod, so methods and accessors of this class share one namespace.
        final Set<String> used = new LinkedHashSet<String>( outer );
        final Set<String> members = new LinkedHashSet<String>();
        for( Element res : children( parent, "resource" ) ) //$NON-NLS-1$
        {
            final String path = res.getAttribute( "path" ); //$NON-NLS-1$
            // Braces and template patterns are removed first. For example, "users/{id: \d+}"
            // becomes "users/id", which gives the stem UsersId, the class UsersIdResource and the
            // accessor usersId.
            final String stem = javaName( path.replaceAll( "\\{|\\}|:[^}]*", "" ), true ); //$NON-NLS-1$ //$NON-NLS-2$
            // An empty path or "/" leaves no letters, so it gives RootResource and the accessor
            // root.
            final String base = stem.length() == 0 ? "Root" : stem; //$NON-NLS-1$
            String cls = base + "Resource"; //$NON-NLS-1$
            for( int i = 2; !used.add( cls ); i++ )
            {
                cls = base + "Resource" + i; //$NON-NLS-1$
            }
            String accessor = javaName( base, false );
            for( int i = 2; !members.add( accessor ); i++ )
            {
                accessor = javaName( base, false ) + i;
            }
            final List<String> templates = new ArrayList<String>();
            // Template names in order of appearance; "users/{id}/items/{item}" gives id and item,
            // and each becomes an Object argument of the accessor.
            final Matcher m = TEMPLATE.matcher( path );
            while( m.find() )
            {
                templates.add( m.group( 1 ) );
            }
            out.append( '\n' ).append( indent ).append( "public " ).append( cls ).append( ' ' ) //$NON-NLS-1$
               .append( accessor ).append( '(' );
            for( int i = 0; i < templates.size(); i++ )
            {
                out.append( i == 0 ? " " : ", " ).append( "Object " ).append( javaName( templates.get( i ), false ) ); //$NON-NLS-1$ //$NON-NLS-2$
            }
            out.append( templates.isEmpty() ? ")\n" : " )\n" ).append( indent ).append( "{\n" ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
               .append( indent ).append( "    return new " ).append( cls ).append( "( this.target.path( \"" ) //$NON-NLS-1$ //$NON-NLS-2$
               .append( path.replace( "\\", "\\\\" ).replace( "\"", "\\\"" ) ).append( "\" )" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            for( String t : templates )
            {
                out.append( ".resolveTemplate( \"" ).append( t ).append( "\", " ).append( javaName( t, false ) ).append( " )" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
            out.append( " );\n" ).append( indent ).append( "}\n\n" ) //$NON-NLS-1$ //$NON-NLS-2$
               .append( indent ).append( "public static class " ).append( cls ).append( '\n' ).append( indent ).append( "{\n" ) //$NON-NLS-1$ //$NON-NLS-2$
               .append( indent ).append( "    private final WebTarget target;\n\n" ) //$NON-NLS-1$
               .append( indent ).append( "    " ).append( cls ).append( "( WebTarget target )\n" ) //$NON-NLS-1$ //$NON-NLS-2$
               .append( indent ).append( "    {\n" ).append( indent ).append( "        this.target = target;\n" ) //$NON-NLS-1$ //$NON-NLS-2$
               .append( indent ).append( "    }\n" ); //$NON-NLS-1$
            // Only the enclosing names plus this class are passed down, not its siblings. A nested
            // class must differ only from the classes that enclose it.
            final Set<String> inner = new LinkedHashSet<String>( outer );
            inner.add( cls );
            writeResources( out, res, indent + "    ", inner ); //$NON-NLS-1$
            out.append( indent ).append( "}\n" ); //$NON-NLS-1$
        }
        // Methods are written after the nested classes. Each one is dereferenced, so a method with
        // an href of "#getUser" uses the shared definition.
        for( Element ref : children( parent, "method" ) ) //$NON-NLS-1$
        {
            writeMethod( out, deref( ref ), parent, indent, members );
        }
    }

    private void writeMethod( final StringBuilder out, final Element method, final Element resource, final String indent,
                              final Set<String> used )
    {
        final String http = method.getAttribute( "name" ); //$NON-NLS-1$
        final String id = method.getAttribute( "id" ); //$NON-NLS-1$
        final List<Element> params = new ArrayList<Element>();
        // Parameters of the resource apply to every method, and the request's own parameters are
        // added after them.
        for( Element p : children( resource, "param" ) ) //$NON-NLS-1$
        {
            params.add( p );
        }
        String input = null;
        for( Element request : children( method, "request" ) ) //$NON-NLS-1$
        {
            params.addAll( children( request, "param" ) ); //$NON-NLS-1$
            for( Element rep : children( request, "representation" ) ) //$NON-NLS-1$
            {
                // Only the first request representation counts, and its media type becomes the
                // type of the input entity.
                input = input == null ? deref( rep ).getAttribute( "mediaType" ) : input; //$NON-NLS-1$
            }
        }
        final List<String> outputs = new ArrayList<String>();
        for( Element response : children( method, "response" ) ) //$NON-NLS-1$
        {
            for( Element rep : children( response, "representation" ) ) //$NON-NLS-1$
            {
                // Duplicate media types are dropped, so each response type yields one method.
                final String type = deref( rep ).getAttribute( "mediaType" ); //$NON-NLS-1$
                if( !outputs.contains( type ) )
                {
                    outputs.add( type );
                }
            }
        }
        // A single null output yields one method that returns the raw Response and sets no
        // accepted type.
        if( outputs.isEmpty() )
        {
            outputs.add( null );
        }
        for( String output : outputs )
        {
            // The name comes from the method id, or else from the HTTP name in lower case, for
            // example "get".
            String name = javaName( id.length() > 0 ? id : http.toLowerCase(), false );
            // A suffix is added when there are several outputs, or when there is no id and one
            // typed output. For example, an id-less GET with application/json and application/xml
            // gives getAsJson and getAsXml, while an id of getUser with one type stays getUser.
            if( outputs.size() > 1 || id.length() == 0 && output != null )
            {
                name += "As" + javaName( output.replaceAll( ".*/", "" ), true ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
            final String first = name;
            // used is the class's member set, so a clash with an accessor or an earlier method
            // gets a number, for example get2.
            for( int i = 2; !used.add( name ); i++ )
            {
                name = first + i;
            }
            final StringBuilder args = new StringBuilder();
            final StringBuilder body = new StringBuilder( indent + "    WebTarget _t = this.target;\n" ); //$NON-NLS-1$
            final StringBuilder headers = new StringBuilder();
            for( Element p : params )
            {
                final String style = p.getAttribute( "style" ); //$NON-NLS-1$
                final String pn = p.getAttribute( "name" ); //$NON-NLS-1$
                final String var = javaName( pn, false );
                // Other styles, such as template parameters, add no argument; the accessor
                // resolves template parameters.
                if( "query".equals( style ) || "header".equals( style ) || "matrix".equals( style ) ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                {
                    args.append( args.length() == 0 ? " " : ", " ).append( javaType( p.getAttribute( "type" ) ) ).append( ' ' ).append( var ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    if( "header".equals( style ) ) //$NON-NLS-1$
                    {
                        // Header values are chained onto the request builder, after request() in
                        // the generated call.
                        headers.append( ".header( \"" ).append( pn ).append( "\", " ).append( var ).append( " )" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    }
                    else
                    {
                        // Query and matrix values are added only when they are not null. The
                        // target method name is the style plus "Param", for example queryParam.
                        body.append( indent ).append( "    if( " ).append( var ).append( " != null )\n" ).append( indent ) //$NON-NLS-1$ //$NON-NLS-2$
                            .append( "    {\n" ).append( indent ).append( "        _t = _t." ).append( style ).append( "Param( \"" ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                            .append( pn ).append( "\", " ).append( var ).append( " );\n" ).append( indent ).append( "    }\n" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    }
                }
            }
            if( input != null )
            {
                args.append( args.length() == 0 ? " " : ", " ).append( "Object input" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
            if( output != null )
            {
                args.append( args.length() == 0 ? " " : ", " ).append( "Class<T> responseType" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
            // A typed output produces a generic method whose responseType argument picks the
            // result class. Otherwise the method returns the Response.
            out.append( '\n' ).append( indent ).append( output == null ? "public Response " : "public <T> T " ).append( name ) //$NON-NLS-1$ //$NON-NLS-2$
               .append( '(' ).append( args ).append( args.length() == 0 ? ")\n" : " )\n" ).append( indent ).append( "{\n" ).append( body ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
               .append( indent ).append( "    return _t.request(" ).append( output == null ? "" : " \"" + output + "\" " ).append( ')' ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
               .append( headers ).append( ".method( \"" ).append( http ).append( '"' ) //$NON-NLS-1$
               .append( input == null ? "" : ", Entity.entity( input, \"" + input + "\" )" ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
               .append( output == null ? "" : ", responseType" ).append( " );\n" ).append( indent ).append( "}\n" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }
    }

    private static String javaType( final String xsdType )
    {
        // Any prefix is removed, so "xs:int" becomes "int". Without a colon, indexOf returns -1
        // and the whole text is kept. An empty or unknown type maps to String.
        final String local = xsdType.substring( xsdType.indexOf( ':' ) + 1 );
        if( "int".equals( local ) || "integer".equals( local ) ) //$NON-NLS-1$ //$NON-NLS-2$
        {
            return "Integer"; //$NON-NLS-1$
        }
        if( "long".equals( local ) || "boolean".equals( local ) || "double".equals( local ) ) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        {
            // long, boolean and double become Long, Boolean and Double, so each argument can be
            // null and be skipped.
            return Character.toUpperCase( local.charAt( 0 ) ) + local.substring( 1 );
        }
        return "String"; //$NON-NLS-1$
    }

    /** The class name of a base URI: its host and last path segment, e.g. Localhost_AppResources. */
    static String className( final String base )
    {
        // URI.create throws on text that is not a valid URI.
        final URI uri = URI.create( base.trim() );
        final String path = uri.getPath() == null ? "" : uri.getPath().replaceAll( "/+$", "" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        final String host = uri.getHost() == null ? "" : javaName( uri.getHost(), true ); //$NON-NLS-1$
        final String last = javaName( path.substring( path.lastIndexOf( '/' ) + 1 ), true );
        final String name = host.length() > 0 && last.length() > 0 ? host + '_' + last : host + last;
        // A base with neither host nor path, such as "", is named Resources.
        return name.length() == 0 ? "Resources" : name; //$NON-NLS-1$
    }

    /** The camel-case Java identifier of a text: non-letters split words; a digit or keyword gets a leading "_". */
    static String javaName( final String text, final boolean upper )
    {
        final StringBuilder b = new StringBuilder();
        boolean up = upper;
        for( char c : text.toCharArray() )
        {
            if( Character.isLetterOrDigit( c ) )
            {
                // Letters keep their case unless they start a word. With upper false, the first
                // letter is always lowercased, so "my-id" gives myId, and with upper true it gives
                // MyId.
                b.append( b.length() == 0 && !upper ? Character.toLowerCase( c ) : up ? Character.toUpperCase( c ) : c );
                up = false;
            }
            else
            {
                // With upper false, separators before the first letter or digit start no word, so
                // "-id" gives id and not Id.
                up = b.length() > 0 || upper;
            }
        }
        final String s = b.toString();
        // For example, "2xx" gives _2xx and "default" gives _default. Text with no letters or
        // digits gives "".
        return s.length() > 0 && ( Character.isDigit( s.charAt( 0 ) ) || SourceVersion.isKeyword( s ) ) ? '_' + s : s;
    }

    /**
     * Returns only direct element children, in document order. A null localName matches every
     * element, and names are compared by local name whatever the namespace.
     */
    private static List<Element> children( final Element parent, final String localName )
    {
        final List<Element> result = new ArrayList<Element>();
        for( Node n = parent.getFirstChild(); n != null; n = n.getNextSibling() )
        {
            if( n instanceof Element && ( localName == null || localName.equals( n.getLocalName() ) ) )
            {
                result.add( (Element) n );
            }
        }
        return result;
    }
}
