package oracle.eclipse.tools.webtier.jsp.variables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;

/**
 *  The class represents a utility for parsing Java code relating to variables. The main
 *  function is to return a list of variable definition found in the code. It can also
 *  collect the String constants returned by the return statements of a method.
 */
public class JDTCodeVarAnalyzer {
    
    /**
     *  Returns a list of restricted variable declaration. Only the top level local variables in
     *  a method are returned. Those within blocks or conditional statements are ignored.
     * 
     *  @param source the Java source code.
     *  @return a list of VarDefinition objects.
     */
    public List getVarDefinitions(String source) {
    
        // The snippet is wrapped in a class and method so it parses as a list of statements.
        StringBuilder buffer = new StringBuilder("class __m7inner { public void __m7_internal_method() {");
        // This is where the caller's source begins inside the wrapper; reported offsets are
        // relative to it.
        int sourceOffset = buffer.length();
        // The added ";" ends a last statement that has no semicolon; the closing braces end the
        // method and the class.
        buffer.append(source).append(";}}");
        ASTParser parser = ASTParser.newParser(AST.JLS3);
        parser.setSource(buffer.toString().toCharArray());
        // createAST is called without a progress monitor. Parse errors do not throw: any
        // statements that can be recovered are still visited.
        CompilationUnit cu = (CompilationUnit) parser.createAST(null);
        VarDeclVisitor visitor = new VarDeclVisitor(sourceOffset);
        cu.accept(visitor);
    
        return visitor.getVarDefs();
    }

    private static class VarDeclVisitor extends ASTVisitor {
    
        private List<VarDefinition> mVarDefs;
        private int mSourceOffset;

        
        /**
         *  The input is a offset of where the actual Java source in the parameter to
         *  getVarDefinitions method starts.
         *  @param offset offset in the generated Java source code of where the actual
         *      source code starts.
         */
        public VarDeclVisitor(int offset) {

            mSourceOffset = offset;
            mVarDefs = new ArrayList< VarDefinition >();
        }

        /**
         *  Returns the list of variable defintions.
         * 
         *  @return the list of variable defintions as JDTCodeVarAnalyzer.VarDefinition
         *      object list.
         */
        public List<VarDefinition> getVarDefs() {return mVarDefs;}
        
        @Override
        public boolean visit(VariableDeclarationStatement node) {
        
            if (isTopLevel(node)) {
            
                commonVisit(node.getType(), node.fragments());
            }
            return true;
        }
        
        // check if it is a top level variable definition.
        // currently, it checks whether it is a top level node inside
        // the top level method.

        private boolean isTopLevel(ASTNode node) {
        
            // A statement at the top level of the method sits in the method body, whose parent is
            // the method. Deeper statements have some other grandparent.
            ASTNode parent = node.getParent().getParent();
            // This name must match the method name in the wrapper built in getVarDefinitions.
            if ((parent instanceof MethodDeclaration) && "__m7_internal_method".equals(((MethodDeclaration) parent).getName()
                .getIdentifier())) {
            
                return true;
            }
            return false;
        }

        private void commonVisit(Type type, List fragments) {
        
            // The declared type is taken as written in the source, not resolved; for "int a, b"
            // both a and b get "int".
            String typeName = type.toString();
            int count = fragments.size();
            for (int i = 0; i < count; i++) {
            
                VariableDeclarationFragment fragment = (VariableDeclarationFragment) fragments.get(i);
                String identifier = fragment.getName().getIdentifier();
                // Each offset is moved back into the caller's source coordinates. The length
                // covers the name and any initializer.
                int offset = fragment.getStartPosition() - mSourceOffset;
                int len = fragment.getLength();
                mVarDefs.add(new VarDefinition(identifier, typeName, offset, len));
            }
        }
        
    }

    /**
     *  Simple class to represent a variable definition.
     */
    public static final class VarDefinition {
    
        private final String mType;
        private final String mName;
        private final int mOffset;
        private final int mLen;
        
        public VarDefinition(String name, String type, int offset, int len) {
        
            assert(name != null);
            assert (type != null);
            mName = name;
            mType = type;
            mOffset = offset;
            mLen = len;
        }
        
        public String getType() {return mType;}
        public String getName() {return mName;}
        public int getOffset() {return mOffset;}
        public int getmLen() {return mLen;}
        
        @Override
        public String toString() {
        
            return mName + " (" + mType + ")";
        }
    }
    
    /**
     *  This method searches for all return statements and gets the string literals
     *  that are returned.
     * 
     *  @param method a class's method that has a return statement
     *  @param project the project where the method's declaring type resides.
     *  @return the set of returned String constants; empty if the method is not found.
     */
    public Set<String> getReturnStringLiterals(IMethod method, final IProject project) {
    
        final EclipseJavaTypeRetriever jtr = new EclipseJavaTypeRetriever(method.getDeclaringType().getFullyQualifiedName(),
            project);
        // Methods are matched by name only, so with overloads the result may not be the given
        // method.
        final MethodDeclaration md = EclipseTypeUtil.findMethodDeclaration(jtr.getCompilationUnitNode(), method
            .getElementName());
        if (md == null || md.getBody() == null) {
        
            return Collections.emptySet();
        }
        final Set found = new HashSet();
        final Set<String> result = new HashSet<String>();
        md.getBody().accept(new ASTVisitor()
            {
        
                @Override
                public boolean visit(ReturnStatement rs) {
                
                    Expression re = rs.getExpression();
                    // Only returns whose expression evaluates to a String constant are collected;
                    // other returns are skipped.
                    Object exprObj = EclipseExpressionUtil.getExpressionConstant(re, jtr.getJavaType(), jtr.getJavaProject());
                    if (exprObj instanceof String) {
                    
                        result.add((String) exprObj);
                        found.add(exprObj);
                    }
                    return true;
                }
            });
        return result;
    }
}
