package oracle.eclipse.tools.common.util.ast;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.core.dom.rewrite.ImportRewrite;

/**
 * The state of one source edit: the working copy, its parsed tree, and the rewrites that
 * collect the changes until {@link EditUtil#endEdit(WriterContext)} applies them.
 */
public class WriterContext
{
    private final ICompilationUnit icu;
    private final CompilationUnit cu;
    private final ASTRewrite rewrite;
    private final ImportRewrite importRewrite;
    private final boolean commit;

    public WriterContext( final ICompilationUnit icu, final CompilationUnit cu, final boolean commit )
    {
        this.icu = icu;
        this.cu = cu;
        this.rewrite = ASTRewrite.create( cu.getAST() );
        this.importRewrite = ImportRewrite.create( cu, true );
        this.commit = commit;
    }

    public ICompilationUnit getICompilationUnit()
    {
        return this.icu;
    }

    public CompilationUnit getCompilationUnit()
    {
        return this.cu;
    }

    public ASTRewrite getASTRewrite()
    {
        return this.rewrite;
    }

    public ImportRewrite getImportRewrite()
    {
        return this.importRewrite;
    }

    /** True when the edit opened its own working copy, which must be committed and discarded. */
    public boolean shouldCommit()
    {
        return this.commit;
    }
}
