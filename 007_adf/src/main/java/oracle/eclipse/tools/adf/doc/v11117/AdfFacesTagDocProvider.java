/*
 * Finds the TagDoc for a tag by checking the registered books in list order. The first book whose
 * namespace equals the tag's namespace and whose version matches is used, and the tag name is
 * looked up in it. That first match ends the search even if the book has no entry for the name.
 * The result is null when no book matches.
 */
package oracle.eclipse.tools.adf.doc.v11117;

import oracle.eclipse.tools.weblogic.j2eelib.Version;
import oracle.eclipse.tools.xml.model.tagdoc.TagDoc;
import oracle.eclipse.tools.xml.model.tagdoc.TagDocBook;
import oracle.eclipse.tools.xml.model.tagdoc.TagDocProvider;
import oracle.eclipse.tools.xml.model.tagdoc.TagInfo;

public final class AdfFacesTagDocProvider extends TagDocProvider
{
    
    public AdfFacesTagDocProvider()
    {
        super();
    }

    @Override
    public TagDoc getTagDoc( final TagInfo taginfo )
    {
        TagDoc tagdoc = null;
        
        final String ns = taginfo.getNamespace();
        final String version = taginfo.getVersion();
        
        // With the two registered books, only the one whose namespace equals ns can match.
        for ( final TagDocBook book : AdfDocPlugin.TAG_DOC_BOOKS ) {
            if ( book.getLibraryNamespace().equals( ns )
                 && isVersionInRange( book.getLibraryVersion(), version ) )
            {
                tagdoc = book.getTagDoc( taginfo.getName() );
                break;
            }
        }
            
        return tagdoc;
    }
    
    private boolean isVersionInRange( final String libVersion,
                                      final String version )
    {
        final Version refVersion = new Version( libVersion );
        final Version toCompare = new Version( version );

        // If both are numeric, compare digits of version parts.
        if ( refVersion.isNumeric() && toCompare.isNumeric() ) {
            for ( int i = 0;
                  i < refVersion.getParts().length
                      && i < toCompare.getParts().length; 
                  i++ )
            {
                if ( refVersion.getParts()[ i ] < toCompare.getParts()[ i ] ) {
                    return false;
                } else if ( refVersion.getParts()[ i ] > toCompare.getParts()[ i ] ) {
                    return false;
                }
            }
            
            // Reached only when all shared parts are equal; for example, library 1.1 against
            // request 1 fails here.
            if ( refVersion.getParts().length > toCompare.getParts().length ) {
                return false;
            }
        }
        // If non-numeric versions, use string comparison.
        else if ( refVersion.compareTo( toCompare ) != 0 ) {
            return false;
        }
        
        return true;
    }

}
