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
import oracle.eclipse.tools.adf.dtrt.object.IPageDefinition.IBoundSource;
import oracle.eclipse.tools.adf.dtrt.ui.context.BasicDataControlObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.context.BasicObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.editor.BaseDetailPage;
import oracle.eclipse.tools.adf.dtrt.ui.editor.ObjectDetailsPage;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.FormTextHTMLGenerator;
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

/**
 * Details page for the selected page definition object: an "object" section showing an editor for
 * the selection, and a collapsible "usage" section listing where the object is referenced.
 */
class PageDefinitionObjectDetailsPage extends ObjectDetailsPage<IPageDefinitionContext>
{
    private Section objectSection;
    private PageBook pageBook;
    private Control pageBookDefaultControl;
    private Font labelItalicFont;
    private Section usageSection;
    private FormText usageText;
    private BindingObjectUsageManager.IResetListener resetListener;
    
    
    public PageDefinitionObjectDetailsPage(BindingPage editorPage)
    {
        super(editorPage);
    }
    

    @Override
    public void dispose()
    {
        // The reset listener is removed from the usage manager before release so that a reset
        // after disposal cannot call updateUsage on discarded widgets.
        if (resetListener != null)
        {
            BindingObjectUsageManager usageManager = getEditorPage().getUsageManager();
            if (usageManager != null)
            {
                usageManager.removeResetListener(resetListener);
            }
            resetListener = null;
        }
        if (labelItalicFont != null)
        {
            // The italic font is created here and not by the toolkit, so this page owns it and
            // must dispose it.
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
    protected BindingPage getEditorPage()
    {
        return (BindingPage)super.getEditorPage();
    }


    /**
     * @see oracle.eclipse.tools.adf.dtrt.ui.editor.ObjectDetailsPage#createContents(org.eclipse.swt.widgets.Composite)
     */
    @Override
    public void createContents(Composite parent)
    {
        super.createContents(parent);
        
        FormToolkit toolkit = getManagedForm().getToolkit();
        objectSection = BaseDetailPage.createSection(getManagedForm(), parent, Messages.object, true, Section.EXPANDED);
        pageBook = new PageBook(objectSection, 0);
        toolkit.adapt(pageBook);
        objectSection.setClient(pageBook);

        pageBookDefaultControl = toolkit.createLabel(pageBook, Messages.unsupportedObject);
        // The derived italic font marks the placeholder label as a fallback; it is kept in a field
        // so dispose can free it.
        labelItalicFont = DTRTUIUtil.createItalicFont(pageBookDefaultControl.getFont());
        pageBookDefaultControl.setFont(labelItalicFont);
        pageBook.showPage(pageBookDefaultControl);

        // The usage section starts collapsed, and usage is computed only while it is expanded,
        // since the lookup can be costly.
        usageSection = BaseDetailPage.createSection(getManagedForm(), parent, Messages.usage, false, 0);
        usageText = DTRTUIUtil.createFormText(toolkit, usageSection, SWT.WRAP | SWT.READ_ONLY | toolkit.getOrientation());
        usageSection.setClient(usageText);
        usageSection.addExpansionListener(new ExpansionAdapter()
        {
            @Override
            public void expansionStateChanged(ExpansionEvent e)
            {
                // Recomputes on both expand and collapse; updateUsage does nothing further while
                // collapsed.
                updateUsage();
            }
            
        });
        usageText.addHyperlinkListener(new HyperlinkAdapter()
        {
            public void linkActivated(HyperlinkEvent event)
            {
                // Links in the usage text encode either a page definition object, which becomes
                // the form selection, or a node proxy, which opens the web page editor at that
                // tag.
                Object o = FormTextHTMLGenerator.decodeHRef(usageText, event.getHref());
                if (o instanceof IObject)
                {
                    getManagedForm().fireSelectionChanged(PageDefinitionObjectDetailsPage.this, new StructuredSelection(o));
                }
                else if (o instanceof INodeProxy)
                {
                    INodeProxy nodeProxy = (INodeProxy)o;
                    assert !nodeProxy.isDisposed();
                    DTRTUIUtil.openWebPageEditor(usageText.getShell(), nodeProxy);
                }
            }
        });
    }


    public void selectionChanged(IFormPart part, ISelection selection)
    {
        // Selections that arrive before createContents has built the widgets are ignored.
        if (objectSection == null)
        {
            return;
        }
        // Without a resolved page definition, any current object editor is dropped and the
        // placeholder is shown.
        if (getEditorPage().getContext().getPageDefinition() == null)
        {
            objectSection.setText(Messages.object);
            pageBook.showPage(pageBookDefaultControl);
            disposeObjectEditor();
            this.objectEditorControl = null;
            this.objectEditor = null;
            return;
        }

        IObject object = DTRTUIUtil.getObject(selection);
        // Reselecting the object already on display keeps its editor instead of rebuilding it.
        if (isCurrentObject(object))
        {
            return; 
        }

        String objectSectionTitle = null;
        Control control = null;
        IUIObjectEditor editor = null;
        if (object != null)
        {
            // The context may offer a specialised editor; otherwise a generic editor is chosen,
            // with a data-control variant for data control objects.
            editor = (IUIObjectEditor)getEditorPage().getContext().createObjectEditor(IUIObjectEditor.class, object);
            if (editor == null)
            {
                if (object instanceof IDataControlObject)
                {
                    editor = new BasicDataControlObjectEditor(getEditorPage().getContext(), (IDataControlObject)object, true, false);
                }
                else
                {
                    editor = new BasicObjectEditor(object);
                }
            }
            // Selections made inside the object editor are forwarded to the form so other parts of
            // the page follow them.
            editor.addObjectSelectionListener(new ISelectionListener()
            {
                public void selectionChanged(IWorkbenchPart part, ISelection selection)
                {
                    getManagedForm().fireSelectionChanged(PageDefinitionObjectDetailsPage.this, selection);
                }
            });
            control = editor.createControl(getManagedForm(), getManagedForm().getToolkit(), pageBook);
            editor.setClient(getEditorPage().getEditor());
            editor.refresh();
            pageBook.showPage(control);
            DTRTUIUtil.controlChanged(pageBook);

            // Checks go from most to least specific, so an iterator binding gets its own title
            // before the broader binding check; unknown types show their class name.
            objectSectionTitle = object instanceof IIteratorBinding ? Messages.iteratorBinding : object instanceof IExecutable
                ? Messages.executable
                : object instanceof IBinding
                    ? Messages.binding
                    : object instanceof IDataControlChild
                        ? Messages.dataControlChild
                        : object instanceof IDataControl ? Messages.dataControl : object.getClass().getName();
        }
        if (objectSectionTitle == null)
        {
            objectSectionTitle = Messages.object;
        }
        objectSection.setText(objectSectionTitle);
        if (control == null)
        {
            pageBook.showPage(pageBookDefaultControl);
        }

        // The previous editor is disposed only after the new control is shown, so the page book
        // never shows a disposed control.
        disposeObjectEditor();
        this.objectEditorControl = control;
        this.objectEditor = editor;
        updateUsage();
    }


    private void updateUsage()
    {
        if (usageSection == null)
        {
            return;
        }
        // Without an object editor there is nothing to report, so the whole usage section is
        // hidden.
        if (this.objectEditor == null)
        {
            usageSection.setVisible(false);
        }
        else
        {
            usageSection.setVisible(true);
            if (usageSection.isExpanded())
            {
                IObject object = this.objectEditor.getObject();
                String label = DTRTUtil.getLabel(object);
                // Stays null when the label is null or the object is none of the handled types,
                // which produces the "unable to compute" message below.
                Object usageGenerator = null;
                if (label != null)
                {
                    // Executables are checked first because they report both in-page references
                    // and bound-source usage.
                    if (!(object instanceof IExecutable))
                    {
                        if (object instanceof IDataControlObject)
                        {
                            Pair<List<IBinding>, List<IExecutable>> pair = DTRTObjectUtil.computePageDefinitionUsage(getEditorPage().getContext().getPageDefinition(), (IDataControlObject)object);
                            List<IBinding> bindings = pair.getFirst();
                            List<IExecutable> executables = pair.getSecond();
                            if (!bindings.isEmpty() || !executables.isEmpty())
                            {
                                FormTextHTMLGenerator.HTMLUnorderedList li = new FormTextHTMLGenerator.HTMLUnorderedList(this.usageText);
                                li.addEncodedText(NLS.bind(Messages.usedInPageDefinition, label));
                                addLIs(li, bindings);
                                addLIs(li, executables);
                                // The list is used only when at least one item actually received a
                                // label; otherwise it falls back to the "not used" text.
                                if (li.liCounter() > 0)
                                {
                                    usageGenerator = li;
                                }
                            }
                            if (usageGenerator == null)
                            {
                                FormTextHTMLGenerator.HTMLText text = new FormTextHTMLGenerator.HTMLText(this.usageText);
                                text.addEncodedText(NLS.bind(Messages.notUsed, label));
                                usageGenerator = text;
                            }
                        }
                        else if (object instanceof IBinding)
                        {
                            List<? extends Usage> bindingUsage = getEditorPage().getUsageManager().getUsages((IBinding)object);
                            if (!bindingUsage.isEmpty())
                            {
                                FormTextHTMLGenerator.HTMLUnorderedList li = new FormTextHTMLGenerator.HTMLUnorderedList(this.usageText);
                                addBoundSourceUsage(li, bindingUsage);
                                if (li.liCounter() > 0)
                                {
                                    usageGenerator = li;
                                }
                            }
                            if (usageGenerator == null)
                            {
                                FormTextHTMLGenerator.HTMLText text = new FormTextHTMLGenerator.HTMLText(this.usageText);
                                text.addEncodedText(NLS.bind(Messages.notUsed, label));
                                usageGenerator = text;
                            }
                        }
                    }
                    else
                    {
                        List<? extends Usage> bindingUsage = getEditorPage().getUsageManager().getUsages((IExecutable)object);   
                        List<? extends IBindingObject> objectUsage = ((IExecutable)object).collectUsage();
                        if (!objectUsage.isEmpty() || !bindingUsage.isEmpty())
                        {
                            FormTextHTMLGenerator.HTMLUnorderedList li = new FormTextHTMLGenerator.HTMLUnorderedList(this.usageText);
                            if (!objectUsage.isEmpty())
                            {
                                li.addEncodedText(NLS.bind(Messages.usedInPageDefinition, label));
                                addLIs(li, objectUsage);
                            }
                            if (!bindingUsage.isEmpty())
                            {
                                addBoundSourceUsage(li, bindingUsage);
                            }
                            if (li.liCounter() > 0)
                            {
                                usageGenerator = li;
                            }
                        }
                        if (usageGenerator == null)
                        {
                            FormTextHTMLGenerator.HTMLText text = new FormTextHTMLGenerator.HTMLText(this.usageText);
                            text.addEncodedText(NLS.bind(Messages.notUsed, label));
                            usageGenerator = text;
                        }
                    }
                }
                if (usageGenerator != null)
                {
                    ((FormTextHTMLGenerator)usageGenerator).flush();
                }
                else
                {
                    this.usageText.setText(Messages.unableToComputeUsage, false, false);
                }
                usageSection.setVisible(true);
                DTRTUIUtil.controlChanged(this.usageText);
            }
        }
        
    }


    /**
     * Groups usages by file and writes one heading per file, taken from the bound source of its
     * first usage, followed by one linked item per tag reference.
     */
    private void addBoundSourceUsage(FormTextHTMLGenerator.HTMLUnorderedList li, List<? extends Usage> bindingUsage)
    {
        Map<IFile, List<Usage>> usageByFile = BindingObjectUsageManager.toUsageByFile(bindingUsage);
        for (Entry<IFile, List<Usage>> entry : usageByFile.entrySet())
        {
            // Each entry in the grouped map is expected to hold at least one usage, so its first
            // element stands for the file's bound source.
            IBoundSource boundSource = entry.getValue().get(0).getBoundSource();
            String text = DTRTUtil.getLabel(boundSource);
            if (text != null)
            {
                li.addEncodedText(text);
                for (Usage usage : entry.getValue())
                {
                    for (INodeProxy tagReference : usage.getNodeProxies())
                    {
                        li.addLI(null, tagReference, tagReference.toString());
                    }
                }
            }
        }
        // recompute the usage whenever the usage manager is reset
        if (this.resetListener == null && li.liCounter() > 0)
        {
            this.resetListener = new IResetListener()
            {
                public void handleReset(BindingObjectUsageManager usageManager)
                {
                    // A reset may arrive off the UI thread; then the update is posted
                    // asynchronously to the default display, since widgets may only be touched on
                    // the UI thread.
                    Display display = Display.getCurrent();
                    if (display != null)
                    {
                        updateUsage();
                    }
                    else
                    {
                        display = Display.getDefault();
                        if (display != null)
                        {
                            display.asyncExec(new Runnable()
                            {
                                public void run()
                                {
                                    updateUsage();
                                }
                            });
                        }
                    }
                }         
            };
            getEditorPage().getUsageManager().addResetListener(this.resetListener);
        }
    }


    private void addLIs(FormTextHTMLGenerator.HTMLUnorderedList li, List<? extends IBindingObject> objectUsage)
    {
        if (objectUsage.isEmpty())
        {
            return;
        }
        // Sorts the caller's list in place, so the list passed in must be modifiable and is
        // reordered.
        Collections.sort(objectUsage, DTRTUtil.COMPARATOR);
        for (int i = 0; i < objectUsage.size(); i++)
        {
            IBindingObject object = objectUsage.get(i);
            String label = DTRTUtil.getLabel(object);
            // Objects without a label are skipped, so the list may end up with fewer items than
            // objects.
            if (label != null)
            {
                li.addLI(DTRTUIUtil.getImage(object), object, label);
            }
        }
    }
    
    
    /**
     * Field names must match the keys in the properties bundle named after
     * PageDefinitionObjectDetailsPage.
     */
    private static class Messages extends NLS
    {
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
        
        
        static
        {
            NLS.initializeMessages(PageDefinitionObjectDetailsPage.class.getName(), Messages.class);
        }
    }    
}
