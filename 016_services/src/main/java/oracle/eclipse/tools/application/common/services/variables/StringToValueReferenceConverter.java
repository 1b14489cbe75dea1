/*
 * Data-binding converter from an EL string to a value reference, resolving the expression's
 * variables through the query given at construction.
 */
package oracle.eclipse.tools.application.common.services.variables;

import java.util.List;

import org.eclipse.core.databinding.conversion.Converter;

public class StringToValueReferenceConverter extends Converter {		
	private final VariableQuery _varQuery;

	public StringToValueReferenceConverter(VariableQuery varQuery) {
		super(String.class, ValueReference.class);
		_varQuery = varQuery;
	}

	@Override
	public ValueReference convert(Object fromObject) {
		// Non-string input is rejected with an exception, whereas a string yielding no simple EL
		// expression or no value reference gives null; with several references, the first is
		// returned.
		if (fromObject instanceof String == false) {
			throw new IllegalArgumentException("fromObject must be a string");
		}
		else {
			ValueReferenceELParser parser = new ValueReferenceELParser();
			ELExpression simpleELExpression = parser.getSimpleELExpression((String)fromObject);
			
			if (simpleELExpression != null) {
				ValueReferenceFactory factory = new ValueReferenceFactory();
				
				List<ValueReference> valRefs = factory.createValueReference(simpleELExpression.getElText(), _varQuery);
				if (valRefs.size() > 0) {
					return valRefs.get(0);
				}
			}
		}
		return null;			
	}
}
