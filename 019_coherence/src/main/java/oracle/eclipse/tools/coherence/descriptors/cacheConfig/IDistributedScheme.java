/*
 * Declares the model of a distributed scheme element: plain values, typed settings stored through
 * a parameter binding, and element properties for nested configuration. Each typed setting (thread
 * count, local storage, partition count, backup count, autostart) comes as a pair. The typed
 * property carries the label, default service and validation, and a String companion is bound to
 * the same element name through the same binding with an extra true parameter. The serializer,
 * partition assignment strategy and failure policy properties declare the common alternative base
 * as their type and use a text-and-element binding. Their mappings tell text values, marked with
 * $$, apart from child elements such as instance.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;
import oracle.eclipse.tools.coherence.descriptors.IServiceFailurePolicyExitCluster;
import oracle.eclipse.tools.coherence.descriptors.IServiceFailurePolicyExitProcess;
import oracle.eclipse.tools.coherence.descriptors.IServiceFailurePolicyInstance;
import oracle.eclipse.tools.coherence.descriptors.IServiceFailurePolicyLogging;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.OverrideValuesProvider;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.ParamTypeCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.PartitionAssignmentStrategyPossibleTypesService;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.SchemeRefDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.internal.PrimeNumberValidator;
import oracle.eclipse.tools.coherence.descriptors.internal.TextAndElementBinding;

import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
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
 * Specifies the distributed (partitioned) cache scheme configuration info. Defaults that are not
 * set come from the scheme named by scheme-ref, else from the distributed cache service
 * (service(3)) of the operational configuration.
 */
@Label( standard = "distributed scheme" )
public interface IDistributedScheme extends ICachingScheme, IThreadCountRange
{
    /**
     * Every property below is declared against this TYPE, including the ones derived from
     * inherited properties, so that they belong to the distributed scheme.
     */
    ElementType TYPE = new ElementType( IDistributedScheme.class );

    /**
     * Derived from the caching-scheme base's property on this type only to attach a Since marker.
     */
    @Since( "3.6" )
    ValueProperty PROP_SCHEME_NAME = new ValueProperty( TYPE, ICachingScheme.PROP_SCHEME_NAME );

    /**
     * Same redeclaration for the scheme reference, the property through which the defaults below
     * can come from another scheme.
     */
    @Since( "3.6" )
    ValueProperty PROP_SCHEME_REF = new ValueProperty( TYPE, ICachingScheme.PROP_SCHEME_REF );

    // *** ServiceName ***

    @XmlBinding( path = "service-name" )
    @Label( standard = "service" )
    @Service( impl = OverrideValuesProvider.class,
            params = { @Param( name = "parentPath", value = "cluster-config/services" ),
                    @Param( name = "attributePath", value = "id" ), @Param( name = "valuePath", value = "service-type" ),
                    @Param( name = "severity", value = "ok" ) } )
    @Documentation( content = "Specifies the name of the service which will manage caches created from this scheme." )
    ValueProperty PROP_SERVICE_NAME = new ValueProperty( TYPE, "ServiceName" );

    /**
     * Plain text element. Unlike the parameter-backed settings below, it has no String companion
     * and no scheme-ref default.
     */
    Value<String> getServiceName();
    void setServiceName( String value );

    // *** Serializer ***

    @Type( base = IModelElementBase.class, possible = { ISerializerName.class, ISerializerInstance.class } )
    @CustomXmlElementBinding( impl = TextAndElementBinding.class )
    @Since( "3.6" )
    @Label( standard = "serializer" )
    @XmlElementBinding( path = "serializer",
            mappings = { @Mapping( element = "$$ANY", type = ISerializerName.class ),
                    @Mapping( element = "instance", type = ISerializerInstance.class ) } )
    ElementProperty PROP_SERIALIZER = new ElementProperty( TYPE, "Serializer" );

    /**
     * A serializer element holding an instance child becomes an instance definition, while other
     * text maps through $$ANY to a serializer given by name. The handle's content is null when no
     * serializer element exists.
     */
    ElementHandle<IModelElementBase> getSerializer();

    // *** ThreadCount ***

    @Type( base = Integer.class )
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = "thread-count" )
    @Label( standard = "thread count" )
    @Service( impl = SchemeRefDefaultValueProvider.class,
            params = { @Param( name = "path", value = "cluster-config/services/service(3)/init-params/init-param(8)/param-value" ),
                    @Param( name = "dependsOn", value = "/CachingSchemes[#type=IDistributedScheme]/ThreadCount" ) } )
    @Documentation( content = "Specifies the number of daemon threads used by the distributed cache service." )
    ValueProperty PROP_THREAD_COUNT = new ValueProperty( TYPE, "ThreadCount" );

    /**
     * Typed getter over the thread-count binding. When there is no value,
     * SchemeRefDefaultValueProvider supplies the default; it is given a path into the operational
     * configuration and a dependsOn path naming ThreadCount on the distributed schemes of the
     * CachingSchemes list.
     */
    Value<Integer> getThreadCount();
    void setThreadCount( String value );
    /**
     * Both setters write the same value. The String form keeps the text as given, even text that
     * does not parse as an Integer, which the getter then cannot turn into a number.
     */
    void setThreadCount( Integer value );

    /**
     * Companion to the typed thread count: same binding and element name plus an extra true
     * parameter. It is typed as String and carries no label, default service or documentation.
     */
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "thread-count", "true" } )
    ValueProperty PROP_THREAD_COUNT_PARAM = new ValueProperty( TYPE, "ThreadCountParam" );

    Value<String> getThreadCountParam();
    void setThreadCountParam( String value );

    // *** LocalStorage ***

    @Type( base = Boolean.class )
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = "local-storage" )
    @Label( standard = "local storage" )
    @Service( impl = SchemeRefDefaultValueProvider.class,
            params = { @Param( name = "path", value = "cluster-config/services/service(3)/init-params/init-param(4)/param-value" ),
                    @Param( name = "dependsOn", value = "/CachingSchemes[#type=IDistributedScheme]/LocalStorage" ) } )
    @Documentation( content = "Specifies whether or not this member will store a portion of the data managed by the partitioned cache service." )
    ValueProperty PROP_LOCAL_STORAGE = new ValueProperty( TYPE, "LocalStorage" );

    /**
     * Local storage follows the thread count pattern, typed as Boolean, with its default read from
     * a different init-param of the same service.
     */
    Value<Boolean> getLocalStorage();
    void setLocalStorage( String value );
    void setLocalStorage( Boolean value );

    /**
     * String companion of local storage, bound like the one for thread count.
     */
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "local-storage", "true" } )
    ValueProperty PROP_LOCAL_STORAGE_PARAM = new ValueProperty( TYPE, "LocalStorageParam" );

    Value<String> getLocalStorageParam();
    void setLocalStorageParam( String value );

    // *** PartitionCount ***

    @Type( base = Integer.class )
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = "partition-count" )
    @Label( standard = "partition count" )
    @NumericRange( min = "0" )
    @Services( { @Service( impl = SchemeRefDefaultValueProvider.class, params = {
            @Param( name = "path", value = "cluster-config/services/service(3)/init-params/init-param(3)/param-value" ),
            @Param( name = "dependsOn", value = "/CachingSchemes[#type=IDistributedScheme]/PartitionCount" ) } ),
            @Service( impl = PrimeNumberValidator.class ) } )
    @Documentation( content = "Specifies the number of partitions that a partitioned cache will be \"chopped up\" into. It should be a prime number." )
    ValueProperty PROP_PARTITION_COUNT = new ValueProperty( TYPE, "PartitionCount" );

    /**
     * Two services are combined in one Services annotation: the scheme-ref default and
     * PrimeNumberValidator. NumericRange separately rejects negatives, so -1 fails the range,
     * while 4 passes it and is left to the prime validator.
     */
    Value<Integer> getPartitionCount();
    void setPartitionCount( String value );
    void setPartitionCount( Integer value );

    /**
     * String companion of partition count. The range and prime checks sit only on the typed
     * property.
     */
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "partition-count", "true" } )
    ValueProperty PROP_PARTITION_COUNT_PARAM = new ValueProperty( TYPE, "PartitionCountParam" );

    Value<String> getPartitionCountParam();
    void setPartitionCountParam( String value );

    // *** BackupCount ***

    @Type( base = Integer.class )
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = "backup-count" )
    @Label( standard = "backup count" )
    @NumericRange( min = "0", max = "256" )
    @Service( impl = SchemeRefDefaultValueProvider.class,
            params = { @Param( name = "path", value = "cluster-config/services/service(3)/init-params/init-param(6)/param-value" ),
                    @Param( name = "dependsOn", value = "/CachingSchemes[#type=IDistributedScheme]/BackupCount" ) } )
    @Documentation( content = "Specifies the number of members of the partitioned cache service that hold the backup data for each unit of storage in the cache." )
    ValueProperty PROP_BACKUP_COUNT = new ValueProperty( TYPE, "BackupCount" );

    /**
     * Backup count is limited to 0 through 256 inclusive, so 257 is flagged. Its default comes
     * from another init-param under the same service path.
     */
    Value<Integer> getBackupCount();
    void setBackupCount( String value );
    void setBackupCount( Integer value );

    /**
     * String companion of backup count, without the range check.
     */
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "backup-count", "true" } )
    ValueProperty PROP_BACKUP_COUNT_PARAM = new ValueProperty( TYPE, "BackupCountParam" );

    Value<String> getBackupCountParam();
    void setBackupCountParam( String value );

    // *** BackupStorage ***

    @Type( base = IBackupStorage.class )
    @XmlBinding( path = "backup-storage" )
    @Label( standard = "backup storage" )
    ImpliedElementProperty PROP_BACKUP_STORAGE = new ImpliedElementProperty( TYPE, "BackupStorage" );

    /**
     * Implied element property: the getter returns the backup storage element itself, not a
     * handle. It can be read even when the XML has no backup-storage element, and writing a value
     * creates that element.
     */
    IBackupStorage getBackupStorage();

    // *** KeyAssociator ***

    @Type( base = IKeyAssociator.class )
    @XmlBinding( path = "key-associator" )
    @Label( standard = "key associator" )
    ElementProperty PROP_KEY_ASSOCIATOR = new ElementProperty( TYPE, "KeyAssociator" );

    /**
     * Plain element properties such as this one are optional: the handle's content is null until
     * one is created, which adds the key-associator element.
     */
    ElementHandle<IKeyAssociator> getKeyAssociator();

    // *** KeyPartitioning ***

    @Type( base = IKeyPartitioning.class )
    @XmlBinding( path = "key-partitioning" )
    @Label( standard = "key partitioning" )
    ElementProperty PROP_KEY_PARTITIONING = new ElementProperty( TYPE, "KeyPartitioning" );

    /**
     * Same optional handling, for the key-partitioning element.
     */
    ElementHandle<IKeyPartitioning> getKeyPartitioning();

    // *** PartitionAssignmentStrategy ***

    @Type( base = IModelElementBase.class )
    @Service( impl = PartitionAssignmentStrategyPossibleTypesService.class )
    @CustomXmlElementBinding( impl = TextAndElementBinding.class )
    @Since( "3.7" )
    @Label( standard = "partition assignment strategy" )
    @XmlElementBinding( path = "partition-assignment-strategy",
            mappings = { @Mapping( element = "$$legacy", type = IPartitionAssighmentStrategyLegacy.class ),
                    @Mapping( element = "$$simple", type = IPartitionAssighmentStrategySimple.class ),
                    @Mapping( element = "$$mirror:AssociatedServiceName", type = IPartitionAssighmentStrategyMirror.class ),
                    @Mapping( element = "instance", type = IPartitionAssighmentStrategyInstance.class ) } )
    ElementProperty PROP_PARTITION_ASSIGNMENT_STRATEGY = new ElementProperty( TYPE, "PartitionAssignmentStrategy" );

    /**
     * Unlike the other polymorphic settings, the possible types here come from
     * PartitionAssignmentStrategyPossibleTypesService rather than from the Type annotation. The
     * texts legacy and simple map to their own types, the mirror mapping also names
     * AssociatedServiceName after a colon, and an instance child maps to the instance definition.
     */
    ElementHandle<IModelElementBase> getPartitionAssignmentStrategy();

    // *** ServiceFailurePolicy ***

    @Type( base = IModelElementBase.class,
            possible = { IServiceFailurePolicyExitProcess.class, IServiceFailurePolicyExitCluster.class,
                    IServiceFailurePolicyLogging.class, IServiceFailurePolicyInstance.class } )
    @CustomXmlElementBinding( impl = TextAndElementBinding.class )
    @Since( "3.6" )
    @Label( standard = "service failure policy" )
    @XmlElementBinding( path = "service-failure-policy",
            mappings = { @Mapping( element = "$$exit-process", type = IServiceFailurePolicyExitProcess.class ),
                    @Mapping( element = "$$exit-cluster", type = IServiceFailurePolicyExitCluster.class ),
                    @Mapping( element = "$$logging", type = IServiceFailurePolicyLogging.class ),
                    @Mapping( element = "instance", type = IServiceFailurePolicyInstance.class ) } )
    ElementProperty PROP_SERVICE_FAILURE_POLICY = new ElementProperty( TYPE, "ServiceFailurePolicy" );

    /**
     * There are four possible types: three chosen by the text exit-process, exit-cluster or
     * logging, and one instance child element for a custom policy class. All four go through the
     * same text-and-element binding.
     */
    ElementHandle<IModelElementBase> getServiceFailurePolicy();

    // *** MemberListener ***

    @Type( base = IMemberListener.class )
    @XmlBinding( path = "member-listener" )
    @Since( "3.6" )
    ElementProperty PROP_MEMBER_LISTENER = new ElementProperty( TYPE, "MemberListener" );

    ElementHandle<IMemberListener> getMemberListener();

    // *** BackingMapScheme ***

    @Type( base = IBackingMapScheme.class )
    @XmlBinding( path = "backing-map-scheme" )
    @Label( standard = "backing map scheme" )
    ImpliedElementProperty PROP_BACKING_MAP_SCHEME = new ImpliedElementProperty( TYPE, "BackingMapScheme" );

    /**
     * Implied like backup storage, so the backing map scheme element is always available through
     * the getter.
     */
    IBackingMapScheme getBackingMapScheme();

    // *** PartitionedQuorumPolicyScheme ***

    @Type( base = IPartitionedQuorumPolicyScheme.class )
    @XmlBinding( path = "partitioned-quorum-policy-scheme" )
    @Since( "3.6" )
    ElementProperty PROP_PARTITIONED_QUORUM_POLICY_SCHEME = new ElementProperty( TYPE, "PartitionedQuorumPolicyScheme" );

    ElementHandle<IPartitionedQuorumPolicyScheme> getPartitionedQuorumPolicyScheme();

    // *** Autostart ***

    @Type( base = Boolean.class )
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = "autostart" )
    @Label( standard = "autostart" )
    @DefaultValue( text = "false" )
    @Service( impl = SchemeRefDefaultValueProvider.class,
            params = { @Param( name = "dependsOn", value = "/CachingSchemes[#type=IDistributedScheme]/Autostart" ) } )
    @Documentation( content = "Specifies whether or not the cache services associated with the cache scheme should be automatically started at a cluster node." )
    ValueProperty PROP_AUTOSTART = new ValueProperty( TYPE, "Autostart" );

    /**
     * Autostart is the only parameter-backed setting with a DefaultValue, false, and the only one
     * whose scheme-ref provider gets just a dependsOn parameter. The other four also pass a path
     * into the operational configuration.
     */
    Value<Boolean> getAutostart();
    void setAutostart( String value );
    void setAutostart( Boolean value );

    /**
     * String companion of autostart, bound like the others.
     */
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "autostart", "true" } )
    ValueProperty PROP_AUTOSTART_PARAM = new ValueProperty( TYPE, "AutostartParam" );

    Value<String> getAutostartParam();
    void setAutostartParam( String value );
}
