/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.workspace;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ExecutableElement;
import org.eclipse.sapphire.FileName;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;

/** An operation that makes a file in the workspace: a root container, a folder under it and a file name. */
public interface CreateWorkspaceFileOp extends ExecutableElement
{
    ElementType TYPE = new ElementType( CreateWorkspaceFileOp.class );

    @Type( base = Path.class )
    @Label( standard = "root" )
    @Service( impl = WorkspaceReferences.Root.class )
    ValueProperty PROP_ROOT = new ValueProperty( TYPE, "Root" );

    ReferenceValue<Path,IContainer> getRoot();

    void setRoot( String value );

    void setRoot( Path value );

    @Type( base = Path.class )
    @Label( standard = "folder" )
    @Required
    @Service( impl = WorkspaceReferences.Folder.class )
    ValueProperty PROP_FOLDER = new ValueProperty( TYPE, "Folder" );

    ReferenceValue<Path,IContainer> getFolder();

    void setFolder( String value );

    void setFolder( Path value );

    @Type( base = FileName.class )
    @Label( standard = "file name" )
    @Required
    @Services( { @Service( impl = WorkspaceReferences.File.class ), @Service( impl = WorkspaceReferences.FileExists.class ) } )
    ValueProperty PROP_FILE = new ValueProperty( TYPE, "File" );

    ReferenceValue<FileName,IFile> getFile();

    void setFile( String value );

    void setFile( FileName value );

    @Type( base = Boolean.class )
    @Label( standard = "overwrite existing file" )
    @DefaultValue( text = "false" )
    ValueProperty PROP_OVERWRITE_EXISTING_FILE = new ValueProperty( TYPE, "OverwriteExistingFile" );

    org.eclipse.sapphire.Value<Boolean> getOverwriteExistingFile();

    void setOverwriteExistingFile( String value );

    void setOverwriteExistingFile( Boolean value );
}
