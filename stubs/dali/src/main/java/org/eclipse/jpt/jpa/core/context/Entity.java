/*
 * Stand-in for Dali's entity (org.eclipse.jpt.jpa.core): an Entity class of a persistence
 * unit with its name, table, key and named queries, read from its annotations.
 */
package org.eclipse.jpt.jpa.core.context;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.IType;
import org.eclipse.jpt.jpa.core.context.java.JavaPersistentType;
import org.eclipse.jpt.jpa.core.context.persistence.PersistenceUnit;
import org.eclipse.jpt.jpa.core.internal.JdtTypes;

public class Entity
{
  private final PersistenceUnit persistenceUnit;

  private final JavaPersistentType persistentType;

  private QueryContainer queryContainer;

  public Entity(PersistenceUnit persistenceUnit, JavaPersistentType persistentType)
  {
    this.persistenceUnit = persistenceUnit;
    this.persistentType = persistentType;
  }

  /** The entity name: the Entity annotation's name, else the simple class name. */
  public String getName()
  {
    String name = JdtTypes.string(persistentType.getJdtType(), "Entity", "name"); //$NON-NLS-1$ //$NON-NLS-2$
    return name != null ? name : persistentType.getSimpleName();
  }

  /** The Table annotation's name, else the entity name. */
  public String getPrimaryTableName()
  {
    String name = JdtTypes.string(persistentType.getJdtType(), "Table", "name"); //$NON-NLS-1$ //$NON-NLS-2$
    return name != null ? name : getName();
  }

  public JavaPersistentType getPersistentType()
  {
    return persistentType;
  }

  public PersistenceUnit getPersistenceUnit()
  {
    return persistenceUnit;
  }

  public QueryContainer getQueryContainer()
  {
    if (queryContainer == null)
    {
      IType type = persistentType.getJdtType();
      List<NamedQuery> queries = new ArrayList<NamedQuery>();
      addQuery(queries, JdtTypes.annotation(type, "NamedQuery")); //$NON-NLS-1$
      Object all = JdtTypes.value(JdtTypes.annotation(type, "NamedQueries"), "value"); //$NON-NLS-1$ //$NON-NLS-2$
      if (all instanceof Object[])
      {
        for (Object query : (Object[]) all)
        {
          addQuery(queries, query);
        }
      }
      else
      {
        addQuery(queries, all);
      }
      queryContainer = new QueryContainer(queries);
    }
    return queryContainer;
  }

  private void addQuery(List<NamedQuery> queries, Object annotation)
  {
    if (annotation instanceof IAnnotation)
    {
      Object name = JdtTypes.value((IAnnotation) annotation, "name"); //$NON-NLS-1$
      Object query = JdtTypes.value((IAnnotation) annotation, "query"); //$NON-NLS-1$
      if (name instanceof String)
      {
        queries.add(new NamedQuery(persistenceUnit, (String) name, query instanceof String ? (String) query : "")); //$NON-NLS-1$
      }
    }
  }

  public IdClassReference getIdClassReference()
  {
    IType type = persistentType.getJdtType();
    Object value = JdtTypes.value(JdtTypes.annotation(type, "IdClass"), "value"); //$NON-NLS-1$ //$NON-NLS-2$
    IType idClass = value instanceof String ? JdtTypes.find(type, JdtTypes.resolveName(type, (String) value)) : null;
    return new IdClassReference(idClass == null ? null : new JavaPersistentType(idClass));
  }

  /** The single Id attribute, or null when there is none or more than one. */
  public PersistentAttribute getIdAttribute()
  {
    PersistentAttribute id = null;
    for (PersistentAttribute attribute : persistentType.getAllAttributes())
    {
      if ("Id".equals(attribute.getMapping().getKey())) //$NON-NLS-1$
      {
        if (id != null)
        {
          return null;
        }
        id = attribute;
      }
    }
    return id;
  }

  /**
   * The column of a single-attribute key (its Column name, else the attribute name), or null for
   * a composite key: an id class, an embedded id or several Id attributes.
   */
  public String getPrimaryKeyColumnName()
  {
    if (getIdClassReference().getIdClass() != null)
    {
      return null;
    }
    PersistentAttribute id = getIdAttribute();
    if (id == null)
    {
      return null;
    }
    String column = JdtTypes.string(id.getJdtMember(), "Column", "name"); //$NON-NLS-1$ //$NON-NLS-2$
    return column != null ? column : id.getName();
  }
}
