package oracle.eclipse.tools.weblogic.j2eelib;

/**
 * Kinds of Java EE application archives.
 */
public final class ApplicationModule
{
    public enum Type
    {
        EAR,
        WAR,
        EJB,
        JAR;

        /**
         * The kind an archive file name stands for.
         */
        public static Type fromFileName( final String name )
        {
            final String n = name.toLowerCase();
            return n.endsWith( ".ear" ) ? EAR : n.endsWith( ".war" ) ? WAR : JAR; //$NON-NLS-1$ //$NON-NLS-2$
        }

        @Override
        public String toString()
        {
            return name().toLowerCase();
        }
    }

    private ApplicationModule()
    {
    }
}
