/*
 * Adapts a VariablesModel to the palette's tree model. It expands palette nodes by asking the tree
 * content provider for the underlying model's children, passes them through the palette filter,
 * and wraps each child in a VariablesPaletteTreeEntry. Each entry's drop template carries the
 * namespace and a drop context that records how a dragged reference is scoped, derived from where
 * it sits in the tree. Labels and images are delegated to the label provider using each entry's
 * underlying model, and groups and the palette root are read-only. Entries are sorted when a
 * comparator has been set.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.VariableGroup;
import oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteEntry;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteTree;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteTreeItem;
import oracle.eclipse.tools.webtier.ui.palette.model.TreeModelAdapter;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jst.pagedesigner.editors.palette.ITagDropSourceData;
import org.eclipse.swt.graphics.Image;

/**
 * a model adapter for VariablesModel
 *
 */
public class VariablesTreeModelAdapter extends TreeModelAdapter
{
  /**
   * Suffix that marks a group as a scope group; for example, 'sessionScope' ends with it.
   */
  private static final String SCOPE_INDICATOR = "Scope"; // want group labels that ends with this value
  private VariablesModel _root;
  private ITreeContentProvider _treeContentProvider;
  private final String _namespace;
  private Comparator<DesignPaletteEntry> _comparator;
  /**
   * Built once from the same label and content providers the adapter uses, and returned by
   * getPaletteTreeFilter.
   */
  private PaletteTreeFilter _paletteTreeFilter;
  /**
   * @param root
   * @param treeContentProvider 
   * @param labelProvider 
   * @param namespace 
   */
  public VariablesTreeModelAdapter(VariablesModel root,
                               ITreeContentProvider treeContentProvider, final ILabelProvider labelProvider, final String namespace)
  {
    super(labelProvider);
    _root = root;
    _treeContentProvider = treeContentProvider;
    _namespace = namespace;
    _paletteTreeFilter = new PaletteTreeFilter(labelProvider, treeContentProvider);
  }

  // for managed bean scenario check all requirements before returning a non null context instance
  //   value references directly under the root are unscoped
  //   value references under a group whose label ends with SCOPE_INDICATOR are managed bean scoped
  //   value references nested under another value reference take the scope of the parent's context
  
  private IDataPaletteDropContext generateManagedBeanContext(final Object parent, final Object child,  final VariablesPaletteTreeEntry paletteParent )
  {    
    // Returns null for groups and for references that match none of the rules below, and that null
    // is passed to the creation adapter as is.
    if (parent instanceof VariablesModel )
    {      
        if (child instanceof ValueReference)
        {
          return new DataPaletteDropContext(IDataPaletteDropContext.Scope.UNSCOPED);
        }
        else if( child instanceof VariableGroup )
        {
          // Groups never get a drop context, whatever their parent.
          return null;
        }
    }
    
    if (parent instanceof VariableGroup)
    {
      VariableGroup vg = (VariableGroup) parent;


      if (child instanceof ValueReference)

      {
        // A reference under a group labelled 'requestScope' is managed-bean scoped. Under a group
        // labelled 'Beans' it matches no rule here, and because its parent is not a reference it
        // ends with null.
        if (vg.getLabel() != null && vg.getLabel().endsWith(SCOPE_INDICATOR))
        {
          // top level scope group
          return new DataPaletteDropContext(IDataPaletteDropContext.Scope.MANAGED_BEAN_SCOPED);
        }

      }
      else if (child instanceof VariableGroup)
      {
        return null;

      }
    }

    if ((parent instanceof ValueReference) && (child instanceof ValueReference))
    {
      // A nested reference copies the scope of its parent entry's context, so scope flows down one
      // level per expansion. This requires the parent's template to be a
      // VariableTagToolCreationAdapter with a non-null context.
      if (paletteParent != null)
      {
        ITagDropSourceData template = paletteParent.getTemplate();
        if (template instanceof VariableTagToolCreationAdapter)
        {
          IDataPaletteDropContext context = ((VariableTagToolCreationAdapter) template).getContext();
          if (context != null)
          {
            return new DataPaletteDropContext(context.getScope());
          }
        }
      }

    }
    return null;

  }
 
  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.webtier.ui.palette.model.TreeModelAdapter#getChildren(java.lang.Object)
   */
  @Override
  protected List<DesignPaletteEntry> getChildren(Object model) 
  {
    List<DesignPaletteEntry> nodeList = new ArrayList<DesignPaletteEntry>();
    if (model instanceof PaletteTree)
    {
      // At the palette root, the model root's children are used and their contexts are computed
      // with no parent entry.
      Object[] children = doFilter(_root, _treeContentProvider.getChildren(_root));
      for (int i = 0; i < children.length; i++)
      {
       PaletteTreeItem item = new PaletteTreeItem(children[i], new VariableTagToolCreationAdapter( children[i], _namespace, generateManagedBeanContext(_root, children[i],null)), _namespace);
       item.setPaletteContributor(((PaletteTree)model).getPaletteContributor());
        VariablesPaletteTreeEntry tool = new VariablesPaletteTreeEntry(
            item,
            ((PaletteTree)model).getPaletteContributor(),_namespace);
        nodeList.add(tool);
      }
    }
    else
    {
      // Any model other than the palette tree must be a VariablesPaletteTreeEntry, as created
      // below; other types cause a ClassCastException.
      VariablesPaletteTreeEntry item = (VariablesPaletteTreeEntry)model;
      // For a nested entry, children come from its own model object, and the entry itself is
      // passed on so nested references can inherit its scope. If no array comes back, the entry
      // gets an empty list.
      Object [] children = doFilter(item.getModel(), _treeContentProvider.getChildren( item.getModel()));
      if (children != null)
      {
        for (int  i = 0; i < children.length; i++)
        {
          Object obj  = children[i];
          VariableTagToolCreationAdapter adapter = new VariableTagToolCreationAdapter(obj,_namespace, generateManagedBeanContext(item.getModel(), obj, item));
          PaletteTreeItem childItem = new PaletteTreeItem( obj, adapter, _namespace);
          childItem.setPaletteContributor(item.getPaletteItem().getPaletteContributor());
          VariablesPaletteTreeEntry  tool = new VariablesPaletteTreeEntry(
              item,
              childItem,
              item.getPaletteItem().getPaletteContributor(),
              _namespace);
          nodeList.add(tool);
        }
      }
    }
     // Sorting runs after all entries are built, so it applies to both branches; without a
     // comparator the filtered order is kept.
     if (_comparator != null)
    {
      Collections.sort(nodeList, _comparator);
    }
    return nodeList;
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.webtier.ui.palette.model.TreeModelAdapter#getLabel(java.lang.Object)
   */
  @Override
  protected String getLabel(Object model) 
  {
    if (model instanceof PaletteTree)
    {
      return getLabelProvider().getText(_root);
    }
    else if (model instanceof VariablesPaletteTreeEntry)
    {
      VariablesPaletteTreeEntry item = (VariablesPaletteTreeEntry) model;
      return getLabelProvider().getText(item.getModel());
    }
    // Unknown model types get an empty label rather than null.
    return ""; //$NON-NLS-1$
  }

  /* (non-Javadoc)
   * @see oracle.eclipse.tools.webtier.ui.palette.model.TreeModelAdapter#getImage(java.lang.Object)
   */
  @Override
  protected Image getImage(Object model)
  {
    if (model instanceof PaletteTree)
    {
      return getLabelProvider().getImage(_root);
    }
    else if (model instanceof VariablesPaletteTreeEntry)
    {
      VariablesPaletteTreeEntry item = (VariablesPaletteTreeEntry) model;
      return getLabelProvider().getImage(item.getModel());
    }
    
    return null;
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.webtier.ui.palette.model.TreeModelAdapter#getToolTipText(java.lang.Object)
   */
  @Override
  protected String getToolTipText(Object model)
  {
    if (model instanceof VariablesPaletteTreeEntry)
    {
      VariablesPaletteTreeEntry item = (VariablesPaletteTreeEntry) model;
      // Only value-reference entries override the tooltip, using the reference's description;
      // every other entry defers to the superclass.
      if (item.getModel() instanceof ValueReference)
      {
        ValueReference ref = (ValueReference)item.getModel();
        return ref.getDescription();
      }
    }
    return super.getToolTipText(model);
  }
  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.webtier.ui.palette.model.TreeModelAdapter#getRoot()
   */
  @Override
  public Object getRoot()
  {
    return _root;
  }

  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.webtier.ui.palette.model.TreeModelAdapter#isReadonly(java.lang.Object)
   */
  @Override
  protected boolean isReadonly(Object model)
  {

    // The palette root and group entries are read-only; value-reference entries are not.
    if (model instanceof PaletteTree)
    {
      return true;
    }
    else if (model instanceof VariablesPaletteTreeEntry)
    {
      VariablesPaletteTreeEntry entry = (VariablesPaletteTreeEntry)model;
      if( entry.getModel() instanceof VariableGroup)
      {
        return true;
      }
    }
    return false;
  }

  /**
   * set the comparator used in compare
   * @param comparator
   */
  public void setComparator(Comparator<DesignPaletteEntry> comparator) 
  {
    // Takes effect on the next getChildren call, and null turns sorting off.
    _comparator = comparator;
  }

   /**
   * Method getPaletteTreeFilter.
   * @return PaletteTreeFilter
   */
  @Override
  public synchronized PaletteTreeFilter getPaletteTreeFilter()
  {
    return _paletteTreeFilter;
  }
}
