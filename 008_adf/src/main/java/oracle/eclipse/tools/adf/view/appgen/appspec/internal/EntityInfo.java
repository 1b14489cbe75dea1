/*
 * Adapts one JPA entity and its project to IEntityInfo. Name, table and primary key are read
 * straight from the entity, while named queries and attributes come from walking the entity's
 * query container and persistent type. The two iterator methods return null when the container or
 * type is absent, and getPersistentAttributeInfo copies each attribute into a separate name/type
 * pair. dump prints all of this to standard output.
 */
package oracle.eclipse.tools.adf.view.appgen.appspec.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import oracle.eclipse.tools.adf.view.appgen.appspec.IEntityInfo;

import org.eclipse.jpt.jpa.core.JpaProject;
import org.eclipse.jpt.jpa.core.context.Entity;
import org.eclipse.jpt.jpa.core.context.NamedQuery;
import org.eclipse.jpt.jpa.core.context.PersistentAttribute;
import org.eclipse.jpt.jpa.core.context.PersistentType;
import org.eclipse.jpt.jpa.core.context.QueryContainer;

public class EntityInfo implements IEntityInfo {
  private Entity entity;

  private JpaProject jpaProject;

  public EntityInfo(Entity entity, JpaProject project) {
    this.entity = entity;
    jpaProject = project;
  }

  public JpaProject getJpaProject() {

    return jpaProject;
  }

  public Entity getEntity() {
    return entity;
  }

  public String getName() {
    return entity.getName();
  }

  public String getPrimaryKeyColumnName() {
    return entity.getPrimaryKeyColumnName();
  }


  public String getTableName() {
    return entity.getPrimaryTableName();
  }

  public ListIterator<? extends NamedQuery> getNamedQueryObjects() {
    QueryContainer queryCont = entity.getQueryContainer();
    // Null, not an empty iterator, when the entity has no query container.
    return queryCont != null ? queryCont.getNamedQueries().iterator() : null;
  }

  /**
   * Null when there is no query container; otherwise the query text of each named query in
   * iteration order, so two named queries give a two-element list.
   */
  public List<String> getNamedQueryStrings() {
    QueryContainer queryCont = entity.getQueryContainer();
    if (queryCont == null)
      return null;

    List<String> list = new ArrayList<String>();

    ListIterator<? extends NamedQuery> namedQueries =
      queryCont.getNamedQueries().iterator();

    NamedQuery query;
    if (namedQueries != null) {
      while (namedQueries.hasNext()) {
        query = namedQueries.next();
        list.add(query.getQuery());
      }
      return list;
    }
    return list;
  }

  public Iterator<PersistentAttribute> getPersistentAttributes() {
    PersistentType persistentType = entity.getPersistentType();
    return persistentType != null ? persistentType.getAllAttributes().iterator() : null;
  }

  /**
   * Built from everything getAllAttributes reports; an absent persistent type yields an empty list
   * rather than null, unlike getPersistentAttributes.
   */
  public List<? extends IAttribute> getPersistentAttributeInfo() {
    List<IAttribute> attrs = new ArrayList<IAttribute>();
    
    PersistentType persistentType = entity.getPersistentType();
    if (persistentType != null) {
      Iterator<PersistentAttribute> persAttrs =
        persistentType.getAllAttributes().iterator();

      if (persAttrs != null) {
        PersistentAttribute pa;
        while (persAttrs.hasNext()) {
          pa = persAttrs.next();
          // Name and type name are captured as strings now, so the returned pairs keep these
          // values even if the JPA model changes later.
          attrs.add(new Attribute(pa.getName(), pa.getTypeName()));
        }
        return attrs;
      }
    }
    return attrs;
  }
  
  public static class Attribute implements IAttribute {
    private String name;
    private String type;
    public Attribute(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
      return name;
    }
    
    public String getTypeName() {
      return type;
    }
  }
  

  public void dump() {
    System.out.println("======================================");
    System.out.println("Entity Name = " + getName());
    System.out.println("Table Name = " + getTableName());
    System.out.println("primary key = " + getPrimaryKeyColumnName());

    String attrName;
    String attrTypeName;
    
    // Prints the entity name, table and primary key, then one line per attribute and one line per
    // named query.
    for (IAttribute attr : getPersistentAttributeInfo()) {
      attrName = attr.getName();
      attrTypeName = attr.getTypeName();
      System.out.println("Attribute  = " + attrName + " Type = " + attrTypeName);
    }

    for (String query : getNamedQueryStrings()) {
      System.out.println("Query = " + query);
    }
  }
}
