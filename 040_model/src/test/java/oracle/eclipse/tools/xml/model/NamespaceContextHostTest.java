/*
 * Checks that NamespaceContextManager finds a file's namespace context through contributed
 * factories. PageFactory, added by Contributions, answers for .page files only.
 */
package oracle.eclipse.tools.xml.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;

import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContextFactory;
import oracle.eclipse.tools.xml.model.util.NamespaceContextManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Namespace contexts of workspace files, found through the factories contributed to
 * namespaceContext (the test contributes one for .page files).
 */
class NamespaceContextHostTest
{
    /**
     * Must run before the manager's lookup, so that PageFactory is among its factories.
     */
    @BeforeAll
    static void contribute() throws Exception
    {
        Contributions.add();
    }

    /**
     * For a .page file returns a context giving urn:test:page for every node, even null, which the
     * test passes; other extensions get null.
     */
    public static final class PageFactory implements INamespaceContextFactory
    {
        public INamespaceContext getNamespaceContext(final IFile file)
        {
            return "page".equals(file.getFileExtension()) ? node -> "urn:test:page" : null;
        }
    }

    /**
     * Creates the nscontext project and the named file with root content on first use, and reuses
     * both afterwards.
     */
    private static IFile file(final String name) throws CoreException
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("nscontext");
        if (!project.exists())
        {
            project.create(null);
        }
        project.open(null);
        final IFile file = project.getFile(name);
        if (!file.exists())
        {
            file.create(new ByteArrayInputStream("<root/>".getBytes()), true, null);
        }
        return file;
    }

    @Test
    void fileGetsTheContextOfTheFactoryThatKnowsItsKind() throws CoreException
    {
        // index.page gets PageFactory's context; notes.txt is expected to get none, so null.
        assertEquals("urn:test:page", NamespaceContextManager.getNamespaceContext(file("index.page")).getNamespace(null));
        assertNull(NamespaceContextManager.getNamespaceContext(file("notes.txt")));
    }
}
