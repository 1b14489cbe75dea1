/*
 * Parses EL text with the JSP EL parser and walks the resulting tree with a visitor. The visitor
 * collects value references, each a model object name followed by the property names from dotted
 * or string-bracketed suffixes. It also clears a "simple" flag when it meets an operator, a
 * function call, a unary operator or a literal outside a bracket. getELExpression and
 * getSimpleELExpression first unwrap a whole-text #{...} or ${...}, trying the hash form before
 * the dollar form, and accept the inner text only if it parses. The simple variant also requires
 * that the flag is still set. getExpressions passes its text straight to the parser and returns
 * the collected references, or an empty list when parsing fails.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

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

public class ValueReferenceELParser 
{

  
  /**
   * SIMPLE_ONLY rejects expressions the visitor flagged as non-simple; ALL accepts any inner text
   * that parses.
   */
  private static enum ELSearchType {SIMPLE_ONLY, ALL };

  
  /**
   * The whole trimmed text must match, and the greedy group captures everything between the first
   * "#{" and the last "}".
   */
  private static final String hashPatternString = "#\\{(.*)\\}";
  
  private static final Pattern hashPattern = 
    Pattern.compile( hashPatternString );
  
  private static final String dollarPatternString = "\\$\\{(.*)\\}";
  
  private static final Pattern dollarPattern = 
    Pattern.compile( dollarPatternString );
  
  
  /**
   * Returns null unless the text is wrapped in #{...} or ${...}, parses, and uses only names,
   * dotted properties and string-bracketed properties.
   */
  public ELExpression getSimpleELExpression( final String elExpression )
  {
    return getELExpression( elExpression, ELSearchType.SIMPLE_ONLY );
  }
  
  public ELExpression getELExpression( final String elExpression )
  {
    return getELExpression( elExpression, ELSearchType.ALL );
  }

  /**
   * elExpression must not be null, since trim is called on it first.
   */
  private ELExpression getELExpression( final String elExpression,
      final ELSearchType searchType )
  {
    final String trimmedText = elExpression.trim();
    
    // The hash form wins, so the dollar pattern is tried only when the hash attempt yields null.
    ELExpression elExpr = maybeGetExpression(trimmedText, hashPattern,
        ELExpression.EscapeType.HASH_SIGN,
        searchType );
    
    if( elExpr != null )
    {
      return elExpr;
    }
    else
    {
      return maybeGetExpression(trimmedText, dollarPattern, 
        ELExpression.EscapeType.DOLLAR_SIGN, 
        searchType);
    }
  }

  private ELExpression maybeGetExpression( final String trimmedText,
      final Pattern pattern, final ELExpression.EscapeType escapeType,
      final ELSearchType searchType)
  {
    final String extractedExpr = extractExpr(trimmedText, pattern);
    
    // Empty braces such as "#{}" extract "" and give null without invoking the parser.
    if( extractedExpr != null && extractedExpr.length() > 0 )
    {
      final ValRefELVisitor visitor = 
        createAndExecuteVisitor( extractedExpr.trim() );
      
      // A null visitor means parsing failed, which rejects the text in both search modes.
      if( visitor != null && 
          (searchType == ELSearchType.ALL || visitor.isSimpleElExpr()) )
      {
        return new ELExpression(escapeType, extractedExpr);
      }
    }
    
    return null;
  }

  private String extractExpr(final String trimmedText, 
      final Pattern pattern )
  {
    final Matcher matcher = 
      pattern.matcher(trimmedText);
    
    if( matcher.matches() )
    {
      // Group 1 is trimmed, so "#{ a.b }" yields "a.b".
      return matcher.group(1).trim();
    }
    else
    {
      return null;
    }
  }

  public List<ValueReferenceELExpr> getExpressions(final String elText) 
  {
    // The text is not unwrapped here, so it is parsed exactly as given.
    final ValRefELVisitor visitor = createAndExecuteVisitor(elText);
    if (visitor != 
        null) 
    {
      return visitor.getValueRefExprs();
    }
    return Collections.emptyList();
  }

  private ValRefELVisitor createAndExecuteVisitor(
      final String elText) 
  {
    final StringReader reader = new StringReader(elText);
    final JSPELParser parser = new JSPELParser(reader);
    ASTExpression expr;
    try {
      // Expression() builds the tree; jjtAccept then drives the visitor over it, filling its list
      // and simple flag.
      expr = parser.Expression();
      final ValRefELVisitor visitor = 
        new ValRefELVisitor(0, elText);
      expr.jjtAccept(visitor, null);
      return visitor;
      
    } catch (final ParseException e) {
      // ignore due to incomplete EL without right closing bracket
    } catch (final TokenMgrError e) {
      // ignore token errors caused by eof in EL expression without right closing bracket
    }
    // Reached only when the parser or token manager threw; callers read null as "could not parse".
    return null;
  }

  /**
   * ELExpression: JavaBean ValueReference
   *
   */
  public static final class ValueReferenceELExpr 
  {
    
    /**
     * The first name of a value reference, taken from the prefix identifier; never null.
     */
    private final String _modelObjectName;
    /**
     * Property names in source order, filled as dotted or string-bracketed suffixes are visited.
     */
    private final List<String> _propertyObjectNames;
    
    ValueReferenceELExpr( final String modelObjectName )
    {
      if(modelObjectName == null )
      {
        throw new NullPointerException("modelObjectName cannot be null");
      }
      
      _modelObjectName = modelObjectName;
      _propertyObjectNames = new ArrayList<String>();
    }
    
    public final String getModelObjectName()
    {
      return _modelObjectName;
    }
    
    /**
     * A read-only view of the live list, so names the visitor adds later still show through it.
     */
    public final List<String> getPropertyObjectNames()
    {
      return Collections.unmodifiableList( 
          _propertyObjectNames );
    }
    
    /**
     * Private, yet the visitor can call it because both are nested in the same outer class.
     */
    private void addPropertyObjectName( final String propName )
    {
      if( propName == null )
      {
        throw new NullPointerException(
            "propName cannot be null");
      }
      
      _propertyObjectNames.add(propName);
    }
  }
  
  /**
   * Builds one reference at a time in _curValueRefExpr and moves it to _valueRefExprs when its
   * enclosing ASTValue has finished outside any bracket.
   */
  private static class ValRefELVisitor implements JSPELParserVisitor {

    private String _symbolPrefix;
    private final List<ValueReferenceELExpr> _valueRefExprs;
    private ValueReferenceELExpr _curValueRefExpr;
    /**
     * Starts true and is only ever set to false, so one non-simple node marks the whole
     * expression.
     */
    private boolean _isSimpleElExpr = true;

    /**
     * True only while the children of a bracketed suffix are visited; string literals seen then
     * become property names.
     */
    private boolean _isInsideBracket;
    
    ValRefELVisitor(final int relativePos, final String fullText) 
    {
      // Both add overloads reject null, so the collected list holds only built references.
      _valueRefExprs = new ArrayList<ValueReferenceELExpr>()
      {
        private static final long serialVersionUID = 467566887372648196L;

        @Override
        public void add(int index, ValueReferenceELExpr element) 
        {
          if( element == null )
          {
            throw new NullPointerException( "element cannot be null");
          }
          
          super.add( index, element );
        }

        @Override
        public boolean add(ValueReferenceELExpr element) 
        {
          if( element == null )
          {
            throw new NullPointerException( "element cannot be null");
          }
          
          return super.add( element );
        }
        
      };
    }
    
    protected final boolean isSimpleElExpr()
    {
      return _isSimpleElExpr;
    }
    
    public List<ValueReferenceELExpr> getValueRefExprs() {
      return _valueRefExprs;
    }

    /**
     * A childless prefix whose token is an identifier starts a new reference; for "user.name" this
     * creates one named "user".
     */
    public Object visit( final ASTValuePrefix node, final Object data ) 
    {
      // symbol(low precedence)->property(high precedence)
      // token kind 47: identifier
      if (node.jjtGetNumChildren() == 0 && 
          node.getFirstToken().kind == 47) 
      {
        _symbolPrefix = node.getFirstToken().image;
        _curValueRefExpr = new ValueReferenceELExpr( _symbolPrefix );
      }
      return node.childrenAccept(this, data);
    }

    /**
     * A childless suffix is a dotted one; kind 30 marks a bracketed suffix, whose children are its
     * contents.
     */
    public Object visit( final ASTValueSuffix node, final Object data ) 
    {
      final Token lastToken = node.getLastToken();
      
      if (node.jjtGetNumChildren() == 0) 
      {
        // token kind 13: dot, 47: identifier
        if ((node.getFirstToken().kind == 13)
            && (lastToken.kind == 47)) 
        {
          // handle 'dotted suffix'(high precedence): .property; after a parenthesised or function
          // prefix there is no reference to extend, and the expression is not simple
          if (_curValueRefExpr != null)
          {
            // Continuing "user.name", this appends "name" to the pending reference.
            _curValueRefExpr.addPropertyObjectName( lastToken.image );
          }
          else
          {
            _isSimpleElExpr = false;
          }
        }
        return null;
      } 
      else if (node.getFirstToken().kind == 30) 
      {
        // handle 'bracketed suffix' (medium precedence)
        
        _isInsideBracket = true;
        // The flag is set only around the children, so literals elsewhere are not taken as
        // property names.
        node.childrenAccept(this, data);
        _isInsideBracket = false;
        
        return null;
      }
      // Other suffixes with children are walked without touching the pending reference.
      return node.childrenAccept(this, data);
    }

    public Object visit( final ASTValue node, final Object data ) 
    {
      // Children go first so the prefix and all suffixes have filled the pending reference before
      // it is stored.
      final Object value = node.childrenAccept(this, data);
      
      // Inside a bracket the pending reference stays open, so the enclosing value can keep
      // extending it.
      if(_curValueRefExpr != null && !_isInsideBracket )
      {
        _valueRefExprs.add( _curValueRefExpr );
        // Clearing it stops the same reference being added twice and lets the next prefix start
        // fresh.
        _curValueRefExpr = null;
      }
      
      return value;
    }
    
    public Object visit( final SimpleNode node, final Object data ) 
    {
      return node.childrenAccept(this, data);
    }

    public Object visit( final ASTAddExpression node, final Object data ) 
    {
      // Operator nodes clear the simple flag but still visit their children, so "a.b + c" yields
      // references [a, b] and [c] and is not simple.
      _isSimpleElExpr = false;
      return node.childrenAccept(this, data);
    }

    public Object visit( final ASTAndExpression node, final Object data ) 
    {
      _isSimpleElExpr = false;
      return node.childrenAccept(this, data);
    }

    public Object visit( final ASTChoiceExpression node, final Object data ) 
    {
      _isSimpleElExpr = false;
      return node.childrenAccept(this, data);
    }

    public Object visit( final ASTEqualityExpression node, final Object data ) 
    {
      _isSimpleElExpr = false;
      return node.childrenAccept(this, data);
    }

    public Object visit( final ASTExpression node, final Object data ) 
    {
      return node.childrenAccept(this, data);
    }

    public Object visit( final ASTFunctionInvocation node, final Object data ) 
    {
      _isSimpleElExpr = false;
      return node.childrenAccept(this, data);
    }

    public Object visit( final ASTLiteral node, final Object data ) 
    {
      // token kind 8: string literal
      if(_isInsideBracket && _curValueRefExpr != null &&
          node.getFirstToken().kind == 8 )
      {
        _curValueRefExpr.addPropertyObjectName( 
            stripQuotes(node.getFirstToken().image) );
      }
      else
      {
        _isSimpleElExpr = false;
      }
      
      return node.childrenAccept(this, data);
    }

    public Object visit( final ASTMultiplyExpression node, final Object data ) 
    {
      _isSimpleElExpr = false;
      return node.childrenAccept(this, data);
    }

    public Object visit( final ASTOrExpression node, final Object data ) 
    {
      _isSimpleElExpr = false;
      return node.childrenAccept(this, data);
    }

    public Object visit( final ASTRelationalExpression node, final Object data ) 
    {
      _isSimpleElExpr = false;
      return node.childrenAccept(this, data);
    }

    public Object visit( final ASTUnaryExpression node, final Object data ) 
    {
      // an operator token ahead of the operand makes the expression non-simple
      if (node.jjtGetNumChildren() > 0
          && node.getFirstToken() != ((SimpleNode) node.jjtGetChild(0)).getFirstToken())
      {
        _isSimpleElExpr = false;
      }
      return node.childrenAccept(this, data);
    }

    
    /**
     * Only a leading quote is checked; a longer literal loses its first and last characters, so
     * "'name'" gives "name", while a bare "''" gives "".
     */
    private String stripQuotes( final String stringLiteral )
    {
      if (stringLiteral.startsWith("'")
              || stringLiteral.startsWith("\"")) 
      {
        if (stringLiteral.length() > 2) {
          return stringLiteral.substring(1, stringLiteral.length() - 1);
        } else {
          return "";
        }
      }
      return stringLiteral;
  }
    
  }
  


  
}
