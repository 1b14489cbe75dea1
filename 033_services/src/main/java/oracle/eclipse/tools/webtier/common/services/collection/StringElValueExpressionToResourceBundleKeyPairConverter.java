/*
 * Turns a string holding an EL value expression into a resource bundle key pair. convert parses
 * the trimmed string into an EL expression and splits its text into value-reference expressions.
 * It takes the first expression's model object name as the variable name and that expression's
 * first property name as the key. It then asks the variable query for a resource-bundle variable
 * of that name that is resolvable at runtime, and builds a bundle extension from the first match.
 * Input that is not a string, or any step that finds nothing, yields null; surplus matches are
 * only logged at debug level.
 */
package oracle.eclipse.tools.webtier.common.services.collection;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.common.services.Activator;
import oracle.eclipse.tools.common.services.document.IFilePositionContext;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.common.services.resource.IResourceBundleExt;
import oracle.eclipse.tools.webtier.common.services.resource.ResourceBundleExtFactory;
import oracle.eclipse.tools.webtier.common.services.resource.ResourceBundleKeyPair;
import oracle.eclipse.tools.webtier.common.services.variables.ELExpression;
import oracle.eclipse.tools.webtier.common.services.variables.JavaResourceBundleDataType;
import oracle.eclipse.tools.webtier.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.webtier.common.services.variables.ValueReferenceELParser;
import oracle.eclipse.tools.webtier.common.services.variables.Variable;
import oracle.eclipse.tools.webtier.common.services.variables.VariableQuery;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * This {@link Converter} is used to convert from a Session EL, String based, 
 * expression value into an instance of {@link ResourceBundleKeyPair}, which represents
 * a value found within a resource bundle.
 *
 */
public class StringElValueExpressionToResourceBundleKeyPairConverter extends Converter
{
    private final VariableQuery _varQuery;
    private final IFilePositionContext _context;

    public StringElValueExpressionToResourceBundleKeyPairConverter(IFilePositionContext context,
            VariableQuery varQuery)
    {
        super(String.class, ResourceBundleKeyPair.class);
        this._varQuery = varQuery;
        this._context = context;
    }

    @Override
    public Object convert(Object fromObject)
    {
        // A null input also fails this test and returns null.
        if (!(fromObject instanceof String))
        {
            return null;
        }
        
        final String fromStr = (String)fromObject;
        final ValueReferenceELParser dummyParser = new ValueReferenceELParser();
        // Whitespace is trimmed so a padded expression still parses; a null result means no EL
        // expression was found, and convert then returns null.
        final ELExpression expression = dummyParser.getELExpression(fromStr.trim());
        if (expression != null)
        {
            final ValueReferenceELParser parser = new ValueReferenceELParser();
            List<ValueReferenceELParser.ValueReferenceELExpr> exprs =
                    parser.getExpressions(expression.getElText());
            if (exprs.size() == 0)
            {
                return null;
            }
            if (exprs.size() > 1)
            {
                LoggingService.logDebug(Activator.getDefault(), "Found more than one expression");
            }
            
            final ValueReferenceELParser.ValueReferenceELExpr expr = exprs.get(0);
            String variableName = expr.getModelObjectName();
            // Example: if the first expression has model object name msgs and property names
            // [title, length], the variable looked up is msgs and the key is title, while length
            // is ignored after a debug log.
            List<String> fields = expr.getPropertyObjectNames();
            if (fields.size() == 0)
            {
                return null;
            }
            if (fields.size() > 1)
            {
                LoggingService.logDebug(Activator.getDefault(), "Found more than one field");
            }
            
            String key = fields.get(0);
            
            // Only variables visible at runtime are considered, so a matching name with another
            // resolution time is not found.
            VariableQuery.QueryMatcher matcher = new NameMatcherForResourceBundleVar(variableName, ResolutionTime.RUNTIME_VISIBLE_TYPES);
            List<Variable> varList = _varQuery.findVariable(matcher);
            
            if (varList.size() == 0)
            {
                return null;
            }
            if (varList.size() > 1)
            {
                LoggingService.logDebug(Activator.getDefault(), "Found more than one variable");
            }
            
            final Variable var = varList.get(0);
            
            // The cast relies on the matcher having accepted only variables whose type is
            // JavaResourceBundleDataType.
            IResourceBundleExt bundleExt = ResourceBundleExtFactory.INSTANCE.create(_context, 
                    (JavaResourceBundleDataType)var.getType(), var);
            return new ResourceBundleKeyPair(bundleExt, key);
        }
        
        return null;
    }
    
    
    /**
     * Narrows name matching to resource bundle variables whose resolution time is in the given
     * collection; the name, type and resolution-time checks must all pass.
     */
    public static class NameMatcherForResourceBundleVar extends VariableQuery.NameMatcher
    {
        private final Collection<ResolutionTime> _rt;
        public NameMatcherForResourceBundleVar(String name, Collection<ResolutionTime> rt)
        {
            super(name);
            _rt = rt;
        }
        
        
        @Override
        public boolean matches(Variable variable)
        {
            if (super.matches(variable) && variable.getType() instanceof JavaResourceBundleDataType && 
                    _rt.contains(variable.getResolutionType()))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        
    }


}
