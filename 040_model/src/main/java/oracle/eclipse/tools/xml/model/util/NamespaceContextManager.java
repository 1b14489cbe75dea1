/*
 * Finds a namespace context for a workspace file by asking, in turn, factories contributed to the
 * "namespaceContext" extension point, and returns the first non-null answer. The factories are
 * read from the extension registry once, on first use, and cached in a static list whose creation
 * is synchronized. Contributions from bundles whose names start with org.eclipse.jst are placed
 * last, so other contributors are asked first. A DOM model is first mapped to its workspace file
 * through the structured document context resolvers.
 */
package oracle.eclipse.tools.xml.model.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.xml.model.Activator;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContextFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IStructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IWorkspaceContextResolver;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class NamespaceContextManager
{
    /**
     * Returns null when no factory is registered or none returns a context; list order decides
     * which factory wins when several could answer.
     */
    public static INamespaceContext getNamespaceContext(final IFile file)
    {
        for (final INamespaceContextFactory extder : getAllHandlers())
        {
            final INamespaceContext nsc = extder.getNamespaceContext(file);
            if (nsc != null)
            {
                return nsc;
            }
        }
        return null;
    }

    /**
     * Returns null when the model's document does not resolve to a workspace file.
     */
    public static INamespaceContext getNamespaceContext(final IDOMModel domModel)
    {
        final IFile file = getFile(domModel);
        if (file != null)
        {
            return getNamespaceContext(file);
        }
        return null;
    }

    /**
     * The context at offset -1 is used only to reach the workspace resolver; the cast requires the
     * resolved resource to be a file and throws ClassCastException otherwise.
     */
    private static IFile getFile(final IDOMModel model)
    {
        final IStructuredDocument doc = model.getStructuredDocument();
        final IStructuredDocumentContext context =
                IStructuredDocumentContextFactory.INSTANCE.getContext(doc, -1);
        final IWorkspaceContextResolver wkResolver =
                IStructuredDocumentContextResolverFactory.INSTANCE.getWorkspaceContextResolver(context);
        final IFile file = (IFile) wkResolver.getResource();
        return file;
    }

    /**
     * Null until the first lookup reads the extension registry; afterwards it is not changed.
     */
    private static List<INamespaceContextFactory> _handlers;

    static
    {
        _handlers = null;
    }

    /**
     * Synchronized so concurrent first calls read the registry only once; callers get a read-only
     * view of the shared list, which is not altered after it is built.
     */
    private static synchronized List<INamespaceContextFactory> getAllHandlers()
    {
        if (_handlers == null)
        {
            _handlers = readAllHandlers();
        }

        return Collections.unmodifiableList(_handlers);
    }

    /**
     * The returned list is empty, not null, when nothing is contributed.
     */
    private static List<INamespaceContextFactory> readAllHandlers()
    {
        final List<INamespaceContextFactory> result = new ArrayList<INamespaceContextFactory>();

        final IExtensionRegistry registry = Platform.getExtensionRegistry();
        final IExtensionPoint extensionPoint =
                registry.getExtensionPoint("oracle.eclipse.tools.xml.model", "namespaceContext");

        final IExtension[] extensions = extensionPoint.getExtensions();

        for (int i = 0; i < extensions.length; i++)
        {
            final IExtension ext = extensions[i];
            final IConfigurationElement[] configElements = ext.getConfigurationElements();

            for (int j = 0; j < configElements.length; j++)
            {
                final IConfigurationElement element = configElements[j];

                // Other configuration elements in the same extension are ignored.
                if (element.getName().equals("namespaceContext"))
                {
                    configElements[j].getAttribute("factory");
                    try
                    {
                        // Instantiates the class named by the factory attribute; objects that do
                        // not implement INamespaceContextFactory are dropped without a message.
                        final Object obj = configElements[j].createExecutableExtension("factory");

                        // With other contributions A then B read in that order, inserting each at
                        // index 0 gives B, A, followed by the org.eclipse.jst contributions in the
                        // order they were read.
                        if (obj instanceof INamespaceContextFactory)
                        {
                            // if the extension is in an org.eclipse.jst bundle
                            // append it to the end of the list
                            if (element.getContributor().getName().startsWith("org.eclipse.jst"))
                            {
                                result.add((INamespaceContextFactory) obj);
                            }
                            else
                            {
                                // if the extension is NOT in an org.eclipse.jst bundle,
                                // insert it at the start of the list.
                                result.add(0, (INamespaceContextFactory) obj);
                            }

                        }
                    }
                    catch (CoreException e)
                    {
                        // The bad element is logged and skipped, so loading continues with the
                        // remaining contributions.
                        Activator.log("Problem loading element edit extension for " + element.toString(), e);
                    }
                }
            }
        }

        return result;
    }
}
