/*
 * Supplies the palette category and tree for variables visible on the current page, with the model
 * adapter, content provider and label provider each built on a position context for the
 * contributor's file. createPaletteCategory builds a collapsed category in its own group.
 * createTreeModelAdapter joins the variables model to a caching content provider and a label
 * provider. createVariablesTree wraps that adapter in a PaletteTree, then adds filters and a
 * sorter. getQueryMatcher decides which variables the query keeps, leaving out managed bean
 * variables and one config-scope variable class.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import oracle.eclipse.tools.application.common.services.variables.IVariablesListener;
import oracle.eclipse.tools.application.common.services.variables.ManagedBeanExternalVariable;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariableQuery;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.webtier.ui.internal.Activator;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteCategory;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteCategoryGroup;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteTree;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.osgi.framework.Bundle;

@SuppressWarnings("restriction")
public class PageVariablesContributor extends AbstractDataPaletteContributor implements IVariablesListener
{
    /**
     * One constant serves as the category id, the adapter id and the id given by
     * PageVariablesElementEditFactory, so all of them stay in step through it.
     */
    public static final String  ID = "PageVariables"; 

    private static final String DEFAULT_PREFIX  = ""; 

    /**
     * The category and the PaletteTree both take this id; changing it here keeps the two matched.
     */
    private static final String PALETTE_TREE_ID = ""; 

    /**
     * The same descriptor is passed as both image arguments of the category.
     */
    private ImageDescriptor     _icon           = Activator.Images.CATEGORY_ICON.getImageDescriptor();

    /**
     * Variables matcher that keeps managed bean variables and Mobile ADFC config scope variables
     * out of page variables.
     */
    private static final class PageVariableMatcher implements VariableQuery.QueryMatcher
    {

        /**
         * Returns false for either excluded kind and true for every other variable; testMe must
         * not be null, since getClass() is called on it when the instanceof test fails.
         */
        public boolean matches( Variable testMe )
        {
            // The second kind is matched by simple class name rather than by type, so a subclass
            // with a different simple name is kept.
            if( testMe instanceof ManagedBeanExternalVariable 
                    || "MobileAdfcConfigScopeVariable".equals( testMe.getClass().getSimpleName() ) ) //$NON-NLS-1$
            {
                return false;
            }

            return true;
        }
    }

    public PageVariablesContributor( String id, Bundle contributingBundle, Integer priority,
                    IFile file )
    {
        super( id, contributingBundle, priority, file );
    }

    @Override
    protected PaletteCategory createPaletteCategory()
    {

        // ID is the fixed constant, while getID() is the id this instance was constructed with;
        // both are passed.
        PaletteCategory category = new PaletteCategory( ID, getID(), PALETTE_TREE_ID,
                Messages.PageVariablesContributor_CategoryLabel, _icon, _icon );
        category.setToolTip( Messages.PageVariablesContributor_ToolTip );
        category.setInitiallyOpen( false );
        category.setGroup( new PaletteCategoryGroup(
                Messages.PageVariablesContributor_GroupLabel, 1, null ) );

        return category;
    }

    @Override
    protected VariablesTreeModelAdapter createTreeModelAdapter()
    {
        // Content and label providers each get their own FilePositionContext on the same file, and
        // the content provider also reads the variables model.
        VariablesTreeModelAdapter adapter = new VariablesTreeModelAdapter( getVariablesModel(),
                new PageVariableCachingTreeCP( new FilePositionContext( getFile() ),
                        getVariablesModel() ),
                new VariablesTreeLabelProvider( new FilePositionContext( getFile() ) ), ID );
        return adapter;
    }

    @Override
    protected PaletteTree createVariablesTree( VariablesTreeModelAdapter adapter )
    {
        PaletteTree variablesTree = new PaletteTree( PALETTE_TREE_ID, adapter );
        variablesTree.setInitialExpanded( true );
        variablesTree.setHideRootNode( true );
        variablesTree.setPaletteContributor( this );
        // Filters are attached to the adapter before the comparator is set, and both act on the
        // adapter rather than the tree.
        addFilters( adapter );
        adapter.setComparator( new VariableSorter() );
        return variablesTree;
    }

    @Override
    protected VariableQuery.QueryMatcher getQueryMatcher()
    {
        return new PageVariableMatcher();
    }

}
