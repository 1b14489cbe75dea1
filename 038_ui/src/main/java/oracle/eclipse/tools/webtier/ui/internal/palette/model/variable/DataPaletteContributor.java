/*
 * Builds one initially closed palette category whose only item is a tree of the variables for the
 * page file, filtered and sorted, and keeps that tree in step with variable changes.
 * getContributions builds the category and tree; the VariablesModel is created lazily for the file
 * with this contributor as its listener, so each change event reaches refresh, which queues redraw
 * notifications on the UI thread. The context menu offers insert and open actions for variable
 * entries, a new-variable action for the page-variables group, and a mode toggle on the drawer
 * that adds or removes a filter kept in a field. createVariablesTreeRoot must have run before
 * refresh or setDisplayUsedVarsOnlyMode, since both use the tree and adapter fields it sets.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.application.common.services.variables.IVariablesListener;
import oracle.eclipse.tools.webtier.ui.internal.Activator;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.HideImplicitVariablesFilter;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.HideNoneScopedBeansFilter;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.NoEmptyFieldsFilter;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.ShowUsedVariablesOnlyFilter;
import oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteEntry;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteCategory;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteCategoryGroup;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteContributor;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteTree;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.internal.ui.palette.editparts.DrawerEditPart;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.jst.pagedesigner.editors.palette.TagToolPaletteEntry;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

/**
 * Contributes a DataPalette which will display the Variables
 * pertaining to the current page in the HTMLEditor.
 * Insertion of an EL Expression referencing one of the variables is
 * another feature of this Palette. 
 *
 */
public class DataPaletteContributor extends PaletteContributor implements IVariablesListener
{

  /**
   * Set to null here but replaced in the constructor, so every category built gets the shared
   * icon.
   */
  private ImageDescriptor CATEGORY_ICON = null;
  private EditPartFactory _editPartFactory = new VariablesEditPartFactory();
  /**
   * Created on first use by getVariablesModel; doUpdateFile and dispose release it and set it back
   * to null.
   */
  private VariablesModel _variablesModel;
  /**
   * Read by addFilters whenever a tree is built, so a rebuilt tree keeps the mode the user chose.
   */
  private boolean _inDisplayUsedVarsOnlyMode;
  private VariablesTreeModelAdapter _treeModelAdapter;
  /**
   * The same instance is added and removed so that removeFilter can match it; it is created in
   * addFilters and stays null until the first getContributions.
   */
  private ShowUsedVariablesOnlyFilter _showUsedVarsOnly;
  private PaletteTree _variablesTree;
  public static final String ID = "DataPalette";

  public DataPaletteContributor(String id, Bundle contributingBundle,
      Integer priority, IFile file)
  {
    super(id, contributingBundle, priority, file);
    this.CATEGORY_ICON = Activator.Images.CATEGORY_ICON.getImageDescriptor();
  }

  public EditPartFactory getEditPartFactory()
  {
    return _editPartFactory;
  }

  @Override
  public List<PaletteCategory> getContributions()
  {

    // Each call builds a new category and tree and replaces the adapter and tree fields that
    // refresh and the mode toggle later use.
    ArrayList<PaletteCategory> ret = new ArrayList<PaletteCategory>();

    PaletteCategory dpCategory = createPaletteCategory();

    createVariablesTreeRoot(dpCategory);

    ret.add(dpCategory);
    return ret;
  }

  private PaletteCategory createPaletteCategory()
  {
    PaletteCategory cat = new PaletteCategory(ID, getID(), "",
        Messages.DataPaletteContributor_CategoryLabel, CATEGORY_ICON,
        CATEGORY_ICON);
    cat.setToolTip(Messages.DataPaletteContributor_tooltip);
    cat.setInitiallyOpen(false);
    cat.setGroup(new PaletteCategoryGroup(
        Messages.DataPaletteContributor_GroupLabel, 0, null));
    return cat;
  }

  private VariablesModel getVariablesModel()
  {
    // After doUpdateFile or dispose clears the field, the next call builds a new model for
    // whatever getFile returns at that time.
    if (_variablesModel == null)
    {
      _variablesModel = new VariablesModel(getFile(), this);
    }
    return _variablesModel;
  }

  private void createVariablesTreeRoot(PaletteCategory dpCategory)
  {

    // The content and label providers each get their own FilePositionContext built for the same
    // file.
    _treeModelAdapter = new VariablesTreeModelAdapter(getVariablesModel()
        , new ValueReferenceTreeContentProvider(new FilePositionContext(
            getFile())), new VariablesTreeLabelProvider(
            new FilePositionContext(getFile())), ID);

    _variablesTree = new PaletteTree("", _treeModelAdapter);
    _variablesTree.setInitialExpanded(true);
    _variablesTree.setHideRootNode(true);

    _variablesTree.setPaletteContributor(this);
    addFilters(_treeModelAdapter);

    _treeModelAdapter.setComparator(new VariableSorter());

    // Clearing first leaves the category holding exactly one item, this tree.
    dpCategory.getPaletteItems().clear();
    dpCategory.addPaletteItem(_variablesTree);
  }

  private void addFilters(VariablesTreeModelAdapter treeModelAdapter)
  {
    _showUsedVarsOnly = new ShowUsedVariablesOnlyFilter(getFile());
    treeModelAdapter.addFilter(new NoEmptyFieldsFilter());
    treeModelAdapter.addFilter(new HideImplicitVariablesFilter());
    treeModelAdapter.addFilter(new HideNoneScopedBeansFilter());
    // The used-variables filter is built even when the mode is off, so setDisplayUsedVarsOnlyMode
    // can add it later without rebuilding the tree.
    if (_inDisplayUsedVarsOnlyMode)
    {
      treeModelAdapter.addFilter(_showUsedVarsOnly);
    }
  }
  
  @Override
  public void fillContextMenu(IMenuManager menu, Object selectedModel)
  {
    IEditorPart activeEditor;
    if (selectedModel instanceof VariablesPaletteTreeEntry)
    {
      VariablesPaletteTreeEntry varEntry = (VariablesPaletteTreeEntry) selectedModel;

      activeEditor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();

      // Entries get the variable actions only when the active editor is an HTMLEditor; otherwise
      // only the base menu items are added.
      if (activeEditor instanceof HTMLEditor)
      {
        HTMLEditor editor = (HTMLEditor) activeEditor;

        if (varEntry.getModel() instanceof VariableGroup)
        {
          VariableGroup varGroup = (VariableGroup) varEntry.getModel();
          // The page-variables group is matched by its localized label, and only that group offers
          // creating a new variable; other groups get no extra item.
          if (varGroup.getLabel().equals(
              Messages.VariablesTreeContentProvider_GroupLabel_PageVars))
          {
            menu.add(new NewArtificalVariableAction(varGroup, editor));
          }
        }
        else
        {
          PerformInsertVarAction insertAction = new PerformInsertVarAction(
              varEntry, editor);
          if (insertAction.isHandled())
          {
            menu.add(insertAction);
          }
          OpenTypeForVarAction typeAction = new OpenTypeForVarAction(varEntry,
              editor);
          OpenDeclarationForVarAction declAction = new OpenDeclarationForVarAction(
              varEntry, editor);

          // The separator goes in only when an insert item is already above it and at least one
          // open item follows, so it never leads or trails the menu.
          if (declAction.isHandled() || typeAction.isHandled())
          {
            if (insertAction.isHandled())
            {
              menu.add(new Separator());
            }
          }
          if (typeAction.isHandled())
          {
            menu.add(typeAction);
          }
          if (declAction.isHandled())
          {
            menu.add(declAction);
          }
        }
      }
    }
    else if (selectedModel instanceof DrawerEditPart)
    {
      // For the drawer, the base items come first and then the mode toggle; the early return keeps
      // the base items from being added a second time.
      super.fillContextMenu(menu, selectedModel);
      menu.add(new Separator());
      menu.add(new DisplayUsedVarsOnlyAction(this));
      return;
    }
    super.fillContextMenu(menu, selectedModel);
  }

  public void refresh(final VariableChangeEvent event)
  {
    // The event's contents are not used; any change refreshes the whole tree.
    refresh();
  }

  public void refresh()
  {
    Display display = Display.getDefault();
    // asyncExec lets a listener call arrive on any thread, while the notifications run later on
    // the UI thread; the tree field is read when the runnable runs, not when it is queued.
    display.asyncExec(new Runnable()
    {
      public void run()
      {
        _variablesTree.getModelAdapter().firePropertyChanged(_variablesModel,
            "CHILDREN_PROPERTY");
        _variablesTree.getModelAdapter().firePropertyChanged(_variablesModel,
            "DETAIL_PROPERTY");
      }
    });
  }

  @Override
  /**
   * Insert Variables into the HTMLEditor, either via drag and drop with a direct
   * tool, or via double-click.
   */
  public void performInsertTag(TagToolPaletteEntry tool)
  {
    // Nothing is inserted unless the active editor is an HTMLEditor, the tool is a variable tree
    // entry and the insert action reports that it handles the entry.
    IEditorPart editor = PlatformUI.getWorkbench()
        .getActiveWorkbenchWindow().getActivePage().getActiveEditor();
    if ((editor instanceof HTMLEditor)
        && (tool instanceof VariablesPaletteTreeEntry))
    {
      PerformInsertVarAction insertAction = new PerformInsertVarAction(
          (VariablesPaletteTreeEntry) tool, (HTMLEditor) editor);
      if (insertAction.isHandled())
      {
        insertAction.run();
      }
    }
  }

  public boolean isInDisplayUsedVarsOnlyMode()
  {
    return _inDisplayUsedVarsOnlyMode;
  }

  public void setDisplayUsedVarsOnlyMode(boolean mode)
  {
    // The flag is stored as well, so a tree rebuilt later by getContributions applies the same
    // filter through addFilters.
    _inDisplayUsedVarsOnlyMode = mode;
    
    if (mode)
    {
      _treeModelAdapter.addFilter(_showUsedVarsOnly);
    }
    else
    {
      _treeModelAdapter.removeFilter(_showUsedVarsOnly);
    }
    // The refresh makes the tree redraw with the changed filter set.
    refresh();
  }

  @Override
  public void doUpdateFile(IFile newFile)
  {
    // The model belongs to the old file; it is rebuilt for the new one on the next request.
    if (_variablesModel != null)
    {
      _variablesModel.dispose();
      _variablesModel = null;
    }
  }

  @Override
  public void dispose()
  {
    // Clearing the field after disposing the model means a second dispose call does not release it
    // again.
    super.dispose();
    if (_variablesModel != null)
    {
      _variablesModel.dispose();
      _variablesModel = null;
    }
  }

  /*
   * Sort the Variables by tag name, with the page variables group first.
   */
  private static class VariableSorter implements Comparator<DesignPaletteEntry>
  {

    /**
     * Null entries sort before non-null ones, the page-variables group sorts ahead of any other
     * variable entry, and the rest are ordered by tag name; a pair that is not both variable tree
     * entries compares as equal.
     */
    public int compare(DesignPaletteEntry o1, DesignPaletteEntry o2)
    {
      if ((o1 == null) && (o2 != null))
      {
        return -1;
      }
      else if ((o1 != null) && (o2 == null))
      {
        return 1;
      }
      else if ((o1 == null) && (o2 == null))
      {
        return 0;
      }
      else if ((o1 != null) && (o2 != null))
      {
        if ((o1 instanceof VariablesPaletteTreeEntry)
            && (o2 instanceof VariablesPaletteTreeEntry))
        {
          VariablesPaletteTreeEntry t1 = (VariablesPaletteTreeEntry) o1;
          VariablesPaletteTreeEntry t2 = (VariablesPaletteTreeEntry) o2;

          // The first entry is checked before the second, so the page-variables group moves
          // forward whichever side of the comparison it is on.
          if (t1.getModel() instanceof VariableGroup)
          {
            VariableGroup grp = (VariableGroup) t1.getModel();
            if (grp.getLabel().equals(
                Messages.VariablesTreeContentProvider_GroupLabel_PageVars))
            {
              return -1;
            }
          }

          if (t2.getModel() instanceof VariableGroup)
          {
            VariableGroup grp = (VariableGroup) t2.getModel();
            if (grp.getLabel().equals(
                Messages.VariablesTreeContentProvider_GroupLabel_PageVars))
            {
              return 1;
            }
          }

          // String.compareTo is case-sensitive and lexicographic: "bean" before "form", and "Zeta"
          // before "alpha" because uppercase letters sort first.
          return t1.getTagName().compareTo(t2.getTagName());
        }
      }

      return 0;
    }
  }

}
