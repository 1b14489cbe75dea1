/*
 * Looks up a contributed factory for an action-handler class name and asks it to build an
 * IElBindingContext. Factories are created once from the extensions of this plugin's
 * "elBindingContextFactory" point and kept in a static list. Both lookups read that list and
 * differ only in which getContext overload they forward to. Factories are tried in list order, the
 * first whose isFactoryFor accepts the name builds the context, and null comes back when none
 * does.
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
import oracle.eclipse.tools.xml.edit.ui.bindedit.IElBindingContext;
import oracle.eclipse.tools.xml.edit.ui.bindedit.IElBindingContextFactory;
import oracle.eclipse.tools.xml.edit.ui.provider.BindEditDialogCreationStrategyFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Provides a set of ElBindingContexts based on extension point contributions
 * 
 */
public class ElBindingContextFactoryReader {

    private static final String EXT_ID = "elBindingContextFactory";
    private static final String CLASS_ATTR = "class";

    /**
     * Null until the first getAllFactories call, then filled once; nothing in this class resets
     * it, so extensions are read at most once.
     */
    private static List<IElBindingContextFactory> _factories;

    /**
     * Find a factory for the given action handler class name.
     * 
     * @return null if no factory could be found.
     */
    public static IElBindingContext getElBindingContext(String actionHandlerClassName, IDocument document, boolean acceptsEarlyBoundVariables, boolean acceptsLateBoundVariables, boolean acceptsJspVariables,
            IFile variableSource) {
        List<IElBindingContextFactory> factories = getAllFactories();

        // First match wins: if two contributions accept the same name, the one earlier in the list
        // is used.
        for (IElBindingContextFactory factory : factories) {
            if (factory.isFactoryFor(actionHandlerClassName)) {
                // The flags and variableSource are passed on unchanged; the factory decides what
                // they mean.
                return factory.getContext(document, acceptsEarlyBoundVariables, acceptsLateBoundVariables, acceptsJspVariables, variableSource);
            }
        }

        return null;
    }

    /**
     * Find a factory for the given action handler class name.
     * 
     * @return null if no factory could be found.
     */
    public static IElBindingContext getElBindingContext(String actionHandlerClassName, IDocument document, boolean acceptsEarlyBoundVariables, boolean acceptsLateBoundVariables, boolean acceptsJspVariables,
            EObject eObject, EStructuralFeature eFeature, List<String> acceptedSigs, BindEditDialogCreationStrategyFactory.BindDialogTabAdvisor tabAdvisor) {
        List<IElBindingContextFactory> factories = getAllFactories();

        for (IElBindingContextFactory factory : factories) {
            if (factory.isFactoryFor(actionHandlerClassName)) {
                return factory.getContext(document, acceptsEarlyBoundVariables, acceptsLateBoundVariables, acceptsJspVariables, eObject, eFeature, acceptedSigs, tabAdvisor);
            }
        }

        return null;
    }

    /**
     * Synchronized so that threads making the first call concurrently cannot both read the
     * registry and overwrite each other's list; each call returns a read-only view, so callers
     * cannot change the cache.
     */
    private synchronized static List<IElBindingContextFactory> getAllFactories() {
        if (_factories == null) {
            _factories = readAllFactories();
        }

        return Collections.unmodifiableList(_factories);
    }

    private static List<IElBindingContextFactory> readAllFactories() {
        List<IElBindingContextFactory> factories = new ArrayList<IElBindingContextFactory>();

        // The extension point is identified by this plugin's id together with EXT_ID.
        Collection<IExtension> extensions = PluginUtil.findExtensions("oracle.eclipse.tools.xml.edit.ui", EXT_ID);
        for (IExtension ext : extensions) {
            IConfigurationElement[] configurations = ext.getConfigurationElements();

            for (IConfigurationElement configuration : configurations) {
                try {
                    // Creates an instance of the class named in the contribution's "class"
                    // attribute.
                    IElBindingContextFactory factory = (IElBindingContextFactory) configuration.createExecutableExtension(CLASS_ATTR);
                    factories.add(factory);
                } catch (CoreException e) {
                    LoggingService.logException(Activator.getDefault(), e);
                }
            }
        }
        return factories;
    }

    /**
     * Throws even when reached by reflection, since the class holds only static members.
     */
    private ElBindingContextFactoryReader() {
        throw new IllegalStateException("Should not be instantiated!");
    }
}
