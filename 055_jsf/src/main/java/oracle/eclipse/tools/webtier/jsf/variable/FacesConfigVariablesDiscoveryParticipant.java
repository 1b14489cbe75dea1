/*
 * Keeps a project's variables cache in step with the managed beans and resource bundles its faces
 * configuration files declare, and with the managed beans the JSF application configuration
 * reports for Java classes. discover(context, monitor) is the entry point: it rereads each
 * configuration file that is the discovered resource or whose modification stamp differs from the
 * one last recorded, then reruns the class-bean pass for the project the first time it is seen or
 * when the resource is a .java file. Both passes first remove the variables they produced earlier,
 * found by their definition location, and then add fresh ones. The two static collections are
 * shared by all instances and persist across calls.
 */
package oracle.eclipse.tools.webtier.jsf.variable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.AbstractVariablesDiscoveryParticipant;
import oracle.eclipse.tools.application.common.services.variables.ExternalVariable;
import oracle.eclipse.tools.application.common.services.variables.IVariablesCache;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.StructuredModelFactory;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.jsf.Activator;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.FacesConfigArtifact;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

/**
 * Puts the managed beans and the resource bundles of the web application's faces configuration
 * files in the project's variables when a file of the project is discovered (the first time, and
 * again when such a file changed), after dropping those found in that file before; and the beans
 * of the annotated classes (the first time, and again when a Java source changed).
 */
@SuppressWarnings("restriction")
public class FacesConfigVariablesDiscoveryParticipant extends AbstractVariablesDiscoveryParticipant {
    /**
     * Last modification stamp read per configuration file, shared by all instances. A null or
     * different previous value from put means the file is new or changed: a stored 5 and a current
     * 7 rereads it, while 7 and 7 skips it.
     */
    private static final java.util.Map<IFile, Long> DISCOVERED = new java.util.concurrent.ConcurrentHashMap<IFile, Long>();

    /**
     * Projects whose class beans were already read once; add returns true only for a project not
     * yet in the set.
     */
    private static final java.util.Set<org.eclipse.core.resources.IProject> ANNOTATED = java.util.concurrent.ConcurrentHashMap.newKeySet();

    @Override
    public void discover(final IResourceDiscoveryContext context, final IProgressMonitor mon) {
        // Without a faces configuration artifact or a variables cache for the project there is
        // nothing to update, so the cache is left as it is.
        final FacesConfigArtifact config = FacesConfigArtifact.FACTORY.getInstance(context.getResource().getProject());
        final IVariablesCache cache = getProjectContext().getAdapter(IVariablesCache.class);
        if (config == null || cache == null) {
            return;
        }
        for (IFile file : config.getFacesConfigFiles()) {
            // a file is read again when its content changed (its variables' markers change no content)
            final Long stamp = Long.valueOf(file.getModificationStamp());
            // The discovered resource itself is reread unconditionally; for it the || stops before
            // put, so its stamp is recorded only when a later call reaches it as one of the other
            // files.
            if (file.equals(context.getResource()) || !stamp.equals(DISCOVERED.put(file, stamp))) {
                discover(file, cache);
            }
        }
        // the annotated bean classes, which the application configuration reads too: first, then when a source changed
        final IFile changed = context.getResource() instanceof IFile ? (IFile) context.getResource() : null;
        // Runs after the configuration files so their bean names are already in the cache, where
        // discoverAnnotated skips them. && binds tighter than ||, and ANNOTATED.add is evaluated
        // first on every call, so the pass runs on a project's first call or for a changed .java
        // file.
        if (ANNOTATED.add(context.getResource().getProject()) || changed != null && "java".equals(changed.getFileExtension())) { //$NON-NLS-1$
            discoverAnnotated(context.getResource().getProject(), cache);
        }
    }

    /**
     * Replaces the variables of annotated bean classes by the beans the project's application
     * configuration gives besides those of its faces configuration files.
     */
    public void discoverAnnotated(final org.eclipse.core.resources.IProject project, final IVariablesCache cache) {
        // Names of the variables that are kept, so a class bean whose name is already used, by a
        // configuration file or by an earlier bean in this loop, is not added.
        final java.util.Set<String> names = new java.util.HashSet<String>();
        final List<Variable> stale = new ArrayList<Variable>();
        for (Variable var : cache.getVariables()) {
            if (var instanceof FacesExternalVariable && var.getDefinitionLocation() != null
                && "java".equals(var.getDefinitionLocation().getResource().getFileExtension())) { //$NON-NLS-1$
                stale.add(var);
            } else {
                names.add(var.getName());
            }
        }
        // Removing in a second loop keeps the cache unchanged while the result of getVariables is
        // iterated.
        for (Variable var : stale) {
            cache.remove(var);
        }
        final Project p = project.getAdapter(Project.class);
        final org.eclipse.jdt.core.IJavaProject javaProject = org.eclipse.jdt.core.JavaCore.create(project);
        // A bean is skipped when it lacks a name, when its name is taken, or when its class does
        // not resolve to a type with a workspace resource, as with a binary type from a library
        // jar.
        for (org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType bean : org.eclipse.jst.jsf.core.jsfappconfig.internal.JSFAppConfigManagerFactory
            .getJSFAppConfigManagerInstance(project).getManagedBeans()) {
            final String name = bean.getManagedBeanName() == null ? null : bean.getManagedBeanName().getTextContent();
            final String className = bean.getManagedBeanClass() == null ? null : bean.getManagedBeanClass().getTextContent();
            try {
                final org.eclipse.jdt.core.IType type = className == null ? null : javaProject.findType(className);
                if (name != null && names.add(name) && type != null && type.getResource() != null) {
                    // The definition location is the span of the type's name in its source file,
                    // so the variable points at the class declaration.
                    final org.eclipse.jdt.core.ISourceRange range = type.getNameRange();
                    cache.add(FacesExternalVariable.fromBean(p, name, className,
                        bean.getManagedBeanScope() == null ? null : bean.getManagedBeanScope().getTextContent(),
                        new oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation(type.getResource(),
                            new oracle.eclipse.tools.common.services.dependency.artifact.Range(range.getOffset(), range.getLength()))));
                }
            } catch (org.eclipse.jdt.core.JavaModelException e) {
                // A failure for one bean is logged and the loop goes on to the next.
                LoggingService.logException(Activator.getDefault(), e);
            }
        }
    }

    /** Replaces the variables the faces configuration file gave before by those it declares now. */
    public void discover(final IFile file, final IVariablesCache cache) {
        // Stale variables are those of either faces variable kind whose definition location lies
        // in this file; variables of other files stay.
        final List<Variable> stale = new ArrayList<Variable>();
        for (Variable var : cache.getVariables()) {
            if ((var instanceof FacesExternalVariable || var instanceof FacesBundleExternalVariable) && var.getDefinitionLocation() != null
                && file.equals(var.getDefinitionLocation().getResource())) {
                stale.add(var);
            }
        }
        for (Variable var : stale) {
            cache.remove(var);
        }
        IVisitableDOMModel model = null;
        try {
            // The model is opened for reading and released in finally, also when reading fails;
            // visit below is the override that turns its elements into variables.
            model = StructuredModelFactory.getVisitableModelForRead(file);
            visitModel(model, file, cache);
        } catch (CoreException | IOException e) {
            LoggingService.logException(Activator.getDefault(), e);
        } finally {
            if (model != null) {
                model.dispose();
            }
        }
    }

    @Override
    protected boolean visit(final IDOMElement element, final IFile file, final List<ExternalVariable> discoveredVars) {
        final Project project = file.getProject().getAdapter(Project.class);
        // getLocalName is null for DOM nodes created without namespace support, so the node name
        // is the fallback.
        final String name = element.getLocalName() != null ? element.getLocalName() : element.getNodeName();
        final ExternalVariable variable = "managed-bean".equals(name) ? FacesExternalVariable.fromBeanElement(project, element, file) //$NON-NLS-1$
            : "resource-bundle".equals(name) ? FacesBundleExternalVariable.fromResourceBundleElement(project, element, file) : null; //$NON-NLS-1$
        // An equal variable already listed is not added twice; element names other than the two
        // above produce no variable.
        if (variable != null && !discoveredVars.contains(variable)) {
            discoveredVars.add(variable);
        }
        return true;
    }
}
