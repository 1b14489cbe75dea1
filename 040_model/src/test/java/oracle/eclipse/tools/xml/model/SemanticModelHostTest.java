/*
 * Checks that EStoreSemanticModelAdapterFactory gives an element of a page's SSE DOM model its tag
 * object. It reuses DynamicPackageHostTest's BoxPackage and URI, the box metadata contributed by
 * Contributions, and a namespace context that puts every node in URI.
 */
package oracle.eclipse.tools.xml.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayInputStream;

import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;
import oracle.eclipse.tools.xml.model.emfbinding.dom.NodeEStoreFactory;
import oracle.eclipse.tools.xml.model.service.EStoreSemanticModelAdapterFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/**
 * The semantic model service of a page: the SSE adapter factory gives each element of the page's
 * DOM model its EStore-backed tag object (the test contributes the tag library metadata).
 */
class SemanticModelHostTest
{
    @BeforeAll
    static void contribute() throws Exception
    {
        Contributions.add();
    }

    @Test
    void elementOfAPageGetsItsSemanticObject() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("semantic");
        if (!project.exists())
        {
            project.create(null);
        }
        project.open(null);
        final IFile file = project.getFile("page.xml");
        // page.xml is written only if missing, so a file left by an earlier run is reused as it
        // stands.
        if (!file.exists())
        {
            file.create(new ByteArrayInputStream("<box label=\"Hello\"/>".getBytes()), true, null);
        }
        // BoxPackage is registered under URI for this test and removed again in the finally block.
        EPackage.Registry.INSTANCE.put(DynamicPackageHostTest.URI, new DynamicPackageHostTest.BoxPackage());
        // The page's box element has no namespace; this context maps every node to URI so that it
        // resolves to the box tag.
        final INamespaceContext namespaces = node -> DynamicPackageHostTest.URI;
        final EStoreSemanticModelAdapterFactory factory =
            new EStoreSemanticModelAdapterFactory(file, new NodeEStoreFactory(namespaces, file));
        final IDOMModel model = (IDOMModel) StructuredModelManager.getModelManager().getModelForRead(file);
        try
        {
            final Element box = model.getDocument().getDocumentElement();
            final INodeAdapter adapter = factory.adapt((INodeNotifier) box);
            // The adapter is itself the semantic object: a BoxType whose label is read from the
            // page as "Hello".
            final EObject semantic = (EObject) adapter;
            assertEquals("BoxType", semantic.eClass().getName());
            assertEquals("Hello", semantic.eGet(semantic.eClass().getEStructuralFeature("label")));
            // Adapting the same element again returns the adapter already made.
            assertSame(adapter, factory.adapt((INodeNotifier) box));
        }
        finally
        {
            // The read model, the factory and the registry entry are released in the reverse order
            // of their setup.
            model.releaseFromRead();
            factory.release();
            EPackage.Registry.INSTANCE.remove(DynamicPackageHostTest.URI);
        }
    }
}
