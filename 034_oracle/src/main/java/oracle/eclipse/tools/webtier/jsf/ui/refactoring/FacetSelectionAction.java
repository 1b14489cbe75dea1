/*
 * Offers a drop-down menu of checkbox actions that add or remove facet child elements on the
 * markup element selected in the workbench. The selected element comes from the first window's
 * selection and is kept only if the facet metadata yields a non-empty list of allowed names. That
 * same test drives isEnabled, getText and the menu contents. Each menu entry reads the document
 * directly to decide whether it is checked. Clicking it removes an existing facet, asking first if
 * the facet has content, or appends a new one, declaring the core namespace prefix on the root
 * element when none exists, and then reformats the parent.
 */
package oracle.eclipse.tools.webtier.jsf.ui.refactoring;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.metadata.FacetMetadataUtil;
import oracle.eclipse.tools.webtier.ui.tagdrop.FacetMessages;

import org.eclipse.emf.ecore.xml.type.SimpleAnyType;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jst.jsf.common.metadata.traittypes.traittypes.ListOfValues;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.html.core.internal.format.HTMLFormatter;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * Action for showing/editing facets for the JSF component open in the editor.
 */
public class FacetSelectionAction extends Action {
	private static final String XMLNS = "xmlns";
	private static final String HTTP_JAVA_SUN_COM_JSF_CORE = "http://java.sun.com/jsf/core";
	private static final String ELEMENT_FACET = "facet";
	private static final String ATTR_NAME = "name";

	/**
	 * Created on the first call to getMenuCreator and reused after that; its menu is cached until
	 * dispose.
	 */
	private IMenuCreator menuCreator;

	public FacetSelectionAction() {
		super("Facets", AS_DROP_DOWN_MENU);
	}

	/**
	 * Enabled exactly when a selected element with a non-empty facet list is found; the lookup
	 * runs on every call, so it follows the current selection.
	 */
	public boolean isEnabled() {
		return isFacetMenuEnabled();
	}

	public String getText() {
		IDOMElement element = getSelectedElement();
		if (element != null) {
			// Example: a selected element named x:table gives the label "Facets - x:table".
			return "Facets - " + element.getNodeName(); 
		}
		return "Facets";
	}

	public IMenuCreator getMenuCreator() {
		if (menuCreator == null) menuCreator = new IMenuCreator() {

			private Menu menu;

			public Menu getMenu(Menu parent) {
				// The menu is built once and the same instance is returned on later calls until
				// dispose sets it back to null, so its entries reflect the selection at build
				// time.
				if (menu == null) {
					menu = new Menu(parent);
					List<IAction> actions = getFacetEditingActions();
					for (IAction action : actions) {
						ActionContributionItem item = new ActionContributionItem(action);
						// Index -1 appends each item at the end, keeping the metadata order.
						item.fill(menu, -1);
					}
				}
				return menu;
			}

			public Menu getMenu(Control parent) {
				// Only the submenu form is supported; null means no menu is offered for a control
				// parent.
				return null;
			}

			// Returns an empty list when there is no usable element or no metadata values.
			private List<IAction> getFacetEditingActions() {
				List<IAction> result = new ArrayList<IAction>();
				IDOMElement element = getSelectedElement();
				if (element == null)
					return result;
				ListOfValues values = getListOfValuesFor(element);
				if (values == null)
					return result;
				// get the possible values of facets and create actions
				for (Object value : values.getEntries()) {
					// Entries that are not SimpleAnyType are skipped, and each raw value becomes
					// one checkbox. Example: entries header and footer on an element that already
					// has a facet named header give a checked header item and an unchecked footer
					// item.
					if (value instanceof SimpleAnyType) {
						String facetName = ((SimpleAnyType) value).getRawValue();
						result.add(createFacetAction(element, facetName));
					}
				}
				return result;
			}

			public void dispose() {
				if (menu != null) {
					menu.dispose();
					menu = null;
				}
			}
		};
		return menuCreator;
	}

	private IAction createFacetAction(final IDOMElement parent, final String facetName) {
		return new Action(facetName, AS_CHECK_BOX) {

			@Override
			public void run() {
				// isChecked is overridden to read the document, so true here means the facet
				// exists now and this click removes it. Only a facet with child nodes triggers the
				// confirmation, and declining leaves the document unchanged.
				if (isChecked() && hasFacetWithName(parent, facetName) && notEmptyFacet(parent, facetName)) {
					boolean confirm = MessageDialog.openConfirm(Display.getDefault().getActiveShell(), facetName
							+ "- Facet Not Empty", facetName
							+ "- The facet is not empty. Are you sure you want to proceed with the delete?");
					if (!confirm) {
						return;
					}
				}
				IDOMElement facetElement = getFacetWithName(parent, facetName);
				// isChecked is the same lookup that produced facetElement, so exactly one branch
				// runs: remove when present, add when absent.
				if (facetElement != null && isChecked()) {
					parent.removeChild(facetElement);
				} else if (facetElement == null && !isChecked()) {
					Document ownerDocument = parent.getOwnerDocument();
					// assuming a facet declared always in the namespace "http://java.sun.com/jsf/core" 
					IDOMElement newFacetElement = (IDOMElement) ownerDocument.createElementNS(HTTP_JAVA_SUN_COM_JSF_CORE, ELEMENT_FACET);
					// Reuses a prefix already bound to the core namespace on the root element;
					// otherwise it declares xmlns:f there and uses f.
					String prefix = getPrefixForNs(ownerDocument, HTTP_JAVA_SUN_COM_JSF_CORE);
					if (prefix == null)
						prefix = createNamespaceWithPrefix(ownerDocument, HTTP_JAVA_SUN_COM_JSF_CORE, "f");
					newFacetElement.setPrefix(prefix);
					// The new facet carries only its name attribute, has no content and is
					// appended as the parent's last child.
					newFacetElement.setAttribute(ATTR_NAME, facetName);
					parent.appendChild(newFacetElement);
				}
				// reformat the parent element
				new HTMLFormatter().format(parent);
			}

			@Override
			public String getText() {
				// The facet name is used as a message key, so the label shown is the text
				// FacetMessages maps to that name.
				return FacetMessages.getString(super.getText());
			}

			private String createNamespaceWithPrefix(Document ownerDocument, String ns, String c) {
				IDOMElement documentElement = (IDOMElement) ownerDocument.getDocumentElement();
				// The declaration goes on the document's root element, not on the parent, so the
				// prefix is in scope for the whole page; an existing attribute with the same name
				// is overwritten.
				documentElement.setAttribute(XMLNS +":"+c, ns);
				return c;
			}

			private String getPrefixForNs(Document ownerDocument, String ns) {
				NamedNodeMap attributes = ownerDocument.getDocumentElement().getAttributes();
				for (int i = 0; i < attributes.getLength(); i++) {
					Attr node = (Attr)attributes.item(i);
					String prefix = node.getPrefix();
					// Example: a root attribute xmlns:f whose value equals ns has the prefix xmlns
					// and the local name f, so f is returned. The prefix comparison ignores case,
					// the first match in attribute order wins, and null means no binding exists.
					if (prefix != null && prefix.equalsIgnoreCase(XMLNS)) {
						if (node.getValue().equals(ns))
							return node.getLocalName();
					}
				}
				return null;
			}

			public boolean isChecked() {
				// The checked state is computed from the document rather than stored, so it stays
				// accurate after undo or manual edits.
				return hasFacetWithName(parent, facetName);
			}
		};
	}

	private boolean hasFacetWithName(IDOMElement element, String facetName) {
		if (getFacetWithName(element, facetName) != null)
			return true;
		return false;
	}
	
	/**
	 * Called only after hasFacetWithName has returned true in run, so the lookup finds an element
	 * here.
	 */
	private boolean notEmptyFacet(IDOMElement element, String facetName) {
		IDOMElement facetElement = getFacetWithName(element, facetName);
		return facetElement.hasChildNodes();
	}

	/**
	 * Searches direct children only, matching the local name facet regardless of prefix or
	 * namespace. Returns the first child whose name attribute equals facetName, or null when none
	 * matches.
	 */
	private IDOMElement getFacetWithName(IDOMElement element, String facetName) {
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			IDOMNode node = (IDOMNode) nodes.item(i);
			if (node != null && node instanceof IDOMElement) {
				if (((IDOMElement) node).getLocalName().equals(ELEMENT_FACET)) {
					String fName = ((IDOMElement) node).getAttribute(ATTR_NAME);
					if (fName != null && fName.equals(facetName))
						return (IDOMElement) node;
				}
			}
		}
		return null;
	}

	private boolean isFacetMenuEnabled() {
		// is "facets" menu enabled, only if there is a facets attribute available to choose from
		IDOMElement selectedElement = getSelectedElement();
		// This reduces to getSelectedElement, which already requires a non-empty facet list.
		if (selectedElement != null) {
			return true;
		}
		return false;
	}

	private IDOMElement getSelectedElement() {
		// get the current selection in the view, and get a valid element that has lov
		IWorkbenchWindow[] workbenchWindows = PlatformUI.getWorkbench().getWorkbenchWindows();
		// Only the first workbench window's selection service is consulted; with no windows the
		// result is null.
		if (workbenchWindows.length > 0) {
			ISelectionService selectionService = workbenchWindows[0].getSelectionService();
			IDOMElement element = getMainElement(selectionService.getSelection());
			if (element != null) {
				ListOfValues values = getListOfValuesFor(element);
				// Elements whose metadata gives no facet names are rejected here, so every caller
				// gets either null or an element that has values.
				if (values != null)
					return element;
			}
		}
		return null;
	}

	private IDOMElement getMainElement(ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			Object element = ((IStructuredSelection) selection).getFirstElement();
			if (element instanceof IDOMNode) {
				IDOMNode node = (IDOMNode) element;
				// Text and attribute selections are lifted to their element, and a selected facet
				// element is replaced by its parent, so the menu edits the component that owns the
				// facet. Example: a caret in text inside a facet resolves to the facet, then to
				// its parent component.
				if (node instanceof IDOMText) {
					node = (IDOMNode) ((IDOMText) node).getParentNode();
				}
				if (node instanceof IDOMAttr) {
					node = (IDOMElement) ((IDOMAttr) node).getOwnerElement();
				}
				if (node instanceof IDOMElement) {
					if (node.getLocalName().equals(ELEMENT_FACET)) {
						node = (IDOMElement) ((IDOMElement) node).getParentNode();
					}
					return (IDOMElement) node;
				}
			}
		}
		return null;
	}

	private ListOfValues getListOfValuesFor(IDOMElement element) {
		// lets get the Structured document context for the current element
		IStructuredDocumentContext context = IStructuredDocumentContextFactory.INSTANCE.getContext(
				element.getStructuredDocument(), element.getStartOffset());
		ListOfValues listOfValues = FacetMetadataUtil.getListOfValues(element, context);
		// A missing or empty entry list is turned into null, so callers test a single condition.
		if (listOfValues != null && listOfValues.getEntries() != null && listOfValues.getEntries().size() > 0)
			return listOfValues;
		return null;
	}
}
