/*
 * Evaluates a JDT expression node to a plain Java value. This works when the node is a literal, a
 * class literal, the name of a constant field or enum constant, or an array initializer made of
 * such expressions. Simple names are resolved against the given type, and qualified names against
 * the type found in the project for the qualifier's binding. Array initializers recurse element by
 * element. A null result means either that no value could be found or that the expression is the
 * null literal.
 */
package oracle.eclipse.tools.webtier.jsp.variables;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.common.services.util.StringUtil;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ArrayInitializer;
import org.eclipse.jdt.core.dom.BooleanLiteral;
import org.eclipse.jdt.core.dom.CharacterLiteral;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.NullLiteral;
import org.eclipse.jdt.core.dom.NumberLiteral;
import org.eclipse.jdt.core.dom.ParenthesizedExpression;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeLiteral;

/**
 * This utility determines the constant value of some expressions.
 */
public class EclipseExpressionUtil {
	/**
	 * Determine the value of the expression if it is considered to be a constant expression
	 * 
	 * @param expr the expression to evaluate
	 * @param type the type
	 * @param javaProject the javaproject used for resolution of types, etc.
	 * @return return the object that represents the constant value of the expression
	 */
	public static Object getExpressionConstant(Expression expr, 
			IType type,
			IJavaProject javaProject) {
		
		// Only one level of parentheses is removed, so ((1)) matches no case below and gives null.
		if(expr instanceof ParenthesizedExpression) {
			expr = ((ParenthesizedExpression) expr).getExpression();
		}
		
		Object constant = null;
		
		if(expr instanceof StringLiteral) {
			constant = ((StringLiteral) expr).getLiteralValue();
		} else if(expr instanceof NumberLiteral) {
			String numStr = ((NumberLiteral) expr).getToken();
			
			try {
				// Only int tokens parse. Tokens such as "10L", "1.5" or "0x1F" throw here and give
				// null.
				constant = Integer.parseInt(numStr);
			}
			catch(NumberFormatException e) {
				// the literal does not represent a valid number
				return null;
			}
		} else if(expr instanceof BooleanLiteral) {
			constant = Boolean.valueOf(((BooleanLiteral) expr).booleanValue());
		} else if(expr instanceof CharacterLiteral) {
			constant = Character.valueOf(((CharacterLiteral) expr).charValue());
		} else if(expr instanceof NullLiteral) {
			return null;
		} else if(expr instanceof TypeLiteral) {
			Type tl = ((TypeLiteral) expr).getType();
			
			// Class literals yield the qualified type name, so String.class gives
			// "java.lang.String". This needs an AST built with bindings.
			constant = tl.resolveBinding().getQualifiedName();
		} else if(expr instanceof SimpleName || expr instanceof QualifiedName) {
            try {
            	IType realType = null;
            	String identifier = null;
            	
            	if(expr instanceof SimpleName) {
            		realType = type;
            		identifier = ((SimpleName) expr).getIdentifier();
            	}
            	else {
            		// The qualifier's type binding decides which type is searched. Without a
            		// binding the value is unknown.
            		ITypeBinding tb = ((QualifiedName) expr).getQualifier().resolveTypeBinding();
            		
            		if(tb == null) {     			
            			return null;
            		}
            		
            		realType = javaProject.findType(tb.getQualifiedName());
            		
            		identifier = ((QualifiedName) expr).getName().getIdentifier();
            	}
            	
        		if(realType != null && identifier != null) {
        			// Enum constants are not read as field constants. The result is the qualified
        			// constant name instead, so type a.b.Color with RED gives "a.b.Color.RED".
        			if(realType.isEnum()) {
        				constant = realType.getFullyQualifiedName() + '.' + identifier;
        			}
        			else {
        				IField field = realType.getField(identifier);
        				
        				if (field != null) {
        					// String constants are unquoted so the result matches what a
        					// StringLiteral of the same text yields.
        					constant = field.getConstant();
        					
        					if(constant instanceof String) {
        						constant = StringUtil.unquote((String) constant);
        					}
        				}
        			}       			
        		}
            } catch (JavaModelException e) {
            	// On a Java model failure the value found so far is returned, which is null if
            	// none was assigned yet.
            	return constant;
            }
		} else if(expr instanceof ArrayInitializer) {
			List exprs = ((ArrayInitializer) expr).expressions();
			List constExprs = new ArrayList(exprs.size());
			Iterator iter = exprs.iterator();
			
			while(iter.hasNext()) {
				// Any element with no value, including a null literal, makes the whole array null.
				// For example, {1, 2} gives the list [1, 2], while {1, x} with an unresolvable x
				// gives null.
				Object constExpr = getExpressionConstant((Expression) iter.next(), type, javaProject);
				
				if(constExpr == null) {
					return null;
				}
				
				constExprs.add(constExpr);
			}
			
			// Arrays come back as a List of element values, not as a Java array.
			constant = constExprs;
		}
		
		return constant;
	}
}
