/*
 * Base for palette contributors that show data variables as one palette category holding a single
 * variables tree. Subclasses supply the category, the tree model adapter, the tree and an optional
 * query matcher; getContributions wires them together and keeps the adapter and tree in fields. As
 * a variables listener, each change event leads to refresh, which fires children and detail
 * property changes on the tree's model adapter asynchronously on the SWT display thread. The
 * VariablesModel is created lazily and disposed when the file changes or the contributor is
 * disposed. A used-variables-only mode adds or removes a filter on the adapter.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.IVariablesListener;
import oracle.eclipse.tools.application.common.services.variables.VariableGroup;
import oracle.eclipse.tools.application.common.services.variables.VariableQuery;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.HideImplicitVariablesFilter;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.HideNoneScopedBeansFilter;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.HideStringFieldsFilter;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.NoEmptyFieldsFilter;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.ShowUsedVariablesOnlyFilter;
import oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteEntry;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteCategory;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteContributor;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteTree;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.internal.ui.palette.editparts.DrawerEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.jst.pagedesigner.editors.palette.TagToolPaletteEntry;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

abstract class AbstractDataPaletteContributor extends PaletteContributor
    implements IVariablesListener
{

    /**
     * Tag-name prefix that, together with PAGE_VARIABLES as the URI, marks an entry as a binding
     * in isAdfBinding.
     */
    private final static String BINDINGS = "bindings##PAGE_SCOPE"; //$NON-NLS-1$
    private final static String PAGE_VARIABLES = "PageVariables"; //$NON-NLS-1$
    
    private EditPartFactory _editPartFactory = new VariablesEditPartFactory();
    /**
     * Built lazily by getVariablesModel; doUpdateFile and dispose dispose it and set it back to
     * null.
     */
    private VariablesModel _variablesModel;
    /**
     * Set only in getContributions; setDisplayUsedVarsOnlyMode changes the filters on whichever
     * adapter was set last.
     */
    private VariablesTreeModelAdapter _treeModelAdapter;
    private PaletteTree _variablesTree;

    /**
     * Created only in addFilters, then added or removed as the mode changes.
     */
    private ShowUsedVariablesOnlyFilter _showUsedVarsOnly;
    private boolean _inDisplayUsedVarsOnlyMode;

    public AbstractDataPaletteContributor (String id,
            Bundle contributingBundle, Integer priority, IFile file)
    {
        super(id, contributingBundle, priority, file);
    }

    @Override
    final public List<PaletteCategory> getContributions ()
    {
        // Each call builds a fresh category, adapter and tree and replaces the fields, so refresh
        // and the mode toggle act on the newest tree.
        List<PaletteCategory> contributions = new ArrayList<PaletteCategory>();
        PaletteCategory category = createPaletteCategory();
        _treeModelAdapter = createTreeModelAdapter();
        _variablesTree = createVariablesTree(_treeModelAdapter);

        // Any items the new category came with are removed, so the variables tree is its only
        // item.
        category.getPaletteItems().clear();
        category.addPaletteItem(_variablesTree);
        contributions.add(category);

        return contributions;
    }

    @Override
    public EditPartFactory getEditPartFactory ()
    {
        return _editPartFactory;
    }
    
    public boolean isInDisplayUsedVarsOnlyMode()
    {
        return _inDisplayUsedVarsOnlyMode;
    }
    
    /**
     * getContributions and addFilters must run first, because the adapter and the filter are
     * assigned only there. The refresh that follows redraws the tree with the new set of filters.
     */
    public void setDisplayUsedVarsOnlyMode(boolean mode)
    {
        _inDisplayUsedVarsOnlyMode = mode;
        if( mode )
        {
            _treeModelAdapter.addFilter(_showUsedVarsOnly);
        }
        else
        {
            _treeModelAdapter.removeFilter(_showUsedVarsOnly);
        }
        refresh();
    }
    
    @Override
    public void fillContextMenu (IMenuManager menu, Object selectedModel)
    {
        // For a variables entry in an HTMLEditor, the page-variables group gets a new-variable
        // action and other groups get nothing. A non-binding variable gets the insert, open-type
        // and open-declaration actions, each only when it is handled. A separator appears only
        // when the insert action is followed by at least one other action. The inherited items are
        // added after these.
        if (selectedModel instanceof VariablesPaletteTreeEntry)
        {
            VariablesPaletteTreeEntry varEntry = (VariablesPaletteTreeEntry) selectedModel;

            IEditorPart activeEditor = PlatformUI.getWorkbench()
                    .getActiveWorkbenchWindow().getActivePage()
                    .getActiveEditor();

            if (activeEditor instanceof HTMLEditor)
            {
                HTMLEditor editor = (HTMLEditor) activeEditor;
                if (varEntry.getModel() instanceof VariableGroup)
                {
                    VariableGroup varGroup = (VariableGroup) varEntry
                            .getModel();

                    // The group is recognised by comparing its label with the localised
                    // page-variables label.
                    if (varGroup.getLabel().equals(Messages.VariablesTreeContentProvider_GroupLabel_PageVars))
                    {
                        menu.add(new NewArtificalVariableAction(varGroup,
                                editor));
                    }
                }
                else if (!isAdfBinding(varEntry))
                {
                    // Don't create ADF Bindings Entries
                    PerformInsertVarAction insertAction = 
                        new PerformInsertVarAction(varEntry, editor);
                    if (insertAction.isHandled())
                    {
                        menu.add(insertAction);
                    }
                    
                    OpenTypeForVarAction typeAction = 
                        new OpenTypeForVarAction(varEntry, editor);
                    OpenDeclarationForVarAction declAction = 
                        new OpenDeclarationForVarAction(varEntry, editor);
                    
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
        else if( selectedModel instanceof DrawerEditPart )
        {
            // Drawer menus get the inherited items first, then a separator and the
            // used-variables-only toggle. The early return keeps the inherited items from being
            // added a second time.
            super.fillContextMenu(menu, selectedModel);
            menu.add(new Separator());
            menu.add(new DisplayUsedVarsOnlyAction(this));
            return; // exit w/o calling super at end of function
        }
        super.fillContextMenu(menu, selectedModel);
    }

    /**
     * True only when the tag name starts with BINDINGS and the URI equals PAGE_VARIABLES exactly.
     * A matching tag name with any other URI gives false.
     */
    private boolean isAdfBinding (VariablesPaletteTreeEntry varEntry)
    {
        if( varEntry.getTagName().startsWith(AbstractDataPaletteContributor.BINDINGS) &&
            AbstractDataPaletteContributor.PAGE_VARIABLES.equals( varEntry.getURI()) )
        {
            return true;
        }
        return false;
    }

    @Override
    public void refresh (VariableChangeEvent event)
    {
        // Any variable change event, whatever it holds, leads to a full refresh.
        refresh();
    }
    
    @Override
    public void refresh()
    {
        // Fire the property changes on the SWT display thread.
        Display.getDefault().asyncExec(new Runnable()
        {
            public void run()
            {
                // Children are fired first, then detail, both for the current variables model. The
                // runnable reads the fields when it runs, not when refresh is called.
                _variablesTree
                        .getModelAdapter().firePropertyChanged(
                                _variablesModel,
                                "CHILDREN_PROPERTY"); //$NON-NLS-1$
                _variablesTree
                        .getModelAdapter().firePropertyChanged(
                                _variablesModel,
                                "DETAIL_PROPERTY"); //$NON-NLS-1$
            }
        });
    }

    /**
     * Creates the used-variables filter for the current file, so each call replaces the instance
     * that the mode toggle uses. Then installs the four standard filters on the adapter, plus the
     * used-variables filter when the mode is on.
     */
    protected void addFilters (VariablesTreeModelAdapter treeModelAdapter)
    {
        _showUsedVarsOnly = new ShowUsedVariablesOnlyFilter( getFile() );
        
        treeModelAdapter.addFilter(new NoEmptyFieldsFilter());
        treeModelAdapter.addFilter(new HideImplicitVariablesFilter());
        treeModelAdapter.addFilter(new HideNoneScopedBeansFilter());
        treeModelAdapter.addFilter(new HideStringFieldsFilter(
                new FilePositionContext(getFile())));
        if( _inDisplayUsedVarsOnlyMode )
        {
            treeModelAdapter.addFilter(_showUsedVarsOnly);
        }
    }

    @Override
    public void doUpdateFile (IFile newFile)
    {
        // Only the model is discarded; the next getVariablesModel call builds one for the file
        // that is current then.
        if (_variablesModel != null)
        {
            _variablesModel.dispose();
            _variablesModel = null;
        }
    }

    /**
     * Builds the model for the current file, passing this contributor in, and uses the subclass
     * query matcher when it is not null.
     */
    protected VariablesModel getVariablesModel ()
    {
        if (_variablesModel == null)
        {
            VariableQuery.QueryMatcher matcher = getQueryMatcher();
            if (matcher != null)
            {
                _variablesModel = new VariablesModel(getFile(), this, matcher);
            }
            else
            {
                _variablesModel = new VariablesModel(getFile(), this);
            }
        }
        return _variablesModel;
    }

    @Override
    public void performInsertTag (TagToolPaletteEntry tool)
    {
        final IEditorPart editor = PlatformUI.getWorkbench()
                .getActiveWorkbenchWindow().getActivePage().getActiveEditor();
        // Nothing happens unless the active editor is an HTMLEditor, the tool is a variables entry
        // and the insert action reports it is handled.
        if (editor instanceof HTMLEditor && tool instanceof VariablesPaletteTreeEntry)
        {
            final PerformInsertVarAction insertAction = 
                new PerformInsertVarAction(
                        (VariablesPaletteTreeEntry) tool,
                        (HTMLEditor) editor);
            if (insertAction.isHandled())
            {
                insertAction.run();
            }
        }
    }

    @Override
    public void dispose ()
    {
        // The superclass is disposed first, then the model, which is set to null so a later
        // getVariablesModel call would rebuild it.
        super.dispose();
        if (_variablesModel != null)
        {
            _variablesModel.dispose();
            _variablesModel = null;
        }
    }
    
    /**
     * A null result makes getVariablesModel build the model without a matcher.
     */
    protected abstract VariableQuery.QueryMatcher getQueryMatcher ();

    protected abstract PaletteCategory createPaletteCategory ();

    /**
     * The adapter returned here is kept and passed to createVariablesTree, and the used-variables
     * filter is toggled on it.
     */
    protected abstract VariablesTreeModelAdapter createTreeModelAdapter ();
    
    protected abstract PaletteTree createVariablesTree (
            VariablesTreeModelAdapter treeModelAdapter);

    /**
     * Checkable toggle for the used-variables-only mode. Its checked state starts from the
     * contributor's mode, and each run flips that mode.
     */
    private static class DisplayUsedVarsOnlyAction extends Action
    {
        private AbstractDataPaletteContributor _contributor;
        
        public DisplayUsedVarsOnlyAction( AbstractDataPaletteContributor contributor )
        {
            super( Messages.DisplayUsedVarsOnlyAction_text );
            setToolTipText( Messages.DisplayUsedVarsOnlyAction_tooltip );
            if( contributor.isInDisplayUsedVarsOnlyMode() )
            {
                setChecked( true );
            }
            _contributor = contributor;
        }
    
        @Override
        public void run ()
        {
            _contributor.setDisplayUsedVarsOnlyMode(!_contributor.isInDisplayUsedVarsOnlyMode());
            super.run();
        }
    }
    
    /**
     * Orders variable entries with nulls first, then a page-variables group, then by tag name. Any
     * pair that is not two variables entries compares as equal.
     */
    protected static class VariableSorter implements Comparator<DesignPaletteEntry>
    {
        public int compare (DesignPaletteEntry o1, DesignPaletteEntry o2)
        {
            if( o1 == null && o2 != null )
                return -1;
            if( o1 != null && o2 == null )
                return 1;
            if( o1 == null && o2 == null )
                return 0;
            if( o1 != null && o2 != null )
            {
                if( o1 instanceof VariablesPaletteTreeEntry && 
                    o2 instanceof VariablesPaletteTreeEntry )
                {
                    VariablesPaletteTreeEntry t1 = (VariablesPaletteTreeEntry) o1;
                    VariablesPaletteTreeEntry t2 = (VariablesPaletteTreeEntry) o2;
                    
                    // Always place the page variables group at top of list
                    if( t1.getModel() instanceof VariableGroup )
                    {
                        VariableGroup grp = (VariableGroup) t1.getModel();
                        if( grp.getLabel().equals(
                                Messages.VariablesTreeContentProvider_GroupLabel_PageVars))
                        {
                            return -1;
                        }
                    }
                    if( t2.getModel() instanceof VariableGroup )
                    {
                        VariableGroup grp = (VariableGroup) t2.getModel();
                        if( grp.getLabel().equals(
                                Messages.VariablesTreeContentProvider_GroupLabel_PageVars))
                        {
                            return 1;
                        }
                    }
                    // Plain String order on tag names: "beanA" against "beanB" gives a negative
                    // result, and upper case sorts before lower case.
                    return t1.getTagName().compareTo(t2.getTagName());
                }
            }
            return 0;
        }
    }    

}
