package oracle.eclipse.tools.webtier.ui.palette.internal;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.ui.internal.Activator;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;

/**
 * An action to show and hide the Palette View.
 * The button that dispatches this should show
 * an alternative labels depending on whether we
 * are in flyout mode.
 */
public class PaletteViewDisplayAction extends Action {

	private IWorkbenchWindow _activeWindow;
	private boolean _isInFlyoutMode;
	
	/**
	 * A null filter UI means the palette is shown as a flyout, so the action offers to open the
	 * external view instead.
	 */
	public PaletteViewDisplayAction(IWorkbenchWindow activeWindow, PaletteFilter filterUi) {
		_activeWindow = activeWindow;
		_isInFlyoutMode = (filterUi == null);
	}

	@Override
	public String getText() {
		if (_isInFlyoutMode) {
			return Messages.PaletteViewDisplayAction_show_as_external_view;
		}
		else {
			return Messages.PaletteViewDisplayAction_show_as_flyout_view;
		}
	}

	@Override
	public void run() {
		if (_isInFlyoutMode) {
			try {
				_activeWindow.getActivePage().showView("org.eclipse.gef.ui.palette_view"); //$NON-NLS-1$
			}
			catch (PartInitException e) {
				LoggingService.logError(Activator.getDefault(), "Failed to open GEF Palette view: " + e.getMessage()); //$NON-NLS-1$
			}
		}
		else {
			// Hiding only applies if the GEF palette view is open; otherwise nothing happens.
			IViewPart gefView = _activeWindow.getActivePage().findView("org.eclipse.gef.ui.palette_view"); //$NON-NLS-1$
			if (gefView != null) {
				_activeWindow.getActivePage().hideView(gefView);
			}
		}
	}
	
}
