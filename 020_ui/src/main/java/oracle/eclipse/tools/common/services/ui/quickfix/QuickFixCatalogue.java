/*
 * Narrows the generic catalogue to quick fix indices, casting on the way in and out. It also adds
 * a way to append one resolution under a source id and id without building an index first.
 */
package oracle.eclipse.tools.common.services.ui.quickfix;

import java.util.Collections;

import oracle.eclipse.tools.common.services.catalogue.Catalogue;
import oracle.eclipse.tools.common.services.catalogue.CatalogueIndex;

import org.eclipse.ui.IMarkerResolution;

/**
 * A catalogue of known quick fixes for various sources.
 * 
 * Maps from source and id to an ordered list of IMarkerResolutions.
 */
public class QuickFixCatalogue extends Catalogue
{
	public void addIndex(final QuickFixCatalogueIndex index)
	{
		super.addIndex(index);
	}
	
	@Override
	public final void addIndex(final CatalogueIndex index)
	{
		// Any CatalogueIndex that is not a QuickFixCatalogueIndex fails here with a
		// ClassCastException. The call goes through the overridable overload, so subclasses see
		// every add.
		addIndex((QuickFixCatalogueIndex)index);
	}
	
	public void addResolution(final String srcId, final String id, final IMarkerResolution res)
	{
	    QuickFixCatalogueIndex index = getIndex(srcId, id);
	    // The first resolution for a source and id pair creates a new index. Later ones are
	    // appended to that index, so resolutions keep the order they arrived in.
	    if (index == null)
	    {
	        index = new QuickFixCatalogueIndex(srcId, id,
	                Collections.singleton(res));
	        addIndex(index);
	    }
	    else
	    {
	        index.addResolution(res);
	    }
	}

	@Override
	public QuickFixCatalogueIndex getIndex(final String srcId, final String id)
	{
		return (QuickFixCatalogueIndex)super.getIndex(srcId, id);
	}
	
	@Override
	public QuickFixCatalogueIndex findByKey(final String key)
	{
		return (QuickFixCatalogueIndex)super.findByKey(key);
	}
}
