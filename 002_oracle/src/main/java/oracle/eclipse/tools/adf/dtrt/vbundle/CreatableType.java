/*
 * Describes each kind of page-definition object that can be created. Each constant pairs a model
 * class with a factory sub-type string and a display descriptor built from a label, a tool tip and
 * an icon. Four group arrays sort the constants into control bindings, executables, iterator
 * bindings and page definitions. getObjectType maps a constant to an object interface by checking
 * which group holds it. findType goes the other way: it picks a group with instanceof on a model
 * object, then chooses the most specific matching class within that group.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle;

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
import oracle.eclipse.tools.adf.dtrt.object.IBinding;
import oracle.eclipse.tools.adf.dtrt.object.IExecutable;
import oracle.eclipse.tools.adf.dtrt.object.IIteratorBinding;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.osgi.util.NLS;

public enum CreatableType implements IDescribable {
    /**
     * Constructor arguments are, in order: model class, factory sub-type, label, tool tip text and
     * icon. Several constants share an icon, for example ACTION_BINDING for the action and
     * invoke-action entries.
     */
    TYPE_CtrlAction( CtrlAction.class
                   , "DCAction"
                   , "action"
                   , Messages.CtrlActionToolTipText
                   , DTRTvCommonBundleIcon.ACTION_BINDING )
  , TYPE_CtrlAttrs( CtrlAttrs.class
                  , "DCLabel"
                  , "attributeValues"
                  , Messages.CtrlAttrsToolTipText
                  , DTRTvCommonBundleIcon.ATTRIBUTE_BINDING )
  , TYPE_CtrlBool( CtrlBool.class
                 , "DCButton"
                 , "button"
                 , Messages.CtrlBoolToolTipText
                 , DTRTvCommonBundleIcon.BUTTON_BINDING )
  , TYPE_CtrlHier( CtrlHier.class
                 , "DCTree"
                 , "tree"
                 , Messages.CtrlHierToolTipText
                 , DTRTvCommonBundleIcon.TREE_BINDING )
  , TYPE_CtrlList( CtrlList.class
                 , "DCEnumList"
                 , "list"
                 , Messages.CtrlListToolTipText
                 , DTRTvCommonBundleIcon.LIST_BINDING )
  , TYPE_CtrlMethodAction( CtrlMethodAction.class
                         , "DCMethodAction"
                         , "methodAction"
                         , Messages.CtrlMethodActionToolTipText
                         , DTRTvCommonBundleIcon.METHOD_BINDING )
  , TYPE_InvokeAction( ActionBindingReference.class
                     , "invokeAction"
                     , "invokeAction"
                     , Messages.InvokeActionToolTipText
                     , DTRTvCommonBundleIcon.ACTION_BINDING )
  , TYPE_TaskFlowBinding( DTTaskFlowBinding.class
              , "taskFlow"
              , "taskFlow"
              , Messages.TaskFlowBindingToolTipText
              , DTRTvCommonBundleIcon.TASK_FLOW_BINDING )
  , TYPE_AccessorIterator( AccessorIterator.class
                         , "DCAccessorIterator"
                         , "accessorIterator"
                         , Messages.AccessorIteratorToolTipText
                         , DTRTvCommonBundleIcon.ITERATOR_BINDING )
  , TYPE_MethodIteratorBinding( MethodIteratorBinding.class
                              , "DCMethodIterator"
                              , "methodIterator"
                              , Messages.MethodIteratorBindingToolTipText
                              , DTRTvCommonBundleIcon.ITERATOR_BINDING )
  , TYPE_VariablesIterator( VariablesIterator.class
                          , "variableIterator"
                          , "variableIterator"
                          , Messages.VariablesIteratorToolTipText
                          , DTRTvCommonBundleIcon.ITERATOR_BINDING )
  , TYPE_IteratorBinding( IteratorBinding.class
                        , "iterator"
                        , "iterator"
                        , Messages.IteratorBindingToolTipText
                        , DTRTvCommonBundleIcon.ITERATOR_BINDING )
  , TYPE_PageDefinition( PageDefinition.class
                       , null
                       , "pageDefinition"
                       , Messages.PageDefinitionToolTipText
                       , DTRTvCommonBundleIcon.ITERATOR_BINDING )
  ;

    /**
     * NLS fills each public static String field with the bundle entry of the same name, so every
     * field name here must match a key in the bundle.
     */
    private static class Messages
    extends NLS {
        public static String CtrlActionToolTipText;
        public static String CtrlAttrsToolTipText;
        public static String CtrlBoolToolTipText;
        public static String CtrlHierToolTipText;
        public static String CtrlListToolTipText;
        public static String CtrlMethodActionToolTipText;
        public static String InvokeActionToolTipText;
        public static String TaskFlowBindingToolTipText;
        public static String AccessorIteratorToolTipText;
        public static String MethodIteratorBindingToolTipText;
        public static String VariablesIteratorToolTipText;
        public static String IteratorBindingToolTipText;
        public static String PageDefinitionToolTipText;

        static {
            // The bundle base name is CreatableType's fully qualified name, so the messages load
            // from CreatableType.properties in the same package. This happens once, when Messages
            // is first touched.
            initializeMessages(CreatableType.class.getName(), Messages.class);
        }
    }

    /**
     * Group membership drives both getObjectType and findType. A constant left out of every group
     * makes getObjectType return null for it, and findType can never return it.
     */
    public static final CreatableType[] CONTROL_BINDING_TYPES = new CreatableType[] {
        CreatableType.TYPE_CtrlAction
      , CreatableType.TYPE_CtrlAttrs
      , CreatableType.TYPE_CtrlBool
      , CreatableType.TYPE_CtrlHier
      , CreatableType.TYPE_CtrlList
      , CreatableType.TYPE_CtrlMethodAction
    };

    public static final CreatableType[] EXECUTABLE_TYPES = new CreatableType[] {
        CreatableType.TYPE_InvokeAction
      , CreatableType.TYPE_TaskFlowBinding
    };

    /**
     * Array order matters only when an object matches two unrelated classes: findCloserType then
     * keeps whichever appears first.
     */
    public static final CreatableType[] ITERATOR_BINDING_TYPES = new CreatableType[] {
        CreatableType.TYPE_AccessorIterator
      , CreatableType.TYPE_MethodIteratorBinding
      , CreatableType.TYPE_VariablesIterator
      , CreatableType.TYPE_IteratorBinding
    };

    public static final CreatableType[] PAGE_DEFINITION_TYPES = new CreatableType[] {
        CreatableType.TYPE_PageDefinition
    };

    /**
     * The model class that findCloserType tests objects against with isInstance.
     */
    private final Class<?> type;
    /**
     * Null for TYPE_PageDefinition; every other constant passes a non-null sub-type.
     */
    private final String factorySubType;
    private final BaseDescriptor descriptor;

    /**
     * The asserts take effect only when assertions are enabled; otherwise a null type or label is
     * stored without any check.
     */
    private CreatableType(final Class<?> type, final String factorySubType, final String label, final String toolTipText, final ImageManager.IImageData imageData) {
        assert type != null;
        assert label != null;

        this.type = type;
        this.factorySubType = factorySubType;
        this.descriptor = new BasicDescriptor(label, toolTipText, imageData);
    }

    public Class<?> getType() {
        return type;
    }

    public String getFactorySubType() {
        return factorySubType;
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * The groups are checked in the order iterator, executable, control binding, page definition,
     * and each constant belongs to exactly one group. For example, TYPE_VariablesIterator is found
     * in ITERATOR_BINDING_TYPES and yields IIteratorBinding.class, and TYPE_InvokeAction yields
     * IExecutable.class.
     */
    public static Class<? extends IObject> getObjectType(final CreatableType creatableType) {
        return DTRTUtil.indexOf(ITERATOR_BINDING_TYPES, creatableType) != -1 ? IIteratorBinding.class
             : DTRTUtil.indexOf(EXECUTABLE_TYPES, creatableType)       != -1 ? IExecutable.class
             : DTRTUtil.indexOf(CONTROL_BINDING_TYPES, creatableType)  != -1 ? IBinding.class
             : DTRTUtil.indexOf(PAGE_DEFINITION_TYPES, creatableType)  != -1 ? IPageDefinition.class
             : null;
    }

    /**
     * The instanceof chain picks the group, so an object that is both an IteratorBinding and an
     * Executable is searched only among iterator types. A null object fails every instanceof test
     * and yields null.
     */
    public static CreatableType findType(final Object object) {
        return object instanceof IteratorBinding  ? findCloserType(ITERATOR_BINDING_TYPES, object)
             : object instanceof Executable       ? findCloserType(EXECUTABLE_TYPES, object)
             : object instanceof ControlBinding   ? findCloserType(CONTROL_BINDING_TYPES, object)
             : object instanceof PageDefinition   ? findCloserType(PAGE_DEFINITION_TYPES, object)
             : null;
    }

    /**
     * Returns the most specific type among the given ones whose class the object is an instance of.
     */
    private static CreatableType findCloserType(final CreatableType[] types, final Object object) {
        // Stays null, and is returned as null, when no candidate class accepts the object.
        CreatableType type = null;

        for (final CreatableType candidate : types) {
            // A later match replaces the current choice only if its class is the same as, or a
            // subtype of, the current one. Trace for a MethodIteratorBinding instance that
            // TYPE_IteratorBinding also accepts: TYPE_MethodIteratorBinding is chosen first. The
            // later TYPE_IteratorBinding is not assignable to MethodIteratorBinding, so the more
            // specific type is kept.
            if (candidate.getType().isInstance(object) && (type == null || type.getType().isAssignableFrom(candidate.getType()))) {
                type = candidate;
            }
        }

        return type;
    }


}
