package oracle.eclipse.tools.application.common.services.collection.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.collection.IStructuredModelCollectionVisitor;
import oracle.eclipse.tools.common.services.Activator;
import oracle.eclipse.tools.common.services.Preferences;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtension;
import oracle.eclipse.tools.common.util.StringUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.PluginUtil;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Builds a structured model collection visitor from the data of a
 * modelVisitor extension.
 *
 */
public class StructuredModelCollectionVisitorBuilder
{
    private String modelVisitorClassName = null;
    private String modelVisitorFactoryClassName = null;
    private Expression expression = null;
    private List<String> dependentTechnologies = null;
    private final String pluginID;

    public StructuredModelCollectionVisitorBuilder(final String pluginID) {
        this.pluginID = pluginID;
    }

    /**
     * Returns null, after logging, when the class cannot be instantiated or the factory fails;
     * callers get no exception for those cases.
     */
    public IStructuredModelCollectionVisitor build() {

        // Only the case where neither name is set is rejected here; the setters prevent both from
        // being set.
        if ((this.modelVisitorClassName == null) && (this.modelVisitorFactoryClassName == null)) {
            throw new IllegalStateException("Exactly one of model-visitor-class or model-visitor-factory is allowed");
        }

        IStructuredModelCollectionVisitor visitor = null;

        if (this.modelVisitorClassName != null) {
            // Use the class name directly
            try {
                visitor = PluginUtil.instantiate(this.pluginID, this.modelVisitorClassName, IStructuredModelCollectionVisitor.class);
            } catch (PluginUtil.InvalidExtensionException e) {
                // already logged; the visitor stays null
            }
            if (visitor == null) {
                LoggingService.logError("oracle.eclipse.tools.common.services",
                        "Unable to instantiate " + this.modelVisitorClassName + " for plugin " + this.pluginID);
            }
        }
        else {
            // Instead of instantiating a class, the static getModelVisitor() method of the
            // factory class is invoked. For that, the factory class is loaded using the PluginUtil.
            final Class modelVisitorFactoryClass = PluginUtil.loadClass(this.pluginID, this.modelVisitorFactoryClassName);
            if (modelVisitorFactoryClass != null) {
                try {
                    // Invoke the getModelVisitor() static method of the factory.
                    final Method getModelVisitorMethod = modelVisitorFactoryClass.getMethod("getModelVisitor",
                            null);
                    final Object modelVisitor = getModelVisitorMethod.invoke(null, null);

                    // Check if the returned object is an instance of IStructuredModelCollectionVisitor.
                    if (modelVisitor instanceof IStructuredModelCollectionVisitor) {
                        visitor = (IStructuredModelCollectionVisitor)modelVisitor;
                    }
                    else {
                        LoggingService.logError("oracle.eclipse.tools.common.services",
                                this.modelVisitorFactoryClassName +
                                        "#getModelVisitor() did not return an instance of IStructuredModelCollectionVisitor");
                    }
                }
                catch (final NoSuchMethodException e) {
                    LoggingService.logException("oracle.eclipse.tools.common.services", e);
                }
                catch (final IllegalAccessException e) {
                    LoggingService.logException("oracle.eclipse.tools.common.services", e);
                }
                catch (final InvocationTargetException e) {
                    LoggingService.logException("oracle.eclipse.tools.common.services", e);
                }
            }
        }

        return visitor;
    }

    public StructuredModelCollectionVisitorBuilder setModelVisitorClass(final String modelVisitorClassName) {
        if (this.modelVisitorFactoryClassName != null) {
            throw new IllegalStateException("Exactly one of modelVisitor-class or modelVisitor-factory is allowed");
        }
        this.modelVisitorClassName = modelVisitorClassName;
        return this;
    }

    public StructuredModelCollectionVisitorBuilder setModelVisitorFactoryClass(final String modelVisitorFactoryClassName) {
        if (this.modelVisitorClassName != null) {
            throw new IllegalStateException("Exactly one of model-visitor-class or model-visitor-factory is allowed");
        }
        this.modelVisitorFactoryClassName = modelVisitorFactoryClassName;
        return this;
    }

    public StructuredModelCollectionVisitorBuilder setEnablementExpression(final Expression expression) {
        this.expression = expression;
        return this;
    }

    /**
     * Null or empty input leaves the list null, which isEnabledFor treats as having no technology
     * requirement.
     */
    public StructuredModelCollectionVisitorBuilder setDependentTechnologies(final String technologies) {
        if (technologies != null && !technologies.equals("")) {
            this.dependentTechnologies = StringUtil.split(technologies, ',');
        }
        return this;
    }

    /**
     * A visitor is enabled only if the optional enablement expression evaluates to TRUE, the
     * project adapts to Project, and every comma group of dependent technologies has at least one
     * satisfied alternative.
     */
    public boolean isEnabledFor(final IProject project) throws CoreException {
        boolean isEnabled = true;

        // For model visitor, the enablement expression check is optional.
        if (this.expression != null) {
            // The project is the default variable of the expression, and plugin activation is
            // allowed so that property testers from inactive plugins can still be evaluated.
            final EvaluationContext evalContext = new EvaluationContext(null, project);
            evalContext.setAllowPluginActivation(true);
            // Evaluation result NOT_LOADED counts as disabled, just like FALSE.
            isEnabled = EvaluationResult.TRUE == this.expression.evaluate(evalContext);
        }

        if (!isEnabled) {
            return false;
        }

        final Project prj = project.getAdapter(Project.class);
        if (prj == null) {
            return false;
        }

        // Extract the active technology extensions for this project.
        final Set<ITechnologyExtension> activeExtensions = prj.getTechnologyExtensions();
        // Maps technology id to every active version of it, since one technology can be active in
        // more than one version.
        final Map<String, Set<String>> techMap = new HashMap<>(activeExtensions.size(),
                                                                               1.0f);
        for (final ITechnologyExtension techExtension: activeExtensions) {
            Set<String> versionSet = techMap.get(techExtension.getId());
            if (versionSet == null) {
                versionSet = new HashSet<>();
                techMap.put(techExtension.getId(), versionSet);
            }

            versionSet.add(techExtension.getVersion());
        }

        // if there is no dependent technologies, it is ok.
        if (this.dependentTechnologies != null) {
            final Preferences prefs = Activator.getDefault().getPreferences().getProjectPreferences(project);
            // a visitor depends on multiple technologies.
            // "|" denotes "or" and "," denotes "and"
            // when there's more than one technologyies with "|", like
            // dependentTechnologies="a|b, c|d", then the visitor needs
            // to be enabled if and only if ((a|b) and (c|d)) is true
            for (final String dependentTechStr: this.dependentTechnologies) {
                // a visitor dependends on multiple technologies
                final List<String> techStrs = StringUtil.split(dependentTechStr, '|');
                boolean isTechStrEnabled = false;
                // it starts with false, meaning that by default
                // the visitor is disabled.
                for (String technology: techStrs) {
                    technology = technology.trim();

                    // An entry such as "jsf:2.0" requires that exact version; with no colon, any
                    // active version that is enabled in the preferences will do.
                    int colonIndex = technology.indexOf(':');
                    String tech = null;
                    String version = null;
                    if (colonIndex != -1) {
                        tech = technology.substring(0, colonIndex);
                        version = technology.substring(colonIndex + 1);
                    }
                    else {
                        tech = technology;
                    }

                    // the required technology is enabled if and only if
                    // 1) the technology is active,
                    // 2) the technology is enabled for collection in the prefs, and
                    // 3) the version (if specified) is among the active versions.

                    // check if this technology is active
                    Set<String> activeVersions = techMap.get(tech);
                    if (activeVersions == null) {
                        continue;
                    }

                    if (version == null) {
                        // The depdendency string doesn't contain version information,
                        // so make sure that it is enabled in preference for any version
                        boolean hasAnyEnabledVersion = false;
                        for (String activeVersion: activeVersions) {
                            if (prefs.isTechnologyExtensionActiveForCollection(tech, activeVersion)) {
                                hasAnyEnabledVersion = true;
                                break;
                            }
                        }
                        // This assignment can reset the flag to false, so the flag reflects only
                        // the most recent alternative checked; the break below stops at the first
                        // true one.
                        isTechStrEnabled = hasAnyEnabledVersion;
                    }
                    else {
                        // The dependency string contains version information.
                        // Make sure that the technology is active for that specific version
                        if (activeVersions.contains(version)) {
                            // make sure that the extension is enabled for collection
                            isTechStrEnabled = prefs.isTechnologyExtensionActiveForCollection(tech, version);
                        }
                    }

                    if (isTechStrEnabled) {
                        // if this one is enabled, no need to check others.
                        break;
                    }
                }
                // A comma group with no satisfied alternative disables the visitor; for "a|b, c|d"
                // with only a and d active and enabled, both groups pass.
                isEnabled &= isTechStrEnabled;

                // if isEnable is false, no need to check other technologies,
                // because all technologies dependencies must be satisfied before
                // enabling the visitor.
                if (!isEnabled) {
                    return isEnabled;
                }
            }
        }
        return isEnabled;
    }

    @Override
    public String toString() {
        return this.modelVisitorClassName != null ? this.modelVisitorClassName : this.modelVisitorFactoryClassName;
    }
}
