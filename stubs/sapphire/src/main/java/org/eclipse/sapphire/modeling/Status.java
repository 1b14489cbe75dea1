/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Status
{
    /** Severities, with the values IStatus gives them. */
    public static final class Severity
    {
        public static final int OK = 0;
        public static final int INFO = 1;
        public static final int WARNING = 2;
        public static final int ERROR = 4;

        private Severity()
        {
        }

        static String name( final int severity )
        {
            return severity == OK ? "OK" : severity == INFO ? "INFO" : severity == WARNING ? "WARNING" : "ERROR";
        }
    }

    private static final Status OK_STATUS = new Status( Severity.OK, null, null, Collections.<Status>emptyList() );

    private final int severity;
    private final String message;
    private final Throwable exception;
    private final List<Status> children;

    private Status( final int severity, final String message, final Throwable exception, final List<Status> children )
    {
        this.severity = severity;
        this.message = message == null ? "" : message;
        this.exception = exception;
        this.children = children;
    }

    public static Status createOkStatus()
    {
        return OK_STATUS;
    }

    public static Status createErrorStatus( final String message )
    {
        return createStatus( Severity.ERROR, message );
    }

    public static Status createErrorStatus( final Throwable exception )
    {
        return new Status( Severity.ERROR, exception.getMessage(), exception, Collections.<Status>emptyList() );
    }

    public static Status createErrorStatus( final String message, final Throwable exception )
    {
        return new Status( Severity.ERROR, message, exception, Collections.<Status>emptyList() );
    }

    public static Status createWarningStatus( final String message )
    {
        return createStatus( Severity.WARNING, message );
    }

    public static Status createStatus( final int severity, final String message )
    {
        return severity == Severity.OK ? OK_STATUS : new Status( severity, message, null, Collections.<Status>emptyList() );
    }

    public static CompositeStatusFactory factoryForComposite()
    {
        return new CompositeStatusFactory();
    }

    public int severity()
    {
        return this.severity;
    }

    public int getSeverity()
    {
        return this.severity;
    }

    public String message()
    {
        return this.message;
    }

    public String getMessage()
    {
        return this.message;
    }

    public boolean isOK()
    {
        return ok();
    }

    public Throwable exception()
    {
        return this.exception;
    }

    public boolean ok()
    {
        return this.severity == Severity.OK;
    }

    public List<Status> children()
    {
        return this.children;
    }

    @Override
    public boolean equals( final Object obj )
    {
        if( ! ( obj instanceof Status ) ) return false;
        final Status s = (Status) obj;
        return s.severity == this.severity && s.message.equals( this.message ) && s.children.equals( this.children );
    }

    @Override
    public int hashCode()
    {
        return this.severity ^ this.message.hashCode();
    }

    @Override
    public String toString()
    {
        return Severity.name( this.severity ) + ( this.message.length() > 0 ? " : " + this.message : "" );
    }

    /** Merges statuses; the result takes the worst severity and the message of its first worst child. */
    public static final class CompositeStatusFactory
    {
        private final List<Status> statuses = new ArrayList<Status>();

        public CompositeStatusFactory merge( final Status status )
        {
            if( status != null )
            {
                if( ! status.children.isEmpty() ) this.statuses.addAll( status.children );
                else if( ! status.ok() ) this.statuses.add( status );
            }
            return this;
        }

        public Status create()
        {
            if( this.statuses.isEmpty() ) return OK_STATUS;
            if( this.statuses.size() == 1 ) return this.statuses.get( 0 );
            Status worst = this.statuses.get( 0 );
            for( Status s : this.statuses ) if( s.severity > worst.severity ) worst = s;
            return new Status( worst.severity, worst.message, null, Collections.unmodifiableList( new ArrayList<Status>( this.statuses ) ) );
        }
    }
}
