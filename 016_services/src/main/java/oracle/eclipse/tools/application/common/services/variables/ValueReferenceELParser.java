/*
 * Parses JSP expression-language text with the JSP EL parser and walks the syntax tree with a
 * visitor that records each value reference as a root name plus a chain of property names.
 * getSimpleELExpression and getELExpression need a whole #{...} or ${...} wrapper and try the hash
 * form first. They return an ELExpression only when the inner text parses, and the simple variant
 * also needs the visitor to have found no operator, function call or literal outside brackets.
 * getExpressions parses text that has no wrapper and returns the references in the order their
 * values finish. Parse and token errors give null or an empty list instead of an exception, while
 * getExpressionUnescaped always throws.
 */
package oracle.eclipse.tools.application.common.services.variables;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jst.jsp.core.internal.java.jspel.ASTAddExpression;
import org.eclipse.jst.jsp.core.internal.java.jspel.ASTAndExpression;
import org.eclipse.jst.jsp.core.internal.java.jspel.ASTChoiceExpression;
import org.eclipse.jst.jsp.core.internal.java.jspel.ASTEqualityExpression;
import org.eclipse.jst.jsp.core.internal.java.jspel.ASTExpression;
import org.eclipse.jst.jsp.core.internal.java.jspel.ASTFunctionInvocation;
import org.eclipse.jst.jsp.core.internal.java.jspel.ASTLiteral;
import org.eclipse.jst.jsp.core.internal.java.jspel.ASTMultiplyExpression;
import org.eclipse.jst.jsp.core.internal.java.jspel.ASTOrExpression;
import org.eclipse.jst.jsp.core.internal.java.jspel.ASTRelationalExpression;
import org.eclipse.jst.jsp.core.internal.java.jspel.ASTUnaryExpression;
import org.eclipse.jst.jsp.core.internal.java.jspel.ASTValue;
import org.eclipse.jst.jsp.core.internal.java.jspel.ASTValuePrefix;
import org.eclipse.jst.jsp.core.internal.java.jspel.ASTValueSuffix;
import org.eclipse.jst.jsp.core.internal.java.jspel.JSPELParser;
import org.eclipse.jst.jsp.core.internal.java.jspel.JSPELParserVisitor;
import org.eclipse.jst.jsp.core.internal.java.jspel.ParseException;
import org.eclipse.jst.jsp.core.internal.java.jspel.SimpleNode;
import org.eclipse.jst.jsp.core.internal.java.jspel.Token;
import org.eclipse.jst.jsp.core.internal.java.jspel.TokenMgrError;

public class ValueReferenceELParser implements IValueReferenceELParser
{
    /**
     * Holds one value reference: the root name, such as bean in bean.address.city, and the
     * property names that follow it in source order, here address then city.
     */
    public static final class ValueReferenceELExpr
    {
        private String                _modelObjectName;
        private final ArrayList<String>    _propertyObjectNames;

        public ValueReferenceELExpr()
        {
            // Starts with room for five property names; trimSize can release unused slots once the
            // chain is built.
            _propertyObjectNames = new ArrayList<String>(5);
        }

        public ValueReferenceELExpr(String modelObjectName)
        {
            this();
            _modelObjectName = modelObjectName;
        }

        public final String getModelObjectName()
        {
            return _modelObjectName;
        }

        public void setModelObjectName(String modelObjectName)
        {
            _modelObjectName = modelObjectName;
        }

        public final List<String> getPropertyObjectNames()
        {
            // Read-only view over the live list, so names added later through
            // addPropertyObjectName also show up in a view obtained earlier, while callers cannot
            // change it.
            return Collections.unmodifiableList(_propertyObjectNames);
        }

        public void addPropertyObjectName( String propName )
        {
            // Null names are rejected up front, so the list holds only real names; bracket keys
            // reach here after stripQuotes.
            if (propName == null)
            {
                throw new NullPointerException("propName cannot be null"); //$NON-NLS-1$
            }
            
            _propertyObjectNames.add(propName);
        }
        
        public void trimSize()
        {
            _propertyObjectNames.trimToSize();
        }
    }

    /**
     * Sets how strict getELExpression is: SIMPLE_ONLY keeps only expressions the visitor left
     * marked simple, ALL keeps any that parse.
     */
    private enum ELSearchType
    {
        SIMPLE_ONLY,
        ALL
    }
    
    @Override
	public ELExpression getSimpleELExpression(String elExpression)
    {
        return getELExpression(elExpression, ELSearchType.SIMPLE_ONLY);
    }

    @Override
	public ELExpression getELExpression(String elExpression)
    {
        return getELExpression(elExpression, ELSearchType.ALL);
    }
    
    /**
     * The greedy group and matches() mean the delimiters must open and close the whole trimmed
     * text; for #{bean.name} group 1 is bean.name.
     */
    private static final String       hashPatternString = "#\\{(.*)\\}"; //$NON-NLS-1$
    private static final Pattern      hashPattern       = Pattern.compile(hashPatternString);
    private static final String       dollarPatternString = "\\$\\{(.*)\\}"; //$NON-NLS-1$
    private static final Pattern      dollarPattern       = Pattern.compile(dollarPatternString);

    
    /**
     * Not final, so subclasses may supply a different pattern for #{...} expressions.
     */
    protected Pattern getHashPattern()
    {
        return hashPattern;
    }
    
    /**
     * Not final, so subclasses may supply a different pattern for ${...} expressions.
     */
    protected Pattern getDollarPattern()
    {
        return dollarPattern;
    }

    /**
     * The dollar form is consulted only when the hash form does not match, is empty, fails to
     * parse or is not simple enough for the search type.
     */
    private ELExpression getELExpression(String elExpression, ELSearchType searchType)
    {
        // elExpression must be non-null; trimming lets text like ' #{a} ' still match the anchored
        // patterns.
        String trimmedText = elExpression.trim();
        ELExpression elExpr = maybeGetExpression(trimmedText, getHashPattern(), ELExpression.EscapeType.HASH_SIGN, searchType);
        
        if( elExpr != null )
        {
            return elExpr;
        }
        
        return maybeGetExpression(trimmedText, getDollarPattern(), ELExpression.EscapeType.DOLLAR_SIGN, searchType);
    }

    private ELExpression maybeGetExpression(String trimmedText, Pattern pattern, ELExpression.EscapeType escapeType, ELSearchType searchType)
    {
        // extractExpr already trims group 1, so the empty check catches #{ } as well as #{}.
        String extractedExpr = extractExpr(trimmedText, pattern);
        
        if( extractedExpr != null && extractedExpr.length() > 0 )
        {
            // The visitor serves only to check syntax and read the simplicity flag; the references
            // it collects are dropped here.
            ValRefELVisitor visitor = createAndExecuteVisitor(extractedExpr.trim());
    
            if( visitor != null )
            {
                if( searchType == ELSearchType.ALL || visitor.isSimpleElExpr() )
                {
                    // The returned ELExpression keeps the inner text without delimiters, tagged
                    // with the escape form that wrapped it.
                    return new ELExpression(escapeType, extractedExpr);
                }
            }
        }
        
        return null;
    }
    
    private String extractExpr(String trimmedText, Pattern pattern)
    {
        Matcher matcher = pattern.matcher(trimmedText);
        
        if( matcher.matches() )
        {
            return matcher.group(1).trim();
        }
        
        return null;
    }
    
    @Override
	public List<ValueReferenceELExpr> getExpressions(String elText)
    {
        // elText is parsed as it stands, so it must already be free of #{ } or ${ } delimiters.
        ValRefELVisitor visitor = createAndExecuteVisitor(elText);
        
        if( visitor != null )
        {
            // Returns the visitor's own mutable list; for a.b + c it holds two entries, a with
            // property b and c with none.
            return visitor.getValueRefExprs();
        }

        // Unparseable text gives an immutable empty list, never null.
        return Collections.emptyList();
    }
         
    private ValRefELVisitor createAndExecuteVisitor(String elText)
    {
        StringReader reader = new StringReader(elText);
        JSPELParser parser = new JSPELParser(reader);

        try
        {
            ASTExpression expr = parser.Expression();
            // The visitor ignores both constructor arguments.
            ValRefELVisitor visitor = new ValRefELVisitor(0,elText);
            expr.jjtAccept(visitor, null);
            return visitor;
        }
        catch (ParseException e)
        {
            // A grammar error means the text is not EL this class can use, so callers get null
            // instead of an exception.
            return null;
        }
        catch (TokenMgrError e)
        {
            // TokenMgrError is an Error, not an Exception, so it needs its own catch to reach the
            // same null result when the tokenizer meets text it cannot split into tokens.
            return null;
        }
    }
    
    /**
     * Walks one EL tree and keeps state across visits: _curValueRefExpr is the reference being
     * built, _isInsideBracket marks a walk inside a [ ] suffix, and _isSimpleElExpr starts true
     * and is cleared by any operator, function invocation or literal outside brackets. Nothing is
     * reset, so each parse needs a new instance.
     */
    static class ValRefELVisitor implements JSPELParserVisitor
    {
        private String                        _symbolPrefix;
        private final List<ValueReferenceELExpr>            _valueRefExprs;
        private ValueReferenceELExpr        _curValueRefExpr;
        private boolean                      _isSimpleElExpr = true;
        private boolean                   _isInsideBracket;
        
        ValRefELVisitor( @SuppressWarnings("unused") int relativePos, @SuppressWarnings("unused") String fullText )
        {
            _valueRefExprs   = new ArrayList<ValueReferenceELExpr>();
        }    
        
        protected final boolean isSimpleElExpr()
        {
            return _isSimpleElExpr;
        }
        
        public List<ValueReferenceELExpr> getValueRefExprs()
        {
            return _valueRefExprs;
        }

        /***************************************************************************************
         * JspElParserVisitor methods follow.
         **************************************************************************************/

        /*    interface ASTValuePrefix */
        @Override
        public Object visit(ASTValuePrefix node, Object data) 
        {
            // token kind 47: identifier
            if ((node.jjtGetNumChildren() == 0) && (node.getFirstToken().kind == 47))
            {
                // Only a bare identifier prefix starts a reference; prefixes with children, such
                // as a literal or a parenthesised expression, only pass the walk on. A new
                // ValueReferenceELExpr replaces any reference still being built.
                _symbolPrefix    = node.getFirstToken().image;
                _curValueRefExpr = new ValueReferenceELExpr(_symbolPrefix);
            }
            
            return node.childrenAccept(this, data);
        }


           
        /*    interface ASTValueSuffix */
        @Override
        public Object visit(ASTValueSuffix node, Object data)
        {
            // Dot suffixes add their identifier to the current reference, bracket suffixes walk
            // their inner expression with _isInsideBracket set so a quoted key like ['city']
            // counts as a property name, and other suffixes just recurse.
            Token lastToken = node.getLastToken();
            
            if (node.jjtGetNumChildren() == 0)
            {
                // dotOperator (kind 13) followed by identifier (kind 47)
                if ((node.getFirstToken().kind == 13)
                        && (lastToken.kind == 47) && (_curValueRefExpr != null))
                {
                    _curValueRefExpr.addPropertyObjectName(lastToken.image);
                }
            }
            
            // token kind 30: opening bracket
            else if (node.getFirstToken().kind == 30)
            {
                // Set only for the inner walk, so string literals count as property names only
                // here and ASTValue holds back the reference until the outer value completes.
                _isInsideBracket = true;
                node.childrenAccept(this, data);
                _isInsideBracket = false;
                            
            }
            else
            {
                return node.childrenAccept(this, data);
            }
            
            return null;
        }
           
        /*    interface ASTValue */
        @Override
        public Object visit(ASTValue node, Object data)
        {
            // Children are visited first so every suffix has added its property before the
            // reference is stored; storing happens only outside brackets, and the field is then
            // cleared so the next value starts fresh.
            Object value  = node.childrenAccept(this, data); 
            
            if (( _curValueRefExpr != null ) && ( !_isInsideBracket ))
            {
                _valueRefExprs.add(_curValueRefExpr);
                _curValueRefExpr= null;
            }
            
            return value;
        }
                       
        @Override
        public Object visit(SimpleNode node, Object data)
        {
            return node.childrenAccept(this,data);
        }

        
       @Override
    public Object visit(ASTAddExpression node, Object data)
       {
    	   // This node and the And, Choice, Equality, FunctionInvocation, Multiply, Or and
    	   // Relational visits below each mark the expression non-simple and then keep walking, so
    	   // references inside them are still collected.
    	   _isSimpleElExpr = false;
           return node.childrenAccept(this,data);
       }
        
        
        @Override
        public Object visit(ASTAndExpression node, Object data)
        {
        	_isSimpleElExpr = false;
            return node.childrenAccept(this,data);
        }


        @Override
		public Object visit(ASTChoiceExpression node, Object data)
        {
        	_isSimpleElExpr = false;
            return node.childrenAccept(this,data);
        }

      
        
        @Override
        public Object visit(ASTEqualityExpression node, Object data)
        {
        	_isSimpleElExpr = false;
            return node.childrenAccept(this,data);
        }

        //    interface ASTExpression
        @Override
        public Object visit(ASTExpression node, Object data)
        {
            return node.childrenAccept(this,data);
        }

        @Override
        public Object visit(ASTFunctionInvocation node, Object data)
        {
        	_isSimpleElExpr = false;
            return node.childrenAccept(this,data);
        }

        /*    interface ASTLiteral */
        @Override
        public Object visit(ASTLiteral node, Object data)
        {
            // maybe it's a string literal (kind 8) used as a property name ...
            if (_isInsideBracket && (node.getFirstToken().kind == 8))
            {
                if (_curValueRefExpr != null)
                {                                  
                    // For bean['first name'] this adds first name once stripQuotes removes the
                    // quotes.
                    _curValueRefExpr.addPropertyObjectName(stripQuotes(node.getFirstToken().image)); 
                }
            }
            
            // any other literal makes the expression non-simple
            else
            {
            	_isSimpleElExpr = false;
            }
                
            return node.childrenAccept(this,data);
        }

        
        @Override
        public Object visit(ASTMultiplyExpression node, Object data)
        {
        	_isSimpleElExpr = false;
            return node.childrenAccept(this,data);
        }


        @Override
        public Object visit(ASTOrExpression node, Object data)
        {
        	_isSimpleElExpr = false;
            return node.childrenAccept(this,data);
        }


        @Override
        public Object visit(ASTRelationalExpression node, Object data)
        {
        	_isSimpleElExpr = false;
            return node.childrenAccept(this,data);
        }



        /**
         * A unary node whose first token is also its operand's first token has no operator, so it
         * leaves the expression simple.
         */
        @Override
        public Object visit(ASTUnaryExpression node, Object data)
        {
            // an operator token ahead of the operand makes the expression non-simple
            if (node.jjtGetNumChildren() > 0
                    && node.getFirstToken() != ((SimpleNode) node.jjtGetChild(0)).getFirstToken())
            {
                _isSimpleElExpr = false;
            }
            return node.childrenAccept(this,data);
        }

        
        /**
         * When the text starts with a single or double quote, the first and last characters are
         * dropped: 'city' becomes city, while a quoted literal of two characters or fewer, such as
         * '', becomes an empty string. Text without a leading quote comes back unchanged.
         */
        private String stripQuotes( String stringLiteral )
        {
            if( stringLiteral.startsWith("'") || stringLiteral.startsWith("\"")) //$NON-NLS-1$ //$NON-NLS-2$
            {
                if( stringLiteral.length() > 2 )
                {
                    return stringLiteral.substring(1,stringLiteral.length()-1);
                }
                else
                {
                    return ""; //$NON-NLS-1$
                }
            }
            
            return stringLiteral;
        }
    }

    @Override
    public List<ValueReferenceELExpr> getExpressionUnescaped(String elExpression)
    {
        // Always throws in this class, whatever the input.
        throw new UnsupportedOperationException("Only supported on ValueReferenceELParser2"); //$NON-NLS-1$
    }
}
