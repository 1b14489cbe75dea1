/*
 * Declares the Sapphire model element for a backup-storage section, as ValueProperty constants
 * with matching getters and setters. Type picks the storage kind, and every other property's
 * Enablement expression tests Type's text, so only the fields for the chosen kind are enabled.
 * Each size is split into three properties (number, unit, raw param) that share one XML path
 * through NumberWithUnitPropertyCustomBinding and differ only in the flags passed. Every property
 * except the Param variants also registers SchemeRefDefaultValueProvider, with a cluster-config
 * path and a dependsOn expression naming the matching property of distributed caching schemes.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.override.BackupStorageType;
import oracle.eclipse.tools.coherence.descriptors.SizeUnit;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.BackupStorageCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.SchemeRefDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberUnitEnabler;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaType;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.java.JavaTypeName;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.annotations.AbsolutePath;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Enablement;
import org.eclipse.sapphire.modeling.annotations.FileSystemResourceType;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Service.Param;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.annotations.ValidFileSystemResourceType;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * 
 * Specifies the configuration of the storage used to hold the backup data.
 * 
 */
public interface IBackupStorage extends Element
{

    /**
     * Interface fields initialize in textual order and every ValueProperty below passes TYPE to
     * its constructor, so this declaration has to stay first.
     */
    ElementType TYPE = new ElementType( IBackupStorage.class );

    // *** Type ***

    @Type(base=BackupStorageType.class)
    @CustomXmlValueBinding(impl=BackupStorageCustomBinding.class)
    @Label(standard="type")
    @DefaultValue(text="on-heap")
    @Service(impl=SchemeRefDefaultValueProvider.class, params={
        @Param(name="path", value="cluster-config/services/service(3)/init-params/init-param(7)/param-value"), 
        @Param(name="dependsOn", value="/CachingSchemes[#type=IDistributedScheme]/Type")})
    @Documentation(content=
        "Specifies the type of the storage used to hold the backup data.[pbr/]" +
        "Legal values are: [ul]" +
        "[li]on-heap: The corresponding implementations class is java.util.HashMap.[/li]" +
        "[li]off-heap: The corresponding implementations class is com.tangosol.util.nio.BinaryMap using com.tangosol.util.nio.DirectBufferManager. Only available with JDK 1.4 and later.[/li]" + 
        "[li]file-mapped: The corresponding implementations class is com.tangosol.util.nio.BinaryMap using com.tangosol.util.nio.MappedBufferManager. Only available with JDK 1.4 and later.[/li]" + 
        "[li]custom: The corresponding implementations class is the class specified by the backup-storage/class element.[/li]" + 
        "[li]scheme: The corresponding implementations class is the map returned by the ConfigurableCacheFactory for the scheme referred to by the backup-storage/scheme-name element.[/li]" + 
        "[/ul]")
    ValueProperty PROP_TYPE = new ValueProperty(TYPE, "Type");
    
    /**
     * Two setters are offered: the String form stores raw text, and the enum form stores a
     * BackupStorageType constant. The Enablement expressions elsewhere compare against literal
     * texts ('off-heap', 'file-mapped', 'custom', 'scheme'), so renaming an enum's text would
     * silently disable those properties. When nothing is set, the value falls back to the
     * "on-heap" default, which enables none of the kind-specific properties.
     */
    Value<BackupStorageType> getType();
    void setType( String value );
    void setType( BackupStorageType value );
    
    // *** InitialSize ***
    
    @Type(base=Integer.class)
    @CustomXmlValueBinding(impl=NumberWithUnitPropertyCustomBinding.class, params={"backup-storage/initial-size", "true"})
    @Label(standard="initial size")
    @DefaultValue(text="1")
    @NumericRange(min="1")
    @Service(impl=SchemeRefDefaultValueProvider.class, params={
        @Param(name="path", value="cluster-config/services/service(3)/init-params/init-param(,backup-storage/initial-size)/param-value"),
        @Param(name="default", value="true"),
        @Param(name="dependsOn", value="/CachingSchemes[#type=IDistributedScheme]/InitialSize")})
    @Enablement( expr="${ Type IN List ('off-heap', 'file-mapped') }" )
    @Documentation(content=
        "Only applicable with the off-heap and file-mapped types.[pbr/]" +
        "Specifies the initial buffer size in bytes.")
    ValueProperty PROP_INITIAL_SIZE = new ValueProperty(TYPE, "InitialSize");
    
    /**
     * The number half of the initial size: its binding passes flag "true", while the unit property
     * passes "false" for the same backup-storage/initial-size path. The default is 1 and
     * NumericRange rejects anything below 1, so 0 is invalid. It is enabled only while Type is
     * off-heap or file-mapped.
     */
    Value<Integer> getInitialSize();
    void setInitialSize( String value );
    void setInitialSize( Integer value );
    
    /**
     * The unit half of the initial size, defaulting to MB and bound to the same XML path as
     * InitialSize with flag "false". With the numeric default this gives 1 MB when neither part is
     * set.
     */
    @Type(base=SizeUnit.class)
    @CustomXmlValueBinding(impl=NumberWithUnitPropertyCustomBinding.class, params={"backup-storage/initial-size", "false"})
    @DefaultValue(text="MB")
    @Enablement( expr="${ Type IN List ('off-heap', 'file-mapped') }" )
    @Services(
    {
        // Two services are registered. The first mirrors the default-value service on InitialSize,
        // with default=false and a dependsOn pointing at InitialSizeUnit. The second,
        // NumberUnitEnabler, is given property=InitialSize, which ties this unit to its number
        // property.
        @Service(impl=SchemeRefDefaultValueProvider.class, params={
            @Param(name="path", value="cluster-config/services/service(3)/init-params/init-param(,backup-storage/initial-size)/param-value"),
            @Param(name="default", value="false"),
            @Param(name="dependsOn", value="/CachingSchemes[#type=IDistributedScheme]/InitialSizeUnit")}),
        @Service(impl=NumberUnitEnabler.class, params={
            @Param(name="property", value="InitialSize")})
    })
    ValueProperty PROP_INITIAL_SIZE_UNIT = new ValueProperty(TYPE, "InitialSizeUnit");

    Value<SizeUnit> getInitialSizeUnit();
    void setInitialSizeUnit( String value );
    void setInitialSizeUnit( SizeUnit value );

    @CustomXmlValueBinding(impl=NumberWithUnitPropertyCustomBinding.class, params={"backup-storage/initial-size", "true", "true"})
    ValueProperty PROP_INITIAL_SIZE_PARAM = new ValueProperty( TYPE, "InitialSizeParam" );
    
    /**
     * Only a String setter exists because the property has no typed base.
     */
    Value<String> getInitialSizeParam();
    void setInitialSizeParam( String value );
    
    // *** MaximumSize ***
    
    @Type(base=Integer.class)
    @CustomXmlValueBinding(impl=NumberWithUnitPropertyCustomBinding.class, params={"backup-storage/maximum-size", "true"})
    @Label(standard="maximum size")
    @DefaultValue(text="1024")
    @NumericRange(min="1")
    @Service(impl=SchemeRefDefaultValueProvider.class, params={
        @Param(name="path", value="cluster-config/services/service(3)/init-params/init-param(,backup-storage/maximum-size)/param-value"),
        @Param(name="default", value="true"),
        @Param(name="dependsOn", value="/CachingSchemes[#type=IDistributedScheme]/MaximumSize")})
    @Enablement( expr="${ Type IN List ('off-heap', 'file-mapped') }" )
    @Documentation(content=
        "Only applicable with the off-heap and file-mapped types.[pbr/]" +
        "Specifies the maximum buffer size in bytes.")
    ValueProperty PROP_MAXIMUM_SIZE = new ValueProperty(TYPE, "MaximumSize");
    
    /**
     * Same scheme as InitialSize, but with a default of 1024 on backup-storage/maximum-size. With
     * the MB unit default, an unset pair means 1024 MB. The minimum is 1 and the property is
     * enabled only for off-heap or file-mapped.
     */
    Value<Integer> getMaximumSize();
    void setMaximumSize( String value );
    void setMaximumSize( Integer value );
    
    /**
     * The unit half of the maximum size, defaulting to MB and sharing backup-storage/maximum-size
     * with MaximumSize through flag "false".
     */
    @Type(base=SizeUnit.class)
    @CustomXmlValueBinding(impl=NumberWithUnitPropertyCustomBinding.class, params={"backup-storage/maximum-size", "false"})
    @DefaultValue(text="MB")
    @Enablement( expr="${ Type IN List ('off-heap', 'file-mapped') }" )
    @Services(
    {
        // These services mirror InitialSizeUnit's, with dependsOn set to MaximumSizeUnit and
        // NumberUnitEnabler pointed at MaximumSize.
        @Service(impl=SchemeRefDefaultValueProvider.class, params={
            @Param(name="path", value="cluster-config/services/service(3)/init-params/init-param(,backup-storage/maximum-size)/param-value"),
            @Param(name="default", value="false"),
            @Param(name="dependsOn", value="/CachingSchemes[#type=IDistributedScheme]/MaximumSizeUnit")}),
        @Service(impl=NumberUnitEnabler.class, params={
            @Param(name="property", value="MaximumSize")})
    })
    ValueProperty PROP_MAXIMUM_SIZE_UNIT = new ValueProperty(TYPE, "MaximumSizeUnit");

    /**
     * The String overload takes the unit's text, and the SizeUnit overload takes the constant.
     */
    Value<SizeUnit> getMaximumSizeUnit();
    void setMaximumSizeUnit( String value );
    void setMaximumSizeUnit( SizeUnit value );
    
    /**
     * The raw-text counterpart of MaximumSize, marked by the extra third "true" flag on the shared
     * maximum-size path.
     */
    @CustomXmlValueBinding(impl=NumberWithUnitPropertyCustomBinding.class, params={"backup-storage/maximum-size", "true", "true"})
    ValueProperty PROP_MAXIMUM_SIZE_PARAM = new ValueProperty( TYPE, "MaximumSizeParam" );
    
    Value<String> getMaximumSizeParam();
    void setMaximumSizeParam( String value );

    // *** Directory ***

    @Type(base=Path.class)
    @XmlBinding(path="backup-storage/directory")
    @Label(standard="directory")
    @Enablement( expr="${ Type == 'file-mapped' }" )
    @ValidFileSystemResourceType(FileSystemResourceType.FOLDER)
    @AbsolutePath
    @Service(impl=SchemeRefDefaultValueProvider.class, params={
        @Param(name="path", value="cluster-config/services/service(3)/init-params/init-param(,backup-storage/directory)/param-value"), 
        @Param(name="dependsOn", value="/CachingSchemes[#type=IDistributedScheme]/Directory")})
    @Documentation(content=
        "Only applicable with the file-mapped type.[pbr/]" +
        "Specifies the pathname for the directory that the disk persistence manager ("+
        "com.tangosol.util.nio.MappedBufferManager) will use as \"root\" to store files in. " +
        "If not specified or specifies a non-existent directory, " +
        "a temporary file in the default location is used.[pbr/]" +
        "Default value is the default temporary directory designated by the Java runtime.")
    ValueProperty PROP_DIRECTORY = new ValueProperty(TYPE, "Directory");
    
    /**
     * Bound by a plain XmlBinding rather than the custom size binding. There is no DefaultValue,
     * so the value stays empty unless set or supplied by the service. Validation requires an
     * absolute path to a folder, and the property is enabled only when Type equals 'file-mapped'.
     */
    Value<Path> getDirectory();
    void setDirectory( String value );
    void setDirectory( Path value );

    // *** ClassName ***
    
    @Type(base=JavaTypeName.class)
    @Reference(target=JavaType.class)
    @XmlBinding(path="backup-storage/class-name")
    @Label(standard="class")
    @Enablement( expr="${ Type == 'custom' }" )
    @JavaTypeConstraint(kind=JavaTypeKind.CLASS, type="java.util.Map")
    @MustExist
    @Service(impl=SchemeRefDefaultValueProvider.class, params={
        @Param(name="path", value="cluster-config/services/service(3)/init-params/init-param(,backup-storage/class-name)/param-value"), 
        @Param(name="dependsOn", value="/CachingSchemes[#type=IDistributedScheme]/ClassName")})
    @Documentation(content=
        "Only applicable with the custom type.[pbr/]" +
        "Specifies a class name for the custom storage implementation. " +
        "If the class implements com.tangosol.run.xml.XmlConfigurable interface then upon construction " +
        "the setConfig method is called passing the entire backup-storage element.")
    ValueProperty PROP_CLASS_NAME = new ValueProperty(TYPE, "ClassName");

    /**
     * A reference value: resolution to a JavaType backs MustExist, and the constraint requires a
     * class assignable to java.util.Map. Enabled only for the custom type.
     */
    ReferenceValue<JavaTypeName,JavaType> getClassName(); 
    /**
     * The String overload takes a type name as text. Validation still resolves it to a JavaType
     * for MustExist and for the java.util.Map constraint.
     */
    void setClassName( String value ); 
    void setClassName( JavaTypeName value );

    // *** BackupStorageSchemeName ***

    @Label(standard="scheme")
    @XmlBinding(path="backup-storage/scheme-name")
    @Enablement( expr="${ Type == 'scheme' }" )
    @Service(impl=SchemeRefDefaultValueProvider.class, params={
        @Param(name="path", value="cluster-config/services/service(3)/init-params/init-param(,backup-storage/scheme-name)/param-value"), 
        @Param(name="dependsOn", value="/CachingSchemes[#type=IDistributedScheme]/BackupStorageSchemeName")})
    @Documentation(content=
        "Only applicable with the scheme type.[pbr/]" +
        "Specifies a scheme name for the ConfigurableCacheFactory."
    )
    ValueProperty PROP_BACKUP_STORAGE_SCHEME_NAME = new ValueProperty(TYPE, "BackupStorageSchemeName");
    
    /**
     * A plain String property, enabled only when Type equals 'scheme'. Nothing here checks that
     * the named scheme exists.
     */
    Value<String> getBackupStorageSchemeName();
    void setBackupStorageSchemeName( String value );

}
