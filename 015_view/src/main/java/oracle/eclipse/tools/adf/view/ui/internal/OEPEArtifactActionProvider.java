/*
 * Adds opening behaviour to the artifact nodes of a Common Navigator viewer. init registers a
 * double-click listener that opens the selected artifact and a selection listener that keeps the
 * action context's selection current. fillContextMenu and fillActionBars both read that context
 * through getOpenable. They add an Open action, or show the artifact's image and tooltip on the
 * status line, only when the first selected element wraps an IOpenable. Listeners are removed from
 * the viewer in dispose and before any re-init.
 */
package oracle.eclipse.tools.adf.view.ui.internal;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IOpenable;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;

public final class OEPEArtifactActionProvider extends CommonActionProvider
{
	/**
	 * Both listeners are held in fields so that exactly these instances can be removed from the
	 * viewer later.
	 */
	private IDoubleClickListener openListener;
	private ISelectionChangedListener selectionChangedListener;
	
	// =========================================================================
	// CommonActionProvider Implementation
	// =========================================================================
	
	@Override
	public void dispose()
	{
		// Listeners come off the viewer before the superclass tears down the site, while
		// getActionSite() can still reach the viewer.
		disposeListeners();
		super.dispose();
	}
	
	/**
	 * disposeListeners runs before super.init, so it still sees the previous site and removes
	 * listeners from the previous viewer. Calling init twice therefore does not leave duplicate
	 * listeners behind.
	 */
	@Override
	public void init(ICommonActionExtensionSite aSite)
	{
		disposeListeners();
		super.init(aSite);
		openListener = new IDoubleClickListener()
		{
			public void doubleClick(DoubleClickEvent event)
			{
				openSelection();
			}
		};
		selectionChangedListener = new ISelectionChangedListener()
		{
			public void selectionChanged(SelectionChangedEvent event)
			{
				// Update the viewer's context action selection
				ActionContext actionContext = getContext();
				// The context can be null when no selection has yet been pushed to the provider,
				// and in that case there is nothing to update.
				if (actionContext != null)
				{
					actionContext.setSelection(
						event.getSelection());
				}
			}
		};
		StructuredViewer viewer = getActionSite().getStructuredViewer();
		viewer.addDoubleClickListener(openListener);
		viewer.addSelectionChangedListener(selectionChangedListener);
	}
	
	/**
	 * Nothing is written to the status line when the selection is not an openable artifact.
	 */
	@Override
	public void fillActionBars(IActionBars actionBars)
	{
		IOpenable openable = getOpenable();
		if (openable != null)
		{
			// Use Status line manager
			IStatusLineManager statusLineManager = actionBars.getStatusLineManager();
			statusLineManager.setMessage(DTRTUIUtil.getImage(openable), DTRTUtil.getToolTipText(openable));
		}
	}
	
	/**
	 * The Open entry is added only for openable selections, so folder nodes get no Open item.
	 */
	@Override
	public void fillContextMenu(IMenuManager menu)
	{
		IOpenable openable = getOpenable();
		if (openable != null)
		{
			IAction openAction = new Action()
			{
				public void run()
				{
					openSelection();
				};
			};
			openAction.setText(Messages.open);
			DTRTUIUtil.renderAction(menu, openAction);			
		}
	}
	
	// =========================================================================
	// Implementation
	// =========================================================================
	
	private void disposeListeners()
	{
		// The viewer lookup may return null before the first init. Each listener field is still
		// cleared in that case, so a later init starts from a clean state.
		StructuredViewer viewer = getActionSite() != null ? getActionSite().getStructuredViewer() : null;
		if (openListener != null)
		{
			if (viewer != null)
			{
				viewer.removeDoubleClickListener(openListener);
			}
			openListener = null;
		}
		if (selectionChangedListener != null)
		{
			if (viewer != null)
			{
				viewer.removeSelectionChangedListener(selectionChangedListener);
			}
			selectionChangedListener = null;
		}
	}
	
	/**
	 * Returns non-null only when the first selected element is a DescribableTreeElement whose
	 * describable implements IOpenable. Other selections, including folders and plain resources,
	 * yield null.
	 */
	private IOpenable getOpenable()
	{
		Object selection = DTRTUIUtil.getFirstElement(getContext().getSelection());
		if (selection instanceof DescribableTreeElement)
		{
			IDescribable describable = ((DescribableTreeElement) selection).getDescribable();
			if (describable instanceof IOpenable)
			{
				return (IOpenable) describable;
			}
		}
		return null;
	}
	
	/**
	 * Shared by the double-click listener and the context menu action, so both open exactly the
	 * same artifact.
	 */
	private void openSelection()
	{
		IOpenable openable = getOpenable();
		if (openable != null)
		{
			DTRTUIUtil.open(openable);
		}
	}
}
