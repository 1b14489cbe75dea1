package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import org.eclipse.sapphire.modeling.xml.ChildXmlResource;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlResource;

/**
 * Resource of an element whose type is given by its text (such as exit-process) rather than by a
 * child element; properties bound to the empty path read and write that text.
 */
public class TextChildXmlResource extends ChildXmlResource
{
    public TextChildXmlResource( final XmlResource parent, final XmlElement xmlElement )
    {
        super( parent, xmlElement );
    }
}
