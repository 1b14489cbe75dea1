#!/bin/sh
# Stand-in start script: runs the stand-in server of this domain in the foreground, on the class path that
# the installation's common/bin/commEnv.sh sets, with the JVM options of $JAVA_OPTIONS.
DOMAIN_HOME=$(cd "$(dirname "$0")/.." && pwd)
WL_HOME=$(cd "$DOMAIN_HOME/../../.." && pwd)
MW_HOME=$(cd "$WL_HOME/.." && pwd)
. "$WL_HOME/common/bin/commEnv.sh"
echo "start $DOMAIN_HOME" >> "$WL_HOME/requests.log"
exec "${JAVA_HOME:+$JAVA_HOME/bin/}java" $JAVA_OPTIONS -cp "$CLASSPATH" weblogic.Server "$DOMAIN_HOME"
