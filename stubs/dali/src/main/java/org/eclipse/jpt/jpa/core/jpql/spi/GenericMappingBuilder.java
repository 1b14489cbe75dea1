/*
 * Stand-in for Dali's JPQL mapping builder (org.eclipse.jpt.jpa.core): describes an
 * attribute's mapping to the EclipseLink JPQL tools.
 */
package org.eclipse.jpt.jpa.core.jpql.spi;

import java.lang.annotation.Annotation;

import org.eclipse.jpt.jpa.core.context.AttributeMapping;
import org.eclipse.jpt.jpa.core.context.PersistentAttribute;
import org.eclipse.jpt.jpa.core.internal.JdtTypes;
import org.eclipse.persistence.jpa.jpql.tools.spi.IManagedType;
import org.eclipse.persistence.jpa.jpql.tools.spi.IMapping;
import org.eclipse.persistence.jpa.jpql.tools.spi.IMappingBuilder;
import org.eclipse.persistence.jpa.jpql.tools.spi.IMappingType;
import org.eclipse.persistence.jpa.jpql.tools.spi.IType;
import org.eclipse.persistence.jpa.jpql.tools.spi.ITypeDeclaration;
import org.eclipse.persistence.jpa.jpql.tools.spi.ITypeRepository;

public class GenericMappingBuilder implements IMappingBuilder<AttributeMapping>
{
  public IMapping buildMapping(IManagedType parent, AttributeMapping mapping)
  {
    return new Mapping(parent, mapping);
  }

  private static class Mapping implements IMapping
  {
    private final IManagedType parent;

    private final PersistentAttribute attribute;

    private final int mappingType;

    Mapping(IManagedType parent, AttributeMapping mapping)
    {
      this.parent = parent;
      this.attribute = mapping.getPersistentAttribute();
      switch (mapping.getKey())
      {
        case "Id": mappingType = IMappingType.ID; break; //$NON-NLS-1$
        case "EmbeddedId": mappingType = IMappingType.EMBEDDED_ID; break; //$NON-NLS-1$
        case "Embedded": mappingType = IMappingType.EMBEDDED; break; //$NON-NLS-1$
        case "Version": mappingType = IMappingType.VERSION; break; //$NON-NLS-1$
        case "OneToOne": mappingType = IMappingType.ONE_TO_ONE; break; //$NON-NLS-1$
        case "ManyToOne": mappingType = IMappingType.MANY_TO_ONE; break; //$NON-NLS-1$
        case "OneToMany": mappingType = IMappingType.ONE_TO_MANY; break; //$NON-NLS-1$
        case "ManyToMany": mappingType = IMappingType.MANY_TO_MANY; break; //$NON-NLS-1$
        case "ElementCollection": mappingType = IMappingType.ELEMENT_COLLECTION; break; //$NON-NLS-1$
        case "Transient": mappingType = IMappingType.TRANSIENT; break; //$NON-NLS-1$
        default: mappingType = IMappingType.BASIC;
      }
    }

    public int getMappingType()
    {
      return mappingType;
    }

    public String getName()
    {
      return attribute.getName();
    }

    public IManagedType getParent()
    {
      return parent;
    }

    public IType getType()
    {
      return parent.getProvider().getTypeRepository().getType(attribute.getTypeName());
    }

    public ITypeDeclaration getTypeDeclaration()
    {
      ITypeRepository repository = parent.getProvider().getTypeRepository();
      String[] arguments = attribute.getTypeArgumentNames();
      ITypeDeclaration[] parameters = new ITypeDeclaration[arguments.length];
      for (int i = 0; i < arguments.length; i++)
      {
        parameters[i] = repository.getType(arguments[i]).getTypeDeclaration();
      }
      return new JpaManagedTypeProvider.TypeDeclaration(getType(), parameters);
    }

    public boolean hasAnnotation(Class<? extends Annotation> annotationType)
    {
      // Matches on the simple name alone, unlike Dali, which looks the annotation up by its fully
      // qualified name.
      return JdtTypes.has(attribute.getJdtMember(), annotationType.getSimpleName());
    }

    public boolean isCollection()
    {
      return mappingType == IMappingType.ONE_TO_MANY || mappingType == IMappingType.MANY_TO_MANY
          || mappingType == IMappingType.ELEMENT_COLLECTION;
    }

    public boolean isEmbeddable()
    {
      return mappingType == IMappingType.EMBEDDED || mappingType == IMappingType.EMBEDDED_ID;
    }

    public boolean isProperty()
    {
      return mappingType == IMappingType.BASIC || mappingType == IMappingType.ID
          || mappingType == IMappingType.VERSION;
    }

    public boolean isRelationship()
    {
      return mappingType == IMappingType.ONE_TO_ONE || mappingType == IMappingType.MANY_TO_ONE
          || mappingType == IMappingType.ONE_TO_MANY || mappingType == IMappingType.MANY_TO_MANY;
    }

    public boolean isTransient()
    {
      return mappingType == IMappingType.TRANSIENT;
    }

    public int compareTo(IMapping other)
    {
      return getName().compareTo(other.getName());
    }
  }
}
