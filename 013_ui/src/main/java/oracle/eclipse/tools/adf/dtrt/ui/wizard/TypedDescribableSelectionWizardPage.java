/*
 * Lets the user pick one typed describable from a filterable tree and moves on to a wizard built
 * for that element. The given collection is the tree's input. Each selection change records the
 * chosen element and calls handleSelection, which asks the subclass's createWizard for a wizard
 * once per element, adds its pages, caches it in a node map and passes the node to
 * WizardSelectionPage, so Next and double-click can enter it. A default wizard and page are
 * provided for elements that need only a Finish step.
 */
package oracle.eclipse.tools.adf.dtrt.ui.wizard;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.TypedDescribableContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewerComparator;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardNode;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.jface.wizard.WizardSelectionPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;

public abstract class TypedDescribableSelectionWizardPage extends WizardSelectionPage
{
  /**
   * Never null after construction: a null argument becomes an empty list, which then serves as the
   * tree input and triggers the no-elements error.
   */
  private Collection<? extends ITypedDescribable> typedDescribables;

  /**
   * Current selection, or null when the selected tree item is not an ITypedDescribable; the
   * selection listener rewrites it on every change.
   */
  private ITypedDescribable typedDescribable;
  
  /**
   * Created on the first non-null selection; keeps one node per element, so returning to an
   * element reuses its wizard and already added pages instead of building new ones.
   */
  private Map<ITypedDescribable,IWizardNode> wizardNodeMap;

  private String noTypeDescribablesMessage;

  /**
   * Adapter that hands a ready-built wizard to WizardSelectionPage; the extent (-1,-1) reports no
   * preferred size, and content counts as created because pages are added before the node exists.
   */
  private static class WizardNode implements IWizardNode
  {
    private IWizard wizard;

    public WizardNode(IWizard wizard)
    {
      this.wizard = Objects.requireNonNull(wizard);
    }

    public void dispose()
    {
      wizard = null;
    }

    public Point getExtent()
    {
      return new Point(-1, -1);
    }

    public IWizard getWizard()
    {
      return wizard;
    }

    public boolean isContentCreated()
    {
      return true;
    }
  }

  /**
   * Single placeholder page whose title and message come from the element and which is complete
   * from the start, so the wizard can finish without input.
   */
  protected final static class DefaultTypeDescriptorWizardPage extends WizardPage
  {
    public DefaultTypeDescriptorWizardPage(ITypedDescribable typedDescribable)
    {
      super("DefaultWizardPage");
      setTitle(DTRTUtil.getLabel(typedDescribable));
      setMessage(DTRTUtil.getToolTipText(typedDescribable));
      setPageComplete(true);
    }

    @Override
    public void createControl(Composite parent)
    {
      Label label = new Label(parent, SWT.WRAP);
      DTRTUIUtil.applyGrabAllGridData(label);
      label.setText(Messages.clickFinishButton);
      setControl(label);
    }
  }

  /**
   * Subclasses implement only performFinish(ITypedDescribable). Any exception it throws is shown
   * through the error handler, and finish then returns false, which leaves the wizard open.
   */
  protected static abstract class DefaultTypeDescriptorWizard extends Wizard
  {
    private ITypedDescribable typedDescribable;

    public DefaultTypeDescriptorWizard(ITypedDescribable typedDescribable)
    {
      this.typedDescribable = Objects.requireNonNull(typedDescribable);
    }

    public void addPages()
    {
      addPage(new DefaultTypeDescriptorWizardPage(typedDescribable));
    }

    public boolean canFinish()
    {
      return true;
    }

    public boolean performCancel()
    {
      typedDescribable = null;
      return super.performCancel();
    }

    @Override
    public boolean performFinish()
    {
      try
      {
        return performFinish(typedDescribable);
      }
      catch (Exception exception)
      {
        DTRTUIUtil.handleError(getShell(), exception);
      }
      return false;
    }

    protected abstract boolean performFinish( ITypedDescribable typedDescribable) throws Exception;
  }

  public TypedDescribableSelectionWizardPage( String pageName,
                                              Collection<? extends ITypedDescribable> typedDescribables,
                                              String title)
  {
    super(pageName);
    this.typedDescribables = typedDescribables == null ? Collections.<ITypedDescribable>emptyList() : typedDescribables;
    // A null or empty title falls back to the generic select-a-wizard text.
    setTitle(DTRTUtil.isEmpty(title) ? Messages.selectAWizard : title);
  }

  final public ITypedDescribable getSelectedElement()
  {
    return typedDescribable;
  }

  final public void setNoTypeDescribablesMessage(String message)
  {
    noTypeDescribablesMessage = message;
  }

  public String getNoTypeDescribablesMessage()
  {
    // A message set through setNoTypeDescribablesMessage takes priority; setting it back to null
    // restores the bundle default.
    return noTypeDescribablesMessage != null ? noTypeDescribablesMessage : Messages.noTypeDescribablesMessage;
  }

  @Override
  final public void createControl(Composite parent)
  {
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayoutFactory.fillDefaults().margins(5, 5).applyTo(composite);
    DTRTUIUtil.applyGrabAllGridData(composite);
    // SWT.SINGLE allows only one selected item, matching the single element this page tracks.
    FilteredTree filteredTree = new FilteredTree(composite, SWT.BORDER | SWT.SINGLE, new PatternFilter(), true);
    TreeViewer treeViewer = filteredTree.getViewer();
    GridData gd = new GridData(GridData.FILL_BOTH);
    gd.heightHint = 250;
    gd.widthHint = 310;
    treeViewer.getTree().setLayoutData(gd);
    treeViewer.setContentProvider(new TypedDescribableContentProvider());
    treeViewer.setLabelProvider( new DescribableLabelProvider()
                                 {
                                   @Override
                                   protected Image doGetImage(Object element)
                                   {
                                     Image image = super.doGetImage(element);
                                     // An element with no image of its own that is an IDescriptor
                                     // gets the folder image, so grouping nodes look like folders;
                                     // other elements stay without an image.
                                     return image != null ? image : element instanceof IDescriptor ? DTRTUIUtil.getImage(ImageManager.FOLDER_IMAGE_DATA) : null;
                                   }
                                 }.setFilteredTree(filteredTree));
    treeViewer.setComparator(new DTRTViewerComparator());
    // Level 2 shows the top-level items with their children already expanded.
    treeViewer.setAutoExpandLevel(2);
    treeViewer.setInput(typedDescribables);
    treeViewer.addSelectionChangedListener(new ISelectionChangedListener()
                                          {
                                            @Override
                                            public void selectionChanged(SelectionChangedEvent event)
                                            {
                                              // Reset first, so that selecting a non-describable
                                              // node or clearing the selection leaves no stale
                                              // element, and handleSelection then clears the
                                              // selected node.
                                              typedDescribable = null;
                                              Object object = DTRTUIUtil.getFirstElement(event.getSelection());
                                              if (object instanceof ITypedDescribable)
                                              {
                                                typedDescribable = (ITypedDescribable) object;
                                              }
                                              handleSelection();
                                            }
                                          });
    treeViewer.addDoubleClickListener(new IDoubleClickListener()
                                      {
                                        @Override
                                        public void doubleClick(DoubleClickEvent event)
                                        {
                                          // Double-click works as Next only when canFlipToNextPage
                                          // allows it, which requires a selected wizard node.
                                          if (canFlipToNextPage())
                                          {
                                            getContainer().showPage(getNextPage());
                                          }
                                        }
                                      });
    treeViewer.getTree().setFocus();
    // When nothing is selected, walks the tree items and selects the first ITypedDescribable it
    // finds. The selection listener then runs, so the page opens with a wizard already prepared.
    if (treeViewer.getSelection().isEmpty() && treeViewer.getTree().getItemCount() > 0)
    {
      DTRTUIUtil.TreeItemIterator iterator = new DTRTUIUtil.TreeItemIterator(treeViewer.getTree());
      while (iterator.hasNext())
      {
        TreeItem treeItem = iterator.next();
        if (treeItem.getData() instanceof ITypedDescribable)
        {
          treeViewer.getTree().showItem(treeItem);
          treeViewer.setSelection(new StructuredSelection(treeItem.getData()), true);
          break;
        }
      }
    }
    setControl(composite);
    // An empty input produces a blank tree, so the page shows the no-elements error message
    // instead.
    if (typedDescribables.isEmpty())
    {
      setErrorMessage(getNoTypeDescribablesMessage());
    }
  }

  /**
   * Clears the message, then gets or creates the cached node for a non-null selection. If
   * createWizard returns null, nothing is cached and no node is selected, so Next stays disabled.
   * Example: selecting A, then B, then A again calls createWizard(A) only once.
   */
  protected void handleSelection()
  {
    IWizardNode wizardNode = null;
    setMessage(null);
    if (typedDescribable != null)
    {
      if (wizardNodeMap == null)
      {
        wizardNodeMap = new HashMap<ITypedDescribable, IWizardNode>();
      }
      wizardNode = wizardNodeMap.get(typedDescribable);
      if (wizardNode == null)
      {
        IWizard wizard = createWizard(typedDescribable);
        if (wizard != null)
        {
          // Pages are added here once per wizard, because the node reports its content as already
          // created.
          wizard.addPages();
          wizardNode = new WizardNode(wizard);
          wizardNodeMap.put(typedDescribable, wizardNode);
        }
      }
      if (wizardNode != null)
      {
        // The element's tooltip text becomes the page message only when a wizard exists for it.
        setMessage(DTRTUtil.getToolTipText(typedDescribable));
      }
    }
    setSelectedNode(wizardNode);
  }

  /**
   * Returns the wizard to move on to for the element, or null when none applies; the cache means
   * it is called again only for elements whose last call returned null.
   */
  protected abstract IWizard createWizard(ITypedDescribable typedDescribable);
}
