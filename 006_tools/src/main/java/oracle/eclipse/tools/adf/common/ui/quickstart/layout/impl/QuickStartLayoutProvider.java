/*
 * Reads an XML catalogue of layout categories once, when the provider is built, and offers those
 * layouts as the choice of the base layout provider. The constructor checks every element against
 * the catalogue namespace and hands each category element, with the class loader and this
 * provider, to a QuickStartCategory. One field holds the current layout. The tree panel's
 * selection listener and restoreState set it, saveState reads it through getCurrentLayout, and the
 * panel preselects it when built. Any failure to read or parse the catalogue surfaces as
 * IllegalStateException.
 */
package oracle.eclipse.tools.adf.common.ui.quickstart.layout.impl;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.eclipse.tools.adf.common.ui.Activator;
import oracle.eclipse.tools.adf.dtrt.context.typed.IQuickPageLayoutContext;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Quick-start page layouts read from an XML catalogue on a class loader:
 *
 * <pre>
 * &lt;quickstart xmlns="http://xmlns.oracle.com/jdeveloper/webapp/quickstart/layouts" bundle="resource bundle of the texts"&gt;
 *   &lt;category id=".." displayText=".." graphic=".."&gt;
 *     &lt;layout id=".." displayText=".." graphic=".."&gt;&lt;pattern&gt;&lt;![CDATA[ page content ]]&gt;&lt;/pattern&gt;&lt;/layout&gt;
 *   &lt;/category&gt;
 * &lt;/quickstart&gt;
 * </pre>
 *
 * A missing displayText is looked up under the id in the bundle. The selection panel is a tree of
 * categories and their layouts; choosing a layout makes it current.
 */
@SuppressWarnings("nls")
public class QuickStartLayoutProvider extends BaseLayoutProvider {

    /**
     * Both the root and every category element must be in this namespace, or
     * __checkQuickstartElement fails the whole catalogue.
     */
    static final String NAMESPACE = "http://xmlns.oracle.com/jdeveloper/webapp/quickstart/layouts";

    /**
     * Categories in document order. It is filled only by the constructor and read by every later
     * lookup.
     */
    private final List<QuickStartCategory> _categories = new ArrayList<QuickStartCategory>();

    /**
     * Stays null when the root has no bundle attribute, so __getResource then returns null for
     * every key.
     */
    private ResourceBundle _bundle;

    /**
     * Null until a layout is selected in the panel, set through setCurrentLayout, or matched by
     * restoreState.
     */
    private QuickStartLayout _currentLayout;

    /**
     * @param classLoader loads the catalogue, its resource bundle and the layouts' resources
     * @param resourcePath absolute resource path of the catalogue
     */
    public QuickStartLayoutProvider(ClassLoader classLoader, String resourcePath) {
        // ClassLoader resource names take no leading slash, so "/layouts/qs.xml" is looked up as
        // "layouts/qs.xml". The original path is still used in the error messages.
        String path = resourcePath.startsWith("/") ? resourcePath.substring(1) : resourcePath;
        // Try-with-resources closes the stream on success and on every failure path.
        try (InputStream in = classLoader.getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalStateException("No quick start layouts at " + resourcePath);
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Without namespace awareness, getNamespaceURI and getLocalName return null, and the
            // check would reject even the root.
            factory.setNamespaceAware(true);
            Element root = factory.newDocumentBuilder().parse(in).getDocumentElement();
            __checkQuickstartElement("quickstart", root);
            // getAttributeNS returns an empty string when the attribute is absent, which here
            // means the catalogue has no bundle.
            String bundle = root.getAttributeNS(null, "bundle");
            if (!"".equals(bundle)) {
                // The bundle is resolved through the same class loader as the catalogue. If it is
                // missing, MissingResourceException is raised and reported by the generic catch
                // below as an unreadable catalogue.
                _bundle = ResourceBundle.getBundle(bundle, java.util.Locale.getDefault(), classLoader);
            }
            // Text, whitespace and comment nodes are skipped. Every element child of the root must
            // be a category, or loading fails.
            for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (Node.ELEMENT_NODE == child.getNodeType()) {
                    __checkQuickstartElement("category", (Element) child);
                    _categories.add(new QuickStartCategory(classLoader, (Element) child, this));
                }
            }
        } catch (IllegalStateException e) {
            // Rethrown as is, so messages from the checks above and from category parsing are not
            // wrapped a second time.
            throw e;
        } catch (Exception e) {
            // IO, parser and bundle errors are wrapped with the catalogue path and keep their
            // cause.
            throw new IllegalStateException("Cannot read quick start layouts at " + resourcePath, e);
        }
    }

    /**
     * Fails unless the element is the named element of the quick-start namespace.
     */
    static void __checkQuickstartElement(String localName, Element elem) {
        // A null namespace, as for an unqualified element, makes the equals test false, so the
        // element is rejected.
        if (!NAMESPACE.equals(elem.getNamespaceURI()) || !localName.equals(elem.getLocalName())) {
            throw new IllegalStateException(String.format("Expected element '%s' but found '%s'", localName, elem.getNodeName()));
        }
    }

    /**
     * The text of a key in the catalogue's resource bundle, or null.
     */
    String __getResource(String key) {
        try {
            // A null bundle answers null directly. A key absent from a present bundle throws, and
            // the catch turns that into null too.
            return _bundle == null ? null : _bundle.getString(key);
        } catch (MissingResourceException e) {
            return null;
        }
    }

    public List<QuickStartCategory> getCategories() {
        // A read-only view of the live list, so callers cannot add or remove categories.
        return Collections.unmodifiableList(_categories);
    }

    /**
     * With nothing current, this falls back to the first layout of the first category that has
     * any, without storing it. For categories A (empty) and B (x, y), it returns x. It returns
     * null when no category has layouts.
     */
    @Override
    public IQuickPageLayoutContext.ILayout getCurrentLayout() {
        if (_currentLayout == null) {
            for (QuickStartCategory category : _categories) {
                if (!category.getLayouts().isEmpty()) {
                    return category.getLayouts().get(0);
                }
            }
        }
        return _currentLayout;
    }

    /**
     * Makes a layout of this catalogue current and tells the listeners.
     */
    public void setCurrentLayout(QuickStartLayout layout) {
        // The field is set before the event fires, so listeners that call getCurrentLayout see the
        // new layout.
        _currentLayout = layout;
        fireSelectionChangedEvent(layout);
    }

    /**
     * Stores the layout id, including the first-layout fallback. It returns an empty string when
     * the catalogue has no layouts at all.
     */
    @Override
    public String saveState(LayoutUse layoutUse) {
        IQuickPageLayoutContext.ILayout layout = getCurrentLayout();
        return layout instanceof QuickStartLayout ? ((QuickStartLayout) layout).getId() : "";
    }

    /**
     * Sets the field quietly, without firing an event. An id that matches nothing, or a null
     * state, leaves the current layout unchanged. If ids repeat, the last match in category order
     * wins.
     */
    @Override
    public void restoreState(String state, LayoutUse layoutUse) {
        for (QuickStartCategory category : _categories) {
            for (QuickStartLayout layout : category.getLayouts()) {
                if (layout.getId().equals(state)) {
                    _currentLayout = layout;
                }
            }
        }
    }

    /**
     * The parent must be an SWT Composite, because the argument is cast to one.
     */
    @Override
    public Object getSelectionPanel(Object parent) {
        Composite panel = new Composite((Composite) parent, SWT.NONE);
        panel.setLayout(new FillLayout());
        final TreeViewer viewer = new TreeViewer(panel, SWT.SINGLE | SWT.BORDER);
        viewer.setContentProvider(new ITreeContentProvider() {
            // The input is the list of category items built below, so the top level shows one node
            // per category.
            public Object[] getElements(Object input) {
                return ArrayContentProvider.getInstance().getElements(input);
            }

            public Object[] getChildren(Object element) {
                return ((QuickStartFlowItem) element).getChildren().toArray();
            }

            public Object getParent(Object element) {
                return null;
            }

            public boolean hasChildren(Object element) {
                return !((QuickStartFlowItem) element).getChildren().isEmpty();
            }
        });
        viewer.setLabelProvider(new ColumnLabelProvider() {
            @Override
            public String getText(Object element) {
                FlowItem item = (FlowItem) element;
                // Falls back to the description when the label is an empty string.
                return "".equals(item.getLabel()) ? item.getDescription() : item.getLabel();
            }

            @Override
            public Image getImage(Object element) {
                // Without a running plug-in, items are shown without images instead of failing.
                return Activator.getDefault() == null ? null : Activator.getDefault().getImage(((FlowItem) element).getImagePath());
            }
        });
        List<QuickStartFlowItem> items = new ArrayList<QuickStartFlowItem>();
        for (QuickStartCategory category : _categories) {
            items.add(new QuickStartFlowItem(category));
        }
        viewer.setInput(items);
        viewer.expandAll();
        viewer.addSelectionChangedListener(event -> {
            Object selected = ((IStructuredSelection) event.getSelection()).getFirstElement();
            // Only an item that carries a layout changes the current one. Selecting any other node
            // keeps the previous choice.
            if (selected instanceof QuickStartFlowItem && ((QuickStartFlowItem) selected).getLayout() != null) {
                setCurrentLayout(((QuickStartFlowItem) selected).getLayout());
            }
        });
        viewer.addDoubleClickListener(event -> {
            // Double-click asks to close only once a layout is actually current. The fallback from
            // getCurrentLayout is not enough.
            if (_currentLayout != null) {
                fireCloseRequestedEvent();
            }
        });
        // Runs after the listener is registered, and StructuredViewer.setSelection notifies
        // selection listeners. So preselecting the restored layout also passes it through
        // setCurrentLayout and fires the event. Only the two tree levels are searched, matching by
        // identity.
        if (_currentLayout != null) {
            for (QuickStartFlowItem category : items) {
                for (FlowItem layoutItem : category.getChildren()) {
                    if (((QuickStartFlowItem) layoutItem).getLayout() == _currentLayout) {
                        viewer.setSelection(new StructuredSelection(layoutItem), true);
                    }
                }
            }
        }
        return panel;
    }
}
