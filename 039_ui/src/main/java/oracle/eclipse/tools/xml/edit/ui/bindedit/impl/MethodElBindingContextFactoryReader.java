/*
 * Finds a contributed factory for an action-handler class name and asks it for an
 * IMethodElBindingContext. Factories come from this plugin's "methodElBindingContextFactory"
 * extension point, are created on first use and cached in a static list. One lookup passes the
 * EObject, feature, accepted signatures and pagedef file; the other passes only the signatures and
 * the file. The first factory whose isFactoryFor accepts the name builds the context, and null is
 * returned when none does.
 */
package oracle.eclipse.tools.xml.edit.ui.bindedit.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.PluginUtil;
import oracle.eclipse.tools.xml.edit.ui.Activator;
import oracle.eclipse.tools.xml.edit.ui.bindedit.IMethodElBindingContext;
import oracle.eclipse.tools.xml.edit.ui.bindedit.IMethodElBindingContextFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class MethodElBindingContextFactoryReader {

    private static final String EXT_ID = "methodElBindingContextFactory";
    private static final String CLASS_ATTR = "class";

    /**
     * Null until first needed; filled once by getAllFactories and not reset anywhere in this
     * class.
     */
    private static List<IMethodElBindingContextFactory> _factories;

    /**
     * Find a factory for the given action handler class name.
     * 
     * @return null if no factory could be found.
     */
    public static IMethodElBindingContext getElBindingContext(String actionHandlerClassName, IDocument document, EObject eObject, EStructuralFeature eFeature, List<String> acceptedSignatures,
            IFile pagedefFile) {
        List<IMethodElBindingContextFactory> factories = getAllFactories();

        // List order decides which factory wins when more than one accepts the same name.
        for (IMethodElBindingContextFactory factory : factories) {
            if (factory.isFactoryFor(actionHandlerClassName)) {
                return factory.getContext(document, eObject, eFeature, acceptedSignatures, pagedefFile);
            }
        }

        return null;
    }

    /**
     * Find a factory for the given action handler class name.
     * 
     * @return null if no factory could be found.
     */
    public static IMethodElBindingContext getElBindingContext(String actionHandlerClassName, IDocument document, List<String> acceptedSignatures, IFile pagedefFile) {
        // Same search as the overload above, but the factory receives no EObject or feature.
        List<IMethodElBindingContextFactory> factories = getAllFactories();

        for (IMethodElBindingContextFactory factory : factories) {
            if (factory.isFactoryFor(actionHandlerClassName)) {
                return factory.getContext(document, acceptedSignatures, pagedefFile);
            }
        }

        return null;
    }

    /**
     * The lock keeps two first callers from both building the list; the read-only view keeps
     * callers from changing the shared cache.
     */
    private synchronized static List<IMethodElBindingContextFactory> getAllFactories() {
        if (_factories == null) {
            _factories = readAllFactories();
        }

        return Collections.unmodifiableList(_factories);
    }

    private static List<IMethodElBindingContextFactory> readAllFactories() {
        List<IMethodElBindingContextFactory> factories = new ArrayList<IMethodElBindingContextFactory>();

        Collection<IExtension> extensions = PluginUtil.findExtensions("oracle.eclipse.tools.xml.edit.ui", EXT_ID);
        for (IExtension ext : extensions) {
            IConfigurationElement[] configurations = ext.getConfigurationElements();

            // Each configuration element in an extension is a separate contribution and yields its
            // own factory.
            for (IConfigurationElement configuration : configurations) {
                try {
                    IMethodElBindingContextFactory factory = (IMethodElBindingContextFactory) configuration.createExecutableExtension(CLASS_ATTR);
                    factories.add(factory);
                } catch (CoreException e) {
                    // A contribution whose class cannot be created is logged and left out; the
                    // others are still added.
                    LoggingService.logException(Activator.getDefault(), e);
                }
            }
        }
        return factories;
    }

    /**
     * Only static access is intended, so construction always fails.
     */
    private MethodElBindingContextFactoryReader() {
        throw new IllegalStateException("Should not be instantiated!");
    }
}
