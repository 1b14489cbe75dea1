/*
 * Declares the Sapphire model element for a distributed cache service entry in a Coherence
 * operational override descriptor, adding typed, validated properties to those inherited from
 * IService, IServiceTimeout and IServiceTaskTimeout. Each property is a static ValueProperty bound
 * to TYPE. Its annotations give the value type, label, allowed range, enablement condition and
 * help text, and it is paired with a Value getter and setters that take either the typed value or
 * its text form. Most properties register a ListItemDefaultValueProvider with a path into a
 * numbered init-params/init-param(N)/param-value entry, so the index N ties the property to one
 * position in that list. Some properties are only enabled when another holds a given value: the
 * task timeouts follow ThreadCount, and the backup storage size, unit, directory, class and scheme
 * fields follow BackupStorageType.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.override.BackupStorageType;
import oracle.eclipse.tools.coherence.override.LeaseGranularity;
import oracle.eclipse.tools.coherence.descriptors.SizeUnit;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberUnitEnabler;
import oracle.eclipse.tools.coherence.descriptors.internal.PrimeNumberValidator;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.LocalStorage;
import oracle.eclipse.tools.coherence.descriptors.override.internal.ListItemDefaultValueProvider;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Since;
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
import org.eclipse.sapphire.modeling.annotations.NamedValues;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Service.Param;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.annotations.ValidFileSystemResourceType;

/**
 * The standard label names this element in the editor. The accessors below have no bodies, so
 * their behaviour comes from the property metadata declared with each constant.
 */
@Label( standard = "distributed cache" )
public interface IServiceDistributedCache
	extends IService, IServiceTimeout, IServiceTaskTimeout
{
	/**
	 * TYPE must come before every property constant, because each ValueProperty constructor takes
	 * it and interface fields are initialised in textual order. If it were declared lower, the
	 * earlier properties would receive a null element type.
	 */
	ElementType TYPE = new ElementType( IServiceDistributedCache.class );

	/**
	 * Any non-negative long is accepted (NumericRange min 0), and 0 is also offered as a named
	 * choice labelled as a lease that never expires. A free-form entry starts from 20000, which is
	 * twenty seconds in milliseconds. The path parameter points at the first init-param of the
	 * list.
	 */
	@NamedValues( arbitraryValueLabel = "standard lease (msec)", defaultArbitraryValue = "20000", namedValues = @NamedValues.NamedValue( value = "0", label = "lease never expire" )
	)
	@Type( base = Long.class )
	@Label( standard = "standard lease (msec)" )
	@Service( impl = ListItemDefaultValueProvider.class, params = @Param( name = "path", value =
		"init-params/init-param(1)/param-value" )
	)
	@NumericRange( min = "0" )
	@Documentation( content = "Specifies the duration of the standard lease in milliseconds. Once a lease has aged "
		+ "past this number of milliseconds, the lock will automatically be released. Set "
		+ "this value to zero to specify a lease that never expires." )
	ValueProperty PROP_STANDARD_LEASE = new ValueProperty( TYPE, "StandardLease" );

	/**
	 * Value wraps the stored text together with its Long content, so both the typed number and the
	 * raw entry stay reachable through this getter.
	 */
	Value<Long> getStandardLease();

	void setStandardLease( Long value );

	void setStandardLease( String value );

	/**
	 * The value is restricted to the LeaseGranularity enumeration, and the path links it to
	 * init-param(2). The documentation describes two choices: thread-owned locks and member-owned
	 * locks.
	 */
	@Type( base = LeaseGranularity.class )
	@Label( standard = "lease granularity" )
	@Service( impl = ListItemDefaultValueProvider.class, params = @Param( name = "path", value =
		"init-params/init-param(2)/param-value" )
	)
	@Documentation( content = "Specifies the lease ownership granularity.[pbr/]"
		+ "Legal values are: "
		+ "[ul]"
		+ "[li]thread: locks are held by a thread that obtained them and can only be "
		+ "released by that thread.[/li]"
		+ "[li]member: locks are held by a cluster node and any thread running on the "
		+ "cluster node that obtained the lock can release it.[/li]"
		+ "[/ul]" )
	ValueProperty PROP_LEASE_GRANULARITY = new ValueProperty( TYPE, "LeaseGranularity" );

	Value<LeaseGranularity> getLeaseGranularity();

	void setLeaseGranularity( LeaseGranularity value );

	void setLeaseGranularity( String value );

	@Type( base = Integer.class )
	@Label( standard = "partition count" )
	@Services( {
		// The path index 3 must stay in step with this property's position in the init-params
		// list. Otherwise this field and a neighbouring one would point at the same param-value.
		@Service( impl = ListItemDefaultValueProvider.class, params = @Param( name = "path", value =
			"init-params/init-param(3)/param-value" )
		),
		@Service( impl = PrimeNumberValidator.class )
	} )
	@NumericRange( min = "0" )
	@Documentation( content = "Specifies the number of partitions that a partitioned (distributed) cache will be "
		+ "\"chopped up\" into. Each member running the partitioned cache service that has "
		+ "the local-storage option set to true will manage a \"fair\" (balanced) number of "
		+ "partitions.[pbr/]"
		+ "The number of partitions should be a prime number and sufficiently large such "
		+ "that a given partition is expected to be no larger than 50MB in size.[pbr/]"
		+ "Good defaults for example service storage sizes are provided below: [pbr/]"
		+ "[code]"
		+ "service storage   parition-count[br/]"
		+ "100M                   257[br/]"
		+ "1G                        509[br/]"
		+ "10G                      2039[br/]"
		+ "50G                      4093[br/]"
		+ "100G                    8191[/code]" )
	ValueProperty PROP_PARTITION_COUNT = new ValueProperty( TYPE, "PartitionCount" );

	Value<Integer> getPartitionCount();

	void setPartitionCount( Integer value );

	void setPartitionCount( String value );

	/**
	 * The value type LocalStorage is imported from the launch configuration package, so the same
	 * enumeration serves both places. The path links this property to init-param(4).
	 */
	@Type( base = LocalStorage.class )
	@Label( standard = "local storage" )
	@Service( impl = ListItemDefaultValueProvider.class, params = @Param( name = "path", value =
		"init-params/init-param(4)/param-value" )
	)
	@Documentation( content = "Specifies whether or not this member of the DistributedCache service enables "
		+ "the local storage. [pbr/]"
		+ "Normally this value should be left unspecified within the configuration file, and "
		+ "instead set on a per-process basis using the "
		+ "tangosol.coherence.distributed.localstorage  system property. "
		+ "This allows cache clients and servers to use the same configuration descriptor." )
	ValueProperty PROP_LOCAL_STORAGE = new ValueProperty( TYPE, "LocalStorage" );

	Value<LocalStorage> getLocalStorage();

	void setLocalStorage( LocalStorage value );

	void setLocalStorage( String value );

	/**
	 * The minimum is 1, so 0 falls outside the range while any positive kilobyte threshold is
	 * accepted. The path links this property to init-param(5).
	 */
	@Type( base = Integer.class )
	@Label( standard = "transfer threshold" )
	@Service( impl = ListItemDefaultValueProvider.class, params = @Param( name = "path", value =
		"init-params/init-param(5)/param-value" )
	)
	@NumericRange( min = "1" )
	@Documentation( content = "Specifies the threshold for the primary buckets distribution in kilo-bytes. "
		+ "When a new node joins the distributed cache service or when a member of the "
		+ "service leaves, the remaining nodes perform a task of bucket ownership re-destribution. "
		+ "During this process, the existing data gets re-balanced along with the ownership information. "
		+ "This parameter indicates a preferred message size for data transfer communications. "
		+ "Setting this value lower will make the distribution process take longer, but will "
		+ "reduce network bandwidth utilization during this activity." )
	ValueProperty PROP_TRANSFER_THRESHOLD = new ValueProperty( TYPE, "TransferThreshold" );

	Value<Integer> getTransferThreshold();

	void setTransferThreshold( Integer value );

	void setTransferThreshold( String value );

	/**
	 * Backup count is bounded to 0 through 256 inclusive, so 257 is out of range. By the
	 * documented M*(N+1) rule, a 10G cache with N=2 needs about 30G across the cluster. The path
	 * links it to init-param(6).
	 */
	@Type( base = Integer.class )
	@Label( standard = "backup count" )
	@Service( impl = ListItemDefaultValueProvider.class, params = @Param( name = "path", value =
		"init-params/init-param(6)/param-value" )
	)
	@NumericRange( min = "0", max = "256" )
	@Documentation( content = "Specifies the number of members of the DistributedCache service that hold the "
		+ "backup data for each unit of storage in the cache.[pbr/]"
		+ "Value of 0 means that in the case of abnormal termination, some portion of the data "
		+ "in the cache will be lost. Value of N means that if up to N cluster nodes terminate at "
		+ "once, the cache data will be preserved.[pbr/]"
		+ "To maintain the distributed cache of size M, the total memory usage in the cluster does "
		+ "not depend on the number of cluster nodes and will be in the order of M*(N+1).[pbr/]"
		+ "Recommended values are 0, 1 or 2." )
	ValueProperty PROP_BACKUP_COUNT = new ValueProperty( TYPE, "BackupCount" );

	Value<Integer> getBackupCount();

	void setBackupCount( Integer value );

	void setBackupCount( String value );

	/**
	 * BackupStorageType controls the enablement of seven later properties. Initial size, maximum
	 * size and both of their units need 'off-heap' or 'file-mapped'; the directory needs
	 * 'file-mapped'; the class needs 'custom'; the scheme name needs 'scheme'. The enablement
	 * expressions compare against these exact strings, so renaming an enum value's text disables
	 * the matching fields.
	 */
	@Type( base = BackupStorageType.class )
	@Label( standard = "backup storage type" )
	@Service( impl = ListItemDefaultValueProvider.class, params = @Param( name = "path", value =
		"init-params/init-param(7)/param-value" )
	)
	@Documentation( content = "Specifies the type of the storage used to hold the backup data.[pbr/]"
		+ "Legal values are: "
		+ "[ul]"
		+ "[li]on-heap: The corresponding implementations class is java.util.HashMap.[/li]"
		+ "[li]off-heap: The corresponding implementations class is com.tangosol.util.nio.BinaryMap "
		+ "using com.tangosol.util.nio.DirectBufferManager. Only available with JDK 1.4 and later.[/li]"
		+ "[li]file-mapped: The corresponding implementations class is "
		+ "com.tangosol.util.nio.BinaryMap using com.tangosol.util.nio.MappedBufferManager. "
		+ "Only available with JDK 1.4 and later.[/li]"
		+ "[li]custom: The corresponding implementations class is the class specified by the "
		+ "backup-storage/class element.[/li]"
		+ "[li]scheme: The corresponding implementations class is the map returned by the "
		+ "ConfigurableCacheFactory for the scheme referred to by the backup-storage/scheme-name element.[/li]"
		+ "[/ul]" )
	ValueProperty PROP_BACKUP_STORAGE_TYPE = new ValueProperty( TYPE, "BackupStorageType" );

	Value<BackupStorageType> getBackupStorageType();

	void setBackupStorageType( BackupStorageType value );

	void setBackupStorageType( String value );

	/**
	 * ThreadCount gates four properties through the expression ThreadCount > 0: the task hung
	 * threshold, the task timeout, and both of their units. With 0 all four are disabled; with 1
	 * or more they become editable. The path links it to init-param(8).
	 */
	@Type( base = Integer.class )
	@Label( standard = "thread count" )
	@Service( impl = ListItemDefaultValueProvider.class, params = @Param( name = "path", value =
		"init-params/init-param(8)/param-value" )
	)
	@NumericRange( min = "0" )
	@Documentation( content = "Specifies the number of daemon threads used by the distributed cache service.[pbr/]"
		+ "If zero, all relevant tasks are performed on the service thread." )
	ValueProperty PROP_THREAD_COUNT = new ValueProperty( TYPE, "ThreadCount" );

	Value<Integer> getThreadCount();

	void setThreadCount( Integer value );

	void setThreadCount( String value );

	/**
	 * The value is stored as a JavaTypeName and resolved as a reference to a JavaType.
	 * JavaTypeConstraint requires a class of kind CLASS that is compatible with KeyAssociator, and
	 * MustExist means an unresolved name is reported. The path links it to init-param(9).
	 */
	@Type( base = JavaTypeName.class )
	@Reference( target = JavaType.class )
	@Label( standard = "key associator class" )
	@Service( impl = ListItemDefaultValueProvider.class, params = @Param( name = "path", value =
		"init-params/init-param(9)/param-value" )
	)
	@JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.partition.KeyAssociator" )
	@MustExist
	@Documentation( content = "Specifies the name of a class that implements the "
		+ "com.tangosol.net.partition.KeyAssociator interface. This "
		+ "implementation must have a zero-parameter public constructor." )
	ValueProperty PROP_KEY_ASSOCIATOR_CLASS_NAME = new ValueProperty( TYPE, "KeyAssociatorClassName" );

	/**
	 * ReferenceValue keeps the written class name and also exposes the JavaType it resolves to,
	 * which is how the constraint and existence checks above get their target.
	 */
	ReferenceValue<JavaTypeName, JavaType> getKeyAssociatorClassName();

	void setKeyAssociatorClassName( String value );

	void setKeyAssociatorClassName( JavaTypeName value );

	/**
	 * Same reference pattern as the key associator, constrained to KeyPartitioningStrategy and
	 * linked to init-param(10).
	 */
	@Type( base = JavaTypeName.class )
	@Reference( target = JavaType.class )
	@Label( standard = "key partitioning class" )
	@Service( impl = ListItemDefaultValueProvider.class, params = @Param( name = "path", value =
		"init-params/init-param(10)/param-value" )
	)
	@JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.partition.KeyPartitioningStrategy" )
	@MustExist
	@Documentation( content = "Specifies the name of a class that implements the "
		+ "com.tangosol.net.partition.KeyPartitioningStrategy interface. This implementation "
		+ "must have a zero-parameter public constructor." )
	ValueProperty PROP_KEY_PARTITIONING_CLASS_NAME = new ValueProperty( TYPE, "KeyPartitioningClassName" );

	ReferenceValue<JavaTypeName, JavaType> getKeyPartitioningClassName();

	void setKeyPartitioningClassName( String value );

	void setKeyPartitioningClassName( JavaTypeName value );

	/**
	 * Same reference pattern, constrained to PartitionListener and linked to init-param(11).
	 */
	@Type( base = JavaTypeName.class )
	@Reference( target = JavaType.class )
	@Label( standard = "partition listener class" )
	@Service( impl = ListItemDefaultValueProvider.class, params = @Param( name = "path", value =
		"init-params/init-param(11)/param-value" )
	)
	@JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.partition.PartitionListener" )
	@MustExist
	@Documentation( content = "Specifies the name of a class that implements the "
		+ "com.tangosol.net.partition.PartitionListener interface. This implementation "
		+ "must have a zero-parameter public constructor." )
	ValueProperty PROP_PARTITION_LISTENER_CLASS_NAME = new ValueProperty( TYPE, "PartitionListenerClassName" );

	ReferenceValue<JavaTypeName, JavaType> getPartitionListenerClassName();

	void setPartitionListenerClassName( String value );

	void setPartitionListenerClassName( JavaTypeName value );

	/**
	 * Passing the inherited constant to the ValueProperty constructor refines the property from
	 * IServiceTaskTimeout for this TYPE only. It adds the init-param(12) link, ThreadCount
	 * enablement and specific help. The getter and setters are inherited, so none are declared
	 * here.
	 */
	@Service( impl = ListItemDefaultValueProvider.class, params = @Param( name = "path", value =
		"init-params/init-param(12)/param-value" )
	)
	@Enablement( expr = "${ ThreadCount > 0 }" )
	@Documentation( content = "Specifies the amount of time in milliseconds that a task can execute before it is "
		+ "considered \"hung\". Note: a posted task that has not yet started is never "
		+ "considered as hung. This attribute is applied only if the Thread pool is "
		+ "used (the \"thread-count\" value is positive)." )
	ValueProperty PROP_TASK_HUNG_THRESHOLD = new ValueProperty( TYPE, IServiceTaskTimeout.PROP_TASK_HUNG_THRESHOLD );

	/**
	 * The unit is refined with the same ThreadCount condition as its number, so the two are
	 * enabled and disabled together. It has no path service, so it is not tied to any init-param
	 * position.
	 */
	@Enablement( expr = "${ ThreadCount > 0 }" )
	ValueProperty PROP_TASK_HUNG_THRESHOLD_UNIT = new ValueProperty( TYPE, IServiceTaskTimeout.PROP_TASK_HUNG_THRESHOLD_UNIT );

	/**
	 * The inherited task timeout is refined here with the init-param(13) link and the same
	 * ThreadCount > 0 gate as the hung threshold.
	 */
	@Service( impl = ListItemDefaultValueProvider.class, params = @Param( name = "path", value =
		"init-params/init-param(13)/param-value" )
	)
	@Enablement( expr = "${ ThreadCount > 0 }" )
	@Documentation( content = "Specifies the default timeout value in milliseconds for tasks that can be "
		+ "timed-out (e.g. implement the com.tangosol.net.PriorityTask interface), but "
		+ "don't explicitly specify the task execution timeout value. The task execution "
		+ "time is measured on the server side and does not include the time spent "
		+ "waiting in a service backlog queue before being started. This attribute is "
		+ "applied only if the thread pool is used (the \"thread-count\" value is positive)." )
	ValueProperty PROP_TASK_TIMEOUT = new ValueProperty( TYPE, IServiceTaskTimeout.PROP_TASK_TIMEOUT );

	/**
	 * Enablement is repeated on the unit; without it, the unit would stay editable while its
	 * number was disabled.
	 */
	@Enablement( expr = "${ ThreadCount > 0 }" )
	ValueProperty PROP_TASK_TIMEOUT_UNIT = new ValueProperty( TYPE, IServiceTaskTimeout.PROP_TASK_TIMEOUT_UNIT );

	/**
	 * Request timeout has no enablement expression, so it stays editable whatever ThreadCount
	 * holds. The path links it to init-param(14).
	 */
	@Service( impl = ListItemDefaultValueProvider.class, params = @Param( name = "path", value =
		"init-params/init-param(14)/param-value" )
	)
	@Documentation( content = "Specifies the maximum amount of time a client will wait for a response before "
		+ "abandoning the original request. The request time is measured on the client "
		+ "side as the time elapsed from the moment a request is sent for execution to "
		+ "the corresponding server node(s) and includes the following: "
		+ "[ol]"
		+ "[li]The time it takes to deliver the request to an executing node (server).[/li]"
		+ "[li]The interval between the time the task is received and placed into a service "
		+ "queue until the execution starts.[/li]"
		+ "[li]The task execution time.[/li]"
		+ "[li]The time it takes to deliver a result back to the client.[/li]"
		+ "[/ol]" )
	ValueProperty PROP_REQUEST_TIMEOUT = new ValueProperty( TYPE, IServiceTimeout.PROP_REQUEST_TIMEOUT );

	/**
	 * Redeclared without extra annotations, so the inherited definition is bound to this TYPE
	 * unchanged.
	 */
	ValueProperty PROP_REQUEST_TIMEOUT_UNIT = new ValueProperty( TYPE, IServiceTimeout.PROP_REQUEST_TIMEOUT_UNIT );

	@Label( standard = "serializer" )
	@Service( impl = ListItemDefaultValueProvider.class, params = @Param( name = "path", value =
		"init-params/init-param(15)/param-value" )
	)
	ValueProperty PROP_SERIALIZER = new ValueProperty( TYPE, "Serializer" );

	Value<String> getSerializer();

	void setSerializer( String value );

	/**
	 * Same floor of 0 as BackupCount but with no upper bound, so values above 256 are accepted
	 * here. The path links it to init-param(16).
	 */
	@Type( base = Integer.class )
	@Label( standard = "backup count after writebehind" )
	@Service( impl = ListItemDefaultValueProvider.class, params = @Param( name = "path", value =
		"init-params/init-param(16)/param-value" )
	)
	@NumericRange( min = "0" )
	ValueProperty PROP_BACKUP_COUNT_AFTER_WRITEBEHIND = new ValueProperty( TYPE, "BackupCountAfterWritebehind" );

	Value<Integer> getBackupCountAfterWritebehind();

	void setBackupCountAfterWritebehind( Integer value );

	void setBackupCountAfterWritebehind( String value );

	/**
	 * The inherited guardian timeout gains the init-param(17) link and help text. Its
	 * documentation gives 0 the meaning of no guarding, and no range annotation is added here.
	 */
	@Service( impl = ListItemDefaultValueProvider.class, params = @Param( name = "path", value =
		"init-params/init-param(17)/param-value" )
	)
	@Documentation( content = "Specifies the guardian timeout value to use for guarding the service and any "
		+ "dependant threads. An explicitly specified timeout of 0 will prevent the service "
		+ "(and any dependant threads) from being guarded." )
	ValueProperty PROP_GUARDIAN_TIMEOUT = new ValueProperty( TYPE, IServiceTimeout.PROP_GUARDIAN_TIMEOUT );

	/**
	 * The unit inherits its definition and gains no list link, matching the request timeout unit.
	 */
	ValueProperty PROP_GUARDIAN_TIMEOUT_UNIT = new ValueProperty( TYPE, IServiceTimeout.PROP_GUARDIAN_TIMEOUT_UNIT );

	/**
	 * A free-text String property linked to init-param(18).
	 */
	@Label( standard = "service failure policy" )
	@Service( impl = ListItemDefaultValueProvider.class, params = @Param( name = "path", value =
		"init-params/init-param(18)/param-value" )
	)
	@Since( "3.6" )
	ValueProperty PROP_SERVICE_FAILURE_POLICY = new ValueProperty( TYPE, "ServiceFailurePolicy" );

	Value<String> getServiceFailurePolicy();

	void setServiceFailurePolicy( String value );

	/**
	 * The member listener uses the same reference pattern as the other listener classes,
	 * constrained to MemberListener and linked to init-param(19).
	 */
	@Type( base = JavaTypeName.class )
	@Reference( target = JavaType.class )
	@Label( standard = "member listener class" )
	@Service( impl = ListItemDefaultValueProvider.class, params = @Param( name = "path", value =
		"init-params/init-param(19)/param-value" )
	)
	@Since( "3.6" )
	@JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.MemberListener" )
	@MustExist
	ValueProperty PROP_MEMBER_LISTENER_CLASS_NAME = new ValueProperty( TYPE, "MemberListenerClassName" );

	ReferenceValue<JavaTypeName, JavaType> getMemberListenerClassName();

	void setMemberListenerClassName( String value );

	void setMemberListenerClassName( JavaTypeName value );

	/**
	 * A free-text scheme name linked to init-param(20). It is not validated against any defined
	 * scheme here.
	 */
	@Label( standard = "partitioned quorum policy scheme" )
	@Service( impl = ListItemDefaultValueProvider.class, params = @Param( name = "path", value =
		"init-params/init-param(20)/param-value" )
	)
	@Since( "3.6" )
	ValueProperty PROP_PARTITIONED_QUORUM_POLICY_SCHEME = new ValueProperty( TYPE, "PartitionedQuorumPolicyScheme" );

	Value<String> getPartitionedQuorumPolicyScheme();

	void setPartitionedQuorumPolicyScheme( String value );

	/**
	 * Partition assignment strategy is also a free-text String, linked to init-param(21).
	 */
	@Label( standard = "partition assignment strategy" )
	@Service( impl = ListItemDefaultValueProvider.class, params = @Param( name = "path", value =
		"init-params/init-param(21)/param-value" )
	)
	@Since( "3.7" )
	ValueProperty PROP_PARTITION_ASSIGNMENT_STRATEGY = new ValueProperty( TYPE, "PartitionAssignmentStrategy" );

	Value<String> getPartitionAssignmentStrategy();

	void setPartitionAssignmentStrategy( String value );

	/**
	 * Compressor is a free-text String linked to init-param(22).
	 */
	@Label( standard = "compressor" )
	@Service( impl = ListItemDefaultValueProvider.class, params = @Param( name = "path", value =
		"init-params/init-param(22)/param-value" )
	)
	@Since( "3.7" )
	ValueProperty PROP_COMPRESSOR = new ValueProperty( TYPE, "Compressor" );

	Value<String> getCompressor();

	void setCompressor( String value );

	/**
	 * BigDecimal allows fractional sizes such as 1.5 alongside the unit property. The default is 1
	 * and the minimum is 1, so 0.5 is out of range. This property and the other backup storage
	 * fields below register no list-path service, unlike the properties above.
	 */
	@Type( base = BigDecimal.class )
	@Label( standard = "backup storage initial size" )
	@DefaultValue( text = "1" )
	@NumericRange( min = "1" )
	@Enablement( expr = "${ BackupStorageType == 'off-heap' || BackupStorageType == 'file-mapped' }" )
	@Documentation( content = "Only applicable with the off-heap and file-mapped types.[pbr/]"
		+ "Specifies the initial buffer size in bytes." )
	ValueProperty PROP_BACKUP_STORAGE_INITIAL_SIZE = new ValueProperty( TYPE, "BackupStorageInitialSize" );

	Value<BigDecimal> getBackupStorageInitialSize();

	void setBackupStorageInitialSize( BigDecimal value );

	void setBackupStorageInitialSize( String value );

	/**
	 * The unit defaults to MB, so an untouched initial size reads as 1 with unit MB.
	 * NumberUnitEnabler receives the name of the number property it pairs with through the
	 * property parameter. The enablement expression is identical to the number's, so both toggle
	 * together.
	 */
	@Type( base = SizeUnit.class )
	@DefaultValue( text = "MB" )
	@Enablement( expr = "${ BackupStorageType == 'off-heap' || BackupStorageType == 'file-mapped' }" )
	@Service( impl = NumberUnitEnabler.class, params = {
		@Param( name = "property", value = "BackupStorageInitialSize" )
	} )
	ValueProperty PROP_BACKUP_STORAGE_INITIAL_SIZE_UNIT = new ValueProperty( TYPE, "BackupStorageInitialSizeUnit" );

	Value<SizeUnit> getBackupStorageInitialSizeUnit();

	void setBackupStorageInitialSizeUnit( SizeUnit value );

	void setBackupStorageInitialSizeUnit( String value );

	/**
	 * Maximum size defaults to 1024 with a floor of 1 and is enabled under the same two storage
	 * types as the initial size. With the default MB unit, an untouched entry reads as 1024 MB.
	 */
	@Type( base = BigDecimal.class )
	@Label( standard = "backup storage maximum size" )
	@DefaultValue( text = "1024" )
	@NumericRange( min = "1" )
	@Enablement( expr = "${ BackupStorageType == 'off-heap' || BackupStorageType == 'file-mapped' }" )
	@Documentation( content = "Only applicable with the off-heap and file-mapped types.[pbr/]"
		+ "Specifies the maximum buffer size in bytes." )
	ValueProperty PROP_BACKUP_STORAGE_MAXIMUM_SIZE = new ValueProperty( TYPE, "BackupStorageMaximumSize" );

	Value<BigDecimal> getBackupStorageMaximumSize();

	void setBackupStorageMaximumSize( BigDecimal value );

	void setBackupStorageMaximumSize( String value );

	/**
	 * This unit is paired with BackupStorageMaximumSize through the property parameter. Changing
	 * that name without changing the parameter would pair the unit with the wrong number.
	 */
	@Type( base = SizeUnit.class )
	@DefaultValue( text = "MB" )
	@Enablement( expr = "${ BackupStorageType == 'off-heap' || BackupStorageType == 'file-mapped' }" )
	@Service( impl = NumberUnitEnabler.class, params = {
		@Param( name = "property", value = "BackupStorageMaximumSize" )
	} )
	ValueProperty PROP_BACKUP_STORAGE_MAXIMUM_SIZE_UNIT = new ValueProperty( TYPE, "BackupStorageMaximumSizeUnit" );

	Value<SizeUnit> getBackupStorageMaximumSizeUnit();

	void setBackupStorageMaximumSizeUnit( SizeUnit value );

	void setBackupStorageMaximumSizeUnit( String value );

	/**
	 * The value must be an absolute path naming a folder, and it is enabled only for
	 * 'file-mapped'. Under 'off-heap' the directory is disabled while the sizes stay enabled.
	 */
	@Type( base = Path.class )
	@Label( standard = "backup storage directory" )
	@Enablement( expr = "${ BackupStorageType == 'file-mapped' }" )
	@ValidFileSystemResourceType( FileSystemResourceType.FOLDER )
	@AbsolutePath
	@Documentation( content = "Only applicable with the file-mapped type.[pbr/]"
		+ "Specifies the pathname for the directory that the disk persistence manager "
		+ "(com.tangosol.util.nio.MappedBufferManager) will use as \"root\" to store files in. If not "
		+ "specified or specifies a non-existent directory, a temporary file in the "
		+ "default location is used.[pbr/]"
		+ "Default value is the default temporary directory designated by the Java runtime." )
	ValueProperty PROP_BACKUP_STORAGE_DIRECTORY = new ValueProperty( TYPE, "BackupStorageDirectory" );

	/**
	 * Returns the directory as a Sapphire Path. The String setter below accepts the same path as
	 * text.
	 */
	Value<Path> getBackupStorageDirectory();

	void setBackupStorageDirectory( Path value );

	void setBackupStorageDirectory( String value );

	/**
	 * This is enabled only for the 'custom' storage type. The chosen class must exist and conform
	 * to java.util.Map per the JavaTypeConstraint.
	 */
	@Type( base = JavaTypeName.class )
	@Reference( target = JavaType.class )
	@Label( standard = "backup storage class" )
	@Enablement( expr = "${ BackupStorageType == 'custom' }" )
	@JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "java.util.Map" )
	@MustExist
	@Documentation( content = "Only applicable with the custom type.[pbr/]"
		+ "Specifies a class name for the custom storage implementation. If the class "
		+ "implements com.tangosol.run.xml.XmlConfigurable interface then upon construction the "
		+ "setConfig method is called passing the entire backup-storage element." )
	ValueProperty PROP_BACKUP_STORAGE_CLASS_NAME = new ValueProperty( TYPE, "BackupStorageClassName" );

	ReferenceValue<JavaTypeName, JavaType> getBackupStorageClassName();

	void setBackupStorageClassName( String value );

	void setBackupStorageClassName( JavaTypeName value );

	/**
	 * A plain String enabled only when BackupStorageType is 'scheme'. It names a cache scheme and
	 * is not checked against any scheme list here.
	 */
	@Label( standard = "backup storage scheme name" )
	@Enablement( expr = "${ BackupStorageType == 'scheme' }" )
	@Documentation( content = "Only applicable with the scheme type.[pbr/]"
		+ "Specifies a scheme name for the ConfigurableCacheFactory." )
	ValueProperty PROP_BACKUP_STORAGE_SCHEME_NAME = new ValueProperty( TYPE, "BackupStorageSchemeName" );

	Value<String> getBackupStorageSchemeName();

	void setBackupStorageSchemeName( String value );

	/**
	 * Priority is bounded 1 through 10 inclusive, so 0 and 11 are both out of range. The path
	 * links it to init-param(23).
	 */
	@Type( base = Integer.class )
	@Label( standard = "service priority" )
	@Service( impl = ListItemDefaultValueProvider.class, params = @Param( name = "path", value =
			"init-params/init-param(23)/param-value" ) )
	@NumericRange( min = "1", max = "10" )
	@Since( "12.1.2" )
	ValueProperty PROP_SERVICE_PRIORITY = new ValueProperty( TYPE, "ServicePriority" );

	Value<Integer> getServicePriority();

	void setServicePriority( Integer value );

	void setServicePriority( String value );

	/**
	 * Same 1 to 10 range as the service priority, linked to init-param(24).
	 */
	@Type( base = Integer.class )
	@Label( standard = "event dispatcher priority" )
	@Service( impl = ListItemDefaultValueProvider.class, params = @Param( name = "path", value =
			"init-params/init-param(24)/param-value" ) )
	@NumericRange( min = "1", max = "10" )
	@Since( "12.1.2" )
	ValueProperty PROP_EVENT_DISPATCHER_PRIORITY = new ValueProperty( TYPE, "EventDispatcherPriority" );

	Value<Integer> getEventDispatcherPriority();

	void setEventDispatcherPriority( Integer value );

	void setEventDispatcherPriority( String value );

	/**
	 * Same 1 to 10 range, linked to init-param(25), the last of the three priority properties.
	 */
	@Type( base = Integer.class )
	@Label( standard = "worker priority" )
	@Service( impl = ListItemDefaultValueProvider.class, params = @Param( name = "path", value =
			"init-params/init-param(25)/param-value" ) )
	@NumericRange( min = "1", max = "10" )
	@Since( "12.1.2" )
	ValueProperty PROP_WORKER_PRIORITY = new ValueProperty( TYPE, "WorkerPriority" );

	Value<Integer> getWorkerPriority();

	void setWorkerPriority( Integer value );

	void setWorkerPriority( String value );

	/**
	 * Reliable transport is a free-text String linked to init-param(26).
	 */
	@Label( standard = "reliable transport" )
	@Service( impl = ListItemDefaultValueProvider.class, params = @Param( name = "path", value =
			"init-params/init-param(26)/param-value" ) )
	@Since( "12.1.2" )
	ValueProperty PROP_RELIABLE_TRANSPORT = new ValueProperty( TYPE, "ReliableTransport" );

	Value<String> getReliableTransport();

	void setReliableTransport( String value );

	/**
	 * Boolean is the value type, and the path links it to init-param(27), the highest index in
	 * this element.
	 */
	@Type( base = Boolean.class )
	@Label( standard = "async backup" )
	@Service( impl = ListItemDefaultValueProvider.class, params = @Param( name = "path", value =
			"init-params/init-param(27)/param-value" ) )
	@Since( "12.1.2" )
	ValueProperty PROP_ASYNC_BACKUP = new ValueProperty( TYPE, "AsyncBackup" );

	Value<Boolean> getAsyncBackup();

	void setAsyncBackup( Boolean value );

	/**
	 * The String overload accepts the text form, such as "true", which is then read as the Boolean
	 * declared above.
	 */
	void setAsyncBackup( String value );

}
