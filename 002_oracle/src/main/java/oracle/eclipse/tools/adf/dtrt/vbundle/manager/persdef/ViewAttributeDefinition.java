package oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef;

import java.util.Hashtable;

import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.DataControlDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.binding.meta.VariableDefinition;

/**
 * Bean implementing the oracle.binding.meta.AttributeDefinition interface
 * and adapting DT XML ViewAttribute objects.
 * 
 * <p>Each ViewAttributeDefinition bean is added
 * to a StructureDef instance, which is referred using
 * the definitionParent property.
 */
public final class ViewAttributeDefinition implements AttributeDefinition {
  
  /** 
   * The adapted attribute; name, type and flags are forwarded to it.
   */
  private ViewAttribute viewAttribute;
  
  private StructureDefinition definitionParent;
  
  /**
   * Lazily created properties table.
   */
  private Hashtable<Object,Object> properties;

  /**
   * Only StructureDef parents are accepted, because the new definition is added to the parent's
   * attribute list; a null viewAttribute returns null before the parent is checked.
   */
  public static ViewAttributeDefinition createChildViewAttributeDefinition(final StructureDefinition definitionParent, final ViewAttribute viewAttribute) {
    if (null!=viewAttribute) {
      if (definitionParent instanceof StructureDef) {
        final ViewAttributeDefinition viewAttributeDefinition=new ViewAttributeDefinition(definitionParent, viewAttribute);
        // Add to parent's structure
        ((StructureDef)definitionParent).addAttribute(viewAttributeDefinition);
        return viewAttributeDefinition;
      } else {
        throw new IllegalArgumentException("Unsupported definitionParent: "+definitionParent);
      }
    } else {
      return null;
    }
  }

  private ViewAttributeDefinition(final StructureDefinition definitionParent, final ViewAttribute viewAttribute) {
    if (null==definitionParent) {
      throw new IllegalArgumentException("definitionParent cannot be null");
    } else if (null==viewAttribute) {
      throw new IllegalArgumentException("viewAttribute cannot be null");
    } else {
      this.definitionParent=definitionParent;
      this.viewAttribute=viewAttribute;
      // Mark the definition so that PDefViewObject.isExtrinsic(NamedDefinition)
      // knows we are extrinsic.
      PDefViewObject.markAsExtrinsic(this);
    }
  }

  /**
   * {@inheritDoc} <p>Initialized from the
   * <code>definitionParent</code> argument passed
   * to the corresponding constructor.
   * @return ViewAttributeDefinition.this.definitionParent
   * @see ViewAttributeDefinition#ViewAttributeDefinition(StructureDefinition, ViewAttribute)
   */
  public Definition getDefinitionParent() {
    return definitionParent;
  }
  
  /**
   * Returns the view attribute passed to this ViewAttributeDefinition.
   * @return ViewAttributeDefinition.this.viewAttribute
   */
  public ViewAttribute getViewAttribute() {
    return viewAttribute;
  }

  /**
   * <p>Returns the data control definition of the definitionParent,
   * depending on its definition type.</p>
   * <p>If definitionParent is a DataControlDefinition, then it is returned itself.<br>
   * For unknown definition types, or if definitionParent is null, null is returned.
   * </p>
   * @return DataControlDefinition || null
   */
  public DataControlDefinition getDataControlDefinition() {
    final Definition parentDef=getDefinitionParent();
    if (null!=parentDef) {
      // Type codes follow the binding metadata constants; the parent is cast to the interface that
      // matches each code.
      final int parentDefType=parentDef.getDefinitionType();
      switch (parentDefType) {
      case 20:
        // Forward
        return ((StructureDefinition)parentDef).getDataControlDefinition();
      case 30:
      case 40:
      case 70:
      case 80:
      case 100:
        // Forward
        return ((VariableDefinition)parentDef).getDataControlDefinition();
        // May return null
      case 50:
        // A data control parent is its own data control definition.
        return (DataControlDefinition)parentDef;
      case 60:
        // Forward
        return ((OperationDefinition)parentDef).getDataControlDefinition();
      default:
        break;
      }
    }
    return null;
  }
  
  /**
   * <p> {@inheritDoc}
   * @return 30
   */
  public int getDefinitionType() {
    // Reports the same code this class handles as a variable-like definition in
    // getDataControlDefinition.
    return 30;
  }

  /**
   * {@inheritDoc} <p>Delegates to ViewAttributeDefinition.this.viewAttribute.getName()
   * @return {@link ViewAttribute#getName()}
   * @see ViewAttributeDefinition#ViewAttributeDefinition(StructureDefinition, ViewAttribute)
   */
  public String getName() {
    return viewAttribute.getName();
  }

  /**
   * {@inheritDoc} <p>Delegates to ViewAttributeDefinition.this.viewAttribute.getFullName()
   * @return {@link ViewAttribute#getFullName()}
   * @see ViewAttributeDefinition#ViewAttributeDefinition(StructureDefinition, ViewAttribute)
   */
  public String getFullName() {
    return viewAttribute.getFullName();
  }

  /**
   * <p>Delegates to viewAttribute.isReadOnly()
   * @see ViewAttribute#isReadOnly()
   */
  public boolean isReadOnly() {
    return viewAttribute.isReadOnly();
  }

  /**
   * <p>Delegates to viewAttribute.isKey()
   * @see ViewAttribute#isKey()
   */
  public boolean isKey() {
    return viewAttribute.isKey();
  }

  /**
   * <p> The viewAttribute.getType() is returned.
   * @return viewAttribute.getType();
   */
  public String getJavaTypeString() {
    return viewAttribute.getType();
  }

  /**
   * <p> Returns the SQL type, or the Java type if no SQL type is set.
   * @return viewAttribute.getSQLType() || getJavaTypeString()
   */
  public String getSourceTypeString() {
    final String sqlType=viewAttribute.getSQLType();
    // Only null falls back to the Java type; an empty SQLType string is returned as is.
    return null==sqlType ? getJavaTypeString() : sqlType;
  }

  /**
   * <p> {@inheritDoc}<br>
   * The table is created on first access.
   * @return the properties table, never null
   */
  public Hashtable getProperties() {
    if (null==properties) {
      properties=new Hashtable<Object,Object>();
    }
    return properties;
  }

  public Object getProperty(final String propertyName) {
    // Does not create the table, so it returns null until getProperties or markAsExtrinsic has
    // run.
    return properties!=null ? properties.get(propertyName) : null;
  }
}
