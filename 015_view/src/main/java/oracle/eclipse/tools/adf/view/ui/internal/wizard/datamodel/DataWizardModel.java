/*
 * Holds the choices gathered across the wizard's pages as plain fields, with package-private
 * getters and setters that store and return values without any checks. Pages write into a shared
 * instance; for example, BindingTypeComposite.saveDataToModel sets the data technology type.
 * Readers must allow for null in any field that has not yet been set.
 */
package oracle.eclipse.tools.adf.view.ui.internal.wizard.datamodel;

import java.util.List;

import oracle.eclipse.tools.adf.view.appgen.appspec.IServiceDefinition;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * A model for data acquired through the Gen wizard.
 */
class DataWizardModel
{
	/** Enumeration of legal types */
	public enum DataTechnologyType { DataControl, ManagedBeans }

	/**
	 * Projects are kept by name, not as IProject handles.
	 */
	private String jpaProjectName;
	private String webProjectName;
	/**
	 * Null until a page records a binding choice; BindingTypeComposite sets it to DataControl or
	 * ManagedBeans.
	 */
	private DataTechnologyType dataTechType;
	private String jpaProjSrcFolder;
	private String webProjSrcFolder;
	private String sessionBeanpackage;
	private String managedBeanpackage;
	private IFile serviceDefinitionFile;
	private String sessionBeanName;
	private String managedBeanName;
	private IServiceDefinition sessionBeanSD;
	/**
	 * The setter keeps the caller's list itself, so later changes to that list show through here.
	 */
	private List < String > selectedSDEntities;
	private IDataModel dataModel;
	
	String getJpaProjectName ( ) {
		return jpaProjectName;
	}
	void setJpaProjectName ( String projectName ) {
		this.jpaProjectName = projectName;
	}
	
	String getWebProjectName ( ) {
		return webProjectName;
	}
	void setWebProjectName ( String projectName ) {
		webProjectName = projectName;
	}
	
	DataTechnologyType getDataTechnologyType ( ) {
		return dataTechType;
	}
	void setDataTechnologyType ( DataTechnologyType type ) {
		this.dataTechType = type;
	}
	
	String getJpaProjSrcFolderName ( ) {
		return jpaProjSrcFolder;
	}
	void setJpaProjSrcFolderName ( String folderName ) {
		jpaProjSrcFolder = folderName;
	}
	
	String getWebProjSrcFolderName ( ) {
		return webProjSrcFolder;
	}
	void setWebProjSrcFolderName ( String folderName ) {
		webProjSrcFolder = folderName;
	}
	
	String getSessionBeanPackageName ( ) {
		return sessionBeanpackage;
	}
	void setSessionBeanPackageName ( String packageName ) {
		sessionBeanpackage = packageName;
	}
	
	String getManagedBeanPackageName ( ) {
		return managedBeanpackage;
	}
	void setManagedBeanPackageName ( String packageName ) {
		managedBeanpackage = packageName;
	}
	
	List < String > getSelectedEntities ( ) {
		return selectedSDEntities;
	}
	void setSelectedEntities ( List < String > entities ) {
		this.selectedSDEntities = entities;
	}
	
	IFile getServiceDefinitionFile ( ) {
		return serviceDefinitionFile;
	}
	void setServiceDefinitionFile ( IFile file ) {
		serviceDefinitionFile = file;
	}
	
	String getSessionBeanName ( ) {
		return sessionBeanName;
	}
	void setSessionBeanName ( String name ) {
		sessionBeanName = name;
	}
	
	String getManagedBeanName ( ) {
		return managedBeanName;
	}
	void setManagedBeanName ( String name ) {
		managedBeanName = name;
	}
	
	IServiceDefinition getSessionBeanSD ( ) {
		return sessionBeanSD;
	}
	void setSessionBeanSD ( IServiceDefinition sd ) {
		sessionBeanSD = sd;
	}
	
	IDataModel getDataModel ( ) {
		return dataModel;
	}
	void setDataModel ( IDataModel dataModel ) {
		this.dataModel = dataModel;
	}
}
