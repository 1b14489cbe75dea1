/*
 * Holds the display properties shared by UI info elements. The name and description are plain text
 * children, and the small and large icons are paths nested under a common icon element. Both icon
 * paths carry the same file checks and resolve through TaskFlowRelativePathService.
 */
package oracle.eclipse.tools.adf.controller.model;

import oracle.eclipse.tools.adf.controller.model.internal.TaskFlowRelativePathService;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.FileExtensions;
import org.eclipse.sapphire.modeling.annotations.FileSystemResourceType;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.LongString;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.ValidFileSystemResourceType;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

public interface IUiInfoBaseType extends Element
{
    ElementType TYPE = new ElementType( IUiInfoBaseType.class );

// *** DisplayName ***

    @XmlBinding( path = "display-name" )
    @Label( standard = "display name" )
    @Documentation( content = "Specifies a display name." )
    ValueProperty PROP_DISPLAY_NAME = new ValueProperty( TYPE, "DisplayName" );

    /**
     * Unvalidated text of a display-name child element.
     */
    Value< String > getDisplayName();
    void setDisplayName( String value );

// *** Description ***

    @XmlBinding( path = "description" )
    @Label( standard = "description" )
    @LongString
    @Documentation( content = "Specifies a short description." )
    ValueProperty PROP_DESCRIPTION = new ValueProperty( TYPE, "Description" );

    /**
     * Marked as a long string, so it may hold multi-line text.
     */
    Value< String > getDescription();
    void setDescription( String value );

// *** SmallIcon ***

    @Type( base = Path.class )
    @XmlBinding( path = "icon/small-icon" )
    @Label( standard = "small icon" )
    @ValidFileSystemResourceType( FileSystemResourceType.FILE )
    @FileExtensions( expr = "gif, jpeg, jpg, png" )
    @Service( impl = TaskFlowRelativePathService.class )
    @MustExist
    @Documentation( content = "Specifies a small icon." )
    ValueProperty PROP_SMALL_ICON = new ValueProperty( TYPE, "SmallIcon" );

    /**
     * The icon must be an existing file with a gif, jpeg, jpg or png extension; a folder or a .bmp
     * file fails validation. TaskFlowRelativePathService supplies how the relative path is
     * resolved.
     */
    Value< Path > getSmallIcon();
    /**
     * The String and Path setters both exist; the String form is converted to a Path.
     */
    void setSmallIcon( String value );
    void setSmallIcon( Path value );

// *** LargeIcon ***

    @Type( base = Path.class )
    @XmlBinding( path = "icon/large-icon" )
    @Label( standard = "large icon" )
    @ValidFileSystemResourceType( FileSystemResourceType.FILE )
    @FileExtensions( expr = "gif, jpeg, jpg, png" )
    @Service( impl = TaskFlowRelativePathService.class )
    @MustExist
    @Documentation( content = "Specifies a large icon." )
    ValueProperty PROP_LARGE_ICON = new ValueProperty( TYPE, "LargeIcon" );

    /**
     * Bound to icon/large-icon, so the small and large icons share one icon parent element in the
     * XML.
     */
    Value< Path > getLargeIcon();
    void setLargeIcon( String value );
    void setLargeIcon( Path value );
}
