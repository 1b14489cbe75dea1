package oracle.eclipse.tools.common.services.ui.appgen.compare;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.common.services.appgen.compare.DiffChangeElement;
import oracle.eclipse.tools.common.services.appgen.compare.IDiffChange;
import oracle.eclipse.tools.common.services.appgen.generators.GenerationException;

import org.eclipse.compare.internal.merge.DocumentMerger;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;

/**
 * Does a simple text diff generation for text based documents.
 *
 */
public class DefaultDocumentCompare 
{

    /**
     * Kind codes compared with DocumentMerger.Diff.getKind(); CHANGE and RIGHT share 2.
     */
    public static final int NOCHANGE= 0;
    public static final int CHANGE= 2;
    public static final int CONFLICT= 1;
    public static final int RIGHT= 2;
    public static final int LEFT= 3;
    public static final int ANCESTOR= 4;
    public static final int ERROR = 5;

    /**
     * Does a document diff on the documents of the given input and returns the changes found.
     * @param input A CompareInput object
     * @param filteredComparators The comparators that decide whether a diff is a real change; if none
     *          are given every diff is returned.
     * @return A list of changes to apply to the merged file.
     * @throws GenerationException  On an error.
     */
    public static List<IDiffChange> createDiffChanges( CompareInput input, Comparator<String>... filteredComparators ) throws GenerationException
    {
        List<IDiffChange> changeList = new ArrayList<IDiffChange>();
        DocumentMerger docMerger = new DocumentMerger(input);
        try {
            docMerger.doDiff();
            
            if(docMerger.hasChanges())
            {
                for(Iterator<?> iterator = docMerger.changesIterator(); iterator.hasNext();)
                {
                    DocumentMerger.Diff diff = (DocumentMerger.Diff) iterator.next();
                    
                    // A filtered diff's element is built twice; the copy added to the list is a
                    // fresh one.
                    IDiffChange diffChange = createDiffChangeElement(input, diff);
                    if(filteredComparators.length == 0 || isChange(input,diffChange,filteredComparators)) {
                        changeList.add( createDiffChangeElement(input, diff) );
                    }
                    
                }//end for
                
                
            }
            
            
        } catch (CoreException e) {
            throw new GenerationException(e.getMessage(), e);
        } catch (BadLocationException e) {
            throw new GenerationException(e.getMessage(), e);
        }
        
        return changeList;
    }
    
    /**
     * @param input The document input
     * @param diffChange The diff object
     * @param filteredComparators The comparators that are supposed to filter out stuff we don't care about (Like whitespace and comments)
     * @return true if any comparator finds the source and change content different
     * @throws BadLocationException
     */
    private static boolean isChange(CompareInput input, IDiffChange diffChange, Comparator<String>... filteredComparators) 
    throws BadLocationException 
    {
        // Compares the right-side text of the diff with the left-side text at the same diff.
        final String changeContent = diffChange.getChangeContent();           
        final IDocument source = input.getDocument(CompareInput.LEFT_CONTRIBUTOR);
        final Position pos = diffChange.getSourcePosition();
        final String sourceContent = source.get(pos.getOffset(), pos.getLength());
        for(@SuppressWarnings("rawtypes") Comparator comparator : filteredComparators)
        {
            // One comparator reporting a difference is enough; for example, whitespace-only edits
            // pass only when every comparator treats them as equal.
            if(comparator.compare(sourceContent, changeContent)!=0) 
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Create a DiffChangeElement object for the given diff.
     * @param input 
     *          the compare input holding the documents.
     * @param diff
     *          the diff from the document merger.
     * @return change element
     * @throws BadLocationException 
     */
    private static IDiffChange createDiffChangeElement( CompareInput input, DocumentMerger.Diff diff ) 
    throws BadLocationException {            
        final Position lPos = diff.getPosition(CompareInput.LEFT_CONTRIBUTOR);
        final Position rPos = diff.getPosition(CompareInput.RIGHT_CONTRIBUTOR);
        final IDocument rDoc = input.getDocument(CompareInput.RIGHT_CONTRIBUTOR);
        final String rText = rDoc.get(rPos.getOffset(), rPos.getLength());

        IDiffChange.ChangeType cType = null;

        // Left length 0 means added text, right length 0 means deleted text, and both non-zero
        // means replaced text; for example left (10,0) with right (10,5) is an addition of five
        // characters.
        if (diff.getKind() == CHANGE && lPos.getLength() >0 && rPos.getLength()>0) {
            cType = IDiffChange.ChangeType.REPLACE;

        } else if (diff.getKind() == CHANGE && lPos.getLength()==0) {
            cType = IDiffChange.ChangeType.ADDITION;

        } else if (diff.getKind() == CHANGE && lPos.getLength()>0 && rPos.getLength()==0) {
            cType = IDiffChange.ChangeType.DELETE;

        } else if (diff.getKind() == CONFLICT) {
            // conflicts leave the change type unset
        } else if (diff.getKind() == ERROR ) {
            // errors leave the change type unset
        }

        // Conflicts, errors and other kinds reach here with a null change type.
        return new DiffChangeElement(lPos, rPos, rText, cType);
    }

}
