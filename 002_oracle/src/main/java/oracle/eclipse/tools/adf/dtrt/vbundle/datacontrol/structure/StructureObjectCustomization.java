package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef.AttrArray;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef.BaseAttribute;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef.ListBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef.PDefViewObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef.SchemaBasedProperty;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef.SchemaBasedProperty.SchemaBasedPropertyType;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef.ViewAccessor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * The customization of an attribute of a structure: its label, its tool tip text and its list of
 * values (LOV). It is kept in the persistence definition of the structure's view object: the
 * attribute's element holds the label and tool tip properties and the LOV name; the LOV is a list
 * binding naming its list and display attributes and the view accessor of the source view
 * instance.
 */
public final class StructureObjectCustomization {
  private static final String PLUGIN_ID = "oracle.eclipse.tools.adf.dtrt.v120102"; //$NON-NLS-1$

  /**
   * The features of a structure object that a customization sets.
   */
  public enum SetableFeature implements IDescribable {
    LABEL(String.class, Messages.featureLabel),
    TOOL_TIP_TEXT(String.class, Messages.featureToolTipText),
    LOVFeature(LOV.class, Messages.featureLOV);

    private final Class<?> type;
    private final IDescriptor descriptor;

    private SetableFeature(Class<?> type, String label) {
      this.type = type;
      this.descriptor = new BasicDescriptor(label, null, null);
    }

    /**
   * @return the type of the feature's values
     */
    public Class<?> getType() {
      return type;
    }

    public IDescriptor getDescriptor() {
      return descriptor;
    }
  }

  /**
   * The kinds of control that show a list of values.
   */
  public enum ControlType implements IDescribable {
    choice(Messages.lovControlTypechoice, Messages.lovControlTypechoiceToolTipText),
    combo(Messages.lovControlTypecombo, Messages.lovControlTypecomboToolTipText),
    combo_lov(Messages.lovControlTypecombo_lov, Messages.lovControlTypecombo_lovToolTipText),
    input_text_lov(Messages.lovControlTypeinput_text_lov, Messages.lovControlTypeinput_text_lovToolTipText),
    list(Messages.lovControlTypelist, Messages.lovControlTypelistToolTipText),
    radio(Messages.lovControlTyperadio, Messages.lovControlTyperadioToolTipText);

    private final IDescriptor descriptor;

    private ControlType(String label, String toolTipText) {
      this.descriptor = new BasicDescriptor(label, toolTipText, null);
    }

    public IDescriptor getDescriptor() {
      return descriptor;
    }

    static ControlType get(String name) {
      for (ControlType type : values()) {
        if (type.name().equals(name)) {
          return type;
        }
      }
      return null;
    }
  }

  /**
   * A list of values: its name, the view accessor and view instance its values come from, the
   * attribute of that source the value is taken from and the attributes shown.
   */
  public static class LOV {
    String name;
    String viewInstanceName;
    String viewAccessorName;
    String listAttributeName;
    ControlType controlType = ControlType.choice;
    final List<String> displayAttributeNames = new ArrayList<String>();

    LOV() {
    }

    public String getName() {
      return name;
    }

    public String getViewInstanceName() {
      return viewInstanceName;
    }

    public String getViewAccessorName() {
      return viewAccessorName;
    }

    public String getListAttributeName() {
      return listAttributeName;
    }

    public List<? extends String> getDisplayAttributeNames() {
      return Collections.unmodifiableList(displayAttributeNames);
    }

    public ControlType getControlType() {
      return controlType;
    }

    /**
     * @return whether the two LOVs (either may be null) have the same settings
     */
    public static boolean areIdentical(LOV lov1, LOV lov2) {
      if (lov1 == lov2) {
        return true;
      }
      return lov1 != null && lov2 != null && DTRTUtil.equals(lov1.name, lov2.name)
        && DTRTUtil.equals(lov1.viewInstanceName, lov2.viewInstanceName)
        && DTRTUtil.equals(lov1.viewAccessorName, lov2.viewAccessorName)
        && DTRTUtil.equals(lov1.listAttributeName, lov2.listAttributeName) && lov1.controlType == lov2.controlType
        && lov1.displayAttributeNames.equals(lov2.displayAttributeNames);
    }

    /**
     * A view instance name is a dot separated path of Java identifiers.
     */
    public static boolean isValidViewInstanceName(String viewInstanceName) {
      return !DTRTUtil.isEmpty(viewInstanceName) && DTRTUtil.isValidId(viewInstanceName, true).isOK();
    }

    /**
     * @return <code>null</code> when the view instance name follows the scheme
     *         <code>DataControl.ViewInstance</code>, else that scheme
     */
    public static String isValidViewInstanceNameScheme(String viewInstanceName) {
      int dot = viewInstanceName == null ? -1 : viewInstanceName.indexOf('.');
      return dot > 0 && dot < viewInstanceName.length() - 1 ? null : "DataControl.ViewInstance"; //$NON-NLS-1$
    }
  }

  /**
   * A LOV being edited.
   */
  public static final class EditableLOV extends LOV {
    /**
     * @return a LOV with the settings of the given one, or a new LOV when it is <code>null</code>
     */
    public static EditableLOV createCopy(LOV lov) {
      EditableLOV copy = new EditableLOV();
      if (lov != null) {
        copy.name = lov.name;
        copy.viewInstanceName = lov.viewInstanceName;
        copy.viewAccessorName = lov.viewAccessorName;
        copy.listAttributeName = lov.listAttributeName;
        copy.controlType = lov.controlType;
        copy.displayAttributeNames.addAll(lov.displayAttributeNames);
      }
      return copy;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setViewInstanceName(String viewInstanceName) {
      this.viewInstanceName = viewInstanceName;
    }

    public void setViewAccessorName(String viewAccessorName) {
      this.viewAccessorName = viewAccessorName;
    }

    public void setListAttributeName(String listAttributeName) {
      this.listAttributeName = listAttributeName;
    }

    public void setControlType(ControlType controlType) {
      this.controlType = controlType != null ? controlType : ControlType.choice;
    }

    public List<String> getModifiableDisplayAttributeNames() {
      return displayAttributeNames;
    }
  }

  private IStructureObject structureObject;

  private PDefViewObject viewObject;

  private String attributeName;

  private StructureObjectCustomization(IStructureObject structureObject, PDefViewObject viewObject) {
    this.structureObject = structureObject;
    this.viewObject = viewObject;
    this.attributeName = structureObject.getId();
  }

  private static IDTRTManager getManager(IStructureObject structureObject) {
    StructureProvider provider = StructureUtil.getStructureProvider(structureObject);
    return provider != null ? provider.getManager() : null;
  }

  private static PDefViewObject getViewObject(IStructureObject structureObject, boolean create) {
    IDTRTManager manager = getManager(structureObject);
    IStructure structure = DTRTObjectUtil.getStructure(structureObject);
    if (manager == null || structure == null) {
      return null;
    }
    String fullName = manager.computeViewObjectFullName(structure.getQualifiedName());
    return fullName != null ? manager.getViewObject(fullName, create) : null;
  }

  /**
   * @return the file of the persistence definition customizing the structure of the object, or
   *         <code>null</code> when there is none
   */
  public static IFile getCustomizationFile(IStructureObject structureObject) {
    PDefViewObject viewObject = getViewObject(structureObject, false);
    return viewObject != null ? viewObject.getFile() : null;
  }

  /**
   * Only the attributes of a structure can be customized.
   */
  public static boolean canHaveCustomization(IStructureObject structureObject) {
    return structureObject instanceof AttributeDefinitionStructureChild
      && structureObject.getParent() instanceof StructureDefinitionStructure;
  }

  /**
   * @return whether the persistence definition holds settings for the object
   */
  public static boolean hasCustomization(IStructureObject structureObject) {
    StructureObjectCustomization customization = getCustomization(structureObject, false);
    return customization != null && !customization.isEmpty();
  }

  /**
   * @param create whether the persistence definition is made when there is none
   * @return the customization of the object, <code>null</code> when it cannot have one or when
   *         there is none and create is false
   */
  public static StructureObjectCustomization getCustomization(IStructureObject structureObject, boolean create) {
    if (!canHaveCustomization(structureObject)) {
      return null;
    }
    PDefViewObject viewObject = getViewObject(structureObject, create);
    if (viewObject == null || (!create && viewObject.getBaseAttribute(structureObject.getId()) == null)) {
      return null;
    }
    return new StructureObjectCustomization(structureObject, viewObject);
  }

  public void dispose() {
    structureObject = null;
    viewObject = null;
  }

  public boolean isDisposed() {
    return viewObject == null;
  }

  private BaseAttribute getAttribute(boolean create) {
    BaseAttribute attribute = viewObject.getBaseAttribute(attributeName);
    return attribute == null && create ? viewObject.createPDefAttribute(attributeName) : attribute;
  }

  public boolean isEmpty() {
    BaseAttribute attribute = getAttribute(false);
    return attribute == null || attribute.isEmpty();
  }

  /**
   * @return the persistence definition file when it holds settings of the object
   */
  public Set<IFile> getCustomizationFiles() {
    return isEmpty() || viewObject.getFile() == null ? Collections.<IFile> emptySet()
      : Collections.singleton(viewObject.getFile());
  }

  public StructureObjectType getStructureObjectType() {
    return StructureObjectType.getStructureObjectType(structureObject);
  }

  public IStructuredTypeChild.StructuredTypeChildKind getStructureChildKind() {
    return IStructuredTypeChild.StructuredTypeChildKind.getKind(structureObject);
  }

  public Object getValue(SetableFeature feature) {
    switch (feature) {
    case LOVFeature:
      return getLOV();
    default:
      BaseAttribute attribute = getAttribute(false);
      SchemaBasedProperty property = attribute != null ? attribute.getSchemaBasedProperty(toPropertyType(feature)) : null;
      return property != null ? property.getValue() : null;
    }
  }

  /**
   * Sets a feature; a <code>null</code> or empty value removes the setting.
   */
  public void setValue(SetableFeature feature, Object value) {
    switch (feature) {
    case LOVFeature:
      setLOV((LOV) value);
      break;
    default:
      SchemaBasedPropertyType type = toPropertyType(feature);
      if (value == null || value.toString().length() == 0) {
        BaseAttribute attribute = getAttribute(false);
        if (attribute != null && attribute.getSchemaBasedProperty(type) != null) {
          attribute.removeSchemaBaseProperty(type);
        }
      } else {
        BaseAttribute attribute = getAttribute(true);
        SchemaBasedProperty property = attribute.getSchemaBasedProperty(type);
        (property != null ? property : attribute.createSchemaBasedProperty(type)).setValue(value.toString());
      }
      viewObject.handleChange(getAttribute(false));
    }
  }

  private static SchemaBasedPropertyType toPropertyType(SetableFeature feature) {
    return feature == SetableFeature.LABEL ? SchemaBasedPropertyType.LABEL : SchemaBasedPropertyType.TOOL_TIP_TEXT;
  }

  /**
   * @return the LOV of the attribute, or <code>null</code>
   */
  public LOV getLOV() {
    BaseAttribute attribute = getAttribute(false);
    String name = attribute != null ? attribute.getLOVName() : null;
    ListBinding listBinding = name != null ? viewObject.getListBinding(name) : null;
    if (listBinding == null) {
      return null;
    }
    LOV lov = new LOV();
    lov.name = name;
    lov.viewAccessorName = listBinding.getListVOName();
    ViewAccessor accessor = lov.viewAccessorName != null ? viewObject.getViewAccessor(lov.viewAccessorName) : null;
    lov.viewInstanceName = accessor != null ? accessor.getViewInstanceName() : null;
    AttrArray listAttributes = listBinding.getAttrArray(AttrArray.NAME_LIST_ATTR_NAMES);
    if (listAttributes != null && !listAttributes.getItemValues().isEmpty()) {
      lov.listAttributeName = listAttributes.getItemValues().get(0);
    }
    AttrArray displayAttributes = listBinding.getAttrArray(AttrArray.LIST_DISPLAY_ATTR_NAMES);
    if (displayAttributes != null) {
      lov.displayAttributeNames.addAll(displayAttributes.getItemValues());
    }
    SchemaBasedProperty controlType = listBinding.getSchemaBasedProperty(SchemaBasedPropertyType.CONTROL_TYPE);
    lov.controlType = controlType != null ? ControlType.get(controlType.getValue()) : ControlType.choice;
    return lov;
  }

  private void setLOV(LOV lov) {
    BaseAttribute attribute = getAttribute(lov != null);
    String oldName = attribute != null ? attribute.getLOVName() : null;
    ListBinding old = oldName != null ? viewObject.getListBinding(oldName) : null;
    if (old != null) {
      viewObject.remove(old);
    }
    if (lov == null) {
      if (attribute != null) {
        attribute.setLOVName(null);
      }
    } else {
      ViewAccessor accessor = viewObject.getViewAccessor(lov.viewAccessorName);
      if (accessor == null) {
        accessor = viewObject.createViewAccessor(lov.viewAccessorName);
      }
      accessor.setViewInstanceName(lov.viewInstanceName);
      ListBinding listBinding = viewObject.createListBinding(lov.name);
      listBinding.setListVOName(lov.viewAccessorName);
      listBinding.createAttrArray(AttrArray.ATTR_NAMES).addItemValue(attributeName);
      if (lov.listAttributeName != null) {
        listBinding.createAttrArray(AttrArray.NAME_LIST_ATTR_NAMES).addItemValue(lov.listAttributeName);
      }
      if (!lov.displayAttributeNames.isEmpty()) {
        AttrArray display = listBinding.createAttrArray(AttrArray.LIST_DISPLAY_ATTR_NAMES);
        for (String displayAttributeName : lov.displayAttributeNames) {
          display.addItemValue(displayAttributeName);
        }
      }
      if (lov.controlType != null) {
        listBinding.createSchemaBasedProperty(SchemaBasedPropertyType.CONTROL_TYPE).setValue(lov.controlType.name());
      }
      attribute.setLOVName(lov.name);
    }
    if (attribute != null) {
      viewObject.handleChange(attribute);
    }
  }

  /**
   * @return a LOV name for the attribute not yet used by another list binding
   */
  public String computeLOVName(String attributeId) {
    return unique("LOV_" + attributeId, viewObject.getListBindingNames()); //$NON-NLS-1$
  }

  /**
   * @return a view accessor name for the view instance not yet used by another view accessor
   */
  public String computeViewAccessorName(String viewInstanceName) {
    String base = viewInstanceName == null ? "ViewAccessor" //$NON-NLS-1$
      : viewInstanceName.substring(viewInstanceName.lastIndexOf('.') + 1);
    return unique(base, viewObject.getViewAccessorNames());
  }

  private static String unique(String base, List<String> used) {
    String name = base;
    for (int i = 1; used.contains(name); i++) {
      name = base + i;
    }
    return name;
  }

  /**
   * A LOV name is a Java identifier that no other list binding of the view object uses.
   */
  public IStatus isValidLOVName(String name) {
    if (DTRTUtil.isEmpty(name)) {
      return new Status(IStatus.ERROR, PLUGIN_ID, Messages.lovValidNameEmpty);
    }
    if (!DTRTUtil.isValidId(name, false).isOK()) {
      return new Status(IStatus.ERROR, PLUGIN_ID, NLS.bind(Messages.lovValidNameNotValid, name));
    }
    BaseAttribute attribute = getAttribute(false);
    String own = attribute != null ? attribute.getLOVName() : null;
    if (!name.equals(own) && viewObject.getListBindingNames().contains(name)) {
      return new Status(IStatus.ERROR, PLUGIN_ID, NLS.bind(Messages.lovValidNameNotUnique, name));
    }
    return Status.OK_STATUS;
  }
}
