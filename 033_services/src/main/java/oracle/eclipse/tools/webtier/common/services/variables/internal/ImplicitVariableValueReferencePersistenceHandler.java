package oracle.eclipse.tools.webtier.common.services.variables.internal;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.util.ObjectUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;
import oracle.eclipse.tools.webtier.common.services.documentservices.IImplicitVariableProvider;
import oracle.eclipse.tools.webtier.common.services.variables.ImplicitVariable;
import oracle.eclipse.tools.webtier.common.services.variables.ValueReference;
import oracle.eclipse.tools.webtier.common.services.variables.Variable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

/**
 * Supports the ability to persist implicit variable value references.
 * <p>
 * Its main job is to retain the file reference so that the implicit variables can be retrieved when it is time to
 * restore the value reference.
 */
class ImplicitVariableValueReferencePersistenceHandler implements IValueReferencePersistenceHandler, Serializable
{
  private static final long serialVersionUID = 1L;
  private final IFile _file;
  private final String _varName;
  private final String _fieldName;
  private final Range _referenceLocation;

  /**
   * Create a {@link ImplicitVariableValueReferencePersistenceHandler} for an implicit variable {@link ValueReference}
   * .
   * 
   * @param resource
   *          The resource for which the value reference is defined.
   * @param valueRef
   *          The implicit variable value reference. This must not be <c>null</c>.
   * @throws IllegalArgumentException
   *           if the <i>resource</i> is not a file resource or the value reference is not defined for an implicit
   *           variable.
   */
  ImplicitVariableValueReferencePersistenceHandler(final IResource resource, final ValueReference valueRef)
  {
    if (resource == null || resource.getType() != IResource.FILE)
      throw new IllegalArgumentException("Program error: The resource must be a file."); //$NON-NLS-1$

    // The instanceof test already rejects null, so the separate null check on the variable only
    // short-circuits early; both must hold or the factory would route a non-implicit reference
    // here.
    if (valueRef == null || valueRef.getVariable() == null || !(valueRef.getVariable() instanceof ImplicitVariable))
      throw new IllegalArgumentException("Program error: The value reference must be for an implicit variable."); //$NON-NLS-1$
    // Safe to cast because the constructor only gets here when the resource type is FILE.
    _file = (IFile) resource;
    // Only the variable's name is kept, not the variable itself; the variable is looked up again
    // by this name on restore.
    _varName = valueRef.getVariable().getName();
    _fieldName = valueRef.getFieldName();
    _referenceLocation = valueRef.getLocation();
  }

  /**
   * Creates and returns a {@link ValueReference} for an implicit variable, or <c>null</c> if the variable can no
   * longer be found.
   * 
   * @see java.io.Serializable
   * @see oracle.eclipse.tools.webtier.common.services.variables.internal.IValueReferencePersistenceHandler#getValueReference()
   */
  public ValueReference getValueReference()
  {
    // for an implicit variable, we need to find the right variable and then create a value reference for it
    final IDocument srcDocument = _file.getAdapter(IDocument.class);
    // No document, no provider, or no variable with the stored name all end in a null result
    // rather than an exception.
    if (srcDocument != null)
    {
      final IImplicitVariableProvider rootVariableProvider = srcDocument
          .getAdapter(IImplicitVariableProvider.class);
      if (rootVariableProvider != null)
      {
        final List<Variable> implicitVariables = rootVariableProvider.getImplicitVariables();
        for (Variable var : implicitVariables)
        {
          // The first implicit variable whose name matches wins; later ones with the same name are
          // never returned.
          if (var.getName().equals(_varName))
          {
            // found the right variable so now create the value reference for it
            return new ValueReference(var, _fieldName, _referenceLocation);
          }
        }
      }
    }
    return null;
  }

  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    // Hashes the same four fields that equals compares, so equal handlers always hash alike.
    result = prime * result + (_file == null ? 0 : _file.hashCode());
    result = prime * result + (_fieldName == null ? 0 : _fieldName.hashCode());
    result = prime * result + (_referenceLocation == null ? 0 : _referenceLocation.hashCode());
    result = prime * result + (_varName == null ? 0 : _varName.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    // Also rejects null, since instanceof is false for null.
    if (!(obj instanceof ImplicitVariableValueReferencePersistenceHandler))
    {
      return false;
    }
    final ImplicitVariableValueReferencePersistenceHandler other = (ImplicitVariableValueReferencePersistenceHandler) obj;
    if (ObjectUtil.equalObjects(_file, other._file) && ObjectUtil.equalObjects(_varName, other._varName) &&
        ObjectUtil.equalObjects(_fieldName, other._fieldName) &&
        ObjectUtil.equalObjects(_referenceLocation, other._referenceLocation))
    {
      return true;
    }
    return false;
  }

  /**
   * The write order here must match the read order in readObject exactly, or fields would be read
   * into the wrong slots.
   */
  private void writeObject(final ObjectOutputStream out) throws IOException
  {
    // the file is written through SerializationUtil, the remaining fields directly
    final SerializationUtil su = SerializationUtil.forOutput(out);
    su.writeResource(_file);
    out.writeObject(_varName);
    out.writeObject(_fieldName);
    out.writeObject(_referenceLocation);
  }

  private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException,
      IllegalArgumentException, IllegalAccessException
  {
    // the fields are final, so they are set through SerializationUtil
    final SerializationUtil su = SerializationUtil.forInput(in);
    // Field names are passed as strings, so renaming any field without updating these literals
    // breaks deserialization.
    su.readFinalFileFromStream(this, "_file"); //$NON-NLS-1$
    su.readFinalFieldFromStream(this, "_varName", String.class); //$NON-NLS-1$
    su.readFinalFieldFromStream(this, "_fieldName", String.class); //$NON-NLS-1$
    su.readFinalFieldFromStream(this, "_referenceLocation", Range.class); //$NON-NLS-1$
  }
}
