package oracle.eclipse.tools.adf.dtrt.vcommon.object.ui;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IReorderCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.DescribableMultiValueEditor;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.MultiValueViewer;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.StructuredTypeChildFolder;

import org.eclipse.jface.viewers.StructuredSelection;

/**
 * The {@code StructuredTypeChildFolderEditor} class is the object editor for
 * {@code StructuredTypeChildFolder} objects.
 *
 */
public class StructuredTypeChildFolderEditor extends DescribableMultiValueEditor
{
    private boolean showUpAndDownActions = true;

    /**
     *  Creates a new {@code StructuredTypeChildFolderEditor} object for specified
     *  object and execution context.
     *
     *  @param context the object execution context
     *  @param o the object
     */
    public StructuredTypeChildFolderEditor(
        IOEPEExecutableContext      context,
        StructuredTypeChildFolder<?,?> o)
    {
        super(context,
              (IObject)o,
              false);
    }

    /**
     * Let subclasses create customized MultiValueViewerCreationOptions for DTRTViewer construction
     * 
     * @return MultiValueViewerCreationOptions
     */
    @Override
    protected final MultiValueViewer.MultiValueViewerCreationOptions createMultiValueViewerCreationOptions()
    {
        // The constructor only accepts a StructuredTypeChildFolder, so this cast holds while
        // getObject() returns the constructor argument.
        StructuredTypeChildFolder<?,?> structuredTypeChildFolder = (StructuredTypeChildFolder)getObject();
        boolean bShowMoveUpAndDownActions = isShowUpAndDownActions(structuredTypeChildFolder);

        // The same flag controls both the default options and the action list below. This keeps
        // the viewer's move support and its move buttons in agreement.
        MultiValueViewer.MultiValueViewerCreationOptions options = MultiValueViewer.MultiValueViewerCreationOptions.createDefaultTableViewerCreationOptions(bShowMoveUpAndDownActions);
        options.setLabelProvider(createLabelProvider());

        if (bShowMoveUpAndDownActions)
        {
            // The order of this array sets the order of the actions in the viewer: move up, move
            // down, a separator, then go to declaration.
            options.setActions(new DTRTViewer.IViewerAction[]
                               {
                                   MultiValueViewer.ACTION_MOVE_UP,
                                   MultiValueViewer.ACTION_MOVE_DOWN,
                                   DTRTViewer.ACTION_SEPARATOR_HORIZONTAL,
                                   DTRTViewer.ACTION_GOTO_DECLARATION,
                                   MultiValueViewer.ACTION_DOUBLE_CLICK});
        }
        else
        {
            options.setActions(new DTRTViewer.IViewerAction[]
                               {
                                   DTRTViewer.ACTION_GOTO_DECLARATION,
                                   MultiValueViewer.ACTION_DOUBLE_CLICK});
        }

        return options;
    }

    /**
     * Set boolean value representing whether ObjectEditor needs to support the UpAndDownActions
     * 
     * @param showUpAndDownActions whether the UpAndDownActions may be shown
     */
    protected final void setShowUpAndDownActions(
        boolean showUpAndDownActions)
    {
        // This only has an effect if it is called before the viewer is created, because
        // createMultiValueViewerCreationOptions reads the flag once.
        this.showUpAndDownActions = showUpAndDownActions;
    }

    /**
     *  @return boolean value representing whether ObjectEditor needs to support the UpAndDownActions
     *  based on the flag set in this editor and two conditions, that is StructuredTypeChildFolder
     *  is ordered and ReorderCommand exists
     */
    protected boolean isShowUpAndDownActions(
        StructuredTypeChildFolder<?,?> structuredTypeChildFolder)
    {
        // All three conditions must hold: the flag is set, the context can create a reorder
        // command, and the folder is ordered. The flag is checked first, so clearing it avoids
        // creating a command at all.
        if (this.showUpAndDownActions &&
            (getContext().createCommand(IReorderCommand.class) != null) &&
            structuredTypeChildFolder.isOrdered())
        {
            return true;
        }

        return false;
    }

    @Override
    protected final void handleActionEnablement()
    {
        // Let super handle 'Move' action enablement
        handleMoveActionsEnablement();

        //Handle GotoDeclaration enablement
        getViewer().setActionEnabled(DTRTViewer.ACTION_GOTO_DECLARATION,
                                     (DTRTUIUtil.getFirstElement(getViewer().getSelection()) instanceof IObject));
    }

    @Override
    protected final void handleViewerAction(
        DTRTViewer.IViewerAction action)
    {
        if (!handleMoveAction(action)) // Let super handle 'Move' actions
        {
            // A double-click is handled the same way as Go to Declaration: the selected IObject is
            // passed to the object selection listeners.
            if (DTRTViewer.areEquivalentActions(DTRTViewer.ACTION_GOTO_DECLARATION, action) ||
                DTRTViewer.areEquivalentActions(MultiValueViewer.ACTION_DOUBLE_CLICK, action))
            {
                Object element = DTRTUIUtil.getFirstElement(getViewer().getSelection());
                if (element instanceof IObject)
                {
                    notifyObjectSelectionListeners(new StructuredSelection(element));
                }
            }
        }
    }

    @Override
    protected final Object getViewerInput()
    {
        StructuredTypeChildFolder<?,?> structuredTypeChildFolder = (StructuredTypeChildFolder)getObject();

        return structuredTypeChildFolder.getChildren();
    }

}
