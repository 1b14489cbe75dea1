/*
 * Extends the service model with the distributed cache's tuning settings. Most take their default
 * from one numbered init-param: StandardLease reads "init-params/init-param(1)/param-value",
 * LeaseGranularity init-param(2), and so on up to PartitionedQuorumPolicyScheme at init-param(20).
 * Each property is therefore tied to a fixed position by a literal index. Timeout properties
 * inherited from IServiceTimeout and IServiceTaskTimeout are re-declared against this TYPE to
 * attach enablers and defaults. The backup storage group instead uses fixed @DefaultValue
 * literals, and the current BackupStorageType value switches it on and off.
 */
package oracle.eclipse.tools.coherence.override;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.override.internal.CoherenceVersionEnabler;
import oracle.eclipse.tools.coherence.override.internal.ListItemDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.PrimeNumberValidator;
import oracle.eclipse.tools.coherence.override.internal.ServiceThreadCountEnabler;

import org.eclipse.core.runtime.IPath;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.AbsolutePath;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.EnabledByEnumProperty;
import org.eclipse.sapphire.modeling.annotations.Enabler;
import org.eclipse.sapphire.modeling.annotations.FileSystemResourceType;
import org.eclipse.sapphire.modeling.annotations.GenerateStub;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.NamedValues;
import org.eclipse.sapphire.modeling.annotations.NamedValues.NamedValue;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.ValidFileSystemResourceType;
import org.eclipse.sapphire.modeling.annotations.Validator;
import org.eclipse.sapphire.modeling.java.JavaTypeConstraints;
import org.eclipse.sapphire.modeling.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.java.JavaTypeName;

/**
 * Sapphire generates an implementation stub from these declarations; service type, component and
 * filters come from IService.
 */
@GenerateStub
@Label( standard = "distributed cache" )
public interface IServiceDistributedCache extends IService, IServiceTimeout, IServiceTaskTimeout
{
    /**
     * Passed with each base property in the re-declarations below, so the added annotations refine
     * the inherited timeouts for this element type.
     */
    ModelElementType TYPE = new ModelElementType( IServiceDistributedCache.class );
    
    // *** StandardLease ***
    
    @NamedValues
    (
        arbitraryValueLabel = "standard lease (msec)",
        defaultArbitraryValue = "20000",
        namedValues = 
        {
            @NamedValue( value = "0", label = "lease never expire" )
        }
    )
    @Type( base = Long.class )
    @Label( standard = "standard lease (msec)" )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(1)/param-value"
    )
    @NumericRange( min = "0" )

    ValueProperty PROP_STANDARD_LEASE = new ValueProperty( TYPE, "StandardLease" );
    
    /**
     * Value 0 is shown under the label "lease never expire"; any other figure is an arbitrary
     * millisecond count, suggested as 20000. Negatives fail the minimum of 0.
     */
    Value<Long> getStandardLease();
    /**
     * Takes the text form, which the Long-typed Value converts when read.
     */
    void setStandardLease( String value );
    /**
     * Typed overload for callers that already hold a Long.
     */
    void setStandardLease( Long value );
    
    // *** LeaseGranularity ***

    @Type( base = LeaseGranularity.class )
    @Label( standard = "lease granularity" )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(2)/param-value"
    )

    ValueProperty PROP_LEASE_GRANULARITY = new ValueProperty( TYPE, "LeaseGranularity" );
    
    /**
     * Values are limited by the LeaseGranularity enum, so no range is declared; default from
     * init-param(2).
     */
    Value<LeaseGranularity> getLeaseGranularity();
    void setLeaseGranularity( String value );
    void setLeaseGranularity( LeaseGranularity value );
    
    // *** PartitionCount ***

    @Type( base = Integer.class )
    @Label( standard = "partition count" )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(3)/param-value"
    )
    @NumericRange( min = "0" )
    @Validator( impl = PrimeNumberValidator.class )

    ValueProperty PROP_PARTITION_COUNT = new ValueProperty( TYPE, "PartitionCount" );
    
    /**
     * Must be 0 or more and also passes through PrimeNumberValidator. For example, 257 clears the
     * range check and then goes to the prime check. Default from init-param(3).
     */
    Value<Integer> getPartitionCount();
    void setPartitionCount( String value );
    void setPartitionCount( Integer value );
    
    // *** LocalStorage ***

    @Type( base = Boolean.class )
    @Label( standard = "local storage" )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(4)/param-value"
    )

    ValueProperty PROP_LOCAL_STORAGE = new ValueProperty( TYPE, "LocalStorage" );
    
    /**
     * Boolean flag with its default from init-param(4); the String overload takes the textual
     * form.
     */
    Value<Boolean> getLocalStorage();
    void setLocalStorage( String value );
    void setLocalStorage( Boolean value );
    
    // *** TransferThreshold ***

    @Type( base = Integer.class )
    @Label( standard = "transfer threshold" )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(5)/param-value"
    )
    @NumericRange( min = "1" )

    ValueProperty PROP_TRANSFER_THRESHOLD = new ValueProperty( TYPE, "TransferThreshold" );
    
    /**
     * Lower bound is 1 here, unlike the 0 bound on the other counts, so a threshold of 0 is out of
     * range; default from init-param(5).
     */
    Value<Integer> getTransferThreshold();
    void setTransferThreshold( String value );
    void setTransferThreshold( Integer value );
    
    // *** BackupCount ***

    @Type( base = Integer.class )
    @Label( standard = "backup count" )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(6)/param-value"
    )
    @NumericRange( min = "0", max = "256" )

    ValueProperty PROP_BACKUP_COUNT = new ValueProperty( TYPE, "BackupCount" );
    
    /**
     * The only property here with both bounds, 0 through 256 inclusive: 256 is accepted and 257 is
     * out of range. Default from init-param(6).
     */
    Value<Integer> getBackupCount();
    void setBackupCount( String value );
    void setBackupCount( Integer value );
    
    // *** BackupStorageType ***

    @Type( base = BackupStorageType.class )
    @Label( standard = "backup storage type" )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(7)/param-value"
    )

    ValueProperty PROP_BACKUP_STORAGE_TYPE = new ValueProperty( TYPE, "BackupStorageType" );
    
    Value<BackupStorageType> getBackupStorageType();
    void setBackupStorageType( String value );
    void setBackupStorageType( BackupStorageType value );
    
    // *** ThreadCount ***

    @Type( base = Integer.class )
    @Label( standard = "thread count" )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(8)/param-value"
    )
    @NumericRange( min = "0" )

    ValueProperty PROP_THREAD_COUNT = new ValueProperty( TYPE, "ThreadCount" );
    
    /**
     * Minimum 0, with its default from init-param(8).
     */
    Value<Integer> getThreadCount();
    void setThreadCount( String value );
    void setThreadCount( Integer value );
    
    // *** KeyAssociatorClassName ***

    @Type( base = JavaTypeName.class )
    @Label( standard = "key associator class name" )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(9)/param-value"
    )
    @JavaTypeConstraints
    (
        kind = JavaTypeKind.CLASS,
        type = "com.tangosol.net.partition.KeyAssociator"
    )
    @MustExist

    ValueProperty PROP_KEY_ASSOCIATOR_CLASS_NAME = new ValueProperty( TYPE, "KeyAssociatorClassName" );
    
    Value<JavaTypeName> getKeyAssociatorClassName();
    void setKeyAssociatorClassName( String value );
    
    // *** KeyPartitioningClassName ***

    @Type( base = JavaTypeName.class )
    @Label( standard = "key partitioning class name" )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(10)/param-value"
    )
    @JavaTypeConstraints
    (
        kind = JavaTypeKind.CLASS,
        type = "com.tangosol.net.partition.KeyPartitioningStrategy"
    )
    @MustExist

    ValueProperty PROP_KEY_PARTITIONING_CLASS_NAME = new ValueProperty( TYPE, "KeyPartitioningClassName" );
    
    /**
     * Same pattern, checked against KeyPartitioningStrategy, with its default from init-param(10).
     */
    Value<JavaTypeName> getKeyPartitioningClassName();
    void setKeyPartitioningClassName( String value );
    
    // *** PartitionListenerClassName ***

    @Type( base = JavaTypeName.class )
    @Label( standard = "partition listener class name" )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(11)/param-value"
    )
    @JavaTypeConstraints
    (
        kind = JavaTypeKind.CLASS,
        type = "com.tangosol.net.partition.PartitionListener"
    )
    @MustExist

    ValueProperty PROP_PARTITION_LISTENER_CLASS_NAME = new ValueProperty( TYPE, "PartitionListenerClassName" );
    
    /**
     * Same pattern, checked against PartitionListener, with its default from init-param(11).
     */
    Value<JavaTypeName> getPartitionListenerClassName();
    void setPartitionListenerClassName( String value );
    
    // *** TaskHungThreshold ***

    @Enabler( impl = ServiceThreadCountEnabler.class )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(12)/param-value"
    )

    ValueProperty PROP_TASK_HUNG_THRESHOLD = new ValueProperty( TYPE, IServiceTaskTimeout.PROP_TASK_HUNG_THRESHOLD );
    
    /**
     * TaskHungThreshold above gets ServiceThreadCountEnabler and a default from init-param(12).
     * Its unit gets the same enabler, so threshold and unit are enabled together, but no default
     * provider is attached to the unit.
     */
    @Enabler( impl = ServiceThreadCountEnabler.class )

    ValueProperty PROP_TASK_HUNG_THRESHOLD_UNIT = new ValueProperty( TYPE, IServiceTaskTimeout.PROP_TASK_HUNG_THRESHOLD_UNIT );
    
    // *** TaskTimeout ***

    @Enabler( impl = ServiceThreadCountEnabler.class )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(13)/param-value"
    )

    ValueProperty PROP_TASK_TIMEOUT = new ValueProperty( TYPE, IServiceTaskTimeout.PROP_TASK_TIMEOUT );
    
    /**
     * Same arrangement for TaskTimeout, whose default comes from init-param(13); the unit again
     * gets only the enabler.
     */
    @Enabler( impl = ServiceThreadCountEnabler.class )

    ValueProperty PROP_TASK_TIMEOUT_UNIT = new ValueProperty( TYPE, IServiceTaskTimeout.PROP_TASK_TIMEOUT_UNIT );
    
    // *** RequestTimeout ***

    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(14)/param-value"
    )

    ValueProperty PROP_REQUEST_TIMEOUT = new ValueProperty( TYPE, IServiceTimeout.PROP_REQUEST_TIMEOUT );

    /**
     * RequestTimeout above takes its default from init-param(14) and has no enabler; its unit is
     * re-declared without extra annotations.
     */
    ValueProperty PROP_REQUEST_TIMEOUT_UNIT = new ValueProperty( TYPE, IServiceTimeout.PROP_REQUEST_TIMEOUT_UNIT );
    
    // *** Serializer ***

    @Label( standard = "serializer" )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(15)/param-value"
    )

    ValueProperty PROP_SERIALIZER = new ValueProperty( TYPE, "Serializer" );
    
    /**
     * Free text with its default from init-param(15); no validator or range is attached.
     */
    Value<String> getSerializer();
    void setSerializer( String value );
    
    // *** BackupCountAfterWritebehind ***

    @Type( base = Integer.class )
    @Label( standard = "backup count after writebehind" )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(16)/param-value"
    )
    @NumericRange( min = "0" )

    ValueProperty PROP_BACKUP_COUNT_AFTER_WRITEBEHIND = new ValueProperty( TYPE, "BackupCountAfterWritebehind" );
    
    /**
     * Minimum 0, with its default from init-param(16).
     */
    Value<Integer> getBackupCountAfterWritebehind();
    void setBackupCountAfterWritebehind( String value );
    void setBackupCountAfterWritebehind( Integer value );
    
    // *** GuardianTimeout ***

    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(17)/param-value"
    )
    
    ValueProperty PROP_GUARDIAN_TIMEOUT = new ValueProperty( TYPE, IServiceTimeout.PROP_GUARDIAN_TIMEOUT );

    /**
     * GuardianTimeout above takes its default from init-param(17); the unit line adds no
     * annotations.
     */
    ValueProperty PROP_GUARDIAN_TIMEOUT_UNIT = new ValueProperty( TYPE, IServiceTimeout.PROP_GUARDIAN_TIMEOUT_UNIT );

    // *** ServiceFailurePolicy ***

    @Enabler( impl = CoherenceVersionEnabler.class, params = "[3.6" )
    @Label( standard = "service failure policy" )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(18)/param-value"
    )

    ValueProperty PROP_SERVICE_FAILURE_POLICY = new ValueProperty( TYPE, "ServiceFailurePolicy" );
    
    /**
     * Enabled through CoherenceVersionEnabler, which receives the range string "[3.6"; default
     * from init-param(18).
     */
    Value<String> getServiceFailurePolicy();
    void setServiceFailurePolicy( String value );
    
    // *** MemberListenerClassName ***

    @Enabler( impl = CoherenceVersionEnabler.class, params = "[3.6" )
    @Type( base = JavaTypeName.class )
    @Label( standard = "member listener class name" )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(19)/param-value"
    )
    @JavaTypeConstraints
    (
        kind = JavaTypeKind.CLASS,
        type = "com.tangosol.net.MemberListener"
    )

    ValueProperty PROP_MEMBER_LISTENER_CLASS_NAME = new ValueProperty( TYPE, "MemberListenerClassName" );
    
    Value<JavaTypeName> getMemberListenerClassName();
    void setMemberListenerClassName( String value );
    
    // *** PartitionedQuorumPolicyScheme ***

    @Enabler( impl = CoherenceVersionEnabler.class, params = "[3.6" )
    @Label( standard = "partitioned quorum policy scheme" )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(20)/param-value"
    )

    ValueProperty PROP_PARTITIONED_QUORUM_POLICY_SCHEME = new ValueProperty( TYPE, "PartitionedQuorumPolicyScheme" );

    /**
     * Gated on the same "[3.6" range; its default from init-param(20) is the last numbered
     * init-param used.
     */
    Value<String> getPartitionedQuorumPolicyScheme();
    void setPartitionedQuorumPolicyScheme( String value );

    // *** BackupStorageInitialSize ***

    @Type( base = BigDecimal.class )
    @Label( standard = "backup storage initial size" )
    @DefaultValue( "1" )
    @NumericRange( min = "1" )
    @EnabledByEnumProperty( property = "BackupStorageType", values = { "off-heap", "file-mapped" } )
    
    ValueProperty PROP_BACKUP_STORAGE_INITIAL_SIZE = new ValueProperty( TYPE, "BackupStorageInitialSize" );
    
    /**
     * Default "1", minimum 1, enabled only for off-heap or file-mapped. BigDecimal allows
     * fractional sizes such as 1.5, read together with the separate unit property.
     */
    Value<BigDecimal> getBackupStorageInitialSize();
    void setBackupStorageInitialSize( String value );
    void setBackupStorageInitialSize( BigDecimal value );
    
    // *** BackupStorageInitialSizeUnit ***

    @Type( base = SizeUnit.class )
    @DefaultValue( "MB" )
    @EnabledByEnumProperty( property = "BackupStorageType", values = { "off-heap", "file-mapped" } )

    ValueProperty PROP_BACKUP_STORAGE_INITIAL_SIZE_UNIT = new ValueProperty( TYPE, "BackupStorageInitialSizeUnit" );
    
    /**
     * Unit for the initial size, defaulting to MB, with the same enablement so size and unit
     * switch on and off together.
     */
    Value<SizeUnit> getBackupStorageInitialSizeUnit();
    void setBackupStorageInitialSizeUnit( String value );
    void setBackupStorageInitialSizeUnit( SizeUnit value );
    
    // *** BackupStorageMaximumSize ***

    @Type( base = BigDecimal.class )
    @Label( standard = "backup storage maximum size" )
    @DefaultValue( "1024" )
    @NumericRange( min = "1" )
    @EnabledByEnumProperty( property = "BackupStorageType", values = { "off-heap", "file-mapped" } )
    
    ValueProperty PROP_BACKUP_STORAGE_MAXIMUM_SIZE = new ValueProperty( TYPE, "BackupStorageMaximumSize" );
    
    /**
     * Default 1024 with minimum 1; with the MB default units this reads as 1024 MB against an
     * initial 1 MB.
     */
    Value<BigDecimal> getBackupStorageMaximumSize();
    void setBackupStorageMaximumSize( String value );
    void setBackupStorageMaximumSize( BigDecimal value );
    
    // *** BackupStorageMaximumSizeUnit ***

    @Type( base = SizeUnit.class )
    @DefaultValue( "MB" )
    @EnabledByEnumProperty( property = "BackupStorageType", values = { "off-heap", "file-mapped" } )

    ValueProperty PROP_BACKUP_STORAGE_MAXIMUM_SIZE_UNIT = new ValueProperty( TYPE, "BackupStorageMaximumSizeUnit" );
    
    /**
     * Unit for the maximum size, defaulting to MB, gated like the size itself.
     */
    Value<SizeUnit> getBackupStorageMaximumSizeUnit();
    void setBackupStorageMaximumSizeUnit( String value );
    void setBackupStorageMaximumSizeUnit( SizeUnit value );
    
    // *** BackupStorageDirectory ***

    @Type( base = IPath.class )
    @Label( standard = "backup storage directory" )
    @EnabledByEnumProperty( property = "BackupStorageType", values = "file-mapped" )
    @ValidFileSystemResourceType( FileSystemResourceType.FOLDER )
    @AbsolutePath

    ValueProperty PROP_BACKUP_STORAGE_DIRECTORY = new ValueProperty( TYPE, "BackupStorageDirectory" );
    
    /**
     * Enabled only when BackupStorageType is file-mapped; the value must be an absolute path
     * naming a folder.
     */
    Value<IPath> getBackupStorageDirectory();
    void setBackupStorageDirectory( String value );
    void setBackupStorageDirectory( IPath value );
    
    // *** BackupStorageClassName ***

    @Type( base = JavaTypeName.class )
    @Label( standard = "backup storage class name" )
    @EnabledByEnumProperty( property = "BackupStorageType", values = "custom" )
    @JavaTypeConstraints
    (
        kind = JavaTypeKind.CLASS, 
        type = "java.util.Map"
    )
    @MustExist

    ValueProperty PROP_BACKUP_STORAGE_CLASS_NAME = new ValueProperty( TYPE, "BackupStorageClassName" );
    
    /**
     * Must resolve to an existing class assignable to java.util.Map.
     */
    Value<JavaTypeName> getBackupStorageClassName();
    /**
     * Only a String setter exists; the text is the fully qualified name that the constraints above
     * check.
     */
    void setBackupStorageClassName( String value );
    
    // *** BackupStorageSchemeName ***

    @Label( standard = "backup storage scheme name" )
    @EnabledByEnumProperty( property = "BackupStorageType", values = "scheme" )
    
    ValueProperty PROP_BACKUP_STORAGE_SCHEME_NAME = new ValueProperty( TYPE, "BackupStorageSchemeName" );
    
    /**
     * Enabled only when BackupStorageType is scheme; plain text with no default and no validator.
     */
    Value<String> getBackupStorageSchemeName();
    void setBackupStorageSchemeName( String value );
    
}
