/*
 * Supports the custom writeObject and readObject code of model classes. An instance wraps a single
 * stream: forInput gives a reader and forOutput a writer, and the other stream is null, so read
 * methods need forInput and write methods need forOutput. A workspace resource is stored as its
 * portable full path followed by its type, and readResource rebuilds a handle from the workspace
 * root; reads must follow the same order as the writes. The readFinal methods set final fields by
 * reflection. The static methods place each project's saved files in this plugin's working
 * location for that project and open buffered object streams over them.
 */
package oracle.eclipse.tools.common.services.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Helpers for the custom serialization of model objects: workspace resources are written as
 * their type and full path and looked up again on reading, and final fields are set
 * reflectively from readObject. Also locates the per-project files the models are saved in.
 */
public final class SerializationUtil
{
    /** Stream markers. */
    public enum MARKER
    {
        END
    }

    private static final String PLUGIN_ID = "oracle.eclipse.tools.common.services"; //$NON-NLS-1$

    /**
     * Null in an instance made by forOutput.
     */
    private final ObjectInputStream in;
    /**
     * Null in an instance made by forInput.
     */
    private final ObjectOutputStream out;

    private SerializationUtil( final ObjectInputStream in, final ObjectOutputStream out )
    {
        this.in = in;
        this.out = out;
    }

    public static SerializationUtil forInput( final ObjectInputStream in )
    {
        return new SerializationUtil( in, null );
    }

    public static SerializationUtil forOutput( final ObjectOutputStream out )
    {
        return new SerializationUtil( null, out );
    }

    /** Writes the resource's full path and type, or one null for no resource (as a plain writeObject( null ) does). */
    public void writeResource( final IResource resource ) throws IOException
    {
        if( resource == null )
        {
            // A single null object stands for no resource, and no type int follows it, so
            // readResource stops after reading the null.
            this.out.writeObject( null );
        }
        else
        {
            // The portable form keeps '/' separators on every platform, so Path.fromPortableString
            // reads the path back unchanged.
            this.out.writeObject( resource.getFullPath().toPortableString() );
            // The IResource type constant tells readResource which kind of handle to make.
            this.out.writeInt( resource.getType() );
        }
    }

    public IResource readResource() throws IOException, ClassNotFoundException
    {
        final String path = (String) this.in.readObject();
        if( path == null )
        {
            return null;
        }
        // The type is read only after a non-null path, which mirrors writeResource.
        final int type = this.in.readInt();
        // getFile, getFolder and getProject give handles whether or not the resource exists;
        // nothing is created here.
        final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        final IPath p = Path.fromPortableString( path );
        switch( type )
        {
            case IResource.FILE:
                return root.getFile( p );
            case IResource.FOLDER:
                return root.getFolder( p );
            case IResource.PROJECT:
                // A project path has one segment, so for /app the last segment "app" is the
                // project name.
                return root.getProject( p.lastSegment() );
            case IResource.ROOT:
                return root;
            default:
                // Any other type value falls back to findMember, which gives null when nothing
                // exists at the path.
                return root.findMember( p );
        }
    }

    public IProject readProject() throws IOException, ClassNotFoundException
    {
        final IResource r = readResource();
        // Each resource maps to its own project; the workspace root has none and gives null.
        return r == null ? null : r.getProject();
    }

    /** Reads the next object of the stream into the object's final field. */
    public void readFinalFieldFromStream( final Object obj, final String fieldName, final Class<?> type )
        throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException, SecurityException
    {
        final Object value;
        // Primitive int, boolean and long fields are read with the raw stream methods and boxed,
        // so they must have been written with writeInt, writeBoolean and writeLong. Every other
        // type, other primitives included, is read with readObject.
        if( type == Integer.TYPE )
        {
            value = Integer.valueOf( this.in.readInt() );
        }
        else if( type == Boolean.TYPE )
        {
            value = Boolean.valueOf( this.in.readBoolean() );
        }
        else if( type == Long.TYPE )
        {
            value = Long.valueOf( this.in.readLong() );
        }
        else
        {
            value = this.in.readObject();
        }
        // Field.set unboxes the boxed value when the field is primitive.
        setFinalField( obj, fieldName, type, value );
    }

    public void readFinalResourceFromStream( final Object obj, final String fieldName )
        throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException, SecurityException
    {
        setFinalField( obj, fieldName, IResource.class, readResource() );
    }

    public void readFinalFileFromStream( final Object obj, final String fieldName )
        throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException, SecurityException
    {
        final IResource r = readResource();
        // A resource that reads back as anything but a file stores null in the field.
        setFinalField( obj, fieldName, IFile.class, r instanceof IFile ? r : null );
    }

    public void readFinalProjectFromStream( final Object obj, final String fieldName )
        throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException, SecurityException
    {
        setFinalField( obj, fieldName, IProject.class, readProject() );
    }

    /** Sets a (final) field declared by the object's class or one of its super classes. */
    public void setFinalField( final Object obj, final String fieldName, final Class<?> type, final Object value )
        throws IllegalArgumentException, IllegalAccessException, SecurityException
    {
        Class<?> cl = obj.getClass();
        Field field = null;
        // The search walks up from the object's runtime class, so a field declared by a superclass
        // is found. The first class that declares the name wins, which means a subclass field
        // hides a superclass field of the same name.
        while( field == null && cl != null )
        {
            try
            {
                field = cl.getDeclaredField( fieldName );
            }
            catch( NoSuchFieldException e )
            {
                // Only a missing field moves the search up. Past Object, cl becomes null and the
                // loop ends with no field.
                cl = cl.getSuperclass();
            }
        }
        if( field == null )
        {
            throw new IllegalArgumentException( fieldName );
        }
        // A non-null value for a reference type must be an instance of the field's declared type,
        // otherwise the call throws. Primitive types and null values skip this check and are left
        // to Field.set.
        if( type != null && !type.isPrimitive() && value != null && !field.getType().isInstance( value ) )
        {
            throw new IllegalArgumentException( fieldName );
        }
        // With access enabled, Field.set can write private fields and final instance fields.
        field.setAccessible( true );
        field.set( obj, value );
    }

    /** The file the project's model data of that name is saved in (its folder is created on demand). */
    public static File getSerializedFile( final IProject project, final String fileName, final boolean create )
    {
        // The working location is a per-project folder reserved for this plugin id; it may be
        // null, and then no file can be placed.
        final IPath location = project.getWorkingLocation( PLUGIN_ID );
        if( location == null )
        {
            return null;
        }
        final File dir = location.toFile();
        if( create )
        {
            // The result of mkdirs is not checked here; a folder that could not be made only shows
            // when the file is opened.
            dir.mkdirs();
        }
        final File file = new File( dir, fileName );
        // With create false, the file is returned only if it exists, so null means nothing was
        // saved. With create true, the File is returned even before it exists.
        return create || file.exists() ? file : null;
    }

    /** A stream over the saved data, or null when none was saved. */
    public static ObjectInputStream getInputStream( final IProject project, final String fileName ) throws IOException, CoreException
    {
        // A closed or missing project throws CoreException before the file system is touched.
        checkAccessible( project );
        final File file = getSerializedFile( project, fileName, false );
        if( file == null )
        {
            return null;
        }
        final FileInputStream fis = new FileInputStream( file );
        try
        {
            // The ObjectInputStream constructor reads the stream header, so an empty or corrupt
            // file fails here. The file stream is then closed before the exception is rethrown, so
            // no open file is left behind.
            return new ObjectInputStream( new BufferedInputStream( fis ) );
        }
        catch( IOException e )
        {
            fis.close();
            throw e;
        }
    }

    public static ObjectOutputStream getOutputStream( final IProject project, final String fileName ) throws IOException, CoreException
    {
        checkAccessible( project );
        final File file = getSerializedFile( project, fileName, true );
        // The caller owns the returned stream and must close it, which flushes the buffer; until
        // then the data may not be on disk.
        return new ObjectOutputStream( new BufferedOutputStream( new FileOutputStream( file ) ) );
    }

    /** The project's data can only be read and written while it exists and is open. */
    private static void checkAccessible( final IProject project ) throws CoreException
    {
        // isAccessible holds only for a project that exists and is open.
        if( !project.isAccessible() )
        {
            throw new CoreException( new Status( IStatus.ERROR, PLUGIN_ID, "Project " + project.getName() + " is not accessible." ) ); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }
}
