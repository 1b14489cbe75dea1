/*
 * Turns member source text into formatted placeholder nodes queued on the context's ASTRewrite,
 * and records imports on its ImportRewrite. Nothing reaches the file until EditUtil.endEdit
 * applies both rewrites, so each call needs a WriterContext from EditUtil.startEdit. insertField
 * and insertMethod both go through insert, which formats the text with the project's options
 * before placing it.
 */
package oracle.eclipse.tools.common.util.ast;

import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.TextEdit;

/**
 * Adds imports, fields and methods to a type being edited through a {@link WriterContext}.
 */
public final class WriterUtil
{
    private WriterUtil()
    {
    }

    public static void ensureImport( final String qualifiedName, final WriterContext context )
    {
        // The import is only recorded on the context; it reaches the source when endEdit applies
        // the import rewrite.
        context.getImportRewrite().addImport( qualifiedName );
    }

    /** Inserts the field source after the last field of the type (first when it has none). */
    public static void insertField( final TypeDeclaration type, final String decl, final WriterContext context )
        throws BadLocationException, CoreException
    {
        insert( type, decl, ASTNode.FIELD_DECLARATION, context );
    }

    /** Inserts the method source as the last member of the type. */
    public static void insertMethod( final TypeDeclaration type, final String decl, final WriterContext context )
        throws BadLocationException, CoreException
    {
        insert( type, decl, ASTNode.METHOD_DECLARATION, context );
    }

    private static void insert( final TypeDeclaration type, final String decl, final int kind, final WriterContext context )
        throws BadLocationException, CoreException
    {
        final String text = formatBodyDeclaration( decl, context );
        // A string placeholder is written out verbatim when the rewrite is applied, so the
        // formatted text is not parsed into real nodes here.
        final ASTNode node = context.getASTRewrite().createStringPlaceholder( text, kind );
        final ListRewrite list = context.getASTRewrite().getListRewrite( type, type.getBodyDeclarationsProperty() );
        if( kind == ASTNode.FIELD_DECLARATION )
        {
            ASTNode lastField = null;
            // The original list is the type as parsed, so fields queued by earlier insertField
            // calls in the same edit are not seen; each new field is placed after the last parsed
            // field.
            for( Object o : list.getOriginalList() )
            {
                if( ( (ASTNode) o ).getNodeType() == ASTNode.FIELD_DECLARATION )
                {
                    lastField = (ASTNode) o;
                }
            }
            if( lastField != null )
            {
                list.insertAfter( node, lastField, null );
            }
            else
            {
                // A type with no parsed fields gets the field as its first member, ahead of any
                // methods or inner types.
                list.insertFirst( node, null );
            }
        }
        else
        {
            list.insertLast( node, null );
        }
    }

    /** Formats a member or statement source with the project's formatter settings. */
    public static String formatBodyDeclaration( final String decl, final WriterContext context )
        throws BadLocationException, CoreException
    {
        final Map<String, String> options = context.getICompilationUnit().getJavaProject().getOptions( true );
        final CodeFormatter formatter = ToolFactory.createCodeFormatter( options );
        // The text is first tried as class members; a null edit means it could not be parsed that
        // way, so it is retried as statements, such as "x = 1;".
        TextEdit edit = formatter.format( CodeFormatter.K_CLASS_BODY_DECLARATIONS, decl, 0, decl.length(), 1, null );
        if( edit == null )
        {
            edit = formatter.format( CodeFormatter.K_STATEMENTS, decl, 0, decl.length(), 1, null );
        }
        if( edit == null )
        {
            // Text that neither kind can parse is kept unformatted, only trimmed, rather than
            // rejected.
            return decl.trim();
        }
        final IDocument doc = new Document( decl );
        edit.apply( doc );
        // Trimming drops the first line's indentation and surrounding blank lines, so the
        // placeholder starts at the member itself.
        return doc.get().trim();
    }
}
