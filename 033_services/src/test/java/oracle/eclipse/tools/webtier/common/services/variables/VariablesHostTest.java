/*
 * Integration tests against a live Eclipse workspace. Each test creates a project whose name
 * starts with webtierVariables, so that PageTechnology activates on it, and writes JSP pages that
 * declare variables in oepe:var comments. It then waits for VariablesController to discover them.
 * The first test checks discovery into the live cache, lookup through DocumentVariableQuery and
 * the reference iterator, and that a discovery context adapts to that same cache. The second keeps
 * unsaved edits out of the persistent cache, and the third follows an included file changed on
 * disk; each deletes its project in a finally block.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import oracle.eclipse.tools.common.services.dependency.artifact.discovery.internal.DiscoveryContextImpl;
import oracle.eclipse.tools.common.services.document.IDocument;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.junit.jupiter.api.Test;

class VariablesHostTest
{
    @Test
    void pageVariablesAreDiscoveredIntoTheLiveCacheOfThePage() throws Exception
    {
        // The webtierVariables prefix is what makes PageTechnology's discoverer activate on this
        // project.
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("webtierVariablesTest"); //$NON-NLS-1$
        project.create(null);
        project.open(null);
        try
        {
            final IFile page = project.getFile("vars.jsp"); //$NON-NLS-1$
            // The declaration sits inside an HTML comment and makes bean a java.lang.String;
            // #{bean.bytes} is the one EL reference to it.
            page.create(new ByteArrayInputStream(("<html><!-- <oepe:var name=\"bean\" type=\"java.lang.String\"/> -->" //$NON-NLS-1$
                + "<p title=\"#{bean.bytes}\"/></html>").getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
            // The count is one, so the first event delivered to the listener releases the wait.
            final CountDownLatch discovered = new CountDownLatch(1);
            final IVariablesListener listener = event -> discovered.countDown();
            final VariablesController controller = VariablesController.getInstance();
            // The listener is registered before the cache is requested, so the event from the
            // first discovery cannot be missed.
            controller.addListener(listener, page);
            // the page's live cache listens to its document: the first discovery runs as a job
            final IFileVariablesCache cache = controller.getFileCache(page, true);
            // The wait for the discovery job is bounded at 60 seconds, so a lost event fails the
            // test instead of hanging it.
            assertTrue(discovered.await(60, TimeUnit.SECONDS));

            // Queries the page's document directly for variables named bean; exactly one must come
            // back, typed by the declaration's type attribute.
            final List<Variable> vars = new DocumentVariableQuery(page.getAdapter(IDocument.class), -1, true)
                .findVariable(new VariableQuery.NameMatcher("bean")); //$NON-NLS-1$
            assertEquals(1, vars.size());
            assertEquals("java.lang.String", vars.get(0).getType().getName()); //$NON-NLS-1$
            // Only the first reference from the iterator is checked; it must point at bean, from
            // #{bean.bytes}.
            assertEquals(List.of("bean"), List.of(controller.referenceIterator(page, true).next().getVariable().getName())); //$NON-NLS-1$
            // a working copy discovery context of the page adapts to that same cache
            assertSame(controller.getFileCache(page, true), new DiscoveryContextImpl(project, Set.of(page), true)
                .createContextFor(page).getAdapter(IFileVariablesCache.class));
            controller.removeListener(listener, page);
        }
        finally
        {
            // With force set to true, resources out of sync with the file system are deleted too.
            project.delete(true, null);
        }
    }

    @Test
    void unsavedEditsOfAPageStayOutOfItsPersistentCache() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("webtierVariablesLive"); //$NON-NLS-1$
        project.create(null);
        project.open(null);
        final IFile page = project.getFile("live.jsp"); //$NON-NLS-1$
        // The page starts as a bare html element; the declaration is added later, only through the
        // editing model.
        page.create(new ByteArrayInputStream("<html></html>".getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
        // Polls every 200 ms, for up to 30 seconds, until the job manager is idle, so the jobs
        // started by creating the project and page are done before the edit. The loop body is
        // empty; the sleep serves as its update step.
        for (final long end = System.currentTimeMillis() + 30000; !Job.getJobManager().isIdle() && System.currentTimeMillis() < end; Thread.sleep(200));
        final IVariablesListener listener = event -> { };
        // getModelForEdit takes an edit reference on the model, which releaseFromEdit gives back
        // in the finally block.
        final IStructuredModel model = StructuredModelManager.getModelManager().getModelForEdit(page);
        try
        {
            final VariablesController controller = VariablesController.getInstance();
            controller.addListener(listener, page);
            // Requesting the live cache here sets it listening to the document before the text is
            // inserted.
            controller.getFileCache(page, true);
            // typed into the open page, not saved
            model.getStructuredDocument().replace(6, 0, "<!-- <oepe:var name=\"bean\" type=\"java.lang.String\"/> -->"); //$NON-NLS-1$
            // Polls the live cache every 200 ms, for up to 60 seconds, until the inserted
            // declaration shows up.
            for (final long end = System.currentTimeMillis() + 60000; controller.getFileCache(page, true).getVariables().isEmpty() && System.currentTimeMillis() < end; Thread.sleep(200));
            assertEquals("bean", controller.getFileCache(page, true).getVariables().get(0).getName()); //$NON-NLS-1$
            // Passing false selects the persistent cache, which must still be empty because the
            // edit was never saved.
            assertTrue(controller.getFileCache(page, false).getVariables().isEmpty());
        }
        finally
        {
            // Removal, release and deletion all run even when an assertion fails. The model is
            // released before the project that holds its file is deleted.
            VariablesController.getInstance().removeListener(listener, page);
            model.releaseFromEdit();
            project.delete(true, null);
        }
    }

    @Test
    void pageVariablesFollowAnIncludedPageChangedOnDisk() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("webtierVariablesInclude"); //$NON-NLS-1$
        project.create(null);
        project.open(null);
        final IFile page = project.getFile("page.jsp"); //$NON-NLS-1$
        // The listener is declared outside the try so that the finally block can remove it.
        final IVariablesListener listener = event -> { };
        try
        {
            final IFile header = project.getFile("header.jspf"); //$NON-NLS-1$
            // The rewritten header below starts with this same text, so its second version keeps
            // cart and adds order.
            final String cart = "<!-- <oepe:var name=\"cart\" type=\"java.lang.String\"/> -->\n"; //$NON-NLS-1$
            header.create(new ByteArrayInputStream(cart.getBytes(StandardCharsets.UTF_8)), true, null);
            // The page declares nothing itself; it pulls the header in with a static include
            // directive and references #{cart}.
            page.create(new ByteArrayInputStream("<%@ include file=\"header.jspf\" %>\n<p title=\"#{cart}\"/>\n".getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
            VariablesController.getInstance().addListener(listener, page);
            // the page's live cache, as the Page Variables drawer reads it
            final List<String> names = new ArrayList<String>();
            // The first round waits for cart from the original header. The second rewrites the
            // header and waits for order.
            for (final String expected : new String[] { "cart", "order" }) //$NON-NLS-1$ //$NON-NLS-2$
            {
                if (expected.equals("order")) //$NON-NLS-1$
                {
                    // the included page changed outside the editor, then refreshed (F5) while the UI thread is busy
                    Files.writeString(header.getLocation().toFile().toPath(), cart + "<!-- <oepe:var name=\"order\" type=\"java.lang.String\"/> -->\n"); //$NON-NLS-1$
                    // The latch confirms that the UI thread has begun its three-second sleep
                    // before the refresh is issued, so the refresh lands while the display is
                    // busy.
                    final CountDownLatch busy = new CountDownLatch(1);
                    Display.getDefault().asyncExec(() -> {
                        busy.countDown();
                        try
                        {
                            Thread.sleep(3000);
                        }
                        catch (InterruptedException e)
                        {
                            Thread.currentThread().interrupt();
                        }
                    });
                    // Waits at most 60 seconds for the UI runnable to start.
                    busy.await(60, TimeUnit.SECONDS);
                    // DEPTH_ZERO refreshes the header file alone, not its folder.
                    header.refreshLocal(IResource.DEPTH_ZERO, null);
                }
                // Rebuilds names from the live cache on each pass, so the list left over from the
                // first round cannot satisfy the second. The loop ends when the expected name
                // appears or 60 seconds pass.
                for (final long end = System.currentTimeMillis() + 60000; !names.contains(expected) && System.currentTimeMillis() < end; Thread.sleep(200))
                {
                    names.clear();
                    VariablesController.getInstance().getFileCache(page, true).getVariables().forEach(v -> names.add(v.getName()));
                }
            }
            // A timeout in the loops does not fail the test by itself, so this single check
            // decides, and its message shows the names actually found.
            assertTrue(names.containsAll(List.of("cart", "order")), names.toString()); //$NON-NLS-1$ //$NON-NLS-2$
        }
        finally
        {
            VariablesController.getInstance().removeListener(listener, page);
            project.delete(true, null);
        }
    }
}
