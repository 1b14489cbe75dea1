/*
 * Pairs a jar's path with the path of a file inside that jar, and gives the pair value equality so
 * that sets of pairs drop duplicates. Two pairs are equal only when the other object is of this
 * class and both the resource and parent paths match, with null matching only null; hashCode mixes
 * the same two values.
 */
package oracle.eclipse.tools.webtier.common.services.webapp.javasrc;

import oracle.eclipse.tools.application.common.services.webapp.javasrc.ParentAndResource;

import org.eclipse.core.runtime.IPath;

/**
 * A parent and resource for a file in a jar
 */
public class JarParentAndResource extends ParentAndResource
{
    /**
     * Create the Parent/child pair
     * 
     * @param parent
     * @param resource
     */
    public JarParentAndResource(final IPath parent, final IPath resource)
    {
        super(parent, resource);
    }

    public String getSimpleParentName()
    {
        // Gives the parent's last segment, for example "lib.jar" for a parent of /web/lib/lib.jar;
        // a null parent gives null.
        return ((getParent() == null) ? null : getParent().lastSegment());
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (!(obj instanceof JarParentAndResource))
        {
            return false;
        }

        JarParentAndResource pnr = (JarParentAndResource) obj;

        // Compare resources
        boolean eq =
            (getResource() == null) ? (pnr.getResource() == null) : getResource().equals(
                pnr.getResource());
        if (!eq)
        {
            return false;
        }

        // Compare parents
        eq = (getParent() == null) ? (pnr.getParent() == null) : getParent().equals(pnr.getParent());
        if (!eq)
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // With both paths null the result is (17 * 37) * 37 = 23273; equal pairs always hash alike
        // because both methods read the same two fields.
        int result = 17;
        result = (37 * result) + ((getParent() == null) ? 0 : getParent().hashCode());
        result = (37 * result) + ((getResource() == null) ? 0 : getResource().hashCode());
        return result;
    }
}
