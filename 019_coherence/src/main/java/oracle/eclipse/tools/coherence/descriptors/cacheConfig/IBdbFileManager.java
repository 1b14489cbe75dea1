/*
 * Declares the model element for a Berkeley DB file manager, building on IStoreManagerBase. It
 * redeclares the base ClassName property with a JavaTypeConstraint that requires a subclass of
 * com.tangosol.io.bdb.BerkeleyDBBinaryStoreManager. It then adds a Directory path and a StoreName,
 * both bound to child elements named relative to this element.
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

@Label(standard = "BDB file manager")
public interface IBdbFileManager extends IStoreManagerBase {

    /**
     * Every ValueProperty below is built from TYPE, so it must be initialized first. The ClassName
     * property is created from IStoreManagerBase.PROP_CLASS_NAME rather than from a name, which
     * gives this element its own copy carrying the narrower type constraint and documentation.
     */
    ElementType TYPE = new ElementType(IBdbFileManager.class);

    // *** ClassName ***

    @JavaTypeConstraint(kind = JavaTypeKind.CLASS, type = "com.tangosol.io.bdb.BerkeleyDBBinaryStoreManager")
    @Documentation(content = "Specifies a custom implementation of the Berkeley Database BinaryStoreManager. Any custom implementation must extend the "
            +
            "com.tangosol.io.bdb.BerkeleyDBBinaryStoreManager class and declare the exact same set of public constructors."
    )
    ValueProperty PROP_CLASS_NAME = new ValueProperty(TYPE, IStoreManagerBase.PROP_CLASS_NAME);

    // *** Directory ***

    @Type(base = Path.class)
    @XmlBinding(path = "directory")
    @Label(standard = "directory")
    @ValidFileSystemResourceType(FileSystemResourceType.FOLDER)
    @AbsolutePath
    @Documentation(content = "Specifies the pathname for the [root] directory that "
            +
            "a disk persistence manager or flashjournal-manager "
            +
            "will use to store files in. " +
            "If not specified or specifies a non-existent directory," +
            "a temporary file in the default location will be used.")
    ValueProperty PROP_DIRECTORY = new ValueProperty(TYPE, "Directory");

    /**
     * Bound to "directory" relative to the element itself. Validation requires an absolute folder
     * path, and with no DefaultValue the value stays empty when the element is absent.
     */
    Value<Path> getDirectory();

    /**
     * Accepts the path as text. The same absolute-folder validation then applies.
     */
    void setDirectory(String value);

    void setDirectory(Path value);

    // *** StoreName ***

    @XmlBinding(path = "store-name")
    @Label(standard = "store name")
    @Documentation(content =
            "Specifies the name for a database table that the Berkeley Database JE store manager uses to store data in. " +
                    "Specifying this parameter causes the bdb-store-manager to use non-temporary (persistent) database instances. "
                    +
                    "This is intended only for local caches that are backed by a cache loader from a non-temporary store, "
                    +
                    "so that the local cache can be pre-populated from the disk on startup. " +
                    "This setting should not be enabled with replicated or distributed caches. " +
                    "Normally, the <store-name> element should be left unspecified, indicating that temporary storage is to be used.")
    ValueProperty PROP_STORE_NAME = new ValueProperty(TYPE, "StoreName");

    /**
     * A plain String with no default or validation, so any text is stored as given. Leaving it
     * unset means no store-name element is written.
     */
    Value<String> getStoreName();

    void setStoreName(String value);

}
