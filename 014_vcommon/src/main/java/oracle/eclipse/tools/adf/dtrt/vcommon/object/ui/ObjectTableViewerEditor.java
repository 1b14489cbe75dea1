package oracle.eclipse.tools.adf.dtrt.vcommon.object.ui;

import java.util.Collection;
import java.util.Collections;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IReorderCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.ui.provider.ObjectLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewerComparator;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.MultiValueViewer;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IObjectValidationStatusProvider;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

/**
 *  The {@code ObjectTableViewerEditor} class is the superclass of object editors
 *  that require the presence of a {@code TableViewer} in their UI in order
 *  to edit structured-type children in a tabular format.
 */
public abstract class ObjectTableViewerEditor extends ObjectPropertiesEditor
{
    private TableViewer viewer;
    private ImageHyperlink moveUpLink;
    private ImageHyperlink moveDownLink;
    private ImageHyperlink gotoDeclarationLink;

    /**
     *  Creates a new {@code ObjectTableViewerEditor} object for specified
     *  object and execution context.
     *
     *  @param context the object execution context
     *  @param o the object
     *  @param showType whether the editor should show the object type (relevant in case of extended object properties)
     */
    public ObjectTableViewerEditor(
        IOEPEExecutableContext context,
        IObject                o,
        boolean                showType)
    {
        super(context,
              o,
              showType);
    }

    /**
     *  Disposes this {@code ObjectTableViewerEditor}.
     */
    @Override
    public void dispose()
    {
        // Only the field references are cleared here. The widgets themselves belong to the SWT
        // composite tree and are disposed with their parent, so they are not disposed directly.
        this.viewer = null;
        this.moveUpLink = this.moveDownLink = this.gotoDeclarationLink = null;

        super.dispose();
    }

    /**
     *  Returns whether this editor should show move-up and move-down actions.
     *  This operation is invoked while the child list control is created.
     *
     *  @return whether this editor should show move-up and move-down actions.
     */
    protected abstract boolean showMoveUpAndDownActions();

    /**
     *  Creates the list control to display the object children, with optional
     *  Move-Up and Move-Down actions, based on the specified {@code FormToolkit}
     *  and the parent composite.
     *
     *  @param managedForm {@code IManagedForm} for this page
     *  @param toolkit the form toolkit
     *  @param parent the parent composite
     *
     *  @return the list control
     */
    protected final Composite addChildListControl(
        IManagedForm managedForm,
        FormToolkit  toolkit,
        Composite    parent)
    {
        // Add viewer composite
        Composite viewerComposite =
            toolkit.createComposite(parent);

        // In case parent layout is GridLayout we have to explicitly set grid data.
        if (parent.getLayout() instanceof GridLayout)
        {
            // A parent with a GridLayout needs grid data on this composite, or the composite would
            // not grab the spare space. The span of 2 lets it fill both columns of that parent's
            // grid.
            DTRTUIUtil.applyGrabAllGridData(viewerComposite).horizontalSpan = 2;
        }

        // There are two columns: the table goes in the first and the actions composite in the
        // second. Content added by beforeAddingChildListControl or afterAddingChildListControl
        // shares this grid, so it must fit the two-column layout.
        GridLayoutFactory.fillDefaults().
            numColumns(2).
            applyTo(viewerComposite);

        // This runs before the table is created, so any controls a subclass adds here land above
        // the table in the grid.
        beforeAddingChildListControl(managedForm,
                                     toolkit,
                                     viewerComposite);

        // Add viewer
        viewer = new TableViewer(viewerComposite, SWT.BORDER | SWT.SINGLE);
        // The small height hint keeps the table's preferred height low. The grab-all grid data
        // then makes it grow to the available space instead of sizing itself to its row count.
        DTRTUIUtil.applyGrabAllGridData(viewer.getControl()).heightHint = 5;

        toolkit.adapt(viewer.getTable());
        viewer.setContentProvider(ArrayContentProvider.getInstance());
        ObjectLabelProvider objectLabelProvider = createLabelProvider();
        //register the validation status provider for problem indication
        objectLabelProvider.setValidationStatusProvider(getViewerValidationStatusProvider());
        viewer.setLabelProvider(objectLabelProvider);
        // Rows are shown in comparator order, not in the order getChildren returns them. A move-up
        // or move-down is therefore visible only if that comparator respects the reordered model.
        viewer.setComparator(new DTRTViewerComparator());

        ColumnViewerToolTipSupport.enableFor(viewer);

        viewer.addSelectionChangedListener(new ISelectionChangedListener()
        {
            @Override
            public void selectionChanged(
                SelectionChangedEvent event)
            {
                // The move links are re-evaluated on every selection change. This goes through
                // enableMoveButtons, which builds a reorder command for the newly selected row.
                enableMoveButtons();

                Object o = DTRTUIUtil.getFirstElement(event.getSelection());

                if (o instanceof IObject)
                {
                    // gotoDeclarationLink is assigned later in this method than this listener is
                    // registered. That is fine because selection events only start arriving after
                    // the method has returned.
                    gotoDeclarationLink.setEnabled(true);

                    handleSelectionChanged((IObject)o);
                }
                else
                {
                    gotoDeclarationLink.setEnabled(false);

                    handleSelectionChanged(null);
                }
            }
        });
        viewer.addDoubleClickListener(new IDoubleClickListener()
        {
            @Override
            public void doubleClick(
                DoubleClickEvent event)
            {
                Object o = DTRTUIUtil.getFirstElement(event.getSelection());

                if (o instanceof IObject)
                {
                    handleGotoDeclaration((IObject)o);
                }
            }
        });

        // Add viewer actions composite
        Composite viewerActionsComposite =
            toolkit.createComposite(viewerComposite);

        DTRTUIUtil.applyGrabVerticalGridData(viewerActionsComposite);

        GridLayoutFactory.fillDefaults().applyTo(viewerActionsComposite);

        if (showMoveUpAndDownActions())
        {
            // This must run before the goto-declaration link is created, because the links stack
            // vertically in creation order: move up, move down, separator, go to declaration.
            addMoveUpAndDownActions(toolkit,
                                    viewerActionsComposite);
            DTRTUIUtil.createActionSeparator(toolkit,
                                             viewerActionsComposite,
                                             false);
        }

        gotoDeclarationLink =
            DTRTUIUtil.createImageHyperlink(toolkit,
                                            viewerActionsComposite,
                                            DTRTViewer.ACTION_GOTO_DECLARATION);
        // The link starts disabled because the table has no selection yet. The selection listener
        // enables it once an IObject is selected.
        gotoDeclarationLink.setEnabled(false);
        gotoDeclarationLink.addHyperlinkListener(new HyperlinkAdapter()
        {
            @Override
            public void linkActivated(
                HyperlinkEvent e)
            {
                Object o = DTRTUIUtil.getFirstElement(viewer.getSelection());

                if (o instanceof IObject)
                {
                    handleGotoDeclaration((IObject)o);
                }
            }
        });

        // This runs after all controls and listeners exist, so an override may use getViewer() and
        // change the finished control.
        afterAddingChildListControl(managedForm,
                                    toolkit,
                                    viewerComposite);

        return viewerComposite;
    }

    /**
     * Create the label provider for this editor viewer
     * @return label provider
     */
    protected ObjectLabelProvider createLabelProvider()
    {
        return new ObjectLabelProvider();
    }

    /**
     * decide the validation status provider to support for problem indication
     * @return validation status provider.
     */
    protected IObjectValidationStatusProvider getViewerValidationStatusProvider()
    {
        // By default the editor's client reports the validation status, and the label provider
        // uses it to mark rows that have problems.
        return getClient();
    }

    /**
     *  Initializes both Move-Up and Move-Down actions hyperlinks and adds
     *  them to the specified toolkit and the actions composite.
     *
     *  @param toolkit the form toolkit
     *  @param viewerActionsComposite the composite for the actions
     */
    private void addMoveUpAndDownActions(
        FormToolkit toolkit,
        Composite   viewerActionsComposite)
    {
        moveUpLink =
            DTRTUIUtil.createImageHyperlink(toolkit,
                                            viewerActionsComposite,
                                            MultiValueViewer.ACTION_MOVE_UP);
        moveUpLink.setEnabled(false);

        moveDownLink =
            DTRTUIUtil.createImageHyperlink(toolkit,
                                            viewerActionsComposite,
                                            MultiValueViewer.ACTION_MOVE_DOWN);
        moveDownLink.setEnabled(false);

        IHyperlinkListener hyperlinkListener =
            new HyperlinkAdapter()
            {
                @Override
                public void linkActivated(
                    HyperlinkEvent e)
                {
                    // One listener serves both links, and moveChild tells them apart by comparing
                    // the event widget with moveUpLink.
                    moveChild(e.widget);
                }
            };
        moveUpLink.addHyperlinkListener(hyperlinkListener);
        moveDownLink.addHyperlinkListener(hyperlinkListener);
    }

    /**
     *  Performs actions before the list control is added.
     *  <p>
     *  This is a default implementation which does nothing. Subclasses should
     *  override as needed (if parent's methods are not invoked, then
     *  {@code afterAddingChildListControl(IManagedForm,FormToolkit,Composite)}
     *  must also be overridden).
     *
     *  @param managedForm {@code IManagedForm} for this page
     *  @param toolkit the form toolkit
     *  @param viewerComposite the composite for the list
     */
    protected void beforeAddingChildListControl(
        IManagedForm managedForm,
        FormToolkit  toolkit,
        Composite    viewerComposite)
    {
        // Default implementation: Do nothing.
    }

    /**
     *  Performs actions after the list control is added.
     *  <p>
     *  This is a default implementation which does nothing. Subclasses should
     *  override as needed (if parent's methods are not invoked, then
     *  {@code beforeAddingChildListControl(IManagedForm,FormToolkit,Composite)}
     *  must also be overridden).
     *
     *  @param managedForm {@code IManagedForm} for this page
     *  @param toolkit the form toolkit
     *  @param viewerComposite the composite for the list
     */
    protected void afterAddingChildListControl(
        IManagedForm managedForm,
        FormToolkit  toolkit,
        Composite    viewerComposite)
    {
        // Default implementation: Do nothing.
    }

    /**
     *  Returns the {@code TableViewer} used by this {@code ObjectTableViewerEditor}.
     *
     *  @return the {@code TableViewer} used by this {@code ObjectTableViewerEditor}
     */
    protected final TableViewer getViewer()
    {
        return viewer;
    }

    /**
     *  Creates the appropriate {@code IReorderCommand} to move the selected
     *  object.
     *
     *  @return an {@code IReorderCommand} to move the selected object.
     */
    private IReorderCommand createReorderCommand()
    {
        // This returns null when nothing is selected, when the selection is not an IObject, or
        // when the context cannot create a reorder command. Callers must check for null.
        Object o = DTRTUIUtil.getFirstElement(viewer.getSelection());

        if (!(o instanceof IObject))
        {
            return null;
        }

        IReorderCommand moveCommand =
            getContext().createCommand(IReorderCommand.class);

        if (moveCommand != null)
        {
            IObject child = (IObject)o;

            moveCommand.setObject(getObject());
            moveCommand.setElement(child);
            moveCommand.setProperty(getChildrenProperty());

            return moveCommand;
        }

        return null;
    }
    
    /**
     *  Enables or disables the move-up and move-down actions' buttons.
     */
    private void enableMoveButtons()
    {
        // moveDownLink is non-null only when showMoveUpAndDownActions() returned true. When it is
        // null, no move links exist and nothing is done.
        if (moveDownLink != null)
        {
            boolean upEnabled = false;
            boolean downEnabled = false;

            IReorderCommand moveCommand = createReorderCommand();

            if (moveCommand != null)
            {
                // -123 and -122 are the reorder position codes for moving up and down
                upEnabled =
                    DTRTUtil.canPerformOperation(
                        getContext().
                            setExecuteCommand(moveCommand.setNewPosition(-123)).
                                canExecute());
                // The same command instance is reused for both checks. Its position is overwritten
                // before each canExecute() call, so the order of the two checks does not matter.
                downEnabled =
                    DTRTUtil.canPerformOperation(
                        getContext().
                            setExecuteCommand(moveCommand.setNewPosition(-122)).
                                canExecute());
            }

            moveUpLink.setEnabled(upEnabled);
            moveDownLink.setEnabled(downEnabled);
        }
    }

    /**
     *  This method is invoked to handle the Move-Up and Move-Down actions when
     *  activated.
     *
     *  @param widget the triggering widget
     */
    protected final void moveChild(
        Widget widget)
    {
        // Nothing is checked for null here. moveChild is reached only from the move links, and
        // those links are enabled only when enableMoveButtons managed to build a command.
        IReorderCommand moveCommand = createReorderCommand();

        // Any widget other than moveUpLink counts as a move down.
        moveCommand.setNewPosition(
            (widget == moveUpLink) ?
                -123 : -122);

        // The dialog is parented to the shell of moveDownLink, and that link exists whenever a
        // move action can fire.
        DTRTUIUtil.executeWithProgressMonitorDialog(
            moveDownLink.getShell(),
            getContext().setExecuteCommand(moveCommand));
    }

    /**
     *  Refresh this editor's content.
     */
    @Override
    public void refresh()
    {
        super.refresh();

        refreshChildList();
    }

    /**
     *  Refreshes the list of children displayed in this editor.
     */
    protected final void refreshChildList()
    {
        if (viewer != null)
        {
            // The selection is saved before setInput, because replacing the input clears it. It is
            // then restored and revealed if the selected element is still among the children.
            ISelection selection = viewer.getSelection();

            viewer.setInput(getChildren());

            if (selection != null)
            {
                viewer.setSelection(selection, true);

                // The selection is read back to see whether restoring it worked. If the old
                // element no longer exists, the result is empty, and the first row is selected
                // instead.
                selection = viewer.getSelection();
            }

            if ((selection == null) ||
                selection.isEmpty())
            {
                Object o = viewer.getElementAt(0);

                if (o != null)
                {
                    viewer.setSelection(new StructuredSelection(o), true);
                }
            }

            // This is called explicitly in case setSelection did not fire a change event, so the
            // move links still match the refreshed list.
            enableMoveButtons();
        }
    }

    /**
     *  Returns the property, which is implicitly used to modify this
     *  {@code ObjectTableViewerEditor}.
     *
     *  @return the property, which is implicitly used to modify this {@code ObjectTableViewerEditor}
     */
    protected IDescribable getChildrenProperty()
    {
        return DTRTObjectUtil.PROPERTY_STRUCTURED_TYPE_OBJECT_CHILDREN;
    }

    /**
     * Hook to listen for selection changed event
     * 
     * @param selectedObject the selected object, or {@code null} if none
     */
    protected void handleSelectionChanged(
        IObject selectedObject)
    {
        // Empty implementation.
    }

    /**
     * Hook to handle the "Go to Declaration" behavior
     * 
     * @param selectedObject the selected object
     */
    protected void handleGotoDeclaration(
        IObject selectedObject)
    {
        notifyObjectSelectionListeners(new StructuredSelection(selectedObject));
    }

    /**
     *  Returns a {@code Collection} representing the object's children.
     *
     *  @return the object's children
     *
     */
    protected Collection<? extends IObject> getChildren()
    {
        // Children come from the object only when the default children property is used and the
        // object is an IStructuredTypeObject. Any other case yields an empty list, so a subclass
        // that overrides getChildrenProperty must also override this method.
        return getChildrenProperty() == DTRTObjectUtil.PROPERTY_STRUCTURED_TYPE_OBJECT_CHILDREN && getObject() instanceof IStructuredTypeObject ?    
            ((IStructuredTypeObject)getObject()).getChildren() :
            Collections.<IObject>emptyList();
    }
}
