/*
 * Shows the details of the object selected in a page definition editor. When the selection
 * changes, it builds an editor for that object inside a page book and, in a collapsible section,
 * lists where the object is used. selectionChanged chooses or creates an IUIObjectEditor, shows
 * its control, disposes the previous editor and then calls updateUsage, which renders HTML lists
 * through FormTextHTMLGenerator. Links in that list either reselect an object in the managed form
 * or open a web page editor for a node proxy. A reset listener is added to the usage manager the
 * first time bound-source usages are listed, so the list is rebuilt when the manager resets;
 * dispose removes that listener and the italic font this page created.
 */
package oracle.eclipse.tools.adf.view.ui.pagedefinition;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IBinding;
import oracle.eclipse.tools.adf.dtrt.object.IBindingObject;
import oracle.eclipse.tools.adf.dtrt.object.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.IExecutable;
import oracle.eclipse.tools.adf.dtrt.object.IIteratorBinding;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition.IBoundSource;
import oracle.eclipse.tools.adf.dtrt.ui.context.BasicDataControlObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.context.BasicObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.editor.BaseDetailPage;
import oracle.eclipse.tools.adf.dtrt.ui.editor.ObjectDetailsPage;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.FormTextHTMLGenerator;
import oracle.eclipse.tools.adf.dtrt.ui.util.FormTextHTMLGenerator.HTMLText;
import oracle.eclipse.tools.adf.dtrt.ui.util.FormTextHTMLGenerator.HTMLUnorderedList;
import oracle.eclipse.tools.adf.dtrt.usage.BindingObjectUsageManager;
import oracle.eclipse.tools.adf.dtrt.usage.BindingObjectUsageManager.INodeProxy;
import oracle.eclipse.tools.adf.dtrt.usage.BindingObjectUsageManager.IResetListener;
import oracle.eclipse.tools.adf.dtrt.usage.BindingObjectUsageManager.Usage;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.events.ExpansionAdapter;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.part.PageBook;

@SuppressWarnings("restriction")
class PageDefinitionObjectDetailsPage extends ObjectDetailsPage<IPageDefinitionContext> {
    /**
     * Section titled after the kind of selected object; its client is the page book.
     */
    private Section objectSection;
    /**
     * Holds either the default label or the current object editor's control, and shows one at a
     * time.
     */
    private PageBook pageBook;
    /**
     * Label shown whenever no editor control exists, for example before any selection or when
     * there is no page definition.
     */
    private Control pageBookDefaultControl;
    /**
     * Italic font created from the label's font; this page owns it, so dispose releases it.
     */
    private Font labelItalicFont;
    
    /**
     * Starts collapsed and is hidden while no object editor is set, so usage is computed only on
     * demand.
     */
    private Section usageSection;
    private FormText usageText;
    
    /**
     * Created lazily by addBoundSourceUsage; while non-null it is registered with the usage
     * manager, which keeps registration to one.
     */
    private BindingObjectUsageManager.IResetListener resetListener;
    
    public PageDefinitionObjectDetailsPage(BindingPage editorPage) {
        super(editorPage);
    }
    
    @Override
    public void dispose() {
        // Unregistering comes first so the manager no longer calls updateUsage on a disposed page;
        // the manager may already be gone, hence the null check.
        if (resetListener != null) {
            BindingObjectUsageManager usageManager = getEditorPage().getUsageManager();
            if (usageManager != null) {
                usageManager.removeResetListener(resetListener);
            }
            resetListener = null;
        }
        if (labelItalicFont != null) {
            labelItalicFont.dispose();
            labelItalicFont = null;
        }
        objectSection = null;
        pageBook = null;
        pageBookDefaultControl = null;
        usageSection = null;
        usageText = null;
        super.dispose();
    }

    @Override
    protected BindingPage getEditorPage() {
        // Narrows the type so BindingPage members such as getUsageManager, getContext and
        // getEditor are reachable without casts at each call.
        return (BindingPage)super.getEditorPage();
    }

    @Override
    public void createContents(Composite parent) {
        super.createContents(parent);
        
        FormToolkit toolkit = getManagedForm().getToolkit();
        // EXPANDED opens the object section at first, while the usage section below is created
        // with style 0 and stays collapsed.
        int style = Section.EXPANDED;

        /*
         * Object typed-specific editor
         */
        objectSection = BaseDetailPage.createSection(getManagedForm(), parent, Messages.object, true, style);
        pageBook = new PageBook(objectSection, SWT.NONE);
        toolkit.adapt(pageBook);
        objectSection.setClient(pageBook);
        // The default label is the page book's first page; selectionChanged shows it again
        // whenever no editor control is produced.
        pageBookDefaultControl = toolkit.createLabel(pageBook, Messages.unsupportedObject);
        labelItalicFont = DTRTUIUtil.createItalicFont(pageBookDefaultControl.getFont());
        pageBookDefaultControl.setFont(labelItalicFont);
        pageBook.showPage(pageBookDefaultControl);
        
        /*
         * Create 'Object Usage' section.
         */
        usageSection = BaseDetailPage.createSection(getManagedForm(), parent, Messages.usage, false, 0);
        usageText = DTRTUIUtil.createFormText(toolkit, usageSection, SWT.WRAP | SWT.READ_ONLY | toolkit.getOrientation());
        usageSection.setClient(usageText);
        
        // Both expanding and collapsing call updateUsage, but it renders only when the section is
        // expanded, so a collapsed section costs no usage lookup.
        usageSection.addExpansionListener(new ExpansionAdapter() {
            @Override
            public void expansionStateChanged(ExpansionEvent e) {
                updateUsage();
            }
        });
        
        usageText.addHyperlinkListener(new HyperlinkAdapter() {
            @Override
            public void linkActivated(HyperlinkEvent event) {
                // The href decodes back to the object given to addLI: binding objects from addLIs,
                // node proxies from addBoundSourceUsage.
                Object object = FormTextHTMLGenerator.decodeHRef(usageText, event.getHref());
                if (object instanceof IObject) {
                    // Firing the selection from this page lets the form's other parts, and this
                    // page's selectionChanged, move to the linked object.
                    getManagedForm().fireSelectionChanged(PageDefinitionObjectDetailsPage.this, new StructuredSelection(object));
                } else if (object instanceof INodeProxy) {
                    INodeProxy nodeProxy = (INodeProxy)object;
                    assert (!nodeProxy.isDisposed());
                    DTRTUIUtil.openWebPageEditor(usageText.getShell(), nodeProxy);
                }
            }
        });
        
    }

    /**
     * Does nothing until createContents has built the sections. Without a page definition it
     * returns to the default label and drops the editor. Otherwise it builds an editor for the
     * newly selected object and swaps it in.
     */
    public void selectionChanged(IFormPart part, ISelection selection) {
        if (objectSection != null) {
            /*
             * Page Definition null?
             */
            if (getEditorPage().getContext().getPageDefinition() == null) {
                objectSection.setText(Messages.object);
                pageBook.showPage(pageBookDefaultControl);
                
                disposeObjectEditor();

                // Clearing both fields makes updateUsage and later selections see no current
                // editor.
                objectEditorControl = null;
                objectEditor = null;
                
            } else {
                IObject object = DTRTUIUtil.getObject(selection);
                // Reselecting the current object keeps its existing editor and state rather than
                // rebuilding it.
                if (isCurrentObject(object)) {
                    return;
                }
                
                String objectSectionTitle = null;
                Control control = null;
                IUIObjectEditor uiObjectEditor = null;
                
                if (object != null) {
                    // The context's editor is preferred. Otherwise data-control objects get a
                    // BasicDataControlObjectEditor and anything else a BasicObjectEditor, so every
                    // non-null object ends up with an editor.
                    uiObjectEditor = (IUIObjectEditor) getEditorPage().getContext().createObjectEditor(IUIObjectEditor.class, object);
                    if (uiObjectEditor == null) {
                        if (object instanceof IDataControlObject) {
                            uiObjectEditor = new BasicDataControlObjectEditor(getEditorPage().getContext(), (IDataControlObject)object, true, false);
                        } else {
                            uiObjectEditor = new BasicObjectEditor(object);
                        }
                    }
                    // Selections made inside the object editor are passed on as selections of this
                    // page in the managed form.
                    uiObjectEditor.addObjectSelectionListener(new ISelectionListener() {
                        public void selectionChanged(IWorkbenchPart part, ISelection selection) {
                            getManagedForm().fireSelectionChanged(PageDefinitionObjectDetailsPage.this, selection);
                        }
                    });
                    
                    /*
                     * Create UI editor
                     */
                    control = uiObjectEditor.createControl(getManagedForm(), getManagedForm().getToolkit(), pageBook);
                    // The client and refresh are set only after createControl, once the editor has
                    // widgets to fill.
                    uiObjectEditor.setClient(getEditorPage().getEditor());
                    uiObjectEditor.refresh();
                    pageBook.showPage(control);
                    DTRTUIUtil.controlChanged(pageBook);
                    
                    // The first matching test wins, so an object implementing several of these
                    // interfaces gets the earliest title in this chain; an object matching none is
                    // titled with its class name.
                    objectSectionTitle =
                            (object instanceof IIteratorBinding)? Messages.iteratorBinding:
                            (object instanceof IExecutable)? Messages.executable:
                            (object instanceof IBinding)? Messages.binding:
                            (object instanceof IDataControlChild)? Messages.dataControlChild:
                            (object instanceof IDataControl)? Messages.dataControl: object.getClass().getName();
                }
                
                // A null selection never sets a title, so the generic object title is used.
                if (objectSectionTitle == null) {
                    objectSectionTitle = Messages.object;
                }
                objectSection.setText(objectSectionTitle);
                if (control == null) {
                    pageBook.showPage(pageBookDefaultControl);
                }
                
                // The previous editor is disposed only after the new page is showing, and before
                // the fields take the new editor and control; both are null when the selection
                // held no object.
                disposeObjectEditor();

                objectEditorControl = control;
                objectEditor = uiObjectEditor;

                /*
                 * Update usage
                 */
                updateUsage();
            }
        }
    }
    
    /**
     * Hides the section when there is no editor. Otherwise, if the section is expanded, it renders
     * usage for the editor's object. Executables, data-control objects and bindings each get a
     * list, and an empty list falls back to a not-used sentence. An unlabelled object, or one of
     * another type, gets the unable-to-compute message.
     */
    private void updateUsage() {
        if (usageSection != null) {
            if (objectEditor == null) {
                usageSection.setVisible(false);
            } else {
                usageSection.setVisible(true);
                if (usageSection.isExpanded()) {
                    IObject object = objectEditor.getObject();
                    String label = DTRTUtil.getLabel(object);
                    
                    FormTextHTMLGenerator generator = null;
                    // A null label leaves generator null, which leads to the unable-to-compute
                    // text below.
                    if (label != null) {
                        if (object instanceof IExecutable) {
                            // Executables combine two sources: usage in bound sources from the
                            // manager, and binding objects inside the page definition from
                            // collectUsage.
                            List<? extends Usage> usages = getEditorPage().getUsageManager().getUsages((IExecutable)object);
                            List<? extends IBindingObject> bindingObjects = ((IExecutable)object).collectUsage();
                            // A list is started only if either source has entries; when both are
                            // empty it goes straight to the not-used text.
                            if (!(bindingObjects.isEmpty() && usages.isEmpty())) {
                                generator = new HTMLUnorderedList(usageText);
                                if (!bindingObjects.isEmpty()) {
                                    /*
                                     * List Binding Objects that use Executable
                                     */
                                    ((HTMLUnorderedList)generator).addEncodedText(Messages.usedInPageDefinition);
                                    addLIs((HTMLUnorderedList)generator, bindingObjects);
                                }
                                if (!usages.isEmpty()) {
                                    /*
                                     * List Binding Objects grouped by Bound Source
                                     */
                                    addBoundSourceUsage((HTMLUnorderedList)generator, usages);
                                }
                                // Headings alone do not count as items. For example, if both
                                // collected binding objects have null labels and no node proxies
                                // are listed, liCounter stays 0, the list is dropped and the
                                // not-used text shows instead.
                                if (((HTMLUnorderedList)generator).liCounter() <= 0) {
                                    generator = null;
                                }
                            }
                            if (generator == null) {
                                generator = new HTMLText(usageText);
                                ((HTMLText)generator).addEncodedText(NLS.bind(Messages.notUsed, label));
                            }
                        } else if (object instanceof IDataControlObject) {
                            // The pair holds the bindings (first) and executables (second) of the
                            // current page definition that use this data-control object.
                            Pair<List<IBinding>, List<IExecutable>> usages = DTRTObjectUtil.computePageDefinitionUsage(getEditorPage().getContext().getPageDefinition(), (IDataControlObject)object);
                            if (!(usages.getFirst().isEmpty() && usages.getSecond().isEmpty())) {
                                generator = new HTMLUnorderedList(usageText);
                                ((HTMLUnorderedList)generator).addEncodedText(NLS.bind(Messages.usedInPageDefinition, label));
                                addLIs((HTMLUnorderedList)generator, usages.getFirst());
                                addLIs((HTMLUnorderedList)generator, usages.getSecond());
                                if (((HTMLUnorderedList)generator).liCounter() <= 0) {
                                    generator = null;
                                }
                            }
                            if (generator == null) {
                                generator = new HTMLText(usageText);
                                ((HTMLText)generator).addEncodedText(NLS.bind(Messages.notUsed, label));
                            }

                        } else if (object instanceof IBinding) {
                            // Bindings consult only the usage manager, so only bound-source usages
                            // can appear for them.
                            List<? extends Usage> usages = getEditorPage().getUsageManager().getUsages((IBinding)object);
                            if (!usages.isEmpty()) {
                                generator = new HTMLUnorderedList(usageText);
                                /*
                                 * List Binding Objects grouped by Bound Source
                                 */
                                addBoundSourceUsage((HTMLUnorderedList)generator, usages);
                                if (((HTMLUnorderedList)generator).liCounter() <= 0) {
                                    generator = null;
                                }
                            }
                            if (generator == null) {
                                generator = new HTMLText(usageText);
                                ((HTMLText)generator).addEncodedText(NLS.bind(Messages.notUsed, label));
                            }
                        }
                    }
                    if (generator != null) {
                        generator.flush();
                    } else {
                        // Reached only when the label is null or the object is not one of the
                        // three handled types.
                        usageText.setText(Messages.unableToComputeUsage, false, false);
                    }
                    usageSection.setVisible(true);
                    DTRTUIUtil.controlChanged(usageText);
                }
            }
        }
        
    }
    
    /**
     * Groups usages by file and adds a heading per file, taken from the bound source of that
     * group's first usage. Under it goes one item per node proxy, with no image, whose link
     * decodes back to the proxy.
     */
    private void addBoundSourceUsage(HTMLUnorderedList liGenerator,
                                     List<? extends BindingObjectUsageManager.Usage> usages) {
        Map<IFile, List<BindingObjectUsageManager.Usage>> map = BindingObjectUsageManager.toUsageByFile(usages);
        for (Entry<IFile, List<BindingObjectUsageManager.Usage>> entry : map.entrySet()) {
            IBoundSource boundSource = entry.getValue().get(0).getBoundSource();
            String text = DTRTUtil.getLabel(boundSource);
            
            // A bound source without a label skips its whole group, items included.
            if (text != null) {
                liGenerator.addEncodedText(text);
                for (BindingObjectUsageManager.Usage usage : entry.getValue()) {
                    for (INodeProxy tagReference : usage.getNodeProxies()) {
                        liGenerator.addLI(null, tagReference, tagReference.toString());
                    }
                }
            }
        }
        // liCounter counts every item in the generator, including those added by addLIs earlier in
        // the executable branch. So the listener is added once any item exists, even if this call
        // listed none.
        if (resetListener == null && liGenerator.liCounter() > 0) {
            resetListener =
                    new IResetListener() {
                        public void handleReset(BindingObjectUsageManager manager) {
                            // Display.getCurrent is non-null only on a UI thread, where widgets
                            // can be updated directly; from any other thread the update is queued
                            // with asyncExec on the default display.
                            Display display = Display.getCurrent();
                            if (display != null) {
                                updateUsage();
                            } else {
                                display = Display.getDefault();
                                if (display != null) {
                                    display.asyncExec(new Runnable() {
                                        public void run() {
                                            updateUsage();
                                        }
                                    });
                                }
                            }
                        }
                    };
            getEditorPage().getUsageManager().addResetListener(resetListener);
        }

    }
    
    /*
     * Sorts the binding objects and adds one list item per labelled object.
     */
    private void addLIs(HTMLUnorderedList liGenerator, List<? extends IBindingObject> bindingObjects) {
        // Collections.sort reorders the caller's list in place, so the lists passed in from
        // collectUsage or computePageDefinitionUsage end up sorted by DTRTUtil.COMPARATOR.
        if (!bindingObjects.isEmpty()) {
            Collections.sort(bindingObjects, DTRTUtil.COMPARATOR);
            for (int i = 0; i < bindingObjects.size(); i++) {
                IBindingObject bindingObject = bindingObjects.get(i);
                String label = DTRTUtil.getLabel(bindingObject);
                // Objects without a label are skipped, which is why liCounter can stay 0 even for
                // a non-empty list.
                if (label != null) {
                    liGenerator.addLI(DTRTUIUtil.getImage(bindingObject), bindingObject, label);
                }
            }
        }
    }
    
    /**
     * NLS fills these static fields, when the class loads, from a message bundle named after the
     * outer class's fully qualified name.
     */
    private static class Messages extends NLS {
        public static String object;
        public static String usage;

        public static String binding;
        public static String executable;
        public static String iteratorBinding;
        public static String dataControl;
        public static String dataControlChild;
        
        public static String unsupportedObject;
        public static String notUsed;
        public static String usedInPageDefinition;
        public static String unableToComputeUsage;

        static {
            NLS.initializeMessages(PageDefinitionObjectDetailsPage.class.getName(), Messages.class);
        }
    }
    
}
