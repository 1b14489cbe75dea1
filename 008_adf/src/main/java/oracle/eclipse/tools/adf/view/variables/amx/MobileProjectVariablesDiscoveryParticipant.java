/*
 * Keeps mobile EL variables in the project variable caches while resources are discovered. For a
 * mobile application descriptor, it records the view projects referenced by the assembly project,
 * and visit replaces each of their preferenceScope variables when it meets a "preferences"
 * element. For a features file, it returns a new preferenceScope variable. For
 * adfc-mobile-config.xml, it drops cached config-scope variables before discovering them again.
 * After any discover call on a view project, the device, security context and feature scope
 * variables are added if missing. stopDiscovery notifies listeners of the recorded view projects
 * and clears them, so that set is state shared between discover, visit and stopDiscovery.
 */
package oracle.eclipse.tools.adf.view.variables.amx;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;
import oracle.eclipse.tools.adf.view.controller.AdfControllerConfigTypeFilter;
import oracle.eclipse.tools.application.common.services.variables.AbstractVariablesDiscoveryParticipant;
import oracle.eclipse.tools.application.common.services.variables.ExternalVariable;
import oracle.eclipse.tools.application.common.services.variables.IVariablesCache;
import oracle.eclipse.tools.application.common.services.variables.IVariablesListener;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

public class MobileProjectVariablesDiscoveryParticipant extends AbstractVariablesDiscoveryParticipant {

    /**
     * View projects referenced by the last application descriptor; null when none matched or after
     * stopDiscovery.
     */
    private Set<IProject> viewProjects = null;

    @Override
    public void discover (IResourceDiscoveryContext context, IProgressMonitor monitor) {
        if (isApplicationXmlFile (context.getResource ())) {
            // Reset for each application descriptor so that stopDiscovery only notifies the view
            // projects found for the last application descriptor.
            viewProjects = null;
            // Filled before super.discover so that visit can read it when it meets the preferences
            // element.
            computeViewProjects (context.getResource ().getProject ());
            super.discover (context, monitor);
        } else if (isFeatureXmlFile (context.getResource ())) {
            super.discover (context, monitor);
        } 

        // Checked separately from the two descriptor checks above, so it runs whichever of them
        // matched.
        if (isMobileAdfcConfigFile (context.getResource ())) {
            
            //clear first before variable reference changes
            IDiscoveryContext projectContext = getProjectContext ();
            IVariablesCache cache =
                projectContext.getAdapter (IVariablesCache.class);
            
            if (cache != null) {
               List<Variable> varsTobeRemoved = new ArrayList<Variable>();
                
                for (Variable var : cache.getVariables ()) {
                   if (var instanceof MobileAdfcConfigScopeVariable)   {
                       varsTobeRemoved.add (var);
                   }
                }
                
                for (Variable var : varsTobeRemoved) {
                    cache.remove (var);
                }
            }
            
            super.discover (context, monitor);
        }
        
        // Runs for every resource, whatever its type; only view projects get the context
        // variables.
        IDiscoveryContext projectContext = getProjectContext ();
        IVariablesCache cache =
            projectContext.getAdapter (IVariablesCache.class);
        
        IProject iProj = projectContext.getProject ();
        Project project = iProj.getAdapter (Project.class);
        
        DTRTApplicationProjectType projectType =
            DTRTApplicationProjectType.getApplicationProjectType (project.getEclipseProject ());
        
        if ((projectType != null) && projectType.isViewProject ()) {
            createDeviceAndSecurityContextVariable (project, cache);
        }
    }

    @Override
    public IStatus stopDiscovery (IProgressMonitor monitor) {
        super.stopDiscovery (monitor);

        // Each recorded view project gets one event that covers all caches and all variables. The
        // set is then cleared so the next discovery starts empty.
        if (viewProjects != null) {
            for (IProject project : viewProjects) {
                VariablesController.getInstance ().updateListeners(project,
                    new IVariablesListener.VariableChangeEvent (this, project,
                                                                IVariablesListener.VariableChangeEvent.AllCaches,
                                                                IVariablesListener.VariableChangeEvent.AllVariableChange,
                                                                null));
            }
            viewProjects = null;
        }
        return Status.OK_STATUS;
    }

    /**
     * Removes every MobilePreferenceScopeVariable in the cache, in two passes like the
     * config-scope removal above.
     */
    private void removePrefVariableFromCache (IVariablesCache cache) {
        List<Variable> varsTobeRemoved = new ArrayList<Variable> ();

        for (Variable var : cache.getVariables ()) {
            if (var instanceof MobilePreferenceScopeVariable) {
                varsTobeRemoved.add (var);
            }
        }

        for (Variable var : varsTobeRemoved) {
            cache.remove (var);
        }
    }

    /**
     * Each of the three context variables is added only when no instance of its class is already
     * cached. Repeated discover calls therefore never add duplicates.
     */
    private static void createDeviceAndSecurityContextVariable (Project project,
                                                                IVariablesCache projectVarCache) {
        List<Variable> vars = projectVarCache.getVariables ();
        boolean foundDevice = false;
        boolean foundSecurityContext = false;
        boolean foundFeatureScope = false;
        for (Variable var: vars) {
            if (var instanceof AbstractMobileContextStaticVariable.MobileDeviceScopeVariable) {
                    foundDevice = true;
            } 
            
            if (var instanceof AbstractMobileContextStaticVariable.MobileSecurityContextVariable) {
                foundSecurityContext = true;
            }
            
            if (var instanceof AbstractMobileContextStaticVariable.MobileFeatureScopeVariable) {
                foundFeatureScope = true;
            }
        }
        
        if (!foundDevice) {
            projectVarCache.add (new AbstractMobileContextStaticVariable.MobileDeviceScopeVariable (project));
        }
        
        if (!foundSecurityContext) {
            projectVarCache.add (new AbstractMobileContextStaticVariable.MobileSecurityContextVariable (project));
        }
        
        if (!foundFeatureScope) {
            projectVarCache.add (new AbstractMobileContextStaticVariable.MobileFeatureScopeVariable (project));
        }
        
    }

    private boolean isFeatureXmlFile (IResource resource) {
        // A set holding exactly one content type id, sized for that single entry, becomes the
        // filter's only match.
        Set<String> types = new LinkedHashSet<String> (1, 1f);
        types.add (DTRTContentType.MOBILE_FEATURES.getId ());
        ContentTypeCollectionFilter filter = new ContentTypeCollectionFilter (types);
        return filter.match (resource);
    }

    private boolean isApplicationXmlFile (IResource resource) {
        Set<String> types = new LinkedHashSet<String> (1, 1f);
        types.add (DTRTContentType.MOBILE_APPLICATION.getId ());
        ContentTypeCollectionFilter filter = new ContentTypeCollectionFilter (types);
        return filter.match (resource);
    }

    /**
     * Both the exact file name and the controller config content type must match; a differently
     * named file of that type is not treated as mobile config.
     */
    private boolean isMobileAdfcConfigFile (IResource resource) {
        if (resource.getName ().equals ("adfc-mobile-config.xml") && 
                AdfControllerConfigTypeFilter.getInstance ().match (resource)) {
            return true;
        }
        return false;
    }

    /**
     * Adds each referenced project whose type is a view project. The set is created only on the
     * first match, so it stays null when none match.
     */
    private void computeViewProjects (IProject assemblyProject) {

        Collection<? extends IProject> referencedProjects =
            DTRTApplicationUtil.getAssemblyReferencedProjects (assemblyProject);

        if (referencedProjects != null) {
            for (IProject proj : referencedProjects) {
                DTRTApplicationProjectType projType =
                    DTRTApplicationProjectType.getApplicationProjectType (proj);
                if (projType != null && projType.isViewProject ()) {
                    if (viewProjects == null) {
                        viewProjects = new HashSet<IProject> ();
                    }
                    viewProjects.add (proj);
                }
            }
        }

    }
    
    /**
     * Returns false once it has handled a preferences or adfc-mobile-config element, and true for
     * any other element.
     */
    protected boolean visit (IDOMElement element, IFile file, List<ExternalVariable> discoveredVars) {
        String elementName = element.getLocalName ();

        if ("preferences".equals (elementName)) {
            if (isApplicationXmlFile (file)) {
                // For an application descriptor, the new variable goes straight into each view
                // project's cache, replacing any earlier one, and nothing is added to
                // discoveredVars.
                if (viewProjects != null) {
                    for (IProject viewProject : viewProjects) {
                        IVariablesCache cache =
                            VariablesController.getInstance ().getProjectCache (viewProject);

                        if (cache != null) {
                            removePrefVariableFromCache (cache);

                            Project project =
                                viewProject.getAdapter (Project.class);
                            MobilePreferenceScopeVariable var =
                                new MobilePreferenceScopeVariable (project, null);
                            cache.add (var);
                        }
                    }
                }

            }
            
            // For a features file, the old variable is removed from the file's own project cache.
            // The new one is returned through discoveredVars even when that cache is null.
            if (isFeatureXmlFile (file)) {
                IVariablesCache cache =
                    VariablesController.getInstance ().getProjectCache (file.getProject ());

                if (cache != null) {
                    removePrefVariableFromCache (cache);
                }

                Project project = file.getProject ().getAdapter (Project.class);
                MobilePreferenceScopeVariable var = new MobilePreferenceScopeVariable (project, null);
                discoveredVars.add (var);
            }
            // A preferences element returns false even when the file is neither kind of
            // descriptor.
            return false;
        }

        else if (isMobileAdfcConfigFile (file)) {
            if ("adfc-mobile-config".equals (elementName)) {
                Project project = file.getProject ().getAdapter (Project.class);
                // Every variable built from the config element is returned through discoveredVars.
                List<MobileAdfcConfigScopeVariable> variables =
                    MobileAdfcConfigScopeVariable.fromBeanElement (project, element,
                                                                               file);
                discoveredVars.addAll (variables);
                return false;
            }
        }

        return true;
    }

}
