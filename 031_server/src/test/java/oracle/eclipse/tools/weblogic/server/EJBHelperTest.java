/*
 * Tests EJBHelper.getEJBList against module folders built in a JUnit temporary directory. The
 * first test writes a standard and a WebLogic EJB descriptor under META-INF and checks what the
 * one listed bean carries. The second test calls the same helper twice with one Library and checks
 * the registry entries that result.
 */
package oracle.eclipse.tools.weblogic.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import weblogic.application.internal.library.LibraryRegistry;
import weblogic.application.library.LibraryDefinition;

public class EJBHelperTest
{
    @Test
    public void beansWithWebLogicJndiNamesAreListed( @TempDir final Path app ) throws Exception
    {
        final Path metaInf = Files.createDirectories( app.resolve( "META-INF" ) );
        // Cart is a session bean with a remote home and remote interface; Item is an entity bean
        // with only a local interface.
        Files.writeString( metaInf.resolve( "ejb-jar.xml" ), "<ejb-jar><enterprise-beans>"
            + "<session><ejb-name>Cart</ejb-name><home>shop.CartHome</home><remote>shop.Cart</remote></session>"
            + "<entity><ejb-name>Item</ejb-name><local>shop.ItemLocal</local></entity>"
            + "</enterprise-beans></ejb-jar>" );
        Files.writeString( metaInf.resolve( "weblogic-ejb-jar.xml" ), "<weblogic-ejb-jar>"
            + "<weblogic-enterprise-bean><ejb-name>Cart</ejb-name><jndi-name>ejb/Cart</jndi-name></weblogic-enterprise-bean>"
            + "</weblogic-ejb-jar>" );

        final List<EJBProperty> ejbs = new EJBHelper().getEJBList( app.toFile(), new Library[ 0 ] );

        // Item has no JNDI name in the WebLogic descriptor, so it is left out
        assertEquals( 1, ejbs.size() );
        assertEquals( "Cart", ejbs.get( 0 ).getEjbName() );
        assertEquals( "ejb/Cart", ejbs.get( 0 ).getJndiName() );
        assertEquals( "shop.CartHome", ejbs.get( 0 ).getHome() );
        assertTrue( ejbs.get( 0 ).isSession() );
    }

    @Test
    public void librariesAreRegisteredOnceAcrossCalls( @TempDir final Path app )
    {
        // No lib.war is written, and the folder holds no META-INF, so only the library
        // registration can leave a trace.
        final Library lib = new Library( "ejbhelper-test-lib", new File( app.toFile(), "lib.war" ).getPath(), "1.2", "1.2.3" );
        final EJBHelper helper = new EJBHelper();

        // With no descriptors in the folder, the list comes back empty even though a library is
        // passed.
        assertTrue( helper.getEJBList( app.toFile(), new Library[] { lib } ).isEmpty() );
        helper.getEJBList( app.toFile(), new Library[] { lib } );

        // LibraryRegistry.getRegistry() is static and shared by the whole test process, so the
        // count filters by the library name; a second registration on the second call would make
        // it 2.
        assertEquals( 1, LibraryRegistry.getRegistry().getAll().stream()
            .filter( o -> "ejbhelper-test-lib".equals( ( (LibraryDefinition) o ).getName() ) ).count() );
    }
}
