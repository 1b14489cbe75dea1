#!/bin/sh
# Stand-in start script: runs the stand-in server of this domain in the foreground.
DOMAIN_HOME=$(cd "$(dirname "$0")/.." && pwd)
WL_HOME=$(cd "$DOMAIN_HOME/../../.." && pwd)
echo "start $DOMAIN_HOME" >> "$WL_HOME/requests.log"
exec "${JAVA_HOME:+$JAVA_HOME/bin/}java" -cp "$WL_HOME/server/lib/weblogic.jar" weblogic.Server "$DOMAIN_HOME"
