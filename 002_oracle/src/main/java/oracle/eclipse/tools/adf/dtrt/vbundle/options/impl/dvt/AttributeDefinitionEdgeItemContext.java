package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.util.BindingUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;

/**
 * Implementation of {@link EdgeItemContext} backed by the given AttributeDefinition.
 * 
 */
class AttributeDefinitionEdgeItemContext extends EdgeItemContext {

  /**
   * The numeric and date flags are computed once in the constructor, so later changes to the
   * definition's type are not reflected.
   */
  private final AttributeDefinition _attributeDef;
  private final boolean _isNumeric;
  private final boolean _isDate;
  
  /**
   * @param attributeDef the associated attribute definition. Must not be <code>null</code>.
   */
  public AttributeDefinitionEdgeItemContext(AttributeDefinition attributeDef) {
    // Rejected up front because getName and both type flags dereference the definition.
    if (attributeDef == null) {
      throw new IllegalArgumentException("Programming Error: Attribute definition cannot be null");
    }
    _attributeDef = attributeDef;
    _isNumeric = BindingUtil.isNumericAttribute(_attributeDef);
    _isDate = BindingUtil.isDateAttribute(_attributeDef);
  }

  /**
   * Indicates whether the attribute definition type is a number.
   * @return <code>true</code> if it is a number type, <code>false</code> otherwise.
   */
  public boolean isNumeric() {
    return _isNumeric; 
  }

  /**
   * Indicates whether the attribute definition type is a date.
   * @return <code>true</code> if it is a date type, <code>false</code> otherwise.
   */
  public boolean isDate() {
    return _isDate; 
  }

  @Override
  public String getName() {
    return _attributeDef.getName();
  }
  
}
