#!/bin/sh
# Stand-in for the configuration wizard: records the request and runs nothing.
WL_HOME=$(cd "$(dirname "$0")/../.." && pwd)
echo "config $*" >> "$WL_HOME/requests.log"
echo "Configuration wizard stand-in: recorded, not run: $*"
