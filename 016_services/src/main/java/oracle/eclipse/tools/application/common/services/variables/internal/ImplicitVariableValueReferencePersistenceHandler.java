/*
 * Persists a value reference to an implicit variable by storing only the file, the variable name,
 * the field name and the location. On load, getValueReference asks the file's document for its
 * implicit variable provider and rebuilds the reference around the first variable with a matching
 * name. The constructor accepts only a file resource and a reference whose variable is an
 * ImplicitVariable. The custom writeObject and readObject handle the four fields in a fixed order,
 * with the file going through SerializationUtil.
 */
package oracle.eclipse.tools.application.common.services.variables.internal;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

import oracle.eclipse.tools.application.common.services.documentservices.IImplicitVariableProvider;
import oracle.eclipse.tools.application.common.services.variables.ImplicitVariable;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.util.ObjectUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

/**
 * ImplicitVariableValueReferencePersistenceHandler deals with persistent issues when the ValueReference points
 * to an implicit variable of a document. It stores the file, variable name, field name and location, and
 * looks the variable up again in the document's implicit variables when the reference is requested.
 */
@SuppressWarnings("nls")
class ImplicitVariableValueReferencePersistenceHandler implements IValueReferencePersistenceHandler, Serializable
{
    private static final long serialVersionUID = 1L;
    
    /**
     * These fields are final, so readObject restores them by reflection through SerializationUtil.
     */
    private final IFile _file;
    private final String _varName;
    private final String _fieldName;
    private final Range _referenceLocation;
    
    
    ImplicitVariableValueReferencePersistenceHandler(IResource resource, ValueReference valueRef){
        // Both checks throw IllegalArgumentException. The factory routes only ImplicitVariable
        // references here, so the second check protects direct callers.
        if (resource == null || resource.getType() != IResource.FILE){
            throw new IllegalArgumentException("Program error: The resource must be a file.");
        }
        
        if (valueRef == null || valueRef.getVariable() == null 
                || !(valueRef.getVariable() instanceof ImplicitVariable)){
            throw new IllegalArgumentException("Program error: The value reference must be for an implicit variable.");
        }
        
        _file = (IFile)resource;
        _varName = valueRef.getVariable().getName();
        _fieldName = valueRef.getFieldName();
        _referenceLocation = valueRef.getLocation();
    }
        
    public ValueReference getValueReference()
    {
        IDocument document = _file.getAdapter( IDocument.class );
        if( document != null )
        {
            IImplicitVariableProvider provider = document
                    .getAdapter( IImplicitVariableProvider.class );
            if( provider != null )
            {
                List<Variable> variables = provider.getImplicitVariables();

                for( Variable var : variables )
                {
                    // The first name match wins. If the file has no document or provider, or no
                    // longer declares a variable with this name, null is returned. Example: a
                    // stored name still found in the provider's list gives a new ValueReference
                    // carrying the stored field name and location.
                    if (var.getName().equals( _varName )){
                        return new ValueReference( var, _fieldName, _referenceLocation );
                    }
                }
            }
        }
        //No matching implicit variable could be found.
        return null;
    }
    
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Uses the same four fields as equals, combined with the usual 31 multiplier; a null field
        // counts as 0.
        result = prime * result + ((_file == null) ? 0 : _file.hashCode());
        result = prime * result + ((_fieldName == null) ? 0 : _fieldName.hashCode());
        result = prime * result + ((_referenceLocation == null) ? 0 : _referenceLocation.hashCode());
        result = prime * result + ((_varName == null) ? 0 : _varName.hashCode());
        return result;
    }

    @Override
    public boolean equals( Object obj )
    {
        if (!(obj instanceof ImplicitVariableValueReferencePersistenceHandler)){
            return false;
        }
        ImplicitVariableValueReferencePersistenceHandler other = (ImplicitVariableValueReferencePersistenceHandler)obj;
        // Two handlers are equal when file, variable name, field name and location all match under
        // ObjectUtil.equalObjects.
        if (ObjectUtil.equalObjects( _file, other._file ) &&
            ObjectUtil.equalObjects( _varName, other._varName ) &&
            ObjectUtil.equalObjects( _fieldName, other._fieldName ) &&
            ObjectUtil.equalObjects( _referenceLocation, other._referenceLocation )){
            return true;
        }
        return false;
    }
    
    
    private void writeObject( ObjectOutputStream out) throws IOException
    {
        SerializationUtil su = SerializationUtil.forOutput( out );
        // The order here must match readObject: file, variable name, field name, location.
        su.writeResource( _file );
        out.writeObject( _varName );
        out.writeObject( _fieldName );
        out.writeObject( _referenceLocation );
    }

    private void readObject( ObjectInputStream in ) throws IOException, ClassNotFoundException,
            IllegalArgumentException, IllegalAccessException
    {
        SerializationUtil su = SerializationUtil.forInput( in );
        // The file is read through the SerializationUtil helper that pairs with writeResource.
        su.readFinalFileFromStream( this, "_file" );
        su.readFinalFieldFromStream( this, "_varName", String.class );
        su.readFinalFieldFromStream( this, "_fieldName", String.class );
        su.readFinalFieldFromStream( this, "_referenceLocation", Range.class );
    }
}
