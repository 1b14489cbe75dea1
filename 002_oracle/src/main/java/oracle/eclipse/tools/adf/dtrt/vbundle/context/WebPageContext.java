/*
 * Binds web view pages to ADF page definitions. It answers which widgets can create, bind, rebind
 * or edit page components for a given data control object. initialize builds a bound source from
 * the view page file, sets up the manager for the projects, loads the page definition and
 * optionally attaches a managed bean manager. Every widget query follows one path: the data
 * control object is turned into a DataControl and NamedDefinition pair, WidgetFactory lists the
 * available widgets under a creation or rebind filter, and ObjectTranslator converts the sorted
 * results. Methods that read the view page file need a completed initialize, because boundSource
 * is only set there.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.common.binding.standalone.WidgetFactory;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.unified.binding.util.ExpressionUtils;
import oracle.adfdt.view.unified.binding.util.ProviderUtils;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AccessorParameterDefinition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandExecutor;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.binding.IWidget;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.ui.command.IWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.PageDefinitionObjectCreatableType;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.CreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.IInternalWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.WidgetImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.TaskFlowWidget;
import oracle.eclipse.tools.adf.dtrt.vcommon.boundsource.BoundSourceUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.common.util.Pair;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class WebPageContext extends BasePageDefinitionContext implements
        IWebPageContext {
    /**
     * Set during initialize and cleared in doDispose; getViewPageFile reads through it, so
     * view-page queries made before initialize or after dispose dereference null.
     */
    private IPageDefinition.IBoundSource boundSource;

    /**
     * May be null when the three-argument initialize was used; task-flow widget creation checks
     * for it and refuses to run without it.
     */
    private IWebPageContext.IManagedBeanManager managedBeanManager;

    @Override
    protected void doDispose() {
        // References are dropped before the base class disposes, so the context no longer holds
        // the page or bean manager afterwards.
        this.boundSource = null;
        this.managedBeanManager = null;
        super.doDispose();
    }

    @Override
    public WebPageContext initialize(IProject assemblyProject,
            IFile viewPageFile, IProgressMonitor monitor)
            throws InterruptedException, CoreException {
        // Passes a null managed bean manager, so a context set up this way throws
        // IllegalStateException from the task-flow getCreateWidgets.
        return initialize(assemblyProject, viewPageFile, null, monitor);
    }

    @Override
    public WebPageContext initialize(IProject assemblyProject,
            IFile viewPageFile,
            IWebPageContext.IManagedBeanManager managedBeanManager,
            IProgressMonitor monitor) throws InterruptedException,
            CoreException {
        // A context that is already initialized returns itself unchanged; the arguments of a
        // second call are ignored and the file is not reread.
        if (!this.isInitialized()) {
            // Five work units: one for building the bound source and manager, four for loading the
            // page definition.
            ProgressMonitorUtil.beginTask(monitor, 5);
            try {
                this.boundSource = BoundSourceUtil.createWebPageBoundSource(
                        viewPageFile,
                        DTRTvContextUtil.SUPPORTED_WEB_PAGE_BOUND_SOURCE_SUB_TYPES);
                IProject project = viewPageFile.getProject();
                initializeManager(assemblyProject, project);
                ProgressMonitorUtil.worked(monitor, 1);
                // Cancellation is checked once, after the cheap setup and before the page
                // definition load.
                ProgressMonitorUtil.checkIfCanceled(monitor);

                loadPageDefinition(this.boundSource);
                ProgressMonitorUtil.worked(monitor, 4);

                // The bean manager is stored and given this context only after the page definition
                // has loaded, so it never sees a context without one.
                this.managedBeanManager = managedBeanManager;
                if (managedBeanManager != null) {
                    managedBeanManager.setContext(this);
                }
                ProgressMonitorUtil.done(monitor);
                // Completion is delegated to the base class initialize, whose result is returned.
                return initialize(this);
            } catch (InterruptedException e) {
                // Interruption is rethrown as is so that cancellation is not reported as a failed
                // initialization; every other exception goes to throwNotInitializedException.
                throw e;
            } catch (Exception e) {
                throwNotInitializedException(e);
            }
        }
        return this;
    }

    @Override
    protected void handleReset(IProgressMonitor monitor) throws CoreException {
        // A reset clears only the cached ADF page definition and its URI; the bound source and
        // managed bean manager stay, so the context still knows its page.
        this.adfPageDefinition = null;
        this.pageDefinitionURI = null;
    }

    public IFile getViewPageFile() {
        return this.boundSource.getFile();
    }

    public IWebPageContext.IManagedBeanManager getManagedBeanManager() {
        return this.managedBeanManager;
    }

    public List<? extends ITypedDescribable> getCreatableTypes(
            Class<? extends IObject> baseType) {
        // Only the page definition base type has creatable types; any other base type gets an
        // empty list.
        return baseType == IPageDefinition.class ? PageDefinitionObjectCreatableType.PAGE_DEFINITION_TYPES
                : Collections.<ITypedDescribable> emptyList();
    }

    public List<? extends ITypedDescribable> getCreatableTypes(IObject parent) {
        return Collections.emptyList();
    }

    public String computeUniqueId(ITypedDescribable creatableType, String baseId) {
        // Every page-definition creatable type gets the fixed id "pageDefinition", whatever baseId
        // is; any other type gets null.
        return DTRTUtil.indexOf(
                PageDefinitionObjectCreatableType.PAGE_DEFINITION_TYPES,
                creatableType) >= 0 ? "pageDefinition"
                : null;
    }

    public String computeUniqueId(IObject parent,
            ITypedDescribable creatableType, String baseId) {
        return null;
    }

    public boolean canModifyId(ITypedDescribable type) {
        // Ids are never editable here, which matches computeUniqueId ignoring the requested base
        // id.
        return false;
    }

    @Override
    protected <T extends ICommand> T doCreateCommand(Class<T> commandType) {
        // Maps each command interface to its concrete class: ICreateObjectCommand to
        // CreateObjectCommand, IBindCommand to BindCommand, both tied to this context; any other
        // type gives null.
        Object command = commandType == ICreateObjectCommand.class ? new CreateObjectCommand(
                this)
                : (commandType == IBindCommand.class ? commandType
                .cast(new BindCommand(this)) : null);
        return command != null ? commandType.cast(command) : null;
    }

    public List<? extends IInternalWidget> getCreateWidgets(
            IViewPageContext.IBindPosition bindPosition,
            IDataControlObject dataControlObject) {
        // The object is first swapped for this context's local copy so the translator can map it
        // to an ADF object.
        dataControlObject = this.getLocalDataControlObject(dataControlObject);
        Pair<DataControl, NamedDefinition> pair = getDataControlAndNamedDefinition(dataControlObject);
        // A null data control means the object is neither a data control nor a data-control child
        // with a structure object. A bare data control also ends with an empty list, because
        // getWidgets also needs a non-null definition.
        if (pair.getFirst() != null) {
            WidgetFactory.WidgetFilter widgetFilter = new WidgetImpl.CreationFilter(
                    dataControlObject, pair.getSecond());
            List<Widget<?>> widgets = getWidgets(pair, widgetFilter);
            if (!widgets.isEmpty()) {
                // Widgets are sorted alphabetically by creator before the column compatibility
                // check, so the returned order follows that sort.
                Collections.sort(widgets,
                        WidgetImpl.ALPHA_CREATOR_COMPARATOR);
                List<IInternalWidget> list = new ArrayList<IInternalWidget>(
                        widgets.size());
                for (Widget<?> widget : widgets) {
                    if (checkBindingCompatibility(pair.getSecond(),
                            bindPosition.getParentNode(), widget)) {
                        // One ADF widget may translate into several internal widgets for the bind
                        // position, so all of them are added.
                        list.addAll(ObjectTranslator.INSTANCE.fromADFObject(
                                widget, dataControlObject, bindPosition));
                    }
                }
                return Collections.unmodifiableList(list);
            }
        }
        return Collections.emptyList();
    }

    public List<? extends IInternalWidget> getCreateWidgets(
            IViewPageContext.IBindPosition bindPosition,
            IWebPageContext.ITaskFlowProxy taskFlow) throws IllegalStateException{
        // Task-flow widgets depend on the managed bean manager, so a context without one refuses
        // instead of producing partial results.
        if( this.getManagedBeanManager() == null ){
            throw new IllegalStateException(
                            "This context was initialized without a managed bean manager and cannot perform this operation.");
        }
        return TaskFlowWidget.getWidgets(this.getTranslator(), getPageDefinition(), taskFlow, bindPosition);
    }

    public boolean canBindOnCreation(String tagNSURI, String tagLocalName) {
        return WidgetImpl.canBindOnCreation(tagNSURI, tagLocalName);
    }

    public IWidget getCreateWidget(
            IViewPageContext.IBindPosition bindPosition, String tagNSURI,
            String tagLocalName, IDataControlObject dataControlObject) {
        // Tag drop: only a tag that can bind on creation and has a tag-drop widget id is looked
        // up. The full creation list is then searched for that id, and null is returned when no
        // widget matches.
        if (this.canBindOnCreation(tagNSURI, tagLocalName)) {
            String widgetId = WidgetImpl.getTagDropWidgetId(tagNSURI,
                    tagLocalName); // for tag drop
            if (widgetId != null) {
                List<? extends IInternalWidget> widgets = getCreateWidgets(
                        bindPosition, dataControlObject);
                for (IInternalWidget widget : widgets) {
                    if (widget.getId().equals(widgetId)) {
                        return widget;
                    }
                }
            }
        }
        return null;
    }

    public boolean canBeBound(Element nodeToBind) {
        // A null element can never be bound; otherwise the decision rests only on the element's
        // namespace and local name.
        if ((nodeToBind != null)
                && WidgetImpl.canBeBound(nodeToBind.getNamespaceURI(),
                        nodeToBind.getLocalName())) {
            return true;
        }

        return false;
    }

    /**
     * Checks only the tag type; canEditBinding and getBindWidget also need an existing page
     * definition child for the element.
     */
    private boolean canEditElement(Element nodeToBind) {
        if ((nodeToBind != null)
                && WidgetImpl.canEditBinding(nodeToBind.getNamespaceURI(),
                        nodeToBind.getLocalName())) {
            return true;
        }

        return false;
    }

    public boolean canEditBinding(Element nodeToBind) {
        if (this.canEditElement(nodeToBind)
                && (DTRTObjectUtil.getFirstPageDefinitionChild(this,
                        this.getViewPageFile(), nodeToBind) != null)) {
            return true;
        }

        return false;
    }

    public IInternalWidget getBindWidget(Element nodeToBind) {
        if (canEditElement(nodeToBind)) {
            // Uses the first page definition child linked to this element in this view page;
            // without one there is nothing to edit.
            IPageDefinitionChild pageDefinitionChild = DTRTObjectUtil
                    .getFirstPageDefinitionChild(this, this.getViewPageFile(),
                            nodeToBind);
            if (pageDefinitionChild == null) {
                return null;
            }
            IDataControlObject dcObj = pageDefinitionChild
                    .getDataControlObject();
            if ("http://xmlns.oracle.com/adf/faces/rich".equals(nodeToBind
                    .getNamespaceURI())
                    && nodeToBind.getLocalName().startsWith("selectMany")) {
                // selectMany components are edited against the parent object
                dcObj = dcObj.getParent();
            }
            // Edit widgets are computed against the data control object of the existing binding,
            // not one chosen by the caller.
            List<? extends IInternalWidget> widgets = getBindWidgets(
                    nodeToBind, dcObj, BindOperationType.EDIT);
            return selectWidget(widgets, nodeToBind);
        }
        return null;
    }

    public IInternalWidget getBindWidget(Element nodeToBind,
            IDataControlObject dataControlObject) {
        if (this.canBeBound(nodeToBind)) {
            // find data control object either structure object or data control
            dataControlObject = this.getLocalDataControlObject(dataControlObject);
            // Operation choice: EDIT when the element's existing binding already uses this same
            // object. REBIND when it uses another object, or none, but the page's bound source
            // uses page definition children for the element. BIND otherwise.
            BindOperationType operationType = BindOperationType.BIND;
            IPageDefinitionChild pageDefinitionChild = DTRTObjectUtil
                    .getFirstPageDefinitionChild(this, this.getViewPageFile(),
                            nodeToBind);
            List<? extends IInternalWidget> widgets;
            if ((pageDefinitionChild != null)
                    && DTRTUtil.equals(dataControlObject,
                            pageDefinitionChild.getDataControlObject())) {
                operationType = BindOperationType.EDIT;
            } else {
                IPageDefinition pageDefinition = this.getPageDefinition();
                if (pageDefinition != null) {
                    // Only the bound source whose file is this view page matters; the loop stops
                    // at it, whether or not the element uses page definition children there.
                    for (IPageDefinition.IBoundSource boundSource : pageDefinition
                            .getBoundSources()) {
                        if (this.getViewPageFile()
                                .equals(boundSource.getFile())) {
                            if (boundSource.usesPageDefinitionChildren(
                                    pageDefinition, nodeToBind)) {
                                operationType = BindOperationType.REBIND;
                            }
                            break;
                        }
                    }
                }
            }
            widgets = getBindWidgets(nodeToBind, dataControlObject,
                    operationType);
            return selectWidget(widgets, nodeToBind);
        }

        return null;
    }

    private List<? extends IInternalWidget> getBindWidgets(
            Element nodeToBind, IDataControlObject dataControlObject,
            BindOperationType operationType) {
        // Unlike creation, widgets are filtered against the element being bound and sorted by
        // rank, so the best-ranked widget comes first, which selectWidget falls back to.
        Pair<DataControl, NamedDefinition> pair = getDataControlAndNamedDefinition(dataControlObject);
        if (pair.getFirst() != null) {
            WidgetFactory.WidgetFilter widgetFilter = new WidgetImpl.RebindFilter(
                    nodeToBind);
            List<Widget<?>> widgets = getWidgets(pair, widgetFilter);
            if (!widgets.isEmpty()) {
                Collections.sort(widgets, WidgetImpl.RANK_COMPARATOR);
                List<IInternalWidget> list = new ArrayList<IInternalWidget>(
                        widgets.size());
                for (Widget<?> widget : widgets) {
                    // Each ADF widget becomes exactly one internal widget carrying the chosen
                    // operation and the element.
                    list.add(ObjectTranslator.INSTANCE.fromADFObject(
                            widget, dataControlObject, operationType,
                            nodeToBind));
                }
                return Collections.unmodifiableList(list);
            }
        }
        return Collections.emptyList();
    }

    private Pair<DataControl, NamedDefinition> getDataControlAndNamedDefinition(
            IDataControlObject dataControlObject) {
        DataControl dataControl;
        NamedDefinition namedDefinition;
        // Three cases: a data control maps to its ADF DataControl with no definition. A
        // data-control child with a structure object maps to its owning data control plus its own
        // definition. Anything else maps to a pair of nulls.
        if (dataControlObject instanceof IDataControl) {
            dataControl = (DataControl) this.getTranslator().toADFObject(
                    dataControlObject);
            namedDefinition = null;
        } else if (dataControlObject instanceof IDataControlChild
                && ((IDataControlChild) dataControlObject).getStructureObject() != null) {
            dataControl = (DataControl) this.getTranslator().toADFObject(
                    DTRTObjectUtil.getDataControl(dataControlObject));
            namedDefinition = (NamedDefinition) this.getTranslator()
                    .toADFObject(dataControlObject);
        } else {
            dataControl = null;
            namedDefinition = null;
        }

        return new Pair<DataControl, NamedDefinition>(dataControl,
                namedDefinition);
    }

    private List<Widget<?>> getWidgets(
            Pair<DataControl, NamedDefinition> pair,
            WidgetFactory.WidgetFilter widgetFilter) {
        DataControl dataControl = pair.getFirst();
        NamedDefinition namedDefinition = pair.getSecond();
        // Both halves are required; a pair with a data control but no definition, as built for a
        // bare data control, gives no widgets.
        if ((dataControl != null) && (namedDefinition != null)) {
            WidgetFactory.WidgetFactoryContext widgetFactoryContext = WidgetFactory
                    .createContext(getManager()
                            .getADFDesignTimeContext(), dataControl,
                            namedDefinition);
            if (widgetFilter != null) {
                widgetFactoryContext.withWidgetFilter(widgetFilter);
            }

            Map<String, Widget<?>> map = WidgetFactory
                    .getAvailableWidgets(widgetFactoryContext);
            if ((map != null) && !map.isEmpty()) {
                // The map values are copied into a new list, and the no-widget path also returns a
                // new list, so callers can always sort the result in place.
                List<Widget<?>> widgets = new ArrayList<Widget<?>>(map
                        .values());
                return widgets;
            }
        }
        return new ArrayList<Widget<?>>(0);
    }

    private IInternalWidget selectWidget(
            List<? extends IInternalWidget> widgets, Element nodeToBind) {
        if (!widgets.isEmpty()) {
            // for a column, prefer the editable column widget when it contains
            // an inputText, otherwise prefer the read-only column widget
            if ("column".equals(nodeToBind.getLocalName())) {
                // With a single widget there is no choice to make, so it is returned as is.
                if (widgets.size() > 1) {
                    // Any inputText inside the column, at any depth, counts as a sign that the
                    // column is editable.
                    NodeList nodeList = nodeToBind
                            .getElementsByTagNameNS(
                                    "http://xmlns.oracle.com/adf/faces/rich",
                                    "inputText");
                    if ((nodeList != null) && (nodeList.getLength() > 0)) {
                        for (IInternalWidget widget : widgets) {
                            if ("column_adf_faces".equals(widget.getId())) {
                                return widget;
                            }
                        }
                    } else {
                        for (IInternalWidget widget : widgets) {
                            if ("read_only_column_adf_faces"
                                    .equals(widget.getId())) {
                                return widget;
                            }
                        }
                    }
                }
            }
            // Fallback, also taken when the preferred column widget is not in the list: the first
            // widget, which for bind lists is the highest ranked.
            return widgets.get(0);
        }
        return null;
    }

    /**
     * Only the two column widgets are ever rejected; every other widget, and any case with a null
     * definition or insertion root, counts as compatible. A column widget dropped on a table,
     * treeTable or dataTable passes only when the table's binding fits the definition. Outside
     * those tables a column widget fails: dropped into a panel element, it gets false.
     */
    private boolean checkBindingCompatibility(NamedDefinition definition,
            Node insertionRoot, Widget<?> widget) {
        if (definition != null
                && insertionRoot != null
                && ("column_adf_faces".equals(widget.getId()) || "read_only_column_adf_faces"
                        .equals(widget.getId()))) {
            String ns = insertionRoot.getNamespaceURI();
            String localName = insertionRoot.getLocalName();

            if (insertionRoot.getNodeType() == Node.ELEMENT_NODE
                    && (("http://xmlns.oracle.com/adf/faces/rich".equals(ns) && ("table"
                            .equals(localName) || "treeTable".equals(localName)))
                    || ("http://java.sun.com/jsf/html".equals(ns) && "dataTable"
                            .equals(localName)))) {
                Element tableNode = (Element) insertionRoot;
                // The binding id is read from the table's value expression; a table with no
                // resolvable binding id rejects the column.
                String value = tableNode.getAttributeNS(null, "value");
                String bindingId = ExpressionUtils
                        .getBindingIdFromExpression(value);
                if (bindingId != null) {
                    Object binding;
                    // The binding is looked up by id among the page definition's binding objects
                    // and translated to its ADF form, which must be a hierarchy binding.
                    IPageDefinitionChild pageDefinitionChild = (IPageDefinitionChild) DTRTObjectUtil
                            .find(
                                    DTRTObjectUtil
                                            .getBindingObjects(getPageDefinition()),
                                    bindingId);
                    binding = getTranslator().toADFObject(
                            pageDefinitionChild);
                    if (binding instanceof CtrlHier) {
                        CtrlHier ctrlHier = (CtrlHier) binding;
                        AccessorDefinition assumedTableDef = null;
                        StructureDefinition structToSearch = null;

                        // The accessor owning the attribute decides which structure the table is
                        // assumed to show.
                        NamedDefinition parentDef = ADFBindingUtils
                                .findPotentialAccessorParentOfAttribute(definition);
                        if (parentDef != null
                                && (parentDef instanceof AccessorDefinition || parentDef instanceof AccessorParameterDefinition)) {
                            AccessorDefinition accParent = (AccessorDefinition) parentDef;
                            // A single-row accessor that has attributes is treated as a row of its
                            // parent accessor, so the parent accessor is taken as the table. The
                            // attributes are then searched in the child's structure. Any other
                            // accessor is itself taken as the table.
                            if (ADFBindingUtils
                                    .hasAttributeDefinitions(accParent)
                                    && !accParent.isCollection()
                                    && !accParent.isScalarCollection()) {
                                assumedTableDef = accParent.getParentAccessor();
                                // A single-row accessor without a parent leaves no table to match,
                                // so the column is rejected.
                                if (assumedTableDef == null) {
                                    return false;
                                }
                                structToSearch = ADFBindingUtils
                                        .getStructureDefinition(accParent);
                            } else {
                                assumedTableDef = accParent;
                                structToSearch = ADFBindingUtils
                                        .getStructureDefinition(assumedTableDef);
                            }

                            if (structToSearch != null) {
                                // The assumed table accessor must fit the table's hierarchy
                                // binding, and its structure must hold an attribute with the
                                // definition's name; any missing piece rejects the column.
                                if (ProviderUtils
                                        .isAccessorDefinitionCompatibleWithBinding(
                                                assumedTableDef, ctrlHier)) {
                                    DefinitionContainer attrs = structToSearch
                                            .getAttributeDefinitions();
                                    if (attrs != null) {
                                        if (attrs
                                                .find(definition.getName()) == null) {
                                            return false;
                                        }
                                    } else {
                                        return false;
                                    }
                                } else {
                                    return false;
                                }
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    protected <C extends ICommand, E extends ICommandExecutor<C>> E doCreateCommandExecutor(
            Class<E> commandExecutorType, Class<C> commandType) {
        // Only the wizard executor for bind commands is supported; the Object cast lets the
        // compiler accept comparing Class objects with different type parameters.
        if ((Object) commandExecutorType == IWizardCommandExecutor.class
                && commandType == IBindCommand.class) {
            return commandExecutorType
                    .cast(new WizardBindCommandExecutor(this));
        }
        return null;
    }

    /**
     * Returns the element itself; on web pages the element to bind is the
     * element being edited.
     */
    public Element getEditBindingActualBindElement(Element element) {
        return element;
    }

    /**
     * Returns whether the manager is currently creating or deleting the local
     * ADFm register.
     */
    public boolean isCreatingOrDeletingADFmRegister() {
        // A context without a manager reports false.
        IDTRTManager manager = this.getManager();
        if (manager != null && manager.isCreatingOrDeletingLocalRegister()) {
            return true;
        }
        return false;
    }

    public List<? extends IWidget> getCreateWidgets(
            oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext.IBindPosition bindPosition,
            ValueReference valueReference) {
        // Value-reference creation always gives null here, not an empty list.
        return null;
    }
}
