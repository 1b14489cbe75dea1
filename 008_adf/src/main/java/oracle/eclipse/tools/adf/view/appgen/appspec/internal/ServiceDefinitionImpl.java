/*
 * Mutable holder for a JPA project name and an ordered list of entity names, which may contain
 * duplicates. getEntityNames hands out an unmodifiable view, so callers see later additions and
 * clearing but can change the list only through addEntityName and removeAllEntities.
 */
package oracle.eclipse.tools.adf.view.appgen.appspec.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.view.appgen.appspec.IServiceDefinition;

public class ServiceDefinitionImpl implements IServiceDefinition {
  private String jpaProjectName;
  private List<String> entityNames = new ArrayList<String>();

  public ServiceDefinitionImpl() {
  }

  public String getJpaProjectName() {
    return jpaProjectName;
  }

  public List<String> getEntityNames() {
    return Collections.unmodifiableList(entityNames);
  }

  public void setJpaProjectName(String projectName) {
    jpaProjectName = projectName;
  }

  public void addEntityName(String entityName) {
    entityNames.add(entityName);
  }

  public void removeAllEntities() {
    entityNames.clear();
  }
}
