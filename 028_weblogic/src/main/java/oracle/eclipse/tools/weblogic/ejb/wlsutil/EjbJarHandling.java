package oracle.eclipse.tools.weblogic.ejb.wlsutil;

/**
 * What {@link EJBWLSUtil#deleteGeneratedDDs} does with the generated deployment descriptors.
 */
public enum EjbJarHandling
{
    /** remove ejb-jar.xml and weblogic-ejb-jar.xml */
    DELETE,
    /** keep them, but clear their read-only flag so EJBGen can overwrite them */
    MAKE_WRITEABLE
}
