package oracle.eclipse.tools.adf.dtrt.vbundle.bindingobject.el;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.el.IELField;
import oracle.eclipse.tools.adf.dtrt.el.IELMethod;
import oracle.eclipse.tools.adf.dtrt.el.IELProperty;
import oracle.eclipse.tools.adf.dtrt.el.IELType;
import oracle.eclipse.tools.adf.dtrt.util.ObjectList;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.AbstractProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.AddChildrenPropertyProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.ArrayPropertyProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.BasicProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.ELType;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.ExtensibleProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.IELMetadataPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.IPropertyProvider;

/**
 * Utilities for building meta data trees from the page definition.
 * 
 */
final class DTRTvELUtil
{
    /**
     * This class is not to be instantiated.
     */

    private DTRTvELUtil() {}
  
    /**
     * Collects data for an ordered list of attribute and accessor properties in
     * a view object or view link.
     */
    public static abstract class AttributeAccessorPropertyCollector {
	/**
	 * The three lists are filled together by initialize; attributeProperties stays null until then
	 * and serves as the only "initialized" flag.
	 */
	private ControlBinding controlBinding = null;
	private ObjectList<AbstractProperty> attributeProperties = null;
	private ObjectList<AbstractProperty> accessorProperties = null;
	private ObjectList<AbstractProperty> attributeAccessorProperties = null;

	/**
	 * Constructs a {@link AttributeAccessorPropertyCollector
	 * AttributeAccessorPropertyCollector} for the specified control
	 * binding.
	 * 
	 * @param controlBinding
	 *            the control binding
	 */
	protected AttributeAccessorPropertyCollector(ControlBinding controlBinding) {
	    this.controlBinding = controlBinding;
	}

	/**
	 * Returns the control binding corresponding to this attribute information.
	 * 
	 * @return the control binding
	 */
	public final ControlBinding getControlBinding() {
	    return this.controlBinding;
	}

	/**
	 * Returns a list of attribute properties.
	 * 
	 * @return a list of attribute properties
	 */
	public final List<AbstractProperty> getAttributeProperties() {
	    // Lazy: the first call from any getter runs the subclass computation once. Nothing here
	    // guards against concurrent calls.
	    if (this.attributeProperties == null) {
		initialize();
	    }
	    return this.attributeProperties.getUnmodifiableView();
	}

	/**
	 * Returns a list of accessor properties
	 * 
	 * @return a list of accessor properties
	 */
	public final List<AbstractProperty> getAccessorProperties() {
	    // This checks attributeProperties on purpose, because initialize assigns all three lists
	    // together.
	    if (this.attributeProperties == null) {
		initialize();
	    }
	    return this.accessorProperties.getUnmodifiableView();
	}

	/**
	 * Returns a list of attribute properties and accessor properties. This
	 * list obeys the guarantee that there are no duplicates.
	 * 
	 * @return a list of attribute properties and accessor properties.
	 */
	public final List<AbstractProperty> getAttributeAccessorProperties() {
	    if (this.attributeProperties == null) {
		initialize();
	    }
	    return this.attributeAccessorProperties.getUnmodifiableView();
	}

	/**
	 * Attributes come first, then accessors. An accessor whose id matches an attribute id is left
	 * out of the combined list but kept in accessorProperties. Example: attributes [a, b] and
	 * accessors [b, c] combine to [a, b, c].
	 */
	private void initialize() {
	    ObjectList<AbstractProperty> attributeProperties = new ObjectList<AbstractProperty>();
	    ObjectList<AbstractProperty> accessorProperties = new ObjectList<AbstractProperty>();
	    computeAttributeAccessorInformation(attributeProperties,
		    accessorProperties);

	    int size = attributeProperties.size() + accessorProperties.size();
	    this.attributeAccessorProperties = new ObjectList<AbstractProperty>(
		    size);
	    Set<String> ids = new HashSet<String>(size);
	    for (AbstractProperty property : attributeProperties) {
		if (ids.add(property.getId())) {
		    this.attributeAccessorProperties.add(property);
		}
	    }
	    for (AbstractProperty property : accessorProperties) {
		if (ids.add(property.getId())) {
		    this.attributeAccessorProperties.add(property);
		}
	    }
	    // The fields are assigned last, and attributeProperties goes in last of all, so a failing
	    // subclass computation leaves the collector uninitialized and it will try again on the
	    // next call.
	    this.accessorProperties = accessorProperties;
	    this.attributeProperties = attributeProperties;
	}

	/**
	 * Subclasses must implement this function to add attribute and accessor
	 * properties to the specified lists.
	 * 
	 * @param attributeProperties
	 *            a list of attribute properties in the order that they want
	 *            to appear in a metadata tree.
	 * @param accessorProperties
	 *            a list of accessor properties in the order that they want to
	 *            appear in a metadatata tree.
	 */
	protected abstract void computeAttributeAccessorInformation(
		List<AbstractProperty> attributeProperties,
		List<AbstractProperty> accessorProperties);
    }

    /**
     * A collector of only attribute and accessor properties in the given
     * control binding.
     * 
     */
    public static final class PageDefinitionPropertyCollector extends
	    AttributeAccessorPropertyCollector {
	
	public PageDefinitionPropertyCollector(ControlBinding controlBinding) {
	    super(controlBinding);
	}

	/** Collects data for page definition attribute and accessor properties. */
	@Override
	protected void computeAttributeAccessorInformation(
		List<AbstractProperty> attributeProperties,
		List<AbstractProperty> accessorProperties)

	{
	    // Names from every type binding are merged into sets, so duplicates across levels
	    // collapse. HashSet does not keep any order, so the order of the resulting properties is
	    // not defined.
	    if ((Object) getControlBinding() instanceof CtrlHier) {
		CtrlHier ctrlHierarchyBinding = (CtrlHier) (Object) getControlBinding();
		List<?> typeBindings = ctrlHierarchyBinding
			.getTypeBindings();
		if (typeBindings != null && !typeBindings.isEmpty()) {
		    /*
		     * Attributes and accessors are taken from the names listed
		     * by each type binding.
		     */
		    Set<String> attributeNames = new HashSet<String>(
			    typeBindings.size() * 2);
		    Set<String> accessorNames = new HashSet<String>(
			    typeBindings.size() * 2);
		    for (Object object : typeBindings) {
			// Every element of getTypeBindings is cast to CtrlHierTypeBinding; any other element
			// type throws ClassCastException.
			CtrlHierTypeBinding typeBinding = (CtrlHierTypeBinding) object;

			String[] array = typeBinding.getAttrNames();
			if (array != null) {
			    for (String attrName : array) {
				if (attrName != null) {
				    attributeNames.add(attrName);
				}
			    }
			}

			array = typeBinding.getAccessorNamesArray();
			if (array != null) {
			    for (String accessorName : array) {
				if (accessorName != null) {
				    accessorNames.add(accessorName);
				}
			    }
			}
		    }

		    for (String attributeName : attributeNames) {
			// No return type information
			attributeProperties
				.add(new BasicProperty.BasicField(attributeName));
		    }

		    for (String accessorName : accessorNames) {
			// No return type information
			accessorProperties
				.add(new BasicProperty.BasicField(accessorName));
		    }
		}
	    }

	    // A binding that is both CtrlHier and CtrlValue adds attributes from both branches; any
	    // duplicate ids are removed later in initialize.
	    if (getControlBinding() instanceof CtrlValue) {
		CtrlValue valueBinding = (CtrlValue) getControlBinding();
		String attributeNames[] = valueBinding.getAttrNames();
		if (attributeNames != null) {
		    for (String attributeName : attributeNames) {
			if (attributeName != null) {
			    attributeProperties
				    .add(new BasicProperty.BasicField(attributeName));
			}
		    }
		}
	    }
	}
    }

    /**
     * A collector of only attribute and accessor properties associated with a
     * data control structure. Any attributes found on the page definition
     * that are not members of the structure will be ignored.
     * 
     */
    public static final class StructureDefinitionPropertyCollector extends
	    AttributeAccessorPropertyCollector {
	private IELMetadataPackage metadataPackage = null;
	
	public StructureDefinitionPropertyCollector(
		ControlBinding controlBinding, 
		IELMetadataPackage metadataPackage) {
	    super(controlBinding);
	    this.metadataPackage = metadataPackage;
	}

	/**
	 * Finds the structure definition for this attribute information.
	 * 
	 * @return the structure definition or <code>null</code> if one does
	 *         not exist.
	 */

	private final StructureDefinition getStructureDefinition() {
	    // Without an iterator that names a data control, there is no structure, and the collector
	    // yields empty lists.
	    IteratorBinding iteratorBinding = getControlBinding()
		    .getIteratorBinding();
	    if (iteratorBinding != null
		    && iteratorBinding.getDataControlName() != null) {
		StructureDefinition structureDefinition = iteratorBinding
			.getDefinition();
		return structureDefinition;
	    }
	    return null;
	}

	/** Collects data for structure definition attribute and accessor properties. */
	@Override
	protected void computeAttributeAccessorInformation(
		List<AbstractProperty> attributeProperties,
		List<AbstractProperty> accessorProperties) {
	    StructureDefinition structureDefinition = getStructureDefinition();
	    if (structureDefinition != null) {
		DefinitionContainer attributeDefinitions = structureDefinition
			.getAttributeDefinitions();
		// All attributes of the structure are listed here, whether or not the page definition
		// names them.
		for (Iterator<?> i = attributeDefinitions.iterator(); i
			.hasNext();) {
		    NamedDefinition attributeDefinition = (NamedDefinition) i
			    .next();
		    attributeProperties.add(new BasicProperty.BasicField(
			    attributeDefinition.getName()));
		}

		// Accessors are only listed for hierarchy bindings. For these, an accessor whose structure
		// matches a type binding's view definition name gets children for that level.
		if ((Object) getControlBinding() instanceof CtrlHier) {
		    CtrlHier ctrlHierarchyBinding = (CtrlHier) (Object) getControlBinding();
		    DefinitionContainer accessorDefinitions = structureDefinition
			    .getAccessorDefinitions();
		    for (Iterator<?> i = accessorDefinitions.iterator(); i
			    .hasNext();) {
			AccessorDefinition accessorDefinition = (AccessorDefinition) i
				.next();
			AbstractProperty property = null;
			StructureDefinition accessorDefinitionStructure = accessorDefinition
				.getStructure();
			if (accessorDefinitionStructure != null) {
			    String accessorStructureName = accessorDefinitionStructure
				    .getFullName();

			    List<?> typeBindings = ctrlHierarchyBinding
				    .getTypeBindings();
			    if (typeBindings != null && !typeBindings.isEmpty()) {
				for (Object object : typeBindings) {
				    CtrlHierTypeBinding typeBinding = (CtrlHierTypeBinding) object;
				    if (accessorStructureName
					    .equals(typeBinding
						    .getViewDefName())) {

					// Collect everything in a set
					Set<String> names = new LinkedHashSet<String>();
					// As with the null checks used elsewhere, a null array is skipped.
					if (typeBinding.getAttrNames() != null) {
					    for (String attrName : typeBinding
						    .getAttrNames()) {
						if (attrName != null) {
						    names.add(attrName);
						}
					    }
					}
					if (typeBinding.getAccessorNames() != null) {
					    for (String accessorName : typeBinding
						    .getAccessorNames()) {
						if (accessorName != null) {
						    names.add(accessorName);
						}
					    }
					}

					// Attribute and accessor names of the matching level, in order without
					// duplicates, are combined with the static property 55 from the metadata
					// package.
					if (!names.isEmpty()) {
					    IPropertyProvider namesProvider = new ArrayPropertyProvider(
						    names.toArray());
					    IPropertyProvider propertyProvider = new AddChildrenPropertyProvider(
						    namesProvider,
						    new IPropertyProvider[] { metadataPackage
							    .getStaticProperty((short) 55) });

					    property = new ExtensibleProperty.BasicParentField(
						    accessorDefinition.getName(),
						    null,
						    new IPropertyProvider[] { propertyProvider });
					}
					// Only the first type binding with a matching view definition is used.
					break;
				    }
				}
			    }
			}

			// Falls back to a plain leaf field when there is no structure, no matching type
			// binding, or no names.
			if (property != null) {
			    accessorProperties.add(property);
			} else {
			    accessorProperties
				    .add(new BasicProperty.BasicField(
					    accessorDefinition.getName()));
			}
		    }
		}
	    }
	}
    }

    /**
     * Base implementation of the attribute provider, accessor provider, and
     * attribute accessor provider. The subclass must implement the method
     * {@link #getProperties() getProperties()} to provide attribute,
     * accessor, or attribute accessor metadata.
     */
    public static abstract class BaseAttributeAccessorProvider implements
	    IPropertyProvider {
	/**
	 * May be shared by several providers; each one reads a different list from the same collector,
	 * which is computed only once.
	 */
	protected AttributeAccessorPropertyCollector propertyCollector = null;

	protected BaseAttributeAccessorProvider(
		AttributeAccessorPropertyCollector propertyCollector) {
	    this.propertyCollector = propertyCollector;
	}

	/** Returns the list of properties to add to the metadata tree. */
	protected abstract List<? extends AbstractProperty> getProperties();

	/** Returns the number of properties to add to the metadata tree. */
	public final int getPropertyCount() {

	    // Each call asks the collector again, which is cheap after its first initialization.
	    return getProperties().size();
	}

	/**
	 * Returns the IELProperty object, or <code>null</code> if it
	 * can't be found.
	 */
	public final IELProperty getProperty(String id) {
	    // Linear search; when ids repeat in accessor or attribute lists, the first match wins. A
	    // null id gives null.
	    if (id != null) {
		for (AbstractProperty property : getProperties()) {
		    if (id.equals(property.getId())) {
			return property;
		    }
		}
	    }
	    return null;
	}

	/** Returns the property identified by the zero-based index. */
	public final AbstractProperty getProperty(int index) {
	    // Throws IndexOutOfBoundsException when the index is outside the list.
	    return getProperties().get(index);
	}

	/**
	 * Returns a one-dimensional array of IDs for the component model
	 * objects.
	 */
	public final String[] getPropertyIds() {
	    String[] propertyIds = new String[getProperties().size()];
	    for (int i = 0; i < getProperties().size(); i++) {
		propertyIds[i] = getProperties().get(i).getId();
	    }
	    return propertyIds;
	}

	/** Returns the class of the property at the specified index. */
	public final Class<? extends IELProperty> getType(int index) {
	    // All of the properties we have are fields
	    return IELField.class;
	}

	/**
	 * Returns the number of object properties that are an instance of the
	 * requested class or some subclass of this class.
	 */
	public final int getPropertyCount(Class<? extends IELProperty> type) {
	    // Only an exact IELField.class match counts; any other type, even a subtype, gives 0.
	    return IELField.class == type ? getPropertyCount() : 0;
	}

	/**
	 * Returns the index of an object, or -1 if the index is not in the
	 * appropriate range for the particular class.
	 */
	public final int getIndex(Class<? extends IELProperty> type,
		int typeIndex) {
	    // Does not check range; for IELField the index is returned unchanged, for any other type
	    // -1.
	    return IELField.class == type ? typeIndex : -1;
	}
    }

    /** Adds view object and view link attribute property information. */
    public static final class AttributeProvider extends
	    BaseAttributeAccessorProvider {
	public AttributeProvider(
		AttributeAccessorPropertyCollector propertyCollector) {
	    super(propertyCollector);
	}

	@Override
	protected List<? extends AbstractProperty> getProperties() {
	    return this.propertyCollector.getAttributeProperties();
	}
    }

    /** Adds view object and view link accessor property information. */
    public static final class AccessorProvider extends
	    BaseAttributeAccessorProvider {
	public AccessorProvider(
		AttributeAccessorPropertyCollector propertyCollector) {
	    super(propertyCollector);
	}

	@Override
	protected List<? extends AbstractProperty> getProperties() {
	    return this.propertyCollector.getAccessorProperties();
	}
    }

    /**
     * Adds view object and view link row attribute and accessor property
     * information.
     */
    public static final class AttributeAccessorProvider extends
	    BaseAttributeAccessorProvider {
	public AttributeAccessorProvider(
		AttributeAccessorPropertyCollector propertyCollector) {
	    super(propertyCollector);
	}

	@Override
	protected List<? extends AbstractProperty> getProperties() {
	    return this.propertyCollector.getAttributeAccessorProperties();
	}
    }

    /**
     * Lazily created shared singleton; the unsynchronized check can build more than one instance
     * under concurrent use, and any of them may be kept.
     */
    private static IELMethod makeCurrent = null;

    private static IELMethod getMakeCurrent() {
	if (makeCurrent == null) {
	    IELMethod method = new BasicProperty.BasicMethod("makeCurrent", //$NON-NLS-1$
		    ELType.VOID,
		    Collections.singletonList(ELType.SELECTION_EVENT));
	    makeCurrent = method;
	}
	return makeCurrent;
    }

    private static IPropertyProvider basicCollectionModelPropertyProvider = null;
    private static IPropertyProvider basicTreeModelPropertyProvider = null;
    private static IPropertyProvider basicHintsPropertyProvider = null;

    // TODO: Move to ELType as a static function
    private static IELType controlHierarchyBindingModelPropertyELType = null;
    private static IELType controlHierarchyBindingChildrenPropertyELType = null;
    private static IELType rangeBindingGraphModelPropertyELType = null;
    private static IELType rangeBindingPivotFilterModelPropertyELType = null;

  /**
   * This and the following getters cache one anonymous ELType each, created lazily with the same
   * unsynchronized pattern as makeCurrent.
   */
  public static IELType getControlHierarchyBindingModelPropertyELType() {
      if (controlHierarchyBindingModelPropertyELType == null) {
          controlHierarchyBindingModelPropertyELType = new ELType() {
              @Override
              public String getType() {
                  return "oracle.adfinternal.view.faces.model.binding.FacesCtrlHierBinding.FacesModel"; //$NON-NLS-1$
              }
              @Override
              public String getElementType() {
                  return "oracle.adfinternal.view.faces.model.binding.FacesCtrlHierNodeBinding"; //$NON-NLS-1$
              }
          };
      }
      return controlHierarchyBindingModelPropertyELType;
  }

  public static IELType getControlHierarchyBindingChildrenPropertyELType() {
      if (controlHierarchyBindingChildrenPropertyELType == null) {
	  controlHierarchyBindingChildrenPropertyELType = new ELType() {
	      @Override
	      public String getType() {
		    return "java.util.List"; //$NON-NLS-1$
	      }
	      @Override
	      public String getElementType() {
		    return "oracle.jbo.uicli.binding.JUCtrlHierNodeBinding"; //$NON-NLS-1$
	      }
	  };
      }
      return controlHierarchyBindingChildrenPropertyELType;
  }

  public static IELType getRangeBindingGraphModelPropertyELType() {
      if (rangeBindingGraphModelPropertyELType == null) {
	  rangeBindingGraphModelPropertyELType = new ELType() {
	      @Override
	      public String getType() {
		      return "oracle.adf.view.faces.bi.model.GraphDataModel"; //$NON-NLS-1$
	      }
	      @Override
	      public String getElementType() {
		      return "oracle.adfinternal.view.faces.dvt.model.binding.graph.FacesGraphBinding"; //$NON-NLS-1$
	      }
	  };
      }
      return rangeBindingGraphModelPropertyELType;
  }

  /**
   * Only getType is overridden here, so the element type comes from the ELType default.
   */
  public static IELType getRangeBindingPivotFilterModelPropertyELType() {
      if (rangeBindingPivotFilterModelPropertyELType == null) {
	  rangeBindingPivotFilterModelPropertyELType = new ELType() {
	      @Override
	      public String getType() {
		      return "oracle.adf.view.rich.model.QueryDescriptor"; //$NON-NLS-1$
	      }
	  };
      }
      return rangeBindingPivotFilterModelPropertyELType;
  }

    /**
     * Entries can mix method objects with plain name strings, which ArrayPropertyProvider accepts
     * as Object[]. Order here is the order shown in the tree.
     */
    public static IPropertyProvider getBasicCollectionModelPropertyProvider() {
	if (basicCollectionModelPropertyProvider == null) {
	    basicCollectionModelPropertyProvider = new ArrayPropertyProvider(
		    new Object[] {
			    getMakeCurrent(), 
			    "selectedRow" //$NON-NLS-1$
		    });
	}
	return basicCollectionModelPropertyProvider;
    }

    /**
     * Same as the collection model, with rootCurrencyRowKey added between makeCurrent and
     * selectedRow.
     */
    public static IPropertyProvider getBasicTreeModelPropertyProvider() {
	if (basicTreeModelPropertyProvider == null) {
	    basicTreeModelPropertyProvider = new ArrayPropertyProvider(
		    new Object[] { getMakeCurrent(),
			    "rootCurrencyRowKey", //$NON-NLS-1$
			    "selectedRow" //$NON-NLS-1$
		    });
	}
	return basicTreeModelPropertyProvider;
    }

    public static IPropertyProvider getBasicHintsPropertyProvider() {
	if (basicHintsPropertyProvider == null) {
	    basicHintsPropertyProvider = new ArrayPropertyProvider(
		    new String[] { "label", //$NON-NLS-1$
			    "format", //$NON-NLS-1$
			    "tooltip", //$NON-NLS-1$
			    "displayHint", //$NON-NLS-1$
			    "displayHeight", //$NON-NLS-1$
			    "displayWidth", //$NON-NLS-1$
			    "mandatory", //$NON-NLS-1$
			    "updateable", //$NON-NLS-1$
			    "controlType", //$NON-NLS-1$
			    "autoSubmit" //$NON-NLS-1$
		    });
	}
	return basicHintsPropertyProvider;
    }
}
