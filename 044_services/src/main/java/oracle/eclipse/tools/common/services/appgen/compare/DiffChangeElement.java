/*
 * Holds one difference between a file's text and its generated text: where it lies in each text,
 * the generated content, and whether it is an addition, deletion or replacement.
 */
package oracle.eclipse.tools.common.services.appgen.compare;

import org.eclipse.jface.text.Position;

public class DiffChangeElement implements IDiffChange
{
    private final Position sourcePosition;
    private final Position targetPosition;
    private final String content;
    private final ChangeType type;

    /**
     * Values are stored as given, nulls included; nothing is checked.
     */
    public DiffChangeElement( final Position sourcePosition, final Position targetPosition, final String content, final ChangeType type )
    {
        this.sourcePosition = sourcePosition;
        this.targetPosition = targetPosition;
        this.content = content;
        this.type = type;
    }

    public ChangeType getChangeType()
    {
        return this.type;
    }

    public Position getSourcePosition()
    {
        return this.sourcePosition;
    }

    public Position getTargetPosition()
    {
        return this.targetPosition;
    }

    public String getChangeContent()
    {
        return this.content;
    }
}
