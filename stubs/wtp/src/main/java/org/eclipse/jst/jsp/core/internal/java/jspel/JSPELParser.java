/* Stand-in for the Web Tools Platform JSP EL parser: only what the callers use. */
package org.eclipse.jst.jsp.core.internal.java.jspel;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Parses the inside of a JSP EL expression into its syntax tree: choice, or, and, equality,
 * relational, additive, multiplicative and unary expressions, values with their prefix (literal,
 * identifier, function call or parenthesized expression) and suffixes (.name or [expression]).
 */
public class JSPELParser {
	public static final int EOF = 0;
	public static final int INTEGER_LITERAL = 5;
	public static final int FLOATING_POINT_LITERAL = 6;
	public static final int STRING_LITERAL = 8;
	public static final int TRUE = 9;
	public static final int FALSE = 10;
	public static final int NULL = 11;
	public static final int DOT = 13;
	public static final int GT = 14;
	public static final int LT = 15;
	public static final int EQ = 16;
	public static final int LE = 17;
	public static final int GE = 18;
	public static final int NEQ = 19;
	public static final int PLUS = 20;
	public static final int MINUS = 21;
	public static final int MULTIPLY = 22;
	public static final int DIVIDE = 23;
	public static final int MODULUS = 24;
	public static final int NOT = 25;
	public static final int AND = 26;
	public static final int OR = 27;
	public static final int EMPTY = 28;
	public static final int QUESTION = 29;
	public static final int LBRACKET = 30;
	public static final int RBRACKET = 31;
	public static final int LPAREN = 32;
	public static final int RPAREN = 33;
	public static final int COLON = 34;
	public static final int COMMA = 35;
	public static final int IDENTIFIER = 47;

	private final Reader reader;
	private final List<Token> tokens = new ArrayList<>();
	private int pos;

	public JSPELParser(Reader reader) {
		this.reader = reader;
	}

	/** Reads and tokenizes the text when it is parsed, so its lexical errors come from Expression(). */
	private void read() {
		StringBuilder b = new StringBuilder();
		try {
			char[] buf = new char[1024];
			for (int n; (n = reader.read(buf)) > 0;) {
				b.append(buf, 0, n);
			}
		} catch (IOException e) {
			throw new TokenMgrError(e.getMessage());
		}
		tokenize(b.toString());
	}

	private void token(int kind, String image, int at) {
		Token t = new Token();
		t.kind = kind;
		t.image = image;
		t.beginColumn = at + 1;
		t.endColumn = at + image.length();
		if (!tokens.isEmpty()) {
			tokens.get(tokens.size() - 1).next = t;
		}
		tokens.add(t);
	}

	private static final List<String> OPS = Arrays.asList("==", "!=", "<=", ">=", "&&", "||", ".", ">", "<", "+", "-", "*", "/", "%", "!", "?", "[", "]", "(", ")", ":", ",");
	private static final int[] OP_KINDS = { EQ, NEQ, LE, GE, AND, OR, DOT, GT, LT, PLUS, MINUS, MULTIPLY, DIVIDE, MODULUS, NOT, QUESTION, LBRACKET, RBRACKET, LPAREN, RPAREN, COLON, COMMA };

	private void tokenize(String s) {
		int i = 0;
		while (i < s.length()) {
			char c = s.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
			} else if (c == '\'' || c == '"') {
				int j = i + 1;
				while (j < s.length() && s.charAt(j) != c) {
					j += s.charAt(j) == '\\' ? 2 : 1;
				}
				if (j >= s.length()) {
					throw new TokenMgrError("Unterminated string at column " + (i + 1));
				}
				token(STRING_LITERAL, s.substring(i, j + 1), i);
				i = j + 1;
			} else if (Character.isDigit(c) || (c == '.' && i + 1 < s.length() && Character.isDigit(s.charAt(i + 1)))) {
				int j = i;
				boolean fp = false;
				// A signed exponent is not read as part of the number here: "1e+5" becomes 1e, +
				// and 5, whereas the EL grammar reads it as one floating-point literal.
				while (j < s.length() && (Character.isDigit(s.charAt(j)) || s.charAt(j) == '.' || s.charAt(j) == 'e' || s.charAt(j) == 'E')) {
					fp |= !Character.isDigit(s.charAt(j));
					j++;
				}
				token(fp ? FLOATING_POINT_LITERAL : INTEGER_LITERAL, s.substring(i, j), i);
				i = j;
			} else if (Character.isJavaIdentifierStart(c)) {
				int j = i;
				while (j < s.length() && Character.isJavaIdentifierPart(s.charAt(j))) {
					j++;
				}
				String w = s.substring(i, j);
				int k;
				switch (w) {
				case "true": k = TRUE; break;
				case "false": k = FALSE; break;
				case "null": k = NULL; break;
				case "and": k = AND; break;
				case "or": k = OR; break;
				case "not": k = NOT; break;
				case "empty": k = EMPTY; break;
				case "eq": k = EQ; break;
				case "ne": k = NEQ; break;
				case "lt": k = LT; break;
				case "gt": k = GT; break;
				case "le": k = LE; break;
				case "ge": k = GE; break;
				case "div": k = DIVIDE; break;
				case "mod": k = MODULUS; break;
				default: k = IDENTIFIER;
				}
				token(k, w, i);
				i = j;
			} else {
				int k = -1;
				for (int o = 0; o < OPS.size(); o++) {
					if (s.startsWith(OPS.get(o), i)) {
						k = o;
						break;
					}
				}
				if (k < 0) {
					throw new TokenMgrError("Lexical error at column " + (i + 1) + ": '" + c + "'");
				}
				token(OP_KINDS[k], OPS.get(k), i);
				i += OPS.get(k).length();
			}
		}
		token(EOF, "", s.length());
	}

	private Token peek() { return tokens.get(pos); }
	private Token peek(int ahead) { return tokens.get(Math.min(pos + ahead, tokens.size() - 1)); }
	private boolean at(int... kinds) { for (int k : kinds) { if (peek().kind == k) { return true; } } return false; }

	private Token take(int kind) throws ParseException {
		Token t = peek();
		if (t.kind != kind) {
			// Here currentToken is the unexpected token itself, whereas JavaCC parsers set it to
			// the last token consumed and reach the unexpected one through its next field.
			throw new ParseException(t, "Encountered \"" + t.image + "\" at column " + t.beginColumn);
		}
		pos++;
		return t;
	}

	private <N extends SimpleNode> N open(N n) {
		n.firstToken = peek();
		return n;
	}

	private <N extends SimpleNode> N close(N n) {
		n.lastToken = tokens.get(Math.max(0, pos - 1));
		return n;
	}

	public ASTExpression Expression() throws ParseException {
		// Unlike a JavaCC parser, which reads tokens only as the grammar needs them, this stub
		// tokenizes all the text first, so in "a + + 'x" the unterminated string raises
		// TokenMgrError before the second plus can raise ParseException.
		read();
		ASTExpression e = open(new ASTExpression(0));
		e.add(choice());
		take(EOF);
		return close(e);
	}

	private SimpleNode choice() throws ParseException {
		Token first = peek();
		SimpleNode c = or();
		if (!at(QUESTION)) {
			return c;
		}
		ASTChoiceExpression n = new ASTChoiceExpression(1);
		n.firstToken = first;
		n.add(c);
		take(QUESTION);
		n.add(choice());
		take(COLON);
		n.add(choice());
		return close(n);
	}

	private interface Level {
		SimpleNode parse() throws ParseException;
	}

	private SimpleNode binary(Level next, SimpleNode n, int... ops) throws ParseException {
		Token first = peek();
		SimpleNode left = next.parse();
		if (!at(ops)) {
			return left;
		}
		n.firstToken = first;
		n.add(left);
		while (at(ops)) {
			pos++;
			n.add(next.parse());
		}
		return close(n);
	}

	private SimpleNode or() throws ParseException { return binary(this::and, new ASTOrExpression(2), OR); }
	private SimpleNode and() throws ParseException { return binary(this::equality, new ASTAndExpression(3), AND); }
	private SimpleNode equality() throws ParseException { return binary(this::relational, new ASTEqualityExpression(4), EQ, NEQ); }
	private SimpleNode relational() throws ParseException { return binary(this::add, new ASTRelationalExpression(5), LT, GT, LE, GE); }
	private SimpleNode add() throws ParseException { return binary(this::multiply, new ASTAddExpression(6), PLUS, MINUS); }
	private SimpleNode multiply() throws ParseException { return binary(this::unary, new ASTMultiplyExpression(7), MULTIPLY, DIVIDE, MODULUS); }

	private SimpleNode unary() throws ParseException {
		if (at(MINUS, NOT, EMPTY)) {
			ASTUnaryExpression n = open(new ASTUnaryExpression(8));
			pos++;
			n.add(unary());
			return close(n);
		}
		return value();
	}

	private SimpleNode value() throws ParseException {
		ASTValue v = open(new ASTValue(9));
		v.add(prefix());
		while (at(DOT, LBRACKET)) {
			ASTValueSuffix s = open(new ASTValueSuffix(11));
			if (at(DOT)) {
				pos++;
				take(IDENTIFIER);
			} else {
				pos++;
				s.add(choice());
				take(RBRACKET);
			}
			v.add(close(s));
		}
		return close(v);
	}

	private SimpleNode prefix() throws ParseException {
		ASTValuePrefix p = open(new ASTValuePrefix(10));
		if (at(STRING_LITERAL, INTEGER_LITERAL, FLOATING_POINT_LITERAL, TRUE, FALSE, NULL)) {
			ASTLiteral l = open(new ASTLiteral(12));
			pos++;
			p.add(close(l));
		} else if (at(LPAREN)) {
			pos++;
			p.add(choice());
			take(RPAREN);
		} else if (at(IDENTIFIER) && peek(1).kind == COLON && peek(2).kind == IDENTIFIER && peek(3).kind == LPAREN) {
			ASTFunctionInvocation f = open(new ASTFunctionInvocation(13));
			pos += 4;
			if (!at(RPAREN)) {
				f.add(choice());
				while (at(COMMA)) {
					pos++;
					f.add(choice());
				}
			}
			take(RPAREN);
			p.add(close(f));
		} else {
			take(IDENTIFIER);
		}
		return close(p);
	}
}
