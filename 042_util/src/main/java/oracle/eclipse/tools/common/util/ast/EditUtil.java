package oracle.eclipse.tools.common.util.ast;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Opens and closes an AST based edit of a compilation unit.
 */
public final class EditUtil
{
    private EditUtil()
    {
    }

    /**
     * Parses the unit (with bindings) for editing; a unit that is not yet a working copy is made
     * one and committed by endEdit.
     */
    public static WriterContext startEdit( final ICompilationUnit icu ) throws CoreException
    {
        final boolean own = !icu.isWorkingCopy();
        if( own )
        {
            icu.becomeWorkingCopy( null );
        }
        final ASTParser parser = ASTParser.newParser( AST.JLS11 );
        parser.setSource( icu );
        parser.setResolveBindings( true );
        final CompilationUnit cu = (CompilationUnit) parser.createAST( null );
        return new WriterContext( icu, cu, own );
    }

    /** Applies the collected changes to the unit and saves it. */
    public static void endEdit( final WriterContext context ) throws CoreException, BadLocationException
    {
        final ICompilationUnit icu = context.getICompilationUnit();
        final IDocument doc = new Document( icu.getBuffer().getContents() );
        final MultiTextEdit all = new MultiTextEdit();
        final TextEdit edits = context.getASTRewrite().rewriteAST( doc, icu.getJavaProject().getOptions( true ) );
        all.addChild( edits );
        final TextEdit imports = context.getImportRewrite().rewriteImports( null );
        if( imports.hasChildren() )
        {
            all.addChild( imports );
        }
        all.apply( doc );
        icu.getBuffer().setContents( doc.get() );
        if( context.shouldCommit() )
        {
            icu.commitWorkingCopy( true, null );
            icu.discardWorkingCopy();
        }
        else
        {
            icu.reconcile( ICompilationUnit.NO_AST, false, null, null );
        }
    }
}
