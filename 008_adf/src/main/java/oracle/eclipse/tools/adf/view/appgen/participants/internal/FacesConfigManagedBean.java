/*
 * Adds or removes one session-scoped managed bean entry in a project's JSF faces-config file as an
 * undoable refactoring change, and reports whether that change applies. The constructor resolves
 * the managed bean template and the faces-config file up front. isValid opens the file for read to
 * look for a bean of the same name. perform dispatches on the change type to performAdd or
 * performRemove, which open the file for write, edit the model, save, and return the opposite
 * change as the undo. The _facesConfigEdit field holds an open artifact edit only during one of
 * these calls, and a finally block disposes and clears it.
 */
package oracle.eclipse.tools.adf.view.appgen.participants.internal;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.adf.view.appgen.appspec.IServiceDefinitionInfo;
import oracle.eclipse.tools.adf.view.appgen.generators.internal.ManagedBeanFromSessionBeanGenContextFactory;
import oracle.eclipse.tools.adf.view.appgen.templating.ManagedBeanTemplateBean;
import oracle.eclipse.tools.common.services.appgen.generators.IGenerationContextFactory;
import oracle.eclipse.tools.common.services.appgen.generators.IGenerationParticipant;
import oracle.eclipse.tools.common.services.appgen.utils.IWebProjectFileProvider;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigPackage;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanClassType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanNameType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanScopeType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.resource.ResourceChange;

/**
 * JSF configuration resource change
 */
public class FacesConfigManagedBean extends ResourceChange implements IGenerationParticipant {
	/**
	 * ADD makes perform append the bean and return a REMOVE undo. REMOVE deletes matching beans
	 * and returns an ADD undo.
	 */
	public enum ChangeType {ADD, REMOVE};
	
	private final static String SESSION_SCOPE = "session"; //$NON-NLS-1$
	
	private IWebProjectFileProvider _project;
	/**
	 * Shared by isValid, performAdd and performRemove. Each of them opens the edit, then disposes
	 * it and resets the field to null before returning, so no edit stays open between calls.
	 */
	private FacesConfigArtifactEdit _facesConfigEdit = null;
	private IServiceDefinitionInfo _sdInfo;
	private ChangeType _type;
	private ManagedBeanTemplateBean _managedBean;
	/**
	 * Null when the provider returns an empty set, in which case isValid returns false.
	 */
	private IFile _facesConfigFile;
	
	/**
	 * Create a FacesConfig change for a managed-bean.
	 * @param webProjectFileProvider The web project for which we generate
	 * @param sdInfo The associate service definition info
	 * @param type The Change type
	 */
	public FacesConfigManagedBean(IWebProjectFileProvider webProjectFileProvider, IServiceDefinitionInfo sdInfo, ChangeType type) {
		this._project = webProjectFileProvider;
		this._sdInfo = sdInfo;
		this._type = type;
	    
	    // Resolves the bean and file once. The undo change built in performAdd or performRemove
	    // repeats this lookup through its own constructor.
	    initialize();
	}
	
	private void initialize() {
		_managedBean = ManagedBeanFromSessionBeanGenContextFactory.getControllerBeanTemplateBean(_sdInfo);
		// Only the first file in the provider's set is used, by that set's iteration order.
		_facesConfigFile = findFacesConfig(_project.getFacesConfigFile(new NullProgressMonitor()));
	}

	@Override
	protected IResource getModifiedResource() {
		// Looks up the file again instead of reusing _facesConfigFile, so it reflects the
		// provider's set at call time.
		return findFacesConfig(_project.getFacesConfigFile(new NullProgressMonitor()));
	}

    /**
     * Get change name
     * @return change name
     */
	@Override
	public String getName() {
		return "Edit Faces Config"; //$NON-NLS-1$
	}

	@Override
	public Change perform(IProgressMonitor pm) throws CoreException {
		// A null _type would throw a NullPointerException at this switch. The trailing return is
		// reached only if a constant is added to ChangeType without a case here.
		switch (_type) {
		case ADD:
			return performAdd(pm);
		case REMOVE:
			return performRemove(pm);
		}
		
		// default
		return null;
	}

	/**
	 * Expects isValid to have returned true, because the bean is appended without checking for an
	 * entry of the same name.
	 */
	public Change performAdd(IProgressMonitor pm) throws CoreException {
        try {
			_facesConfigEdit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(
					_facesConfigFile.getProject(), getFacesConfigName(_facesConfigFile));
			
			FacesConfigFactory facesConfigFactory = FacesConfigPackage.eINSTANCE.getFacesConfigFactory();
			ManagedBeanType managedBean = facesConfigFactory.createManagedBeanType();
			ManagedBeanNameType name = facesConfigFactory.createManagedBeanNameType();
			// The name comes from the template bean: a class simple name such as OrderController
			// becomes orderController.
			name.setTextContent(_managedBean.getBeanName());
			managedBean.setManagedBeanName(name);
			
			ManagedBeanClassType clazz = facesConfigFactory.createManagedBeanClassType();
			clazz.setTextContent(_managedBean.getClassName());
			managedBean.setManagedBeanClass(clazz);
			
			ManagedBeanScopeType scope = facesConfigFactory.createManagedBeanScopeType();
			scope.setTextContent(SESSION_SCOPE);
			managedBean.setManagedBeanScope(scope);
			
			// The new entry goes to the end of the faces-config's managed-bean list.
			_facesConfigEdit.getFacesConfig().getManagedBean().add(managedBean);
			// Failures in validateEdit or in the save are logged and reported as a CoreException,
			// so no undo change is returned if the file was not written.
			try {
				save(_facesConfigEdit);
			} catch (IllegalStateException e) {
				throw new CoreException(new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view", e.getMessage(), e)); //$NON-NLS-1$
			}
		
			// offer undo change
			return new FacesConfigManagedBean(_project, _sdInfo, ChangeType.REMOVE);
        } finally {
			if (_facesConfigEdit != null) {
				_facesConfigEdit.dispose();
				_facesConfigEdit = null;
			}
        }
	}
	
	/**
	 * Every entry whose name matches is removed, so duplicate entries with that name all go in one
	 * step.
	 */
	public Change performRemove(IProgressMonitor pm) throws CoreException {
        try {
        	_facesConfigEdit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(
                    _facesConfigFile.getProject(), getFacesConfigName(_facesConfigFile));
            if (_facesConfigEdit.getFacesConfig() != null){
                List beans = _facesConfigEdit.getFacesConfig().getManagedBean();
                for (Iterator it = beans.iterator(); it.hasNext();) {
        			ManagedBeanType bean = (ManagedBeanType) it.next();
        			if (bean.getManagedBeanName().getTextContent().equals(_managedBean.getBeanName())){
        				// The iterator's own remove is used so the list can be changed while it is
        				// being walked.
        				it.remove();
        			}
                 }              
            }
            else
                throw new CoreException(new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view", "Non-null FacesConfigArtifactEdit expected")); //$NON-NLS-1$ //$NON-NLS-2$
            
        	// Saves through the artifact edit directly, without the validateEdit step that the
        	// save helper performs.
        	_facesConfigEdit.save(null);
            // The undo re-adds the bean with the same name, class and session scope, because it
            // rebuilds the template from _sdInfo.
            return new FacesConfigManagedBean(_project, _sdInfo, ChangeType.ADD);
        } finally {
			if (_facesConfigEdit != null) {
				_facesConfigEdit.dispose();
				_facesConfigEdit = null;
			}
        }
    }  
 
    /**
     * Asks the workspace to validate the edit first, which can prompt for checkout of a read-only
     * file. A refusal or a failed save is logged and thrown as an IllegalStateException.
     */
    private void save(FacesConfigArtifactEdit fcArtifactEdit) {
        // A null edit makes this a no-op.
        if (fcArtifactEdit != null) {
            IFile file = fcArtifactEdit.getFile();
            // When the file, its project or the workspace is missing or not accessible, the
            // validation is skipped and the save below is still attempted.
            if ((file != null) && (file.isAccessible())) {
                IProject project = file.getProject();
                if ((project != null) && (project.isAccessible())) {
                    IWorkspace workspace = project.getWorkspace();
                    if (workspace != null) {
                        // A null context means the workspace cannot prompt through a UI shell.
                        IStatus status = workspace.validateEdit(new IFile[] { file }, null);
                        if (!status.isOK()) {
                            LoggingService.logError(ADFPlugin.getDefault(), status.getMessage());
                            throw new IllegalStateException(status.getMessage());
                        }
                    }
                }
            }

            Resource resource = fcArtifactEdit.getDeploymentDescriptorResource();
            if (resource != null) {
                try {
                    // An empty options map saves the model with the resource's default settings.
                    resource.save(Collections.EMPTY_MAP);
                }
                catch (IOException ioe) {
                    LoggingService.logError(ADFPlugin.getDefault(), ioe.getLocalizedMessage());
                    throw new IllegalStateException(ioe.getLocalizedMessage(), ioe);
                }
            }

        }
    }
    
    /**
     * Returns the first element in the set's iteration order, or null when the set is empty.
     */
    private IFile findFacesConfig(Set<IFile> facesConfigFileSet) {
        for (Iterator iterator = facesConfigFileSet.iterator(); iterator.hasNext();) {
            IFile facesConfig = (IFile) iterator.next();
            return facesConfig;
        }
        return null;
    }
    
    /**
     * The artifact edit expects a path relative to the web content root without a leading slash, e.g.
     * "/WEB-INF/faces-config.xml" becomes "WEB-INF/faces-config.xml".
     */
    private String getFacesConfigName(IFile facesConfig) {
        String facesConfigFile = null;
        
        // If the project has no virtual component, the project-relative path is used unchanged.
        // For example, WebContent/WEB-INF/faces-config.xml would stay that way.
        IPath fcConfigPath = facesConfig.getProjectRelativePath();
        // relative to the web content root, as the artifact edit takes it
        org.eclipse.wst.common.componentcore.resources.IVirtualComponent component = org.eclipse.wst.common.componentcore.ComponentCore.createComponent(facesConfig.getProject());
        if (component != null) {
            fcConfigPath = fcConfigPath.makeRelativeTo(component.getRootFolder().getProjectRelativePath());
        }
        facesConfigFile = fcConfigPath.toString();
        if (facesConfigFile != null && facesConfigFile.startsWith("/")) { //$NON-NLS-1$
            facesConfigFile = facesConfigFile.substring(1);
        }

        return facesConfigFile;
    }

	@Override
	public Set<IGenerationContextFactory.GenerationOption> getParticipantGenerationOption() {
		// A one-element set that ties this participant to the MANAGED_BEAN option.
		return EnumSet.of(IGenerationContextFactory.GenerationOption.MANAGED_BEAN);
	}

	@Override
	public boolean isValid() {
		// Without a file or a template bean there is nothing to edit, so neither add nor remove
		// applies.
		if (_facesConfigFile == null) {
			return false;
		}
		if (_managedBean == null) {
			return false;
		}
		
		try {
			_facesConfigEdit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForRead(
					_facesConfigFile.getProject(), getFacesConfigName(_facesConfigFile));
			// A missing edit or an unreadable faces-config model also makes the change invalid.
			if(_facesConfigEdit == null) {
				return false;
			}
			
			FacesConfigType fcType = _facesConfigEdit.getFacesConfig();
			if(fcType == null) {
				return false;
			}
			
			// For example, an ADD for orderController returns false once an entry with that name
			// is found. A REMOVE returns true at the first match.
			for (Iterator it = fcType.getManagedBean().iterator(); it.hasNext();) {
				ManagedBeanType bean = (ManagedBeanType) it.next();
				if(bean.getManagedBeanName().getTextContent().equals(_managedBean.getBeanName())){
					// bean was found: valid only if we're removing it
					return !(ChangeType.ADD.equals(_type));
				}
			}
			// bean was not found
			if(ChangeType.ADD.equals(_type)) {
				// add only if the bean isn't found
				return true;
			}
			
			// remove only if the bean is found.
			return false;
		} finally {
			if (_facesConfigEdit != null) {
				_facesConfigEdit.dispose();
				_facesConfigEdit = null;
			}
		}
	}
}
