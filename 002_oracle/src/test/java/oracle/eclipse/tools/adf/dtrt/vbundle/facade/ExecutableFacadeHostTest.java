/*
 * Builds two real workspace projects: a faceted web project that is a Java project with src as its
 * only source folder, and an EAR project that names it as a referenced project. It then writes a
 * metadata directory, a binding registry that lists one page usage, and that page definition. The
 * page definition is loaded through a context created by DTRTImplementationRegistry and
 * initialized on the EAR. The test checks that the loaded objects belong to the EPackage
 * registered under the executable package's namespace URI, and that an iterator attribute reads
 * back typed and labelled. The context is disposed and both projects deleted in a finally block.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.impl.DTRTImplementationRegistry;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.DescribableEStructuralFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.junit.jupiter.api.Test;

/**
 * The page definition of an ADF application (an EAR assembling a web project) comes out as objects
 * of the registered executable package, whose features the edit plugin labels.
 */
class ExecutableFacadeHostTest {
    /**
     * Creates any missing parent folders, then the file, with an XML declaration put before the
     * content.
     */
    private static IFile write(IProject project, String path, String content) throws Exception {
        IFile file = project.getFile(path);
        // The outer loop runs while the file's parent is missing; the inner loop climbs to the
        // topmost missing folder, which is created, so folders are made top down. For
        // src/view/mainPageDef.xml in a bare project, src is made first, then src/view.
        for (IContainer folder = file.getParent(); !folder.exists(); folder = file.getParent()) {
            while (!folder.getParent().exists()) {
                folder = folder.getParent();
            }
            ((IFolder) folder).create(true, true, null);
        }
        // The content is encoded as UTF-8 to match the declaration; create fails if the file
        // already exists.
        file.create(new ByteArrayInputStream(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + content).getBytes(StandardCharsets.UTF_8)), true, null);
        return file;
    }

    @Test
    void aPageDefinitionsExecutablesAreObjectsOfTheRegisteredPackage() throws Exception {
        IProject web = ResourcesPlugin.getWorkspace().getRoot().getProject("facade-web");
        // A project must be created and opened before facets can be installed on it.
        web.create(null);
        web.open(null);
        ProjectFacetsManager.create(web, true, null)
            .installProjectFacet(ProjectFacetsManager.getProjectFacet("jst.web").getVersion("2.5"), null, null);
        IProject ear = ResourcesPlugin.getWorkspace().getRoot().getProject("facade-ear");
        ear.create(null);
        ear.open(null);
        ProjectFacetsManager.create(ear, true, null)
            .installProjectFacet(ProjectFacetsManager.getProjectFacet("jst.ear").getVersion("5.0"), null, null);
        IProjectDescription description = ear.getDescription();
        description.setReferencedProjects(new IProject[] { web });
        ear.setDescription(description, null);
        IProjectDescription webDescription = web.getDescription();
        // The Java nature is what lets JavaCore.create treat the project as a Java project whose
        // classpath can be set.
        webDescription.setNatureIds(new String[] { JavaCore.NATURE_ID });
        web.setDescription(webDescription, null);
        // src becomes the only source folder; the files below are written under it.
        JavaCore.create(web).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(web.getFullPath().append("src")) }, null);
        // the page definition is registered: the registry lists the application using it
        write(web, "src/META-INF/adfm.xml", "<MetadataDirectory xmlns=\"http://xmlns.oracle.com/adfm/metainf\" version=\"11.1.1.0.0\">"
            + "<DataBindingRegistry path=\"app/DataBindings.cpx\"/></MetadataDirectory>");
        // The usage path view.mainPageDef is the dotted form of src/view/mainPageDef.xml.
        write(web, "src/app/DataBindings.cpx", "<Application xmlns=\"http://xmlns.oracle.com/adfm/application\" version=\"11.1.1\" id=\"DataBindings\" Package=\"app\">"
            + "<pageDefinitionUsages><page id=\"view_mainPageDef\" path=\"view.mainPageDef\"/></pageDefinitionUsages></Application>");
        IFile file = write(web, "src/view/mainPageDef.xml", "<pageDefinition xmlns=\"http://xmlns.oracle.com/adfm/uimodel\" version=\"11.1.1\" id=\"mainPageDef\" Package=\"view\">"
            + "<executables><iterator id=\"itemsIterator\" Binds=\"items\" RangeSize=\"25\" DataControl=\"dc\"/></executables></pageDefinition>");
        // The registry picks the implementation for the requested context type; initialize takes
        // the EAR as the application and the page definition file.
        IPageDefinitionContext context = DTRTImplementationRegistry.createContext(file, IPageDefinitionContext.class)
            .initialize(ear, file, null);
        try {
            PageDefinition pageDefinition = (PageDefinition) context.getPageDefinition();
            // assertSame requires the very instance from the global registry, not just an equal
            // package.
            assertSame(EPackage.Registry.INSTANCE.getEPackage(ExecutablePackage.eNS_URI), pageDefinition.eClass().getEPackage());
            IteratorBinding iterator = (IteratorBinding) pageDefinition.getExecutables().get(0);
            assertEquals("itemsIterator", iterator.getId());
            // The attribute written as "25" comes back as an integer.
            assertEquals(25, iterator.eGet(ExecutablePackage.Literals.ITERATOR_BINDING__RANGE_SIZE));
            // The label for the RangeSize feature, wrapped as a describable feature.
            assertEquals("Range Size", DTRTUtil.getLabel(new DescribableEStructuralFeature(ExecutablePackage.Literals.ITERATOR_BINDING__RANGE_SIZE)));
        } finally {
            // Disposed before the projects that back it are deleted.
            context.dispose();
            ear.delete(true, null);
            web.delete(true, null);
        }
    }
}
