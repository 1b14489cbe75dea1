package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import java.util.StringTokenizer;

import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;

import org.eclipse.core.resources.IFile;
import org.eclipse.jst.jsf.common.dom.TagIdentifier;

/**
 * Helper API for creating a strig identifier from a ValueReference or determine a ValueReferece from 
 * a string identifier
 * 
 *
 */
public class VariableIdentifierHelper
{
    /**
     * Delimiter used for to separate the various parts of an vasriable identifier 
     */
    private static final String DELIM = "##";
    
    /**
     * The name used for a variable (tag)-group
     */
    public final static String VARIABLE_GROUP = "_VariableGroup_";
    /**
     * The name used for an unknown variable (tag)
     */
    public final static String UNKNOWN = "_Unknown_";
    
    /**
     * Get the tag identifier for specified  
     * @param valueReference the value reference
     * @return a string identifier which uniquely identifies the specified value reference
     */
    public static String getTagName(final ValueReference valueReference)
    {
        return 
            new EncodedValueReference(valueReference).getTagName();
    }
    
    /**
     * Get a value reference for the specified tag identifier
     * 
     * @param tagId the tag identifier 
     * @param resource the resource used for variable discovery
     * @return a value reference
     */
    public static ValueReference getValueReference(final TagIdentifier tagId, final IFile resource)
    {
        return new DecodedValueReference(tagId.getTagName(), resource).getValueReference();
    }
    
    /**
     * Get a value reference for the specified tool entry
     * @param varTool the tool id 
     * @param resource the resource used for variable discovery
     * @return a value reference
     */
    public static ValueReference getValueReference(final VariablesPaletteTreeEntry varTool, final IFile resource)
    {
        return new DecodedValueReference(varTool.getTagName(), resource).getValueReference();
    }
    
    private static class EncodedValueReference {
        private ValueReference _ref ;
        
        public EncodedValueReference (final ValueReference ref) {
            _ref = ref ;
        }
        
        public String getTagName(){
            final String varName = _ref.getVariable().getName(); 
            final Variable.SCOPE scope = _ref.getVariable().getScope(); 
            final StringBuilder idBuf = new StringBuilder(varName);
            
            // The tag has the form name##SCOPE or name##SCOPE##field, e.g. "bean##REQUEST##title",
            // which DecodedValueReference splits again.
            idBuf.append(DELIM).append(scope.toString());
            
            final String fldName = _ref.getFieldName();
            if (fldName != null) {
            	idBuf.append(DELIM).append(fldName);
            }
            
            return idBuf.toString();            
        }
    }
    
    private static class DecodedValueReference{
        private String _encodedTag;
        private IFile _file;
        
        public DecodedValueReference(String encodedTagName, IFile file){
            _encodedTag = encodedTagName;
            _file = file;
        }
    
        public ValueReference getValueReference(){
            // StringTokenizer treats each character of DELIM as a delimiter, not the two-character
            // string; a name containing '#' splits into extra tokens.
            StringTokenizer tokenizer = new StringTokenizer(_encodedTag, DELIM);
            String varName = tokenizer.nextToken();
            Variable.SCOPE scope = null;
            String fldName = null;
            if (tokenizer.hasMoreTokens()) {
                // The scope token must equal a SCOPE constant name; any other text throws
                // IllegalArgumentException from valueOf.
                scope = Variable.SCOPE.valueOf(tokenizer.nextToken());
                if (tokenizer.hasMoreTokens()) {
                    fldName = tokenizer.nextToken();
                }
            } else {
                scope = Variable.SCOPE.valueOf(varName);
                varName = "";
            }
            return locateValueReference(varName, scope, fldName);
        }
        
        private ValueReference locateValueReference(String varName, Variable.SCOPE scope, String fldName) {
            // A new model is built for each lookup and always disposed, even when a match is
            // returned early.
            VariablesModel model = new VariablesModel(_file);
            try {
                for (Variable var : model.getVariables()) {
                    // The first variable with the same name and scope wins; null is returned when
                    // none matches.
                    if (varName.equals(var.getName()) && scope == var.getScope()) {
                        return new ValueReference(var, fldName);
                    }
                }
            } finally {
                model.dispose();
            }
            return null;
        }
        
    }
}
