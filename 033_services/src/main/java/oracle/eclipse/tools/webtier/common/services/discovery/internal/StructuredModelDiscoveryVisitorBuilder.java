package oracle.eclipse.tools.webtier.common.services.discovery.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.common.services.Activator;
import oracle.eclipse.tools.common.services.Preferences;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtension;
import oracle.eclipse.tools.common.util.PluginUtil;
import oracle.eclipse.tools.common.util.StringUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * A wrapper for model-visitor extension elements.
 */
public class StructuredModelDiscoveryVisitorBuilder {

    /**
     * Constructs a new StructuredModelDiscoveryVisitorBuilder for the given plugin.
     * @param pluginID The id of the plugin that contributes the visitor.
     */
    public StructuredModelDiscoveryVisitorBuilder(String pluginID) {
        this.pluginID = pluginID;
    }

    /**
     * Constructs a new instance of the visitor specified by this builder.
     * @return A visitor with semantic information for the specified
     * StructuredModelDiscoveryVisitorBuilder
     */
    public IStructuredModelDiscoveryVisitor build() {
        // Only the case where neither name is set is rejected here; the setters prevent both being
        // set.
        if (modelVisitorClassName == null && modelVisitorFactoryClassName == null) {
            throw new IllegalStateException("Exactly one of model-visitor-class or model-visitor-factory is allowed");
        }

        IStructuredModelDiscoveryVisitor smv = null;
        if (modelVisitorClassName != null) {
            // A null result is logged and returned, and the participant then skips this builder.
            try {
                smv = PluginUtil.instantiate(pluginID, modelVisitorClassName,
                                                                                IStructuredModelDiscoveryVisitor.class);
            } catch (PluginUtil.InvalidExtensionException e) {
                // logged below; the visitor stays null
            }
            if (smv == null) {
                LoggingService.logError("oracle.eclipse.tools.common.services", "Unable to instantiate " + modelVisitorClassName +
                                        " for plugin " + pluginID);
            }
        } else {
            Class modelVisitorFactoryClass = PluginUtil.loadClass(pluginID, modelVisitorFactoryClassName);
            if (modelVisitorFactoryClass != null) {
                try {
                    // The factory must have a public static no-argument getModelVisitor; invoke is
                    // called with a null target, so an instance method would fail.
                    Method getModelVisitorMethod = modelVisitorFactoryClass.getMethod("getModelVisitor", (Class<?>[]) null);
                    Object modelVisitor = getModelVisitorMethod.invoke(null, (Object[]) null);
                    if (modelVisitor instanceof IStructuredModelDiscoveryVisitor) {
                        smv = (IStructuredModelDiscoveryVisitor) modelVisitor;
                    } else {
                        LoggingService.logError("oracle.eclipse.tools.common.services",
                                                modelVisitorFactoryClassName + "#getModelVisitor() did not return an instance of IStructuredModelDiscoveryVisitor");
                    }
                } catch (NoSuchMethodException e) {
                    LoggingService.logException("oracle.eclipse.tools.common.services", e);
                } catch (IllegalAccessException e) {
                    LoggingService.logException("oracle.eclipse.tools.common.services", e);
                } catch (InvocationTargetException e) {
                    LoggingService.logException("oracle.eclipse.tools.common.services", e);
                }

            }
        }
        return smv;
    }

    /**
     * Sets the class name of the visitor.
     * @param modelVisitorClassName The visitor class name.
     * @return This builder.
     */
    public StructuredModelDiscoveryVisitorBuilder setModelVisitorClass(String modelVisitorClassName) {
        if (modelVisitorFactoryClassName != null) {
            throw new IllegalStateException("Exactly one of modelVisitor-class or modelVisitor-factory is allowed");
        }
        this.modelVisitorClassName = modelVisitorClassName;
        return this;
    }

    /**
     * Sets the class name of the factory that provides the visitor.
     * @param modelVisitorFactoryClassName The factory class name.
     * @return This builder.
     */
    public StructuredModelDiscoveryVisitorBuilder setModelVisitorFactoryClass(String modelVisitorFactoryClassName) {
        if (modelVisitorClassName != null) {
            throw new IllegalStateException("Exactly one of model-visitor-class or model-visitor-factory is allowed");
        }
        this.modelVisitorFactoryClassName = modelVisitorFactoryClassName;
        return this;
    }

    /**
     * Sets this builder's enablement expression.
     * @param expression The expression.
     * @return This builder.
     */
    public StructuredModelDiscoveryVisitorBuilder setEnablementExpression(Expression expression) {
        this.expression = expression;
        return this;
    }

    /**
     * Sets the dependent technologies for the builder.
     * @param technologies The comma-separated technologies to include.
     * @return This builder.
     */
    public StructuredModelDiscoveryVisitorBuilder setDependentTechnologies(String technologies) {
        // Each entry is either "tech" or "tech:version", for example "jsf:1.2".
        this.dependentTechnologies = StringUtil.split(technologies, ',');
        return this;
    }

    /**
     * Returns true if this builder is enabled for the given IProject.
     */
    public boolean isEnabledFor(IProject project) throws CoreException {
        boolean isEnabled = true;
        if (expression != null) {
            EvaluationContext evalContext = new EvaluationContext(null, project);
            // Lets the expression evaluation start plugins, so this check may have side effects.
            evalContext.setAllowPluginActivation(true);
            isEnabled = (EvaluationResult.TRUE == expression.evaluate(evalContext));
        }

        if (!isEnabled) {
            return false;
        }

        // Projects that do not adapt to Project are never enabled, even when there are no
        // dependent technologies.
        Project prj = project.getAdapter(Project.class);
        if (prj == null) {
            return false; //XXX do we consult non wstweb projects? is this OK?
        }

        Set<ITechnologyExtension> activeExtensions = prj.getTechnologyExtensions();
        // Maps each technology id to all of its active versions, since one id can appear with
        // several versions.
        Map<String, Set<String>> techMap = new HashMap<String, Set<String>>(activeExtensions.size(), 1.0f);
        for (ITechnologyExtension ite : activeExtensions) {
            Set<String> versionSet = techMap.get(ite.getId());
            if (versionSet == null) {
                versionSet = new HashSet<String>();
                techMap.put(ite.getId(), versionSet);
            }
            versionSet.add(ite.getVersion());
        }


        if (dependentTechnologies != null) {
            Preferences prefs = Activator.getDefault().getPreferences().getProjectPreferences(project);
            for (String technology : dependentTechnologies) {
                // Everything after the first colon is the version, so "a:b:c" gives tech "a" and
                // version "b:c".
                int colonIndex = technology.indexOf(':');
                String tech = null;
                String version = null;
                if (colonIndex != -1) {
                    tech = technology.substring(0, colonIndex);
                    version = technology.substring(colonIndex + 1);
                } else {
                    tech = technology;
                }

                Set<String> activeVersions = techMap.get(tech);
                if (activeVersions == null) {
                    // If there are no active versions, then the builder is not enabled.
                    isEnabled = false;
                    break;
                }
                // Without a version, one active version that is switched on in the project
                // preferences is enough.
                if (version == null) {
                    //we have a match if any of the active versions is enabled.
                    boolean hasAnyEnabledVersion = false;
                    for (String activeVersion : activeVersions) {
                        if (prefs.isTechnologyExtensionActiveForDiscovery(tech, activeVersion)) {
                            hasAnyEnabledVersion = true;
                            break;
                        }
                    }
                    isEnabled &= hasAnyEnabledVersion;
                } else if (activeVersions.contains(version)) {
                    isEnabled &= prefs.isTechnologyExtensionActiveForDiscovery(tech, version);
                } else {
                    // activeVersions did NOT contain the version
                    isEnabled = false;
                }
                // Every dependent technology must pass; the first one that fails ends the check.
                if (!isEnabled) {
                    break;
                }
            }
        }
        return isEnabled;
    }

    public String toString() {
        // This may return null when neither class name has been set.
        return (modelVisitorClassName != null ? modelVisitorClassName : modelVisitorFactoryClassName);
    }


    private String modelVisitorClassName = null;
    private String modelVisitorFactoryClassName = null;
    private Expression expression = null;
    private List<String> dependentTechnologies = null;
    private final String pluginID;
}
