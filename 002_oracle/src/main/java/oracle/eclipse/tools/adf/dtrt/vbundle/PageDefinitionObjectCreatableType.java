package oracle.eclipse.tools.adf.dtrt.vbundle;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.adf.controller.internal.dtrt.binding.DTTaskFlowBinding;
import oracle.adfdt.model.objects.AccessorIterator;
import oracle.adfdt.model.objects.ActionBindingReference;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlAction;
import oracle.adfdt.model.objects.CtrlAttrs;
import oracle.adfdt.model.objects.CtrlBool;
import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlList;
import oracle.adfdt.model.objects.CtrlMethodAction;
import oracle.adfdt.model.objects.Executable;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.model.objects.MethodIteratorBinding;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.model.objects.VariablesIterator;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

/**
 * This enum contains all of the supported Object types which may be created
 * and associated with a Page Definition Document
 */
public enum PageDefinitionObjectCreatableType implements ITypedDescribable {
    /**
     * Each constant takes, in order, the runtime class matched by findType, the factory sub-type
     * used on creation, the label, the tooltip, the icon and the category descriptor; the label
     * and class must not be null.
     */
    TYPE_CtrlAction(CtrlAction.class, "DCAction", "action", //$NON-NLS-1$ //$NON-NLS-2$
        Messages.CtrlActionToolTipText, DTRTvCommonBundleIcon.ACTION_BINDING, 
        IPageDefinitionChild.BindingObjectType.BINDING.getDescriptor()),
    TYPE_CtrlAttrs(CtrlAttrs.class, "DCLabel", "attributeValues", //$NON-NLS-1$ //$NON-NLS-2$
        Messages.CtrlAttrsToolTipText, DTRTvCommonBundleIcon.ATTRIBUTE_BINDING,
        IPageDefinitionChild.BindingObjectType.BINDING.getDescriptor()),
    TYPE_CtrlBool(CtrlBool.class, "DCButton", "button", //$NON-NLS-1$ //$NON-NLS-2$
        Messages.CtrlBoolToolTipText, DTRTvCommonBundleIcon.BUTTON_BINDING,
        IPageDefinitionChild.BindingObjectType.BINDING.getDescriptor()), 
    TYPE_CtrlHier(CtrlHier.class, "DCTree", "tree", //$NON-NLS-1$ //$NON-NLS-2$
        Messages.CtrlHierToolTipText, DTRTvCommonBundleIcon.TREE_BINDING,
        IPageDefinitionChild.BindingObjectType.BINDING.getDescriptor()),
    TYPE_CtrlList(CtrlList.class, "DCEnumList", "list", //$NON-NLS-1$ //$NON-NLS-2$
        Messages.CtrlListToolTipText, DTRTvCommonBundleIcon.LIST_BINDING,
        IPageDefinitionChild.BindingObjectType.BINDING.getDescriptor()),
    TYPE_CtrlMethodAction(CtrlMethodAction.class, "DCMethodAction", "methodAction", //$NON-NLS-1$ //$NON-NLS-2$
        Messages.CtrlMethodActionToolTipText, DTRTvCommonBundleIcon.METHOD_BINDING,
        IPageDefinitionChild.BindingObjectType.BINDING.getDescriptor()),

    /**
     * Executables are grouped by their category descriptor; only entries also listed in
     * EXECUTABLE_TYPES_ARRAY are reachable through findType and getObjectType.
     */
    TYPE_InvokeAction(ActionBindingReference.class, "invokeAction", "invokeAction", //$NON-NLS-1$ //$NON-NLS-2$
        Messages.InvokeActionToolTipText, DTRTvCommonBundleIcon.ACTION_BINDING, 
        IPageDefinitionChild.BindingObjectType.EXECUTABLE.getDescriptor()),
    TYPE_TaskFlowBinding(DTTaskFlowBinding.class, "taskFlow", "taskFlow", //$NON-NLS-1$ //$NON-NLS-2$
        Messages.TaskFlowBindingToolTipText, DTRTvCommonBundleIcon.TASK_FLOW_BINDING, 
        IPageDefinitionChild.BindingObjectType.EXECUTABLE.getDescriptor()), 
    
    /**
     * The specific iterator kinds come before the general IteratorBinding; findCloserType does not
     * depend on this order because it keeps the most specific match.
     */
    TYPE_AccessorIterator(AccessorIterator.class, "DCAccessorIterator", "accessorIterator", //$NON-NLS-1$ //$NON-NLS-2$
        Messages.AccessorIteratorToolTipText, DTRTvCommonBundleIcon.ITERATOR_BINDING,
        IPageDefinitionChild.BindingObjectType.ITERATOR_BINDING.getDescriptor()), 
    TYPE_MethodIteratorBinding(MethodIteratorBinding.class, "DCMethodIterator", "methodIterator", //$NON-NLS-1$ //$NON-NLS-2$
        Messages.MethodIteratorBindingToolTipText, DTRTvCommonBundleIcon.ITERATOR_BINDING, 
        IPageDefinitionChild.BindingObjectType.ITERATOR_BINDING.getDescriptor()), 
    TYPE_VariablesIterator(VariablesIterator.class, "variableIterator", "variableIterator", //$NON-NLS-1$ //$NON-NLS-2$
        Messages.VariablesIteratorToolTipText, DTRTvCommonBundleIcon.ITERATOR_BINDING, 
        IPageDefinitionChild.BindingObjectType.ITERATOR_BINDING.getDescriptor()), 
    TYPE_IteratorBinding(IteratorBinding.class, "iterator", "iterator", //$NON-NLS-1$ //$NON-NLS-2$
        Messages.IteratorBindingToolTipText, DTRTvCommonBundleIcon.ITERATOR_BINDING, 
        IPageDefinitionChild.BindingObjectType.ITERATOR_BINDING.getDescriptor()),
    /**
     * The page definition has no factory sub-type, so getFactorySubType returns null for it, and
     * it builds its own category descriptor instead of borrowing one from BindingObjectType.
     */
    TYPE_PageDefinition(PageDefinition.class, null, "pageDefinition", //$NON-NLS-1$
        Messages.PageDefinitionToolTipText, DTRTvCommonBundleIcon.ITERATOR_BINDING,
        new BasicDescriptor(Messages.PageDefinitionLabel, Messages.PageDefinitionToolTipText, null));

    private final Class<?> type;
    private final String factorySubType;
    private final BaseDescriptor descriptor;
    private final BaseDescriptor typeDescriptor;

    PageDefinitionObjectCreatableType(Class<?> type, String factorySubType, String label,
                                      String toolTipText, ImageManager.IImageData imageData, IDescriptor typeDescriptor) {
        assert type != null;
        assert label != null;

        this.type = type;
        this.factorySubType = factorySubType;
        this.descriptor = new BasicDescriptor(label, toolTipText, imageData);
        // The category descriptor is wrapped in a new BasicDescriptor, so this constant holds its
        // own BaseDescriptor rather than sharing the passed-in instance.
        this.typeDescriptor = new BasicDescriptor(typeDescriptor);
    }

    /**
     * Returns the Class of the runtime object instance
     *
     * @return Class of the runtime object instance
     */
    public Class<?> getType() {
        return this.type;
    }

    /**
     * Returns the SubType String to be used when instantiating an object of the
     * type {@code getType()}.
     *
     * @return String representing a sub-type within the {@code getType()}.
     */
    public String getFactorySubType() {
        return this.factorySubType;
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return this.descriptor;
    }

    /**
     * A secondary descriptor which represents the Type of an Object.  This is 
     * distinct from a secondary sub-type.
     *
     * @return Type IDescriptor for this Type
     */
    public IDescriptor getTypeDescriptor() {
        return this.typeDescriptor;
    }
    
    /**
     * Searches the cached type lists to identify the enum type which matches
     * the supplied object.  If none is found, then this method returns null.
     * <p>
     * Care must be taken during this comparison to ensure that an imprecise match is not
     * identified.  In order to prevent this from occurring, the assignability of
     * the candidate class types is taken into account so that the most specific
     * matching PageDefinitionObjectCreatableType is returned.
     * 
     * @param obj Object in which to identify PageDefinitionObjectCreatableType
     * @return the closest matching type, or null if none matches
     */
    public static PageDefinitionObjectCreatableType findType(Object obj) {
       // The order of checks matters: an object that is both an IteratorBinding and an Executable
       // is resolved against the iterator list first, and one matching no group gives null.
       if (obj instanceof IteratorBinding) {
           return findCloserType(ITERATOR_BINDING_TYPES, obj);
       } 
       
       if (obj instanceof Executable) {
           return findCloserType(EXECUTABLE_TYPES, obj);
       }
       
       if (obj instanceof ControlBinding) {
           return findCloserType(CONTROL_BINDING_TYPES, obj);
       }
       
       if (obj instanceof PageDefinition) {
           return findCloserType(PAGE_DEFINITION_TYPES, obj);
       }
       return null;
    }
    
    /**
     * Keeps the most specific matching constant. When a later candidate's class is a subclass of
     * the current match, it replaces it. For example, an AccessorIterator matches both
     * TYPE_AccessorIterator and TYPE_IteratorBinding, and TYPE_AccessorIterator wins either way.
     * Returns null if no class in the list matches.
     */
    private static PageDefinitionObjectCreatableType findCloserType(
            List<PageDefinitionObjectCreatableType> types, Object obj) {
        PageDefinitionObjectCreatableType type = null;
        
        for (PageDefinitionObjectCreatableType t : types) {
            if (t.getType().isInstance(obj)) {
                // A later candidate replaces the current match only if it is a subtype of it.
                // Between two unrelated classes that both match, the first one in list order is
                // kept.
                if (type == null || 
                    type.getType().isAssignableFrom(t.getType())) {
                    type = t;
                }
            }
        }
        
        return type;
    }
    
    /**
     * Returns the abstract Object Type which is represented by this enum
     *
     * @return Interface type for encapsulation
     */
    public Class<? extends IObject> getObjectType() {
        // Every group except the page definition maps to IPageDefinitionChild. A constant in none
        // of the four lists gets null.
        if (ITERATOR_BINDING_TYPES.indexOf(this) != -1) {
            return IPageDefinitionChild.class;
        }
        
        if (EXECUTABLE_TYPES.indexOf(this) != -1) {
            return IPageDefinitionChild.class;
        }
        
        if (CONTROL_BINDING_TYPES.indexOf(this) != -1) {
            return IPageDefinitionChild.class;
        }
        
        if (PAGE_DEFINITION_TYPES.indexOf(this) != -1) {
            return IPageDefinition.class;
        }
        
        return null;
    }

    /**
     * These arrays and lists are static fields of the enum, so they are initialized after every
     * constant has been built. The constructor therefore must not read them.
     */
    private static final PageDefinitionObjectCreatableType[] CONTROL_BINDING_TYPES_ARRAY = 
        new PageDefinitionObjectCreatableType[] {TYPE_CtrlAction,
                                                 TYPE_CtrlAttrs, 
                                                 TYPE_CtrlBool, 
                                                 TYPE_CtrlHier, 
                                                 TYPE_CtrlList, 
                                                 TYPE_CtrlMethodAction};
    private static final PageDefinitionObjectCreatableType[] EXECUTABLE_TYPES_ARRAY = 
        new PageDefinitionObjectCreatableType[] {TYPE_InvokeAction,
                                                 TYPE_TaskFlowBinding}; 
    private static final PageDefinitionObjectCreatableType[] ITERATOR_BINDING_TYPES_ARRAY = 
        new PageDefinitionObjectCreatableType[] {TYPE_AccessorIterator, 
                                                 TYPE_MethodIteratorBinding, 
                                                 TYPE_VariablesIterator, 
                                                 TYPE_IteratorBinding};

    private static final PageDefinitionObjectCreatableType[] PAGE_DEFINITION_TYPES_ARRAY = 
        new PageDefinitionObjectCreatableType[] {TYPE_PageDefinition};
    
    /**
     * Enum types which map to the traditional ControlBinding types.
     */
    public static final List<PageDefinitionObjectCreatableType> CONTROL_BINDING_TYPES = 
        Collections.unmodifiableList(Arrays.asList(CONTROL_BINDING_TYPES_ARRAY));

    /**
     * Enum types which map to the traditional Executable types.
     */
    public static final List<PageDefinitionObjectCreatableType> EXECUTABLE_TYPES = 
        Collections.unmodifiableList(Arrays.asList(EXECUTABLE_TYPES_ARRAY));
    
    /**
     * Enum types which map to the traditional IteratorBinding types.
     */
    public static final List<PageDefinitionObjectCreatableType> ITERATOR_BINDING_TYPES = 
        Collections.unmodifiableList(Arrays.asList(ITERATOR_BINDING_TYPES_ARRAY));
    
    /**
     * Enum types which map to the traditional PageDefinition types.
     */
    public static final List<PageDefinitionObjectCreatableType> PAGE_DEFINITION_TYPES = 
        Collections.unmodifiableList(Arrays.asList(PAGE_DEFINITION_TYPES_ARRAY));

}
