/*
 * Lists the kinds of structure-tree nodes. Each constant holds a descriptor, built from a
 * localized label and an icon, and an integer sort category. getStructureObjectType maps a binding
 * definition's type code to a constant, or reads the type from a named-definition node. Labels
 * come from the Messages class, which NLS fills from a bundle named after this enum's fully
 * qualified class name.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.osgi.util.NLS;

public enum StructureObjectType implements IDescribable
{
  /**
   * The third argument is the compare category, and several kinds share a value: OPERATION,
   * PARAMETER, STRUCTURE and VARIABLE all use 20, ACCESSOR and OPERATION_RETURN use 30, and
   * CRITERIA and DATA_CONTROL use 0.
   */
  ACCESSOR(Messages.accessor, DTRTvCommonBundleIcon.ACCESSOR_ATTRIBUTE, 30),
  ATTRIBUTE(Messages.attribute, DTRTvCommonBundleIcon.ATTRIBUTE_SM, 40),
  CONSTRUCTOR(Messages.constructor, DTRTvCommonBundleIcon.CONSTRUCTOR, 50),
  CRITERIA(Messages.criteria, DTRTvCommonBundleIcon.ALL_QUERIABLE_ATTRIBUTES, 0),
  DATA_CONTROL(Messages.dataControl, DTRTBundleIcon.DATA_CONTROL_GENERIC, 0),
  OPERATION(Messages.operation, DTRTvCommonBundleIcon.METHOD, 20),
  OPERATION_RETURN(Messages.operationReturn, DTRTvCommonBundleIcon.RETURN_VALUE, 30),
  PARAMETER(Messages.parameter, DTRTvCommonBundleIcon.PARAMETER, 20),
  STRUCTURE(Messages.structure, DTRTBundleIcon.STRUCTURE, 20),
  VARIABLE(Messages.variable, DTRTvCommonBundleIcon.ACCESSOR_ATTRIBUTE, 20);

  // Maps the definition type codes of the binding metadata
  static StructureObjectType getStructureObjectType(NamedDefinition namedDefinition)
  {
    // A null definition, or a code not listed here (for example 90), yields null. Code 60 is split
    // into CONSTRUCTOR or OPERATION by DTRTvUtil.isConstructor.
    if (namedDefinition != null)
      switch (namedDefinition.getDefinitionType())
      {
        case 20:
          return STRUCTURE;
        case 30:
          return ATTRIBUTE;
        case 40:
          return ACCESSOR;
        case 50:
          return DATA_CONTROL;
        case 60:
          return
            DTRTvUtil.isConstructor(namedDefinition) ?
              CONSTRUCTOR : OPERATION;
        case 70:
          return PARAMETER;
        case 80:
          return VARIABLE;
        case 100:
          return OPERATION_RETURN;
        case 110:
          return CRITERIA;
      }
    return null;
  }

  public static StructureObjectType getStructureObjectType(IStructureObject structureObject)
  {
    // Only NamedDefinitionStructureObject instances carry a type. Any other object, or null,
    // yields null.
    return
      structureObject instanceof NamedDefinitionStructureObject<?> ?
        ((NamedDefinitionStructureObject<?>) structureObject).getStructureObjectType() : null;
  }

  ImageManager.IImageData getImageData()
  {
    return descriptor.getImageData();
  }

  // IDescribable - begin
  @Override
  public BaseDescriptor getDescriptor()
  {
    return descriptor;
  }
  // IDescribable - end

  int getCompareCategory()
  {
    return compareCategory;
  }

  private static class Messages extends
      NLS
  {
    static
    {
      // The static block runs when Messages is first used, which happens while the enum constants
      // are constructed. NLS then assigns each public static String field below from the bundle
      // key with the same name.
      NLS.initializeMessages(StructureObjectType.class.getName(),
        Messages.class);
    }

    public static String accessor;
    public static String attribute;
    public static String constructor;
    public static String criteria;
    public static String dataControl;
    public static String operation;
    public static String operationReturn;
    public static String parameter;
    public static String structure;
    public static String variable;
  }

  private StructureObjectType(String elementName, ImageManager.IImageData imageData, int compareCategory)
  {
    // The descriptor is built once per constant and shared by getDescriptor and getImageData.
    this.descriptor = StructureUtil.getDescriptor(elementName, null, imageData);
    this.compareCategory = compareCategory;
  }

  private final BaseDescriptor descriptor;
  private final int compareCategory;
}
