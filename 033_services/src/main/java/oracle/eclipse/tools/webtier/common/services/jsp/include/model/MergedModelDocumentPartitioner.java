/*
 * Serves a list of typed regions, of the types "__source" and "__include", as a document
 * partitioner for merged text. The regions are copied into a private list guarded by a lock and
 * are replaced only through updateRegions. Document edits and connect calls change nothing, so the
 * regions change only when updateRegions is called.
 */
package oracle.eclipse.tools.webtier.common.services.jsp.include.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.IDocumentPartitionerExtension;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITypedRegion;

class MergedModelDocumentPartitioner implements IDocumentPartitioner,
        IDocumentPartitionerExtension
{
    final static String PARTITIONING = "oracle.eclipse.tools.webtier.common.services.jsp.include.model.MERGED_PARTITIONING"; //$NON-NLS-1$
    private final List<ITypedRegion> _regions;
    private final Object             _regionsLock;



    /**
     * Copies the given list, so later changes to the caller's list do not affect this partitioner.
     */
    MergedModelDocumentPartitioner(List<ITypedRegion> regions)
    {
        _regions = new ArrayList<ITypedRegion>();
        _regionsLock = new Object();

        for (int i = 0; i < regions.size(); i++)
        {
            _regions.add(regions.get(i));
        }
    }



    /**
     * Update the partitioner with the new set of regions. Note that this
     * implementation is NOT performance optimal.
     * 
     * @param regions
     *            a new set of regions
     */
    void updateRegions(List<ITypedRegion> regions)
    {
        synchronized (_regionsLock)
        {
            _regions.clear();
            for (int i = 0; i < regions.size(); i++)
            {
                _regions.add(regions.get(i));
            }
        }
    }

    @Override
    public ITypedRegion[] computePartitioning(int offset, int length)
    {
        List<ITypedRegion> containers = new ArrayList<ITypedRegion>();
        boolean foundStart = false;
        synchronized (_regionsLock)
        {
            for (int i = 0; i < _regions.size(); i++)
            {
                ITypedRegion region = _regions.get(i);
                // Collection starts at the first region containing offset, counting its end as
                // inside, then adds every later region in list order that starts at or before
                // offset plus length. Example: regions 0-10 and 10-20 with offset 10 and length 5
                // return both. If no region contains offset, the result is empty.
                if (region.getOffset() <= offset
                        && region.getOffset() + region.getLength() >= offset)
                {
                    containers.add(region);
                    foundStart = true;
                } else if (foundStart && region.getOffset() <= offset + length)
                {
                    containers.add(region);
                }
            }
        }

        return containers.toArray(new ITypedRegion[0]);
    }

    @Override
    public void connect(IDocument document)
    {
    }

    @Override
    public void disconnect()
    {
    }

    @Override
    public void documentAboutToBeChanged(DocumentEvent event)
    {
    }

    @Override
    public boolean documentChanged(DocumentEvent event)
    {
        // Since documentChanged2 always returns null, this always reports no partition change.
        IRegion region = documentChanged2(event);
        if (region != null)
            return true;
        return false;
    }

    @Override
    public String getContentType(int offset)
    {
        ITypedRegion region = getPartition(offset);
        if (region != null)
        {
            return region.getType();
        }

        return null;
    }

    @Override
    public String[] getLegalContentTypes()
    {
        // These are the two region types IncludedContentRegionCollector creates.
        return new String[] { "__source", //$NON-NLS-1$
                "__include" }; //$NON-NLS-1$
    }

    @Override
    public ITypedRegion getPartition(int offset)
    {
        synchronized (_regionsLock)
        {
            for (int i = 0; i < _regions.size(); i++)
            {
                ITypedRegion region = _regions.get(i);
                // Here the end is exclusive, so offset 10 with regions 0-10 and 10-20 gives the
                // second; null when no region holds the offset.
                if (region.getOffset() <= offset
                        && region.getOffset() + region.getLength() > offset)
                {
                    return region;
                }
            }
        }

        return null;
    }

    @Override
    public IRegion documentChanged2(DocumentEvent event)
    {
        // Edits never move regions; null reports that no partitioning changed.
        return null;
    }
}
