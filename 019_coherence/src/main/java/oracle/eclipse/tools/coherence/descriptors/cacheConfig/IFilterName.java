/*
 * Wraps one filter name as a list entry whose value is the text of its own XML element.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import org.eclipse.sapphire.Collation;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Unique;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

public interface IFilterName extends Element 
{

	ElementType TYPE = new ElementType( IFilterName.class );
	
	/**
	 * Unique with case differences ignored, so "Foo" and "foo" in sibling entries are flagged as
	 * duplicates.
	 */
	@XmlBinding( path = "" )
	@Label( standard = "filter name" )
	@Unique( )
	@Collation( ignoreCaseDifferences = "true" )
	ValueProperty PROP_FILTER_NAME = new ValueProperty( TYPE, "FilterName" );
	Value< String > getFilterName();
	void setFilterName( String value );
	
}
