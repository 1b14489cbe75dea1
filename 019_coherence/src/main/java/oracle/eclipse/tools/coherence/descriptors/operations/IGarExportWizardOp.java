/*
 * Models the inputs of a GAR export as a Sapphire executable element: a required project name, a
 * required destination path, and two booleans for exporting source files and overwriting an
 * existing file, both defaulting to false. The project property is served by GarProjectProvider,
 * and the destination is checked by DestinationFileValidationService. Calling execute hands the
 * export to GarExportMethods.
 */
package oracle.eclipse.tools.coherence.descriptors.operations;

import oracle.eclipse.tools.coherence.descriptors.operations.internal.DestinationFileValidationService;
import oracle.eclipse.tools.coherence.descriptors.operations.internal.GarExportMethods;
import oracle.eclipse.tools.coherence.descriptors.operations.internal.GarProjectProvider;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ExecutableElement;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.DelegateImplementation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;

public interface IGarExportWizardOp extends ExecutableElement
{
	/**
	 * Element type that every property constant below is registered against; it is declared first
	 * because each ValueProperty initializer takes it.
	 */
	ElementType TYPE = new ElementType( IGarExportWizardOp.class );

    // *** Project ***
   
    @Label( standard = "&Coherence project" )
    @Required	
    @Service( impl = GarProjectProvider.class )
    ValueProperty PROP_PROJECT = new ValueProperty( TYPE, "Project" );
   
    Value<String> getProject();
    void setProject( String value );
    
    // *** Folder ***
    
    @Type( base = Path.class )
    @Label( standard = "&destination" )
    @Service( impl = DestinationFileValidationService.class )
    @Required
    ValueProperty PROP_FOLDER = new ValueProperty( TYPE, "Folder" );

    /**
     * The destination is held as a Sapphire Path rather than plain text, because of the base type
     * declared on the property.
     */
    Value<org.eclipse.sapphire.modeling.Path> getFolder();
    /**
     * Two setter overloads: one takes the text form, the other an already built Path.
     */
    void setFolder( String value );
    void setFolder( org.eclipse.sapphire.modeling.Path value );
    
    // *** ExportSourceFiles  ***
    
    @Type( base = Boolean.class )
    @Label( standard = "&export source files" )
    @DefaultValue( text = "false" )
    ValueProperty PROP_EXPORT_SOURCE_FILES = new ValueProperty( TYPE, "ExportSourceFiles" );

    /**
     * Reads false until set, because the property declares a default text of false.
     */
    Value<Boolean> getExportSourceFiles();
    void setExportSourceFiles( String value );
    void setExportSourceFiles( Boolean value );
    
    // *** OverwriteExistingFile  ***
    
    @Type( base = Boolean.class )
    @Label( standard = "&overwrite existing file" )
    @DefaultValue( text = "false" )
    ValueProperty PROP_OVERWRITE_EXISTING_FILE = new ValueProperty( TYPE, "OverwriteExistingFile" );

    /**
     * Also false by default, so an existing destination file is not replaced unless this is set.
     */
    Value<Boolean> getOverwriteExistingFile();
    void setOverwriteExistingFile( String value );
    void setOverwriteExistingFile( Boolean value );
    
    /**
     * The export runs in GarExportMethods with the given progress monitor; the returned Status
     * carries the outcome back to the caller.
     */
    @DelegateImplementation( GarExportMethods.class )
    Status execute( ProgressMonitor monitor );
}
