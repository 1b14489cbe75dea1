package oracle.eclipse.tools.adf.dtrt.ui.context;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IReorderCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.MultiValueViewer;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Object editor that lists describables of its object (the viewer input) in a multi-value viewer.
 * The selected element moves up or down through reorder commands of the context; subclasses choose
 * the viewer's actions and handle them.
 */
public abstract class DescribableMultiValueEditor extends BasicObjectEditor {

	private IOEPEExecutableContext context;

	private final boolean showObjectRows;

	private MultiValueViewer viewer;

	/**
	 * @param context the context that executes the commands
	 * @param object the object whose describables are listed
	 * @param showObjectRows whether the object and type rows come before the viewer
	 */
	public DescribableMultiValueEditor(IOEPEExecutableContext context, IObject object, boolean showObjectRows) {
		super(object);
		this.context = context;
		this.showObjectRows = showObjectRows;
	}

	@Override
	public void dispose() {
		if (viewer != null) {
			viewer.dispose();
			viewer = null;
		}
		context = null;
		super.dispose();
	}

	public final IOEPEExecutableContext getContext() {
		return context;
	}

	protected final MultiValueViewer getViewer() {
		return viewer;
	}

	@Override
	protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent) {
		if (showObjectRows) {
			super.addControls(managedForm, toolkit, parent);
		}
		viewer = new MultiValueViewer();
		viewer.addListener(new DTRTViewer.ViewerAdapter() {
			@Override
			public void handleAction(DTRTViewer dtrtViewer, DTRTViewer.IViewerAction action) {
				handleViewerAction(action);
			}
		});
		DTRTUIUtil.applyGrabAllGridData(viewer.createControl(toolkit, parent, createMultiValueViewerCreationOptions())).horizontalSpan = 2;
		// Runs after the viewer's own enablement update, so the editor has the last word.
		viewer.getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				handleActionEnablement();
			}
		});
	}

	@Override
	public void refresh() {
		super.refresh();
		if (viewer != null) {
			viewer.setInput(getViewerInput());
			handleActionEnablement();
		}
	}

	/**
	 * The options of the viewer; the default is a table with the describable labels.
	 */
	protected MultiValueViewer.MultiValueViewerCreationOptions createMultiValueViewerCreationOptions() {
		MultiValueViewer.MultiValueViewerCreationOptions options = MultiValueViewer.MultiValueViewerCreationOptions
				.createDefaultTableViewerCreationOptions(false);
		options.setLabelProvider(createLabelProvider());
		return options;
	}

	protected ILabelProvider createLabelProvider() {
		return new DescribableLabelProvider();
	}

	/**
	 * The elements the viewer lists.
	 */
	protected abstract Object getViewerInput();

	/**
	 * Enables the viewer's actions for its selection; the default handles the move actions.
	 */
	protected void handleActionEnablement() {
		handleMoveActionsEnablement();
	}

	/**
	 * Runs an action of the viewer; the default handles the move actions.
	 */
	protected void handleViewerAction(DTRTViewer.IViewerAction action) {
		handleMoveAction(action);
	}

	/**
	 * Enables move up and move down when the context can move the selected element that way.
	 */
	protected final void handleMoveActionsEnablement() {
		viewer.setActionEnabled(MultiValueViewer.ACTION_MOVE_UP, canMove(DTRTUtil.POSITION_UP));
		viewer.setActionEnabled(MultiValueViewer.ACTION_MOVE_DOWN, canMove(DTRTUtil.POSITION_DOWN));
	}

	/**
	 * Moves the selected element when the action is move up or move down.
	 * 
	 * @return true when the action was a move action
	 */
	protected final boolean handleMoveAction(DTRTViewer.IViewerAction action) {
		boolean up = DTRTViewer.areEquivalentActions(MultiValueViewer.ACTION_MOVE_UP, action);
		if (!up && !DTRTViewer.areEquivalentActions(MultiValueViewer.ACTION_MOVE_DOWN, action)) {
			return false;
		}
		IReorderCommand command = createReorderCommand(up ? DTRTUtil.POSITION_UP : DTRTUtil.POSITION_DOWN);
		if (command != null) {
			DTRTUIUtil.executeWithProgressMonitorDialog(viewer.getShell(), context.setExecuteCommand(command));
		}
		return true;
	}

	private boolean canMove(int position) {
		IReorderCommand command = createReorderCommand(position);
		return command != null && DTRTUtil.canPerformOperation(context.setExecuteCommand(command).canExecute());
	}

	/*
	 * A reorder command for the single selected object, or null.
	 */
	private IReorderCommand createReorderCommand(int position) {
		Object element = DTRTUIUtil.getFirstElement(viewer.getSelection());
		if (context == null || !(element instanceof IObject)) {
			return null;
		}
		IReorderCommand command = context.createCommand(IReorderCommand.class);
		if (command != null) {
			command.setObject(getObject());
			command.setElement(element);
			command.setNewPosition(position);
		}
		return command;
	}
}
