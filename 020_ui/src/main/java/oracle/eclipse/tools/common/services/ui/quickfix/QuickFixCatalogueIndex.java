package oracle.eclipse.tools.common.services.ui.quickfix;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.common.services.catalogue.CatalogueIndex;

import org.eclipse.ui.IMarkerResolution;

/**
 * A CatalogueIndex that holds a copy of the resolutions it was created with.
 * The resolutions are not serialized.
 */
public class QuickFixCatalogueIndex extends CatalogueIndex
{
	public QuickFixCatalogueIndex(final String srcId, final String id, final IMarkerResolution resolution)
	{
		this(srcId, id, Collections.singletonList(resolution));
	}
	
	public QuickFixCatalogueIndex(final String srcId, final String id, final Collection<IMarkerResolution> resolution)
	{
		super(srcId, id);
		// Copied so the index owns a growable list independent of the caller's collection.
		_resolution = new ArrayList<IMarkerResolution>(resolution);
	}
	
	/**
	 * Returns the resolutions for this quick fix catalogue index in the order they were added
	 * 
	 * @return an unmodifiable list of the resolutions
	 */
	public List<IMarkerResolution> getResolutions()
	{
		return Collections.unmodifiableList(_resolution);
	}
	
	/**
	 * Will only consider two QuickFixCatalogueIndex objects equal if they are equal as
	 * CatalogueIndex objects and have the exact same resolutions in the same order.
	 */
	@Override
	public boolean equals(final Object other)
	{
	    final boolean result;
		// Resolution lists are compared first, so a non-QuickFixCatalogueIndex argument never
		// reaches the base equals.
		if (other instanceof QuickFixCatalogueIndex &&
			((QuickFixCatalogueIndex)other).getResolutions().equals(getResolutions()))
		{
			result = super.equals(other);
		}
		else
		{
		    result = false;
		}
		
		return result;
	}
	
	@Override
	public int hashCode()
	{
		// Combines the base hash with the list hash so indexes that are equal by equals() also
		// share a hash code.
		return super.hashCode() ^ getResolutions().hashCode();
	}

    /**
     * Mutates the list that equals() and hashCode() depend on, so an index used as a hash key must
     * not be changed while stored.
     */
    public void addResolution(final IMarkerResolution res)
    {
        _resolution.add(res);
    }

	private static final long serialVersionUID = -1323611575305454432L;
	
	/**
	 * The resolutions are <code>transient</code>, so a serialized index
	 * does not remember the resolutions previously registered.
	 */
	transient private List<IMarkerResolution> _resolution;
}
