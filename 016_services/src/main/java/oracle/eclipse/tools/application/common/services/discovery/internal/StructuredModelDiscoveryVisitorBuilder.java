/*
 * Holds the settings read from one visitor contribution: either a visitor class or a factory
 * class, an optional enablement expression, an optional list of dependent technologies, and the
 * contributing plugin's ID used to load classes. isEnabledFor decides per project whether the
 * visitor applies, checking in order the expression, the project adapter and the technologies.
 * build then creates the visitor, logging failures and returning null instead of throwing. The
 * setters chain, and the two class setters refuse to be used together.
 */
package oracle.eclipse.tools.application.common.services.discovery.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor;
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
 * Builder Object that creates an IStructuredModelDiscoveryVisitor either from a visitor class or from a visitor factory class.
 *
 */

public class StructuredModelDiscoveryVisitorBuilder {

  /**
   * The plugin ID names the contributing bundle, so the visitor or factory class is loaded from
   * that bundle.
   */
  public StructuredModelDiscoveryVisitorBuilder(String pluginID) {
    this.pluginID = pluginID;
  }

  /**
   * Throws IllegalStateException only when neither class name was set; every other failure is
   * logged and yields null, which the participant skips.
   */
  public IStructuredModelDiscoveryVisitor build() {
    if (modelVisitorClassName == null && modelVisitorFactoryClassName == null) {
      throw new IllegalStateException("Exactly one of model-visitor-class or model-visitor-factory is allowed");
    }
    IStructuredModelDiscoveryVisitor visitor = null;
    if (modelVisitorClassName != null) {
      try {
        visitor =
            PluginUtil.instantiate(pluginID, modelVisitorClassName,
                                                                     IStructuredModelDiscoveryVisitor.class);
      } catch (PluginUtil.InvalidExtensionException e) {
        // already logged; the visitor stays null
      }
      if (visitor == null) {
        LoggingService.logError("oracle.eclipse.tools.common.services",
                                      "Unable to instantiate " + modelVisitorClassName + " for plugin " + pluginID);
      }
    } else {
      // Factory extension point case.
      Class modelVisitorFactoryClass = PluginUtil.loadClass(pluginID, modelVisitorFactoryClassName);
      if (modelVisitorFactoryClass != null) {
        try {
          // The method is looked up with no parameters and invoked with a null receiver, so the
          // factory's getModelVisitor is called as a static method.
          Method getModelVisitorMethod = modelVisitorFactoryClass.getMethod("getModelVisitor", null);
          Object modelVisitor = getModelVisitorMethod.invoke(null, null);
          // The instanceof test also rejects a null return, which takes the logged-error branch.
          if (modelVisitor instanceof IStructuredModelDiscoveryVisitor) {
            visitor = (IStructuredModelDiscoveryVisitor)modelVisitor;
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
    return visitor;
  }


  /**
   * Builder call.
   * @param modelVisitorClassName
   * @return this builder
   */
  public StructuredModelDiscoveryVisitorBuilder setModelVisitorClass(String modelVisitorClassName) {
    // Calling the same setter twice just replaces the name; only mixing the two setters throws.
    if (modelVisitorFactoryClassName != null) {
        throw new IllegalStateException("Exactly one of modelVisitor-class or modelVisitor-factory is allowed");
    }
    this.modelVisitorClassName = modelVisitorClassName;
    return this;
  }

  /**
   * Builder call.
   * @param modelVisitorFactoryClassName
   * @return this builder
   */
  public StructuredModelDiscoveryVisitorBuilder setModelVisitorFactoryClass(String modelVisitorFactoryClassName) {
    if (modelVisitorClassName != null) {
        throw new IllegalStateException("Exactly one of model-visitor-class or model-visitor-factory is allowed");
    }
    this.modelVisitorFactoryClassName = modelVisitorFactoryClassName;
    return this;
  }

  /**
   * Builder call.
   * @param expression
   * @return this builder
   */
  public StructuredModelDiscoveryVisitorBuilder setEnablementExpression(Expression expression) {
    this.expression = expression;
    return this;
  }

  /**
   * Entries are split on commas; each one is either a technology ID, which accepts any version, or
   * "id:version", which requires that exact version.
   */
  public StructuredModelDiscoveryVisitorBuilder setDependentTechnologies(String technologies) {
    this.dependentTechnologies = StringUtil.split(technologies, ',');
    return this;

  }

  /**
   * Any gate that fails returns false: the enablement expression, then the project's Project
   * adapter, then every dependent technology. A CoreException from evaluating the expression
   * propagates to the caller, which logs it and skips this builder.
   */
  public boolean isEnabledFor(IProject project) throws CoreException {
    boolean isEnabled = true;
    if (expression != null) {
      // The project is the default variable of the evaluation, and plugin activation lets the
      // expression's testers load their bundles when needed.
      EvaluationContext evalContext = new EvaluationContext(null, project);
      evalContext.setAllowPluginActivation(true);
      // Only TRUE enables; both FALSE and NOT_LOADED disable.
      isEnabled = EvaluationResult.TRUE == expression.evaluate(evalContext);
    }
    
    // the enablement expression, if any, must evaluate to true.
    if (!isEnabled) {
      return false;
    }
    
    // Project required
    Project prj = project.getAdapter(oracle.eclipse.tools.common.services.project.Project.class);
    if (prj == null) {
      return false;
    }

    // Build technology ID -> set of active version Map
    Set<ITechnologyExtension> activeExtensions = prj.getTechnologyExtensions();
    Map<String, Set<String>> techMap = new HashMap<String, Set<String>>(activeExtensions.size(), 1);
    for (ITechnologyExtension ite : activeExtensions) {
      // Groups active versions by technology ID. Example: extensions (jsf, 1.2) and (jsf, 2.0)
      // become jsf -> {1.2, 2.0}.
      Set<String> versionSet = techMap.get(ite.getId());
      if (versionSet == null) {
        versionSet = new HashSet<String>();
        techMap.put(ite.getId(), versionSet);
      }
      versionSet.add(ite.getVersion());
    }

    // With no dependent technologies listed, passing the first two gates is enough.
    if (dependentTechnologies != null) {
      Preferences prefs =
        Activator.getDefault().getPreferences().getProjectPreferences(project);
      // Each dependent technology (optionally with a version) must be present
      // and enabled for discovery.
      for (String technology : dependentTechnologies) {
        // Splits at the first colon. Example: "jsf:2.0" gives tech "jsf" and version "2.0", while
        // plain "jsf" leaves version null.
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

        // The technology is absent from the project, so the visitor is disabled and no further
        // entries are checked.
        if (activeVersions == null) {
          // not present
          isEnabled = false;
          break;
        }
        
        // Without a version, one active version enabled for discovery in the project preferences
        // is enough. Example: jsf -> {1.2, 2.0} with only 2.0 enabled passes.
        if(version==null){
          //any enabled version of the technology makes the visitor enabled
          boolean hasAnyEnabledVersion = false;
          for(String activeVersion : activeVersions){
            if(prefs.isTechnologyExtensionActiveForDiscovery(tech, activeVersion)){
              hasAnyEnabledVersion=true;
              break;
            }
          }
          isEnabled &= hasAnyEnabledVersion;
        }
        else if (activeVersions.contains(version)) {
          // required version present, it must be enabled for discovery
          isEnabled &= prefs.isTechnologyExtensionActiveForDiscovery(tech, version);
        } else {
          //Version not supported
          isEnabled=false;
        }

        // Stops at the first entry that fails, because isEnabled can only stay false from here on.
        if (!isEnabled) {
          break;
        }
      }
    }
    return isEnabled;

  }

  @Override
  public String toString() {
    // Used in the participant's log message; it is null when neither class name was set.
    return modelVisitorClassName != null ? modelVisitorClassName : modelVisitorFactoryClassName;
  }
  
  // Either the class of the model visitor OR the class of the model visitor factory
  private String modelVisitorClassName = null;
  private String modelVisitorFactoryClassName = null;
  private Expression expression = null;
  /**
   * Null means no technology constraint applies.
   */
  private List<String> dependentTechnologies = null;
  private final String pluginID;
}
