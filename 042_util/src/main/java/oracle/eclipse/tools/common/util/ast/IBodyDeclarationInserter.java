package oracle.eclipse.tools.common.util.ast;

import java.util.List;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;

/**
 * Decides where in a list of nodes (members of a type, statements of a block) a new node goes.
 */
public interface IBodyDeclarationInserter
{
    void insert( ListRewrite rewrite, ASTNode node );

    abstract class AbstractASTNodeInserter implements IBodyDeclarationInserter
    {
        /** The last node of the given node type in the list, or null. */
        protected ASTNode findLastNode( final List<ASTNode> list, final int nodeType )
        {
            ASTNode last = null;
            for( ASTNode node : list )
            {
                if( node.getNodeType() == nodeType )
                {
                    last = node;
                }
            }
            return last;
        }
    }
}
