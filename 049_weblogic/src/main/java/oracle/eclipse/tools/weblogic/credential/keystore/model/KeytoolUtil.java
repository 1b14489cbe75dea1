/*
 * Splits a command string into arguments, points a leading keytool at the running JVM's copy, runs
 * it and collects its merged output line by line before returning the exit code.
 */
package oracle.eclipse.tools.weblogic.credential.keystore.model;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the JDK's keytool.
 */
public final class KeytoolUtil
{
    /**
     * A token is either a double-quoted run, captured without its quotes in group 1, or a run of
     * non-space characters in group 2; for keytool -alias "my key" the arguments are keytool,
     * -alias and my key.
     */
    private static final Pattern ARG = Pattern.compile( "\"([^\"]*)\"|(\\S+)" ); //$NON-NLS-1$

    private KeytoolUtil()
    {
    }

    /**
     * Runs the command line ("keytool ..." with double-quoted arguments kept whole) with the
     * running JVM's keytool; its output lines are added to output.
     *
     * @return the exit code, or -1 when keytool could not be run
     */
    public static int runCommandLine( final String cmd, final List<String> output )
    {
        final List<String> args = new ArrayList<String>();
        final Matcher m = ARG.matcher( cmd );
        while( m.find() )
        {
            // An unclosed quote does not match the first branch: "abc becomes one argument that
            // keeps its quote character.
            args.add( m.group( 1 ) != null ? m.group( 1 ) : m.group( 2 ) );
        }
        // An empty or all-blank command has nothing to run.
        if( args.isEmpty() )
        {
            return -1;
        }
        if( "keytool".equals( args.get( 0 ) ) ) //$NON-NLS-1$
        {
            final File keytool = new File( System.getProperty( "java.home" ), "bin/keytool" ); //$NON-NLS-1$ //$NON-NLS-2$
            // If neither form exists under java.home/bin, the bare name stays and the system's
            // search path decides.
            if( keytool.exists() || new File( keytool.getPath() + ".exe" ).exists() ) //$NON-NLS-1$
            {
                args.set( 0, keytool.getAbsolutePath() );
            }
        }
        try
        {
            final Process p = new ProcessBuilder( args ).redirectErrorStream( true ).start();
            // Closing stdin gives keytool end of input at once instead of leaving it waiting for
            // typed answers.
            p.getOutputStream().close();
            try( BufferedReader r = new BufferedReader( new InputStreamReader( p.getInputStream() ) ) )
            {
                // The whole output is drained before waitFor, even when output is null, so a full
                // pipe cannot stall the process.
                for( String line = r.readLine(); line != null; line = r.readLine() )
                {
                    if( output != null )
                    {
                        output.add( line );
                    }
                }
            }
            return p.waitFor();
        }
        catch( IOException e )
        {
            if( output != null )
            {
                output.add( e.getMessage() );
            }
            return -1;
        }
        catch( InterruptedException e )
        {
            // The interrupt flag is set again so callers can still see it.
            Thread.currentThread().interrupt();
            return -1;
        }
    }
}
