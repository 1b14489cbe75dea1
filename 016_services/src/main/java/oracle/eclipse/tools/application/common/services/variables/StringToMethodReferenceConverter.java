/*
 * Data-binding converter from an EL string to a method reference, resolving variables through the
 * query given at construction.
 */
package oracle.eclipse.tools.application.common.services.variables;

import java.util.List;

import org.eclipse.core.databinding.conversion.Converter;

public class StringToMethodReferenceConverter extends Converter {		
	private final VariableQuery _varQuery;
	
	public StringToMethodReferenceConverter(VariableQuery varQuery) {
		super(String.class, MethodReference.class);
		_varQuery = varQuery;
	}

	@Override
	public MethodReference convert(Object fromObject) {
		if (fromObject instanceof String == false) {
			throw new IllegalArgumentException("fromObject must be a string");
		}
		else {
			ValueReferenceELParser parser = new ValueReferenceELParser();
			// Only a simple EL expression is used; anything else, or an expression yielding no
			// method reference, converts to null, and when several are found the first wins.
			ELExpression simpleELExpression = parser.getSimpleELExpression((String)fromObject);
			
			if (simpleELExpression != null) {
				MethodReferenceFactory factory = new MethodReferenceFactory();
				List<MethodReference> refs = factory.createMethodReference(simpleELExpression.getElText(), _varQuery);
				if (refs.size() > 0) {
					return refs.get(0);
				}
			}
		}
		return null;			
	}
}
