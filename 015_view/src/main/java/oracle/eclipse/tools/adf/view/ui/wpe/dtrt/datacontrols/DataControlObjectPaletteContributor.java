package oracle.eclipse.tools.adf.view.ui.wpe.dtrt.datacontrols;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.UIExecutableContextAdapter;
import oracle.eclipse.tools.adf.dtrt.ui.util.OpenableAction;
import oracle.eclipse.tools.adf.dtrt.ui.util.OpenableResource;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIDataControlProviderAdapter;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.DataControlProviderAdapter;
import oracle.eclipse.tools.adf.dtrt.util.ExecutableContextAdapter;
import oracle.eclipse.tools.adf.dtrt.util.IOpenable;
import oracle.eclipse.tools.adf.view.ui.internal.Activator;
import oracle.eclipse.tools.adf.view.ui.internal.DTRTViewUIUtil;
import oracle.eclipse.tools.adf.view.ui.internal.Messages;
import oracle.eclipse.tools.adf.view.ui.wpe.dtrt.ViewPageContextManager;
import oracle.eclipse.tools.webtier.ui.palette.internal.editparts.MaximizableDrawerEditPart;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteCategory;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteCategoryGroup;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteContributor;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteItem;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteTree;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jst.pagedesigner.dnd.internal.SourceViewerDragDropHelper;
import org.eclipse.jst.pagedesigner.dom.DOMPosition;
import org.eclipse.jst.pagedesigner.dom.IDOMPosition;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.jst.pagedesigner.editors.palette.TagToolPaletteEntry;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.sse.ui.internal.provisional.extensions.ISourceEditingTextTools;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.ui.internal.provisional.IDOMSourceEditingTextTools;
import org.osgi.framework.Bundle;
import org.w3c.dom.Node;

/**
 * {@link PaletteContributor} implementation contributing the data controls
 * palette {@link PaletteCategory}.
 */
public final class DataControlObjectPaletteContributor extends PaletteContributor
{
  /**
   * The identifier of this contributor: {@value}.
   */
  public static final String ID = "DataControlObjectPalette";

  /**
   * Doubles as the disposed flag: isDisposed() reports true once this is null, so it must only be
   * cleared in dispose().
   */
  private DataControlObjectPaletteEditPartFactory editPartFactory;
  private PaletteTree paletteTree;
  private PaletteItem nullPaletteItem;

  /**
   * Creates a new data controls palette contributor with the given parameters.
   * 
   * @param contributorId
   *          the contributor identifier.
   * @param paletteContributingBundle
   *          the contributing bundle containing the properties file to load.
   * @param bundleNLID
   *          the bundle specification for the properties file to load.
   * @param file
   *          the file in the workspace which is used to find the data controls
   *          palette
   */
  public DataControlObjectPaletteContributor(String contributorId, Bundle paletteContributingBundle, Integer bundleNLID,
      IFile file)
  {
    super(contributorId, paletteContributingBundle, bundleNLID, file);
    this.editPartFactory = new DataControlObjectPaletteEditPartFactory();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void dispose()
  {
    // Clearing the factory first marks this contributor disposed, so getDataControlProvider()
    // returns null from here on.
    editPartFactory = null;

    if (paletteTree != null)
    {
      // The cast holds because createDataControlsTreeRoot() is the only place that assigns
      // paletteTree, and it always gives it a DataControlObjectModelAdapter.
      DataControlObjectModelAdapter modelAdapter = (DataControlObjectModelAdapter) paletteTree.getModelAdapter();
      if (modelAdapter != null)
        modelAdapter.dispose();
      paletteTree = null;
    }
    if (nullPaletteItem != null)
    {
      // Detaches the shared entry item from this contributor before it is dropped.
      nullPaletteItem.setPaletteContributor(null);
      nullPaletteItem = null;
    }

    super.dispose();
  }
  
  /**
   * Answers whether this contributor has been disposed.
   * 
   * @return {@code true} if this contributor has been disposed, otherwise
   *         {@code false}
   */
  private boolean isDisposed()
  {
    if (editPartFactory == null) 
      return true;
    return false;
  }

  /**
   * {@inheritDoc}
   */
  public void doUpdateFile(IFile newFile)
  {
  }

  /**
   * {@inheritDoc}
   */
  public void performInsertTag(TagToolPaletteEntry tool)
  {
    HTMLEditor editor = DTRTViewUIUtil.getActiveEditor();
    if (editor == null)
      return;
    
    if (!(tool instanceof DataControlObjectPaletteEntry))
      return;

    DataControlObjectDropCustomizer customizer = new DataControlObjectDropCustomizer(
        (DataControlObjectPaletteEntry) tool);
    // The bind position is null if the caret position cannot be resolved, and the customizer still
    // runs with it.
    customizer.runCustomizer(getFile(), getBindPosition(editor));
  }

  /**
   * {@inheritDoc}
   */
  public List<PaletteCategory> getContributions()
  {
    PaletteCategory category = createPaletteCategory();
    // When no data control provider is found, no category is contributed at all.
    return createDataControlsTreeRoot(category) ? Collections.singletonList(category) : Collections
        .<PaletteCategory> emptyList();
  }

  /**
   * Creates the data controls palette category for this contributor.
   * 
   * @return the data controls palette category
   */
  private PaletteCategory createPaletteCategory()
  {
    PaletteCategory category = new PaletteCategory("DataControlObjectPalette", getID(), "",
        Messages.DataControlsPaletteContributor_Category, Activator.Images.DATA_CONTROLS.getImageDescriptor(),
        Activator.Images.DATA_CONTROLS.getImageDescriptor());

    category.setToolTip(Messages.DataControlsPaletteContributor_Tooltip);
    category.setInitiallyOpen(false);
    category.setGroup(new PaletteCategoryGroup(Messages.DataControlsPaletteContributor_Group, 0, null));

    return category;
  }

  /**
   * Creates palette tree root for the given palette category.
   * 
   * @param category
   *          the palette category
   * @return {@code true} if the palette tree root was successfully created, otherwise {@code false}
   */
  private boolean createDataControlsTreeRoot(PaletteCategory category)
  {
    // Prefers the provider already behind the tree or the open editor; a new context is created
    // only when neither exists.
    IDataControlProvider provider = getDataControlProvider();
    if (provider == null)
    {
      // A created context is used only if it is also a data control provider; otherwise nothing is
      // contributed.
      IViewPageContext context = ViewPageContextManager.getInstance().createContext(getFile());
      if (context instanceof IDataControlProvider)
        provider = (IDataControlProvider) context;
    }

    if (provider == null)
      return false;

    // A context reset re-fires the tree's property changes so the palette shows the reset data.
    if (provider instanceof IOEPEContext)
    {
      ExecutableContextAdapter contextAdapter = new ExecutableContextAdapter()
      {
        public void handleReset(IOEPEContext context)
        {
          refreshPaletteTree((IDataControlProvider) context);
        }
      };
      ((IOEPEContext) provider).addListener(new UIExecutableContextAdapter(contextAdapter));
    }

    // A tree from an earlier call is replaced below, so its model adapter is released first.
    if (paletteTree != null && paletteTree.getModelAdapter() != null)
      ((DataControlObjectModelAdapter) paletteTree.getModelAdapter()).dispose();

    DataControlObjectModelAdapter modelAdapter = new DataControlObjectModelAdapter(
        provider);

    paletteTree = new PaletteTree("", modelAdapter);

    paletteTree.setInitialExpanded(true);
    paletteTree.setHideRootNode(true);
    paletteTree.setPaletteContributor(this);

    // Leaves the category holding only this tree.
    category.getPaletteItems().clear();
    category.addPaletteItem(paletteTree);

    DataControlProviderAdapter providerAdapter = new DataControlProviderAdapter()
    {
      public void handleStructureReset(IDataControlProvider provider)
      {
        refreshPaletteTree(provider);
      }
    };
    // Structure resets refresh the tree as well; the adapter wrapper is what gets registered.
    provider.addListener(new UIDataControlProviderAdapter(providerAdapter));

    return true;
  }

  /**
   * {@inheritDoc}
   */
  public EditPartFactory getEditPartFactory()
  {
    return editPartFactory;
  }

  /**
   * Answers the data control provider for the file associated with the data
   * controls palette.
   * 
   * @return the data control provider
   */
  private IDataControlProvider getDataControlProvider()
  {
    if (isDisposed())
      return null;

    // Once the tree exists, its model root is the provider it was built from, so later lookups
    // keep using that provider.
    if (paletteTree != null)
      return (IDataControlProvider) paletteTree.getModelAdapter().getRoot();

    HTMLEditor editor = DTRTViewUIUtil.findOpenEditor(getFile());
    if (editor != null)
    {
      // A context that is not a provider yields null rather than a failure.
      IViewPageContext context = ViewPageContextManager.getInstance().getContext(editor);
      if (context instanceof IDataControlProvider)
        return (IDataControlProvider) context;
    }

    return null;
  }

  @Override
  public void fillContextMenu(IMenuManager menuManager, Object o)
  {
    super.fillContextMenu(menuManager, o);

    // Drawer edit parts get only a separator after the inherited items.
    if (o instanceof MaximizableDrawerEditPart)
    {
      menuManager.add(new Separator());
      return;
    }

    if (!(o instanceof DataControlObjectPaletteEntry))
      return;

    DataControlObjectPaletteEntry entry = (DataControlObjectPaletteEntry) o;

    // Set only when the insertion item was added, so the open actions get a separator only when
    // there is something above them.
    boolean addSeparator = false;
    HTMLEditor editor = DTRTViewUIUtil.getActiveEditor();

    IContributionItem insertWidgetContributionItem = null;
    if (editor != null)
    {
      insertWidgetContributionItem = new DataControlObjectInsertionCustomizer(
          editor, DTRTViewUIUtil.createBindPosition(getBindPosition(editor)), entry);
      // A disabled insertion item is built but not added to the menu.
      if (insertWidgetContributionItem.isEnabled())
      {
        addSeparator = true;
        menuManager.add(insertWidgetContributionItem);
      }
    }

    IDataControlObject dataControlObject = entry.getDataControlObject();
    if (dataControlObject == null)
      return;

    // Insertion order puts the data control manager entry before the structure openables, and
    // duplicates are dropped.
    Set<IOpenable> openables = new LinkedHashSet<IOpenable>();
    
    IViewPageContext context = editor == null ? null : ViewPageContextManager.getInstance()
        .getContext(editor.getEditorPart());
    if (context instanceof IBindableViewPageContext)
    {
      IFile file = context.getAccessibleFile(DTRTObjectUtil.getDataControl(dataControlObject));
      if (file != null)
      {
        OpenableResource openable = new OpenableResource(file, new StructuredSelection(dataControlObject));
        // Opens the file in the data control manager editor, with the data control object
        // selected.
        openable.setEditorId("oracle.eclipse.tools.adf.view.ui.datacontrols.manager.DataControlManager");
        openables.add(openable);
      }
    }

    IStructureObject structureObject = dataControlObject.getStructureObject();
    if (structureObject != null)
    {
      IOpenable[] openableArray = DTRTUtil.getAdapter(structureObject, IOpenable[].class);
      if (openableArray != null)
      {
        for (IOpenable openable : openableArray)
        {
          IFile file = DTRTUtil.getAdapter(openable, IFile.class);
          // Customization files are left out of the open actions.
          if (!structureObject.isCustomizationFile(file))
            openables.add(openable);
        }
      }
    }

    // Returning here keeps a separator from trailing the insertion item with nothing after it.
    if (openables.isEmpty())
      return;

    if (addSeparator)
      menuManager.add(new Separator());

    OpenableAction[] openableActions = OpenableAction.createOpenableActions(openables.toArray(new IOpenable[openables
        .size()]), true);
    for (int i = 0; i < openableActions.length; i++)
      menuManager.add(openableActions[i]);
  }

  /**
   * Answers the "Null" palette item that provides the model for a tag tool
   * palette entry when invoking the drag and drop tag insertion customizer.
   * 
   * @return the palette item
   */
  public PaletteItem getNullPaletteItem()
  {
    // Created lazily and shared by every palette entry of this contributor; dispose() detaches and
    // clears it.
    if (nullPaletteItem == null)
    {
      nullPaletteItem = new PaletteItem(null, null, null, null, null);
      nullPaletteItem.setPaletteContributor(this);
    }

    return nullPaletteItem;
  }

  /**
   * Refreshes the data controls palette.
   */
  public void refresh()
  {
    // Runs later on the UI thread. The provider is looked up when the task runs, so after dispose
    // it is null and the refresh does nothing.
    Display.getDefault().asyncExec(new Runnable()
    {
      public void run()
      {
        refreshPaletteTree(getDataControlProvider());
      }
    });
  }

  /**
   * Refreshes the palette tree associated with the data control reset event.
   * 
   * @param provider the provider that was reset.
   */
  private void refreshPaletteTree(IDataControlProvider provider)
  {
    if (provider == null || paletteTree == null || paletteTree.getModelAdapter() == null)
      return;

    // Both the children and the detail property are fired for the provider, so the nodes and their
    // details are both rebuilt.
    paletteTree.getModelAdapter().firePropertyChanged(provider, "CHILDREN_PROPERTY");
    paletteTree.getModelAdapter().firePropertyChanged(provider, "DETAIL_PROPERTY");
  }

  /**
   * Gets the position that data control object will be inserted into the
   * source.
   * 
   * @param editor the editor
   * @return the bind position
   */
  private IDOMPosition getBindPosition(HTMLEditor editor)
  {
    if (editor != null)
    {
      // The caret offset in the source text widget decides where the object is bound.
      int offset = editor.getTextEditor().getTextViewer().getTextWidget().getCaretOffset();
      IDOMSourceEditingTextTools tools = (IDOMSourceEditingTextTools) editor.getTextEditor().getAdapter(
          ISourceEditingTextTools.class);
      try
      {
        Node node = tools.getNode(offset);
        IDOMPosition position = null;
        if (node != null)
        {
          position = SourceViewerDragDropHelper.getInstance().findPosition(offset, node);
        }
        // if nothing got selected, just appending to the end of parent node
        else if (getModel(tools).getDocument().getFirstChild() != null)
        {
          // With no node at the caret, the position is taken at the document's end offset,
          // relative to its first child.
          position = SourceViewerDragDropHelper.getInstance().findPosition(getModel(tools).getDocument().getEndOffset(),
              getModel(tools).getDocument().getFirstChild());
        }
        // empty document: insert at its start
        else
        {
          // An empty document is bound at index 0 of the document itself.
          position = new DOMPosition(getModel(tools).getDocument(), 0);
        }

        return position;
      }
      catch (BadLocationException e)
      {
        // The failure is only logged; callers then receive a null position.
        DTRTViewUIUtil.log(e);
      }
    }

    return null;
  }

  /**
   * Answers the DOM model of the document edited with the given tools.
   * 
   * @param tools
   * @return IDOMModel
   */
  private static IDOMModel getModel(IDOMSourceEditingTextTools tools)
  {
    return ((IDOMNode) tools.getDOMDocument()).getModel();
  }
}
