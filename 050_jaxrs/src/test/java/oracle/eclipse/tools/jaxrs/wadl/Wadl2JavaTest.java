/*
 * Runs the WADL-to-Java generator on a small description written to a temporary directory and
 * checks the text of the client class it produces. The fixture has a base URI, a resource "items"
 * whose method refers by href to a GET defined at the top level, and a nested template resource
 * with PUT and DELETE. The assertions check the nested resource classes, one method per response
 * media type, query and template parameters, and request entities. A second test expects
 * generation from a document that is not a WADL application to throw.
 */
package oracle.eclipse.tools.jaxrs.wadl;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Wadl2JavaTest
{
    /**
     * The GET with id "list" has one int query parameter and two response media types; the nested
     * resource path holds a template with a regular expression.
     */
    private static final String WADL = "<application xmlns='http://wadl.dev.java.net/2009/02'>"
        + "<resources base='http://localhost:7001/shop/resources/'>"
        + "<resource path='items'><method href='#list'/>"
        + "<resource path='{id: [0-9]+}'><param name='id' style='template'/>"
        + "<method name='PUT'><request><representation mediaType='application/json'/></request></method>"
        + "<method name='DELETE'/></resource></resource></resources>"
        + "<method name='GET' id='list'><request><param name='max-count' style='query' type='xs:int'/></request>"
        + "<response><representation mediaType='application/xml'/><representation mediaType='application/json'/></response></method>"
        + "</application>";

    /**
     * Calls init before the setters and execute last, then reads the single class this fixture is
     * expected to produce, named Localhost_Resources under the package's directories.
     */
    private static String generate( final Path dir, final String wadl ) throws Exception
    {
        final File file = dir.resolve( "shop.wadl" ).toFile();
        Files.write( file.toPath(), wadl.getBytes( StandardCharsets.UTF_8 ) );
        final IWadl2Java w = new Wadl2Java();
        w.init();
        w.setDescription( file.toURI() );
        w.setPackage( "com.acme.client" );
        w.setTarget( dir.resolve( "out" ).toFile() );
        w.execute();
        return new String( Files.readAllBytes( dir.resolve( "out/com/acme/client/Localhost_Resources.java" ) ), StandardCharsets.UTF_8 );
    }

    @Test
    void resourcesBecomeNestedClassesAndMethodsPerMediaType( @TempDir final Path dir ) throws Exception
    {
        final String src = generate( dir, WADL );
        assertTrue( src.startsWith( "package com.acme.client;" ), src );
        assertTrue( src.contains( "public static final String BASE_URI = \"http://localhost:7001/shop/resources/\";" ), src );
        assertTrue( src.contains( "public ItemsResource items()" ), src );
        // The response types application/xml and application/json give listAsXml and listAsJson.
        // The name comes from the referenced id "list", and the query parameter "max-count"
        // becomes maxCount, typed Integer from xs:int.
        assertTrue( src.contains( "public <T> T listAsXml( Integer maxCount, Class<T> responseType )" ), src );
        assertTrue( src.contains( "public <T> T listAsJson( Integer maxCount, Class<T> responseType )" ), src );
        assertTrue( src.contains( "_t = _t.queryParam( \"max-count\", maxCount );" ), src );
        assertTrue( src.contains( "public IdResource id( Object id )" ), src );
        // The regular expression stays in the path, and resolveTemplate fills the "id" template
        // from the argument.
        assertTrue( src.contains( "this.target.path( \"{id: [0-9]+}\" ).resolveTemplate( \"id\", id )" ), src );
        assertTrue( src.contains( "public Response put( Object input )" ), src );
        // The request's only media type is used for the entity.
        assertTrue( src.contains( ".method( \"PUT\", Entity.entity( input, \"application/json\" ) );" ), src );
        assertTrue( src.contains( "public Response delete()" ), src );
    }

    @Test
    void aDocumentThatIsNoWadlIsRefused( @TempDir final Path dir )
    {
        // Any exception satisfies the check, including a failure to read the expected output file.
        assertThrows( Exception.class, () -> generate( dir, "<definitions/>" ) );
    }
}
