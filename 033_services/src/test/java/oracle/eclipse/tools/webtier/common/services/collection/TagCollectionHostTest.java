/*
 * Tests the dependency model end to end. Each test creates a workspace project set up as a web
 * module, writes target.jsp and an index.jsp that forwards to it, refreshes the model, and checks
 * that target.jsp has exactly one referer, owned by index.jsp. The second test puts a forward to a
 * scheme-less address before the valid one, to show that the bad forward does not keep the later
 * reference from being recorded. Both project names start with "webtierTags", the prefix
 * PageLinksCollector.match needs. Each project is deleted in finally, so a failed test does not
 * leave a project behind that would make the next project.create fail.
 */
package oracle.eclipse.tools.webtier.common.services.collection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModel;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;

class TagCollectionHostTest
{
    /**
     * IFile.create throws CoreException if the file already exists or its parent folder is
     * missing. Content is written as UTF-8.
     */
    private static IFile file(final IProject project, final String name, final String text) throws Exception
    {
        final IFile file = project.getFile(name);
        file.create(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, null);
        return file;
    }

    @Test
    void uriAttributeOfAPageTagIsCollectedAsAReferenceToTheTargetPage() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("webtierTagsTest"); //$NON-NLS-1$
        // This throws if a project with this name is left over from an earlier run, which is why
        // the finally block deletes it.
        project.create(null);
        project.open(null);
        try
        {
            // a web module with its content at the project root
            final IProjectDescription description = project.getDescription();
            description.setNatureIds(new String[] { "org.eclipse.wst.common.modulecore.ModuleCoreNature" }); //$NON-NLS-1$
            project.setDescription(description, null);
            // The folder has to exist before the component file below is created, because
            // IFile.create does not make parent folders.
            project.getFolder(".settings").create(true, true, null); //$NON-NLS-1$
            file(project, ".settings/org.eclipse.wst.common.component", //$NON-NLS-1$
                "<project-modules><wb-module deploy-name=\"webtierTagsTest\"><wb-resource deploy-path=\"/\" source-path=\"/\"/></wb-module></project-modules>"); //$NON-NLS-1$
            final IFile target = file(project, "target.jsp", "<html/>"); //$NON-NLS-1$ //$NON-NLS-2$
            final IFile page = file(project, "index.jsp", "<html><jsp:forward page=\"target.jsp\"/></html>"); //$NON-NLS-1$ //$NON-NLS-2$

            // Rebuilds the model for this project only. It runs after every file is written so
            // that both pages get collected.
            DependencyModelManager.getInstance().refresh(project, new NullProgressMonitor(), null);
            final IDependencyModel model = DependencyModelManager.getInstance().getModel();
            // ensureResourceArtifact looks up, or creates, the artifact for target.jsp, and
            // queryReferers returns the references that point at it.
            final Set<IArtifactReference> referers = model.queryReferers(model.ensureResourceArtifact(target));
            // One, because the single forward in index.jsp is the only tag naming target.jsp, and
            // target.jsp itself holds no tags.
            assertEquals(1, referers.size());
            final IArtifactReference reference = referers.iterator().next();
            // The reference's text is used as the failure message, to show which owner was found.
            assertTrue(reference.getOwner().equals(model.ensureResourceArtifact(page)), reference.toString());
        }
        finally
        {
            // Force is true, so the project and its files are removed even if the workspace is out
            // of sync with the disk.
            project.delete(true, null);
        }
    }

    @Test
    void webAddressWithoutSchemeDoesNotStopTheCollectionOfThePage() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("webtierTagsWebAddress"); //$NON-NLS-1$
        project.create(null);
        project.open(null);
        try
        {
            final IProjectDescription description = project.getDescription();
            description.setNatureIds(new String[] { "org.eclipse.wst.common.modulecore.ModuleCoreNature" }); //$NON-NLS-1$
            project.setDescription(description, null);
            project.getFolder(".settings").create(true, true, null); //$NON-NLS-1$
            file(project, ".settings/org.eclipse.wst.common.component", //$NON-NLS-1$
                "<project-modules><wb-module deploy-name=\"webtierTagsWebAddress\"><wb-resource deploy-path=\"/\" source-path=\"/\"/></wb-module></project-modules>"); //$NON-NLS-1$
            final IFile target = file(project, "target.jsp", "<html/>"); //$NON-NLS-1$ //$NON-NLS-2$
            // The first forward has no scheme, so it reads like a relative page path, yet no file
            // of that name exists in the project. Collection still has to go on to the second
            // forward.
            final IFile page = file(project, "index.jsp", //$NON-NLS-1$
                "<html><jsp:forward page=\"www.example.com\"/><jsp:forward page=\"target.jsp\"/></html>"); //$NON-NLS-1$

            DependencyModelManager.getInstance().refresh(project, new NullProgressMonitor(), null);
            final IDependencyModel model = DependencyModelManager.getInstance().getModel();
            final Set<IArtifactReference> referers = model.queryReferers(model.ensureResourceArtifact(target));
            // Exactly one referer shows that the second forward was still collected after the
            // first, and that the first one added no reference to target.jsp.
            assertEquals(1, referers.size());
            assertTrue(referers.iterator().next().getOwner().equals(model.ensureResourceArtifact(page)));
        }
        finally
        {
            project.delete(true, null);
        }
    }
}
