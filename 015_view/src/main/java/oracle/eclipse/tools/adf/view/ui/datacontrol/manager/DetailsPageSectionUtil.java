/*
 * Detail-page sections for the data control manager: a filterable tree of structures, links to
 * openable resources, a list of referenced structures, and the data controls that use a given
 * structure. Each section's doSetInput reduces the input object to what it shows, displays its
 * page-book page and returns true when there is content, and returns false otherwise. The tree,
 * structure list and data control list sections report user picks through a SelectionHelper by
 * setting its selection first and then notifying listeners, so listeners read the new selection.
 * The enclosing class only groups these sections and cannot be instantiated.
 */
package oracle.eclipse.tools.adf.view.ui.datacontrol.manager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.ui.editor.BaseDetailPageSection;
import oracle.eclipse.tools.adf.dtrt.ui.editor.BaseOutline;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.StructureObjectContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.FormTextHTMLGenerator;
import oracle.eclipse.tools.adf.dtrt.ui.util.SelectionHelper;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewerComparator;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IOpenable;
import oracle.eclipse.tools.adf.view.ui.internal.DTRTViewUIUtil;

import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.part.PageBook;

final class DetailsPageSectionUtil
{
  /**
   * Filterable tree of the structures behind the selected object; a double-click publishes the
   * picked structure object as this section's selection, which DataControlObjectDetailsPage passes
   * on to the editor.
   */
  static final class StructureTreeSection extends BaseDetailPageSection
  {
    /**
     * Assigned by createPageBookChild and cleared in dispose; setSelection and doSetInput
     * dereference it, so createControls must have run first.
     */
    private FilteredTree filteredTree;

    public StructureTreeSection()
    {
      selectionHelper = new SelectionHelper(this);
    }

    @Override
    public void dispose()
    {
      filteredTree = null;
      super.dispose();
    }

    public void createControls(final IManagedForm managedForm, Composite parent, boolean selectable)
    {
      createControls(managedForm, parent, Messages.structures, Messages.noStructure, selectable);

      // The viewer setup below dereferences filteredTree, which only the createPageBookChild
      // override assigns, so this call must come first.
      createPageBookChild(managedForm, null);

      filteredTree.getViewer().setContentProvider(new StructureObjectContentProvider());
      filteredTree.getViewer().setLabelProvider(new DescribableLabelProvider());
      filteredTree.getViewer().setComparator(new DTRTViewerComparator());

      ColumnViewerToolTipSupport.enableFor(filteredTree.getViewer());
      // Level 2 expands each top-level structure so its direct children are visible when input is
      // set.
      filteredTree.getViewer().setAutoExpandLevel(2);
      filteredTree.getViewer().addDoubleClickListener(new IDoubleClickListener()
      {
        public void doubleClick(DoubleClickEvent event)
        {
          // A double-click on anything other than a structure object leaves the selection null,
          // and that null is still set and announced.
          ISelection selection = null;
          Object object = DTRTUIUtil.getFirstElement(event.getSelection());
          if (object instanceof IStructureObject)
            selection = new StructuredSelection(object);

          // set selection based on user double-click
          selectionHelper.setSelection(selection);

          // notify listeners of the new selection
          selectionHelper.notifySelectionChangeListeners();
        }
      });

      Tree tree = filteredTree.getViewer().getTree();
      DTRTUIUtil.applyGrabAllGridData(tree);

      bottomAlignment();
    }

    @Override
    protected FilteredTree createPageBookChild(IManagedForm managedForm, PageBook pageBook, Object data)
    {
      // A plain PatternFilter, not the data-control filter used by the outline.
      filteredTree = BaseOutline.createFilteredTree(managedForm.getToolkit(), pageBook, new PatternFilter());
      return filteredTree;
    }

    public void setSelection(ISelection selection)
    {
      // Passed straight to the viewer; requires createControls to have run.
      filteredTree.getViewer().setSelection(selection);
    }

    protected boolean doSetInput(IObject object)
    {
      Object[] structures = null;

      if (object instanceof IDataControlObject)
      {
        // A data control object is replaced by its structure object; if that is null, neither
        // branch below matches and the empty case is taken.
        object = ((IDataControlObject) object).getStructureObject();
      }
      if (object instanceof IStructure)
      {
        structures = new Object[] { object };
      }
      else if (object instanceof IStructureChild)
      {
        // A child contributes its referenced structures as roots; for example, a child that
        // references two structures gives a tree with two top-level items.
        structures = ((IStructureChild) object).getReferencedStructures().toArray();
      }

      if (structures != null && structures.length > 0)
      {
        filteredTree.getViewer().setInput(structures);
        showPageBookPage(filteredTree);
        return true;
      }

      // Clearing the input removes content left from an earlier selection; the page is not
      // switched and false is returned.
      filteredTree.getViewer().setInput(DTRTUtil.EMPTY_ARRAY);
      return false;
    }
  }

  /**
   * Links to resources that can be opened for the selected object: the openables its structure
   * object adapts to, plus an optional declaration openable.
   */
  static final class OpenableSection extends BaseDetailPageSection.FormTextSection<IOpenable>
  {
    /**
     * Set by DataControlObjectDetailsPage.setInput before each input; null unless the object is a
     * data control with an XML declaration file.
     */
    private IOpenable declarationOpenable;

    @Override
    public void dispose()
    {
      declarationOpenable = null;
      super.dispose();
    }

    public void setDeclarationOpenable(IOpenable declarationOpenable)
    {
      this.declarationOpenable = declarationOpenable;
    }

    public IOpenable getDeclarationOpenable()
    {
      return declarationOpenable;
    }

    public void createControls(IManagedForm managedForm, Composite parent, boolean selectable)
    {
      createControls(managedForm, parent, Messages.openables, Messages.noOpenables, selectable);

      createFormText(managedForm);
      formText.setForeground(DTRTUIUtil.getSectionLabelColor(managedForm.getToolkit()));
    }

    @Override
    protected void adjustFormTextHTMLGenerator(FormTextHTMLGenerator htmlGenerator)
    {
      // Long link texts are shortened.
      htmlGenerator.setShortenText(true);
    }

    @Override
    protected void handleLinkActivated(Object object)
    {
      // Activating a link opens the openable it stands for.
      if (object instanceof IOpenable)
        DTRTUIUtil.open((IOpenable) object);
    }

    protected boolean doSetInput(final IObject object)
    {
      IStructureObject structureObject = null;
      if (object instanceof IDataControlObject)
      {
        structureObject = ((IDataControlObject) object).getStructureObject();
      }
      else if (object instanceof IStructureObject)
      {
        structureObject = (IStructureObject) object;
      }

      List<IOpenable> openables = new ArrayList<IOpenable>();
      if (structureObject != null)
      {
        IOpenable[] structureOpenables = DTRTUtil.getAdapter(structureObject, IOpenable[].class);
        if (structureOpenables != null)
        {
          for (int i = 0; i < structureOpenables.length; ++i)
          {
            IOpenable openable = structureOpenables[i];
            // Openables that report they cannot open are left out.
            if (openable.canOpen())
              openables.add(openable);
          }
        }
      }
      // The declaration is put first unless it is already among the structure's openables (by
      // equals) or cannot open; for example, structure openables [A, B] with declaration D give
      // [D, A, B].
      if (getDeclarationOpenable() != null && !openables.contains(getDeclarationOpenable())
        && getDeclarationOpenable().canOpen())
      {
        openables.add(0, getDeclarationOpenable());
      }

      if (setInput(openables))
      {
        showPageBookPage(formText);
        return true;
      }
      return false;
    }

    @Override
    protected String getLITextPrefix(IOpenable describable)
    {
      // Openables without a type label get no prefix.
      return describable.getTypeLabel() != null ? NLS.bind(Messages.labelText, describable.getTypeLabel())
        : null;
    }
  }
  
  private DetailsPageSectionUtil()
  {
  }

  /**
   * Links to the structures behind the selected object; activating a link publishes that structure
   * as this section's selection.
   */
  static final class StructureListSection extends BaseDetailPageSection.FormTextSection<IStructure>
  {
    public StructureListSection()
    {
      selectionHelper = new SelectionHelper(this);
    }

    public void createControls(IManagedForm managedForm, Composite parent, boolean selectable)
    {
      createControls(managedForm, parent, Messages.referencedStructures, Messages.noStructure, selectable);
      createFormText(managedForm);
    }

    @Override
    protected void handleLinkActivated(Object object)
    {
      if (object instanceof IStructure)
      {
        ISelection selection = new StructuredSelection(object);
        // set selection based on the activated link
        selectionHelper.setSelection(selection);
        // notify listeners of the new selection
        selectionHelper.notifySelectionChangeListeners();
      }
    }

    protected boolean doSetInput(final IObject object)
    {
      IObject o = object;
      if (o instanceof IDataControlObject)
        o = ((IDataControlObject) object).getStructureObject();

      Collection<? extends IStructure> structureList = null;
      if (o instanceof IStructure)
        structureList = Collections.singletonList((IStructure) o);
      else if (o instanceof IStructureChild)
        structureList = ((IStructureChild) o).getReferencedStructures();

      if (setInput(structureList))
      {
        showPageBookPage(formText);
        return true;
      }
      return false;
    }
  }

  /**
   * Lists the data controls whose structure object equals the structure of the selected structure
   * object, taken from the provider given at construction; activating a link publishes that data
   * control as the selection.
   */
  static final class DataControlListSection extends BaseDetailPageSection.FormTextSection<IDataControl>
  {
    /**
     * Supplied by the constructor and cleared in dispose; doSetInput reads it on every input.
     */
    private IDataControlProvider dataControlProvider;

    public DataControlListSection(IDataControlProvider dataControlProvider)
    {
      selectionHelper = new SelectionHelper(this);
      this.dataControlProvider = dataControlProvider;
    }

    @Override
    public void dispose()
    {
      dataControlProvider = null;
      super.dispose();
    }

    public void createControls(IManagedForm managedForm, Composite parent, boolean selectable)
    {
      createControls(managedForm, parent, Messages.dataControlObjects, Messages.noDataControlForStructure,
        selectable);
      createFormText(managedForm);

      ((GridData) getSection().getLayoutData()).verticalAlignment = SWT.END;
    }

    @Override
    protected void handleLinkActivated(Object object)
    {
      if (object instanceof IDataControl)
      {
        ISelection selection = new StructuredSelection(object);
        // set selection based on the activated link
        selectionHelper.setSelection(selection);
        // notify listeners of the new selection
        selectionHelper.notifySelectionChangeListeners();
      }
    }

    protected boolean doSetInput(IObject object)
    {
      if (object instanceof IStructureObject)
      {
        // The input's structure is resolved first; if none is found, false is returned without
        // touching the current content.
        IStructure structure = DTRTObjectUtil.getStructure((IStructureObject) object);
        if (structure != null)
        {
          List<IDataControl> dataControls = new ArrayList<IDataControl>();

          try
          {
            // Null is passed as in DataControlOutline, and every data control is scanned; only
            // those whose own structure object equals the resolved structure are kept.
            Collection<? extends IDataControl> allDataControls = dataControlProvider.getDataControls(null);
            for (IDataControl dataControl : allDataControls)
            {
              if (structure.equals(dataControl.getStructureObject()))
                dataControls.add(dataControl);
            }

            // The matches are sorted with DTRTUtil.COMPARATOR, so the shown order does not depend
            // on the provider's order.
            Collections.sort(dataControls, DTRTUtil.COMPARATOR);

            if (setInput(dataControls))
            {
              showPageBookPage(formText);
              return true;
            }
          }
          catch (Exception ex)
          {
            // A failure while loading or matching is logged and the section reports no content.
            DTRTViewUIUtil.log(ex);
            return false;
          }
        }
      }

      // Inputs that are not structure objects reach here without calling setInput, so earlier
      // content is not replaced.
      return false;
    }
  }
}
