/*
 * Shows which page-definition children a web source document, or one node in it, uses, as a stack
 * of form sections under a one-line description. createControl must run first to build the
 * description label and the composite that holds the sections. Each public show call then goes
 * through initialize, which keeps or replaces the PageDefinitionUsageManager, and then the private
 * show, which disposes the old sections and builds one per usage. The manager's reset listener
 * calls the private show again on the UI thread, so the view follows the resets the manager
 * reports. Links in a section open the page-definition editor or, for listed elements, the web
 * page editor.
 */
package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.FormTextHTMLGenerator;
import oracle.eclipse.tools.adf.dtrt.usage.LiveMonitoringProvider;
import oracle.eclipse.tools.adf.dtrt.usage.PageDefinitionUsageManager;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.forms.HyperlinkSettings;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.events.ExpansionAdapter;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;

@SuppressWarnings("javadoc")
public class PageDefinitionUsageViewer {

  /**
   * Sorts usages by their page-definition child through DTRTUtil.compare, so the sections come out
   * in the same order whatever order the manager returns.
   */
  private static final Comparator<PageDefinitionUsageManager.Usage> USAGE_COMPARATOR = new Comparator<PageDefinitionUsageManager.Usage>() {

    @SuppressWarnings("synthetic-access")
    public int compare(PageDefinitionUsageManager.Usage o1, PageDefinitionUsageManager.Usage o2) {
      IPageDefinitionChild b1 = o1.getPageDefinitionChild();
      IPageDefinitionChild b2 = o2.getPageDefinitionChild();
      return DTRTUtil.compare(b1, b2);
    }

    @Override
    public boolean equals(Object obj) {
      return super.equals(obj);
    }

    @Override
    public int hashCode() {
      return super.hashCode();
    }
  };

  /**
   * Walks from the given object up through getParent, then joins the labels root first with " > ".
   * For C whose parent is B, whose parent A has none, the list is [C, B, A] and the reversed walk
   * gives "A > B > C". A single object gives just its label, and null input gives null.
   */
  public static String computeDataControlObjectToolTipText(IDataControlObject dataControlObject) {
    if (dataControlObject != null) {
      List<IDataControlObject> path = new ArrayList<IDataControlObject>();
      for (IDataControlObject dco = dataControlObject; dco != null; dco = dco.getParent()) {
        path.add(dco);
      }
      StringBuilder sb2 = new StringBuilder(path.size() * 8);
      for (int i = path.size() - 1; i >= 0; i--) {
        sb2.append(DTRTUtil.getLabel(path.get(i)));
        if (i > 0) {
          sb2.append(" > "); //$NON-NLS-1$
        }
      }
      return sb2.toString();
    }
    return null;
  }

  private IFile boundSourceFile;

  /**
   * Null means the whole document is shown. Non-null switches show to node mode, with per-node
   * usage computation and a different set of description texts.
   */
  private IDOMNode boundSourceNode;

  private PageDefinitionUsageManager usageManager;

  private FormToolkit toolkit;

  private Label descriptionLabel;

  private Composite bindingControlParent;

  /**
   * Root element of the last shown document. initialize compares it by identity to decide whether
   * the current manager can be reused.
   */
  private org.w3c.dom.Element documentElement;

  public PageDefinitionUsageViewer() {
  }

  /**
   * Releases the manager and drops the widget references without disposing the widgets, which are
   * children of the composite built in createControl. Afterwards the private show returns at once
   * because bindingControlParent is null.
   */
  public void dispose() {
    documentElement = null;
    if (usageManager != null) {
      usageManager.dispose();
      usageManager = null;
    }
    toolkit = null;
    descriptionLabel = null;
    bindingControlParent = null;
  }

  private void initialize(IOEPEContext context, IFile boundSourceFile, IDOMDocument boundSourceDocument, IDOMNode boundSourceNode) {
    // The bound fields and the remembered root are cleared first, so any path that ends without a
    // manager leaves the viewer in the no-information state.
    this.boundSourceFile = null;
    this.boundSourceNode = null;
    Element currentDocumentElement = documentElement;
    documentElement = null;
    if (boundSourceFile != null && boundSourceDocument != null) {
      // A manager is kept only if it exists, has the same context instance, and the document root
      // is the same element as last time. Any difference disposes it and builds a new one with a
      // LiveMonitoringProvider and a reset listener.
      if (usageManager == null || usageManager.getContext() != context || boundSourceDocument.getDocumentElement() != currentDocumentElement) {
        if (usageManager != null) {
          usageManager.dispose();
        }
        usageManager = PageDefinitionUsageManager.create(context);
        usageManager.setBoundSourceDocumentProvider(new LiveMonitoringProvider());
        usageManager.addResetListener(new PageDefinitionUsageManager.IResetListener() {

          @SuppressWarnings("synthetic-access")
          public void handleReset(PageDefinitionUsageManager usageManager) {
            if (DTRTUIUtil.isNotDisposed(bindingControlParent)) {
              Display display = bindingControlParent.getDisplay();
              if (Thread.currentThread() == display.getThread()) {
                show();
              } else {
                display.asyncExec(new Runnable() {

                  @SuppressWarnings("synthetic-access")
                  public void run() {
                    // The widgets may be gone by the time this runs, which the private show checks
                    // again.
                    show();
                  }
                });
              }
            }
          }
        });
      }
    } else {
      // With no file or no document, no usages can be looked up, so the manager is released and
      // show reports no binding information.
      if (usageManager != null) {
        usageManager.dispose();
        usageManager = null;
      }
    }
    // Both conditions hold only when a file and a document were given, so the stored fields always
    // describe the document the manager was built for.
    if (usageManager != null && boundSourceDocument != null) {
      this.boundSourceFile = boundSourceFile;
      this.boundSourceNode = boundSourceNode;
      documentElement = boundSourceDocument.getDocumentElement();
    }
  }

  private List<? extends IPageDefinition> getPageDefinitions() {
    return usageManager != null ? usageManager.getPageDefinitions() : Collections.<IPageDefinition>emptyList();
  }

  /**
   * Must be called before show. The toolkit is kept for building sections later. The description
   * label sits above bindingControlParent, whose EnhancedRowLayout arranges the sections.
   */
  public Control createControl(FormToolkit toolkit, Composite parent) {
    this.toolkit = toolkit;
    Composite composite = toolkit.createComposite(parent);
    GridLayoutFactory.fillDefaults().applyTo(composite);
    descriptionLabel = toolkit.createLabel(composite, null, SWT.WRAP);
    {
      GridData gridData = DTRTUIUtil.applyGrabHorizontallyGridData(descriptionLabel);
      gridData.horizontalIndent = 5;
      gridData.verticalIndent = 5;
    }
    bindingControlParent = toolkit.createComposite(composite);
    DTRTUIUtil.applyGrabAllGridData(bindingControlParent);
    {
      EnhancedRowLayout layout = new EnhancedRowLayout();
      layout.wrapChildrenOfDefaultSizedComposited = true;
      layout.verticalPack = true;
      layout.pack = false;
      layout.spacing = -1;
      layout.horizontalSpacing = 8;
      layout.verticalSpacing = 8;
      bindingControlParent.setLayout(layout);
    }
    return composite;
  }

  public void show(IOEPEContext context, IFile boundSourceFile, IDOMDocument boundSourceDocument) {
    initialize(context, boundSourceFile, boundSourceDocument, null);
    show();
  }

  /**
   * Node mode: the document is the node's owner. A null node gives a null document, which makes
   * initialize release the manager.
   */
  public void show(IOEPEContext context, IFile boundSourceFile, IDOMNode boundSourceNode) {
    IDOMDocument boundSourceDocument = boundSourceNode != null ? (IDOMDocument)boundSourceNode.getOwnerDocument() : null;
    initialize(context, boundSourceFile, boundSourceDocument, boundSourceNode);
    show();
  }

  /**
   * Chooses the description by falling through: no manager gives noBindingInformation, and no page
   * definitions gives noPageDefinition. Otherwise the usages either become sections or one of the
   * no-bindings texts is shown. Returns at once if createControl has not run or the parent is
   * disposed.
   */
  private void show() {
    if (bindingControlParent == null || bindingControlParent.isDisposed()) {
      return;
    }
    clearBindingControlParent();
    if (usageManager == null) {
      setDescription(Messages.noBindingInformation, true);
    } else {
      List<? extends IPageDefinition> pageDefinitions = getPageDefinitions();
      if (pageDefinitions.isEmpty()) {
        setDescription(Messages.noPageDefinition, true);
      } else {
        // The cast holds because initialize sets a LiveMonitoringProvider on every manager it
        // creates. Node mode asks the provider to compute usages for the single node, and document
        // mode takes the manager's usages for the whole file.
        LiveMonitoringProvider documentProvider = (LiveMonitoringProvider)usageManager.getBoundSourceDocumentProvider();
        List<? extends PageDefinitionUsageManager.Usage> usages = boundSourceNode != null ? documentProvider.computeUsages(usageManager, boundSourceFile,
            boundSourceNode, false) : usageManager.getUsages(boundSourceFile);
        if (!usages.isEmpty()) {
          String description;
          if (boundSourceNode == null) {
            // Example: one usage gives documentOneBinding, and three give documentNumberOfBindings
            // bound with 3. Node mode uses the oneBinding and numberOfBindings pair instead.
            description = usages.size() == 1 ? Messages.documentOneBinding : NLS.bind(Messages.documentNumberOfBindings, usages.size());
          } else {
            description = usages.size() == 1 ? Messages.oneBinding : NLS.bind(Messages.numberOfBindings, usages.size());
          }
          setDescription(description, false);
          // Sorting a copy leaves the list returned by the manager or provider unchanged.
          usages = new ArrayList<PageDefinitionUsageManager.Usage>(usages);
          Collections.sort(usages, USAGE_COMPARATOR);
          for (PageDefinitionUsageManager.Usage usage : usages) {
            show(usage);
          }
          // The layout is notified once after all sections are added, not once per section.
          DTRTUIUtil.controlChanged(bindingControlParent);
        } else {
          if (boundSourceNode == null) {
            setDescription(Messages.documentNoBindings, true);
          } else {
            // test to make an optimized check for having chance of using page definition child in binding
            if (mayUsePageDefinitionChild(boundSourceNode.toString())) {
              setDescription(Messages.noValidBindings, true);
            } else {
              setDescription(Messages.noBindings, true);
            }
          }
        }
      }
    }
  }

  /**
   * onlyContent is true when the text is all that is shown, and the label then grabs all space
   * instead of only horizontal space. The grid data is reapplied on every call. controlChanged
   * runs only when switching into that state, which is tracked by a Boolean stored under the
   * "onlyContent" data key, so repeated empty states skip the relayout.
   */
  private void setDescription(String description, boolean onlyContent) {
    if (descriptionLabel != null) {
      descriptionLabel.setText(description);
      GridData gridData = onlyContent ? DTRTUIUtil.applyGrabAllGridData(descriptionLabel) : DTRTUIUtil.applyGrabHorizontallyGridData(descriptionLabel);
      gridData.horizontalIndent = 5;
      gridData.verticalIndent = 5;
      if (onlyContent) {
        if (!Boolean.TRUE.equals(descriptionLabel.getData("onlyContent"))) {
          DTRTUIUtil.controlChanged(descriptionLabel);
        }
      }
      descriptionLabel.setData("onlyContent", onlyContent);
    }
  }

  /**
   * Disposes every section from the previous show, so a rebuild never duplicates them.
   */
  private void clearBindingControlParent() {
    if (DTRTUIUtil.isNotDisposed(bindingControlParent)) {
      for (Control control : bindingControlParent.getChildren()) {
        control.dispose();
      }
    }
  }

  /**
   * Builds one section per usage. The title is the child's label and becomes a link to the
   * page-definition editor only when the context finds an accessible file for the child. The
   * client holds optional Iterator and data source rows, followed by an expandable Elements list
   * with one link per node proxy.
   */
  private void show(PageDefinitionUsageManager.Usage usage) {
    final IPageDefinitionChild child = usage.getPageDefinitionChild();
    String childLabel = DTRTUtil.getLabel(child);
    HyperlinkSettings hyperlinkSettings = toolkit.getHyperlinkGroup();
    DTRTUIUtil.setDefaultHyperlinkSettings(toolkit);
    HyperlinkAdapter hyperlinkAdapter = new HyperlinkAdapter() {

      @Override
      public void linkActivated(HyperlinkEvent event) {
        // The href is the child for the title link, or whatever the row viewers send.
        // openPageDefinitionEditor falls back to the child when the href is not an IObject.
        openPageDefinitionEditor(child, event.getHref());
      }
    };
    IFile childFile = usageManager.getContext().getAccessibleFile(child);
    String openPageDefinitionEditorToolTipText = childFile != null ? NLS.bind(Messages.openPageDefinitionEditor, childFile.getFullPath().toString())
        : null;
    final CustomSection section = CustomSection.createSection(toolkit, bindingControlParent, childFile != null, ExpandableComposite.TITLE_BAR
        | ExpandableComposite.EXPANDED | ExpandableComposite.FOCUS_TITLE);
    if (childFile != null) {
      section.getTextLabel().setToolTipText(openPageDefinitionEditorToolTipText);
      section.getTextLabel().addHyperlinkListener(hyperlinkAdapter);
      // The child becomes the title link's href, so clicking the title selects the child in the
      // opened editor.
      section.getTextLabel().setHref(child);
      section.getTextLabel().setForeground(hyperlinkSettings.getForeground());
    }
    section.titleBarTextMarginWidth = 12;
    section.setText(childLabel);
    Composite composite = toolkit.createComposite(section, 0);
    section.setClient(composite);
    GridLayoutFactory.fillDefaults().numColumns(2).applyTo(composite);
    Font labelFont = null;
    IPageDefinitionChild iteratorBinding = child.getIteratorBinding();
    if (iteratorBinding != null) {
      Label label = DTRTUIUtil.createSectionLabel(toolkit, composite, Messages.iteratorLabel);
      labelFont = label.getFont();
      DescribableViewer viewer = new DescribableViewer();
      if (childFile != null) {
        viewer.setHyperlinkToolTipText(openPageDefinitionEditorToolTipText);
        viewer.addHyperlinkListener(hyperlinkAdapter);
      }
      DTRTUIUtil.applyGrabHorizontallyGridData(viewer.createControl(toolkit, composite, false, false));
      viewer.setInput(iteratorBinding);
    }
    IDataControlObject dataControlObject = child.getDataControlObject();
    if (dataControlObject != null) {
      Label label = DTRTUIUtil.createSectionLabel(toolkit, composite, Messages.dataSourceLabel);
      labelFont = label.getFont();
      DescribableViewer viewer = new DescribableViewer();
      if (childFile != null) {
        // This row's tooltip is the root-to-object path from computeDataControlObjectToolTipText,
        // not the file path used by the other links.
        viewer.setHyperlinkToolTipText(computeDataControlObjectToolTipText(dataControlObject));
        viewer.addHyperlinkListener(hyperlinkAdapter);
      }
      DTRTUIUtil.applyGrabHorizontallyGridData(viewer.createControl(toolkit, composite, false, false));
      viewer.setInput(dataControlObject);
    }
    // When neither row is present, a temporary section label is created and disposed only to get
    // the same font for the Elements heading.
    if (labelFont == null) {
      Label dummy = DTRTUIUtil.createSectionLabel(toolkit, composite, ""); //$NON-NLS-1$
      labelFont = dummy.getFont();
      dummy.dispose();
    }
    final ExpandableComposite expandableComposite = toolkit.createExpandableComposite(composite, ExpandableComposite.TREE_NODE
        | ExpandableComposite.CLIENT_INDENT);
    {
      GridData gridData = DTRTUIUtil.applyGrabAllGridData(expandableComposite);
      gridData.horizontalSpan = 2;
    }
    expandableComposite.clientVerticalSpacing = 5;
    expandableComposite.setFont(labelFont);
    expandableComposite.setForeground(toolkit.getColors().getColor(IFormColors.TITLE));
    expandableComposite.setText(Messages.elements);
    expandableComposite.addExpansionListener(new ExpansionAdapter() {

      public void expansionStateChanged(ExpansionEvent e) {
        // Expanding or collapsing changes the section's size, so the layout is told to update.
        DTRTUIUtil.controlChanged((ExpandableComposite)e.getSource());
      }
    });
    FormText usageText = DTRTUIUtil.createFormText(toolkit, expandableComposite, 0x48 | toolkit.getOrientation());
    usageText.setHyperlinkSettings(hyperlinkSettings);
    expandableComposite.setClient(usageText);
    usageText.addHyperlinkListener(new HyperlinkAdapter() {

      @SuppressWarnings("synthetic-access")
      @Override
      public void linkActivated(HyperlinkEvent event) {
        // Each list item carries its node proxy as the link object. decodeHRef maps the href
        // string back to that proxy, so the web page editor opens at that node.
        PageDefinitionUsageManager.INodeProxy nodeProxy = (PageDefinitionUsageManager.INodeProxy)FormTextHTMLGenerator.decodeHRef((FormText)event.widget,
            event.getHref());
        DTRTUIUtil.openWebPageEditor(bindingControlParent.getShell(), nodeProxy);
      }
    });
    FormTextHTMLGenerator.HTMLUnorderedList usageList = new FormTextHTMLGenerator.HTMLUnorderedList(usageText);
    for (PageDefinitionUsageManager.INodeProxy nodeProxy : usage.getNodeProxies()) {
      usageList.addLI(null, nodeProxy, nodeProxy.toString());
    }
    usageList.flush();
  }

  /**
   * Looks up the child's file again at click time. If no file is accessible, an information dialog
   * is shown. Otherwise the editor is opened and its selection is set to the clicked object, or to
   * the child when that object is not an IObject. Any exception while opening or selecting goes to
   * DTRTUIUtil.handleError.
   */
  private void openPageDefinitionEditor(IPageDefinitionChild child, Object selectedObject) {
    IFile file = usageManager.getContext().getAccessibleFile(child);
    if (file != null) {
      try {
        IEditorPart part = DTRTUIUtil.openEditor(file);
        if (part != null) {
          if (!(selectedObject instanceof IObject)) {
            selectedObject = child;
          }
          part.getSite().getSelectionProvider().setSelection(new StructuredSelection(selectedObject));
        }
      } catch (Exception e) {
        DTRTUIUtil.handleError(bindingControlParent.getShell(), e);
      }
    } else {
      MessageDialog.openInformation(bindingControlParent.getShell(), Messages.pageDefinitionNotCreatedDialogTitle, Messages.pageDefinitionNotCreated);
    }
  }


  /**
   * Returns true only for non-null text containing "bindings."; null text returns false.
   */
  private boolean mayUsePageDefinitionChild(String elementName) {
    if (elementName != null) {
      if (elementName.contains("bindings.")) { //$NON-NLS-1$
        return true;
      }
    }
    return false;
  }
}
