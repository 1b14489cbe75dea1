/*
 * Models a reference element with a required id and a document path. The document property stacks
 * several rules: the path is taken relative to the project, must end in xml and must name a file.
 * A path service class and a listener class are also attached to the document property.
 */
package oracle.eclipse.tools.adf.controller.model;

import oracle.eclipse.tools.adf.controller.model.internal.ADFArtifactsPathService;
import oracle.eclipse.tools.adf.controller.model.internal.TaskFlowDocumentListener;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.annotations.FileExtensions;
import org.eclipse.sapphire.modeling.annotations.FileSystemResourceType;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Listeners;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.ValidFileSystemResourceType;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.workspace.ProjectRelativePath;

/**
 * <p>
 *    <code>reference</code> element
 * </p>
 */
public interface IReference extends Element
{
    ElementType TYPE = new ElementType( IReference.class );
    
    // *** Document ***
    
    @Type(base=Path.class)
    @XmlBinding(path="document")
    @Listeners(TaskFlowDocumentListener.class)
    @FileExtensions(expr = "xml")
    @ProjectRelativePath
    @ValidFileSystemResourceType( FileSystemResourceType.FILE )
    @Label(standard="document")
    @Service
    (
        impl=ADFArtifactsPathService.class
    )
    
    ValueProperty PROP_DOCUMENT = new ValueProperty( TYPE, "Document" );

    /**
     * Typed as a Sapphire Path, so the String overload is converted to a Path; a value naming a
     * folder or a file with another extension is flagged by validation, not refused by the setter.
     */
    Value<Path> getDocument();
    void setDocument( String value );
    void setDocument( Path value );
    
    // *** ID ***
    
    @Required
    @XmlBinding( path = "id" )
    @Label( standard = "ID" )
    
    ValueProperty PROP_ID = new ValueProperty( TYPE, "Id" );
    
    Value<String> getId();
    void setId( String value );
}
