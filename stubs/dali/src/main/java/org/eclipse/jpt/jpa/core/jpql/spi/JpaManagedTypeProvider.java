/*
 * Stand-in for Dali's JPQL managed type provider (org.eclipse.jpt.jpa.core): describes a
 * persistence unit's entities, embeddables and mapped superclasses, and the project's Java
 * types, to the EclipseLink JPQL tools.
 */
package org.eclipse.jpt.jpa.core.jpql.spi;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jpt.jpa.core.JpaProject;
import org.eclipse.jpt.jpa.core.context.AttributeMapping;
import org.eclipse.jpt.jpa.core.context.Entity;
import org.eclipse.jpt.jpa.core.context.NamedQuery;
import org.eclipse.jpt.jpa.core.context.PersistentAttribute;
import org.eclipse.jpt.jpa.core.context.java.JavaPersistentType;
import org.eclipse.jpt.jpa.core.context.persistence.PersistenceUnit;
import org.eclipse.jpt.jpa.core.internal.JdtTypes;
import org.eclipse.persistence.jpa.jpql.tools.TypeHelper;
import org.eclipse.persistence.jpa.jpql.tools.spi.IConstructor;
import org.eclipse.persistence.jpa.jpql.tools.spi.IEmbeddable;
import org.eclipse.persistence.jpa.jpql.tools.spi.IEntity;
import org.eclipse.persistence.jpa.jpql.tools.spi.IManagedType;
import org.eclipse.persistence.jpa.jpql.tools.spi.IManagedTypeProvider;
import org.eclipse.persistence.jpa.jpql.tools.spi.IManagedTypeVisitor;
import org.eclipse.persistence.jpa.jpql.tools.spi.IMappedSuperclass;
import org.eclipse.persistence.jpa.jpql.tools.spi.IMapping;
import org.eclipse.persistence.jpa.jpql.tools.spi.IMappingBuilder;
import org.eclipse.persistence.jpa.jpql.tools.spi.IQuery;
import org.eclipse.persistence.jpa.jpql.tools.spi.IType;
import org.eclipse.persistence.jpa.jpql.tools.spi.ITypeDeclaration;
import org.eclipse.persistence.jpa.jpql.tools.spi.ITypeRepository;

public class JpaManagedTypeProvider implements IManagedTypeProvider
{
  private final PersistenceUnit persistenceUnit;

  private final IMappingBuilder<AttributeMapping> mappingBuilder;

  private final TypeRepository typeRepository;

  private final Map<String, ManagedType> managedTypes = new HashMap<String, ManagedType>();

  public JpaManagedTypeProvider(JpaProject jpaProject, PersistenceUnit persistenceUnit,
      IMappingBuilder<AttributeMapping> mappingBuilder)
  {
    this.persistenceUnit = persistenceUnit;
    this.mappingBuilder = mappingBuilder;
    this.typeRepository = new TypeRepository(jpaProject != null
        ? JavaCore.create(jpaProject.getProject()) : persistenceUnit.getJavaProject());
  }

  public ITypeRepository getTypeRepository()
  {
    return typeRepository;
  }

  public Iterable<IEntity> entities()
  {
    List<IEntity> entities = new ArrayList<IEntity>();
    for (Entity entity : persistenceUnit.getEntities())
    {
      entities.add(getEntity(entity.getPersistentType().getName()));
    }
    return entities;
  }

  public Iterable<IManagedType> managedTypes()
  {
    // Only entities are returned here in this stub, so embeddables and mapped superclasses never
    // appear in this list; Dali's provider returns every managed type of the persistence unit.
    return new ArrayList<IManagedType>((List<IEntity>) entities());
  }

  public IEntity getEntityNamed(String entityName)
  {
    for (Entity entity : persistenceUnit.getEntities())
    {
      if (entity.getName().equals(entityName))
      {
        return getEntity(entity.getPersistentType().getName());
      }
    }
    return null;
  }

  public IManagedType getManagedType(IType type)
  {
    return getManagedType(type.getName());
  }

  /** The entity, embeddable or mapped superclass of that class name, else null. */
  public IManagedType getManagedType(String typeName)
  {
    // This stub accepts any project class annotated as an entity, embeddable or mapped superclass,
    // even one the persistence unit does not list, and builds a fresh entity for an unlisted one;
    // Dali's provider answers only for the managed types of the unit itself.
    if (!managedTypes.containsKey(typeName))
    {
      ManagedType managedType = null;
      Type type = typeRepository.getType(typeName);
      if (type.jdtType != null)
      {
        JavaPersistentType persistentType = new JavaPersistentType(type.jdtType);
        if (JdtTypes.has(type.jdtType, "Entity")) //$NON-NLS-1$
        {
          Entity entity = persistenceUnit.getEntity(typeName);
          managedType = new JpaEntity(entity != null ? entity : new Entity(persistenceUnit, persistentType));
        }
        else if (JdtTypes.has(type.jdtType, "Embeddable")) //$NON-NLS-1$
        {
          managedType = new JpaEmbeddable(persistentType);
        }
        else if (JdtTypes.has(type.jdtType, "MappedSuperclass")) //$NON-NLS-1$
        {
          managedType = new JpaMappedSuperclass(persistentType);
        }
      }
      managedTypes.put(typeName, managedType);
    }
    return managedTypes.get(typeName);
  }

  public IEntity getEntity(IType type)
  {
    return getEntity(type.getName());
  }

  public IEntity getEntity(String typeName)
  {
    IManagedType managedType = getManagedType(typeName);
    return managedType instanceof IEntity ? (IEntity) managedType : null;
  }

  public IEmbeddable getEmbeddable(IType type)
  {
    return getEmbeddable(type.getName());
  }

  public IEmbeddable getEmbeddable(String typeName)
  {
    IManagedType managedType = getManagedType(typeName);
    return managedType instanceof IEmbeddable ? (IEmbeddable) managedType : null;
  }

  public IMappedSuperclass getMappedSuperclass(IType type)
  {
    return getMappedSuperclass(type.getName());
  }

  public IMappedSuperclass getMappedSuperclass(String typeName)
  {
    IManagedType managedType = getManagedType(typeName);
    return managedType instanceof IMappedSuperclass ? (IMappedSuperclass) managedType : null;
  }

  private abstract class ManagedType implements IManagedType
  {
    final JavaPersistentType persistentType;

    private Map<String, IMapping> mappings;

    ManagedType(JavaPersistentType persistentType)
    {
      this.persistentType = persistentType;
    }

    public IManagedTypeProvider getProvider()
    {
      return JpaManagedTypeProvider.this;
    }

    public IType getType()
    {
      return typeRepository.getType(persistentType.getName());
    }

    public IMapping getMappingNamed(String name)
    {
      return mappingMap().get(name);
    }

    public Iterable<IMapping> mappings()
    {
      return mappingMap().values();
    }

    private Map<String, IMapping> mappingMap()
    {
      if (mappings == null)
      {
        mappings = new LinkedHashMap<String, IMapping>();
        for (PersistentAttribute attribute : persistentType.getAllAttributes())
        {
          IMapping mapping = mappingBuilder.buildMapping(this, attribute.getMapping());
          if (mapping != null)
          {
            mappings.put(attribute.getName(), mapping);
          }
        }
      }
      return mappings;
    }

    public int compareTo(IManagedType other)
    {
      return getType().getName().compareTo(other.getType().getName());
    }
  }

  private class JpaEntity extends ManagedType implements IEntity
  {
    private final Entity entity;

    JpaEntity(Entity entity)
    {
      super(entity.getPersistentType());
      this.entity = entity;
    }

    public String getName()
    {
      return entity.getName();
    }

    public IQuery getNamedQuery(String queryName)
    {
      for (NamedQuery query : entity.getQueryContainer().getNamedQueries())
      {
        if (query.getName().equals(queryName))
        {
          return new JpaQuery(JpaManagedTypeProvider.this, query);
        }
      }
      return null;
    }

    public void accept(IManagedTypeVisitor visitor)
    {
      visitor.visit(this);
    }
  }

  private class JpaEmbeddable extends ManagedType implements IEmbeddable
  {
    JpaEmbeddable(JavaPersistentType persistentType)
    {
      super(persistentType);
    }

    public void accept(IManagedTypeVisitor visitor)
    {
      visitor.visit(this);
    }
  }

  private class JpaMappedSuperclass extends ManagedType implements IMappedSuperclass
  {
    JpaMappedSuperclass(JavaPersistentType persistentType)
    {
      super(persistentType);
    }

    public void accept(IManagedTypeVisitor visitor)
    {
      visitor.visit(this);
    }
  }

  /** The project's Java types by name, primitives and arrays included. */
  static class TypeRepository implements ITypeRepository
  {
    final IJavaProject javaProject;

    private final Map<String, Type> types = new HashMap<String, Type>();

    private TypeHelper typeHelper;

    TypeRepository(IJavaProject javaProject)
    {
      this.javaProject = javaProject;
    }

    public Type getType(String typeName)
    {
      return types.computeIfAbsent(typeName, name -> new Type(this, name));
    }

    public IType getType(Class<?> type)
    {
      return getType(type.getCanonicalName() != null ? type.getCanonicalName() : type.getName());
    }

    /** The enum type of that name, or of the enum constant of that qualified name, else null. */
    public IType getEnumType(String name)
    {
      IType type = getType(name);
      if (!type.isEnum() && name.lastIndexOf('.') > 0)
      {
        type = getType(name.substring(0, name.lastIndexOf('.')));
      }
      return type.isEnum() ? type : null;
    }

    public TypeHelper getTypeHelper()
    {
      if (typeHelper == null)
      {
        typeHelper = new TypeHelper(this);
      }
      return typeHelper;
    }
  }

  static class Type implements IType
  {
    private static final Set<String> PRIMITIVES = Set.of("boolean", "byte", "char", "short", "int", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        "long", "float", "double", "void"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

    private final TypeRepository repository;

    private final String name;

    final org.eclipse.jdt.core.IType jdtType;

    private final boolean resolvable;

    private Set<String> supertypes;

    Type(TypeRepository repository, String name)
    {
      this.repository = repository;
      this.name = name;
      String element = name.replace("[]", ""); //$NON-NLS-1$ //$NON-NLS-2$
      org.eclipse.jdt.core.IType found = null;
      if (!PRIMITIVES.contains(element))
      {
        try
        {
          found = repository.javaProject.findType(element);
        }
        catch (JavaModelException e)
        {
          // unresolvable
        }
      }
      this.resolvable = found != null || PRIMITIVES.contains(element);
      this.jdtType = element.equals(name) ? found : null;
    }

    public Iterable<IConstructor> constructors()
    {
      List<IConstructor> constructors = new ArrayList<IConstructor>();
      if (jdtType != null)
      {
        try
        {
          for (IMethod method : jdtType.getMethods())
          {
            if (method.isConstructor())
            {
              String[] signatures = method.getParameterTypes();
              ITypeDeclaration[] parameters = new ITypeDeclaration[signatures.length];
              for (int i = 0; i < signatures.length; i++)
              {
                parameters[i] = repository.getType(JdtTypes.resolve(jdtType, signatures[i])).getTypeDeclaration();
              }
              constructors.add(() -> parameters);
            }
          }
        }
        catch (JavaModelException e)
        {
          // no readable constructors
        }
      }
      return constructors;
    }

    public boolean equals(IType type)
    {
      return type != null && name.equals(type.getName());
    }

    @Override
    public boolean equals(Object object)
    {
      return object instanceof IType && equals((IType) object);
    }

    @Override
    public int hashCode()
    {
      return name.hashCode();
    }

    public String[] getEnumConstants()
    {
      List<String> constants = new ArrayList<String>();
      if (isEnum())
      {
        try
        {
          for (IField field : jdtType.getFields())
          {
            if (field.isEnumConstant())
            {
              constants.add(field.getElementName());
            }
          }
        }
        catch (JavaModelException e)
        {
          // no readable constants
        }
      }
      return constants.toArray(new String[0]);
    }

    public String getName()
    {
      return name;
    }

    public ITypeDeclaration getTypeDeclaration()
    {
      return new TypeDeclaration(this, new ITypeDeclaration[0]);
    }

    public boolean hasAnnotation(Class<? extends Annotation> annotationType)
    {
      return jdtType != null && JdtTypes.has(jdtType, annotationType.getSimpleName());
    }

    public boolean isAssignableTo(IType type)
    {
      if (equals(type))
      {
        return true;
      }
      if (jdtType == null)
      {
        return false;
      }
      if (supertypes == null)
      {
        supertypes = new HashSet<String>(Collections.singleton("java.lang.Object")); //$NON-NLS-1$
        try
        {
          for (org.eclipse.jdt.core.IType supertype : jdtType.newSupertypeHierarchy(null).getAllSupertypes(jdtType))
          {
            supertypes.add(supertype.getFullyQualifiedName('.'));
          }
        }
        catch (JavaModelException e)
        {
          // Object only
        }
      }
      return supertypes.contains(type.getName());
    }

    public boolean isEnum()
    {
      try
      {
        return jdtType != null && jdtType.isEnum();
      }
      catch (JavaModelException e)
      {
        return false;
      }
    }

    public boolean isResolvable()
    {
      return resolvable;
    }

    @Override
    public String toString()
    {
      return name;
    }
  }

  static class TypeDeclaration implements ITypeDeclaration
  {
    private final IType type;

    private final ITypeDeclaration[] typeParameters;

    TypeDeclaration(IType type, ITypeDeclaration[] typeParameters)
    {
      this.type = type;
      this.typeParameters = typeParameters;
    }

    public int getDimensionality()
    {
      String name = type.getName();
      return (name.length() - name.replace("[]", "").length()) / 2; //$NON-NLS-1$ //$NON-NLS-2$
    }

    public IType getType()
    {
      return type;
    }

    public ITypeDeclaration[] getTypeParameters()
    {
      return typeParameters;
    }

    public boolean isArray()
    {
      return getDimensionality() > 0;
    }

    @Override
    public String toString()
    {
      return type.getName();
    }
  }
}
