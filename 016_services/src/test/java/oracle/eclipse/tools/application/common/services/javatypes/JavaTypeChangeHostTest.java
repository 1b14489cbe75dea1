/*
 * Tests the JDT data type introspector: change events after an edit, a generic superclass, text
 * that is not a type name, and a type known only by name. The first two tests each build a Java
 * project by hand. Each gets the Java nature, a src folder with a shop package, and a classpath
 * made of that folder plus the JRE container, so that types and java.lang classes can be resolved.
 * Every introspector is disposed in a finally block, and every project a test creates is deleted
 * there too.
 */
package oracle.eclipse.tools.application.common.services.javatypes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.junit.jupiter.api.Test;

import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.JDTDataType;

class JavaTypeChangeHostTest
{
    private static ByteArrayInputStream source(final String body)
    {
        // Every body is wrapped in the same class, shop.Cart, so that setContents edits one type
        // in place instead of adding another.
        return new ByteArrayInputStream(("package shop; public class Cart { " + body + " }").getBytes(StandardCharsets.UTF_8)); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Test
    void editingAClassTellsItsDataTypeListeners() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("javaTypes"); //$NON-NLS-1$
        project.create(null);
        project.open(null);
        final IProjectDescription description = project.getDescription();
        // Replaces every existing nature with the Java nature, which JavaCore.create needs in
        // order to treat the project as a Java project.
        description.setNatureIds(new String[] { JavaCore.NATURE_ID });
        project.setDescription(description, null);
        final IFolder src = project.getFolder("src"); //$NON-NLS-1$
        src.create(true, true, null);
        src.getFolder("shop").create(true, true, null); //$NON-NLS-1$
        // The classpath is the source folder plus the JRE container. Without the container, types
        // such as String in the edited body would not resolve.
        JavaCore.create(project).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(src.getFullPath()),
            JavaCore.newContainerEntry(new Path("org.eclipse.jdt.launching.JRE_CONTAINER")) }, null); //$NON-NLS-1$
        final IFile file = src.getFile("shop/Cart.java"); //$NON-NLS-1$
        file.create(source("public int getSize() { return 0; }"), true, null); //$NON-NLS-1$

        final JDTDataTypeIntrospector introspector = new JDTDataTypeIntrospector(project);
        try
        {
            // A non-null result shows the type was found through the classpath set up above,
            // before any listener is added.
            assertNotNull(introspector.introspect("shop.Cart", null)); //$NON-NLS-1$
            final List<String> changed = new CopyOnWriteArrayList<String>();
            // The listener is registered for the one type name and records the type name of each
            // event it gets.
            introspector.addChangeListener(event -> changed.add(event.getTypeName()), "shop.Cart"); //$NON-NLS-1$
            // The edit replaces getSize with getOwner. Passing force true writes the file even if
            // it is out of sync, and passing keepHistory false skips local history.
            file.setContents(source("public String getOwner() { return null; }"), true, false, null); //$NON-NLS-1$
            // The list is checked right after setContents returns. It expects exactly one event,
            // already delivered, so a second notification would also fail the test.
            assertEquals(List.of("shop.Cart"), changed); //$NON-NLS-1$
        }
        finally
        {
            introspector.dispose();
            project.delete(true, null);
        }
    }

    @Test
    void beanExtendingAGenericBaseClassIsASubclassOfIt() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("genericTypes"); //$NON-NLS-1$
        project.create(null);
        project.open(null);
        final IProjectDescription description = project.getDescription();
        description.setNatureIds(new String[] { JavaCore.NATURE_ID });
        project.setDescription(description, null);
        final IFolder src = project.getFolder("src"); //$NON-NLS-1$
        src.create(true, true, null);
        src.getFolder("shop").create(true, true, null); //$NON-NLS-1$
        JavaCore.create(project).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(src.getFullPath()),
            JavaCore.newContainerEntry(new Path("org.eclipse.jdt.launching.JRE_CONTAINER")) }, null); //$NON-NLS-1$
        src.getFile("shop/Base.java").create(new ByteArrayInputStream("package shop; public class Base<T> { public T getItem() { return null; } }".getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$ //$NON-NLS-2$
        src.getFile("shop/Cart.java").create(new ByteArrayInputStream("package shop; public class Cart extends Base<String> { }".getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$ //$NON-NLS-2$

        final JDTDataTypeIntrospector introspector = new JDTDataTypeIntrospector(project);
        try
        {
            // Cart extends Base<String>, yet isSubClass is given the erased name "shop.Base",
            // without the type argument.
            assertTrue(introspector.introspect("shop.Cart", null).isSubClass("shop.Base")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        finally
        {
            introspector.dispose();
            project.delete(true, null);
        }
    }

    @Test
    void textThatIsNoTypeNameIsOfTheUnspecifiedType()
    {
        // the class of <jsp:useBean class="demo. while it is being typed: the page's rest up to its end
        final JDTDataTypeIntrospector introspector = new JDTDataTypeIntrospector(ResourcesPlugin.getWorkspace().getRoot().getProject("noTypes")); //$NON-NLS-1$
        try
        {
            // The text holds a newline and markup after "demo.", so it is no valid type name, and
            // the shared unspecified type is returned. The project is only a handle and is never
            // created.
            assertSame(DataType.getUnspecifiedType(), introspector.introspect("demo.\n</body>\n</html>\n", null)); //$NON-NLS-1$
        }
        finally
        {
            introspector.dispose();
        }
    }

    @Test
    void aTypeKnownOnlyByItsNameIsNoPublicInterface()
    {
        // A null first argument and zero array dimensions give a type known only by its name. Both
        // flags come back false for it.
        final JDTDataType type = JDTDataType.instanceFor(null, "shop.Missing", null, ResourcesPlugin.getWorkspace().getRoot().getProject("noTypes"), 0); //$NON-NLS-1$ //$NON-NLS-2$
        assertFalse(type.isInterface());
        assertFalse(type.isPublic());
    }
}
