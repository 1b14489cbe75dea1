package oracle.eclipse.tools.application.common.services.metadata;

/**
 * A version of a tag library, technology or trait, compared segment by segment.
 */
public interface IVersion extends Comparable<IVersion>
{
    /**
     * @return the string the version was made from
     */
    String getVersionString();
}
