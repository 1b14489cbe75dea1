/*
 * Models a directory archiver as two required strings: an id from the id attribute and a directory
 * from the archive-directory child element.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * Specifies the directory path of the Archiver.
 */
public interface IDirectoryArchiver extends Element
{
    ElementType TYPE = new ElementType( IDirectoryArchiver.class );

    // *** ID ***

    @XmlBinding( path = "@id" )
    @Required
    ValueProperty PROP_ID = new ValueProperty( TYPE, "Id" );

    Value< String > getId();
    void setId( String value );

    // *** Directory Archiver ***

    @Label( standard = "directory archiver" )
    @XmlBinding( path = "archive-directory" )
    @Required
    ValueProperty PROP_DIRECTORY_ARCHIVER = new ValueProperty( TYPE, "DirectoryArchiver" );

    Value< String > getDirectoryArchiver();
    void setDirectoryArchiver( String value );
}
