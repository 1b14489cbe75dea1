package oracle.eclipse.tools.webtier.common.services.variables;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import oracle.eclipse.tools.common.services.dependency.artifact.discovery.internal.DiscoveryContextImpl;
import oracle.eclipse.tools.common.services.document.IDocument;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.jupiter.api.Test;

class VariablesHostTest
{
    @Test
    void pageVariablesAreDiscoveredIntoTheLiveCacheOfThePage() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("webtierVariablesTest"); //$NON-NLS-1$
        project.create(null);
        project.open(null);
        try
        {
            final IFile page = project.getFile("vars.jsp"); //$NON-NLS-1$
            page.create(new ByteArrayInputStream(("<html><!-- <oepe:var name=\"bean\" type=\"java.lang.String\"/> -->" //$NON-NLS-1$
                + "<p title=\"#{bean.bytes}\"/></html>").getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
            final CountDownLatch discovered = new CountDownLatch(1);
            final IVariablesListener listener = event -> discovered.countDown();
            final VariablesController controller = VariablesController.getInstance();
            controller.addListener(listener, page);
            // the page's live cache listens to its document: the first discovery runs as a job
            final IFileVariablesCache cache = controller.getFileCache(page, true);
            assertTrue(discovered.await(60, TimeUnit.SECONDS));
            controller.removeListener(listener, page);

            final List<Variable> vars = new DocumentVariableQuery(page.getAdapter(IDocument.class), -1, true)
                .findVariable(new VariableQuery.NameMatcher("bean")); //$NON-NLS-1$
            assertEquals(1, vars.size());
            assertEquals("java.lang.String", vars.get(0).getType().getName()); //$NON-NLS-1$
            assertEquals(List.of("bean"), List.of(controller.referenceIterator(page, true).next().getVariable().getName())); //$NON-NLS-1$
            // a working copy discovery context of the page adapts to that same cache
            assertSame(controller.getFileCache(page, true), new DiscoveryContextImpl(project, Set.of(page), true)
                .createContextFor(page).getAdapter(IFileVariablesCache.class));
        }
        finally
        {
            project.delete(true, null);
        }
    }
}
