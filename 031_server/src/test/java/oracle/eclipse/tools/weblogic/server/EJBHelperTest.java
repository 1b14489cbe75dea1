package oracle.eclipse.tools.weblogic.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import weblogic.application.internal.library.LibraryRegistry;
import weblogic.application.library.LibraryDefinition;

public class EJBHelperTest
{
    @Test
    public void librariesAreRegisteredOnceAcrossCalls( @TempDir final Path app )
    {
        final Library lib = new Library( "ejbhelper-test-lib", new File( app.toFile(), "lib.war" ).getPath(), "1.2", "1.2.3" );
        final EJBHelper helper = new EJBHelper();

        assertTrue( helper.getEJBList( app.toFile(), new Library[] { lib } ).isEmpty() );
        helper.getEJBList( app.toFile(), new Library[] { lib } );

        assertEquals( 1, LibraryRegistry.getRegistry().getAll().stream()
            .filter( o -> "ejbhelper-test-lib".equals( ( (LibraryDefinition) o ).getName() ) ).count() );
    }
}
