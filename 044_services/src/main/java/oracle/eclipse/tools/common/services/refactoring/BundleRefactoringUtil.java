/*
 * Finds the key of the .properties line around an offset. It scans the file's text backward to the
 * line start, skips leading blanks, then scans forward to the first unescaped separator.
 */
package oracle.eclipse.tools.common.services.refactoring;

import java.io.IOException;

import oracle.eclipse.tools.common.services.dependency.artifact.Range;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

/**
 * Helpers for renaming keys of resource bundle (.properties) files.
 */
public final class BundleRefactoringUtil
{
    private BundleRefactoringUtil()
    {
    }

    public static boolean isBundleFile( final IFile file )
    {
        return file != null && "properties".equalsIgnoreCase( file.getFileExtension() ); //$NON-NLS-1$
    }

    /**
     * The range of the key of the property on the line holding the offset, or null when that
     * line is blank, a comment, or the file cannot be read.
     */
    public static Range findPropertyKeyRangeAtOffset( final IFile file, final int offset )
    {
        final String text;
        try
        {
            text = RefactoringUtil.readText( file );
        }
        catch( CoreException | IOException e )
        {
            return null;
        }
        // An offset equal to the text length is accepted, meaning the end of the file.
        if( offset < 0 || offset > text.length() )
        {
            return null;
        }
        int lineStart = offset;
        // Stops just after the previous \n or \r, so both Unix and old Mac line ends start a line.
        while( lineStart > 0 && text.charAt( lineStart - 1 ) != '\n' && text.charAt( lineStart - 1 ) != '\r' )
        {
            lineStart--;
        }
        int start = lineStart;
        while( start < text.length() && ( text.charAt( start ) == ' ' || text.charAt( start ) == '\t' ) )
        {
            start++;
        }
        // A line starting with # or ! after its blanks is a comment; reaching a line break or the
        // end of the file means the line is blank.
        if( start >= text.length() || text.charAt( start ) == '#' || text.charAt( start ) == '!' || text.charAt( start ) == '\n'
            || text.charAt( start ) == '\r' )
        {
            return null;
        }
        int end = start;
        while( end < text.length() )
        {
            final char c = text.charAt( end );
            // A backslash skips the next character, so in "a\=b=c" the key is "a\=b". A backslash
            // as the very last character counts as an ordinary one.
            if( c == '\\' && end + 1 < text.length() )
            {
                end += 2;
                continue;
            }
            // For the line "  name = x" the key starts at 2 and ends at the space at 6, giving
            // start 2 and length 4.
            if( c == '=' || c == ':' || c == ' ' || c == '\t' || c == '\n' || c == '\r' )
            {
                break;
            }
            end++;
        }
        // A line whose first non-blank character is '=' or ':' gives an empty key and therefore
        // null.
        return end > start ? new Range( start, end - start ) : null;
    }
}
