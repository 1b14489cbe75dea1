package oracle.eclipse.tools.adf.view.appgen.appspec;

import java.util.List;

/**
 * Mutable model holding a JPA project name and the entity names chosen from it.
 */
public interface IServiceDefinition {
  /*
   * name of JPA project
   */
  public String getJpaProjectName();

  /*
   * list of entity names
   */
  public List<String> getEntityNames();

  public void setJpaProjectName(String name);

  /**
   * Entries are not checked, so duplicates or null are stored as given.
   */
  public void addEntityName(String entityName);

  public void removeAllEntities();
  
}
