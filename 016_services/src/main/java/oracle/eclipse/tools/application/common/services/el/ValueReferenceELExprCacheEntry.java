/*
 * Walks a parsed EL tree once with a visitor and caches four results: the value references it
 * found (each an identifier plus a chain of property names), whether the expression counts as
 * simple, the structural text of the root's first child, and whether the expression is deferred or
 * immediate. initialize must run before any getter, because each getter throws
 * IllegalStateException until then. Only the first initialize call has any effect. A null tree
 * gives an empty reference list and leaves the other results null.
 */
package oracle.eclipse.tools.application.common.services.el;

import de.odysseus.el.tree.Node;
import de.odysseus.el.tree.Tree;
import de.odysseus.el.tree.impl.TreeVisitor;
import de.odysseus.el.tree.impl.ast.AstBinary;
import de.odysseus.el.tree.impl.ast.AstBoolean;
import de.odysseus.el.tree.impl.ast.AstBracket;
import de.odysseus.el.tree.impl.ast.AstChoice;
import de.odysseus.el.tree.impl.ast.AstDot;
import de.odysseus.el.tree.impl.ast.AstFunction;
import de.odysseus.el.tree.impl.ast.AstIdentifier;
import de.odysseus.el.tree.impl.ast.AstMethod;
import de.odysseus.el.tree.impl.ast.AstNode;
import de.odysseus.el.tree.impl.ast.AstNull;
import de.odysseus.el.tree.impl.ast.AstNumber;
import de.odysseus.el.tree.impl.ast.AstParameters;
import de.odysseus.el.tree.impl.ast.AstString;
import de.odysseus.el.tree.impl.ast.AstText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.ELExpression.EscapeType;
import oracle.eclipse.tools.application.common.services.variables.ValueReferenceELParser;
import oracle.eclipse.tools.application.common.services.variables.ValueReferenceELParser.ValueReferenceELExpr;

/**
 *  This internal class is created to create value ref objects and a ouput-friendly
 *  string representation for a given EL expression in one visit operation.
 */
public class ValueReferenceELExprCacheEntry
{
  /**
   * Never null once initialized: it is the visitor's list, or the shared empty list.
   */
  private List<ValueReferenceELExpr>                                            valueRefs;
  /**
   * A Boolean object, so it can stay null after initialize(null) instead of taking a default.
   */
  private Boolean                                                               simpleElExpr;
  private String                                                                rawElText;
  private EscapeType                                                            escapeType;
  /**
   * Set only by initialize, and it guards every getter below.
   */
  private boolean                                                               initialized;

  public List<ValueReferenceELParser.ValueReferenceELExpr> getValueRefs()
  {
    if (!initialized)
    {
      throw new IllegalStateException();
    }
    // Read-only view, so callers cannot change the cached references.
    return Collections.unmodifiableList(valueRefs);
  }
  
  public boolean isSimpleElExpr()
  {
    if (!initialized)
    {
      throw new IllegalStateException();
    }
    // After initialize(null) this field is still null, and that is reported as false.
    return simpleElExpr != null && simpleElExpr.booleanValue();
  }

  
  public String getRawElText()
  {
    if (!initialized)
    {
      throw new IllegalStateException();
    }
    return rawElText;
  }


  public EscapeType getEscapeType()
  {
    if (!initialized)
    {
      throw new IllegalStateException();
    }
    return escapeType;
  }


  /**
   * Later calls are ignored even when they pass a different tree. A null tree leaves rawElText and
   * escapeType null.
   */
  @SuppressWarnings("restriction")
  public void initialize(final Tree tree)
  {
    if (!initialized)
    {
      if (tree != null)
      {
        doVisiting(tree);
      }
      else
      {
        valueRefs = Collections.emptyList();
        initialized = true;
      }
    }
  }
  
  public boolean isInitialized()
  {
    return initialized;
  }
  
  
  /**
   * initialized is set only after all four visitor results have been copied into the fields.
   */
  private void doVisiting(final Tree tree)
  {
    ValRefELVisitor visitor = new ValRefELVisitor();
    visitor.accept(tree);
    
    this.valueRefs = visitor.getValueRefExprs();
    this.simpleElExpr = visitor.isSimpleElExpr();
    this.rawElText = visitor.getElText();
    this.escapeType = visitor.getEscapeType();
    
    initialized = true;
  }
  

  /**
   * Collects references across the visit callbacks. Each identifier starts a new current
   * reference, and dots and bracketed string keys append property names to it. For example,
   * endVisitIdentifier for bean starts the reference bean, and endVisitDot for ".items" then adds
   * items. _isSimpleElExpr starts true; every other overridden node kind clears it.
   */
  @SuppressWarnings("restriction")
  static class ValRefELVisitor extends TreeVisitor
  {
    private final List<ValueReferenceELExpr>     _valueRefExprs;

    private ValueReferenceELExpr                 _curValueRefExpr;
    private boolean                              _isSimpleElExpr      = true;
    private boolean                              _isInsideBracket;
    private EscapeType                           escapeType;
    private String                               elText;

    public ValRefELVisitor()
    {
      _valueRefExprs = new ArrayList<ValueReferenceELExpr>(2);
    }

    @Override
    public void accept(final Tree tree)
    {
      super.accept(tree);

      // Computed after super.accept: a deferred tree maps to HASH_SIGN and any other tree to
      // DOLLAR_SIGN.
      escapeType = tree.isDeferred() ? 
              EscapeType.HASH_SIGN : 
              EscapeType.DOLLAR_SIGN;
      // Only the root's first child is printed. If that child is not an AstNode, elText stays
      // null.
      Node child = tree.getRoot().getChild(0);
      if (child instanceof AstNode)
      {
        StringBuilder builder = new StringBuilder();
        ((AstNode)child).appendStructure(builder, null);
        elText = builder.toString();
      }      
    }
    
    @Override
    protected void endVisitIdentifier(final AstIdentifier node)
    {
      // Every identifier opens its own reference, so a binary expression such as a + b yields two
      // references.
      _curValueRefExpr = new ValueReferenceELParser.ValueReferenceELExpr(node.getName());
      _valueRefExprs.add(_curValueRefExpr);
    }

    @Override
    protected void endVisitDot(final AstDot node)
    {
      // A dot reached before any identifier gets a reference with no identifier name.
      if (_curValueRefExpr == null)
      {
        _curValueRefExpr = new ValueReferenceELExpr();
        _valueRefExprs.add(_curValueRefExpr);
      }
      // Drops the leading dot and the spaces: ". name" becomes "name".
      _curValueRefExpr.addPropertyObjectName(node.toString().substring(1).trim()); // AstDot prints ". property"
    }

    @Override
    protected boolean visitString(final AstString node)
    {
      // A string inside a bracket is a property key and does not make the expression non-simple. A
      // string anywhere else does.
      if (_isInsideBracket)
      {
        if (_curValueRefExpr == null)
        {
          // This new reference is added to the list so the property key is kept.
          _curValueRefExpr = new ValueReferenceELExpr();
          _valueRefExprs.add(_curValueRefExpr);
        }
        _curValueRefExpr.addPropertyObjectName(stripQuotes(node.toString())); // AstString prints "value" in quotes
      }
      else
      {
        _isSimpleElExpr = false;
      }
      // Returns false, so the visitor does not descend into the string node.
      return false;
    }

    @Override
    protected boolean visitBracket(final AstBracket node)
    {
      // Returns true so the bracket's children are visited while the flag is set.
      _isInsideBracket = true;
      return true;
    }

    @Override
    protected void endVisitBracket(final AstBracket node)
    {
      _isInsideBracket = false;
    }
    
    /**
     * Returning true still visits the children, so identifiers in the branches of a choice are
     * collected.
     */
    @Override
    protected boolean visitChoice(AstChoice node)
    {
      _isSimpleElExpr = false;
      return true;
    }

    @Override
    protected boolean visitBoolean(AstBoolean node)
    {
      _isSimpleElExpr = false;
      return true;
    }

    @Override
    protected boolean visitMethod(final AstMethod node)
    {
      _isSimpleElExpr = false;
      return true;
    }

    @Override
    protected boolean visitBinary(AstBinary node)
    {
      _isSimpleElExpr = false;
      return true;
    }
    
    /**
     * This method and the ones after it that return false make the visitor skip the node's
     * children. Identifiers inside them, such as method arguments, are therefore not collected.
     */
    @Override
    protected boolean visitOtherNode(Node node)
    {
      _isSimpleElExpr = false;
      return false;
    }
    
    @Override
    protected boolean visitText(AstText node)
    {
      _isSimpleElExpr = false;
      return false;
    }

    @Override
    protected boolean visitParameters(AstParameters node)
    {
      _isSimpleElExpr = false;
      return false;
    }

    @Override
    protected boolean visitNumber(AstNumber node)
    {
      _isSimpleElExpr = false;
      return false;
    }

    @Override
    protected boolean visitNull(AstNull node)
    {
      _isSimpleElExpr = false;
      return false;
    }

    /**
     * Returns true, so identifiers among the function's children are still collected.
     */
    @Override
    protected boolean visitFunction(AstFunction node)
    {
      _isSimpleElExpr = false;
      return true;
    }

    protected final boolean isSimpleElExpr()
    {
      return _isSimpleElExpr;
    }
    
    public List<ValueReferenceELExpr> getValueRefExprs()
    {
      // Returns the shared immutable empty list instead of the visitor's own empty ArrayList.
      if (_valueRefExprs.isEmpty())
      {
        return Collections.emptyList();
      }
      return _valueRefExprs;
    }
    
    
    public EscapeType getEscapeType()
    {
      return escapeType;
    }
    
    
    public String getElText()
    {
      return elText;
    }
    
    private String stripQuotes(final String stringLiteral)
    {
      // Checks only the first character. 'ab' becomes ab, and any quoted text of two characters or
      // fewer, such as '', becomes empty. Text with no quote is returned unchanged.
      if (stringLiteral.startsWith("'") || stringLiteral.startsWith("\""))
      {
        if (stringLiteral.length() > 2)
        {
          return stringLiteral.substring(1, stringLiteral.length() - 1);
        }
        else
        {
          return "";
        }
      }
      else
      {
        return stringLiteral;
      }
    }
  }
}
