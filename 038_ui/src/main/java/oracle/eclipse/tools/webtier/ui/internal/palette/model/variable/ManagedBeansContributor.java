/*
 * Builds the managed-bean section of a palette. The overridden hooks create a category that starts
 * closed, a tree model adapter over the variables model, and a palette tree that shows that
 * adapter's content. The query matcher admits only managed-bean external variables, so the tree
 * holds just those. The content provider caches children per parent element and empties that cache
 * whenever the variables model reports a change.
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

/**
 * Managed Beans section: This contributor handles all of the Managed Bean palette entries for the JSF Page Designer. 
 * 
 */
public class ManagedBeansContributor extends AbstractDataPaletteContributor implements IVariablesListener {

	private static final class ManagedBeanMatcher implements VariableQuery.QueryMatcher {
		/**
		 * True only for ManagedBeanExternalVariable instances, including subclasses; a null
		 * variable fails instanceof and is rejected.
		 */
		public boolean matches(Variable testMe) {
			return (Object) testMe instanceof ManagedBeanExternalVariable;
		}
	}

	private static final String DEFAULT_PREFIX = "";
	private static final String PALETTE_TREE_ID = "";
	public static final String ID = "ManagedBeans";

	private ImageDescriptor _icon = Activator.Images.MANAGED_BEANS_ICON.getImageDescriptor();

	/**
	 * Constructor.
	 * 
	 * @param id
	 * @param contributingBundle
	 * @param priority
	 * @param file
	 */
	public ManagedBeansContributor(String id, Bundle contributingBundle,
			Integer priority, IFile file) {
		super(id, contributingBundle, priority, file);
	}
	
	@Override
	protected PaletteCategory createPaletteCategory() {
		// The same managed-bean icon is passed for both image arguments, so the category looks the
		// same in either image role.
		PaletteCategory category = new PaletteCategory(ID, getID(), DEFAULT_PREFIX, Messages.ManagedBeansContributor_CategoryLabel, _icon, _icon );
    	category.setToolTip(Messages.ManagedBeanContributor_ToolTip);
    	category.setInitiallyOpen(false);
    	PaletteCategoryGroup beanCatGroup = new PaletteCategoryGroup(Messages.ManagedBeanContributor_GroupLabel, 1, null);
    	category.setGroup(beanCatGroup);
		return category;
	}

	@Override
	protected VariablesTreeModelAdapter createTreeModelAdapter() {
		// The caching content provider adds itself as a listener on the model it is given. It
		// removes itself only in dispose, so the adapter's provider must be disposed to stop
		// receiving model events.
		VariablesTreeModelAdapter adapter = new VariablesTreeModelAdapter(getVariablesModel(),
				new ManagedBeanCachingTreeCP(new FilePositionContext(getFile()), getVariablesModel()),
				new VariablesTreeLabelProvider(new FilePositionContext(getFile())),
				ID);
		return adapter;
	}

	@Override
	protected PaletteTree createVariablesTree(VariablesTreeModelAdapter adapter) {
		// The tree is tied to the adapter created above, so it shows exactly that adapter's
		// filtered, sorted content.
		PaletteTree variablesTree = new PaletteTree(PALETTE_TREE_ID, adapter);
		variablesTree.setInitialExpanded(true);
		variablesTree.setHideRootNode(true); //hide the root node so that children of the variables model appear to be under the category
		variablesTree.setPaletteContributor(this);
		addFilters(adapter); //add the filters
		adapter.setComparator(new VariableSorter());
		return variablesTree;
	}
	
	@Override
	protected VariableQuery.QueryMatcher getQueryMatcher() {
		// A new matcher is returned on each call; it holds no state, so instances are
		// interchangeable.
		return new ManagedBeanMatcher();
	}
}
