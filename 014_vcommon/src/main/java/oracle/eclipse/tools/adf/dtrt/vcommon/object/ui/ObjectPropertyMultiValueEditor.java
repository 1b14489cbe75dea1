package oracle.eclipse.tools.adf.dtrt.vcommon.object.ui;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.command.ICloneableCommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IAddCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IObjectPropertyCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IRemoveCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IReorderCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DropHelper;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.MultiValueViewer;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectListener;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectPropertyUtil;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class ObjectPropertyMultiValueEditor extends ObjectPropertiesEditor {
    private CTabFolder tabFolder;
    private boolean useTabFolder;
    private Map<IObjectProperty, MultiValueViewer> viewerMap;
    private DropHelper dropHelper;
    private BaseObjectListener selectionHandler;

    public ObjectPropertyMultiValueEditor(IOEPEExecutableContext context, IObject object, boolean showType) {
        super(context, object, showType);
    }

    /**
     * Teardown order: the listener is detached from the properties while viewerMap still holds
     * them, and only afterwards are the viewers disposed and the map dropped.
     */
    public void dispose() {
        if (this.dropHelper != null) {
            this.dropHelper.dispose();
            this.dropHelper = null;
        }
        if (this.selectionHandler != null) {
            if (this.viewerMap != null) {
                // The map's key set is exactly the properties that had a UIObjectPropertyAdapter
                // added in renderMultiValuedProperty, so this detaches from each of them.
                ObjectPropertyUtil.removeListener(this.selectionHandler, this.viewerMap.keySet());
            }
            this.selectionHandler.dispose();
            this.selectionHandler = null;
        }
        if (this.viewerMap != null) {
            DTRTUtil.dispose(this.viewerMap.values());
            this.viewerMap.clear();
            this.viewerMap = null;
        }
        this.tabFolder = null;
        super.dispose();
    }

    /**
     * Set whether to use CTabFolder for the multi-valued commands viewer.
     * Default is <code>false</code>.
     *
     * @param useTabFolder whether to use CTabFolder for the multi-valued commands viewer
     * @return this editor
     */
    public final ObjectPropertyMultiValueEditor setUseTabFolder(boolean useTabFolder) {
        this.useTabFolder = useTabFolder;
        return this;
    }

    /**
     * Return whether to use CTabFolder for the multi-valued commands viewer.
     *
     * @return whether to use CTabFolder for the multi-valued commands viewer
     * @see #setUseTabFolder(boolean)
     */
    public final boolean isUseTabFolder() {
        return this.useTabFolder;
    }

    /**
     * Return the CTabFolder widget.  Will be <code>null</code> if CTabFolder
     * is not used.
     * 
     * @return the CTabFolder widget
     */
    public final CTabFolder getTabFolder() {
        return this.tabFolder;
    }

    /**
     * Properties render in the order returned by ObjectPropertyUtil; with a tab folder, that order
     * sets the tab order.
     */
    @SuppressWarnings("unchecked")
	@Override
    protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent) {

        List<? extends IObjectProperty> objectProperties = ObjectPropertyUtil.getObjectProperties(getObject());

        for (IObjectProperty objectProperty : objectProperties) {

            if (!shouldRender(objectProperty)) {
                // Filter out the property.
                continue;
            }
            // A multi-valued property with no multi-value handler falls back to the ordinary
            // property rendering.
            if (objectProperty.isMultiValued() && objectProperty.getMultiValueHandler() != null) {
                this.renderMultiValuedProperty(managedForm, toolkit, parent, objectProperty);
            } else {
                this.renderObjectProperty(managedForm, toolkit, parent, objectProperty);
            }
        }
        
        // Redo selection for tab folder adapter
        adjustTabFolderSelection(managedForm);
    }

    /**
     * Returning false makes the section or tab folder grab only horizontal space. For the tab
     * folder, only the property that first creates it decides this.
     */
    protected boolean grabVerticalSpace(IObjectProperty multiValuedProperty) {
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private MultiValueViewer renderMultiValuedProperty(IManagedForm managedForm, FormToolkit toolkit, Composite parent, IObjectProperty objectProperty) {

        // One listener is shared by every multi-valued property and is created lazily on first
        // use. It routes each change to the viewer registered for that property and ignores
        // properties that have none.
        if (this.selectionHandler == null) {
            this.selectionHandler = new BaseObjectListener(getContext(), getObject()) {

                @Override
                protected void handleMultiValueOperation(IObjectProperty.MultiValueOperation operation, IObjectProperty objectProperty, Map<Integer, ?> indexElementMap) {
                    MultiValueViewer viewer = ObjectPropertyMultiValueEditor.this.getViewer(objectProperty);
                    if (viewer != null) {
                        ObjectPropertyMultiValueEditor.this.handleMultiValueOperation(operation, objectProperty, viewer, indexElementMap);
                    }
                }
            };

        }

        // A new adapter is added on each render, all wrapping the same shared handler.
        objectProperty.addListener(new UIObjectPropertyAdapter(this.selectionHandler));

        // Create the viewer
        MultiValueViewer viewer = this.createMultiValueViewer();

        MultiValueViewer.MultiValueViewerCreationOptions options = MultiValueViewer.MultiValueViewerCreationOptions.createDefaultTableViewerCreationOptions(true);
        List<DTRTViewer.IViewerAction> actions = new LinkedList<DTRTViewer.IViewerAction>();
        this.addViewActions(actions);

        // Without any action there is no viewer listener, so handleViewerAction is never reached
        // for this property.
        if (!actions.isEmpty()) {
            options.setActions(actions.toArray(new DTRTViewer.IViewerAction[actions.size()]));
            // Set viewer listener to handle actions.
            viewer.addListener(new ObjectPropertyViewerAdapter(objectProperty));
        }

        // Set drop helper to handle drops.
        Transfer[] supportedTransfers = this.getSupportedTransfers(objectProperty);
        // Only one DropHelper is ever created, for the first property that reports transfers.
        // Every property that reports transfers gets setDropHelper with that shared helper, scoped
        // to itself.
        if (supportedTransfers != null && supportedTransfers.length > 0) {
            if (this.dropHelper == null) {
            this.dropHelper = new DropHelper(supportedTransfers) {

                @Override
                protected boolean handleDrop(DropHelper.IDropInfo dropInfo) {
                    // The drop scope is the property passed to setDropHelper, so the cast to
                    // IObjectProperty holds for drops created here.
                    return ObjectPropertyMultiValueEditor.this.handleDrop((IObjectProperty) dropInfo.getScope(), dropInfo.getCurrentEvent());
                }

            };
            }
            options.setDropHelper(this.dropHelper, objectProperty);
        }

		@SuppressWarnings("unchecked")
        Collection<?> value = (Collection<?>) objectProperty.getValue(getContext(), getObject());

        // Set viewer input.
        viewer.setInput(value);

        Composite composite = this.createViewerComposite(managedForm, toolkit, parent, objectProperty);

        // Create the controls
        Control control = viewer.createControl(toolkit, composite, options);

        // Span 2 matches the horizontalSpan used for the section or tab folder, so the viewer
        // fills the full row.
        DTRTUIUtil.applyGrabAllGridData(control).horizontalSpan = 2;

        ICommand command = getHandledCommand();
        if (command != null) {
            List<?> elements = DTRTObjectUtil.collectAffectedObjects(command, objectProperty.getType());
            // Selection is restored only if at least one affected object is still in the
            // property's current value. Otherwise the command touched some other collection.
            if (!elements.isEmpty() && DTRTUtil.getFirstIntersectionElement(value, elements) != null) {
                // Set viewer selection.
                viewer.setSelection(new StructuredSelection(elements));
            }
        }

        // Identity map: properties are matched by reference, not by equals, so getViewer needs the
        // same instance that was rendered.
        if (this.viewerMap == null) {
            this.viewerMap = new IdentityHashMap<IObjectProperty, MultiValueViewer>();
        }
        this.viewerMap.put(objectProperty, viewer);
        return viewer;
    }

    /**
     * Create and return {@link MultiValueViewer}.
     *
     * @return a {@link MultiValueViewer}
     */
    protected MultiValueViewer createMultiValueViewer() {
        return new MultiValueViewer();
    }

    /**
     * Tabs are created after the tab folder registers with the selection adapter, so the saved tab
     * index is applied again once every tab exists.
     */
    protected final void adjustTabFolderSelection(IManagedForm managedForm) {
    	if (getTabFolder() != null) {

    		// Redo tab folder selection
    		getTabFolder().setSelection(DTRTUIUtil.getTabFolderSelectionAdapter(managedForm).getTabIndex(this.tabFolder));
    	}
    }

    protected Composite createViewerComposite(IManagedForm managedForm, FormToolkit toolkit, Composite parent, IObjectProperty objectProperty) {

        return isUseTabFolder() ? createTabFolder(managedForm, toolkit, parent, objectProperty)
                : createExpandableComposite(managedForm, toolkit, parent, objectProperty);
    }

    private Composite createExpandableComposite(IManagedForm managedForm, FormToolkit toolkit, Composite parent, IObjectProperty objectProperty) {
        ExpandableComposite expandableComposite = DTRTUIUtil.createSectionExpandableComposite(toolkit, parent, DTRTUtil.getLabel(objectProperty), DTRTUIUtil.getExpandableCompositeAdapter(managedForm));

        GridData gridData = grabVerticalSpace(objectProperty) ? DTRTUIUtil.applyGrabAllGridData(expandableComposite)
                : DTRTUIUtil.applyGrabHorizontallyGridData(expandableComposite);
        gridData.horizontalSpan = 2;
        expandableComposite.setToolTipText(DTRTUtil.getToolTipText(objectProperty));
        return (Composite) expandableComposite.getClient();
    }

    /**
     * Create and return tab item for the specified object property in the
     * specified parent, creating the CTabFolder first if needed. The tab uses
     * the object property's label.
     *
     * @param managedForm the managed form
     * @param toolkit the form toolkit
     * @param parent the parent composite
     * @param objectProperty the object property
     * @return tab item control for the property
     */
    private Composite createTabFolder(IManagedForm managedForm, FormToolkit toolkit, Composite parent, IObjectProperty objectProperty) {
        if (this.tabFolder == null) {
            // The folder is created once and shared by all multi-valued properties. It is built
            // with an empty array, and each property adds its own tab afterwards.
            this.tabFolder = DTRTUIUtil.createTabFolder(toolkit, parent, "requestobjecttab", DTRTUIUtil.getTabFolderSelectionAdapter(managedForm), new String[0]);

            GridData gridData = grabVerticalSpace(objectProperty) ? DTRTUIUtil.applyGrabAllGridData(this.tabFolder)
                    : DTRTUIUtil.applyGrabHorizontallyGridData(this.tabFolder);
            gridData.horizontalSpan = 2;
            // Indent of 3 pixels separates the folder from the controls above it.
            gridData.verticalIndent = 3;
        }

        Composite composite = DTRTUIUtil.createTab(toolkit, this.tabFolder, objectProperty.getLabelforWidget());
        return composite;
    }

    @Override
    protected boolean doHandleCommand(ICommand command) {

        if (super.doHandleCommand(command)) {
            return true;
        }

        // For undo or redo (any operation other than the first execution) of a property command on
        // a property shown here, the editor brings that viewer's tab forward so the change is
        // visible, and reports the command as handled.
        if (command.getLastOperation() != ICommand.CommandOperation.EXECUTION && command instanceof IObjectPropertyCommand) {
            Object property = ((IObjectPropertyCommand) command).getProperty();
            
            if (property instanceof IObjectProperty) {
            	MultiValueViewer viewer = getViewer((IObjectProperty) property);
            	if (viewer != null) {
            		Control control = viewer.getControl();
            
            		// Show editor tab
            		selectControl(control);
            		return true;
            	}
            }
        }
        return false;
    }

    @Override
    protected final void controlSelected(Control control) {
    	if (getTabFolder() != null) {
    		CTabItem tabItem = DTRTUIUtil.getTabItem(control, false);
    		if (tabItem != null) {
    			getTabFolder().setSelection(tabItem);
    		}
    	}
    }

    /**
     * Each action is offered only when the context can create the matching command type. Edit and
     * double-click share ISetCommand. The separator is added only when at least one action
     * precedes the move actions.
     */
    protected void addViewActions(List<DTRTViewer.IViewerAction> actions) {

        if (getContext().createCommand(IAddCommand.class) != null) {
            actions.add(DTRTViewer.ACTION_ADD);
        }
        if (getContext().createCommand(ISetCommand.class) != null) {
            actions.add(MultiValueViewer.ACTION_EDIT);
            actions.add(MultiValueViewer.ACTION_DOUBLE_CLICK);
        }
        if (getContext().createCommand(IRemoveCommand.class) != null) {
            actions.add(DTRTViewer.ACTION_DELETE);
        }
        if (getContext().createCommand(IReorderCommand.class) != null) {
            if (!actions.isEmpty()) {
                actions.add(DTRTViewer.ACTION_SEPARATOR_HORIZONTAL);
            }
            actions.add(MultiValueViewer.ACTION_MOVE_UP);
            actions.add(MultiValueViewer.ACTION_MOVE_DOWN);
        }
    }

    protected Transfer[] getSupportedTransfers(IObjectProperty objectProperty) {
        return null;
    }

    protected final MultiValueViewer getViewer(IObjectProperty objectProperty) {
        // Returns null before any multi-valued property has been rendered, after dispose, or for a
        // property that was never rendered here.
        return this.viewerMap != null ? this.viewerMap.get(objectProperty) : null;
    }

    /**
     * Refresh the viewer after a multi-value operation and select the modified
     * elements.
     *
     * @param operation the MultiValueOperation that was executed
     * @param objectProperty the IObjectProperty affected
     * @param viewer the viewer for the objectProperty
     * @param indexElementMap a map whose keys are the indexes and values are the values that are 
     *        inserted, added, removed, or reordered.
     */
    @SuppressWarnings("unchecked")
    protected final void handleMultiValueOperation(IObjectProperty.MultiValueOperation operation, IObjectProperty objectProperty, MultiValueViewer viewer, Map<Integer, ?> indexElementMap) {

        // Set viewer input.
    	Collection<?> elements = (Collection<?>) objectProperty.getValue(getContext(), getObject());
    	viewer.setInput(elements);
        switch (operation) {

        case ADD:
        case REORDER:
        case SET:
			List<?> modifiedElements = DTRTUtil.getElements((Collection<?>) elements, indexElementMap);
            // Set viewer selection.
            if (!modifiedElements.isEmpty()) {
                viewer.setSelection(new StructuredSelection(modifiedElements));
            }
            break;
		default:
			// Do not handle this operation
        }
    }

    /**
     * Handle the specified action from viewer.
     * 
     * @param objectProperty the related object property
     * @param viewer the viewer
     * @param action the action
     */
    protected final void handleViewerAction(IObjectProperty objectProperty, MultiValueViewer viewer, DTRTViewer.IViewerAction action) {

        // Add and set run only when the handleAdd or handleSet hook returns a non-null element.
        // The defaults return null, so these actions do nothing until a subclass overrides them.
        if (DTRTViewer.areEquivalentActions(DTRTViewer.ACTION_ADD, action)) {
            IAddCommand command = getContext().createCommand(IAddCommand.class);
            command.setObject(getObject());
            command.setProperty(objectProperty);

            Object element = handleAdd(viewer, command);
            if (element != null) {
                element = toValue(objectProperty, element);
                command.setElement(element);

				DTRTUIUtil.executeWithProgressMonitorDialog(viewer.getShell(), getContext().setExecuteCommand(command));
            }
        } else if (DTRTViewer.areEquivalentActions(MultiValueViewer.ACTION_EDIT, action)
                || DTRTViewer.areEquivalentActions(MultiValueViewer.ACTION_DOUBLE_CLICK, action)) {
            int index = viewer.getSelectionIndex();
            // A negative index means nothing is selected, so no set command is created.
            if (index >= 0) {
                ISetCommand command = getContext().createCommand(ISetCommand.class);
                command.setObject(getObject());
                command.setProperty(objectProperty);
                command.setPosition(index);

                Object element = handleSet(viewer, command);
                if (element != null) {
                    element = toValue(objectProperty, element);
                    command.setValue(element);

					DTRTUIUtil.executeWithProgressMonitorDialog(viewer.getShell(), getContext().setExecuteCommand(command));
                }
            }
        } else if (DTRTViewer.areEquivalentActions(DTRTViewer.ACTION_DELETE, action)) {

            int[] indexes = viewer.getSelectionIndexes();
            if (indexes.length > 0) {
                IRemoveCommand removeCommand = getContext().createCommand(IRemoveCommand.class);
                removeCommand.setObject(getObject());
                removeCommand.setProperty(objectProperty);
                // A single remove command covers all selected indexes, so a multi-selection delete
                // is executed as one command.
                ICloneableCommand command = DTRTObjectUtil.createRemoveCommand(removeCommand, indexes, false);
				DTRTUIUtil.executeWithProgressMonitorDialog(viewer.getShell(), getContext().setExecuteCommand((ICommand) command));
            }
        } else if (DTRTViewer.areEquivalentActions(MultiValueViewer.ACTION_MOVE_UP, action) //
                || DTRTViewer.areEquivalentActions(MultiValueViewer.ACTION_MOVE_DOWN, action)) {
            // -123 and -122 request a move to the previous or next position, 1 means no move
            int position = DTRTViewer.areEquivalentActions(MultiValueViewer.ACTION_MOVE_UP, action) ? -123
                    : DTRTViewer.areEquivalentActions(MultiValueViewer.ACTION_MOVE_DOWN, action) ? -122
                    : 1;

            // Falls back to 1 only if the action is neither move up nor move down. That cannot
            // happen inside this branch, but the check keeps a non-move from being sent.
            if (position != 1) {
                Object selectedObject = DTRTUIUtil.getFirstElement(viewer.getSelection());
                if (selectedObject != null) {

                    IReorderCommand command = getContext().createCommand(IReorderCommand.class);
                    command.setObject(getObject());
                    command.setProperty(objectProperty);
                    command.setElement(selectedObject);
                    command.setNewPosition(position);
                    try {
                        // Unlike the other actions, a reorder runs directly without a progress
                        // dialog. Its failures are shown through handleError instead of
                        // propagating.
                        getContext().setExecuteCommand(command).execute(null);
                    } catch (Exception e) {

                        // Show handleError dialog.
						DTRTUIUtil.handleError(viewer.getShell(), e);
                    }
                }
            }
        }
    }

    /**
     * Handle add action. By default, subclass needs to update element passed in
     * add command to actual value.
     *
     * @param viewer the related viewer
     * @param command the add command
     * @return the element of the actual value, <code>null</code> if the add
     *         action is cancelled
     */
    protected Object handleAdd(MultiValueViewer viewer, IAddCommand command) {
        return null;
    }

    /**
     * Handle set action. By default, subclass needs to update value passed in
     * set command to actual property value.
     *
     * @param viewer the related viewer
     * @param command the set command
     * @return the element of the actual value, <code>null</code> if the set
     *         action is cancelled
     */
    protected Object handleSet(MultiValueViewer viewer, ISetCommand command) {
        return null;
    }

    /**
     * Post-process drop action. Subclass needs to implement this method to
     * support add or set method.
     *
     * @param objectProperty the related object property
     * @param event the current drop target event
     * @return if the drop action is expected to change the property value
     */
    protected boolean handleDrop(IObjectProperty objectProperty, DropTargetEvent event) {
        return false;
    }

    /**
     * Binds one property to its viewer so that actions from that viewer act on the right property.
     */
    private class ObjectPropertyViewerAdapter extends DTRTViewer.ViewerAdapter {

        private IObjectProperty objectProperty;

        public ObjectPropertyViewerAdapter(IObjectProperty objectProperty) {
            this.objectProperty = objectProperty;
        }

        @Override
        public void handleAction(DTRTViewer viewer, DTRTViewer.IViewerAction action) {
            handleViewerAction(this.objectProperty, (MultiValueViewer) viewer, action);
        }
    }
}
