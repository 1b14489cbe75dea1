/*
 * Presents data control objects as a palette tree, turning each object into a palette entry whose
 * children come from the DTRT content provider. The root yields the provider's top-level objects,
 * leaving out those without a structure object; any other entry yields the children of its data
 * control object. When the palette filter is active, the root call computes a set of label matches
 * that getChildren then applies while the set exists. setFilterString discards that set so the
 * next root call rebuilds it. Labels, images and tooltips come from a describable label provider
 * given the entry's object.
 */
package oracle.eclipse.tools.adf.view.ui.wpe.dtrt.datacontrols;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DataControlContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteEntry;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteContributor;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteTree;
import oracle.eclipse.tools.webtier.ui.palette.model.TreeModelAdapter;

import org.eclipse.swt.graphics.Image;

/**
 * The model adapter to supply direct access to the top level palette contributor data control objects.
 */
class DataControlObjectModelAdapter extends TreeModelAdapter {
	private IDataControlProvider provider;
	private DataControlContentProvider contentProvider;
	private LocalPaletteTreeFilter filter;
	/**
	 * Label matches computed at the root; null means no filtering. The set is kept across calls
	 * until setFilterString or dispose clears it, so it also prunes the children of nested
	 * entries.
	 */
	private Set<? extends IDataControlObject> filteredObjects;
	/**
	 * Constructor.
	 * Wraps the top level palette contributor data control objects to allow direct navigation using
	 * the DTRT content provider.
	 * @param provider the provider for the top level objects
	 */
	public DataControlObjectModelAdapter(IDataControlProvider provider) {
		super(new DescribableLabelProvider());
		this.provider = provider;
	}

	/**
	 * Tears down held global state.
	 */
	public void dispose() {
		// The content provider is created lazily, so it may not exist yet.
		if(contentProvider!=null) {
			contentProvider.dispose();
			contentProvider = null;
		}
		if(this.filteredObjects!=null) {
			filteredObjects.clear();
			filteredObjects = null;
		}
		filter = null;
		provider = null;
	}
	// returns the enclosed data object when the object is a palette wrapper with an accessible data object
	private IDataControlObject getDataControlObject(Object model) {
		// Inaccessible objects are treated like non-entries, so label, image and tooltip lookups
		// then receive null.
		if(model instanceof DataControlObjectPaletteEntry) {
			IDataControlObject dataControlObject = ((DataControlObjectPaletteEntry) model).getDataControlObject();
			if(DTRTObjectUtil.isAccessible(dataControlObject)) {
				return dataControlObject;
			}
		}
		return null;
	}

	private DataControlContentProvider getContentProvider() {
		if(contentProvider==null) {
			contentProvider = new DataControlContentProvider();
		}
		return contentProvider;
	}

	@Override
	protected boolean isReadonly(Object model) {
		return false;
	}

	@Override
	public IDataControlProvider getRoot() {
		return provider;
	}

	@Override
	protected String getLabel(Object model) {
		return getLabelProvider().getText(getDataControlObject(model));
	}

	@Override
	protected Image getImage(Object model) {
		return getLabelProvider().getImage(getDataControlObject(model));
	}

	@Override
	protected String getToolTipText(Object model) {
		return ((DescribableLabelProvider)getLabelProvider()).getToolTipText(getDataControlObject(model));
	}

	@SuppressWarnings("unchecked")
	@Override
	protected List<DesignPaletteEntry> getChildren(Object model) {
		PaletteContributor paletteContributor;
		IDataControlObject dataControlObject;
		IDataControlObject[] children;
		// An entry with an accessible object lists that object's children, or none when the
		// content provider reports no children.
		if((dataControlObject=getDataControlObject(model))!=null) {
			children = getContentProvider().hasChildren(dataControlObject)?
					getContentProvider().getChildren(dataControlObject)
					:null;
			paletteContributor = ((DesignPaletteEntry)model).getPaletteContributor();
		} else if(model instanceof PaletteTree) {
			paletteContributor = ((PaletteTree)model).getPaletteContributor();
			IDataControlObject[] elements = getContentProvider().getElements(provider);
			if(elements.length>0) {
				final List<IDataControlObject> list = new ArrayList<IDataControlObject>(elements.length);
				for(int i=0;i<elements.length;i++) {
					// Top-level objects without a structure object are left out of the palette.
					if(elements[i].getStructureObject()!=null) {
						list.add(elements[i]);
					}
				}
				children = list.toArray(new IDataControlObject[list.size()]);
			} else
				children = elements;
			// The match set is computed only from root children; an empty root or an inactive
			// filter leaves any earlier set in place.
			if(children.length>0&&getPaletteTreeFilter().shouldFilter()) {
				try {
					// If the lookup throws, filteredObjects keeps its previous value, which is
					// null after a new filter string, so the children stay unfiltered.
					filteredObjects = DTRTObjectUtil.findByLabel(Arrays.<IDataControlObject>asList(children), null, getPaletteTreeFilter().getFilterString(), null);
				} catch (Exception e) {
					// ignored; the children are shown unfiltered
				}
			}
		}else {
			children = null;
			paletteContributor = null;
		}

		if(children !=null && children.length>0) {
			assert paletteContributor!=null;
			// For example, children A, B and C with a match set holding only B leave just B, while
			// an empty match set hides every child.
			if(filteredObjects!=null) {
				if(!filteredObjects.isEmpty()) {
					final List<IDataControlObject> objects = new ArrayList<IDataControlObject>(Math.min(filteredObjects.size(),children.length));
					for(IDataControlObject candidate : children) {
						if(filteredObjects.contains(candidate)) {
							objects.add(candidate);
						}
					}
					children = objects.toArray(new IDataControlObject[objects.size()]);
				} else {
					children = new IDataControlObject[0];
				}
			} 
			if(children.length>0) {
				// Entries come out in DTRTUtil.COMPARATOR order and share the parent's
				// contributor, which must be a DataControlObjectPaletteContributor.
				Arrays.sort(children,DTRTUtil.COMPARATOR);
				final List<DesignPaletteEntry> entries = new ArrayList<DesignPaletteEntry>(children.length);
				for(int i=0;i<children.length;i++) {
					dataControlObject=children[i];
					entries.add(new DataControlObjectPaletteEntry((DataControlObjectPaletteContributor)paletteContributor,dataControlObject));
				}
				return entries;
			}
		}
		// Models that are neither entries nor trees, childless objects and fully filtered lists
		// all give an empty list.
		return Collections.<DesignPaletteEntry> emptyList();
	}

	@Override
	public LocalPaletteTreeFilter getPaletteTreeFilter() {
		if(this.filter==null) {
			this.filter = new LocalPaletteTreeFilter();
		}
		return this.filter;
	}

	private class LocalPaletteTreeFilter extends PaletteTreeFilter {
		private String filterString;
		public LocalPaletteTreeFilter() {
			super(getLabelProvider(),getContentProvider());
		}
		@Override
		public void setFilterString(String filterString) {
			if((DataControlObjectModelAdapter.this.filteredObjects!=null)) {
				DataControlObjectModelAdapter.this.filteredObjects.clear();
				DataControlObjectModelAdapter.this.filteredObjects = null;
			}
			this.filterString=filterString;
			super.setFilterString(filterString);
		}
		public String getFilterString() {
			return this.filterString;
		}
		@Override
		public List<Object> filter(Object parent, List<Object> children, int level) {
			return children;// filtering is done in getChildren()
		}
		
	}
}
