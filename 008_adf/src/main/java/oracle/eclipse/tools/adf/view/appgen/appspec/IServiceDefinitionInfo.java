package oracle.eclipse.tools.adf.view.appgen.appspec;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * <p>
 * Wraps an instance of an IServiceDefinition to provide access to the service
 * definition info without exposing methods to change the model.
 * </p>
 */
public interface IServiceDefinitionInfo {
    /**
     * Session bean, managed bean and data model values stay null until the matching setter runs.
     */
    public String getSessionBeanName();
    /**
     * The session bean project is resolved from the JPA project name of the wrapped definition.
     */
    public IProject getSessionBeanProject();
    public String getSessionBeanPackage();

    public String getManagedBeanName();
    public IProject getManagedBeanProject();
    public String getManagedBeanPackage();

    public IDataModel getDataModel();

    public List<String> getEntityNames();
    public List<? extends IEntityInfo> getEntityInfoList();

    /**
     * This overload leaves any previously set data model unchanged.
     */
    public void setSessionBeanInfo(String sessionBeanName, String sessionBeanPackage);
    public void setSessionBeanInfo(String sessionBeanName, String sessionBeanPackage,
                                   IDataModel dataModel);
    /**
     * The managed bean project is given by name and resolved only when read.
     */
    public void setManagedBeanInfo(String managedBeanName, String managedBeanPackage,
                                   String managedBeanProjectName);
    
}
