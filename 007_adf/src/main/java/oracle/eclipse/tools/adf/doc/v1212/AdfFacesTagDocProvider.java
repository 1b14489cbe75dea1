package oracle.eclipse.tools.adf.doc.v1212;

import oracle.eclipse.tools.weblogic.j2eelib.Version;
import oracle.eclipse.tools.xml.model.tagdoc.TagDoc;
import oracle.eclipse.tools.xml.model.tagdoc.TagDocBook;
import oracle.eclipse.tools.xml.model.tagdoc.TagDocProvider;
import oracle.eclipse.tools.xml.model.tagdoc.TagInfo;

/**
 * Supplies tag docs from the first book that matches both namespace and version.
 */
public final class AdfFacesTagDocProvider extends TagDocProvider
{
    @Override
    public TagDoc getTagDoc(final TagInfo taginfo)
    {
        TagDoc tagdoc = null;
        
        final String ns = taginfo.getNamespace();
        final String version = taginfo.getVersion();
        
        for (final TagDocBook book : AdfDocPlugin.TAG_DOC_BOOKS)
        {
            if (book.getLibraryNamespace().equals(ns) && 
                this.isVersionInRange(book.getLibraryVersion(), version))
            {
                tagdoc = book.getTagDoc(taginfo.getName());
                break;
            }
        }
            
        return tagdoc;
    }
    
    /**
     * Checks if version belongs to the lib version libVersion. For numeric
     * versions this is the case when version starts with all parts of
     * libVersion, eg. 12.1.2 matches 12.1.2 and 12.1.2.0 but not 12.1.3 or
     * 12.1. Non-numeric versions have to compare as equal.
     * 
     * @param libVersion Version of lib (doc).
     * @param version Version of project.
     * 
     * @return True if version belongs to libVersion.
     */
    private boolean isVersionInRange(final String libVersion, final String version)
    {
        final Version refVersion = new Version(libVersion);
        final Version toCompare = new Version(version);
        
        if (refVersion.isNumeric() && toCompare.isNumeric())
        {
            // Compares only the parts both versions share, and any difference rejects the version.
            for (int i=0; i<refVersion.getParts().length && i<toCompare.getParts().length; i++)
            {
                if (refVersion.getParts()[i] < toCompare.getParts()[i])
                {
                    return false;
                }
                else if (refVersion.getParts()[i] > toCompare.getParts()[i])
                {
                    return false;
                }
            }
            
            // A project version shorter than the library version, such as 12.1 against 12.1.2,
            // does not match.
            if (refVersion.getParts().length > toCompare.getParts().length)
            {
                return false;
            }
            
            return true;
        }
        else if (refVersion.compareTo(toCompare) == 0)
        {
            return true;
        }
        
        return false;
    }
    
}
