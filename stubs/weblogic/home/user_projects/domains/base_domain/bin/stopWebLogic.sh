#!/bin/sh
# Stand-in stop script: stopWebLogic.sh <user> <password> <t3://host:port> asks the stand-in server to end.
DOMAIN_HOME=$(cd "$(dirname "$0")/.." && pwd)
WL_HOME=$(cd "$DOMAIN_HOME/../../.." && pwd)
echo "stop $DOMAIN_HOME $1 $3" >> "$WL_HOME/requests.log"
exec "${JAVA_HOME:+$JAVA_HOME/bin/}java" -cp "$WL_HOME/server/lib/weblogic.jar" weblogic.Server -stop "${3:-t3://localhost:7001}"
