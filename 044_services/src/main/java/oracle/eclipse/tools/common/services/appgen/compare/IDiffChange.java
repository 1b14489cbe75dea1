package oracle.eclipse.tools.common.services.appgen.compare;

import org.eclipse.jface.text.Position;

/**
 * A difference between a file's current text and the generated text.
 */
public interface IDiffChange
{
    enum ChangeType
    {
        ADDITION, DELETE, REPLACE
    }

    ChangeType getChangeType();

    /** The place in the current text. */
    Position getSourcePosition();

    /** The place in the generated text. */
    Position getTargetPosition();

    /** The generated text for the place. */
    String getChangeContent();
}
