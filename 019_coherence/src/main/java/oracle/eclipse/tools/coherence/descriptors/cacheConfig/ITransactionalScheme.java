package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;
import oracle.eclipse.tools.coherence.descriptors.IServiceFailurePolicyExitCluster;
import oracle.eclipse.tools.coherence.descriptors.IServiceFailurePolicyExitProcess;
import oracle.eclipse.tools.coherence.descriptors.IServiceFailurePolicyInstance;
import oracle.eclipse.tools.coherence.descriptors.IServiceFailurePolicyLogging;
import oracle.eclipse.tools.coherence.descriptors.SizeUnit;
import oracle.eclipse.tools.coherence.descriptors.TimeUnit;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.OverrideValuesProvider;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.ParamTypeCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.PartitionAssignmentStrategyPossibleTypesService;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.SchemeRefDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberUnitEnabler;
import oracle.eclipse.tools.coherence.descriptors.internal.PrimeNumberValidator;
import oracle.eclipse.tools.coherence.descriptors.internal.TextAndElementBinding;
import oracle.eclipse.tools.coherence.descriptors.override.ReliableTransport;

import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.VersionCompatibility;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Enablement;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Service.Param;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding.Mapping;

/**
 * Specifies the transactional scheme configuration info.
 * 
 */
public interface ITransactionalScheme extends ICachingScheme, IThreadCountRange {
    /**
     * Every property below is built against TYPE. Interface fields are set up in textual order, so
     * TYPE must stay declared ahead of them, or each property would be created with a null element
     * type.
     */
    public ElementType TYPE = new ElementType(ITransactionalScheme.class);

    /**
     * A friendly name for this scheme
     */
    @Since("3.6")
    public ValueProperty PROP_SCHEME_NAME = new ValueProperty(TYPE, ICachingScheme.PROP_SCHEME_NAME);

    /**
     * A reference to another scheme
     */
    @Since("3.6")
    public ValueProperty PROP_SCHEME_REF = new ValueProperty(TYPE, ICachingScheme.PROP_SCHEME_REF);

    /**
     * Specifies the service name for this logical cache.
     */
    @XmlBinding(path = "service-name")
    @Label(standard = "service")
    @Since("3.6")
    @Service(impl = OverrideValuesProvider.class,
            params = { @Param(name = "parentPath", value = "cluster-config/services"),
                    @Param(name = "attributePath", value = "id"), @Param(name = "valuePath", value = "service-type"),
                    @Param(name = "severity", value = "ok") })
    @Documentation(content = "Specifies the service name configuration info.")
    public ValueProperty PROP_SERVICE_NAME = new ValueProperty(TYPE, "ServiceName");

    /**
     * Specifies the class configuration info for a com.tangosol.io.Serializer
     * implementation.
     */
    @Type(base = ISerializer35.class)
    @XmlBinding(path = "serializer")
    @Documentation(
            content = "Specifies the class configuration info for a com.tangosol.io.Serializer implementation.")
    @VersionCompatibility("3.5]")
    public ImpliedElementProperty PROP_SERIALIZER35 = new ImpliedElementProperty(TYPE, "Serializer35");

    /**
     * Specifies the class configuration info for a com.tangosol.io.Serializer
     * implementation.
     */
    @Type(base = IModelElementBase.class,
            possible = { ISerializerName.class, ISerializerInstance.class })
    @CustomXmlElementBinding(impl = TextAndElementBinding.class)
    @Since("3.6")
    @Label(standard = "serializer")
    @XmlElementBinding(path = "serializer",
            mappings = { @Mapping(element = "$$ANY", type = ISerializerName.class),
                    @Mapping(element = "instance", type = ISerializerInstance.class) })
    public ElementProperty PROP_SERIALIZER = new ElementProperty(TYPE, "Serializer");

    /**
     * Specifies the data compression utility to be used.
     */
    @Type(base = IModelElementBase.class, possible = { ICompressorStandard.class, ICompressorInstance.class })
    @CustomXmlElementBinding(impl = TextAndElementBinding.class)
    @Since("3.7.1")
    @Label(standard = "compressor")
    @XmlElementBinding(path = "compressor",
            mappings = { @Mapping(element = "$$standard", type = ICompressorStandard.class),
                    @Mapping(element = "instance", type = ICompressorInstance.class) })
    public ElementProperty PROP_COMPRESSOR = new ElementProperty(TYPE, "Compressor");

    /**
     * Specifies the number of daemon threads.
     * 
     * If zero, all relevant tasks are performed on the service thread.If
     * negative, tasks are performed on the caller's thread where possible.
     */
    @Type(base = Integer.class)
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = "thread-count")
    @Label(standard = "thread count")
    @Service(impl = SchemeRefDefaultValueProvider.class,
            params = { @Param(name = "path",
                    value = "cluster-config/services/service(3)/init-params/init-param(8)/param-value"),
                    @Param(name = "dependsOn", value = "/CachingSchemes[#type=ITransactionalScheme]/ThreadCount") })
    @Since("3.6")
    @Documentation(content = "Specifies the number of daemon threads. If zero, all relevant tasks are performed on the service thread."
            + "If negative, tasks are performed on the caller's thread where possible.")
    public ValueProperty PROP_THREAD_COUNT = new ValueProperty(TYPE, "ThreadCount");

    /**
     * This property is never used as standalone. It is rather a hidden
     * companion property that is instantiated when user types a parameter in
     * the place of a value for thread count. So that the value entered get
     * saved into the corresponding location in the xml file, while user is
     * unaware of this wizardry.
     * 
     */
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = { "thread-count", "true" })
    public ValueProperty PROP_THREAD_COUNT_PARAM = new ValueProperty(TYPE, "ThreadCountParam");

    /**
     * Specifies whether or not this member will store a portion of the data
     * managed by the partitioned (distributed) cache service.<br/>
     * A value of false means that the cluster member will not store any of the
     * data locally. A value of true means that the cluster member will store
     * its fair share of the data.
     */
    @Type(base = Boolean.class)
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = "local-storage")
    @Label(standard = "local storage")
    @Service(impl = SchemeRefDefaultValueProvider.class,
            params = { @Param(name = "path",
                    value = "cluster-config/services/service(3)/init-params/init-param(4)/param-value"),
                    @Param(name = "dependsOn",
                            value = "/CachingSchemes[#type=ITransactionalScheme]/LocalStorage") })
    @Since("3.6")
    @Documentation(
            content = "Specifies whether or not this member will store a portion of the data managed by the partitioned (distributed) cache service."
                    + "[pbr/]A value of false means that the cluster member will not store any of the data locally. A value of true means that the "
                    + "cluster member will store its fair share of the data.")
    public ValueProperty PROP_LOCAL_STORAGE = new ValueProperty(TYPE, "LocalStorage");

    /**
     * This property is never used as standalone. It is rather a hidden
     * companion property that is instantiated when user types a parameter in
     * the place of a value for local storage. So that the value entered get
     * saved into the corresponding location in the xml file, while user is
     * unaware of this wizardry.
     * 
     */
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = { "local-storage", "true" })
    public ValueProperty PROP_LOCAL_STORAGE_PARAM = new ValueProperty(TYPE, "LocalStorageParam");

    /**
     * Specifies the number of partitions that a partitioned (distributed) cache
     * will be "chopped up" into. Each member running the partitioned cache
     * service that has the local-storage option set to true will manage a
     * "fair" (balanced) number of partitions.<br/>
     * The number of partitions should be a prime number and sufficiently large
     * such that a given partition is expected to be no larger than 50MB in
     * size.<br/>
     * Good defaults for example service storage sizes are provided below:<br/>
     * <code>
     * service storage   parition-count<br/>
     * 100M                   257<br/>
     * 1G                        509<br/>
     * 10G                      2039<br/>
     * 50G                      4093<br/>
     * 100G                    8191</code>
     */
    @Type(base = Integer.class)
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = "partition-count")
    @Label(standard = "partition count")
    @NumericRange(min = "0")
    @Services({ @Service(impl = SchemeRefDefaultValueProvider.class, params = {
            @Param(name = "path", value = "cluster-config/services/service(3)/init-params/init-param(3)/param-value"),
            @Param(name = "dependsOn",
                    value = "/CachingSchemes[#type=ITransactionalScheme]/PartitionCount") }),
            @Service(impl = PrimeNumberValidator.class) })
    @Since("3.6")
    @Documentation(content = "Specifies the number of partitions that a partitioned (distributed) cache will be \"chopped up\""
            + " into. Each member running the partitioned cache service that has the local-storage option "
            + "set to true will manage a \"fair\" (balanced) number of partitions.[pbr/]The number of partitions " + 
            "should be a prime number and sufficiently large such that a given partition is expected to be no larger " +
            "than 50MB in size.[pbr/]Good defaults for example service storage sizes are provided below: [pbr/]" + 
            "[code]service storage   parition-count[br/]100M                   257[br/]1G                        509[br/]" +
            "10G                      2039[br/]50G                      4093[br/]100G                    8191[/code]")
    public ValueProperty PROP_PARTITION_COUNT = new ValueProperty(TYPE, "PartitionCount");

    /**
     * This property is never used as standalone. It is rather a hidden
     * companion property that is instantiated when user types a parameter in
     * the place of a value for partition count. So that the value entered get
     * saved into the corresponding location in the xml file, while user is
     * unaware of this wizardry.
     * 
     */
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class,
            params = { "partition-count", "true" })
    public ValueProperty PROP_PARTITION_COUNT_PARAM = new ValueProperty(TYPE, "PartitionCountParam");

    /**
     * Specifies the transaction storage size. Once the transactional storage
     * size is reached, an eviction policy is used that removes 25% of eligible
     * entries from storage.
     */
    @Type(base = Integer.class)
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class,
            params = { "high-units", "true" })
    @Label(standard = "high units")
    @NumericRange(min = "0")
    @DefaultValue(text = "10")
    @Service(impl = SchemeRefDefaultValueProvider.class,
            params = {
                    @Param(name = "default", value = "true"),
                    @Param(name = "dependsOn",
                            value = "/CachingSchemes[#type=ITransactionalScheme]/HighUnits") })
    @Since("3.6")
    @Documentation(content = "Specifies the transaction storage size. Once the transactional storage size is reached, an eviction "
            + "policy is used that removes 25% of eligible entries from storage.")
    public ValueProperty PROP_HIGH_UNITS = new ValueProperty(TYPE, "HighUnits");

    /**
     * This property is never used as standalone. It is rather used in
     * conjunction with the "high-units" property to determine the unit of provided value for high units.
     */
    @Type(base = SizeUnit.class)
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class,
            params = { "high-units", "false" })
    @DefaultValue(text = "MB")
    @Services({
            // This service supplies the size unit for high-units when the scheme does not set one.
            // It has no "path" parameter, unlike the other providers here. "default" is "false"
            // because this is the unit half of the value, while PROP_HIGH_UNITS passes "true" for
            // the number half. NumberUnitEnabler ties the unit's enablement to the HighUnits
            // property. The unit and the number share the single "high-units" XML element, and the
            // second binding parameter ("false" here, "true" on the number) picks which part each
            // one reads and writes.
            @Service(
                    impl = SchemeRefDefaultValueProvider.class,
                    params = {
                            @Param(name = "default", value = "false"),
                            @Param(name = "dependsOn",
                                    value = "/CachingSchemes[#type=ITransactionalScheme]/HighUnitsUnit") }),
            @Service(impl = NumberUnitEnabler.class,
                    params = @Param(name = "property", value = "HighUnits")) })
    public ValueProperty PROP_HIGH_UNITS_UNIT = new ValueProperty(TYPE, "HighUnitsUnit");

    /**
     * This property is never used as standalone. It is rather a hidden
     * companion property that is instantiated when user types a parameter in
     * the place of a value for high units. So that the value entered get saved
     * into the corresponding location in the xml file, while user is unaware of
     * this wizardry.
     * 
     */
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class,
            params = { "high-units", "true", "true" })
    public ValueProperty PROP_HIGH_UNITS_PARAM = new ValueProperty(TYPE, "HighUnitsParam");

    /**
     * Specifies the threshold for the primary buckets distribution in
     * kilo-bytes. When a new node joins the distributed cache service or when a
     * member of the service leaves, the remaining nodes perform a task of
     * bucket ownership re-destribution. During this process, the existing data
     * gets re-balanced along with the ownership information. This parameter
     * indicates a preferred message size for data transfer communications.
     * Setting this value lower will make the distribution process take longer,
     * but will reduce network bandwidth utilization during this activity.
     */
    @Type(base = Integer.class)
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = "transfer-threshold")
    @Label(standard = "transfer threshold")
    @NumericRange(min = "1")
    @Service(impl = SchemeRefDefaultValueProvider.class,
            params = { @Param(name = "path",
                    value = "cluster-config/services/service(3)/init-params/init-param(5)/param-value"),
                    @Param(name = "dependsOn",
                            value = "/CachingSchemes[#type=ITransactionalScheme]/TransferThreshold") })
    @Since("3.6")
    @Documentation(content = "Specifies the threshold for the primary buckets distribution in kilo-bytes. When a new node joins the "
            + "distributed cache service or when a member of the service leaves, the remaining nodes perform a task of bucket "
            + "ownership re-destribution. During this process, the existing data gets re-balanced along with the ownership "
            + "information. This parameter indicates a preferred message size for data transfer communications. Setting this "
            + "value lower will make the distribution process take longer, but will reduce network bandwidth utilization during this activity.")
    public ValueProperty PROP_TRANSFER_THRESHOLD = new ValueProperty(TYPE, "TransferThreshold");

    /**
     * This property is never used as standalone. It is rather a hidden
     * companion property that is instantiated when user types a parameter in
     * the place of a value for Transfer Threshold. So that the value entered
     * get saved into the corresponding location in the xml file, while user is
     * unaware of this wizardry.
     * 
     */
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class,
            params = { "transfer-threshold", "true" })
    public ValueProperty PROP_TRANSFER_THRESHOLD_PARAM = new ValueProperty(TYPE, "TransferThresholdParam");

    /**
     * Specifies the number of members of the DistributedCache service that hold
     * the backup data for each unit of storage in the cache.<br/>
     * Value of 0 means that in the case of abnormal termination, some portion
     * of the data in the cache will be lost. Value of N means that if up to N
     * cluster nodes terminate at once, the cache data will be preserved.<br/>
     * To maintain the distributed cache of size M, the total memory usage in
     * the cluster does not depend on the number of cluster nodes and will be in
     * the order of M*(N+1).<br/>
     * Recommended values are 0, 1 or 2.
     */
    @Type(base = Integer.class)
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = "backup-count")
    @Label(standard = "backup count")
    @NumericRange(min = "0", max = "256")
    @Service(impl = SchemeRefDefaultValueProvider.class,
            params = { @Param(name = "path",
                    value = "cluster-config/services/service(3)/init-params/init-param(6)/param-value"),
                    @Param(name = "dependsOn",
                            value = "/CachingSchemes[#type=ITransactionalScheme]/BackupCount") })
    @Since("3.6")
    @Documentation(content = "Specifies the number of members of the DistributedCache service that hold the backup data for each unit of"
            + " storage in the cache.[pbr/]Value of 0 means that in the case of abnormal termination, some portion of the data in the "
            + "cache will be lost. Value of N means that if up to N cluster nodes terminate at once, the cache data will be preserved."
            + "[pbr/]To maintain the distributed cache of size M, the total memory usage in the cluster does not depend on the number"
            + " of cluster nodes and will be in the order of M*(N+1).[pbr/]Recommended values are 0, 1 or 2.")
    public ValueProperty PROP_BACKUP_COUNT = new ValueProperty(TYPE, "BackupCount");

    /**
     * This property is never used as standalone. It is rather a hidden
     * companion property that is instantiated when user types a parameter in
     * the place of a value for backup count. So that the value entered get
     * saved into the corresponding location in the xml file, while user is
     * unaware of this wizardry.
     * 
     */
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = { "backup-count", "true" })
    public ValueProperty PROP_BACKUP_COUNT_PARAM = new ValueProperty(TYPE, "BackupCountParam");

    /**
     * Specifies How backup partitions are assigned to cluster members.
     */
    @Type(base = IModelElementBase.class)
    @Service(impl = PartitionAssignmentStrategyPossibleTypesService.class)
    @CustomXmlElementBinding(impl = TextAndElementBinding.class)
    @Since("3.7")
    @Label(standard = "partition assignment strategy")
    @XmlElementBinding(path = "partition-assignment-strategy",
            mappings = { @Mapping(element = "$$legacy",
                    type = IPartitionAssighmentStrategyLegacy.class),
                    @Mapping(element = "$$simple",
                            type = IPartitionAssighmentStrategySimple.class),
                    @Mapping(element = "$$mirror:AssociatedServiceName",
                            type = IPartitionAssighmentStrategyMirror.class),
                    @Mapping(element = "instance",
                            type = IPartitionAssighmentStrategyInstance.class) })
    public ElementProperty PROP_PARTITION_ASSIGNMENT_STRATEGY = new ElementProperty(TYPE,
            "PartitionAssignmentStrategy");

    /**
     * Specifies the amount of time that a request can execute on a service
     * worker thread before it is considered as "hung".
     */
    @Type(base = BigDecimal.class)
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class,
            params = { "task-hung-threshold", "true" })
    @Label(standard = "task hung threshold")
    @NumericRange(min = "0")
    @Service(impl = SchemeRefDefaultValueProvider.class, params = {
            @Param(name = "path",
                    value = "cluster-config/services/service(3)/init-params/init-param(12)/param-value"),
            @Param(name = "default", value = "true"),
            @Param(name = "dependsOn",
                    value = "/CachingSchemes[#type=ITransactionalScheme]/TaskHungThreshold") })
    @Enablement(expr = "${ ThreadCount > 0  }")
    @Since("3.6")
    @Documentation(content = "Specifies the amount of time that a request can execute on a service worker thread before it is considered as \"hung\".")
    public ValueProperty PROP_TASK_HUNG_THRESHOLD = new ValueProperty(TYPE, "TaskHungThreshold");

    /**
     * Unit of the task hung threshold value.
     */
    @Type(base = TimeUnit.class)
    @DefaultValue(text = "ms")
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class,
            params = { "task-hung-threshold", "false" })
    @Services({
            // This reads the same init-param(12) path as PROP_TASK_HUNG_THRESHOLD, since number
            // and unit come from one stored value. The unit is also enabled only while ThreadCount
            // > 0, to match its number. Like the other unit properties, this provider passes
            // "default" = "false" to select the unit half.
            @Service(
                    impl = SchemeRefDefaultValueProvider.class,
                    params = {
                            @Param(name = "path",
                                    value = "cluster-config/services/service(3)/init-params/init-param(12)/param-value"),
                            @Param(name = "default", value = "false"),
                            @Param(name = "dependsOn",
                                    value = "/CachingSchemes[#type=ITransactionalScheme]/TaskHungThresholdUnit") }),
            @Service(impl = NumberUnitEnabler.class, params = @Param(name = "property",
                    value = "TaskHungThreshold")) })
    @Enablement(expr = "${ThreadCount > 0}")
    @Since("3.7.1")
    public ValueProperty PROP_TASK_HUNG_THRESHOLD_UNIT = new ValueProperty(TYPE, "TaskHungThresholdUnit");

    /**
     * This property is never used as standalone. It is rather a hidden
     * companion property that is instantiated when user types a parameter in
     * the place of a value for task hung threshold. So that the value entered
     * get saved into the corresponding location in the xml file, while user is
     * unaware of this wizardry.
     * 
     */
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class,
            params = { "task-hung-threshold", "true", "true" })
    public ValueProperty PROP_TASK_HUNG_THRESHOLD_PARAM = new ValueProperty(TYPE, "TaskHungThresholdParam");

    /**
     * Specifies the timeout value for requests executing on the service worker
     * threads.
     */
    @Type(base = BigDecimal.class)
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class,
            params = { "task-timeout", "true" })
    @Label(standard = "task timeout")
    @NumericRange(min = "0")
    @Service(impl = SchemeRefDefaultValueProvider.class,
            params = { @Param(name = "path",
                    value = "cluster-config/services/service(3)/init-params/init-param(13)/param-value"),
                    @Param(name = "default", value = "true"),
                    @Param(name = "dependsOn",
                            value = "/CachingSchemes[#type=ITransactionalScheme]/TaskTimeout") })
    @Enablement(expr = "${ ThreadCount > 0 }")
    @Since("3.6")
    @Documentation(content = "Specifies the timeout value for requests executing on the service worker threads.")
    public ValueProperty PROP_TASK_TIMEOUT = new ValueProperty(TYPE, "TaskTimeout");

    /**
     * Unit of the task timeout value.
     */
    @Type(base = TimeUnit.class)
    @DefaultValue(text = "ms")
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class,
            params = { "task-timeout", "false" })
    @Services({
            // This shares the init-param(13) path with PROP_TASK_TIMEOUT. "default" = "false"
            // marks this as the unit half of the combined value. NumberUnitEnabler links
            // enablement to TaskTimeout, and the @Enablement keeps it off unless ThreadCount > 0.
            @Service(
                    impl = SchemeRefDefaultValueProvider.class,
                    params = {
                            @Param(name = "path",
                                    value = "cluster-config/services/service(3)/init-params/init-param(13)/param-value"),
                            @Param(name = "default", value = "false"),
                            @Param(name = "dependsOn",
                                    value = "/CachingSchemes[#type=ITransactionalScheme]/TaskTimeoutUnit") }),
            @Service(impl = NumberUnitEnabler.class,
                    params = @Param(name = "property", value = "TaskTimeout")) })
    @Enablement(expr = "${ThreadCount > 0}")
    @Since("3.7.1")
    public ValueProperty PROP_TASK_TIMEOUT_UNIT = new ValueProperty(TYPE, "TaskTimeoutUnit");

    /**
     * This property is never used as standalone. It is rather a hidden
     * companion property that is instantiated when user types a parameter in
     * the place of a value for task timeout. So that the value entered get
     * saved into the corresponding location in the xml file, while user is
     * unaware of this wizardry.
     * 
     */
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class,
            params = { "task-timeout", "true", "true" })
    public ValueProperty PROP_TASK_TIMEOUT_PARAM = new ValueProperty(TYPE, "TaskTimeoutParam");

    /**
     * Specifies the maximum amount of time a client waits for a response before
     * abandoning the original request. The request time is measured on the
     * client side as the time elapsed from the moment a request is sent for
     * execution to the corresponding server node(s) and includes the following:

     * <ul>
     * <li>the time it takes to deliver the request to an executing node
     * (server) </li>
     * <li>the interval between the time the task is received and placed into a
     * service queue until the execution starts </li>
     * <li>the task execution time </li>
     * <li>the time it takes to deliver a result back to the client </li>
     * </ul>
     */
    @Type(base = BigDecimal.class)
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class,
            params = { "request-timeout", "true" })
    @Label(standard = "request timeout")
    @DefaultValue(text = "0")
    @NumericRange(min = "0")
    @Service(impl = SchemeRefDefaultValueProvider.class,
            params = { @Param(name = "path",
                    value = "cluster-config/services/service(3)/init-params/init-param(14)/param-value"),
                    @Param(name = "default", value = "true"),
                    @Param(name = "dependsOn",
                            value = "/CachingSchemes[#type=ITransactionalScheme]/RequestTimeout") })
    @Since("3.6")
    @Documentation(content = "Specifies the maximum amount of time a client waits for a response before abandoning the original request. "
            + "The request time is measured on the client side as the time elapsed from the moment a request is sent for execution to the corresponding server "
            + "node(s) and includes the following:[ul][li]the time it takes to deliver the request to an executing node (server) [/li][li]the interval between the"
            + " time the task is received and placed into a service queue until the execution starts [/li][li]the task execution time [/li][li]the time it takes to"
            + " deliver a result back to the client [/li][/ul]")
    public ValueProperty PROP_REQUEST_TIMEOUT = new ValueProperty(TYPE, "RequestTimeout");

    /**
     * Unit of the request timeout value.
     */
    @Type(base = TimeUnit.class)
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class,
            params = { "request-timeout", "false" })
    @DefaultValue(text = "ms")
    @Services({
            // This shares the init-param(14) path with PROP_REQUEST_TIMEOUT, and "default" =
            // "false" selects the unit half. There is no ThreadCount condition here, so the unit
            // stays available whatever the thread count.
            @Service(
                    impl = SchemeRefDefaultValueProvider.class,
                    params = {
                            @Param(name = "path",
                                    value = "cluster-config/services/service(3)/init-params/init-param(14)/param-value"),
                            @Param(name = "default", value = "false"),
                            @Param(name = "dependsOn",
                                    value = "/CachingSchemes[#type=ITransactionalScheme]/RequestTimeoutUnit") }),
            @Service(impl = NumberUnitEnabler.class,
                    params = @Param(name = "property", value = "RequestTimeout")) })
    public ValueProperty PROP_REQUEST_TIMEOUT_UNIT = new ValueProperty(TYPE, "RequestTimeoutUnit");

    /**
     * This property is never used as standalone. It is rather a hidden
     * companion property that is instantiated when user types a parameter in
     * the place of a value for Request Timeout. So that the value entered get
     * saved into the corresponding location in the xml file, while user is
     * unaware of this wizardry.
     * 
     */
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class,
            params = { "request-timeout", "true", "true" })
    public ValueProperty PROP_REQUEST_TIMEOUT_PARAM = new ValueProperty(TYPE, "RequestTimeoutParam");

    /**
     * Specifies the the guardian timeout value to use for guarding the service
     * and any dependant threads.
     */
    @Type(base = BigDecimal.class)
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class,
            params = { "guardian-timeout", "true" })
    @Label(standard = "guardian timeout")
    @Service(impl = SchemeRefDefaultValueProvider.class, params = {
            @Param(name = "path", value = "cluster-config/service-guardian/timeout-milliseconds"),
            @Param(name = "default", value = "true"),
            @Param(name = "dependsOn",
                    value = "/CachingSchemes[#type=ITransactionalScheme]/GuardianTimeout") })
    @NumericRange(min = "0")
    @Since("3.6")
    @Documentation(content = "Specifies the the guardian timeout value to use for guarding the service and any dependant threads.")
    public ValueProperty PROP_GUARDIAN_TIMEOUT = new ValueProperty(TYPE, "GuardianTimeout");

    /**
     * Unit of the guardian timeout value.
     */
    @Type(base = TimeUnit.class)
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class,
            params = { "guardian-timeout", "false" })
    @DefaultValue(text = "ms")
    @Services({
            // This shares the service-guardian timeout-milliseconds path with
            // PROP_GUARDIAN_TIMEOUT, and "default" = "false" selects the unit half.
            // NumberUnitEnabler links it to GuardianTimeout.
            @Service(
                    impl = SchemeRefDefaultValueProvider.class,
                    params = {
                            @Param(name = "path", value = "cluster-config/service-guardian/timeout-milliseconds"),
                            @Param(name = "default", value = "false"),
                            @Param(name = "dependsOn",
                                    value = "/CachingSchemes[#type=ITransactionalScheme]/GuardianTimeoutUnit") }),
            @Service(impl = NumberUnitEnabler.class,
                    params = @Param(name = "property", value = "GuardianTimeout")) })
    public ValueProperty PROP_GUARDIAN_TIMEOUT_UNIT = new ValueProperty(TYPE, "GuardianTimeoutUnit");

    /**
     * This property is never used as standalone. It is rather a hidden
     * companion property that is instantiated when user types a parameter in
     * the place of a value for timeout. So that the value entered get saved
     * into the corresponding location in the xml file, while user is unaware of
     * this wizardry.
     * 
     */
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class,
            params = { "guardian-timeout", "true", "true" })
    public ValueProperty PROP_GUARDIAN_TIMEOUT_PARAM = new ValueProperty(TYPE, "GuardianTimeoutParam");

    /**
     * Specifies the service failure policy for this logical cache.
     */
    @Type(base = IModelElementBase.class,
            possible = { IServiceFailurePolicyExitProcess.class, IServiceFailurePolicyExitCluster.class,
                    IServiceFailurePolicyLogging.class, IServiceFailurePolicyInstance.class })
    @CustomXmlElementBinding(impl = TextAndElementBinding.class)
    @Since("3.6")
    @Label(standard = "service failure policy")
    @XmlElementBinding(path = "service-failure-policy",
            mappings = {
                    @Mapping(element = "$$exit-process", type = IServiceFailurePolicyExitProcess.class),
                    @Mapping(element = "$$exit-cluster", type = IServiceFailurePolicyExitCluster.class),
                    @Mapping(element = "$$logging", type = IServiceFailurePolicyLogging.class),
                    @Mapping(element = "instance", type = IServiceFailurePolicyInstance.class) })
    public ElementProperty PROP_SERVICE_FAILURE_POLICY = new ElementProperty(TYPE, "ServiceFailurePolicy");

    /**
     * Specifies The partitioned quorum policy scheme for this logical cache.
     */
    @Type(base = IPartitionedQuorumPolicyScheme.class)
    @XmlBinding(path = "partitioned-quorum-policy-scheme")
    @Since("3.6")
    public ElementProperty PROP_PARTITIONED_QUORUM_POLICY_SCHEME = new ElementProperty(TYPE,
            "PartitionedQuorumPolicyScheme");

    /**
     * Specifies whether or not the cache services associated with the cache
     * scheme should be automatically started at a cluster node.
     */
    @Type(base = Boolean.class)
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = "autostart")
    @Label(standard = "autostart")
    @DefaultValue(text = "false")
    @Service(impl = SchemeRefDefaultValueProvider.class,
            params = { @Param(name = "dependsOn",
                    value = "/CachingSchemes[#type=ITransactionalScheme]/Autostart") })
    @Since("3.6")
    @Documentation(content = "Specifies whether or not the cache services associated with the cache scheme should be automatically started at a cluster node.")
    public ValueProperty PROP_AUTOSTART = new ValueProperty(TYPE, "Autostart");

    /**
     * This property is never used as standalone. It is rather a hidden
     * companion property that is instantiated when user types a parameter in
     * the place of a value for autostart. So that the value entered get saved
     * into the corresponding location in the xml file, while user is unaware of
     * this wizardry.
     * 
     */
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class,
            params = { "autostart", "true" })
    public ValueProperty PROP_AUTOSTART_PARAM = new ValueProperty(TYPE, "AutostartParam");

    /**
     * Specifies the service priority for this logical cache.
     */
    @Type(base = Integer.class)
    @Label(standard = "service priority")
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = "service-priority")
    @NumericRange(min = "1", max = "10")
    @Service(impl = SchemeRefDefaultValueProvider.class,
            params = { @Param(name = "path",
                    value = "cluster-config/services/service(3)/init-params/init-param(23)/param-value"),
                    @Param(name = "dependsOn",
                            value = "/CachingSchemes[#type=ITransactionalScheme]/ServicePriority") })
    @Since("12.1.2")
    @Documentation(content = "specifies the priority for the service thread.")
    public ValueProperty PROP_SERVICE_PRIORITY = new ValueProperty(TYPE, "ServicePriority");

    /**
     * This property is never used as standalone. It is rather a hidden
     * companion property that is instantiated when user types a parameter in
     * the place of a value for service priority. So that the value entered get
     * saved into the corresponding location in the xml file, while user is
     * unaware of this wizardry.
     * 
     */
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class,
            params = { "service-priority", "true" })
    public ValueProperty PROP_SERVICE_PRIORITY_PARAM = new ValueProperty(TYPE, "ServicePriorityParam");

    /**
     * specifies the priority for the event dispatcher thread for each service.
     */
    @Type(base = Integer.class)
    @Label(standard = "event dispatcher priority")
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = "event-dispatcher-priority")
    @NumericRange(min = "1", max = "10")
    @Service(impl = SchemeRefDefaultValueProvider.class,
            params = { @Param(name = "path",
                    value = "cluster-config/services/service(3)/init-params/init-param(24)/param-value"),
                    @Param(name = "dependsOn",
                            value = "/CachingSchemes[#type=ITransactionalScheme]/EventDispatcherPriority") })
    @Since("12.1.2")
    @Documentation(content = "specifies the priority for the event dispatcher thread for each service.")
    public ValueProperty PROP_EVENT_DISPATCHER_PRIORITY = new ValueProperty(TYPE,
            "EventDispatcherPriority");

    /**
     * This property is never used as standalone. It is rather a hidden
     * companion property that is instantiated when user types a parameter in
     * the place of a value for event dispatcher priority. So that the value
     * entered get saved into the corresponding location in the xml file, while
     * user is unaware of this wizardry.
     * 
     */
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class,
            params = { "event-dispatcher-priority", "true" })
    public ValueProperty PROP_EVENT_DISPATCHER_PRIORITY_PARAM = new ValueProperty(TYPE,
            "EventDispatcherPriorityParam");

    /**
     * Contains the name of the transport used by the TCMP for reliable
     * point-to-point communications.
     */
    @Type(base = ReliableTransport.class)
    @Label(standard = "reliable transport")
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = "reliable-transport")
    @DefaultValue(text = "datagram")
    @Service(impl = SchemeRefDefaultValueProvider.class,
            params = { @Param(name = "path", value = "cluster-config/unicast-listener/reliable-transport"),
                    @Param(name = "dependsOn",
                            value = "/CachingSchemes[#type=ITransactionalScheme]/ReliableTransport") })
    @Since("12.1.2")
    @Documentation(
            content = "Contains the name of the transport used by the TCMP for reliable point-to-point communications.")
    public ValueProperty PROP_RELIABLE_TRANSPORT = new ValueProperty(TYPE, "ReliableTransport");

    /**
     * This property is never used as standalone. It is rather a hidden
     * companion property that is instantiated when user types a parameter in
     * the place of a value for reliable transport. So that the value entered
     * get saved into the corresponding location in the xml file, while user is
     * unaware of this wizardry.
     * 
     */
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class,
            params = { "reliable-transport", "true" })
    public ValueProperty PROP_RELIABLE_TRANSPORT_PARAM = new ValueProperty(TYPE, "ReliableTransportParam");

    /**
     * specifies the priority for the worker threads.
     */
    @Type(base = Integer.class)
    @Label(standard = "worker priority")
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = "worker-priority")
    @NumericRange(min = "1", max = "10")
    @Service(impl = SchemeRefDefaultValueProvider.class,
            params = { @Param(name = "path",
                    value = "cluster-config/services/service(3)/init-params/init-param(25)/param-value"),
                    @Param(name = "dependsOn",
                            value = "/CachingSchemes[#type=ITransactionalScheme]/WorkerPriority") })
    @Since("12.1.2")
    @Documentation(content = "specifies the priority for the worker threads.")
    public ValueProperty PROP_WORKER_PRIORITY = new ValueProperty(TYPE, "WorkerPriority");

    /**
     * This property is never used as standalone. It is rather a hidden
     * companion property that is instantiated when user types a parameter in
     * the place of a value for worker priority. So that the value entered
     * get saved into the corresponding location in the xml file, while user is
     * unaware of this wizardry.
     * 
     */
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class,
            params = { "worker-priority", "true" })
    public ValueProperty PROP_WORKER_PRIORITY_PARAM = new ValueProperty(TYPE, "WorkerPriorityParam");

    /**
     * The scope-name element contains the scope name for this configuration.
     * The scope name is typically added to the service name (as a prefix) for
     * all services generated by a cache factory. Scope may be used to isolate
     * services indicated in this cache configuration from services created by
     * cache factories with other configurations, thus avoiding unintended
     * joining of services with similar names from different configurations.
     */
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = "scope-name")
    @Label(standard = "scope")
    @Since("12.1.2")
    @Documentation(
            content = "The scope-name element contains the scope name for this configuration. The scope name is"
                    + " typically added to the service name (as a prefix) for all services generated by a cache factory."
                    + "  Scope may be used to isolate services indicated in this cache configuration from services created"
                    + " by cache factories with other configurations, thus avoiding unintended joining of services with"
                    + " similar names from different configurations.")
    public ValueProperty PROP_SCOPE_NAME = new ValueProperty(TYPE, "ScopeName");

    /**
     * This property is never used as standalone. It is rather a hidden
     * companion property that is instantiated when user types a parameter in
     * the place of a value for scope. So that the value entered get saved into
     * the corresponding location in the xml file, while user is unaware of this
     * wizardry.
     * 
     */
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class,
            params = { "scope-name", "true" })
    public ValueProperty PROP_SCOPE_NAME_PARAM = new ValueProperty(TYPE, "ScopeNameParam");

    /**
     * Returns the "service-name" value wrapped in a Sapphire Value. The offered choices come from
     * OverrideValuesProvider, reading the services under cluster-config.
     */
    Value<String> getServiceName();

    /**
     * Writes "service-name". It takes a plain String, since the property has no typed base.
     */
    void setServiceName(String value);

    /**
     * Only applies under the 3.5 compatibility range. The implied element is always present, so
     * this returns the element itself rather than a handle.
     */
    ISerializer35 getSerializer35();

    /**
     * The handle holds either an ISerializerName or an ISerializerInstance, chosen by the XML
     * shape under "serializer".
     */
    ElementHandle<IModelElementBase> getSerializer();

    /**
     * The handle holds either an ICompressorStandard or an ICompressorInstance, mapped from the
     * "compressor" element.
     */
    ElementHandle<IModelElementBase> getCompressor();

    /**
     * A zero count keeps tasks on the service thread, and a negative count runs them on the
     * caller's thread where possible. The task hung threshold and task timeout properties are
     * enabled only when this is above 0.
     */
    Value<Integer> getThreadCount();

    /**
     * The String overload lets unparsed text reach the binding. Text that does not parse as an
     * Integer shows up as a malformed Value, not as an exception.
     */
    void setThreadCount(String value);

    /**
     * Typed overload of the thread-count setter.
     */
    void setThreadCount(Integer value);

    /**
     * Reads the parameter text kept in the same "thread-count" location when a parameter is used
     * in place of a literal value.
     */
    Value<String> getThreadCountParam();

    /**
     * Stores parameter text for thread-count. Both this property and ThreadCount bind to
     * "thread-count", so setting one changes what the other reads.
     */
    void setThreadCountParam(String value);

    /**
     * Boolean read of "local-storage". When it is unset, SchemeRefDefaultValueProvider supplies it
     * from init-param(4).
     */
    Value<Boolean> getLocalStorage();

    /**
     * The String overload accepts raw text. Anything other than a boolean literal reads back as
     * malformed.
     */
    void setLocalStorage(String value);

    /**
     * Typed overload of the local-storage setter.
     */
    void setLocalStorage(Boolean value);

    /**
     * Parameter form of "local-storage", stored in the same element as LocalStorage.
     */
    Value<String> getLocalStorageParam();

    /**
     * Writes parameter text into "local-storage", which replaces any boolean literal that was
     * there.
     */
    void setLocalStorageParam(String value);

    /**
     * Must be 0 or more, and PrimeNumberValidator also checks that it is prime. For example, 257
     * passes while 256 is flagged.
     */
    Value<Integer> getPartitionCount();

    /**
     * The String overload lets the range and prime checks report on text that was entered but not
     * yet parsed.
     */
    void setPartitionCount(String value);

    /**
     * Typed overload of the partition-count setter. The prime check still applies.
     */
    void setPartitionCount(Integer value);

    /**
     * Parameter form of "partition-count". It sits outside the numeric and prime checks on
     * PartitionCount.
     */
    Value<String> getPartitionCountParam();

    /**
     * Writes parameter text into the shared "partition-count" element.
     */
    void setPartitionCountParam(String value);

    /**
     * The number half of "high-units". It must be 0 or more and defaults to 10, read together with
     * HighUnitsUnit (default MB).
     */
    Value<Integer> getHighUnits();

    /**
     * The String overload of the high-units number. The binding keeps the unit half of the
     * element.
     */
    void setHighUnits(String value);

    /**
     * Typed overload of the high-units number setter.
     */
    void setHighUnits(Integer value);

    /**
     * The unit half of "high-units", a SizeUnit that defaults to MB.
     */
    Value<SizeUnit> getHighUnitsUnit();

    /**
     * Accepts unit text. Text that matches no SizeUnit reads back as malformed.
     */
    void setHighUnitsUnit(String value);

    /**
     * Typed overload of the high-units unit setter.
     */
    void setHighUnitsUnit(SizeUnit value);

    /**
     * Parameter form of "high-units". The third binding argument, "true", separates it from the
     * number half.
     */
    Value<String> getHighUnitsParam();

    /**
     * Writes parameter text into "high-units", which stands in for both the number and the unit.
     */
    void setHighUnitsParam(String value);

    /**
     * Kilobyte threshold. The minimum is 1, so 0 is out of range here, unlike most counts on this
     * type.
     */
    Value<Integer> getTransferThreshold();

    /**
     * The String overload lets the binding check raw text against the minimum of 1.
     */
    void setTransferThreshold(String value);

    /**
     * Typed overload of the transfer-threshold setter.
     */
    void setTransferThreshold(Integer value);

    /**
     * Parameter form of "transfer-threshold".
     */
    Value<String> getTransferThresholdParam();

    /**
     * Writes parameter text into "transfer-threshold".
     */
    void setTransferThresholdParam(String value);

    /**
     * Range is 0 to 256. The documentation puts memory at about M*(N+1): with backup count 1, a
     * cache of size M uses roughly 2M.
     */
    Value<Integer> getBackupCount();

    /**
     * The String overload. Values outside 0 to 256 are reported by the range check, not rejected
     * here.
     */
    void setBackupCount(String value);

    /**
     * Typed overload of the backup-count setter.
     */
    void setBackupCount(Integer value);

    /**
     * Parameter form of "backup-count".
     */
    Value<String> getBackupCountParam();

    /**
     * Writes parameter text into "backup-count".
     */
    void setBackupCountParam(String value);

    /**
     * The handle holds a legacy, simple, mirror or instance strategy. The possible types come from
     * PartitionAssignmentStrategyPossibleTypesService.
     */
    ElementHandle<IModelElementBase> getPartitionAssignmentStrategy();

    /**
     * A BigDecimal, so fractional amounts are allowed. It is paired with TaskHungThresholdUnit and
     * enabled only when ThreadCount > 0.
     */
    Value<BigDecimal> getTaskHungThreshold();

    /**
     * The String overload of the task hung threshold number.
     */
    void setTaskHungThreshold(String value);

    /**
     * Typed overload of the task hung threshold number setter.
     */
    void setTaskHungThreshold(BigDecimal value);

    /**
     * The unit half of "task-hung-threshold", defaulting to ms.
     */
    Value<TimeUnit> getTaskHungThresholdUnit();

    /**
     * Accepts unit text. Text that matches no TimeUnit reads back as malformed.
     */
    void setTaskHungThresholdUnit(String value);

    /**
     * Typed overload of the task hung threshold unit setter.
     */
    void setTaskHungThresholdUnit(TimeUnit value);

    /**
     * Parameter form of "task-hung-threshold".
     */
    Value<String> getTaskHungThresholdParam();

    /**
     * Writes parameter text into "task-hung-threshold".
     */
    void setTaskHungThresholdParam(String value);

    /**
     * BigDecimal task timeout, 0 or more. Enabled only when ThreadCount > 0.
     */
    Value<BigDecimal> getTaskTimeout();

    /**
     * The String overload of the task timeout number.
     */
    void setTaskTimeout(String value);

    /**
     * Typed overload of the task timeout number setter.
     */
    void setTaskTimeout(BigDecimal value);

    /**
     * The unit half of "task-timeout", defaulting to ms.
     */
    Value<TimeUnit> getTaskTimeoutUnit();

    /**
     * Accepts unit text for task timeout.
     */
    void setTaskTimeoutUnit(String value);

    /**
     * Typed overload of the task timeout unit setter.
     */
    void setTaskTimeoutUnit(TimeUnit value);

    /**
     * Parameter form of "task-timeout".
     */
    Value<String> getTaskTimeoutParam();

    /**
     * Writes parameter text into "task-timeout".
     */
    void setTaskTimeoutParam(String value);

    /**
     * Request timeout with a declared default of 0. It covers delivery, queueing, execution and
     * the reply.
     */
    Value<BigDecimal> getRequestTimeout();

    /**
     * The String overload of the request timeout number.
     */
    void setRequestTimeout(String value);

    /**
     * Typed overload of the request timeout number setter.
     */
    void setRequestTimeout(BigDecimal value);

    /**
     * The unit half of "request-timeout", defaulting to ms.
     */
    Value<TimeUnit> getRequestTimeoutUnit();

    /**
     * Accepts unit text for request timeout.
     */
    void setRequestTimeoutUnit(String value);

    /**
     * Typed overload of the request timeout unit setter.
     */
    void setRequestTimeoutUnit(TimeUnit value);

    /**
     * Parameter form of "request-timeout".
     */
    Value<String> getRequestTimeoutParam();

    /**
     * Writes parameter text into "request-timeout".
     */
    void setRequestTimeoutParam(String value);

    /**
     * When unset, the default comes from the cluster-wide service-guardian timeout-milliseconds
     * setting, not from an init-param.
     */
    Value<BigDecimal> getGuardianTimeout();

    /**
     * The String overload of the guardian timeout number.
     */
    void setGuardianTimeout(String value);

    /**
     * Typed overload of the guardian timeout number setter.
     */
    void setGuardianTimeout(BigDecimal value);

    /**
     * The unit half of "guardian-timeout", defaulting to ms.
     */
    Value<TimeUnit> getGuardianTimeoutUnit();

    /**
     * Accepts unit text for guardian timeout.
     */
    void setGuardianTimeoutUnit(String value);

    /**
     * Typed overload of the guardian timeout unit setter.
     */
    void setGuardianTimeoutUnit(TimeUnit value);

    /**
     * Parameter form of "guardian-timeout".
     */
    Value<String> getGuardianTimeoutParam();

    /**
     * Writes parameter text into "guardian-timeout".
     */
    void setGuardianTimeoutParam(String value);

    /**
     * The handle holds exit-process, exit-cluster, logging or instance, mapped from
     * "service-failure-policy".
     */
    ElementHandle<IModelElementBase> getServiceFailurePolicy();

    /**
     * Handle to the nested "partitioned-quorum-policy-scheme" element.
     */
    ElementHandle<IPartitionedQuorumPolicyScheme> getPartitionedQuorumPolicyScheme();

    /**
     * Defaults to false. Its provider passes no path, only the dependsOn reference.
     */
    Value<Boolean> getAutostart();

    /**
     * The String overload. Non-boolean text reads back as malformed.
     */
    void setAutostart(String value);

    /**
     * Typed overload of the autostart setter.
     */
    void setAutostart(Boolean value);

    /**
     * Parameter form of "autostart".
     */
    Value<String> getAutostartParam();

    /**
     * Writes parameter text into "autostart".
     */
    void setAutostartParam(String value);

    /**
     * Service thread priority, limited to 1 through 10.
     */
    Value<Integer> getServicePriority();

    /**
     * The String overload. Values outside 1 to 10 are reported by the range check.
     */
    void setServicePriority(String value);

    /**
     * Typed overload of the service priority setter.
     */
    void setServicePriority(Integer value);

    /**
     * Parameter form of "service-priority".
     */
    Value<String> getServicePriorityParam();

    /**
     * Writes parameter text into "service-priority".
     */
    void setServicePriorityParam(String value);

    /**
     * Event dispatcher thread priority, 1 through 10, with the default taken from init-param(24).
     */
    Value<Integer> getEventDispatcherPriority();

    /**
     * The String overload of the event dispatcher priority setter.
     */
    void setEventDispatcherPriority(String value);

    /**
     * Typed overload of the event dispatcher priority setter.
     */
    void setEventDispatcherPriority(Integer value);

    /**
     * Parameter form of "event-dispatcher-priority".
     */
    Value<String> getEventDispatcherPriorityParam();

    /**
     * Writes parameter text into "event-dispatcher-priority".
     */
    void setEventDispatcherPriorityParam(String value);

    /**
     * Declared default is "datagram". The provider falls back to unicast-listener
     * reliable-transport.
     */
    Value<ReliableTransport> getReliableTransport();

    /**
     * Accepts transport text. Text that matches no ReliableTransport reads back as malformed.
     */
    void setReliableTransport(String value);

    /**
     * Typed overload of the reliable transport setter.
     */
    void setReliableTransport(ReliableTransport value);

    /**
     * Parameter form of "reliable-transport".
     */
    Value<String> getReliableTransportParam();

    /**
     * Writes parameter text into "reliable-transport".
     */
    void setReliableTransportParam(String value);

    /**
     * Worker thread priority, 1 through 10, with the default taken from init-param(25).
     */
    Value<Integer> getWorkerPriority();

    /**
     * The String overload of the worker priority setter.
     */
    void setWorkerPriority(String value);

    /**
     * Typed overload of the worker priority setter.
     */
    void setWorkerPriority(Integer value);

    /**
     * Parameter form of "worker-priority".
     */
    Value<String> getWorkerPriorityParam();

    /**
     * Writes parameter text into "worker-priority".
     */
    void setWorkerPriorityParam(String value);

    /**
     * Free text with no default provider and no range check.
     */
    Value<String> getScopeName();

    /**
     * Writes "scope-name" as plain text.
     */
    void setScopeName(String value);

    /**
     * Parameter form of "scope-name".
     */
    Value<String> getScopeNameParam();

    /**
     * Writes parameter text into "scope-name", the same element ScopeName uses.
     */
    void setScopeNameParam(String value);
}
