#!/bin/sh
# Stand-in stop script: the stand-in server takes no sign-in, so the request is recorded and refused.
DOMAIN_HOME=$(cd "$(dirname "$0")/.." && pwd)
WL_HOME=$(cd "$DOMAIN_HOME/../../.." && pwd)
echo "stop $DOMAIN_HOME $1 $3" >> "$WL_HOME/requests.log"
echo "WebLogic stand-in: sign-in refused; end the server's process to stop it"
exit 1
