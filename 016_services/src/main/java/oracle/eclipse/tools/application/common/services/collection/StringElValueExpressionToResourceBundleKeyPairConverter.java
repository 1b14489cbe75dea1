package oracle.eclipse.tools.application.common.services.collection;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.application.common.services.resource.IResourceBundleExt;
import oracle.eclipse.tools.application.common.services.resource.ResourceBundleExtFactory;
import oracle.eclipse.tools.application.common.services.resource.ResourceBundleKeyPair;
import oracle.eclipse.tools.application.common.services.variables.ELExpression;
import oracle.eclipse.tools.application.common.services.variables.JavaResourceBundleDataType;
import oracle.eclipse.tools.application.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.application.common.services.variables.ValueReferenceELParser;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariableQuery;
import oracle.eclipse.tools.common.services.Activator;
import oracle.eclipse.tools.common.services.document.IFilePositionContext;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Converts an EL value expression referencing a message in a resource bundle to a ResourceBundleKeyPair
 * 
 * e.g. #{bundle.foo} will resolve to the message with the key foo in the bundle referenced by the variable "bundle"
 *
 */
public class StringElValueExpressionToResourceBundleKeyPairConverter
	extends Converter
{
	
	private final VariableQuery			_varQuery;
	private final IFilePositionContext	_context;
	
	/**
	 * Converts an EL expression to a resourcebundle key pair
	 * 
	 * @param context The file position context in the document containing the EL expression (#{}), used for position based variable resolution
	 * @param varQuery The query to use for resolving objects to variables
	 */
	public StringElValueExpressionToResourceBundleKeyPairConverter( IFilePositionContext context, VariableQuery varQuery )
	{
		// Declares a String to ResourceBundleKeyPair conversion. convert returns null for any
		// other input type.
		super( String.class, ResourceBundleKeyPair.class );
		_varQuery  = varQuery;
		_context   = context;
	}
	
	@Override
	public Object convert( Object fromObject )
	{
		if( !( fromObject instanceof String ) )
		{
			return null;
		}
		else
		{
			ValueReferenceELParser parser = new ValueReferenceELParser(  );
			// The input is trimmed before parsing. If no EL expression is found, the method falls
			// through and returns null.
			ELExpression expression = parser.getELExpression( ((String)fromObject).trim(  ) );
			if( expression != null )
			{
				// A second parse splits the EL text into value references. For #{bundle.foo} the
				// model object is bundle and the property names are [foo].
				ValueReferenceELParser elParser = new ValueReferenceELParser(  );
				List<ValueReferenceELParser.ValueReferenceELExpr> expressions =
					elParser.getExpressions( expression.getElText(  ) );
				if( expressions.size(  ) == 0 )
				{
					return null;
				}
				
				if( expressions.size(  ) > 1 )
				{
					// Only the first expression is used
					LoggingService.logDebug( Activator.getDefault(  ),
							"Found more than one expression" );
				}
				
				ValueReferenceELParser.ValueReferenceELExpr expr = expressions.get( 0 );
				String variableName = expr.getModelObjectName(  );
				List<String> fields = expr.getPropertyObjectNames(  );
				return resolveToResourceBundleKeyPair( variableName, fields );
			}
		}
		
		return null;
	}

	
	
	/**
	 * Resolves a string of fields to a ResourceBundleKeyPair
	 * 
	 * @param variableName The variable name
	 * @param fields The fields of the String
	 * 
	 * @return The resolved ResourceBundleKeyPair
	 */
	public ResourceBundleKeyPair resolveToResourceBundleKeyPair(
		String variableName,
		List<String> fields )
	{
		// With no property names there is no key, so no pair is built.
		if( fields.size(  ) == 0 )
		{
			return null;
		}
		
		if( fields.size(  ) > 1 )
		{
			// Only the first field is used as the key
			LoggingService.logDebug( Activator.getDefault(  ),
					"Found more than one field" );
		}

		// Only the first field becomes the key: fields [foo, bar] give key foo.
		String key = fields.get( 0 );
		
		// Matches only variables with this name, a JavaResourceBundleDataType type and a
		// runtime-visible resolution time.
		VariableQuery.QueryMatcher matcher = new NameMatcherForResourceBundleVar( variableName, ResolutionTime.RUNTIME_VISIBLE_TYPES );
		List<Variable> variables = _varQuery.findVariable( matcher  );
		if( variables.size(   ) == 0 )
		{
			return null;
		}
		
		if( variables.size(   ) > 1 )
		{
			// Only the first variable is used
			LoggingService.logDebug( Activator.getDefault(  ),
					"Found more than one variable" );
		}

		Variable var = variables.get( 0 );
		// The cast holds because the matcher above accepts only variables whose type is a
		// JavaResourceBundleDataType.
		IResourceBundleExt bundleExt = ResourceBundleExtFactory.INSTANCE.create( _context, (JavaResourceBundleDataType)var.getType(  ), var );
		
		return new ResourceBundleKeyPair( bundleExt, key );
	}
	
	
	/**
	 * A NameMatcher that matches against resource bundle variables that match a given name
	 * 
	 */
	public static class NameMatcherForResourceBundleVar extends VariableQuery.NameMatcher
	{
		
		private final Collection<ResolutionTime> _rt;
		
		/**
		 * Creates a new NameMatcherForResourceBundleVar 
		 * 
		 * @param name The name to match 
		 * @param rt The ResolutionTimes to match
		 */
		public NameMatcherForResourceBundleVar( String name, Collection<ResolutionTime> rt )
		{
			super( name );
			_rt = rt;
		}
		
		@Override
		public boolean matches( Variable variable )
		{
			// All three conditions must hold: same name, resource bundle type, and a resolution
			// time contained in _rt.
			if( super.matches( variable ) && variable.getType(  ) instanceof JavaResourceBundleDataType )
			{
				if( _rt.contains( variable.getResolutionType(  ) ) )
				{
					return true;
				}
			}
			
			return false;
		}
		
	}
}
