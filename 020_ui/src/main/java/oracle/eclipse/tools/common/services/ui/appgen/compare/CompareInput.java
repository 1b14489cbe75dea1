/*
 * Feeds two documents to the compare framework's DocumentMerger for a two-way diff that ignores
 * whitespace. The source document is the left side and the merge document the right; the ancestor
 * is stored but reported as ignored. The contributor characters 'A', 'L' and 'R' choose a document
 * and its whole-document region, and any other character yields null. The other overrides return
 * fixed values that turn off three-way, patch-hunk and pseudo-conflict handling.
 */
package oracle.eclipse.tools.common.services.ui.appgen.compare;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.contentmergeviewer.ITokenComparator;
import org.eclipse.compare.contentmergeviewer.TokenComparator;
import org.eclipse.compare.internal.merge.DocumentMerger;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.Region;

public class CompareInput implements DocumentMerger.IDocumentMergerInput 
{
    /**
     * Contributor codes that the merger passes in to ask for each side; the same characters
     * identify a side when positions are read back from a diff.
     */
    public static final char ANCESTOR_CONTRIBUTOR = 'A';
    public static final char RIGHT_CONTRIBUTOR = 'R';
    public static final char LEFT_CONTRIBUTOR = 'L';
    
    /**
     * Stored as given without copying, so later edits to these documents are seen by any diff that
     * runs afterwards.
     */
    private final IDocument sourceDocument;
    private final IDocument mergeDocument;
    private final IDocument ancestorDocument;
    private final CompareConfiguration compareConfiguration;
    
    public CompareInput(IDocument source, IDocument merge, IDocument ancestor)
    {
        super();
        this.sourceDocument = source;
        this.mergeDocument = merge;
        this.ancestorDocument = ancestor; 
        // One configuration per input, returned again on every getCompareConfiguration call.
        this.compareConfiguration = new CompareConfiguration();
        // Ignore whitespace when doing the comparison.
        this.compareConfiguration.setProperty(CompareConfiguration.IGNORE_WHITESPACE, true);
        
        this.compareConfiguration.setContainer(new CompareContainer());
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.compare.internal.merge.DocumentMerger.IDocumentMergerInput#getDocument(char)
     */
    @Override
    public IDocument getDocument(char contributor) 
    {
        // Left maps to the source and right to the merge document.
        switch(contributor)
        {
        case ANCESTOR_CONTRIBUTOR:
            return ancestorDocument;
        case LEFT_CONTRIBUTOR:
            return sourceDocument;
        case RIGHT_CONTRIBUTOR:
            return mergeDocument;
        default:
            return null;
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.compare.internal.merge.DocumentMerger.IDocumentMergerInput#getRegion(char)
     */
    @Override
    public Position getRegion(char contributor) 
    {
        // The region always spans the whole document, for example Position(0, 120) for a
        // 120-character document or Position(0, 0) for an empty one.
        switch(contributor)
        {
        case ANCESTOR_CONTRIBUTOR:
            return new Position(0,ancestorDocument.getLength());
        case LEFT_CONTRIBUTOR:
            return new Position(0,sourceDocument.getLength());
        case RIGHT_CONTRIBUTOR:
            return new Position(0,mergeDocument.getLength());
        default:
            return null;
        }
    }
    
    /**
     * Same offset and length as getRegion; only the three contributor codes are valid here,
     * because the result of getRegion is dereferenced.
     */
    public Region getRegionAsRegion(char contributor)
    {
        Position pos = getRegion(contributor);
        return new Region(pos.getOffset(),pos.getLength());
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.compare.internal.merge.DocumentMerger.IDocumentMergerInput#isIgnoreAncestor()
     */
    @Override
    public boolean isIgnoreAncestor() 
    {
        // The ancestor is ignored even when one was supplied, so together with isThreeWay
        // returning false the diff compares only left against right.
        return true;
    }

    /* (non-Javadoc)
     * @see org.eclipse.compare.internal.merge.DocumentMerger.IDocumentMergerInput#isThreeWay()
     */
    @Override
    public boolean isThreeWay() 
    {
        return false;
    }

    /* (non-Javadoc)
     * @see org.eclipse.compare.internal.merge.DocumentMerger.IDocumentMergerInput#getCompareConfiguration()
     */
    @Override
    public CompareConfiguration getCompareConfiguration() 
    {
        return this.compareConfiguration;
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.compare.internal.merge.DocumentMerger.IDocumentMergerInput#createTokenComparator(java.lang.String)
     */
    @Override
    public ITokenComparator createTokenComparator(String line) 
    {
        // Each call gets a new TokenComparator for the given line text.
        return new TokenComparator(line);
    }

    /* (non-Javadoc)
     * @see org.eclipse.compare.internal.merge.DocumentMerger.IDocumentMergerInput#isHunkOnLeft()
     */
    @Override
    public boolean isHunkOnLeft() 
    {
        // The input is not a patch hunk, as isPatchHunk reports, so the hunk queries return fixed
        // defaults.
        return false;
    }

    /* (non-Javadoc)
     * @see org.eclipse.compare.internal.merge.DocumentMerger.IDocumentMergerInput#getHunkStart()
     */
    @Override
    public int getHunkStart() 
    {
        return 0;
    }

    /* (non-Javadoc)
     * @see org.eclipse.compare.internal.merge.DocumentMerger.IDocumentMergerInput#isPatchHunk()
     */
    @Override
    public boolean isPatchHunk() 
    {
        return false;
    }

    /* (non-Javadoc)
     * @see org.eclipse.compare.internal.merge.DocumentMerger.IDocumentMergerInput#isShowPseudoConflicts()
     */
    @Override
    public boolean isShowPseudoConflicts() 
    {
        // Pseudo conflicts are not reported.
        return false;
    }

    /* (non-Javadoc)
     * @see org.eclipse.compare.internal.merge.DocumentMerger.IDocumentMergerInput#isPatchHunkOk()
     */
    @Override
    public boolean isPatchHunkOk() 
    {
        return false;
    }
}
