/*
 * Runs the EJBGen runner over small Java projects and reads what it asked EJBGen to do from the
 * static request list on the EJBGen class. The first test checks that only the annotated bean is
 * passed, with the descriptor-only option, and that META-INF appears under the source folder. The
 * second checks that a plain class with the same simple name in another package is left out. Each
 * test stores its project in a field so the after-each hook can delete it.
 */
package oracle.eclipse.tools.weblogic.ejb.wlsutil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import com.bea.wls.ejbgen.EJBGen;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class EJBGenRunnerHostTest
{
    private IProject project;

    @AfterEach
    public void delete() throws CoreException
    {
        // Forced deletion with contents removes the project from disk too, so the fixed project
        // names can be created again on the next run.
        this.project.delete( true, null );
    }

    @Test
    public void ejbGenRunsOverTheAnnotatedBeansIntoMetaInf() throws Exception
    {
        this.project = ResourcesPlugin.getWorkspace().getRoot().getProject( "ejbgen-test" );
        this.project.create( null );
        this.project.open( null );
        final IProjectDescription d = this.project.getDescription();
        d.setNatureIds( new String[] { JavaCore.NATURE_ID } );
        this.project.setDescription( d, null );
        this.project.getFolder( "ejbModule" ).create( true, true, null );
        this.project.getFolder( "ejbModule/shop" ).create( true, true, null );
        this.project.getFolder( "build" ).create( true, true, null );
        final IJavaProject jp = JavaCore.create( this.project );
        // Sources live in ejbModule, output goes to build, and the JRE container supplies the
        // platform classes.
        jp.setRawClasspath( new IClasspathEntry[] { JavaCore.newSourceEntry( this.project.getFullPath().append( "ejbModule" ) ),
            JavaCore.newContainerEntry( new Path( "org.eclipse.jdt.launching.JRE_CONTAINER" ) ),
            // the WebLogic library with the EJBGen annotations, as the runtime puts it on the class path
            JavaCore.newLibraryEntry( new Path( FileLocator.getBundleFile( Platform.getBundle( "weblogic.libs" ) ).getAbsolutePath() ), null, null ) },
            this.project.getFullPath().append( "build" ), null );
        // CartBean carries the Session annotation, while Plain, written next, carries none and
        // must not reach EJBGen.
        final String bean = "package shop;\n@weblogic.ejbgen.Session(ejbName = \"Cart\")\npublic class CartBean {}\n";
        this.project.getFile( "ejbModule/shop/CartBean.java" ).create( new ByteArrayInputStream( bean.getBytes( StandardCharsets.UTF_8 ) ), true, null );
        this.project.getFile( "ejbModule/shop/Plain.java" ).create( new ByteArrayInputStream( "package shop;\npublic class Plain {}\n".getBytes( StandardCharsets.UTF_8 ) ), true, null );
        // Because requests is static, earlier tests in the same JVM may have added entries, and
        // the size taken here marks where this run's entries start.
        final int before = EJBGen.requests.size();

        new EJBGenRunnerImpl().executeEJBGen( this.project, null );

        final StringBuilder problems = new StringBuilder();
        // A null type with subtypes and depth 0 collects markers of every type on the project
        // resource only, not on its files. Their messages become the failure text when the request
        // count is wrong.
        for( org.eclipse.core.resources.IMarker m : this.project.findMarkers( null, true, 0 ) )
        {
            problems.append( m.getAttribute( org.eclipse.core.resources.IMarker.MESSAGE, "" ) );
        }
        // The one annotated bean must lead to exactly one new request.
        assertEquals( before + 1, EJBGen.requests.size(), problems.toString() );
        final String request = EJBGen.requests.get( before );
        // The request must carry -ddOnlyGen and end with the fully qualified bean name, here "
        // shop.CartBean".
        assertTrue( request.contains( "-ddOnlyGen" ) && request.endsWith( " shop.CartBean" ), request );
        // The runner creates META-INF under the ejbModule source folder, not under the build
        // output.
        assertTrue( this.project.getFolder( "ejbModule/META-INF" ).exists() );
    }

    @Test
    public void aSameNamedPlainClassInAnotherPackageIsLeftOut() throws Exception
    {
        this.project = ResourcesPlugin.getWorkspace().getRoot().getProject( "ejbgen-twins" );
        this.project.create( null );
        this.project.open( null );
        final IProjectDescription d = this.project.getDescription();
        d.setNatureIds( new String[] { JavaCore.NATURE_ID } );
        this.project.setDescription( d, null );
        this.project.getFolder( "ejbModule" ).create( true, true, null );
        this.project.getFolder( "ejbModule/shop" ).create( true, true, null );
        this.project.getFolder( "ejbModule/other" ).create( true, true, null );
        this.project.getFolder( "build" ).create( true, true, null );
        JavaCore.create( this.project ).setRawClasspath( new IClasspathEntry[] { JavaCore.newSourceEntry( this.project.getFullPath().append( "ejbModule" ) ),
            JavaCore.newContainerEntry( new Path( "org.eclipse.jdt.launching.JRE_CONTAINER" ) ),
            JavaCore.newLibraryEntry( new Path( FileLocator.getBundleFile( Platform.getBundle( "weblogic.libs" ) ).getAbsolutePath() ), null, null ) },
            this.project.getFullPath().append( "build" ), null );
        // Both files declare a class named CartBean, but only the one in package shop is
        // annotated.
        final String bean = "package shop;\n@weblogic.ejbgen.Session(ejbName = \"Cart\")\npublic class CartBean {}\n";
        this.project.getFile( "ejbModule/shop/CartBean.java" ).create( new ByteArrayInputStream( bean.getBytes( StandardCharsets.UTF_8 ) ), true, null );
        this.project.getFile( "ejbModule/other/CartBean.java" ).create( new ByteArrayInputStream( "package other;\npublic class CartBean {}\n".getBytes( StandardCharsets.UTF_8 ) ), true, null );
        final int before = EJBGen.requests.size();

        new EJBGenRunnerImpl().executeEJBGen( this.project, null );

        // If the runner made no request, get throws IndexOutOfBoundsException here instead of
        // failing the assertion.
        final String request = EJBGen.requests.get( before );
        // Selecting by fully qualified name keeps other.CartBean out, even though its simple name
        // matches.
        assertTrue( request.endsWith( " shop.CartBean" ) && !request.contains( "other.CartBean" ), request );
    }
}
