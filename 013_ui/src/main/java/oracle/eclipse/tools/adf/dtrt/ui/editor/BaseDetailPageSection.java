package oracle.eclipse.tools.adf.dtrt.ui.editor;

import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.BasicObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.FormTextHTMLGenerator;
import oracle.eclipse.tools.adf.dtrt.ui.util.SelectionHelper;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.part.PageBook;

/**
 * A section of a details page: a title bar over a page book that shows either the section's content
 * for the input object or a text saying there is none.
 */
public abstract class BaseDetailPageSection implements IDetailPageSection, ISelectionProvider {

	/**
	 * Set by sections that report selections; listeners are added to it.
	 */
	protected SelectionHelper selectionHelper;

	private IManagedForm managedForm;
	private Section section;
	private PageBook pageBook;
	private Control emptyControl;
	private IObject input;
	private boolean expanded = true;

	public void dispose() {
		if (selectionHelper != null) {
			selectionHelper.dispose();
			selectionHelper = null;
		}
		managedForm = null;
		section = null;
		pageBook = null;
		emptyControl = null;
		input = null;
	}

	/**
	 * Whether the section starts expanded; it must be set before the controls are created.
	 */
	public final void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	protected final PageBook getPageBook() {
		return pageBook;
	}

	public final Section getSection() {
		return section;
	}

	public IObject getInput() {
		return input;
	}

	/**
	 * Creates the section with its title and the page book, which first shows the empty text.
	 */
	protected final void createControls(IManagedForm managedForm, Composite parent, String title, String emptyText,
			boolean grabVertical) {
		this.managedForm = managedForm;
		section = BaseDetailPage.createSection(managedForm, parent, title, grabVertical, expanded ? Section.EXPANDED : 0);
		pageBook = new PageBook(section, SWT.NONE);
		managedForm.getToolkit().adapt(pageBook);
		section.setClient(pageBook);
		emptyControl = managedForm.getToolkit().createLabel(pageBook, emptyText, SWT.WRAP);
		pageBook.showPage(emptyControl);
	}

	/**
	 * Creates a page of the page book through {@link #createPageBookChild(IManagedForm, PageBook, Object)}.
	 */
	protected final Control createPageBookChild(IManagedForm managedForm, Object data) {
		return createPageBookChild(managedForm, pageBook, data);
	}

	/**
	 * Creates a page of the page book; the default is an empty composite.
	 */
	protected Control createPageBookChild(IManagedForm managedForm, PageBook pageBook, Object data) {
		Composite composite = managedForm.getToolkit().createComposite(pageBook);
		GridLayoutFactory.fillDefaults().applyTo(composite);
		return composite;
	}

	protected final void showPageBookPage(Control control) {
		if (pageBook != null && !pageBook.isDisposed()) {
			pageBook.showPage(control);
		}
	}

	/**
	 * Puts the section at the bottom of the space it has.
	 */
	protected final void bottomAlignment() {
		if (section != null && section.getLayoutData() instanceof GridData) {
			((GridData) section.getLayoutData()).verticalAlignment = SWT.END;
		}
	}

	public void setInput(IObject object) {
		input = object;
		if (pageBook != null && !doSetInput(object)) {
			showPageBookPage(emptyControl);
		}
		if (managedForm != null) {
			managedForm.reflow(true);
		}
	}

	public void refresh(IObject object) {
		setInput(object);
	}

	/**
	 * Shows the object; returns false when the section has nothing for it.
	 */
	protected abstract boolean doSetInput(IObject object);

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		if (selectionHelper != null) {
			selectionHelper.addSelectionChangedListener(listener);
		}
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		if (selectionHelper != null) {
			selectionHelper.removeSelectionChangedListener(listener);
		}
	}

	/**
	 * The selection the section reported last; empty in sections that report none.
	 */
	public ISelection getSelection() {
		return selectionHelper != null && selectionHelper.getSelection() != null ? selectionHelper.getSelection()
				: StructuredSelection.EMPTY;
	}

	public void setSelection(ISelection selection) {
		if (selectionHelper != null) {
			selectionHelper.setSelection(selection);
		}
	}

	/**
	 * A section whose content is a form text listing describables as links.
	 */
	public abstract static class FormTextSection<T extends IDescribable> extends BaseDetailPageSection {

		protected FormText formText;

		@Override
		public void dispose() {
			formText = null;
			super.dispose();
		}

		/**
		 * Creates the form text as a page of the page book; a click on a link hands its describable to
		 * {@link #handleLinkActivated(Object)}.
		 */
		protected final void createFormText(IManagedForm managedForm) {
			formText = managedForm.getToolkit().createFormText(getPageBook(), true);
			formText.addHyperlinkListener(new HyperlinkAdapter() {
				@Override
				public void linkActivated(HyperlinkEvent event) {
					handleLinkActivated(FormTextHTMLGenerator.decodeHRef(formText, event.getHref()));
				}
			});
		}

		/**
		 * Lists the describables; returns false when there are none.
		 */
		protected final boolean setInput(Collection<? extends T> describables) {
			if (formText == null || describables == null || describables.isEmpty()) {
				return false;
			}
			FormTextHTMLGenerator.HTMLUnorderedList list = new FormTextHTMLGenerator.HTMLUnorderedList(formText);
			adjustFormTextHTMLGenerator(list);
			for (T describable : describables) {
				list.addLI(getLITextPrefix(describable), DTRTUIUtil.getImage(describable), describable,
						DTRTUtil.getLabel(describable), DTRTUtil.getToolTipText(describable), null);
			}
			list.flush();
			return true;
		}

		protected void adjustFormTextHTMLGenerator(FormTextHTMLGenerator htmlGenerator) {
		}

		/**
		 * Text before the link of a describable, or null.
		 */
		protected String getLITextPrefix(T describable) {
			return null;
		}

		protected void handleLinkActivated(Object object) {
		}
	}

	/**
	 * The section with the object editor of the page's selected object.
	 */
	public static class ObjectSection extends BaseDetailPageSection {

		private ObjectDetailsSectionPage<?> page;
		private Composite editorParent;

		public ObjectSection(ObjectDetailsSectionPage<?> page) {
			this.page = page;
		}

		@Override
		public void dispose() {
			page = null;
			editorParent = null;
			super.dispose();
		}

		public void createControls(IManagedForm managedForm, Composite parent, boolean grabVertical) {
			createControls(managedForm, parent, Messages.objectSection, Messages.noObject, grabVertical);
			editorParent = (Composite) createPageBookChild(managedForm, null);
		}

		@Override
		protected boolean doSetInput(IObject object) {
			if (object == null || page == null) {
				return false;
			}
			IUIObjectEditor objectEditor = page.getObjectEditor();
			if (objectEditor == null || !DTRTUtil.equals(objectEditor.getObject(), object)) {
				DTRTUIUtil.disposeChildren(editorParent);
				objectEditor = createObjectEditor(object);
				objectEditor.setClient(page.getEditorPage().getEditor());
				page.adjustObjectEditor(objectEditor);
				Control control = objectEditor.createControl(page.getManagedForm(), page.getManagedForm().getToolkit(),
						editorParent);
				DTRTUIUtil.applyGrabAllGridData(control);
				objectEditor.addObjectSelectionListener(new ISelectionListener() {
					public void selectionChanged(IWorkbenchPart part, ISelection selection) {
						if (page != null) {
							page.getEditorPage().getEditor().setSelection(selection);
						}
					}
				});
				page.setObjectEditorControl(objectEditor, control);
			}
			objectEditor.refresh();
			showPageBookPage(editorParent);
			return true;
		}

		/*
		 * The page's own editor for the object, else the one its context makes, else the basic one.
		 */
		private IUIObjectEditor createObjectEditor(IObject object) {
			IUIObjectEditor objectEditor = page.createCustomizedObjectEditor(object);
			IOEPEExecutableContext context = page.getEditorPage().getContext();
			if (objectEditor == null && context instanceof IDataControlContext) {
				objectEditor = ((IDataControlContext) context).createObjectEditor(IUIObjectEditor.class, object);
			}
			if (objectEditor == null && context instanceof IPageDefinitionContext) {
				objectEditor = ((IPageDefinitionContext) context).createObjectEditor(IUIObjectEditor.class, object);
			}
			return objectEditor != null ? objectEditor : new BasicObjectEditor(object);
		}
	}
}
