/*
 * Outline for the data control manager, built on a layout-switching content provider whose chosen
 * layout is remembered per editor input and outline id in the page's dialog settings.
 * createContentProvider restores the stored layout and registers this outline for layout changes.
 * handleLayoutChange refreshes the viewer, selects the first object when nothing is selected, and
 * stores the new layout. createActions builds the expand and collapse actions, and subclasses may
 * set the create and delete actions. doFillToolBar renders the available actions in a fixed order
 * and shows the expand action only in categorized layouts.
 */
package oracle.eclipse.tools.adf.view.ui.datacontrol.manager;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage;
import oracle.eclipse.tools.adf.dtrt.ui.provider.CustomizedStructureObjectLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.LayoutContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.view.ui.internal.DTRTViewUIUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.PlatformUI;

/**
 * <p>
 * DataControl outline
 * </p>
 */
abstract class BaseOutline extends oracle.eclipse.tools.adf.dtrt.ui.editor.BaseOutline<IDataControlContext> implements
		LayoutContentProvider.ILayoutChangeListener {

	/**
	 * Left null unless a subclass assigns it; doFillToolBar skips null actions.
	 */
	protected IAction createAction;

	protected IAction deleteAction;

	protected IAction expandAction;

	protected IAction collapseAllAction;

	public BaseOutline(EditorPage<IDataControlContext> editorPage, String id) {
		super(editorPage, id);
	} // BaseOutline(EditorPage, String)

	@Override
	public void dispose() {
		createAction = null;
		deleteAction = null;
		expandAction = null;
		collapseAllAction = null;

		super.dispose();
	}

	@Override
	protected CustomizedStructureObjectLabelProvider createLabelProvider() {
		final CustomizedStructureObjectLabelProvider labelProvider =
			new CustomizedStructureObjectLabelProvider();

		labelProvider.setValidationMap(getEditorPage().getEditor()
				.getValidationMap());

		return labelProvider;
	} // createLabelProvider()

	@Override
	protected final LayoutContentProvider getContentProvider() {
		return (LayoutContentProvider)super.getContentProvider();
	} // getContentProvider()

	/**
	 * overridden in order to restore the saved layout
	 */
	@Override
	protected final IContentProvider createContentProvider() {
		final LayoutContentProvider contentProvider =
			doCreateContentProvider();

		final EditorPage<IDataControlContext> editorPage = getEditorPage();

		// Assumes the page's editor is a DataControlManager; any other editor causes a
		// ClassCastException.
		contentProvider.setMainProject(((DataControlManager)editorPage.getEditor()).getProject());

		final IDialogSettings dialogSettings = editorPage.getDialogSettings();

		if (dialogSettings != null) {
			try {
				// For editor input key "K" and outline id "out", the key is "K_out_layoutIndex";
				// handleLayoutChange writes the same key.
				final String key =
					editorPage.getEditor().getEditorInputKey() + '_' + getId()
						+ "_layoutIndex"; //$NON-NLS-1$

				if (dialogSettings.get(key) != null) {
					final int index = dialogSettings.getInt(key);

					// The stored value is an enum ordinal; an index outside the range throws,
					// which is logged, and the provider keeps its default layout.
					contentProvider.setLayout(LayoutContentProvider.Layout.values()[index]);
				}
			} catch (Exception e) {
				// ignore it, keep going
				DTRTViewUIUtil.log(e);
			}
		}

		// Registering here lets each later layout switch refresh the viewer and store the new
		// layout.
		contentProvider.addLayoutChangeListener(this);

		return contentProvider;
	} // createContentProvider()

	protected abstract LayoutContentProvider doCreateContentProvider();

	/**
	 * refresh viewer and set selection on the first one
	 */
	@Override
	public final void handleLayoutChange(LayoutContentProvider contentProvider,
		Viewer viewer) {
		viewer.refresh();

		// An existing selection is kept across layout switches.
		if (getSelection().isEmpty()) {
			selectFirstObject();
		}

		final EditorPage<IDataControlContext> editorPage = getEditorPage();
		final IDialogSettings dialogSettings = editorPage.getDialogSettings();

		if (dialogSettings != null) {
			try {
				final String key =
					editorPage.getEditor().getEditorInputKey() + '_' + getId()
						+ "_layoutIndex"; //$NON-NLS-1$

				// Storing the ordinal means the saved value changes meaning if the Layout enum is
				// reordered.
				dialogSettings.put(key, contentProvider.getLayout().ordinal());
			} catch (Exception e) {
				// ignore it, keep going
				DTRTViewUIUtil.log(e);
			}
		}
	} // handleLayoutChange(LayoutContentProvider, Viewer)

	@Override
	public final void selectFirstObject() {
		// Expects createActions to have run, since it uses expandAction directly.
		expandAction.run();

		super.selectFirstObject();
	} // selectFirstObject()

	@Override
	protected final void adjustTreeViewer(TreeViewer treeViewer) {
		// The tree opens two levels deep when input is set.
		treeViewer.setAutoExpandLevel(2);
	} // adjustTreeViewer(TreeViewer)

	protected void createActions() {
		expandAction = new Action() {

			@Override
			public void run() {
				// expands the ancestors of all objects

				try {
					final LayoutContentProvider contentProvider =
						getContentProvider();
					// A set collects each shared category node once, even when several objects sit
					// under it.
					final Set<Object> elements = new HashSet<Object>();

					for (IObject object : getObjects()) {
						Object element = contentProvider.getParent(object);

						if (element != null) {
							// Climbs from each object's parent to the root, so every ancestor of
							// every object is expanded.
							do {
								elements.add(element);
								element = contentProvider.getParent(element);
							} while (element != null);
						}
					}

					// Replaces the whole expansion state with exactly the collected ancestors.
					getTreeViewer().setExpandedElements(elements.toArray());
				} catch (Exception e) {
					DTRTViewUIUtil.log(e);
				}
			} // run()
		};
		expandAction
				.setImageDescriptor(ImageDescriptor
						.createFromImage(DTRTUIUtil
								.getImage(DTRTBundleIcon.ACTION_EXPAND_ALL)));

		collapseAllAction = new Action() {

			@Override
			public void run() {
				getTreeViewer().collapseAll();
			}
		};
		collapseAllAction.setToolTipText(Messages.collapseAll);
		collapseAllAction.setImageDescriptor(PlatformUI.getWorkbench()
				.getSharedImages()
				.getImageDescriptor("IMG_ELCL_COLLAPSEALL")); //$NON-NLS-1$
	} // createActions()

	protected final IAction getCreateAction() {
		return createAction;
	} // getCreateAction()

	protected final IAction getDeleteAction() {
		return deleteAction;
	} // getDeleteAction()

	@Override
	protected final void doFillToolBar(final Object parent) {
		if (collapseAllAction != null) {
			DTRTUIUtil.renderAction(parent, collapseAllAction);
		}

		if (expandAction != null) {
			// The expand action sits at toolbar position 1 after the collapse action, or at 0 when
			// collapse is absent.
			final int index = (collapseAllAction == null) ? 0 : 1;
			final IContributionItem contributionItem =
				DTRTUIUtil.renderAction(parent, expandAction);

			contributionItem.setVisible(true);
			DTRTUIUtil.setVisible(parent, contributionItem, index,
				getContentProvider().getLayout() != LayoutContentProvider.Layout.UNCATEGORIZED);
			// Keeps the expand action visible only while the layout is not UNCATEGORIZED.
			getContentProvider().addLayoutChangeListener(
				new LayoutContentProvider.ILayoutChangeListener() {

					@Override
					public void handleLayoutChange(
						LayoutContentProvider contentProvider, Viewer viewer) {
						DTRTUIUtil.setVisible(parent, contributionItem, index,
							getContentProvider().getLayout() != LayoutContentProvider.Layout.UNCATEGORIZED);
					}
				});
		}

		// Resulting order: collapse, expand, layout switch, separator, create, delete, then the
		// superclass items.
		DTRTUIUtil.renderAction(parent,
			getContentProvider().createLayoutAction());

		DTRTUIUtil.renderAction(parent, DTRTUIUtil.SEPARATOR_ACTION);

		// createAction
		if (createAction != null) {
			DTRTUIUtil.renderAction(parent, createAction);
		}

		// deleteAction
		if (deleteAction != null) {
			DTRTUIUtil.renderAction(parent, deleteAction);
		}

		super.doFillToolBar(parent);
	} // doFillToolBar(Object)

	/**
	 * Objects whose ancestors the expand action opens.
	 */
	protected abstract Collection<? extends IObject> getObjects();
}
