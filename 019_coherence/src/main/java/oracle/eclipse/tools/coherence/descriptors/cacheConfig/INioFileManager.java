/*
 * Models an NIO file manager as Sapphire properties: a class name narrowed to subclasses of
 * MappedStoreManager, an initial and a maximum buffer size, and a directory. Each size is spread
 * over three properties, a number, a unit and a Param text. All three pass the same XML element
 * name to NumberWithUnitPropertyCustomBinding, so they read and write one element and differ only
 * in their flag arguments. NumberUnitEnabler ties each unit property to its number property by
 * name.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.SizeUnit;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberUnitEnabler;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.annotations.AbsolutePath;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.FileSystemResourceType;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Service.Param;
import org.eclipse.sapphire.modeling.annotations.ValidFileSystemResourceType;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

@Label( standard = "NIO file manager" )
public interface INioFileManager extends IStoreManagerBase
{
	ElementType TYPE = new ElementType( INioFileManager.class );
	
	// *** ClassName ***
	@JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.io.nio.MappedStoreManager" )
	@Documentation( 
			content = "Specifies a custom implementation of the local cache. Any custom implementation " + 
					  "must extend the com.tangosol.io.nio.MappedStoreManager class and declare the " + 
					  "exact same set of public constructors." )
	ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IStoreManagerBase.PROP_CLASS_NAME );
	
	// *** InitialSize ***
	
	@Type( base = Integer.class )
	@CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = {"initial-size", "true"} )
	@Label( standard = "initial size" )
	@DefaultValue(text = "1")
	@NumericRange(min = "1")
	@Documentation( content = "Specifies the initial buffer size in bytes." )
	ValueProperty PROP_INITIAL_SIZE = new ValueProperty( TYPE, "InitialSize" );
	
	/**
	 * Integer with a minimum of 1, so 0 or a negative count fails range validation; when unset it
	 * reads as 1, paired with the MB unit default.
	 */
	Value<Integer> getInitialSize();
	void setInitialSize( String value );
	void setInitialSize( Integer value );
	
	@Type( base = SizeUnit.class )
	@CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = {"initial-size", "false"} )
	@DefaultValue(text = "MB")
	@Service( impl = NumberUnitEnabler.class, params = @Param( name = "property", value = "InitialSize" ) )
	ValueProperty PROP_INITIAL_SIZE_UNIT = new ValueProperty( TYPE, "InitialSizeUnit" );
	
	/**
	 * NumberUnitEnabler receives the number property by its name string InitialSize, so renaming
	 * that property without updating this parameter breaks the link. The unit passes "false" as
	 * its second flag where the number passes "true".
	 */
	Value<SizeUnit> getInitialSizeUnit();
	void setInitialSizeUnit( String value );
	void setInitialSizeUnit( SizeUnit value );
	
	@CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = {"initial-size", "true", "true"} )
	ValueProperty PROP_INITIAL_SIZE_PARAM = new ValueProperty( TYPE, "InitialSizeParam" );
	
	/**
	 * Third reading of the initial-size element, marked by a third "true" flag; typed String with
	 * no range or default.
	 */
	Value<String> getInitialSizeParam();
	void setInitialSizeParam( String value );
	
	
	// *** MaximumSize ***
	
	@Type( base = Integer.class )
	@CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = {"maximum-size", "true"} )
	@Label( standard = "maximum size" )
	@DefaultValue(text = "1024")
	@NumericRange(min = "1")
	@Documentation( content = "Specifies the maximum buffer size in bytes." )
	ValueProperty PROP_MAXIMUM_SIZE = new ValueProperty( TYPE, "MaximumSize" );
	
	/**
	 * Same rules as the initial size, but with default 1024, so an untouched entry reads 1 MB
	 * initial and 1024 MB maximum. Nothing here relates the two, so a maximum below the initial
	 * size passes these annotations.
	 */
	Value<Integer> getMaximumSize();
	void setMaximumSize( String value );
	void setMaximumSize( Integer value );
	
	@Type( base = SizeUnit.class )
	@CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = {"maximum-size", "false"} )
	@DefaultValue(text = "MB")
	@Service( impl = NumberUnitEnabler.class, params = @Param( name = "property", value = "MaximumSize" ) )
	ValueProperty PROP_MAXIMUM_SIZE_UNIT = new ValueProperty( TYPE, "MaximumSizeUnit" );
	
	/**
	 * Linked to MaximumSize by name through NumberUnitEnabler, in the same way as the initial size
	 * unit.
	 */
	Value<SizeUnit> getMaximumSizeUnit();
	void setMaximumSizeUnit( String value );
	void setMaximumSizeUnit( SizeUnit value );
	
	@CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = {"maximum-size", "true", "true"} )
	ValueProperty PROP_MAXIMUM_SIZE_PARAM = new ValueProperty( TYPE, "MaximumSizeParam" );
	
	Value<String> getMaximumSizeParam();
	void setMaximumSizeParam( String value );
	
	// *** Directory ***
	
	@Type( base = Path.class )
	@XmlBinding( path = "directory" )
	@Label( standard = "directory" )
	@ValidFileSystemResourceType( FileSystemResourceType.FOLDER )
	@AbsolutePath
	@Documentation( content = "Specifies the pathname for the [root] directory that a disk persistence manager or flashjournal-manager will " +
			"use to store files in. If not specified or specifies a non-existent directory,a temporary file in the default location will be used." )
	ValueProperty PROP_DIRECTORY = new ValueProperty( TYPE, "Directory" );
	
	/**
	 * Validation expects an absolute path that names a folder rather than a file; the String
	 * overload takes raw text and the Path overload a parsed path.
	 */
	Value<Path> getDirectory();
	void setDirectory( String value );
	void setDirectory( Path value );
}
