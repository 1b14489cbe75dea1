/*
 * Models a reference to a metadata file: an id attribute plus a project-relative path stored as
 * the element's own text. The path accepts only files with the xml extension. The framework
 * attaches two services to that property, TaskFlowValidator and ADFArtifactsPathService.
 */
package oracle.eclipse.tools.adf.controller.model;

import oracle.eclipse.tools.adf.controller.model.internal.ADFArtifactsPathService;
import oracle.eclipse.tools.adf.controller.model.internal.TaskFlowValidator;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.annotations.FileExtensions;
import org.eclipse.sapphire.modeling.annotations.FileSystemResourceType;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.annotations.ValidFileSystemResourceType;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.workspace.ProjectRelativePath;

public interface IMetadataResource extends Element
{

     ElementType TYPE = new ElementType( IMetadataResource.class );

     // *** Id ***

     @XmlBinding( path = "@id" )
     @Label( standard = "ID" )

     ValueProperty PROP_ID = new ValueProperty( TYPE, "Id" );

     /**
      * Read from and written to the id attribute of this element, not to a child element.
      */
     Value<String> getId();
     void setId(String value);
    
     // *** MetadataResource ***
    
     @Type( base = Path.class )
     @XmlBinding( path = "" )
     @Label( standard = "metadata resource" )
     @FileExtensions(expr = "xml" )
     @ProjectRelativePath
     @ValidFileSystemResourceType( FileSystemResourceType.FILE )
     @Services
     (
        value =
        {
                @Service( impl = TaskFlowValidator.class ),
                @Service( impl = ADFArtifactsPathService.class )
        }
     )


     ValueProperty PROP_METADATA_RESOURCE = new ValueProperty( TYPE, "MetadataResource" );

     /**
      * The empty binding path means the path text sits directly inside this element. The Path is
      * taken relative to the project, and it must name a file, not a folder.
      */
     Value<Path> getMetadataResource();
     /**
      * The String overload is converted into a Path; both overloads write the same element text.
      */
     void setMetadataResource(String value);
     void setMetadataResource(Path value);
    
    
}
