/*
 * Stand-in for Dali's persistence unit (org.eclipse.jpt.jpa.core): its entities are the
 * classes it lists plus, unless it excludes unlisted classes, every Entity class in the
 * project's sources.
 */
package org.eclipse.jpt.jpa.core.context.persistence;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jpt.jpa.core.context.Entity;
import org.eclipse.jpt.jpa.core.context.java.JavaPersistentType;
import org.eclipse.jpt.jpa.core.internal.JdtTypes;

public class PersistenceUnit
{
  private final IJavaProject javaProject;

  private final String name;

  private final List<String> classes;

  private final boolean excludeUnlistedClasses;

  private List<Entity> entities;

  public PersistenceUnit(IJavaProject javaProject, String name, List<String> classes, boolean excludeUnlistedClasses)
  {
    this.javaProject = javaProject;
    this.name = name;
    this.classes = classes;
    this.excludeUnlistedClasses = excludeUnlistedClasses;
  }

  public String getName()
  {
    return name;
  }

  /** The entity of the given fully qualified class name, or null. */
  public Entity getEntity(String typeName)
  {
    for (Entity entity : getEntities())
    {
      if (entity.getPersistentType().getName().equals(typeName))
      {
        return entity;
      }
    }
    return null;
  }

  public List<Entity> getEntities()
  {
    if (entities == null)
    {
      Set<IType> types = new LinkedHashSet<IType>();
      try
      {
        for (String className : classes)
        {
          IType type = javaProject.findType(className);
          if (type != null)
          {
            types.add(type);
          }
        }
        // Entities come only from listed classes and, unless excluded, from types in source
        // folders. Dali also takes entities from orm.xml mapping files and listed jar files, which
        // add none here.
        if (!excludeUnlistedClasses)
        {
          for (IPackageFragmentRoot root : javaProject.getPackageFragmentRoots())
          {
            if (root.getKind() == IPackageFragmentRoot.K_SOURCE)
            {
              for (IJavaElement fragment : root.getChildren())
              {
                for (ICompilationUnit unit : ((IPackageFragment) fragment).getCompilationUnits())
                {
                  for (IType type : unit.getAllTypes())
                  {
                    types.add(type);
                  }
                }
              }
            }
          }
        }
      }
      catch (JavaModelException e)
      {
        // the entities found so far
      }
      List<Entity> list = new ArrayList<Entity>();
      for (IType type : types)
      {
        if (JdtTypes.has(type, "Entity")) //$NON-NLS-1$
        {
          list.add(new Entity(this, new JavaPersistentType(type)));
        }
      }
      entities = list;
    }
    return entities;
  }

  public IJavaProject getJavaProject()
  {
    return javaProject;
  }
}
