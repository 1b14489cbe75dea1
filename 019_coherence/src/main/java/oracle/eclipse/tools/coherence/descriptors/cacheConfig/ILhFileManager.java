/*
 * Declares the Sapphire model element for an LH file store manager. It extends IStoreManagerBase
 * with a narrower class-name rule, a directory and a file name.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.annotations.AbsolutePath;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.FileSystemResourceType;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.ValidFileSystemResourceType;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

@Label( standard = "LH file manager" )
public interface ILhFileManager extends IStoreManagerBase
{
    /**
     * PROP_CLASS_NAME is built from IStoreManagerBase.PROP_CLASS_NAME, so it refines that
     * inherited property instead of adding a new one. No accessors are declared for it here, so
     * they come from the base type. The only additions are the rule that the class extend
     * LHBinaryStoreManager, and the documentation.
     */
    ElementType TYPE = new ElementType( ILhFileManager.class );

    // *** ClassName ***

    @JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.io.lh.LHBinaryStoreManager" )
    @Documentation( content = "Specifies a custom implementation of the LH BinaryStoreManager. Any custom "
            + "implementation must extend the com.tangosol.io.lh.LHBinaryStoreManager class and declare the exact "
            + "same set of public constructors." )
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IStoreManagerBase.PROP_CLASS_NAME );

    // *** Directory ***

    @Type( base = Path.class )
    @XmlBinding( path = "directory" )
    @Label( standard = "directory" )
    @ValidFileSystemResourceType( FileSystemResourceType.FOLDER )
    @AbsolutePath
    @Documentation( content = "Specifies the pathname for the [root] directory that a disk persistence manager or "
        + "flashjournal-manager will use to store files in. If not specified or specifies a non-existent directory,"
        + "a temporary file in the default location will be used." )
    ValueProperty PROP_DIRECTORY = new ValueProperty( TYPE, "Directory");

    /**
     * The directory is typed as Path and validated to be an absolute path to a folder. It uses a
     * plain XmlBinding to the directory child, with no custom binding.
     */
    Value< Path > getDirectory();

    void setDirectory( String value );

    void setDirectory( Path value );

    // *** FileName ***

    @XmlBinding( path = "file-name" )
    @Label( standard = "file name" )
    @Documentation( content = "Specifies the name for a non-temporary (persistent) file that the LH file manager "
        + "uses to store data in. Specifying this parameter causes the lh-file-manager to use non-temporary "
        + "database instances. Use this parameter only for local caches that are backed by a cache loader from a "
        + "non-temporary file: this allows the local cache to be pre-populated from the disk file on startup. When "
        + "specified it is recommended that it use the {cache-name} macro described in \"Using Parameter Macros\". "
        + "Normally this parameter should be left unspecified, indicating that temporary storage is to be used." )
    ValueProperty PROP_FILE_NAME = new ValueProperty( TYPE, "FileName" );

    /**
     * Stored as a plain String with no path or range validation, so macros such as {cache-name}
     * pass through exactly as written.
     */
    Value< String > getFileName();

    void setFileName( String value );
}
