/*
 * Resolves a service definition's entity names to EntityInfo objects once, in the constructor, by
 * looking each up in the first persistence unit of the named workspace JPA project. It then
 * carries session bean and managed bean names and packages, plus an optional data model, which
 * callers fill in through the set methods. The session bean project always comes from the
 * definition's JPA project name, while the managed bean project comes from a separately stored
 * name. Both projects are looked up in the workspace root on each call.
 */
package oracle.eclipse.tools.adf.view.appgen.appspec.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.view.appgen.appspec.IEntityInfo;
import oracle.eclipse.tools.adf.view.appgen.appspec.IServiceDefinition;
import oracle.eclipse.tools.adf.view.appgen.appspec.IServiceDefinitionInfo;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jpt.jpa.core.JpaProject;
import org.eclipse.jpt.jpa.core.context.Entity;
import org.eclipse.jpt.jpa.core.context.JpaContextRoot;
import org.eclipse.jpt.jpa.core.context.persistence.PersistenceUnit;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * <p>
 * Wraps an instance of an IServiceDefinition to provide access to the service
 * definition info without exposing methods to change the model.
 * </p>
 */
public class ServiceDefinitionInfo  
    implements IServiceDefinitionInfo
{
  private final IServiceDefinition serviceDefn;
  private final List<IEntityInfo> entityInfoList;
  private IDataModel dataModel;
  private String sessionBeanName;
  private String sessionBeanPkg;
  private String managedBeanName;
  private String managedBeanPkg;
  private String managedBeanProjectName;


  /**
   * <p>
   * Constructs an instance that wraps a given service definition.
   * </p>
   *
   * @param sd
   *          must not be <code>null</code>
   */
  public ServiceDefinitionInfo(IServiceDefinition sd) {
    entityInfoList = new ArrayList<IEntityInfo>();
    // A null definition is logged under the view plug-in id and then thrown.
    if (sd == null) {
      final String message = "Program Error: Service Definition is null";
      final IllegalArgumentException iae = new IllegalArgumentException(message);
      LoggingService.logException("oracle.eclipse.tools.adf.view", iae);
      throw iae;
    }
    serviceDefn = sd;
    // Needs serviceDefn assigned first; entity names added to the definition after this point
    // appear in getEntityNames but not in getEntityInfoList.
    constructEntityModel();
  }

  public String getSessionBeanName() {
    return sessionBeanName;
  }

  public IProject getSessionBeanProject() {  
    // Resolved afresh on each call; null when the definition's project name is null or empty.
    return getProject(serviceDefn.getJpaProjectName());
  }

  public String getSessionBeanPackage() {
    return sessionBeanPkg;
  }

  public String getManagedBeanName() {
    return managedBeanName;
  }

  public IProject getManagedBeanProject() {  
    return getProject(managedBeanProjectName);
  }

  public String getManagedBeanPackage() {
    return managedBeanPkg;
  }

  public List<String> getEntityNames() {
    return serviceDefn.getEntityNames();
  }

  /**
   * Returns the internal list itself, holding only the entities found at construction, so it can
   * be shorter than getEntityNames.
   */
  public List<? extends IEntityInfo> getEntityInfoList() {
    return entityInfoList;
  }

  public void setSessionBeanInfo(String sessionBeanName, String sessionBeanPackage) {
    setSessionBeanName(sessionBeanName);
    setSessionBeanPackage(sessionBeanPackage);
  }
  
  /**
   * Same as the two-argument form plus the data model; the two-argument form leaves any earlier
   * data model unchanged.
   */
  public void setSessionBeanInfo(String sessionBeanName, String sessionBeanPackage,
                                 IDataModel dataModel)
  {
    setSessionBeanName(sessionBeanName);
    setSessionBeanPackage(sessionBeanPackage);
    setDataModel(dataModel);
  }
  
  public void setManagedBeanInfo(String managedBeanName, String managedBeanPackage,
                                 String managedBeanProjectName) 
  {
    setManagedBeanName(managedBeanName);
    setManagedBeanPackage(managedBeanPackage);    
    setManagedBeanProjectName(managedBeanProjectName);
  }

  private void setSessionBeanName(String name) {
    this.sessionBeanName = name;
  }

  private void setSessionBeanPackage(String pkg) {
    this.sessionBeanPkg = pkg;
  }


  private void setManagedBeanName(String name) {
    this.managedBeanName = name;
  }

  private void setManagedBeanProjectName(String name) {
    this.managedBeanProjectName = name;
  }

  private void setManagedBeanPackage(String pkg) {
    this.managedBeanPkg = pkg;
  }
  
  public IDataModel getDataModel() {
    return dataModel;
  }
  
  private void setDataModel(IDataModel dataModel) {
    this.dataModel = dataModel;
  }
  

  public void dump() {

    for (String name : getEntityNames()) {
      System.out.println("Entity Name = " + name);
    }
  }

  /**
   * Requires a non-null project name for a project that adapts to JpaProject and whose
   * persistence.xml holds at least one persistence unit. Only the first unit is searched, and
   * names it does not define are skipped silently; for example, names [A, B] with only A defined
   * there give a one-element list.
   */
  private void constructEntityModel() {
    final String jpaProjectName = serviceDefn.getJpaProjectName();
    final IProject project =
      ResourcesPlugin.getWorkspace().getRoot().getProject(jpaProjectName);
    final JpaProject jpaProject = project.getAdapter(JpaProject.class);
    final JpaContextRoot rootContextNode = jpaProject.getContextRoot();
    final PersistenceUnit pu1 =
      rootContextNode.getPersistenceXml().getRoot().getPersistenceUnits().iterator().next();

    for (String entityName : getEntityNames()) {
      Entity entity = pu1.getEntity(entityName);
      if (entity != null) {
        this.entityInfoList.add(new EntityInfo(entity, jpaProject));
      }
    }
  }

  /**
   * Returns a workspace handle for the named project, which need not exist; null or empty names
   * give null.
   */
  private IProject getProject(final String projectName) {
    if (projectName != null && !projectName.isEmpty()) {
      final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
      return root.getProject(projectName);
    }
    return null;
  }
}
