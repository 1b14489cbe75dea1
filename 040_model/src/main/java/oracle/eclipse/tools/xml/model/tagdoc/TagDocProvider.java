/*
 * Maps a TagInfo to its TagDoc; subclasses supply the lookup.
 */
package oracle.eclipse.tools.xml.model.tagdoc;

public abstract class TagDocProvider
{
    public abstract TagDoc getTagDoc( TagInfo taginfo );
}
