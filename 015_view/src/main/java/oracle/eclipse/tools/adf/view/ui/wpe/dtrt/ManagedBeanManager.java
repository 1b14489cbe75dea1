/*
 * Builds the managed-bean tree for a view page and writes bean edits back to Java sources and to
 * the project's default unbounded task flow on save. getInitialManagedBeans wraps each collected
 * managed-bean artifact of the page's project in a ManagedBeanImpl whose decorated object is a
 * {ValueReference, FilePositionContext} pair, and the shared ComputeChildrenDelegator expands
 * field children from that same pair. It also records, per bean, whether it starts out bound to a
 * task flow, which the save logic later compares against. On save, SaveParticipant sorts the
 * snapshot of pending states into bind, link and registration changes. It reports the files it
 * will touch, then edits and saves registrations and generated Java members and finally calls
 * cleanAfterSave.
 */
package oracle.eclipse.tools.adf.view.ui.wpe.dtrt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.controller.TaskFlowFactory;
import oracle.eclipse.tools.adf.controller.model.IManagedBean;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.ManagedBeanScopeEnum;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.jdt.IMemberFilter;
import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.jdt.JDTUtil;
import oracle.eclipse.tools.adf.dtrt.jdt.JavaCodeManipulationHelper;
import oracle.eclipse.tools.adf.dtrt.jdt.MemberFilterUtil;
import oracle.eclipse.tools.adf.dtrt.jdt.TypeInfo;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IManagedBeanObject;
import oracle.eclipse.tools.adf.dtrt.util.ManagedBeanImpl;
import oracle.eclipse.tools.adf.dtrt.util.ManagedBeanManagerImpl;
import oracle.eclipse.tools.adf.dtrt.util.ManagedBeanObjectImpl;
import oracle.eclipse.tools.adf.view.ui.util.CollectedArtifactUtils;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.util.Pair;
import oracle.eclipse.tools.common.util.jdt.ClassUtil;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariablesTreeLabelProvider;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.VariablesViewFilter;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.HideNoneScopedBeansFilter;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.HideStringFieldsFilter;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.NoEmptyFieldsFilter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.java.JavaTypeName;
import org.eclipse.sapphire.modeling.ResourceStoreException;

/**
 * Owns one ITypeHelper for the Java type lookups below; dispose resets it and drops the reference.
 */
public final class ManagedBeanManager extends ManagedBeanManagerImpl {

    /**
     * NLS keys filled in by initializeMessages from a bundle named after ManagedBeanManager's
     * fully qualified class name, not this nested class.
     */
    private static class Messages extends NLS {
        public static String errorSavingUnboundedTaskFlow;
        public static String errorUpdatingJava;

        static {
            initializeMessages(ManagedBeanManager.class.getName(), Messages.class);
        }
    }

    /**
     * Compared with the simple name of a getter's return signature in the source-only check of
     * hasTaskFlowBindGetter(IType).
     */
    private static final String TASK_FLOW_ID_CLASS_SIMPLE_NAME = "TaskFlowId"; //$NON-NLS-1$
    private static final String TASK_FLOW_ID_CLASS_NAME = "oracle.adf.controller.TaskFlowId"; //$NON-NLS-1$
    /**
     * Must match the field declared by TASK_FLOW_FIELD_FORMAT, because removeTaskFlowBind deletes
     * the field by this name.
     */
    private static final String TASK_FLOW_BIND_FIELD_NAME = "taskFlowId"; //$NON-NLS-1$
    /**
     * The %s receives the task flow id, the second element of a bind pair; for example "x" yields
     * private String taskFlowId = "x";.
     */
    private static final String TASK_FLOW_FIELD_FORMAT = "private String taskFlowId = \"%s\";"; //$NON-NLS-1$
    /**
     * The %s receives a getter name from toGetMethodName; for example bind name "flow" yields
     * public TaskFlowId getFlow() that parses the taskFlowId field.
     */
    private static final String TASK_FLOW_BIND_METHOD_FORMAT = "public TaskFlowId %s() {return TaskFlowId.parse(taskFlowId);}"; //$NON-NLS-1$
    /**
     * First %s is the link method name, second the task flow id it stores into the taskFlowId
     * field, so the generated code compiles only where addTaskFlowBind has created that field.
     */
    private static final String TASK_FLOW_LINK_METHOD_FORMAT = "public String %s() {taskFlowId = \"%s\"; return null;}"; //$NON-NLS-1$

    /**
     * Passed to typeHelper.getMethods together with the include-inherited flag to list candidate
     * getters in hasTaskFlowBindGetter(IType, String).
     */
    private static final IMemberFilter[] GETTER_FILTER = {
        MemberFilterUtil.EXCLUDE_NOT_PUBLIC, // exclude not public methods
        MemberFilterUtil.EXCLUDE_NOT_ACCESSIBLE_SUPER_MEMBERS, // exclude not accessible super methods
        new MemberFilterUtil.MemberFinder().findMethodByPrefix("get", new String[0]), // $NON-NLS-1$
    };

    /**
     * Expands tree nodes whose decorated object is an Object[] {ValueReference,
     * FilePositionContext}; each child gets the same pair layout and this delegator, so field
     * expansion recurses to any depth on demand.
     */
    private static class ComputeChildrenDelegator implements ManagedBeanObjectImpl.IComputeChildrenDelegator {

        private static ComputeChildrenDelegator instance;

        /**
         * Lazily created shared instance, used by every top-level bean from getInitialManagedBeans
         * and by all of their descendants.
         */
        public static ComputeChildrenDelegator getInstance() {
            return instance == null ? (instance = new ComputeChildrenDelegator()) : instance;
        }

        /**
         * Keeps only child fields that every filter accepts, builds a node for each with label,
         * image and tooltip, then sorts with DTRTUtil.COMPARATOR and returns an unmodifiable list,
         * or the shared empty list when nothing passes.
         */
        public List<? extends IManagedBeanObject> getChildren(
                ManagedBeanObjectImpl managedBeanObject) {
            // Precondition: index 0 holds the ValueReference and index 1 its FilePositionContext;
            // any other layout fails here with a ClassCastException.
            Object[] decoratedObject = (Object[]) managedBeanObject.getDecoratedObject();
            final ValueReference valueReference = (ValueReference) decoratedObject[0];
            FilePositionContext modelContext = (FilePositionContext) decoratedObject[1];
            final VariablesTreeLabelProvider labelProvider = new VariablesTreeLabelProvider(modelContext);
            // The filters are rebuilt on every expansion from the context's file.
            final List<? extends ViewerFilter> filters = getFilters(modelContext.getFile());
            final List<ValueReference> childFields = valueReference.getChildFields(modelContext);
            final List<ManagedBeanObjectImpl> children = new ArrayList<ManagedBeanObjectImpl>(childFields.size());

            for (ValueReference childField : childFields) {
                if (shouldAddAsChild(filters, valueReference, childField)) {
                    Object[] array = {childField, modelContext};
                    ManagedBeanObjectImpl child = new ManagedBeanObjectImpl(managedBeanObject, array, labelProvider.getText(childField));
                    child.setImage(labelProvider.getImage(childField));
                    // Handing this delegator to each child is what lets the child be expanded the
                    // same way later.
                    child.setComputeChildrenDelegator(this);
                    child.setToolTipText(labelProvider.getToolTipText(childField));
                    children.add(child);
                }
            }

            // Sorting happens only for a non-empty result; the empty case returns
            // Collections.emptyList.
            if (!children.isEmpty()) {
                Collections.sort(children, DTRTUtil.COMPARATOR);
                return Collections.unmodifiableList(children);
            }

            return Collections.emptyList();
        }

        /**
         * Creates four new ViewerFilter instances per call; the two that need a context share one
         * FilePositionContext built for the given file.
         */
        private List<? extends ViewerFilter> getFilters(IFile file) {
            final List<ViewerFilter> filters = new ArrayList<ViewerFilter>();
            FilePositionContext context = new FilePositionContext(file);

            filters.add(new VariablesViewFilter(VariablesViewFilter.ValueReferenceFilterType.ALL, context));
            filters.add(new NoEmptyFieldsFilter());
            filters.add(new HideNoneScopedBeansFilter());
            filters.add(new HideStringFieldsFilter(context));
            return filters;
        }

        /**
         * Logical AND over the filters that stops at the first rejection, so an empty filter list
         * accepts everything; select is called with a null viewer, so each filter must work
         * without one.
         */
        private boolean shouldAddAsChild(final List<? extends ViewerFilter> filters, final Object parent, final Object element) {
            for (ViewerFilter filter : filters) {
                if (!filter.select(null, parent, element)) {
                    return false;
                }
            }

            return true;
        }

    }

    private ITypeHelper typeHelper = JDTUtil.createTypeHelper();

    /**
     * The null check makes a second dispose call a no-op; the helper is reset before the reference
     * is dropped, and super.dispose runs last.
     */
    @Override
    protected void dispose() {
        if (typeHelper != null) {
            typeHelper.reset();
            typeHelper = null;
        }

        super.dispose();
    }

    /**
     * Resolves the bean's workspace-relative path to an IFile handle; getFile does not require the
     * file to exist, and the accessibility check runs only when assertions are enabled.
     */
    private IFile getJavaFile(ManagedBeanImpl managedBean) {
        IPath path = managedBean.getJavaFilePath();
        IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
        assert file.isAccessible() : file;
        return file;
    }

    /**
     * Creates one bean per managed-bean artifact whose variable yields a type name that resolves
     * to an IType in the view page's project; artifacts failing either step are skipped.
     */
    @Override
    protected Collection<? extends ManagedBeanImpl> getInitialManagedBeans(
            Map<String, String> taskFlowBindNameByManagedBeanName, IProgressMonitor monitor) throws Exception {
        final IProject project = getContext().getViewPageFile().getProject();
        Set<IArtifact> artifacts = CollectedArtifactUtils.getManagedBeanArtifacts(project);
        Set<ManagedBeanImpl> managedBeans = new HashSet<ManagedBeanImpl>();
        IFile viewPageFile = getContext().getViewPageFile();
        IType taskFlowIdType = null;
        // A failed TaskFlowId lookup is swallowed and leaves the type null, which routes the
        // binding test below to the source-only getter scan.
        try {
            taskFlowIdType =
                    this.typeHelper.findType(JavaCore.create(viewPageFile.getProject()), TASK_FLOW_ID_CLASS_NAME);
        } catch (Exception e) {
            // ignore
        }

        // One context and label provider are shared by every bean built in this loop, and the same
        // context is stored in each bean's decorated pair.
        FilePositionContext modelContext = new FilePositionContext(viewPageFile);
        VariablesTreeLabelProvider labelProvider = new VariablesTreeLabelProvider(modelContext);

        for (IArtifact artifact : artifacts) {
            Variable variable = CollectedArtifactUtils.getVariable(viewPageFile, artifact.getName());
            String className = CollectedArtifactUtils.getTypeName(variable);

            if (className != null) {
                IType javaType = ClassUtil.safeGetType(className, project);

                if (javaType != null) {
                    ValueReference valueReference = new ValueReference(variable);
                    // Same pair layout that ComputeChildrenDelegator casts back when the bean's
                    // children are expanded.
                    Object[] decoratedObject = {valueReference, modelContext};
                    ManagedBeanImpl managedBean = new ManagedBeanImpl(decoratedObject, labelProvider.getText(valueReference));
                    managedBean.setImage(labelProvider.getImage(valueReference));
                    managedBean.setToolTipText(labelProvider.getToolTipText(valueReference));
                    managedBean.setClassName(className);
                    // The type's path is stored so that getJavaFile can later resolve the bean's
                    // source file for edits and lookups.
                    managedBean.setJavaFilePath(javaType.getPath());
                    managedBean.setScope(CollectedArtifactUtils.getScope(variable));
                    managedBean.setComputeChildrenDelegator(ComputeChildrenDelegator.getInstance());
                    // A HashSet, so beans that compare equal collapse into one entry.
                    managedBeans.add(managedBean);

                    // Binding is decided in up to three steps: a known bind name for this bean's
                    // label whose get-method exists (for example "flow" needs a no-arg getFlow);
                    // otherwise any public get-prefixed getter whose resolved return type is
                    // assignable to TaskFlowId; otherwise a scan of the class's own declared
                    // getters.
                    String taskFlowBindName = taskFlowBindNameByManagedBeanName.get(DTRTUtil.getLabel(managedBean));
                    boolean boundToTaskFlow =
                            taskFlowBindName != null && hasMethod(javaType, toGetMethodName(taskFlowBindName));
                    if (!boundToTaskFlow) {
                        if (taskFlowIdType != null) {
                            try {
                                // Any Throwable from the type-helper path, including runtime
                                // errors, falls back to the source-only check of the bean's own
                                // type.
                                boundToTaskFlow = hasTaskFlowBindGetter(taskFlowIdType, className);
                            } catch (Throwable e) {
                                //
                                // in case of an unexpected runtime error (e.g. NPE), check the bean class itself
                                //
                                boundToTaskFlow = hasTaskFlowBindGetter(javaType);
                            }
                        } else {
                            boundToTaskFlow = hasTaskFlowBindGetter(javaType);
                        }
                    }

                    // This initial flag is what SaveParticipant compares against to decide whether
                    // the Java binding members must be added.
                    setInitiallyBoundToTaskFlow(managedBean, boundToTaskFlow);
                }
            }
        }

        return managedBeans;
    }

    /**
     * Delegates creation to super and then replaces the tooltip with the one from
     * createToolTipText; a null result from super is returned unchanged.
     */
    @Override
    public ManagedBeanImpl addTaskFlowManagedBean(Variable.SCOPE scope, String name, String className, IPath javaFilePath,
            IProgressMonitor monitor) throws Exception {
        ManagedBeanImpl managedBean = super.addTaskFlowManagedBean(scope, name, className, javaFilePath, monitor);

        if (managedBean != null) {
            managedBean.setToolTipText(createToolTipText(managedBean));
        }

        return managedBean;
    }

    /**
     * Builds newline-separated label/value lines for name, scope and type, and ends with the
     * source label followed by " - ".
     */
    private String createToolTipText(final ManagedBeanImpl managedBean) {
        StringBuilder buf = new StringBuilder();

        buf.append(oracle.eclipse.tools.application.common.services.Messages.ValueReference_Name) //
                .append(DTRTUtil.getLabel(managedBean)).append('\n');
        buf.append(oracle.eclipse.tools.application.common.services.Messages.ValueReference_Scope) //
                .append(managedBean.getScope().getScopeStr()).append('\n');
        buf.append(oracle.eclipse.tools.application.common.services.Messages.ValueReference_Type) //
                .append(managedBean.getClassName()).append('\n');
        buf.append(oracle.eclipse.tools.application.common.services.Messages.ValueReference_Source).append(" - ");

        return buf.toString();

    }

    /**
     * Resolves the class in TaskFlowId's Java project and returns true at the first filtered
     * getter, inherited ones included, whose return type resolves to something assignable to
     * TaskFlowId; returns false when either type is missing, and lookup exceptions reach the
     * caller.
     */
    private boolean hasTaskFlowBindGetter(IType taskFlowIdType, String className) throws Exception {
        if (taskFlowIdType != null) {
            IType type = this.typeHelper.findType(taskFlowIdType.getJavaProject(), className);

            if (type != null) {
                List<? extends IMethod> getters = this.typeHelper.getMethods(type, true, GETTER_FILTER);

                for (IMethod getter : getters) {
                    TypeInfo typeInfo = this.typeHelper.getTypeInfo(getter);
                    IType returnType = this.typeHelper.findType(type.getJavaProject(), typeInfo.getClassName());

                    if (this.typeHelper.isAssignableFrom(taskFlowIdType, returnType)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Looks only at methods declared on the given type: a public, parameterless method whose name
     * starts with "get" counts when its return type's simple name matches TaskFlowId.
     */
    private boolean hasTaskFlowBindGetter(IType javaType) throws Exception {
        if (javaType != null) {
            for (IMethod method : javaType.getMethods()) {
                if (method.getElementName().startsWith("get") && method.getParameterNames().length == 0 && // NON-NLS-1$
                        Flags.isPublic(method.getFlags())) {
                    String returnSignature = method.getReturnType();

                    if (returnSignature != null) {
                        // Reduces both unresolved source signatures such as QTaskFlowId; and
                        // resolved ones to the bare simple name before comparing.
                        returnSignature = Signature.getSignatureSimpleName(returnSignature);

                        if (TASK_FLOW_ID_CLASS_SIMPLE_NAME.equals(returnSignature)) {
                            return true;
                        }

                        // last ditch effort
                        if (TASK_FLOW_ID_CLASS_NAME.equals(returnSignature)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;

    }

    /**
     * Prefixes "get" to the name with its first letter upper-cased by DTRTUtil; for example "flow"
     * becomes "getFlow".
     */
    private String toGetMethodName(String name) {
        return "get" + DTRTUtil.upperCaseFirstLetter(name); //$NON-NLS-1$
    }

    /**
     * The snapshot maps each changed bean to its pending state; the participant classifies it
     * right away in its constructor.
     */
    @Override
    protected IOEPEExecutableContext.IContextSaveParticipant getSaveParticipant(final Map<ManagedBeanImpl, ManagedBeanState> snapshot) {
        return new SaveParticipant(snapshot);
    }

    /**
     * The default unbounded task flow file of the view page's project; it may not be accessible
     * yet, which getResources allows for.
     */
    private IFile getUnboundedTaskFlowFile() {
        IProject project = getContext().getViewPageFile().getProject();
        return TaskFlowFactory.getDefaultUnboundedTaskFlowFile(project);
    }

    private ITaskFlow getUnboundedTaskFlow(IFile unboundedTaskFlowFile) {
        return TaskFlowFactory.createTaskFlow(unboundedTaskFlowFile);
    }

    /**
     * Returns the first registration whose name, class and scope, each reduced to a string, all
     * equal the bean's label, class name and scope string; returns null when none match.
     */
    private IManagedBean findRegisteredManagedBean(ITaskFlow unboundedTaskFlow, final ManagedBeanImpl managedBean) {
        for (IManagedBean registeredManagedBean : unboundedTaskFlow.getManagedBeans()) {
            if (DTRTUtil.equals(getStringValue(registeredManagedBean.getManagedBeanName()), DTRTUtil.getLabel(managedBean))) {
                if (DTRTUtil.equals(getStringValue(registeredManagedBean.getManagedBeanClass()), managedBean.getClassName())) {
                    if (DTRTUtil.equals(getStringValue(registeredManagedBean.getManagedBeanScope()), managedBean.getScope()
                            .getScopeStr())) {
                        // matches
                        return registeredManagedBean;
                    }
                }
            }
        }

        return null;
    }

    // Get the "simple" string version of the given value
    // Based on the type, the content may be a qualified name etc.
    //
    private String getStringValue(Value<?> value) {
        // Returns null for a null value or null content; strings pass through, type names come
        // back fully qualified, and scope enums use toString. Any other content throws
        // IllegalArgumentException, which propagates out of findRegisteredManagedBean into run.
        if (value != null) {
            Object content = value.content();

            if (content != null) {
                if (content instanceof String) {
                    return (String) content;
                }

                if (content instanceof JavaTypeName) {
                    // Return the fully qualified version
                    return ((JavaTypeName) content).qualified();
                }

                if (content instanceof ManagedBeanScopeEnum) {
                    return content.toString();
                }

                throw new IllegalArgumentException("Unknown content: " + content); //$NON-NLS-1$
            }
        }

        return null;
    }

    /**
     * Appends a new entry and sets exactly the three properties that findRegisteredManagedBean
     * compares, so the new entry is found by later lookups.
     */
    private void registerManagedBean(ITaskFlow unboundedTaskFlow, ManagedBeanImpl managedBean) {
        IManagedBean registeredManagedBean = unboundedTaskFlow.getManagedBeans().insert();

        registeredManagedBean.setManagedBeanName(DTRTUtil.getLabel(managedBean));
        registeredManagedBean.setManagedBeanClass(managedBean.getClassName());
        registeredManagedBean.setManagedBeanScope(managedBean.getScope().getScopeStr());
    }

    /**
     * The pair's second element becomes the field's initial task flow id and its first becomes the
     * getter name. The non-short-circuit |= means the field, getter and import are all attempted,
     * and the result is true if any of them changed the file.
     */
    private boolean addTaskFlowBind(JavaCodeManipulationHelper helper, IFile javaFile, ManagedBeanImpl managedBean,
            Pair<String, String> taskFlowBind) throws CoreException {
        boolean modified = false;

        // field
        String fieldCode = String.format(TASK_FLOW_FIELD_FORMAT, taskFlowBind.getSecond());
        modified |= helper.createField(javaFile, managedBean.getClassName(), fieldCode, null);

        // method
        String methodCode = String.format(TASK_FLOW_BIND_METHOD_FORMAT, toGetMethodName(taskFlowBind.getFirst()));
        modified |= helper.createMethod(javaFile, managedBean.getClassName(), methodCode, null);

        // import
        modified |= helper.createImport(javaFile, managedBean.getClassName(), TASK_FLOW_ID_CLASS_NAME, null);
        return modified;
    }

    /**
     * Deletes the field by its fixed name, the get-method derived from the pair's first element,
     * and the TaskFlowId import, attempting each of the three.
     */
    private boolean removeTaskFlowBind(JavaCodeManipulationHelper helper, IFile javaFile, ManagedBeanImpl managedBean,
            Pair<String, String> taskFlowBind) throws CoreException {
        boolean modified = false;

        // field
        modified |= helper.deleteField(javaFile, managedBean.getClassName(), TASK_FLOW_BIND_FIELD_NAME, null);

        // method
        modified |= helper.deleteMethod(javaFile, managedBean.getClassName(), toGetMethodName(taskFlowBind.getFirst()), null);

        // import
        modified |= helper.deleteImport(javaFile, managedBean.getClassName(), TASK_FLOW_ID_CLASS_NAME, null);
        return modified;
    }

    /**
     * Each added pair is (method name, task flow id) and produces a method that stores the id in
     * taskFlowId; each removed pair deletes the method named by its first element. Additions are
     * applied before removals.
     */
    private boolean handleLinks(JavaCodeManipulationHelper helper, final IFile javaFile, final ManagedBeanImpl managedBean,
            final List<? extends Pair<String, String>> addedLinks, final List<? extends Pair<String, String>> removedLinks)
            throws CoreException {
        boolean modified = false;

        for (Pair<String, String> link : addedLinks) {

            String methodCode = String.format(TASK_FLOW_LINK_METHOD_FORMAT, link.getFirst(), link.getSecond());
            modified |= helper.createMethod(javaFile, managedBean.getClassName(), methodCode, null);
        }

        for (Pair<String, String> link : removedLinks) {
            modified |= helper.deleteMethod(javaFile, managedBean.getClassName(), link.getFirst(), null);
        }

        return modified;
    }

    /**
     * Accepts the name only if super accepts it and the bean's class has no parameterless
     * get-method for it; for example "flow" is rejected when getFlow() already exists. The bean
     * must be a ManagedBeanImpl for the cast to succeed.
     */
    @Override
    public boolean isValidTaskFlowBindName(final oracle.eclipse.tools.adf.dtrt.util.IManagedBean managedBean, final String name)
            throws Exception {
        // check super first
        if (super.isValidTaskFlowBindName(managedBean, name)) {
            // make sure there is no "getXXXX" on the java class already
            if (!hasMethod(getJavaType((ManagedBeanImpl) managedBean), toGetMethodName(name))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same pattern as isValidTaskFlowBindName, but it checks for a parameterless method named
     * exactly linkName.
     */
    @Override
    public boolean isValidLinkName(final oracle.eclipse.tools.adf.dtrt.util.IManagedBean managedBean, final String linkName,
            final String taskFlowName) throws Exception {
        // check super first
        if (super.isValidLinkName(managedBean, linkName, taskFlowName)) {
            // make sure there is no user defined method with this name
            if (!hasMethod(getJavaType((ManagedBeanImpl) managedBean), linkName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Goes from the bean's stored path to its compilation unit through the type helper, then finds
     * the bean's class by name in that unit.
     */
    private IType getJavaType(final ManagedBeanImpl managedBean) throws CoreException {
        IFile javaFile = getJavaFile(managedBean);
        ICompilationUnit compilationUnit = typeHelper.getCompilationUnit(javaFile, false);
        return typeHelper.findType(compilationUnit, managedBean.getClassName());

    }

    /**
     * Only a parameterless method with this name is detected, since the parameter-type array is
     * empty; getMethod returns a handle, and exists() decides. A null type gives false.
     */
    private boolean hasMethod(final IType javaType, final String methodName) {
        if (javaType != null) {
            // check the given source type
            IMethod method = javaType.getMethod(methodName, DTRTUtil.EMPTY_STRING_ARRAY);

            if (method.exists()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Classifies pending changes once at construction into the nullable sets and the file map,
     * reports the resources a save will touch, and serves as its own workspace runnable.
     */
    private class SaveParticipant implements IOEPEExecutableContext.IContextSaveParticipant, IWorkspaceRunnable {
        private Map<ManagedBeanImpl, ManagedBeanState> snapshot;
        private Map<ManagedBeanImpl, IFile> managedBeanToJavaFileMap;
        private IFile unboundedTaskFlowFile;
        private Set<ManagedBeanImpl> taskFlowBindChanged;
        private Set<ManagedBeanImpl> linkChanged;
        private Set<ManagedBeanImpl> registerChanged;

        public SaveParticipant(Map<ManagedBeanImpl, ManagedBeanState> snapshot) {
            this.snapshot = snapshot;

            Map<ManagedBeanImpl, IFile> map = new HashMap<ManagedBeanImpl, IFile>();

            for (Map.Entry<ManagedBeanImpl, ManagedBeanState> entry : snapshot.entrySet()) {
                ManagedBeanImpl managedBean = entry.getKey();
                ManagedBeanState state = entry.getValue();

                // task flow bind signature changed?
                if (state.getBoundToTaskFlow() != null //
                        && (Boolean.FALSE.equals(state.getBoundToTaskFlow()) || !isInitiallyBoundToTaskFlow(managedBean))) //
                {
                    // bound to task flow changed
                    assert state.getTaskFlowBind() != null;

                    if (taskFlowBindChanged == null) {
                        taskFlowBindChanged = new HashSet<ManagedBeanImpl>();
                    }

                    taskFlowBindChanged.add(managedBean);
                }

                // added/removed links?
                if (!state.getAddedLinks().isEmpty() || !state.getRemovedLinks().isEmpty()) {
                    // task flow links changed
                    if (linkChanged == null) {
                        linkChanged = new HashSet<ManagedBeanImpl>();
                    }

                    linkChanged.add(managedBean);
                }

                // run looks up Java files in this map only for beans in the two change sets, so
                // those beans need an entry here.
                if (taskFlowBindChanged != null || linkChanged != null) {
                    // java file changed
                    map.put(managedBean, getJavaFile(managedBean));
                }

                // Only added or removed beans touch the unbounded task flow, and its file is
                // resolved at most once.
                if (state.isAdded() || state.isRemoved()) {
                    // added or removed
                    if (unboundedTaskFlowFile == null) {
                        // the unbounded taskflow file. This is where we register the managed beans
                        unboundedTaskFlowFile = getUnboundedTaskFlowFile();
                    }

                    // track registered managed beans that changed
                    if (registerChanged == null) {
                        registerChanged = new HashSet<ManagedBeanImpl>();
                    }

                    registerChanged.add(managedBean);
                }
            }

            // Frozen so that getResources and run read a fixed mapping; it is empty when no Java
            // file needs changes.
            this.managedBeanToJavaFileMap = map.isEmpty() ? Collections.<ManagedBeanImpl, IFile> emptyMap() : Collections
                    .unmodifiableMap(map);
        }

        /*
         * (non-Javadoc)
         * @see oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext.IContextSaveParticipant#getResources(oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext)
         */
        public Collection<? extends IResource> getResources(IOEPEExecutableContext context) {
            // Includes the unbounded task flow file, plus DTRTUtil's accessible resource for it
            // when it is inaccessible, and every affected Java file. The set removes duplicates
            // when several beans share a file.
            Set<IResource> resources = new HashSet<IResource>(managedBeanToJavaFileMap.size() + 1);

            if (unboundedTaskFlowFile != null) {
                resources.add(unboundedTaskFlowFile);

                if (!unboundedTaskFlowFile.isAccessible()) {
                    resources.add(DTRTUtil.getAccessibleResource(unboundedTaskFlowFile));
                }
            }

            resources.addAll(managedBeanToJavaFileMap.values());

            return resources;
        }

        /*
         * (non-Javadoc)
         * @see oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext.IContextSaveParticipant#getWorkspaceRunnable(oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext)
         */
        public IWorkspaceRunnable getWorkspaceRunnable(IOEPEExecutableContext context) {
            // Returns itself, so the run method below is the work performed for the save.
            return this;
        }

        /**
         * Edits task flow registrations in memory, then applies and saves Java edits, then saves
         * the task flow, and calls cleanAfterSave last; any exception thrown on the way skips the
         * later steps, including cleanAfterSave.
         */
        public void run(IProgressMonitor monitor) throws CoreException {
            ITaskFlow unboundedTaskFlow = null;

            if (unboundedTaskFlowFile != null) {
                assert registerChanged != null;
                unboundedTaskFlow = getUnboundedTaskFlow(unboundedTaskFlowFile);
                assert unboundedTaskFlow != null : unboundedTaskFlowFile;
                boolean changed = false;

                for (ManagedBeanImpl managedBean : registerChanged) {
                    IManagedBean registeredManagedBean = findRegisteredManagedBean(unboundedTaskFlow, managedBean);

                    // A missing registration is inserted only for an added bean, and an existing
                    // one is removed only for a removed bean; an added bean that is already
                    // registered, or a removed one that is not registered, leaves the task flow
                    // untouched.
                    if (registeredManagedBean == null) {
                        // must be an added entry
                        if (snapshot.get(managedBean).isAdded()) {
                            registerManagedBean(unboundedTaskFlow, managedBean);
                            changed = true;
                        }
                    } else if (// deleted
                    snapshot.get(managedBean).isRemoved() //
                            ) {
                        // need to remove
                        unboundedTaskFlow.getManagedBeans().remove(registeredManagedBean);
                        changed = true;
                    }
                }

                // Clearing the reference keeps the later save step from writing an unmodified task
                // flow file.
                if (!changed) {
                    // reset so we don't save the file as no modifications
                    unboundedTaskFlow = null;
                }
            }

            if (!managedBeanToJavaFileMap.isEmpty()) {
                assert taskFlowBindChanged != null || linkChanged != null;
                // A single helper collects the edits for every Java file, so one save call below
                // writes them all.
                JavaCodeManipulationHelper helper = new JavaCodeManipulationHelper();

                if (taskFlowBindChanged != null) {
                    for (ManagedBeanImpl managedBean : taskFlowBindChanged) {
                        IFile javaFile = managedBeanToJavaFileMap.get(managedBean);

                        try {
                            ManagedBeanState state = snapshot.get(managedBean);

                            // The constructor admits only non-null bind flags, so a value other
                            // than TRUE here means the binding members are removed.
                            if (Boolean.TRUE.equals(state.getBoundToTaskFlow())) {
                                addTaskFlowBind(helper, javaFile, managedBean, state.getTaskFlowBind());
                            } else {
                                removeTaskFlowBind(helper, javaFile, managedBean, state.getTaskFlowBind());
                            }
                        } catch (Exception e) {
                            // The helper is disposed before the failure is rethrown as a
                            // CoreException naming the bean class, so its save below is never
                            // reached.
                            helper.dispose();
                            throw new CoreException(DTRTUtil.createErrorStatus(NLS.bind(Messages.errorUpdatingJava,
                                    managedBean.getClassName()), e));
                        }
                    }
                }

                if (linkChanged != null) {
                    for (ManagedBeanImpl managedBean : linkChanged) {
                        IFile javaFile = managedBeanToJavaFileMap.get(managedBean);

                        try {
                            ManagedBeanState state = snapshot.get(managedBean);

                            if (linkChanged.contains(managedBean)) {
                                handleLinks(helper, javaFile, managedBean, state.getAddedLinks(), state.getRemovedLinks());
                            }
                        } catch (Exception e) {
                            helper.dispose();
                            throw new CoreException(DTRTUtil.createErrorStatus(NLS.bind(Messages.errorUpdatingJava,
                                    managedBean.getClassName()), e));
                        }
                    }
                }

                // Writes all collected Java edits; the finally block disposes the helper even when
                // the save fails.
                try {
                    helper.save(null);
                } finally {
                    helper.dispose();
                }
            }

            if (unboundedTaskFlow != null) {
                assert unboundedTaskFlowFile != null;

                try {
                    // Saved only after the Java edits succeed; a store failure is rethrown as a
                    // CoreException carrying the file's full path.
                    unboundedTaskFlow.resource().save();
                } catch (ResourceStoreException e) {
                    throw new CoreException(DTRTUtil.createErrorStatus(NLS.bind(Messages.errorSavingUnboundedTaskFlow,
                            unboundedTaskFlowFile.getFullPath()), e));
                }
            }

            // Reached only after every edit and save above has succeeded, and it receives the same
            // snapshot the constructor classified.
            cleanAfterSave(snapshot);
        }
    }

}
