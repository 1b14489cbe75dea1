/*
 * A property sheet view that gives each part other than a property sheet a RestTabbedPropertyPage,
 * and subscribes to text editors' post-selection events so that caret moves refresh that page.
 * getPageRec withholds pages from parts that fail isValidPart, which accepts only a Java
 * compilation unit editor in a project with the JAX-RS facet. Post-selection events go to
 * PropertySheet.selectionChanged with the active part, unless this view is the active part. The
 * subscriptions are removed in dispose.
 */
package oracle.eclipse.tools.jaxrs.ui.properties;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.jaxrs.util.JAXRSUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.IPostSelectionProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.part.IPageBookViewPage;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.part.PageBookView;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * 
 * Properties view which shows the REST based properties.
 *
 */
public class RestPropertiesView extends PropertySheet implements
		ISelectionChangedListener {

	/**
	 * Every selection provider this view has subscribed to, so that dispose can remove the
	 * listener from each one.
	 */
	private List<ISelectionProvider> selectionProviderList = new ArrayList<ISelectionProvider>();

	public RestPropertiesView() {
	}

	/**
	 * initPage must run before createControl places the page's widgets in the view's page book,
	 * and register hooks the editor's selection so that later caret moves reach selectionChanged.
	 */
	@Override
	protected PageBookView.PageRec doCreatePage(IWorkbenchPart part) {

		// If part is property sheet, no handling is required; just return null.
		if (part instanceof PropertySheet) {
			return null;
		}
			
		// Create tabbed property sheet page & pagerec
		IPropertySheetPage page = new RestTabbedPropertyPage(
				new RestTabbedContributer());
		initPage((IPageBookViewPage) page);
		register(part);
		page.createControl(getPageBook());
		PageBookView.PageRec result = new PageBookView.PageRec(part, (IPage) page);
	
		return result;
	}

	/**
	 * Parts rejected by isValidPart get null from this lookup, so the base class finds no existing
	 * page for them; valid parts use the base class lookup.
	 */
	@Override
	protected PageBookView.PageRec getPageRec(IWorkbenchPart part) {
		if (!isValidPart(part)) {
			return null;
		}
		return super.getPageRec(part);
	}

	/**
	 * Used when no part-specific page applies; its contributor id differs from
	 * RestTabbedContributer's, so its tabs come from a separate tabbed-property contribution.
	 */
	protected IPage createDefaultPage(PageBook book) {
		IPageBookViewPage page = new TabbedPropertySheetPage(
				new ITabbedPropertySheetPageContributor() {
					public String getContributorId() {
						return "oracle.eclipse.tools.jaxrs.ui.properties.elements.Default";
					}
				});
		initPage(page);
		page.createControl(book);
		return (IPage) page;
	}

	@Override
	public void dispose() {
		super.dispose();
		// The cast holds because register stores only IPostSelectionProvider instances.
		if (selectionProviderList != null) {
			for (ISelectionProvider selectionProvider : selectionProviderList) {
				((IPostSelectionProvider) selectionProvider).removePostSelectionChangedListener(this);
			}
		}
	}

	/**
	 * Only text editors whose selection provider supports post-selection are hooked; other parts
	 * are neither hooked nor recorded.
	 */
	private void register(IWorkbenchPart part) {
		if (part instanceof ITextEditor) {
			ISelectionProvider selectionProvider = ((ITextEditor) part)
					.getSelectionProvider();
			if (selectionProvider instanceof IPostSelectionProvider) {
				((IPostSelectionProvider) selectionProvider)
						.addPostSelectionChangedListener((ISelectionChangedListener) this);
				selectionProviderList.add(selectionProvider);
			}
		}
	}

	/**
	 * The event's source is ignored and the active part is looked up instead, so events are
	 * dropped while this view itself is active, for example after a click into it.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		if (event.getSelection() != null
				&& !isPropertyView(getActivePart())) {
			selectionChanged(getActivePart(), event.getSelection());
		}
	}

	/**
	 * A null part, site or site id gives false; otherwise the id must exactly equal the JDT Java
	 * editor id.
	 */
	private static boolean isCompilationUnitEditorId(IWorkbenchPart part) {
		if (part == null || part.getSite() == null
				|| part.getSite().getId() == null) {
			return false;
		}
		
		return (part.getSite().getId()).equals("org.eclipse.jdt.ui.CompilationUnitEditor");
	}

	/**
	 * Compares site ids, so any part that shares this view's id counts; missing site data gives
	 * false.
	 */
	private boolean isPropertyView(IWorkbenchPart part) {
		if (getSite() == null
				|| getSite().getId() == null
				|| part == null
				|| part.getSite() == null) {
			return false;
		}
		else {
			return getSite().getId().equals(part.getSite().getId());
		}
	} 

	// Get the part active
	private IWorkbenchPart getActivePart() {
		IWorkbenchPage page = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage();
		if (page != null) {
			return page.getActivePart();
		} else {
			return null;
		}
	}

	/**
	 * This method checks if part is valid.
	 * The part is valid if it is a Java compilation unit editor whose project has the JAX-RS facet installed.
	 * @param part -- Current part selected in IDE
	 * @return true or false -- Return true if part is valid or else return false.
	 */
	public static boolean isValidPart(IWorkbenchPart part) {
		
		boolean isValid = false;
		
		if (isCompilationUnitEditorId(part)) {
								
			// The id check used the given part, but the checks below use the page's active editor,
			// which need not be that part.
			IWorkbenchPage page = part.getSite().getPage();
			IEditorPart editor = page.getActiveEditor();
			
			if (editor != null) {
				IJavaElement javaElement = JavaUI
						.getEditorInputJavaElement(editor
								.getEditorInput());
	
				// Inputs that resolve to other Java elements, or to null, leave the result false.
				if (javaElement instanceof ICompilationUnit) {
					ICompilationUnit icompilationUnit = (ICompilationUnit) JavaUI
							.getEditorInputJavaElement(editor
									.getEditorInput());
	
					IProject project = icompilationUnit.getJavaProject()
							.getProject();
	
					if (JAXRSUtil.hasJaxrsFacetInstalled(project)) {
						isValid = true;
						}
					}
				}
			}
		return isValid;
		}
	}
