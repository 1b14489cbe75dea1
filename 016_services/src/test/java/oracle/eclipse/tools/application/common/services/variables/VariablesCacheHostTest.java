/*
 * Runs in a live workspace. The first test makes a project with one page and checks that a
 * DiscoveryContextImpl adapts to the VariablesController's cache for that project. It also checks
 * that the page's file cache lists its own variable ahead of the project's, and that starting and
 * stopping every registered discovery participant drops the page variable but keeps the project
 * one. The second test writes a Variable with an unspecified type, then a string, to one object
 * stream and reads both back, so reading the variable must consume exactly its own bytes.
 */
package oracle.eclipse.tools.application.common.services.variables;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.internal.DiscoveryContextImpl;
import oracle.eclipse.tools.common.services.dependency.model.internal.DiscoveryParticipantExtensionReader;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;

class VariablesCacheHostTest
{
    /**
     * Names in the order getVariables yields them, because the assertions compare ordered lists.
     */
    private static List<String> names(final IVariablesReadCache cache)
    {
        final List<String> names = new ArrayList<String>();
        for (final Variable v : cache.getVariables())
        {
            names.add(v.getName());
        }
        return names;
    }

    @Test
    void discoveryContextGivesTheProjectCacheAndRediscoveryClearsOnlyThePageVariables() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("variablesCacheTest"); //$NON-NLS-1$
        // A project must be created and then opened before a file can be made in it.
        project.create(null);
        project.open(null);
        try
        {
            final IFile page = project.getFile("page.xhtml"); //$NON-NLS-1$
            // force is true, so the file is created even if the workspace and the disk disagree.
            page.create(new ByteArrayInputStream("<html/>".getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
            final VariablesController controller = VariablesController.getInstance();
            // The page is the only file in the context's set, which the discovery pass below works
            // on.
            final DiscoveryContextImpl context = new DiscoveryContextImpl(project, Set.of(page), false);

            // the discovery context adapts to the controller's cache of the project
            final IProjectVariablesCache projectCache = context.getAdapter(IProjectVariablesCache.class);
            // Same instance, not just an equal one: the context and the controller must share one
            // cache.
            assertSame(controller.getProjectCache(project), projectCache);
            projectCache.add(new Variable("appBean", DataType.getUnspecifiedType(), Variable.SCOPE.APPLICATION_SCOPE, null)); //$NON-NLS-1$
            controller.getFileCache(page, false).add(new Variable("row", DataType.getUnspecifiedType(), Variable.SCOPE.PAGE_SCOPE, null)); //$NON-NLS-1$
            // The file cache shows the page's variable first and the project's after it: "row"
            // from the page, "appBean" from the project.
            assertEquals(List.of("row", "appBean"), names(controller.getFileCache(page, false))); //$NON-NLS-1$ //$NON-NLS-2$

            // a discovery pass over the changed page starts by dropping what was found on it
            for (final IDiscoveryParticipant participant : DiscoveryParticipantExtensionReader.getParticipants(project))
            {
                // Each registered participant gets one start and stop with the context that names
                // the page.
                participant.startDiscovery(context, new NullProgressMonitor());
                participant.stopDiscovery(new NullProgressMonitor());
            }
            // Only "row", found on the page, is gone; the project variable "appBean" is still
            // visible through the page.
            assertEquals(List.of("appBean"), names(controller.getFileCache(page, false))); //$NON-NLS-1$
        }
        finally
        {
            // Runs even when an assertion fails, so the fixed project name can be created again on
            // the next run.
            project.delete(true, null);
        }
    }

    @Test
    void aVariableOfATypeWithoutProjectIsReadBackAndTheStreamGoesOn() throws Exception
    {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes))
        {
            out.writeObject(new Variable("row", DataType.getUnspecifiedType(), Variable.SCOPE.PAGE_SCOPE, null)); //$NON-NLS-1$
            // A second object after the variable shows whether reading the variable leaves the
            // stream at the next object.
            out.writeObject("next"); //$NON-NLS-1$
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())))
        {
            // The first read must return the variable with its name intact before the string can
            // follow.
            assertEquals("row", ((Variable) in.readObject()).getName()); //$NON-NLS-1$
            assertEquals("next", in.readObject()); //$NON-NLS-1$
        }
    }
}
