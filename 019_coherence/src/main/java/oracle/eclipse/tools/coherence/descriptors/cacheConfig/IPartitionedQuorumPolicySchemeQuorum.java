/*
 * Holds the four quorum counts of a partitioned quorum policy as integer properties, each bound
 * directly to a child element of the same name. All four share one pattern: a lower bound of zero,
 * no upper bound and no default.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

@Label( standard = "quorums" )
public interface IPartitionedQuorumPolicySchemeQuorum extends IModelElementBase
{
	ElementType TYPE = new ElementType( IPartitionedQuorumPolicySchemeQuorum.class );
	
	@Type( base = Integer.class )
	@XmlBinding( path = "distribution-quorum" )
	@Label( standard = "distribution quorum" )
	@NumericRange( min = "0" )
	@Documentation( content = "Specifies the minimum number of ownership-enabled members of a partitioned service " +
		"that must be present in order to perform partition distribution or establish new partition backups.")
	ValueProperty PROP_DISTRIBUTION_QUORUM = new ValueProperty( TYPE, "DistributionQuorum" );

	/**
	 * Same rules as the distribution quorum, bound to restore-quorum: no negatives, no upper
	 * bound, and empty when absent.
	 */
	@Type( base = Integer.class )
	@XmlBinding( path = "restore-quorum" )
	@Label( standard = "restore quorum" )
	@NumericRange( min = "0" )
	@Documentation( content = "Specifies the minimum number of ownership-enabled members of a partitioned service " +
		"that must be present in order to restore lost primary partitions from backup." )
	ValueProperty PROP_RESTORE_QUORUM = new ValueProperty( TYPE, "RestoreQuorum" );
	
	/**
	 * Bound to read-quorum under the same range rule, with no default.
	 */
	@Type( base = Integer.class )
	@XmlBinding( path = "read-quorum" )
	@Label( standard = "read quorum" )
	@NumericRange( min = "0" )
	@Documentation( content = "Specifies the minimum number of storage members of a cache service that must be present in " +
		"order to process \"read\" requests. A \"read\" request is any request that does not mutate the state or contents " +
		"of a cache." )
	ValueProperty PROP_READ_QUORUM = new ValueProperty( TYPE, "ReadQuorum" );

	/**
	 * Bound to write-quorum with the same zero lower bound. Like the other three it has no upper
	 * bound.
	 */
	@Type( base = Integer.class )
	@XmlBinding( path = "write-quorum" )
	@Label( standard = "write quorum" )
	@NumericRange( min = "0" )
	@Documentation( content = "Specifies the minimum number of storage members of a cache service that must be" +
		"present in order to process \"write\" requests. A \"write\" request is " +
		"any request that may mutate the state or contents of a cache." )
	ValueProperty PROP_WRITE_QUORUM = new ValueProperty( TYPE, "WriteQuorum" );

	/**
	 * Each getter returns a Value wrapper whose content stays empty when its element is missing.
	 * Each String setter stores text that is converted to Integer when read.
	 */
	Value<Integer> getDistributionQuorum();
	void setDistributionQuorum( String value );
	void setDistributionQuorum( Integer value );
	
	Value<Integer> getRestoreQuorum();
	void setRestoreQuorum( String value );
	void setRestoreQuorum( Integer value );
	
	Value<Integer> getReadQuorum();
	void setReadQuorum( String value );
	void setReadQuorum( Integer value );

	Value<Integer> getWriteQuorum();
	void setWriteQuorum( String value );
	void setWriteQuorum( Integer value );
}
