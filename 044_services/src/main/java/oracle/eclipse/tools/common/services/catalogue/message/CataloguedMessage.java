/*
 * Adapts a catalogued problem to the validation framework's message interface. When an index with
 * a status is present, its message and severity take precedence over the constructor text, and the
 * index key serves as both id and marker attribute. The position fields start unset and are filled
 * through setters by the reporting code.
 */
package oracle.eclipse.tools.common.services.catalogue.message;

import oracle.eclipse.tools.common.services.catalogue.problem.ProblemCatalogueIndex;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;

/**
 * A validation message for a catalogued problem: text and severity come from the problem's
 * status, the place from the target file and line.
 */
public class CataloguedMessage implements IMessage
{
    private final String text;
    private final String id;
    private final IFile targetFile;
    private final ProblemCatalogueIndex index;
    private Object targetObject;
    private int lineNo = LINENO_UNSET;
    private int offset = OFFSET_UNSET;
    /**
     * -1 means no length has been set.
     */
    private int length = -1;

    /** The text and id given here are used only when the problem has no status. */
    public CataloguedMessage( final String text, final String id, final IFile targetFile, final ProblemCatalogueIndex index )
    {
        this.text = text;
        this.id = id;
        this.targetFile = targetFile;
        // The target object starts as the file; setTargetObject can replace it, while
        // getTargetFile keeps answering the file.
        this.targetObject = targetFile;
        this.index = index;
    }

    public ProblemCatalogueIndex getIndex()
    {
        return this.index;
    }

    public IFile getTargetFile()
    {
        return this.targetFile;
    }

    public String getId()
    {
        // With an index, the id is its key, so source "jsf" and id "E1" give "jsf.E1"; the
        // constructor id is used only without an index.
        return this.index != null ? this.index.getKey() : this.id;
    }

    /** The marker of a catalogued problem carries its index key, by which its quick fixes are found. */
    public java.util.Map<String, Object> getAttributes()
    {
        return this.index == null ? java.util.Collections.<String, Object> emptyMap()
                : java.util.Collections.<String, Object> singletonMap( "oracle.eclipse.tools.KEY_CATALOGUED_INDEX", this.index.getKey() ); //$NON-NLS-1$
    }

    public String getText()
    {
        return this.index != null && this.index.getStatus() != null ? this.index.getStatus().getMessage() : this.text;
    }

    public String getText( final java.util.Locale locale )
    {
        // The locale is ignored, and the same text is returned for every locale.
        return getText();
    }

    public int getSeverity()
    {
        // Without an index or without a status, the message is reported at normal severity.
        final IStatus status = this.index == null ? null : this.index.getStatus();
        if( status == null )
        {
            return NORMAL_SEVERITY;
        }
        // Error maps to high and warning to normal; info and every other status severity, such as
        // OK or CANCEL, fall through to low.
        switch( status.getSeverity() )
        {
            case IStatus.ERROR:
                return HIGH_SEVERITY;
            case IStatus.WARNING:
                return NORMAL_SEVERITY;
            default:
                return LOW_SEVERITY;
        }
    }

    public int getLineNumber()
    {
        return this.lineNo;
    }

    public void setLineNo( final int lineNo )
    {
        this.lineNo = lineNo;
    }

    public int getOffset()
    {
        return this.offset;
    }

    public void setOffset( final int offset )
    {
        this.offset = offset;
    }

    public int getLength()
    {
        return this.length;
    }

    public void setLength( final int length )
    {
        this.length = length;
    }

    public Object getTargetObject()
    {
        return this.targetObject;
    }

    public void setTargetObject( final Object obj )
    {
        this.targetObject = obj;
    }

    @Override
    public String toString()
    {
        return getId() + ": " + getText(); //$NON-NLS-1$
    }
}
