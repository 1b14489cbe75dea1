package oracle.eclipse.tools.adf.dtrt.vbundle.manager;

import java.beans.PropertyVetoException;

import oracle.adfdt.model.objects.BaseElementObject;

import org.eclipse.core.resources.IFile;

/**
 * Base implementation of an element object that adds an additional
 * field to Oracle Element objects to keep track of the Eclipse {@link IFile}
 * that backs them.
 * The following methods from {@link IElementObject} are implemented
 * and cannot be overriden:
 * <ul>
 * <li>{@link #setId(String)}
 * <li>{@link #getId}
 * <li>{@link #getFullName}
 * </ul>
 * Also, this class sets the ID of an element to be the file's
 * total name (including folder names, but without the file's
 * extension, if any); a different ID can be set through
 * {@link #setId(String)} if the (Eclipse) file's name
 * is not suitable as an ID.
 * 
 * @see IElementObject
 */
public abstract class DTRTBaseElementObject extends BaseElementObject
{
  /**
   * Non-null from construction until dispose(); isDisposed() relies on this field alone.
   */
  private IFile file;
  private String id;
  private String fullName;
  private Object object;

  /**
   * @param file
   *          an Eclipse file (never null)
   * @throws IllegalArgumentException
   *           if file is null
   */
  protected DTRTBaseElementObject(IFile file)
  {
    if (file == null)
    {
      throw new IllegalArgumentException("File cannot be null");
    }
    
    this.file = file;
  }

  /**
   * After this call getFile() returns null, so computeFullName() would fail if the full name was
   * not cached beforehand.
   */
  public void dispose()
  {
    file = null;
    object = null;
  }
  
  public boolean isDisposed()
  {
    if (file == null)
    {
      return true;
    }
    else
    {
      return false;
    }
  }
  
  
  public final IFile getFile()
  {
    return file;
  }

  public void setNodeObjectAsObject(Object managedFile)
  {
    object = managedFile;
  }

  public Object getNodeObjectAsObject()
  {
    return object;
  }

  /**
   * Should only be called from constructing managed objects.
   */
  @Override
  public final void setId(String string) throws PropertyVetoException
  {
    id = string;
  }

  /**
   * Either the ID provide from {@link #setId(String)} or the full name of
   * the Eclipse file (See {@link #getFullName}).
   */
  @Override
  public final String getId()
  {
    // The fallback ID is assigned once and kept, so later changes to the full name do not alter an
    // ID already read.
    if (id == null)
    {
      // Use the full name of the file as id:
      id = getFullName();
    }
    return id;
  }
  
  /**
   * The full project-relative name of a file,
   * without its extension and using '.' as separator.
   * 
   * @return the full name suitable to use as a Java classname (if not a Java file).
   */
  protected String computeFullName()
  {
    // Example: project-relative "src/app/Main.java" becomes "src.app.Main"; a name without an
    // extension is used unchanged.
    String path = getFile().getProjectRelativePath().removeFileExtension().toString();
    return path.replace('/', '.');
  }
  
  protected void setFullName(String fullName)
  {
    this.fullName = fullName;
  }

  @Override
  public final String getFullName()
  {
    String s;
    
    // Lazily computed once; setFullName(null) forces a recomputation on the next call.
    if (fullName == null)
    {
      fullName = s = computeFullName();
    }
    else
    {
      s = fullName;
    }
    
    return s;
  }
  
  @Override
  public final String toString()
  {
    StringBuilder builder = new StringBuilder(getClass().getSimpleName());
    
    builder.append(" [file=").append(file);
    // Prints the raw field, which stays null until getId() or setId() has been called.
    builder.append(", id=").append(id).append(']');
    
    return builder.toString();
  }

}
