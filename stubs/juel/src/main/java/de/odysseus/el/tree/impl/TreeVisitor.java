/*
 * Stand-in for JUEL's tree visitor, which the served JUEL 2.2.7 lacks: walks a parsed
 * expression tree depth first, calling visitXxx before a node's children (false skips them)
 * and, for identifiers, dots and brackets, endVisitXxx after them.
 */
package de.odysseus.el.tree.impl;

import de.odysseus.el.tree.Node;
import de.odysseus.el.tree.Tree;
import de.odysseus.el.tree.impl.ast.AstBinary;
import de.odysseus.el.tree.impl.ast.AstBoolean;
import de.odysseus.el.tree.impl.ast.AstBracket;
import de.odysseus.el.tree.impl.ast.AstChoice;
import de.odysseus.el.tree.impl.ast.AstComposite;
import de.odysseus.el.tree.impl.ast.AstDot;
import de.odysseus.el.tree.impl.ast.AstEval;
import de.odysseus.el.tree.impl.ast.AstFunction;
import de.odysseus.el.tree.impl.ast.AstIdentifier;
import de.odysseus.el.tree.impl.ast.AstMethod;
import de.odysseus.el.tree.impl.ast.AstNested;
import de.odysseus.el.tree.impl.ast.AstNull;
import de.odysseus.el.tree.impl.ast.AstNumber;
import de.odysseus.el.tree.impl.ast.AstParameters;
import de.odysseus.el.tree.impl.ast.AstString;
import de.odysseus.el.tree.impl.ast.AstText;

public abstract class TreeVisitor
{
  public void accept(final Tree tree)
  {
    visit(tree.getRoot());
  }

  protected void visit(final Node node)
  {
    if (node == null)
    {
      return;
    }
    // Evaluation, composite and nested nodes only group others: walk through them.
    if (node instanceof AstEval || node instanceof AstComposite || node instanceof AstNested)
    {
      visitChildren(node);
    }
    else if (node instanceof AstIdentifier)
    {
      visitChildren(node);
      endVisitIdentifier((AstIdentifier) node);
    }
    else if (node instanceof AstDot)
    {
      visitChildren(node);
      endVisitDot((AstDot) node);
    }
    else if (node instanceof AstBracket)
    {
      if (visitBracket((AstBracket) node)) visitChildren(node);
      endVisitBracket((AstBracket) node);
    }
    else if (node instanceof AstString)
    {
      if (visitString((AstString) node)) visitChildren(node);
    }
    else if (node instanceof AstNumber)
    {
      if (visitNumber((AstNumber) node)) visitChildren(node);
    }
    else if (node instanceof AstBoolean)
    {
      if (visitBoolean((AstBoolean) node)) visitChildren(node);
    }
    else if (node instanceof AstNull)
    {
      if (visitNull((AstNull) node)) visitChildren(node);
    }
    else if (node instanceof AstText)
    {
      if (visitText((AstText) node)) visitChildren(node);
    }
    else if (node instanceof AstBinary)
    {
      if (visitBinary((AstBinary) node)) visitChildren(node);
    }
    else if (node instanceof AstChoice)
    {
      if (visitChoice((AstChoice) node)) visitChildren(node);
    }
    else if (node instanceof AstMethod)
    {
      if (visitMethod((AstMethod) node)) visitChildren(node);
    }
    else if (node instanceof AstFunction)
    {
      if (visitFunction((AstFunction) node)) visitChildren(node);
    }
    else if (node instanceof AstParameters)
    {
      if (visitParameters((AstParameters) node)) visitChildren(node);
    }
    else
    {
      if (visitOtherNode(node)) visitChildren(node);
    }
  }

  protected void visitChildren(final Node node)
  {
    for (int i = 0; i < node.getCardinality(); i++)
    {
      visit(node.getChild(i));
    }
  }

  protected void endVisitIdentifier(AstIdentifier node) { }
  protected void endVisitDot(AstDot node) { }
  protected boolean visitBracket(AstBracket node) { return true; }
  protected void endVisitBracket(AstBracket node) { }
  protected boolean visitString(AstString node) { return true; }
  protected boolean visitNumber(AstNumber node) { return true; }
  protected boolean visitBoolean(AstBoolean node) { return true; }
  protected boolean visitNull(AstNull node) { return true; }
  protected boolean visitText(AstText node) { return true; }
  protected boolean visitBinary(AstBinary node) { return true; }
  protected boolean visitChoice(AstChoice node) { return true; }
  protected boolean visitMethod(AstMethod node) { return true; }
  protected boolean visitFunction(AstFunction node) { return true; }
  protected boolean visitParameters(AstParameters node) { return true; }
  protected boolean visitOtherNode(Node node) { return true; }
}
