/*
 * Static helpers that glue Eclipse workbench, JFace and SWT calls together: grid layout data,
 * selections, action rendering, shells, editors and views, dialog centering, drag-and-drop data
 * types, status mapping and widget text. Many methods return null, -1 or an empty list instead of
 * throwing when the workbench, window, page, widget or input is missing. Work that must run on the
 * SWT display thread goes through getDisplayForRunnableExecution, which returns null on a display
 * thread so the caller runs the work directly, and otherwise a display on which the caller blocks
 * with syncExec. Resource and file copying flows from copyResources or copyFiles through copy,
 * which handles the thread switch, into doCopy, which does the confirmation and the actual copy.
 */
package oracle.eclipse.tools.common.services.ui.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.common.services.util.UsefulUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.CopyFilesAndFoldersOperation;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.ui.texteditor.ITextEditor;

public final class UIUtils {

	/**
	 * Private constructor, so the class is only used through its static members.
	 */
	private UIUtils() {
		super();
	}

	/**
	 * Shared factory for the horizontal-grab helper: it fills the cell horizontally, centers
	 * vertically and takes extra width only.
	 */
	private static final GridDataFactory GDF_GRAB_HORIZONTAL = GridDataFactory.fillDefaults()
			.align(SWT.FILL, SWT.CENTER).grab(true, false);

	/**
	 * applyTo gives the control new GridData built from the shared factory, so the cast of
	 * getLayoutData to GridData holds and the caller may change the returned object without
	 * affecting other controls.
	 */
	public static GridData applyGrabHorizontallyGridData(final Control control) {
		UIUtils.GDF_GRAB_HORIZONTAL.applyTo(control);
		return (GridData) control.getLayoutData();
	}

	/**
	 * Mirror of the horizontal factory: it fills vertically, centers horizontally and takes extra
	 * height only.
	 */
	private static final GridDataFactory GDF_GRAB_VERTICAL = GridDataFactory.fillDefaults()
			.align(SWT.CENTER, SWT.FILL).grab(false, true);

	public static GridData applyGrabVerticalGridData(final Control control) {
		UIUtils.GDF_GRAB_VERTICAL.applyTo(control);
		return (GridData) control.getLayoutData();
	}

	/**
	 * Fills the cell and takes extra space in both directions.
	 */
	private static final GridDataFactory GDF_GRAB_ALL = GridDataFactory.fillDefaults().grab(true, true);

	public static GridData applyGrabAllGridData(final Control control) {
		UIUtils.GDF_GRAB_ALL.applyTo(control);
		return (GridData) control.getLayoutData();
	}

	/**
	 * Returns null for a null selection, a selection that is not structured, or an empty one;
	 * otherwise the first element.
	 */
	public static Object getFirstElement(final ISelection selection) {
		return selection instanceof IStructuredSelection && !selection.isEmpty()
				? ((IStructuredSelection) selection).getFirstElement() : null;
	}

	/**
	 * Same rules as getFirstElement, but yields an empty list instead of null, so callers can
	 * iterate without a null check.
	 */
	public static List<?> getElements(final ISelection selection) {
		return selection instanceof IStructuredSelection && !selection.isEmpty()
				? ((IStructuredSelection) selection).toList() : Collections.emptyList();
	}

	/**
	 * A null event or a null selection in the event both map to StructuredSelection.EMPTY.
	 */
	public static ISelection toNotNullSelection(final SelectionChangedEvent event) {
		return event == null ? StructuredSelection.EMPTY : UIUtils.toNotNullSelection(event.getSelection());
	}

	public static ISelection toNotNullSelection(final ISelection selection) {
		return selection == null ? StructuredSelection.EMPTY : selection;
	}

	/**
	 * Measures the font through a temporary GC bound to the control and disposes the GC before
	 * returning. A disposed or null control, missing metrics or any exception during measuring all
	 * give -1, so callers should treat any negative value as unknown.
	 */
	public static int getFontHeight(final Control control) {
		if (UIUtils.isNotDisposed(control)) {
			try {
				int height = -1;
				final GC gc = new GC(control);
				final FontMetrics fontMetrics = gc.getFontMetrics();
				if (fontMetrics != null) {
					height = fontMetrics.getHeight();
				}
				gc.dispose();
				return height > -1 ? height : -1;
			} catch (final Exception ex) {
				return -1;
			}
		}
		return -1;
	}

	/**
	 * ORs SWT.ITALIC into the style of every FontData of the given font and builds a new Font on
	 * the same device. The result is a new SWT resource that the caller owns and must dispose.
	 */
	public static Font createItalicFont(final Font font) {
		final FontData[] fontData = font.getFontData();
		for (int i = 0; i < fontData.length; ++i) {
			fontData[i].setStyle(fontData[i].getStyle() | SWT.ITALIC);
		}
		return new Font(font.getDevice(), fontData);
	}

	/**
	 * Marker action compared by identity in renderAction; passing it yields a Separator instead of
	 * an action item.
	 */
	public static final IAction SEPARATOR_ACTION = new Action() {
	};

	/**
	 * Builds a contribution item for the action and attaches it to the parent. For a ToolBar or
	 * Menu it is filled at index getItemCount(), which appends it after the existing items; for an
	 * IContributionManager it is added to the manager. Any other parent type, or a null parent or
	 * action, returns null and nothing is attached.
	 */
	public static IContributionItem renderAction(final Object parent, final IAction action) {
		if (parent != null && action != null) {
			IContributionItem item;
			if (action == UIUtils.SEPARATOR_ACTION) {
				item = new Separator();
			} else {
				item = new ActionContributionItem(action);
			}
			if (parent instanceof ToolBar) {
				final ToolBar toolBar = (ToolBar) parent;
				item.fill(toolBar, toolBar.getItemCount());
			} else if (parent instanceof Menu) {
				final Menu menu = (Menu) parent;
				item.fill(menu, menu.getItemCount());
			} else if (parent instanceof IContributionManager) {
				final IContributionManager itemManager = (IContributionManager) parent;
				itemManager.add(item);
			} else {
				item = null;
			}
			return item;
		}
		return null;
	}

	/**
	 * Prefers the shell of the active part in the active window. If none is found, it falls back
	 * to the workbench display's active shell. Any exception along the way, including one from
	 * PlatformUI or the display, yields null.
	 */
	public static Shell getPlatformShell() {
		try {
			final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			if (window != null) {
				final IWorkbenchPage page = window.getActivePage();
				final Shell shell = page != null ? UIUtils.getShell(page.getActivePart()) : null;
				if (shell != null) {
					return shell;
				}
			}
			final Display display = PlatformUI.getWorkbench().getDisplay();
			if (display == null) {
				return null;
			}
			final Shell shell = display.getActiveShell();
			if (shell == null) {
				return null;
			}
			return shell;
		} catch (final Exception ex) {
			return null;
		}
	}

	/**
	 * Only answers when called on a display thread (Display.getCurrent() non-null); elsewhere, or
	 * with a null part or site, it returns null. getPlatformShell then falls back to the display's
	 * active shell.
	 */
	public static Shell getShell(final IWorkbenchPart part) {
		if (part != null && Display.getCurrent() != null) {
			final IWorkbenchPartSite site = part.getSite();
			if (site != null) {
				return site.getShell();
			}
		}
		return null;
	}

	public static boolean isNotDisposed(final Widget widget) {
		return widget != null && !widget.isDisposed();
	}

	/**
	 * Walks the parent chain upward from control until it meets ancestor or runs out of parents,
	 * so a control counts as its own ancestor. Both controls must be non-null and not disposed, or
	 * the answer is false.
	 */
	public static boolean isAncestor(final Control ancestor, final Control control) {
		if (UIUtils.isNotDisposed(ancestor) && UIUtils.isNotDisposed(control)) {
			Control aux = control;
			while (aux != null) {
				if (ancestor == aux) {
					return true;
				}
				aux = aux.getParent();
			}
			return false;
		}
		return false;
	}

	/**
	 * Does nothing for a null or disabled action; with an event it uses runWithEvent so the action
	 * can see the triggering SWT event.
	 */
	public static void runAction(final IAction action, final Event event) {
		if (action != null && action.isEnabled()) {
			if (event == null) {
				action.run();
			} else {
				action.runWithEvent(event);
			}
		}
	}

	/**
	 * Opens with the default editor chosen by IDE and no selection; -1 for both bounds falls into
	 * the no-selection branch of the full overload.
	 */
	public static IEditorPart openEditor(final IFile file) throws CoreException {
		return UIUtils.openEditor(file, null, -1, -1);
	}

	public static IEditorPart openEditor(final IFile file, final int selectionStart, final int selectionEnd)
			throws CoreException {
		return UIUtils.openEditor(file, null, selectionStart, selectionEnd);
	}

	/**
	 * The shorter overloads all route to the five-argument form, using IMarker.TEXT as the marker
	 * type for the temporary selection marker.
	 */
	public static IEditorPart openEditor(final IFile file, final String editorId) throws CoreException {
		return UIUtils.openEditor(file, editorId, IMarker.TEXT, -1, -1);
	}

	public static IEditorPart openEditor(final IFile file, final String editorId, final int selectionStart,
			final int selectionEnd) throws CoreException {
		return UIUtils.openEditor(file, editorId, IMarker.TEXT, selectionStart, selectionEnd);
	}

	/**
	 * Returns null when the file is null or not accessible, or when there is no active window or
	 * page; core exceptions from marker handling or opening propagate.
	 */
	public static IEditorPart openEditor(final IFile file, final String editorId, final String fileMarkerType,
			final int selectionStart, final int selectionEnd) throws CoreException {
		if (file != null && file.isAccessible()) {
			final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			if (window != null) {
				final IWorkbenchPage page = window.getActivePage();
				if (page != null) {
					// A selection is used only when start is at least 0 and end is strictly
					// greater than start. For example (5, 5) or (-1, 10) opens the file without a
					// selection, while (5, 12) selects characters 5 to 11.
					if (selectionStart < 0 || selectionEnd <= selectionStart) {
						// With an editor id, MATCH_INPUT | MATCH_ID reuses an already open editor
						// that has the same input and id. Without an id, IDE picks the editor for
						// the file.
						return editorId != null ? page.openEditor(new FileEditorInput(file), editorId, true,
								IWorkbenchPage.MATCH_INPUT | IWorkbenchPage.MATCH_ID)
								: IDE.openEditor(page, file, true);
					}
					// A temporary marker carries the selection range to the editor
					final IMarker marker = file.createMarker(fileMarkerType);
					if (editorId != null) {
						// Storing the editor id on the marker makes IDE.openEditor use that editor
						// rather than the default one for the file.
						marker.setAttribute(IWorkbenchPage.EDITOR_ID_ATTR, editorId);
					}
					marker.setAttribute(IMarker.CHAR_START, selectionStart);
					marker.setAttribute(IMarker.CHAR_END, selectionEnd);
					try {
						return IDE.openEditor(page, marker);
					} finally {
						// Deleting in finally removes the temporary marker even when opening the
						// editor throws, so no stray marker stays on the file.
						marker.delete();
					}
				}
			}
		}
		return null;
	}

	/**
	 * Shows the view in the active page of the active window. A missing workbench, window or page,
	 * or a PartInitException from showView, all give null.
	 */
	public static IViewPart openView(final String viewId) {
		final IWorkbench workbench = PlatformUI.getWorkbench();
		if (workbench != null) {
			final IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
			if (window != null) {
				final IWorkbenchPage activePage = window.getActivePage();
				if (activePage != null) {
					try {
						return activePage.showView(viewId);
					} catch (final PartInitException ex) {
					}
				}
			}
		}
		return null;
	}

	/**
	 * A missing window or page throws inside the chain and is caught, giving null. Editors that
	 * are not text editors themselves are asked for an ITextEditor adapter.
	 */
	private static ITextEditor getActiveTextEditor() {
		try {
			final IEditorPart editorPart = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.getActiveEditor();
			return (ITextEditor) (editorPart instanceof ITextEditor ? editorPart
					: (editorPart != null ? editorPart.getAdapter(ITextEditor.class) : null));
		} catch (final Exception ex) {
			return null;
		}
	}

	/**
	 * Reports the start of the active text editor's highlight range, or -1 when there is no text
	 * editor or no highlight range.
	 */
	public static int getTextEditorOffset() {
		final ITextEditor textEditor = UIUtils.getActiveTextEditor();
		if (textEditor != null) {
			final IRegion region = textEditor.getHighlightRange();
			if (region != null) {
				return region.getOffset();
			}
		}
		return -1;
	}

	/**
	 * A negative offset or no active text editor makes this a no-op; otherwise the range is
	 * selected and scrolled into view.
	 */
	public static void setSelectionInTextEditor(final int offset, final int length) {
		if (offset >= 0) {
			final ITextEditor textEditor = UIUtils.getActiveTextEditor();
			if (textEditor != null) {
				textEditor.selectAndReveal(offset, length);
			}
		}
	}

	public static IPartService getPartService(final IWorkbenchPart part) {
		if (part != null) {
			final IWorkbenchPartSite site = part.getSite();
			if (site != null) {
				final IWorkbenchWindow workbenchWindow = site.getWorkbenchWindow();
				if (workbenchWindow != null) {
					return workbenchWindow.getPartService();
				}
			}
		}
		return null;
	}

	/**
	 * Only editor parts carry an editor input; views and null give null.
	 */
	public static IFile getFile(final IWorkbenchPart part) {
		return part instanceof IEditorPart ? UIUtils.getFile(((IEditorPart) part).getEditorInput()) : null;
	}

	/**
	 * A file editor input answers directly; any other input is asked for an IFile adapter, which
	 * may be null.
	 */
	public static IFile getFile(final IEditorInput input) {
		return input == null ? null
				: (input instanceof IFileEditorInput ? ((IFileEditorInput) input).getFile()
						: input.getAdapter(IFile.class));
	}

	/**
	 * Parents the wizard on getPlatformShell(), which may be null, and keeps the dialog's own
	 * computed size.
	 */
	public static WizardDialog createCenteredWizardDialog(final IWizard wizard) {
		return UIUtils.createCenteredWizardDialog(UIUtils.getPlatformShell(), -1, -1, wizard);
	}

	/**
	 * Returns a created but not yet opened dialog, centered over the parent; a null wizard gives
	 * null.
	 */
	public static WizardDialog createCenteredWizardDialog(final Shell parent, final int width, final int height,
			final IWizard wizard) {
		if (wizard != null) {
			final WizardDialog wizardDialog = new WizardDialog(parent, wizard);
			UIUtils.centerDialog(parent, wizardDialog, width, height);
			return wizardDialog;
		}
		return null;
	}

	public static void centerDialog(final Shell parent, final Dialog dialog) {
		UIUtils.centerDialog(parent, dialog, -1, -1);
	}

	/**
	 * Calls create() first so the dialog's shell exists and has its computed size before it is
	 * measured and moved. A width or height of 0 or less keeps that dimension of the computed
	 * size. Example: parent bounds x=100, y=50, 800x600 give a midpoint of (500, 350); a 400x300
	 * dialog is then placed at (300, 200). With a null parent the whole display's bounds are used.
	 */
	public static void centerDialog(final Shell parent, final Dialog dialog, final int width, final int height) {
		if (dialog != null) {
			dialog.create();
			final Shell shell = dialog.getShell();
			Point size = shell.getSize();
			if (width > 0 || height > 0) {
				size = new Point((width <= 0) ? size.x : width, (height <= 0) ? size.y : height);
				shell.setSize(size);
			}
			final Rectangle parentBounds = parent != null ? parent.getBounds() : shell.getDisplay().getBounds();
			final int parentMidX = parentBounds.x + parentBounds.width / 2;
			final int parentMidY = parentBounds.y + parentBounds.height / 2;
			shell.setLocation(parentMidX - size.x / 2, parentMidY - size.y / 2);
		}
	}

	public static IWorkbenchPage getActiveWorkbenchPage(final IWorkbenchSite site) {
		if (site != null) {
			final IWorkbenchWindow window = site.getWorkbenchWindow();
			if (window != null) {
				return window.getActivePage();
			}
		}
		return null;
	}

	/**
	 * With mustBeActivePart set, an editor that is open but not the focused part (for example when
	 * a view is active) gives null.
	 */
	public static IEditorPart getActiveEditor(final IWorkbenchSite site, final boolean mustBeActivePart) {
		final IWorkbenchPage page = UIUtils.getActiveWorkbenchPage(site);
		if (page != null) {
			final IEditorPart editorPart = page.getActiveEditor();
			if (editorPart != null && (!mustBeActivePart || page.getActivePart() == editorPart)) {
				return editorPart;
			}
		}
		return null;
	}

	/**
	 * Creates a separator label in the parent's background color and, in a GridLayout, fixed size
	 * hints in its orientation.
	 */
	public static Control createActionSeparator(final Composite parent, final boolean vertical) {
		if (parent != null) {
			final int separatorOrientation = vertical ? SWT.VERTICAL : SWT.HORIZONTAL;
			final Control control = new Label(parent, SWT.SEPARATOR | separatorOrientation);
			control.setBackground(parent.getBackground());
			UIUtils.adjustActionSeparator(control, separatorOrientation);
			return control;
		}
		return null;
	}

	/**
	 * Leaves layout data untouched unless the parent uses a GridLayout. A vertical separator gets
	 * a fixed height hint of 15 and a default width; a horizontal one gets a fixed width hint of
	 * 18 and a default height.
	 */
	private static void adjustActionSeparator(final Control separatorControl, final int separatorOrientation) {
		if (separatorControl.getParent().getLayout() instanceof GridLayout) {
			int hHint;
			int vHint;
			if (separatorOrientation == SWT.VERTICAL) {
				hHint = SWT.DEFAULT;
				vHint = 15;
			} else {
				hHint = 18;
				vHint = SWT.DEFAULT;
			}
			GridDataFactory.fillDefaults().align(SWT.CENTER, SWT.CENTER).hint(hHint, vHint).applyTo(separatorControl);
		}
	}

	/**
	 * Same copy path as copyFiles. The resulting list is cast to the caller's element type without
	 * checks.
	 */
	public static <T extends IResource> List<? extends T> copyResources(final Shell shell,
			final Collection<? extends T> resources, final IContainer targetContainer, final boolean confirmCopy)
			throws InterruptedException, Exception {
		return (List<? extends T>) UIUtils.copy(shell, (Collection<?>) resources, targetContainer, confirmCopy);
	}

	public static List<? extends IResource> copyFiles(final Shell shell, final Collection<? extends File> files,
			final IContainer targetContainer, final boolean confirmCopy) throws InterruptedException, Exception {
		return UIUtils.copy(shell, (Collection<?>) files, targetContainer, confirmCopy);
	}

	/**
	 * Returns an empty list for a null or disposed shell, null or empty sources, or a missing or
	 * inaccessible target. On a display thread it copies directly. Elsewhere it blocks in syncExec
	 * on the shell's display, and the one-slot array carries any exception out of the runnable so
	 * it is rethrown on the calling thread.
	 */
	private static List<IResource> copy(final Shell shell, final Collection<?> sources, final IContainer targetContainer,
			final boolean confirmCopy) throws InterruptedException, Exception {
		if (!UIUtils.isNotDisposed(shell) || sources == null || sources.isEmpty() || targetContainer == null
				|| !targetContainer.isAccessible()) {
			return Collections.emptyList();
		}
		if (Display.getCurrent() != null) {
			return Collections
					.unmodifiableList(UIUtils.doCopy(shell, sources, targetContainer, confirmCopy));
		}
		// Not on a UI thread: run the copy synchronously on the shell's display
		final Exception[] exceptions = new Exception[1];
		final List<IResource> list = new ArrayList<IResource>(sources.size());
		shell.getDisplay().syncExec(new Runnable() {
			@Override
			public void run() {
				try {
					list.addAll(UIUtils.doCopy(shell, sources, targetContainer, confirmCopy));
				} catch (final Exception ex) {
					exceptions[0] = ex;
				}
			}
		});
		if (exceptions[0] != null) {
			throw exceptions[0];
		}
		return Collections.unmodifiableList(list);
	}

	/**
	 * The first element decides how the whole collection is treated: all elements are cast to that
	 * element's type. A collection of Files is turned into absolute path strings first, so only
	 * IResource and String sources reach the copy. Any other first element ends in
	 * IllegalArgumentException.
	 */
	private static List<IResource> doCopy(final Shell shell, final Collection<?> inputSources,
			final IContainer targetContainer, final boolean confirmCopy) throws InterruptedException, Exception {
		Object firstElement = UsefulUtil.getFirstElement(inputSources);
		Collection<?> sources = inputSources;
		if (firstElement instanceof File) {
			final List<String> files = new ArrayList<String>(sources.size());
			for (final Object source : sources) {
				files.add(((File) source).getAbsolutePath());
			}
			firstElement = files.get(0);
			sources = files;
		}
		if (firstElement instanceof IResource || firstElement instanceof String) {
			// The confirmation text depends on the count and the kind. One source names it in the
			// message; several report only how many. Declining the dialog throws
			// InterruptedException so callers can tell a cancel from a failure.
			if (confirmCopy) {
				final String target = UsefulUtil.trimLeadingSeparator(targetContainer.getFullPath().toString());
				String title;
				String message;
				if (sources.size() == 1) {
					if (firstElement instanceof IResource) {
						title = Messages.copyResourceTitle;
						final String source = UsefulUtil.trimLeadingSeparator(((IResource) firstElement).getFullPath()
								.toString());
						message = NLS.bind(Messages.copyResourceToTarget, source, target);
					} else {
						title = Messages.copyFileTitle;
						message = NLS.bind(Messages.copyFileToTarget, firstElement, target);
					}
				} else if (firstElement instanceof IResource) {
					title = Messages.copyResourceTitle;
					message = NLS.bind(Messages.copyResourcesToTarget, sources.size(), target);
				} else {
					title = Messages.copyFileTitle;
					message = NLS.bind(Messages.copyFilesToTarget, sources.size(), target);
				}
				if (!MessageDialog.openConfirm(shell, title, message)) {
					throw new InterruptedException();
				}
			}
			final CopyFilesAndFoldersOperation operation = new CopyFilesAndFoldersOperation(shell);
			if (firstElement instanceof IResource) {
				final IResource[] copiedResources = operation.copyResources(
						sources.toArray(new IResource[sources.size()]), targetContainer);
				// The copied resources are only reported when the operation returned one entry per
				// source. Each is then looked up in the target by name, and names not found there
				// are dropped from the list.
				if (copiedResources != null && copiedResources.length == sources.size()) {
					final List<IResource> list = new ArrayList<IResource>(sources.size());
					for (int i = 0; i < copiedResources.length; ++i) {
						final IResource resource = targetContainer.findMember(copiedResources[i].getName());
						if (resource != null) {
							list.add(resource);
						}
					}
					return Collections.unmodifiableList(list);
				}
				return Collections.emptyList();
			} else if (firstElement instanceof String) {
				operation.copyFiles(sources.toArray(new String[sources.size()]), targetContainer);
				final List<IResource> list = new ArrayList<IResource>(sources.size());
				for (final Object source : sources) {
					// Backslashes are normalized so the last path segment can be taken. For
					// example C:\a\b.txt becomes C:/a/b.txt and is looked up in the target as
					// b.txt. A path ending in a slash, or with no slash, is looked up whole.
					final String file = ((String) source).replace('\\', '/');
					final int index = file.lastIndexOf('/');
					final String relativePath = (index >= 0 && index < file.length() - 1) ? file.substring(index + 1)
							: file;
					final IResource resource = targetContainer.findMember(relativePath);
					if (resource != null) {
						list.add(resource);
					}
				}
				return Collections.unmodifiableList(list);
			}
		}
		throw new IllegalArgumentException(
				"Unknown source (first element: " + firstElement + ')');
	}

	/**
	 * Converts the collection to an array for the array overload; a null or empty collection
	 * leaves the event untouched.
	 */
	public static void adjustDataType(final DropTargetEvent event, final Collection<? extends Transfer> transfers) {
		if (transfers != null && !transfers.isEmpty()) {
			UIUtils.adjustDataType(event, transfers.<Transfer> toArray(new Transfer[transfers.size()]));
		}
	}

	/**
	 * Transfers are checked in the given order, so earlier transfers take priority. For each one,
	 * the event's data types are scanned in order, and the first supported type becomes
	 * currentDataType, which stops the search. If none match, the current type is left as it was.
	 */
	public static void adjustDataType(final DropTargetEvent event, final Transfer[] transfers) {
		if (event == null || transfers == null || transfers.length <= 0) {
			return;
		}
		for (int i = 0; i < transfers.length; ++i) {
			final Transfer transfer = transfers[i];
			if (transfer != null) {
				for (int j = 0; j < event.dataTypes.length; ++j) {
					if (transfer.isSupportedType(event.dataTypes[j])) {
						if (event.currentDataType != event.dataTypes[j]) {
							event.currentDataType = event.dataTypes[j];
						}
						return;
					}
				}
			}
		}
	}

	/**
	 * Returns the first non-null transfer, in argument order, that supports the data, or null when
	 * none do or none are given.
	 */
	public static Transfer getSupportingTransfer(final TransferData transferData, final Transfer... transfers) {
		if (transfers != null && transfers.length > 0) {
			for (int i = 0; i < transfers.length; ++i) {
				if (transfers[i] != null && transfers[i].isSupportedType(transferData)) {
					return transfers[i];
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * OK, a null status and any unmapped severity (for example CANCEL) give NONE; ERROR, WARNING
	 * and INFO map to the matching message provider constants.
	 */
	public static int toMessageProviderType(final IStatus status) {
		return (status == null) ? IMessageProvider.NONE
				: ((status.getSeverity() == IStatus.OK) ? IMessageProvider.NONE
						: ((status.getSeverity() == IStatus.ERROR) ? IMessageProvider.ERROR
								: ((status.getSeverity() == IStatus.WARNING) ? IMessageProvider.WARNING : ((status.getSeverity() == IStatus.INFO) ? IMessageProvider.INFORMATION : IMessageProvider.NONE))));
	}

	/**
	 * Off the display thread, the selection is wrapped in a UIJob whose run method is invoked
	 * directly with a NullProgressMonitor. On the display thread, it selects at once.
	 */
	public static void selectResourceInExplorer(final IResource resource) {
		if (resource != null) {
			if (!UIUtils.isUIThread(Thread.currentThread())) {
				UIJob job = new UIJob("select resource in explorer") {
					@Override
					public IStatus runInUIThread(final IProgressMonitor monitor) {
						UIUtils.selectInExplorer(resource);
						return Status.OK_STATUS;
					}
				};
				job.run(new NullProgressMonitor());
			} else {
				UIUtils.selectInExplorer(resource);
			}
		}
	}

	/**
	 * Looks up the Project Explorer view by id in the active page. If the view is not open, or it
	 * has no site or selection provider, nothing happens.
	 */
	private static void selectInExplorer(final IResource resource) {
		final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window != null) {
			final IViewPart viewPart = (window.getActivePage() != null)
					? window.getActivePage().findView("org.eclipse.ui.navigator.ProjectExplorer") : null;
			if (viewPart != null && viewPart.getSite() != null && viewPart.getSite().getSelectionProvider() != null) {
				viewPart.getSite().getSelectionProvider().setSelection(new StructuredSelection(resource));
			}
		}
	}

	/**
	 * True only when the calling thread has a current display and the given thread is that
	 * display's thread; a null thread gives false.
	 */
	public static boolean isUIThread(final Thread thread) {
		return Display.getCurrent() != null && thread != null ? thread == Display.getCurrent().getThread() : false;
	}

	// Returns null when already on a display thread, so the caller can run directly
	public static Display getDisplayForRunnableExecution() {
		// Off the display thread this returns the workbench display. Any Throwable, for example
		// when no workbench is running, yields null, and callers then run the work on the current
		// thread.
		try {
			final Display display = Display.getCurrent();
			if (display != null) {
				return null;
			}
			return PlatformUI.getWorkbench().getDisplay();
		} catch (final Throwable ex) {
			return null;
		}
	}

	/**
	 * Runs the runnable directly on a display thread or when no display is available; otherwise it
	 * blocks in syncExec until the runnable finishes.
	 */
	public static void runInUIThread(final Runnable runnable) {
		if (runnable != null) {
			final Display display = UIUtils.getDisplayForRunnableExecution();
			if (display == null) {
				runnable.run();
			} else {
				display.syncExec(runnable);
			}
		}
	}

	public static String getName(final IEditorPart editorPart) {
		return (editorPart != null) ? editorPart.getTitle() : null;
	}

	/**
	 * Uses the same thread rule as runInUIThread. The one-slot array carries doSave's result back
	 * out of the syncExec runnable.
	 */
	public static boolean save(final IEditorPart editorPart, final boolean confirm) {
		if (editorPart != null) {
			final Display display = UIUtils.getDisplayForRunnableExecution();
			if (display != null) {
				final boolean[] ret = new boolean[1];
				display.syncExec(new Runnable() {
					@Override
					public void run() {
						ret[0] = UIUtils.doSave(editorPart, confirm);
					}
				});
				return ret[0];
			}
			return UIUtils.doSave(editorPart, confirm);
		}
		return false;
	}

	/**
	 * A clean editor, or one without a site or page, is not saved and gives false; otherwise the
	 * page's saveEditor result is returned, which honors the confirm flag.
	 */
	private static boolean doSave(final IEditorPart editorPart, final boolean confirm) {
		if (editorPart.isDirty()) {
			final IWorkbenchPartSite site = editorPart.getSite();
			if (site != null) {
				final IWorkbenchPage page = site.getPage();
				if (page != null) {
					return page.saveEditor(editorPart, confirm);
				}
			}
		}
		return false;
	}

	/**
	 * Reads text from Text, CCombo, Combo, Button or StyledText; any other non-null widget throws
	 * IllegalArgumentException. The raw text is passed through UsefulUtil.toNotEmptyString before
	 * it is returned.
	 */
	public static String getText(final Widget widget) {
		String result;
		if (widget == null) {
			result = null;
		} else if (widget instanceof Text) {
			result = ((Text) widget).getText();
		} else if (widget instanceof CCombo) {
			result = ((CCombo) widget).getText();
		} else if (widget instanceof Combo) {
			result = ((Combo) widget).getText();
		} else if (widget instanceof Button) {
			result = ((Button) widget).getText();
		} else {
			if (!(widget instanceof StyledText)) {
				throw new IllegalArgumentException("Unknown widget: " + widget);
			}
			result = ((StyledText) widget).getText();
		}
		return UsefulUtil.toNotEmptyString(result);
	}

	/**
	 * Compares the new text, normalized by UsefulUtil.toNotNullString, against getText and writes
	 * only when they differ, returning true in that case. Because getText runs first, an
	 * unsupported widget type throws before any write happens.
	 */
	public static boolean setText(final Widget widget, final String newText) {
		if (widget != null) {
			final String text = UsefulUtil.toNotNullString(newText);
			if (!text.equals(UIUtils.getText(widget))) {
				if (widget instanceof Text) {
					((Text) widget).setText(text);
				} else if (widget instanceof CCombo) {
					((CCombo) widget).setText(text);
				} else if (widget instanceof Combo) {
					((Combo) widget).setText(text);
				} else if (widget instanceof Button) {
					((Button) widget).setText(text);
				} else if (widget instanceof StyledText) {
					((StyledText) widget).setText(text);
				}
				return true;
			}
		}
		return false;
	}

	public static final int TOOL_TIP_TEXT_MAXIMUM_NUMBER_OF_STATUS_LINES = 10;

}
