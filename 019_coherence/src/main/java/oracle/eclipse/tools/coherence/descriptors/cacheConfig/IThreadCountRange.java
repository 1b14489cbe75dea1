/*
 * Models a pair of thread-count bounds as two Integer properties. Each property is bound through
 * ParamTypeCustomBinding to its own XML element name. Each also carries ThreadCountValidator and a
 * lower bound of zero.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.ParamTypeCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.ThreadCountValidator;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

public interface IThreadCountRange extends Element {

	ElementType TYPE = new ElementType( IThreadCountRange.class );

	// *** ThreadCountMax ***

	@Type( base = Integer.class )
	@Label ( standard = "maximum thread count" )
	@CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = "thread-count-max" )
	@Service( impl = ThreadCountValidator.class )	
	@NumericRange( min = "0" )
	@Since( value="12.2.1" )
	@Documentation( content = "Specifies the maximum number of daemon threads. This element is only applicable to services that support dynamic thread pool sizing." )
	ValueProperty PROP_THREAD_COUNT_MAX = new ValueProperty( TYPE, "ThreadCountMax" );

	/**
	 * Bound to thread-count-max. NumericRange accepts 0 and up, so -1 is out of range. The same
	 * ThreadCountValidator class is attached to both bounds, so a change to it affects the maximum
	 * and the minimum alike.
	 */
	Value<Integer> getThreadCountMax();

	/**
	 * The String form takes text such as "8", and the Integer overload takes the number itself.
	 */
	void setThreadCountMax( String value );

	void setThreadCountMax( Integer value );

	// *** ThreadCountMin ***

	@Type( base = Integer.class )
	@Label ( standard = "minimum thread count" )	
	@Service( impl = ThreadCountValidator.class )
	@CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = "thread-count-min" )
	@NumericRange( min = "0" )
	@Since( value="12.2.1" )
	@Documentation( content = "Specifies the minimum number of daemon threads. This element is only applicable to services that support dynamic thread pool sizing." )
	ValueProperty PROP_THREAD_COUNT_MIN = new ValueProperty( TYPE, "ThreadCountMin" );

	/**
	 * Bound to thread-count-min, with the same zero floor and validator class as the maximum
	 * above.
	 */
	Value<Integer> getThreadCountMin();

	void setThreadCountMin( String value );

	void setThreadCountMin( Integer value );

}
